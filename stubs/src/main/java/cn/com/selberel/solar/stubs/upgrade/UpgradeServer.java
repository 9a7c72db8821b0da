package cn.com.selberel.solar.stubs.upgrade;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the vendor's upgrade server that the console's online upgrade (upgrade.StartUpgrade)
 * asks: an HTTP server on 127.0.0.1 answering GET /version with the version it offers and
 * GET /package with a zip of a folder's files plus an entry "version", built at each request.
 * Usage: UpgradeServer port version folder
 */
public class UpgradeServer {

	public static HttpServer start(int port, final String version, final File folder) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/version", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				reply(exchange, version.getBytes("UTF-8"));
			}
		});
		server.createContext("/package", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				ZipOutputStream zip = new ZipOutputStream(bytes);
				zip.putNextEntry(new ZipEntry("version"));
				zip.write(version.getBytes("UTF-8"));
				addFiles(zip, folder, "");
				zip.close();
				reply(exchange, bytes.toByteArray());
			}
		});
		server.start();
		return server;
	}

	private static void addFiles(ZipOutputStream zip, File dir, String prefix) throws IOException {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				addFiles(zip, file, prefix + file.getName() + "/");
				continue;
			}
			zip.putNextEntry(new ZipEntry(prefix + file.getName()));
			InputStream in = new FileInputStream(file);
			try {
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0;) {
					zip.write(buffer, 0, n);
				}
			} finally {
				in.close();
			}
		}
	}

	private static void reply(HttpExchange exchange, byte[] body) throws IOException {
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]), args[1], new File(args[2]));
		System.out.println("upgrade server: http://127.0.0.1:" + server.getAddress().getPort() + " version " + args[1]);
	}
}
