package cn.com.selberel.solar.servlet;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * The request and response of the AMF call this thread serves, set by AMFFilter, so that the
 * remote services can keep values in the caller's HTTP session.
 */
public class AMFContext {

	private static final ThreadLocal<AMFContext> current = new ThreadLocal<AMFContext>();

	private final HttpServletRequest request;
	private final HttpServletResponse response;

	private AMFContext(HttpServletRequest request, HttpServletResponse response) {
		this.request = request;
		this.response = response;
	}

	public static void setCurrentContext(HttpServletRequest request, HttpServletResponse response) {
		current.set(new AMFContext(request, response));
	}

	public static AMFContext getCurrentContext() {
		return current.get();
	}

	public HttpServletRequest getRequest() {
		return request;
	}

	public HttpServletResponse getResponse() {
		return response;
	}

	public HttpSession getSession() {
		return request.getSession();
	}

	public Object getSessionAttribute(String name) {
		return getSession().getAttribute(name);
	}

	public void setSessionAttribute(String name, Object value) {
		getSession().setAttribute(name, value);
	}

	public void removeSessionAttribute(String name) {
		getSession().removeAttribute(name);
	}
}
