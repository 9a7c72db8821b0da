/*
 * Builds a flat JSON view of the shared device tree and starts device searches. getTreeObj parses
 * the XML held by TreeData and hands its root to listnode, which flattens it into id/pId maps and
 * relabels USB nodes through nodeLable. autoSearch sends each comma-separated entry to a UDP
 * search, a single-address SearchUPSThread or a .1 to .254 range thread. searchRemote asks another
 * host's servlet for its XML over HTTP and, if it gets a root element, adds it to TreeData under
 * Constants.INTERNET.
 */
package cn.com.selberel.solar.webservice;

import cn.com.selberel.solar.configure.SystemEnv;
import cn.com.selberel.solar.constants.Constants;
import cn.com.selberel.solar.socket.UDPController;
import cn.com.selberel.solar.work.SearchUPSThread;
import cn.com.selberel.util.TreeData;

import com.alibaba.fastjson.JSON;

import java.io.BufferedOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class SearchService {

	public String getTreeData() {
		String result = null;
		result = TreeData.getInstance().getTreeDataDoc().asXML();
		return result;
	}

	public String getTreeObj() {
		List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		String upsTree = getTreeData();
		Document document = null;

		try {
			document = DocumentHelper.parseText(upsTree);
		} catch (DocumentException e) {
			e.printStackTrace();
		}

		Element root = document.getRootElement();

		listnode(root, 0, 0, list);

		return JSON.toJSONString(list);
	}

	/**
	 * Walks only "node" children, depth first, and takes each id from the list size before adding.
	 * For example, node A with child C followed by node B gives A id 1 pId 0, C id 2 pId 1, B id 3
	 * pId 0.
	 */
	public void listnode(Element root, int id, int pid,
			List<HashMap<String, String>> list) {
		HashMap<String, String> treeEle;
		String lable;

		for (Iterator<Element> tree = root.elementIterator("node"); tree
				.hasNext();) {
			id = list.size() + 1;
			Element element = tree.next();
			// Every "node" element needs a "label" attribute, since getValue is called on the
			// attribute without a null check.
			lable = element.attribute("label").getValue();
			lable = nodeLable(lable);
			treeEle = new HashMap<String, String>();
			treeEle.put("id", String.valueOf(id));
			treeEle.put("pId", String.valueOf(pid));
			treeEle.put("name", lable);
			treeEle.put("open", "true");
			list.add(treeEle);
			// Ids follow the list size in depth-first order, so every id is unique; children
			// carry pId set to this node's id.
			listnode(element, id * 10, id, list);
		}
	}

	/**
	 * "USB3_5" splits into "USB3" and "5" and becomes "USB (id=3_5)". A USB label needs at least
	 * one underscore, or item[1] is out of bounds.
	 */
	public String nodeLable(String lable) {
		String[] item;

		if (lable.startsWith("USB")) {
			item = lable.split("_");
			lable = "USB (id=" + item[0].substring(3) + "_" + item[1] + ")";
		}

		return lable;
	}

	public void setCurrentProcessorKey(String processorKey) {
		TreeData.getInstance().setCurrentMonitor(processorKey);
	}

	/**
	 * Text forms of the addresses, in the order SystemEnv.getInterfaces returns them.
	 */
	public List<String> getInterfaces() {

		List<InetAddress> addrs = SystemEnv.getInterfaces();
		List<String> ips = new ArrayList<String>(addrs.size());
		for (InetAddress addr : addrs) {
			ips.add(addr.getHostAddress());
		}
		return ips;
	}

	public boolean autoSearch(String ipAddr) {
		String[] ips = ipAddr.split(",");

		for (String ip : ips) {
			if (SystemEnv.isLan(ip)) {
				System.out.println("isLan");
				UDPController.startSearch(ip);
			} else if (ip.split("\\.").length == 4) {
				System.out.println("notLan && 4");

				// 单个完整 IP 地址
				String regex = "([1-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}";

				// 判断整体正确数字
				Pattern pat = Pattern.compile(regex);
				Matcher mat = pat.matcher(ip);
				if (mat.matches()) {
					System.out.println("ip=" + ip);

					// Passing the same start and end address makes the thread search a single
					// host.
					new SearchUPSThread(ip, ip).start();
				}
			} else if (ip.split("\\.").length == 3) {
				String regex;

				// 网段前缀，搜索 .1 到 .254
				regex = "([1-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){2}";
				Pattern pat = Pattern.compile(regex);
				Matcher mat = pat.matcher(ip);
				if (mat.matches()) {
					new SearchUPSThread(ip + ".1", ip
							+ ".254").start();
				}
			} else {
				// Entries with any other number of dot-separated parts are skipped without the
				// pause.
				continue;
			}
			try {
				// Every entry that reaches this point waits 4 s, even if its regex failed. The
				// started threads are never joined.
				Thread.sleep(4000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		try {
			Thread.sleep(4000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		// The result is always true, whatever the searches found.
		return true;
	}

	public boolean searchRemote(String ipAddr) {
		boolean isRemote = false;
		Element computerEle;

		// If the address equals the local host address, no request is made and the result is
		// false.
		if (!SystemEnv.getLocalHostAddress().equals(ipAddr)) {
			computerEle = searchRemoteServlet(ipAddr);

			if (computerEle != null) {
				TreeData.getInstance().putComputer(computerEle,
						Constants.INTERNET);
				isRemote = true;
			} else {
				isRemote = false;
			}
		} else {
			isRemote = false;
		}

		return isRemote;
	}

	/**
	 * Returns the remote document's root, or null if anything fails: connection, 3 s timeouts,
	 * reading or parsing. The body is read character by character in the platform default charset.
	 */
	public Element searchRemoteServlet(String ipAddr) {
		URL url = null;
		HttpURLConnection conn = null;
		Document document = null;
		Element element = null;

		Reader rData = null;
		InputStream in = null;
		OutputStream buf = null;
		OutputStreamWriter out = null;

		try {
			url = new URL("http://" + ipAddr + ":" + Constants.SERVER_PORT
					+ "/SolarPowerPro/SearchServlet");

			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(3000);
			conn.setReadTimeout(3000);

			conn.setRequestMethod("GET");
			// With output enabled, HttpURLConnection sends this GET as a POST that carries the
			// form string below.
			conn.setDoOutput(true);
			conn.setRequestProperty("Cache-Control", "no-cache");

			buf = conn.getOutputStream();
			buf = new BufferedOutputStream(buf);
			out = new OutputStreamWriter(buf);

			String ddd = "name=fdsafdsa&fddd=fdsafds";

			out.write(ddd);
			out.flush();

			in = conn.getInputStream();
			rData = new InputStreamReader(in);
			StringBuilder sb = new StringBuilder();
			int c;
			while ((c = rData.read()) != -1) {
				sb.append((char) c);
			}

			SAXReader reader = new SAXReader();
			// External entities and external DTD loading are turned off, so parsing the remote
			// text fetches nothing more.
			reader.setFeature(
					"http://xml.org/sax/features/external-general-entities",
					false);
			reader.setFeature(
					"http://xml.org/sax/features/external-parameter-entities",
					false);
			reader.setFeature(
					"http://apache.org/xml/features/nonvalidating/load-external-dtd",
					false);
			document = reader.read(new StringReader(sb.toString()));
			element = document.getRootElement();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closing the writer and reader also closes the streams under them, and any error
			// while closing is ignored.
			try {
				if (out != null) {
					out.close();
				}

				if (rData != null) {
					rData.close();
				}

				if (conn != null) {
					conn.disconnect();
				}
			} catch (Exception e) {
				// 关闭失败时忽略
			}
		}

		return element;
	}

}
