/*
 * Opens one TLS connection through a trust manager that records the server's chain before passing
 * it to the normal trust check. It then adds every recorded certificate to the key store and
 * writes the store out. A recorded chain is stored whether the handshake passed or failed. Any
 * other failure to read the store, connect or write propagates to the caller.
 */
package cn.com.selberel.solar.email;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.log4j.Logger;

/**
 * Takes the certificate chain a mail server (an Exchange server) presents and adds it to the
 * JVM's extra trust store, java.home/lib/security/jssecacerts (read before cacerts), so that
 * later SSL/TLS mail to that server is trusted.
 */
public class InstallCert {
	private static final Logger logger = Logger.getLogger(InstallCert.class);

	private static final char[] STORE_PASSWORD = "changeit".toCharArray();

	/**
	 * @param domain host, or host:port (443 if no port)
	 */
	public static void insertCert(String domain) throws Exception {
		String host = domain;
		int port = 443;
		// The last colon splits host from port, so "name:993" gives port 993. A leading colon, or
		// no colon, keeps port 443. A non-numeric port throws NumberFormatException.
		int colon = domain.lastIndexOf(':');
		if (colon > 0) {
			host = domain.substring(0, colon);
			port = Integer.parseInt(domain.substring(colon + 1));
		}

		String securityDir = System.getProperty("java.home") + File.separator + "lib" + File.separator + "security";
		File storeFile = new File(securityDir, "jssecacerts");
		// The store is read from jssecacerts if present, otherwise from cacerts, but it is always
		// written to jssecacerts. So a first run copies every cacerts entry there as well.
		if (!storeFile.isFile()) {
			storeFile = new File(securityDir, "cacerts");
		}
		KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
		InputStream in = new FileInputStream(storeFile);
		try {
			keyStore.load(in, STORE_PASSWORD);
		} finally {
			in.close();
		}

		TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		factory.init(keyStore);
		SavingTrustManager trustManager = new SavingTrustManager((X509TrustManager) factory.getTrustManagers()[0]);
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(null, new TrustManager[] { trustManager }, null);

		SSLSocket socket = (SSLSocket) context.getSocketFactory().createSocket(host, port);
		// Reads during the handshake give up after 10 seconds.
		socket.setSoTimeout(10000);
		try {
			socket.startHandshake();
			logger.info("certificate of " + domain + " is already trusted");
		} catch (SSLException e) {
			// not trusted yet: the chain was recorded by the trust manager
		} finally {
			socket.close();
		}

		X509Certificate[] chain = trustManager.chain;
		if (chain == null) {
			throw new Exception("no certificate from " + domain);
		}
		for (int i = 0; i < chain.length; i++) {
			// Aliases are the host plus a one-based position, so a two-certificate chain gives
			// host-1 and host-2. A later run for the same host replaces those entries.
			keyStore.setCertificateEntry(host + "-" + (i + 1), chain[i]);
		}
		OutputStream out = new FileOutputStream(new File(securityDir, "jssecacerts"));
		try {
			keyStore.store(out, STORE_PASSWORD);
		} finally {
			out.close();
		}
		logger.info("added " + chain.length + " certificate(s) of " + domain + " to jssecacerts");
	}

	private static class SavingTrustManager implements X509TrustManager {
		private final X509TrustManager tm;
		private X509Certificate[] chain;

		SavingTrustManager(X509TrustManager tm) {
			this.tm = tm;
		}

		public X509Certificate[] getAcceptedIssuers() {
			return new X509Certificate[0];
		}

		public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
			throw new UnsupportedOperationException();
		}

		/**
		 * The chain is kept before delegating, so it survives the CertificateException that ends
		 * an untrusted handshake.
		 */
		public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
			this.chain = chain;
			tm.checkServerTrusted(chain, authType);
		}
	}
}
