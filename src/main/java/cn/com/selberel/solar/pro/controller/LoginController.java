/*
 * Keeps two login flags, isLogined and isFacLogined, as Boolean session attributes. The readers
 * accept only GET and the setters only POST. A reader creates the session if needed and stores
 * false on first use, so a new client reads false until the matching setter stores true.
 */
package cn.com.selberel.solar.pro.controller;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 登陆控制器
 */
@Controller
public class LoginController {


	@ResponseBody
	@RequestMapping(value = "isLogined", method = RequestMethod.GET)
	public boolean isLogined(HttpServletRequest req, HttpServletResponse res) {
		HttpSession session = req.getSession();
		// Example: on a fresh session the attribute is null, the next statement stores false, and
		// the handler returns false.
		Object obj = session.getAttribute("isLogined");
		if (obj == null) {
			req.getSession().setAttribute("isLogined", false);
		}
		// The cast needs a Boolean in the attribute, and the writers in this class store only
		// boxed booleans.
		return (Boolean) req.getSession().getAttribute("isLogined");
	}

	@ResponseBody
	@RequestMapping(value = "setLogined", method = RequestMethod.POST)
	public boolean setLogined(HttpServletRequest req, HttpServletResponse res, boolean isLogined) {
		// A missing isLogined parameter binds as false for the primitive boolean, so a bare POST
		// clears the flag. The handler returns true whatever value is stored.
		req.getSession().setAttribute("isLogined", isLogined);
		return true;
	}
	@ResponseBody
	@RequestMapping(value = "isFacLogined", method = RequestMethod.GET)
	public boolean isFacLogined(HttpServletRequest req, HttpServletResponse res) {
		HttpSession session = req.getSession();
		Object obj = session.getAttribute("isFacLogined");
		if (obj == null) {
			req.getSession().setAttribute("isFacLogined", false);
		}
		return (Boolean) req.getSession().getAttribute("isFacLogined");
	}

	@ResponseBody
	@RequestMapping(value = "setFacLogined", method = RequestMethod.POST)
	public boolean setFacLogined(HttpServletRequest req, HttpServletResponse res, boolean isFacLogined) {
		req.getSession().setAttribute("isFacLogined", isFacLogined);
		return true;
	}
}
