package cn.com.selberel.util;

import cn.com.selberel.solar.beanbag.BeanBag;
import cn.com.selberel.solar.processor.AbstractProcessor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PageUtils {

	public static String getResultByName(String text, AbstractProcessor processor) {
		int index = 0, indexend = 0;
		// the default bag (its P16 protocol takes two seconds to build) only where no processor is given
		BeanBag beanBag = processor != null ? processor.getBeanBag() : BeanFactory.getBeanBag();
		Object bean = null;
		while ((index = text.indexOf("{", indexend)) >= 0 && text.length() > 3) {
			indexend = text.indexOf("}", index + 1);
			if (indexend > index) {
				String replace = text.substring(index, indexend + 1);
				String classmtd = replace.substring(1, replace.length() - 1);
				int classindex = classmtd.indexOf(".");
				if (classindex > 0) {
					String classname = classmtd.substring(0, classindex);
					// as the desktop's pages name them: the MPPT family (P34) holds its beans as
					// "mppt" + name, and "cappbility" is the capability bean
					bean = beanBag.getBean("mppt" + classname) != null ? beanBag.getBean("mppt" + classname)
							: beanBag.getBean(classname.replace("cappbility", "capability"));
					if (bean == null) {
						continue;
					}
					String method = classmtd.substring(classindex + 1);
					try {
						Method[] methods = bean.getClass().getMethods();
						for (Method candidate : methods) {
							if (candidate.getName().equals(method)) {
								Object value = candidate.invoke(bean);
								if (value == null) {
									value = "";
								}
								text = text.replace(replace, value.toString());
								indexend = 0;
								break;
							}
						}
					} catch (SecurityException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (InvocationTargetException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return text;
	}

}
