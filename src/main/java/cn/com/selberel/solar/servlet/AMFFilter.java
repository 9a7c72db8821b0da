/*
 * Servlet filter that passes each request and response to AMFContext.setCurrentContext before
 * handing them on down the chain, so code later in the chain can reach them through that context.
 */
package cn.com.selberel.solar.servlet;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class AMFFilter implements Filter {

	public void destroy() {
		System.out.println("Destory AMFSessionFilter filter");
	}

	public void doFilter(ServletRequest request, ServletResponse response,FilterChain chain) throws IOException, ServletException {
		// The casts assume an HTTP container; a non-HTTP request would throw ClassCastException
		// here, before the chain runs.
		AMFContext.setCurrentContext((HttpServletRequest) request,(HttpServletResponse) response);
		chain.doFilter(request, response);
	}

	public void init(FilterConfig filterConfig) throws ServletException {
		System.out.println("Init AMFSessionFilter filter");
	}

	
}
