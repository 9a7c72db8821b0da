/*
 * Answers another instance's requests with "(ACK" or "(NAK". The mask parameter picks one of four
 * actions: register or update a remote address with its port and random id, remove it, answer a
 * link check, or report this instance's processor count. Each request does its lookups and writes
 * under the servlet's own lock, so concurrent requests never interleave their BaseDao calls.
 */
package cn.com.selberel.solar.servlet;

import cn.com.selberel.solar.constants.Constants;
import cn.com.selberel.solar.pro.dao.BaseDao;
import cn.com.selberel.solar.system.GlobalProcessors;

import java.io.PrintWriter;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class RegisteServlet extends HttpServlet {

	private static final long serialVersionUID = 2969330299195768505L;

	public void doGet(HttpServletRequest request, HttpServletResponse response) {
		PrintWriter out = null;
		try {
			response.setContentType("text/html");
			response.setCharacterEncoding("UTF-8");
			out = response.getWriter();

			// A missing parameter makes trim throw, and the catch below then answers "(NAK".
			String mask = request.getParameter("mask").trim();
			String serviceIp = request.getParameter("serviceIp").trim();
			String servicePort = request.getParameter("servicePort").trim();
			String randomId = request.getParameter("randomId").trim();

			synchronized (this) {
				BaseDao dao = new BaseDao();
				if (mask.trim().equals("Registe")) {

					boolean execResult = false;
					/** 如果不存在ip */
					if (!dao.queryRemoteIp(serviceIp)) {
						// Before an unknown address is added, any entry holding the same random id
						// is dropped, so one id keeps only one address. execResult then comes from
						// addRemoteIp.
						if (dao.queryRandomId(randomId)) {
							execResult = dao.removeRemoteIpByRandomId(randomId);
						}
						if (randomId != null) {
							execResult = dao.addRemoteIp(serviceIp,
									servicePort, randomId);
						}
					}
					/** 如果存在ip */
					else {
						execResult = dao.updataRemoteIp(serviceIp, servicePort);
					}
					if (execResult) {
						out.print("(ACK");
					} else {
						out.print("(NAK");
					}
				} else if (mask.trim().equals("Writeoff")) {
					if (dao.queryRemoteIp(serviceIp)) {
						boolean execResult = dao.removeRemoteIp(serviceIp);
						if (execResult) {
							out.print("(ACK");
						} else {
							out.print("(NAK");
						}

					} else {
						// Removing an address that is not stored still acknowledges, so a repeated
						// Writeoff does no harm.
						out.print("(ACK");
					}
				} else if (mask.trim().equals("Link")) {
					out.print("(ACK");
				}else if(mask.trim().equals("PVCount")){
					// The reply is Constants.PVCOUNT followed by the processor count. A mask
					// matching none of the four writes an empty body.
					out.print(Constants.PVCOUNT+GlobalProcessors.getProcesserSize());
				}
				out.flush();
			}

		} catch (Exception ex) {
			ex.printStackTrace();
			if (out != null) {
				out.print("(NAK");
			}
		} finally {
			if (out != null) {
				out.close();
			}
		}
	}

	public void doPost(HttpServletRequest request, HttpServletResponse response) {
		doGet(request, response);
	}
}
