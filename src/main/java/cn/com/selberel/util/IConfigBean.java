package cn.com.selberel.util;

/**
 * A settings bean kept in one section of the ini-style property file. Its read/write properties
 * are the section's keys: setX/getX (or isX) give the key X.
 */
public interface IConfigBean {

	/**
	 * @return the name of the section, e.g. "SMS" for [SMS]
	 */
	public String getSection();
}
