package cn.com.selberel.solar.util;

import cn.com.selberel.solar.view.component.AAButton;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * 输出优先级设置，Button Listener class.
 * Functionality：Button Listener class.
 * Location: cn.com.selberel.solar.util
 */
class OutletChangeListener implements ChangeListener {
    /**
     * Button re-enabled whenever the watched component reports a state change.
     */
    private AAButton button;

    public OutletChangeListener(AAButton button) {
        this.button = button;
    }

    /*
     * (non-Javadoc) overrides ChangeListener's stateChanged() method
     *
     * @see
     * javax.swing.event.ChangeListener#stateChanged(javax.swing.event.ChangeEvent
     * )
     */
    @Override
    public void stateChanged(ChangeEvent e) {
        // Any value change re-enables apply so the new value can be sent.
        button.setEnabled(true);
    }
}
