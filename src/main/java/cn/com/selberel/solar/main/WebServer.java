package cn.com.selberel.solar.main;

import cn.com.selberel.solar.system.GlobalVariables;

import java.io.File;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * Starts the web server part: Jetty on the loopback address serving the webapp folder at
 * /SolarPowerPro with the program's own classpath (ContextUtil, listed in web.xml, then starts the
 * monitor). The port is the Tomcateport setting of the webapp's pv.properties.
 * Usage: WebServer [webapp folder, default src/main/webapp]
 */
public class WebServer {
	public static final String CONTEXT_PATH = "/SolarPowerPro";
	public static final String WEBAPP = "src/main/webapp";
	public static final String HOST = "127.0.0.1";

	/**
	 * Starts Jetty with the webapp on the given port (0: a free port; read it back with getPort).
	 * It listens on this machine's own addresses, as the console opens it at the address
	 * SystemEnv.getLocalURL finds; local clients use HOST.
	 */
	public static Server start(String webapp, int port) throws Exception {
		Server server = new Server();
		ServerConnector connector = new ServerConnector(server);
		connector.setPort(port);
		server.addConnector(connector);

		// the PDF scratch folder (context-param pdfPath), emptied at every start
		new File(webapp, "pdf").mkdirs();
		WebAppContext context = new WebAppContext(new File(webapp).getAbsolutePath(), CONTEXT_PATH);
		context.setParentLoaderPriority(true);
		context.setThrowUnavailableOnStartupException(true);
		server.setHandler(context);
		server.start();
		return server;
	}

	public static int getPort(Server server) {
		return ((ServerConnector) server.getConnectors()[0]).getLocalPort();
	}

	public static void main(String[] args) throws Exception {
		String webapp = args.length > 0 ? args[0] : WEBAPP;
		GlobalVariables.initConfig(new File(webapp, "WEB-INF/config/pv.properties").getAbsolutePath());
		int port = Integer.parseInt(GlobalVariables.globalConfig.getTomcateport().trim());
		Server server = start(webapp, port);
		System.out.println("SolarPowerPro: http://" + HOST + ":" + getPort(server) + CONTEXT_PATH + "/");
		server.join();
	}
}
