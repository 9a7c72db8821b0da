/*
 * A Swing spinner model that cycles through a fixed array of strings, wrapping at both ends. The
 * two arrow methods only compute a candidate from the stored value, and setValue stores a new
 * value, firing a change event only when it differs. The array must hold at least one entry, since
 * both ends are read by index.
 */
package cn.com.selberel.solar.data.bean;

import javax.swing.AbstractSpinnerModel;

public class CustomSpinnerModel extends AbstractSpinnerModel {

    private final String[] values;
    private Object currentValue;
    private boolean firstTime = true;

    public CustomSpinnerModel(String[] values, String initialValue) {
        this.values = values;
        this.currentValue = initialValue;
    }

    @Override
    public Object getNextValue() {
        // Only a setValue that changes the value clears firstTime. Until then the arrows start
        // from an end, unless the initial value already sits at that end.
        if (firstTime && !values[0].equals(currentValue)) {
            return values[0]; // 初次点击“▲”时显示第一个值
        }
        int currentIndex = getCurrentIndex();
        // Wraps forward: with {A, B, C} and current C, index 2 gives (2 + 1) % 3 = 0, so A
        // follows.
        return values[(currentIndex + 1) % values.length];
    }

    @Override
    public Object getPreviousValue() {
        if (firstTime && !values[values.length - 1].equals(currentValue)) {
            return values[values.length - 1]; // 初次点击“▼”时显示最后一个值
        }
        int currentIndex = getCurrentIndex();
        // Adding values.length keeps the index non-negative: from A, (0 - 1 + 3) % 3 = 2 gives C.
        return values[(currentIndex - 1 + values.length) % values.length];
    }

    @Override
    public Object getValue() {
        return currentValue;
    }

    @Override
    public void setValue(Object value) {
        // 检查新值是否等于当前值
        if (!value.equals(currentValue)) {
            this.currentValue = value;
            if (firstTime) {
                firstTime = false; // 第一次点击后，标志位改为false
            }
            fireStateChanged();
        }
    }

    /**
     * Linear search by equals, so with duplicate entries the first match decides where the arrows
     * move from.
     */
    private int getCurrentIndex() {
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(currentValue)) {
                return i;
            }
        }
        return 0; // 如果未找到，默认返回第一个
    }
}
