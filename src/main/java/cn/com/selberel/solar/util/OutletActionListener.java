package cn.com.selberel.solar.util;

import cn.com.selberel.solar.view.component.AAButton;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Button Listener class. 输出优先级设置，按钮的事件监听类
 * Functionality：Button Listener class.
 * Location: cn.com.selberel.solar.util
 */
class OutletActionListener implements ActionListener {
    /**
     * Button re-enabled whenever the watched control fires an action.
     */
    private AAButton button;

    public OutletActionListener(AAButton button) {
        this.button = button;
    }

    /**
     * overrides ActionListener's actionPerformed() method
     *
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // Any action re-enables apply so the changed setting can be sent again.
        button.setEnabled(true);
    }
}
