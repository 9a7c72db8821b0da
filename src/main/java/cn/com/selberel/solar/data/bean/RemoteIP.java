/*
 * Holds a remote address and port, both as Strings, so the port is neither parsed nor
 * range-checked here.
 */
package cn.com.selberel.solar.data.bean;

public class RemoteIP {

	private String remoteIp;
	private String remotePort;

	public String getRemoteIp() {
		return remoteIp;
	}

	public void setRemoteIp(String remoteIp) {
		this.remoteIp = remoteIp;
	}

	public String getRemotePort() {
		return remotePort;
	}

	public void setRemotePort(String remotePort) {
		this.remotePort = remotePort;
	}
}
