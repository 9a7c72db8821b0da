/*
 * Opens a TCP connection and runs a two-round encrypted exchange: a fixed request encrypted under
 * the shared public key fetches a key from the server, that key encrypts the caller's message, and
 * the server's reply is decrypted with it and returned as a string, or null on any failure.
 */
package cn.com.selberel.solar.comusbprocessor.udpclient;

import cn.com.selberel.solar.util.AES128CBC;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

import org.apache.log4j.Logger;

public class TCPShutdownClient {
	public static String REQUEST_PRIVATE_KEY="Please send me the private key,thanks !";
	protected String ipAddress;
	protected int port;
	public static Logger logger = Logger.getLogger(TCPShutdownClient.class);
	public TCPShutdownClient(String ipaddr,int port){
		this.ipAddress=ipaddr;
		this.port=port;
	}
	/**
	 * Returns null if either read yields no bytes, a decryption yields null, or anything throws;
	 * the streams and socket are closed in every case.
	 */
	public String sendAndReceived(String sendMessage){
		byte[] result=null;
		Socket socket = null;
		InputStream input=null;
		OutputStream output=null;
		// Each reply comes from one read of at most 1024 bytes, so only the first 1024 bytes of a
		// longer reply are used.
		byte[] recbuf = new byte[1024];
		try {
			int len=0;
			
			System.out.println("ip="+ipAddress+"---port="+port);
			socket = new Socket(ipAddress,port);
			// A read that waits over 10 seconds throws, so the method returns null.
			socket.setSoTimeout(10000);
			System.out.println("Socket建立成功");
			input = socket.getInputStream();
			output = socket.getOutputStream();
			
			//1:请求私钥
			byte[] senddata=AES128CBC.encryptAndGenerateIV(AES128CBC.getPublicKey(),REQUEST_PRIVATE_KEY);
			output.write(senddata, 0, senddata.length);
			output.flush();
			// read returns -1 at end of stream, so the len > 0 check covers both that and an empty
			// read.
			len = input.read(recbuf);
			byte[]  receivedata=null;
			if(len > 0){
				receivedata = new byte[len];
				System.arraycopy(recbuf, 0, receivedata, 0, len);
			}
			//2:解出私钥
			if(receivedata!=null){
				byte[] privatekey=AES128CBC.descryptWithIV(AES128CBC.getPublicKey(),receivedata); 
				if(privatekey!=null){
					senddata=AES128CBC.encryptAndGenerateIV(privatekey,sendMessage);
					//3:将关机指令发送服务器
					output.write(senddata);
					output.flush();
					//4：使用私钥解出服务器返回的消息
					len = input.read(recbuf);
					receivedata=null;
					if(len > 0){
						receivedata = new byte[len];
						System.arraycopy(recbuf, 0, receivedata, 0, len);
						System.out.println("3="+new String(receivedata));
						result=AES128CBC.descryptWithIV(privatekey,receivedata); 
						
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}finally{
			if(input!=null){
				try{
					input.close();
				}catch (Exception e) {
					
				}
			}
			if(output!=null){
				try{
					output.close();
				}catch (Exception e) {
					
				}
			}
			if(socket!=null){
				try{
					socket.close();
				}catch (Exception e) {
					
				}
			}
		}
		if(result!=null){
			System.out.println("4="+new String(result));
			return new String(result);
		}
		else{
			return null;
		}
	}
}
