/*
 * Captures the web application's ServletContext in a static field when the application starts,
 * resets the SystemEnv stop flags, resolves the property file from the "systemPath" init parameter
 * and starts the system through MainProcess. On shutdown it marks the system as stopping and exits
 * the JVM.
 */
package cn.com.selberel.solar.servlet;

import cn.com.selberel.solar.configure.SystemEnv;
import cn.com.selberel.solar.main.MainProcess;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

public class ContextUtil implements ServletContextListener {
	/**
	 * the application's servlet context
	 */
	private static ServletContext servletContext;

	public void contextInitialized(ServletContextEvent event) {
		servletContext = event.getServletContext();              // 获得ServletContext对象

		SystemEnv.stopping=false;
		SystemEnv.stoped=0;
		
		// The init parameter holds a web-app-relative path, which getRealPath turns into an
		// absolute filesystem path.
		SystemEnv.setPropertyFile(getSystemPath("systemPath"));
		System.out.println("systemPath: " + getSystemPath("systemPath"));  

		// 初始化系统
		if (!MainProcess.initializeSystem(SystemEnv.getPropertyFile())) {
			// A failed initialization ends the whole JVM, not just this web application.
			System.exit(0);                    // 结束
		}
	}

	/**
	 * 返回Application范围内共享的ServletContext对象
	 * 
	 * @return the servlet context
	 */
	public static ServletContext getServletContext() {
		return servletContext;
	}

	/**
	 * 返回初始化参数所指路径的绝对路径
	 * 
	 * @return 绝对路径
	 */
	public static String getSystemPath(String path) {
		// This relies on contextInitialized having stored the context first.
		return servletContext.getRealPath(servletContext
				.getInitParameter(path)); // 获得web应用的绝对路径
	}

	@Override
	public void contextDestroyed(ServletContextEvent sce) {
		
		SystemEnv.stoped=0;
		SystemEnv.stopping = true;
		System.out.println("stopped ok");
		System.exit(0);
	}

}
