/*
 * Tab titles in this pane follow the current language. Each tab's message key is kept under its
 * component so that changeLang can look the title up again. Tabs added any other way than
 * addTab(String, Component) keep their title.
 */
package cn.com.selberel.solar.view.component;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JTabbedPane;

/**
 * Tabbed pane whose tab titles are message keys, looked up again on a language switch.
 */
public class AATabbedPane extends JTabbedPane implements I18NListener {

	private static final long serialVersionUID = -1794560263434337850L;

	/**
	 * Holds one key per component, so a component added again under another key keeps only the
	 * later key.
	 */
	private final Map<Component, String> keys = new HashMap<Component, String>();

	public AATabbedPane() {
		compList.add(this);
		setFont(font12);
	}

	@Override
	public void addTab(String key, Component component) {
		keys.put(component, key);
		super.addTab(I18NBundle.getText(key), component);
	}

	@Override
	public void changeLang() {
		for (int i = 0; i < getTabCount(); i++) {
			String key = keys.get(getComponentAt(i));
			if (key != null) {
				setTitleAt(i, I18NBundle.getText(key));
			}
		}
	}
}
