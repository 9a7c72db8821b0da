package cn.com.selberel.solar.util;

import ch.ethz.ssh2.ChannelCondition;
import ch.ethz.ssh2.Connection;
import ch.ethz.ssh2.KnownHosts;
import ch.ethz.ssh2.ServerHostKeyVerifier;
import ch.ethz.ssh2.Session;

import java.io.File;
import java.io.OutputStream;

import org.apache.log4j.Logger;

/**
 * Runs a command on a remote host over SSH (password login). The first element is the command;
 * any further elements are typed as lines to it, as the password for a sudo prompt. Only a host
 * whose key stands in the user's ~/.ssh/known_hosts (as ssh writes it) is logged in to.
 */
public class ExcuteSSH {

	private static Logger logger = Logger.getLogger(ExcuteSSH.class);

	private String host;

	private int port;

	private String user;

	private String password;

	public ExcuteSSH(String host, int port, String user, String password) {
		this.host = host;
		this.port = port;
		this.user = user;
		this.password = password;
	}

	public boolean executeCommands(String[] commands) {
		Connection conn = new Connection(host, port);
		Session session = null;
		try {
			final KnownHosts knownHosts = new KnownHosts(new File(System.getProperty("user.home"), ".ssh/known_hosts"));
			conn.connect(new ServerHostKeyVerifier() {
				public boolean verifyServerHostKey(String hostname, int port, String algorithm, byte[] key) throws Exception {
					// ssh names a host on a port other than 22 as [host]:port
					String name = port == 22 ? hostname : "[" + hostname + "]:" + port;
					return knownHosts.verifyHostkey(name, algorithm, key) == KnownHosts.HOSTKEY_IS_OK;
				}
			});
			if (!conn.authenticateWithPassword(user, password)) {
				logger.error("ssh login refused for " + user + "@" + host);
				return false;
			}
			session = conn.openSession();
			if (commands.length > 1) {
				// sudo reads its password from a terminal
				session.requestDumbPTY();
			}
			session.execCommand(commands[0]);
			OutputStream stdin = session.getStdin();
			for (int i = 1; i < commands.length; i++) {
				Thread.sleep(500);
				stdin.write((commands[i] + "\n").getBytes());
				stdin.flush();
			}
			// lets the command start before the channel closes
			session.waitForCondition(ChannelCondition.EXIT_STATUS | ChannelCondition.CLOSED, 5000);
			return true;
		} catch (Exception e) {
			logger.error("ssh " + host, e);
			return false;
		} finally {
			if (session != null) {
				session.close();
			}
			conn.close();
		}
	}
}
