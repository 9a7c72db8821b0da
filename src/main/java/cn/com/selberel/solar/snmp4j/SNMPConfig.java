package cn.com.selberel.solar.snmp4j;

/**
 * How an SNMP card is reached: v2c with community "public", or v3 with a USM user. The
 * protocols are named as the card's settings name them: "MD5"/"SHA" and "DES"/"AES"; an empty
 * name means no authentication or no privacy.
 */
public class SNMPConfig {

	private boolean v3 = false;
	private String securityName = "";
	private String authProtocol = "";
	private String authPassword = "";
	private String privProtocol = "";
	private String privPassword = "";

	public boolean isV3() {
		return v3;
	}

	public void setV3(boolean v3) {
		this.v3 = v3;
	}

	public String getSecurityName() {
		return securityName;
	}

	public void setSecurityName(String securityName) {
		this.securityName = securityName;
	}

	public String getAuthProtocol() {
		return authProtocol;
	}

	public void setAuthProtocol(String authProtocol) {
		this.authProtocol = authProtocol;
	}

	public String getAuthPassword() {
		return authPassword;
	}

	public void setAuthPassword(String authPassword) {
		this.authPassword = authPassword;
	}

	public String getPrivProtocol() {
		return privProtocol;
	}

	public void setPrivProtocol(String privProtocol) {
		this.privProtocol = privProtocol;
	}

	public String getPrivPassword() {
		return privPassword;
	}

	public void setPrivPassword(String privPassword) {
		this.privPassword = privPassword;
	}
}
