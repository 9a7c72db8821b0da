package cn.com.selberel.solar.view.component;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * The message bundle behind I18NListener.bd. The base name is "messages"; a locale without its
 * own file, and a key missing from a locale's file, fall back to en_US. Each change method loads
 * the locale and relabels every registered component.
 */
public class I18NBundle extends ResourceBundle {

	private static final String BASE_NAME = "messages";

	private static final ResourceBundle.Control control = new ResourceBundle.Control() {

		@Override
		public Locale getFallbackLocale(String baseName, Locale locale) {
			return Locale.US.equals(locale) ? null : Locale.US;
		}
	};

	private static final I18NBundle instance = new I18NBundle();

	private final ResourceBundle english = ResourceBundle.getBundle(BASE_NAME, Locale.US, control);

	private volatile ResourceBundle current = english;

	private I18NBundle() {
		setParent(english);
	}

	public static I18NBundle getInstance() {
		return instance;
	}

	/**
	 * Text for a key. "key[suffix]" gives the key's text followed by suffix, "[prefix]key" the
	 * prefix followed by the key's text; a key the bundle lacks gives the string itself.
	 */
	public static String getText(String str) {
		if (str == null) {
			return null;
		}
		if (str.startsWith("[") && str.indexOf(']') > 0) {
			return str.substring(1, str.indexOf(']')) + getText(str.substring(str.indexOf(']') + 1));
		}
		String key = str;
		String suffix = "";
		int i = str.lastIndexOf('[');
		if (i != -1 && str.lastIndexOf(']') > i) {
			key = str.substring(0, i);
			suffix = str.substring(i + 1, str.lastIndexOf(']'));
		}
		if (!instance.containsKey(key)) {
			return str;
		}
		return instance.getString(key) + suffix;
	}

	@Override
	protected Object handleGetObject(String key) {
		return current.containsKey(key) ? current.getObject(key) : null;
	}

	@Override
	public Enumeration<String> getKeys() {
		return current.getKeys();
	}

	@Override
	public boolean containsKey(String key) {
		return current.containsKey(key) || english.containsKey(key);
	}

	@Override
	public Locale getLocale() {
		return current.getLocale();
	}

	private static void change(Locale locale) {
		instance.current = ResourceBundle.getBundle(BASE_NAME, locale, control);
		List<I18NListener> list;
		synchronized (I18NListener.compList) {
			list = new ArrayList<I18NListener>(I18NListener.compList);
		}
		for (I18NListener comp : list) {
			comp.changeLang();
		}
	}

	public static void changeUS() {
		change(new Locale("en", "US"));
	}

	public static void changeFR() {
		change(new Locale("fr", "FR"));
	}

	public static void changeDE() {
		change(new Locale("de", "DE"));
	}

	public static void changeIT() {
		change(new Locale("it", "IT"));
	}

	public static void changePL() {
		change(new Locale("pl", "PL"));
	}

	public static void changePT() {
		change(new Locale("pt", "PT"));
	}

	public static void changeRUS() {
		change(new Locale("ru", "RU"));
	}

	public static void changeSP() {
		change(new Locale("es", "ES"));
	}

	public static void changeUKR() {
		change(new Locale("uk", "UA"));
	}

	public static void changeTUR() {
		change(new Locale("tr", "TR"));
	}

	public static void changeCN() {
		change(new Locale("zh", "CN"));
	}

	public static void changeTW() {
		change(new Locale("zh", "TW"));
	}

	public static void changeJP() {
		change(new Locale("ja", "JP"));
	}
}
