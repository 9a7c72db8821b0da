/*
 * Label whose text is either a literal or a key resolved through bd.getString. It remembers the
 * key, whether it was used as a whole key, and any format arguments, so changeLang can rebuild the
 * text. Each instance adds itself to compList on construction. A key may end with a bracketed
 * literal suffix, which is appended unresolved after the lookup.
 */
package cn.com.selberel.solar.view.component;

import java.text.MessageFormat;

import javax.swing.JLabel;

public class AALabel extends JLabel implements I18NListener {

    private static final long serialVersionUID = 7193514544808903392L;

    /**
     * Last string passed to a setText variant; changeLang and setArgs resolve it again from here.
     */
    private String _key;

    /**
     * True only after setText(str, false), so changeLang repeats that whole-key mode instead of
     * bracket parsing.
     */
    private boolean wholeKey;

    /**
     * Arguments from setArgs; once non-null, changeLang formats with them instead of calling
     * setText.
     */
    private Object[] values = null;

    public AALabel() {
        compList.add(this);
        this.setFont(font12);
        this.setBackground(bgColor);
    }

    public AALabel(String _key) {
        this._key = _key;
        this.setText(this._key);
        compList.add(this);
        this.setFont(font12);
    }

    @Override
    public void setText(String str) {
        // AALabel设置Text的方法有两种，1、赋值一个Text；2、赋予一个国际化的key
        this.wholeKey = false;
        // Without brackets the whole string is tried as a key; if the lookup throws, the string
        // itself is shown.
        if (str.indexOf('[') == -1) {
            try {
                this._key = str;
                super.setText(bd.getString(_key));
            } catch (Exception e) {
                super.setText(str);
            }
        } else {
            // For "a.b[ kW]" only "a.b" is looked up and " kW" is appended; the full bracketed
            // string stays in _key so changeLang can split it again.
            String str1 = str.substring(0, str.lastIndexOf('['));
            String str2 = str.substring(str.lastIndexOf('[') + 1, str.lastIndexOf(']'));
            try {
                this._key = str;
                super.setText(bd.getString(str1) + str2);
            } catch (Exception e) {
                super.setText(str);
            }
        }
    }

    public void setText(String str, boolean key) {
        // With key false the whole string, brackets included, is the lookup key; with key true
        // this behaves like setText(String).
        this.wholeKey = !key;
        if (!key) {
            try {
                this._key = str;
                super.setText(bd.getString(_key));
            } catch (Exception e) {
                super.setText(str);
            }
        } else if (str.indexOf('[') == -1) {
            try {
                this._key = str;
                super.setText(bd.getString(_key));
            } catch (Exception e) {
                super.setText(str);
            }
        } else {
            String str1 = str.substring(0, str.lastIndexOf('['));
            String str2 = str.substring(str.lastIndexOf('[') + 1, str.lastIndexOf(']'));
            try {
                this._key = str;
                super.setText(bd.getString(str1) + str2);
            } catch (Exception e) {
                super.setText(str);
            }
        }
    }

    @Override
    public void setToolTipText(String str) {
        try {
            super.setToolTipText(bd.getString(str));
        } catch (Exception e) {
            super.setToolTipText(str);
        }
    }

    public void setArgs(Object... args) {
        this.values = args;
        // The pattern comes from _key, so a pattern "Power {0}" with args 12 gives "Power 12".
        String txt = bd.getString(_key);
        txt = MessageFormat.format(txt, args);
        super.setText(txt);
    }

    @Override
    public void changeLang() {
        if (values == null) {
            this.setText(_key, !wholeKey);
        } else {
            String txt = bd.getString(_key);
            txt = MessageFormat.format(txt, values);
            super.setText(txt);
        }
    }

}
