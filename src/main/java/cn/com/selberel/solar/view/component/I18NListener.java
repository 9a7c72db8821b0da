package cn.com.selberel.solar.view.component;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ResourceBundle;

/**
 * Implemented by every component whose text comes from the message bundle. Components register
 * themselves in compList; a language switch through I18NBundle calls changeLang on each.
 */
public interface I18NListener {

	/**
	 * Always the same object; I18NBundle switches the locale behind it.
	 */
	ResourceBundle bd = I18NBundle.getInstance();

	Color bgColor = new Color(102, 102, 102);

	Font font12 = new Font("Dialog", Font.PLAIN, 12);

	List<I18NListener> compList = Collections.synchronizedList(new ArrayList<I18NListener>());

	void changeLang();
}
