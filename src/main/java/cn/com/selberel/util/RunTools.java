package cn.com.selberel.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Calls a public method by name. The arguments come boxed (or as text from the pages), so a method is
 * chosen whose parameters take them after unboxing and number conversion: an Integer 5 reaches a
 * double parameter as 5.0, the text "12.5" a double parameter as 12.5.
 */
public class RunTools {

	private static Logger logger = Logger.getLogger(RunTools.class);

	private static final Map<Class<?>, Class<?>> BOXES = new HashMap<Class<?>, Class<?>>();
	static {
		BOXES.put(boolean.class, Boolean.class);
		BOXES.put(byte.class, Byte.class);
		BOXES.put(short.class, Short.class);
		BOXES.put(char.class, Character.class);
		BOXES.put(int.class, Integer.class);
		BOXES.put(long.class, Long.class);
		BOXES.put(float.class, Float.class);
		BOXES.put(double.class, Double.class);
	}

	/**
	 * Returns what the method returns, or null when no method fits or the call fails.
	 */
	public static Object runMethod(Object obj, String methodName, Object[] args) {
		if (args == null) {
			args = new Object[0];
		}
		Method best = null;
		int bestCost = Integer.MAX_VALUE;
		for (Method m : obj.getClass().getMethods()) {
			if (!m.getName().equals(methodName) || m.getParameterTypes().length != args.length) {
				continue;
			}
			int cost = 0;
			Class<?>[] types = m.getParameterTypes();
			for (int i = 0; i < types.length && cost >= 0; i++) {
				int c1 = cost(types[i], args[i]);
				cost = c1 < 0 ? -1 : cost + c1;
			}
			if (cost >= 0 && cost < bestCost) {
				best = m;
				bestCost = cost;
			}
		}
		if (best == null) {
			logger.error("no method " + methodName + " with " + args.length + " arguments in " + obj.getClass().getName());
			return null;
		}
		try {
			Class<?>[] types = best.getParameterTypes();
			Object[] values = new Object[args.length];
			for (int i = 0; i < args.length; i++) {
				values[i] = convert(types[i], args[i]);
			}
			best.setAccessible(true);
			return best.invoke(obj, values);
		} catch (InvocationTargetException e) {
			logger.error(methodName + " failed", e.getTargetException());
		} catch (Exception e) {
			logger.error(methodName + " failed", e);
		}
		return null;
	}

	/**
	 * 0 for a direct fit, 1 for unboxing, 2 for a number conversion, 3 for text conversion, -1 for
	 * no fit.
	 */
	private static int cost(Class<?> type, Object arg) {
		Class<?> box = type.isPrimitive() ? BOXES.get(type) : type;
		if (arg == null) {
			return type.isPrimitive() ? -1 : 0;
		}
		if (type.isInstance(arg)) {
			return 0;
		}
		if (box.isInstance(arg)) {
			return 1;
		}
		if (arg instanceof Number && Number.class.isAssignableFrom(box)) {
			return 2;
		}
		if (type == String.class) {
			return 3;
		}
		if (arg instanceof String && (Number.class.isAssignableFrom(box) || box == Boolean.class)) {
			return isNumber((String) arg) || box == Boolean.class ? 3 : -1;
		}
		return -1;
	}

	private static boolean isNumber(String str) {
		try {
			Double.parseDouble(str.trim());
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	private static Object convert(Class<?> type, Object arg) {
		if (arg == null || type.isInstance(arg)) {
			return arg;
		}
		Class<?> box = type.isPrimitive() ? BOXES.get(type) : type;
		if (box.isInstance(arg)) {
			return arg;
		}
		if (type == String.class) {
			return String.valueOf(arg);
		}
		if (box == Boolean.class) {
			String str = arg.toString().trim();
			return Boolean.valueOf("1".equals(str) || "true".equalsIgnoreCase(str));
		}
		double d = arg instanceof Number ? ((Number) arg).doubleValue() : Double.parseDouble(arg.toString().trim());
		if (box == Double.class) {
			return Double.valueOf(d);
		} else if (box == Float.class) {
			return Float.valueOf((float) d);
		} else if (box == Long.class) {
			return Long.valueOf((long) d);
		} else if (box == Integer.class) {
			return Integer.valueOf((int) d);
		} else if (box == Short.class) {
			return Short.valueOf((short) d);
		} else if (box == Byte.class) {
			return Byte.valueOf((byte) d);
		}
		return arg;
	}

	/**
	 * Writes one line to the log under the given name.
	 */
	public static void logFile(String name, String message) {
		logger.info(name + ": " + message);
	}
}
