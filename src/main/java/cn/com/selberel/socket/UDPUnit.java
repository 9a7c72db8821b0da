/*
 * Sends carriage-return-terminated text commands over one UDP socket and reads replies on that
 * same socket, which has a one-second read timeout. send stores the target ip and port, then
 * resolves the host and sends. The volatile free flag lets threads mark the unit busy or idle.
 */
package cn.com.selberel.socket;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;

public class UDPUnit {
    private String ip = "";
    private String port = "";
    private DatagramSocket ds = null;
    private InetAddress ia;
    private volatile boolean free = true;

    public boolean isFree()
    {
        return free;
    }

    public void setFree(boolean isfree)
    {
        free = isfree;
    }

    public void setIp(String ip)
    {
        this.ip = ip;
    }

    public void setPort(String port)
    {
        this.port = port;
    }

    public String getIp()
    {
        return ip;
    }

    public int getPort()
    {
        // The port is held as text, so a non-numeric value such as "abc" prints a stack trace and
        // returns 0.
        int d = 0;
        try {
            d = Integer.parseInt(port);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return d;
    }

    public UDPUnit() throws SocketException
    {
        free = true;
        ds = new DatagramSocket();
        ds.setSoTimeout(1000);
    }

    public void send(String ip, String port , String cmd) throws IOException{
        this.ip = ip;
        this.port = port;
        ia = InetAddress.getByName(getIp());
        // commands are terminated by a carriage return
        cmd = cmd + (char) 13;
        byte[] send = cmd.getBytes();
        DatagramPacket dp = new DatagramPacket(send, send.length, ia, getPort());
        ds.send(dp);
    }

    public byte[] receive() throws IOException {
        byte[] buffer = new byte[1024];
        DatagramPacket dp = new DatagramPacket(buffer, buffer.length);
        ds.receive(dp);
        // The whole 1024-byte buffer is returned without the received length. A 5-byte reply
        // leaves 1019 zero bytes after it, and longer datagrams are cut to 1024 bytes.
        return buffer;
    }

    public void disconnect() {
        if (ds != null) {
            ds.disconnect();
            ds.close();
        }
    }
}
