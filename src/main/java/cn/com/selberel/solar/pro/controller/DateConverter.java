package cn.com.selberel.solar.pro.controller;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.springframework.core.convert.converter.Converter;

/**
 * Turns the Date request parameters of the controllers into dates: "yyyy-MM-dd HH:mm:ss",
 * "yyyy-MM-dd HH:mm", "yyyy-MM-dd" (also with '/'), or milliseconds since 1970. Registered in
 * WEB-INF/spring-mvc.xml.
 */
public class DateConverter implements Converter<String, Date> {

	private static final String[] PATTERNS = { "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd" };

	@Override
	public Date convert(String source) {
		String text = source.trim();
		if (text.length() == 0) {
			return null;
		}
		if (text.matches("\\d{9,}")) {
			return new Date(Long.parseLong(text));
		}
		text = text.replace('/', '-');
		for (String pattern : PATTERNS) {
			SimpleDateFormat format = new SimpleDateFormat(pattern);
			format.setLenient(false);
			ParsePosition position = new ParsePosition(0);
			Date date = format.parse(text, position);
			if (date != null && position.getIndex() == text.length()) {
				return date;
			}
		}
		throw new IllegalArgumentException("not a date: " + source);
	}
}
