/*
 * Adds SNMPv3 user-based security to SnmpUtil's requests. initComm registers the configured user
 * with a USM of its own. getTarget addresses requests as that user, at a security level set by
 * which protocols are named.
 */
package cn.com.selberel.solar.snmp4j;

import java.io.IOException;

import org.snmp4j.Snmp;
import org.snmp4j.Target;
import org.snmp4j.UserTarget;
import org.snmp4j.mp.MPv3;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.security.AuthMD5;
import org.snmp4j.security.AuthSHA;
import org.snmp4j.security.PrivAES128;
import org.snmp4j.security.PrivDES;
import org.snmp4j.security.SecurityLevel;
import org.snmp4j.security.SecurityModels;
import org.snmp4j.security.SecurityProtocols;
import org.snmp4j.security.USM;
import org.snmp4j.security.UsmUser;
import org.snmp4j.smi.GenericAddress;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/**
 * SNMP v3 access with the USM user of an SNMPConfig; the requests are SnmpUtil's.
 */
public class SnmpUtilV3 extends SnmpUtil {

	private SNMPConfig config;

	public SnmpUtilV3(SNMPConfig config) {
		this.config = config;
	}

	@Override
	public void initComm(String ip, int port) throws IOException {
		targetAddress = GenericAddress.parse("udp:" + ip + "/" + port);
		transport = new DefaultUdpTransportMapping();
		_snmp = new Snmp(transport);
		USM usm = new USM(SecurityProtocols.getInstance(), new OctetString(MPv3.createLocalEngineID()), 0);
		// The session's own MPv3 is swapped for one built on this USM, so the user added below is
		// known to the model that processes requests.
		_snmp.getMessageDispatcher().removeMessageProcessingModel(_snmp.getMessageProcessingModel(MPv3.ID));
		_snmp.getMessageDispatcher().addMessageProcessingModel(new MPv3(usm));
		// The user is stored under its security name. An unrecognised protocol name or an empty
		// password passes null for that part.
		_snmp.getUSM().addUser(new OctetString(config.getSecurityName()),
				new UsmUser(new OctetString(config.getSecurityName()), authProtocol(),
						passphrase(config.getAuthPassword()), privProtocol(),
						passphrase(config.getPrivPassword())));
		transport.listen();
	}

	@Override
	protected Target getTarget() {
		UserTarget target = new UserTarget();
		target.setAddress(targetAddress);
		target.setRetries(0);
		target.setTimeout(2500);
		target.setVersion(SnmpConstants.version3);
		target.setSecurityName(new OctetString(config.getSecurityName()));
		// No auth gives NOAUTH_NOPRIV, auth alone gives AUTH_NOPRIV, and both give AUTH_PRIV. A
		// privacy name without an auth name still gives NOAUTH_NOPRIV.
		if (authProtocol() == null) {
			target.setSecurityLevel(SecurityLevel.NOAUTH_NOPRIV);
		} else if (privProtocol() == null) {
			target.setSecurityLevel(SecurityLevel.AUTH_NOPRIV);
		} else {
			target.setSecurityLevel(SecurityLevel.AUTH_PRIV);
		}
		return target;
	}

	private OID authProtocol() {
		// Names match case-insensitively; any other text means no authentication.
		if ("MD5".equalsIgnoreCase(config.getAuthProtocol()))
			return AuthMD5.ID;
		if ("SHA".equalsIgnoreCase(config.getAuthProtocol()))
			return AuthSHA.ID;
		return null;
	}

	private OID privProtocol() {
		if ("DES".equalsIgnoreCase(config.getPrivProtocol()))
			return PrivDES.ID;
		if ("AES".equalsIgnoreCase(config.getPrivProtocol()))
			return PrivAES128.ID;
		return null;
	}

	private static OctetString passphrase(String text) {
		// Null or empty text gives null rather than an empty passphrase.
		return text == null || text.length() == 0 ? null : new OctetString(text);
	}
}
