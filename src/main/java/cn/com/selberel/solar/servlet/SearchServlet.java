/*
 * Answers a search with an XML tree built in memory with dom4j. The root node is labelled with
 * this computer's address and marked "computer". It holds one child marked "port" per processor,
 * labelled by the processor's alias and keyed by its processor key. Only the root element is
 * written, with no XML declaration, as UTF-8.
 */
package cn.com.selberel.solar.servlet;

import cn.com.selberel.solar.configure.SystemEnv;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.system.GlobalProcessors;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * Answers another instance's search (webservice.SearchService.searchRemoteServlet, a POST) with
 * this computer and its devices: &lt;node label=ip bool="computer"&gt; holding one
 * &lt;node bool="port" label=alias key=processorKey/&gt; per processor.
 */
public class SearchServlet extends HttpServlet {

	private static final long serialVersionUID = -2415306915463357260L;

	public void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
		Document document = DocumentHelper.createDocument();
		Element computerEle = document.addElement("node")
				.addAttribute("label", SystemEnv.getLocalHostAddress())
				.addAttribute("bool", "computer");
		// Children follow the order of GlobalProcessors' list. With no processors, the root node
		// is sent empty.
		for (AbstractProcessor processor : GlobalProcessors.getProcessersCopy()) {
			computerEle.addElement("node")
					.addAttribute("bool", "port")
					.addAttribute("label", processor.getAliasName())
					.addAttribute("key", processor.processorKey());
		}

		response.setContentType("text/xml");
		response.setCharacterEncoding("UTF-8");
		PrintWriter out = response.getWriter();
		out.print(document.getRootElement().asXML());
		out.flush();
	}

	public void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
		// A GET gets the same answer as a POST.
		doPost(request, response);
	}
}
