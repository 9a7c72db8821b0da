/*
 * Keeps ProcessorHandler.sessions keyed by HTTP session id. Each new session enters with an empty
 * processor key, and setSession binds the current Flex request's session to a processor key. A
 * destroyed session can leave the map together with its PDF file under the system PDF path.
 */
package cn.com.selberel.solar.servlet;

import cn.com.selberel.solar.constants.Constants;

import flex.messaging.FlexContext;

import java.io.File;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

/**
 * 判断当前浏览器是否有效
 * 
 */
public class ServerSession implements HttpSessionListener {

	/**
	 * 设置某个session
	 */
	public void setSession(String processorKey) {
		HttpServletRequest request = FlexContext.getHttpRequest();
		HttpSession session = request.getSession();
		ProcessorHandler.sessions.put(session.getId(), processorKey);
	}

	/**
	 * 获取sessionid
	 */
	public static String getSessionId() {
		HttpServletRequest request = FlexContext.getHttpRequest();
		HttpSession session = request.getSession();
		return session.getId();
	}

	public void sessionCreated(HttpSessionEvent httpSession) {
		HttpSession session = httpSession.getSession();
		// The session expires after 20 seconds without a request.
		session.setMaxInactiveInterval(20);
		ProcessorHandler.sessions.put(session.getId(),"");
	}

	public void sessionDestroyed(HttpSessionEvent httpSession) {
		HttpSession session = httpSession.getSession();
		if (session != null) {
			/** 当前时间与最后一次访问时间的差大于15秒则移除 */
			if (System.currentTimeMillis() - session.getLastAccessedTime() > 15000) {
				ProcessorHandler.sessions.remove(httpSession.getSession().getId());
				removePdf(httpSession.getSession().getId());
			}
		}
	}

	/**
	 * 清空缓存中的所有文件
	 */
	public void removeAllFile() {
		String path = ContextUtil.getSystemPath(Constants.SYSTEM_PDF_PATH);
		File file = new File(path);
		if (file.isDirectory()) {
			// Only entries directly in the directory are deleted. File.delete removes a
			// subdirectory only when it is empty.
			File[] remove = file.listFiles();
			for (int item = 0; item < remove.length; item++) {
				remove[item].delete();
			}
		}
	}

	public void removePdf(String sessionId) {
		try {
			String path = ContextUtil.getSystemPath(Constants.SYSTEM_PDF_PATH) + Constants.SEPARATOR;
			File file = new File(path + sessionId + Constants.PDF_HISTORYDATA);
			if (file.exists()) {
				file.delete();
			}
		} catch (Exception e) {

		}
	}

}
