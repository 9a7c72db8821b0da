/*
 * Holds the names of serial ports in use in one static list; the getter hands back that same list,
 * not a copy.
 */
package cn.com.selberel.solar.system;

import java.util.ArrayList;
import java.util.List;

public class SerialVar {

	//保存萨系统正在使用的串口名
	private static List<String> inUsePortList = new ArrayList<String>();	
	
	//读取 串口使用列表
	public static List<String> getInUsePortList(){
		return inUsePortList;
	}
	
	//添加一个正在使用的串口
	public static void add(String portName){
		inUsePortList.add(portName);
	}
	
}
