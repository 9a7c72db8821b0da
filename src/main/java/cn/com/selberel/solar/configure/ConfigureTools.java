package cn.com.selberel.solar.configure;

import cn.com.selberel.solar.system.GlobalVariables;
import cn.com.selberel.util.IConfigBean;

import java.beans.Introspector;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Moves a config bean to and from its section of the property file (GlobalVariables.properties).
 * Each property with a setter and a getter is one key, named as in the setter: setDateFormat
 * gives DateFormat. Properties kept in transient fields are not stored.
 */
public class ConfigureTools {

	/**
	 * Sets the bean's properties from the keys its section holds; the others keep their values.
	 */
	public static void wrapProperties(IConfigBean bean) throws Exception {
		IniProperties properties = GlobalVariables.properties;
		for (Method setter : setters(bean)) {
			String value = properties.getProperty(bean.getSection(), setter.getName().substring(3));
			if (value == null) {
				continue;
			}
			Object arg = parse(value, setter.getParameterTypes()[0]);
			if (arg != null) {
				setter.invoke(bean, arg);
			}
		}
	}

	/**
	 * Writes the bean's properties that are not null to its section and stores the file.
	 */
	public static void updateProperties(IConfigBean bean) throws Exception {
		IniProperties properties = GlobalVariables.properties;
		for (Method setter : setters(bean)) {
			Object value = getter(bean, setter).invoke(bean);
			if (value != null) {
				properties.setProperty(bean.getSection(), setter.getName().substring(3), String.valueOf(value));
			}
		}
		properties.store();
	}

	private static Method[] setters(IConfigBean bean) {
		Method[] methods = bean.getClass().getMethods();
		Arrays.sort(methods, new Comparator<Method>() {
			public int compare(Method a, Method b) {
				return a.getName().compareTo(b.getName());
			}
		});
		int count = 0;
		for (Method method : methods) {
			if (method.getName().startsWith("set") && method.getName().length() > 3
					&& method.getParameterTypes().length == 1 && parse("0", method.getParameterTypes()[0]) != null
					&& getter(bean, method) != null && !isTransient(bean, method.getName().substring(3))) {
				methods[count++] = method;
			}
		}
		return Arrays.copyOf(methods, count);
	}

	private static Method getter(IConfigBean bean, Method setter) {
		String name = setter.getName().substring(3);
		for (String prefix : new String[] { "get", "is" }) {
			try {
				Method getter = bean.getClass().getMethod(prefix + name);
				if (getter.getReturnType() == setter.getParameterTypes()[0]) {
					return getter;
				}
			} catch (NoSuchMethodException e) {
			}
		}
		return null;
	}

	private static boolean isTransient(IConfigBean bean, String name) {
		for (Class<?> type = bean.getClass(); type != null; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(Introspector.decapitalize(name));
				return Modifier.isTransient(field.getModifiers());
			} catch (NoSuchFieldException e) {
			}
		}
		return false;
	}

	/**
	 * @return the value as the given type, null for a type kept as no key or for an empty number
	 */
	private static Object parse(String value, Class<?> type) {
		if (type == String.class) {
			return value;
		}
		if (type == boolean.class || type == Boolean.class) {
			return value.length() == 0 ? null : Boolean.valueOf(value);
		}
		if (value.length() == 0) {
			return null;
		}
		if (type == int.class || type == Integer.class) {
			return Integer.valueOf(value);
		}
		if (type == long.class || type == Long.class) {
			return Long.valueOf(value);
		}
		if (type == double.class || type == Double.class) {
			return Double.valueOf(value);
		}
		return null;
	}
}
