/*
 * Keeps one shared dom4j tree of monitored machines and their processors, and orders processors by
 * the shape of their alias names. The root holds three fixed branches, CURRENT, LAN and INTERNET.
 * getTreeDataDoc rebuilds CURRENT from the local host name and the GlobalProcessors snapshot on
 * each call, while putComputer and removeNetworkUps edit the branch named by a network type.
 * Processors go under the local host in the order produced by sort, which groups them, orders the
 * groups, orders members inside each group and writes the result back into the caller's list. The
 * selected monitor key lives in currentMonitor and is repaired during each rebuild.
 */
package cn.com.selberel.util;

import cn.com.selberel.solar.configure.SystemEnv;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.system.GlobalProcessors;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class TreeData {

	/**
	 * Created eagerly when the class loads; getInstance returns this object, so callers through it
	 * share one document, address set and monitor key.
	 */
	private static TreeData treeData = new TreeData();


	/**
	 * Root element whose node children carry label, bool and key attributes; bool is lan for the
	 * three branches, computer for a host and port for a processor.
	 */
	private Document treeDataDoc;

	/**
	 * Labels of computer elements accepted by putComputer; nothing in this class removes entries,
	 * not even removeNetworkUps.
	 */
	private Set<String> computerAddrs = new HashSet<String>();

	/**
	 * processorKey of the selected processor, or empty when getTreeDataDoc finds none to select.
	 */
	private String currentMonitor;

	public String getCurrentMonitor() {
		return currentMonitor;
	}

	public void setCurrentMonitor(String currentMonitor) {
		this.currentMonitor = currentMonitor;
	}

	/**
	 * Builds the three fixed branches; putComputer and removeNetworkUps look branches up by label,
	 * so their networkType must match one of these labels.
	 */
	private TreeData() {
		treeDataDoc = DocumentHelper.createDocument();
		Element root = treeDataDoc.addElement("root");
		root.addElement("node").addAttribute("label", "CURRENT")
		.addAttribute("bool", "lan").addAttribute("key", "CURRENT");
		root.addElement("node").addAttribute("label", "LAN")
		.addAttribute("bool", "lan").addAttribute("key", "LAN");
		root.addElement("node").addAttribute("label", "INTERNET")
		.addAttribute("bool", "lan").addAttribute("key", "INTERNET");
	}

	public static TreeData getInstance() {
		return treeData;
	}

	public Document getTreeDataDoc() {
		try {
			// CURRENT is emptied and refilled on every call, so nodes from an earlier call do not
			// pile up.
			Element localEle = (Element) treeDataDoc.selectSingleNode("//node[@label='CURRENT']");
			Iterator<Element> iter = localEle.elementIterator();
			while(iter.hasNext()) {
				localEle.remove(iter.next());
			}
			Element localHostEle = localEle.addElement("node")
					.addAttribute("label", SystemEnv.getLocalHostName())
					.addAttribute("bool", "computer")
					.addAttribute("key", SystemEnv.getLocalHostName());

			// Works on a copy of the registered processors, then sorts a second list built from
			// it.
			Collection<AbstractProcessor> machineMaps = GlobalProcessors.getProcessersCopy();

			// A monitor key that no longer names a registered processor, or any key when none are
			// registered, is cleared so the loop below can choose again.
			if(GlobalProcessors.findProcessor(getCurrentMonitor()) == null)
				setCurrentMonitor("");

			if(machineMaps.size() == 0)
				setCurrentMonitor("");

			if(machineMaps.size() > 0){
				List<AbstractProcessor> infoIds = new ArrayList<AbstractProcessor>();
				infoIds.addAll(machineMaps);

				sort(infoIds);

				for(AbstractProcessor processer : infoIds){
					localHostEle.addElement("node")
					.addAttribute("label", processer.getAliasName())
					.addAttribute("bool", "port")
					.addAttribute("key", processer.processorKey());
					// Only the first processor in sorted order can be chosen, since once the key
					// is set the test fails for the rest; a still-valid key is left as it is.
					if ("".equals(getCurrentMonitor())) {
						setCurrentMonitor(processer.processorKey());
					}
				}
			}
		} catch (Exception e) {
			
		}
		// Exceptions in the rebuild are swallowed, so the document comes back with CURRENT filled
		// only as far as the rebuild got.
		return treeDataDoc;
	}
	
	public synchronized void putComputer(Element computerEle, String networkType) {
		String ipAddr = computerEle.attributeValue("label");
		// The local machine is skipped here; it appears under CURRENT instead.
		if(!(SystemEnv.getLocalHostAddress().equals(ipAddr))) {
			Element  networkEle = (Element) treeDataDoc.selectSingleNode("//node[@label='"+networkType+"']");
			List<Element> computEles = networkEle.elements("node");
			// An earlier element with the same label is dropped before appending, so reporting a
			// computer again replaces its entry.
			for(Element ele:computEles) {
				String addr = ele.attributeValue("label");
				if(ipAddr.equals(addr)) {
					networkEle.remove(ele);
				}
			}
			networkEle.add(computerEle);
			computerAddrs.add(ipAddr);
		}
	}
	
	/**
	 * Empties the named branch of its computer nodes; their addresses stay in computerAddrs.
	 */
	public void removeNetworkUps(String networkType) {
		Element networkEle  = (Element) treeDataDoc.selectSingleNode("//node[@label='"+networkType+"']");
		List<Element> computerEles = networkEle.elements("node");
		for(Element ele:computerEles) {
			networkEle.remove(ele);
		}
	}
	
	/**
	 * Returns the field itself, so callers see later additions made by putComputer.
	 */
	public Set<String> getComputerAddrs() {
		return computerAddrs;
	}
	
	public void sort(List<AbstractProcessor> array) {
		ArrayList<String> grouplist = new ArrayList<String>();
		HashMap<String, ArrayList<AbstractProcessor>> map = new HashMap<String, ArrayList<AbstractProcessor>>();
		for (AbstractProcessor item : array) {
			String name = item.getAliasName();
			String group = "";
			int index = name.indexOf("_");
			if (index > 0)
				name = name.substring(0, index);

			// COM names group by the text before the bracket, so COM5[1] and COM5[12] both fall in
			// COM5; other names go to IP when a bracket follows the first character and to SNMP
			// otherwise.
			if (name.startsWith("COM")) {
				index = name.indexOf("[");
				if (index > 0)
					group = name.substring(0, index);
				else
					group = name;
			} else {
				if (name.indexOf("[") > 0)
					group = "IP";
				else
					group = "SNMP";
			}
			// grouplist keeps group names in first-seen order without duplicates, while map
			// collects each group's members in input order.
			if (!grouplist.contains(group))
				grouplist.add(group);
			if (!map.containsKey(group)) {
				ArrayList<AbstractProcessor> list = new ArrayList<AbstractProcessor>();
				list.add(item);
				map.put(group, list);
			} else {
				map.get(group).add(item);
			}
		}
		
		// Exchange sort by String.compareTo, character by character, so COM3, COM5 and COM6
		// precede IP and SNMP, and COM10 would precede COM5.
		for (int group_i = 0; group_i < grouplist.size() - 1; group_i++) {
			for (int group_j=group_i+1; group_j < grouplist.size(); group_j++) {
				if (grouplist.get(group_i).compareTo(grouplist.get(group_j)) > 0) {
					String temp = grouplist.get(group_i);
					grouplist.set(group_i, grouplist.get(group_j));
					grouplist.set(group_j, temp);
				}
			}
		}

		// Each group list is reordered in place inside the map: COM groups by bracket number, the
		// IP group through sortIPGroup, and SNMP by the address value from parsingID.
		for (Map.Entry<String, ArrayList<AbstractProcessor>> entry : map.entrySet()) {
			if(entry.getKey().startsWith("COM")) {
				sort(entry.getValue(), false);
			} else if (entry.getKey().startsWith("IP")){
				sortIPGroup(entry.getValue());
			} else {
				sort(entry.getValue(), true);
			}
		}

		// The caller's list is cleared and refilled group by group, so the list passed in must be
		// modifiable.
		array.clear();
		for(int group_i = 0 ; group_i < grouplist.size();group_i++){
			ArrayList<AbstractProcessor> slist = map.get(grouplist.get(group_i));
			if(null != slist){
				for(int group_j = 0; group_j < slist.size(); group_j++){
					array.add(slist.get(group_j));
				}
			}
		}
	}
	
	private void sortIPGroup(List<AbstractProcessor> array) {
		ArrayList<String> grouplist = new ArrayList<String>();
		HashMap<String, ArrayList<AbstractProcessor>> map = new HashMap<String, ArrayList<AbstractProcessor>>();
		for (AbstractProcessor item : array) {
			String name = item.getAliasName();
			String group = "";
			int index = name.indexOf("[");
			group = name.substring(0,index);

			if (!grouplist.contains(group))
				grouplist.add(group);
			if (!map.containsKey(group)) {
				ArrayList<AbstractProcessor> list = new ArrayList<AbstractProcessor>();
				list.add(item);
				map.put(group, list);
			} else {
				map.get(group).add(item);
			}
		}
		
		// Host parts are ordered by iptoInt, then members of each host by parseIndex, giving [1],
		// [3], [4] for 192.168.1.2.
		for (int group_i = 0; group_i < grouplist.size() - 1; group_i++) {
			for (int group_j=group_i+1; group_j < grouplist.size(); group_j++) {
				if (iptoInt(grouplist.get(group_i)) > iptoInt(grouplist.get(group_j))) {
					String temp = grouplist.get(group_i);
					grouplist.set(group_i, grouplist.get(group_j));
					grouplist.set(group_j, temp);
				}
			}
		}

		for (Map.Entry<String, ArrayList<AbstractProcessor>> entry : map.entrySet()) {
			sortindex(entry.getValue());
		}

		array.clear();
		for(int group_i = 0 ; group_i < grouplist.size();group_i++){
			ArrayList<AbstractProcessor> slist = map.get(grouplist.get(group_i));
			if(null != slist){
				for(int group_j = 0; group_j < slist.size(); group_j++){
					array.add(slist.get(group_j));
				}
			}
		}
	}
	
	/**
	 * Exchange sort: a later element with a strictly smaller bracket number is swapped into
	 * position item_i, so equal numbers are not swapped.
	 */
	private void sortindex(List<AbstractProcessor> array) {
		int size = array.size();
		for (int item_i = 0; item_i < size - 1; item_i++) {
			for (int item_j = item_i+1; item_j < size; item_j++) {
				if (parseIndex(array.get(item_i).getAliasName())
						> parseIndex(array.get(item_j).getAliasName())) {
					AbstractProcessor temp = array.get(item_i);
					array.set(item_i, array.get(item_j));
					array.set(item_j, temp);
				} 
			}
		}
	}
	
	private int parseIndex(String keyi) {
		int index = keyi.indexOf("[");
		int end = keyi.indexOf("]");
		int id = 0;
		if (index > 0 && end > index) {
			keyi = keyi.substring(index + 1, end);
		}
		try{
			id = Integer.parseInt(keyi);
		} catch (Exception e) {
			
		}
		return id;
	}
	
	/**
	 * Uses VolStr.IPToInt when VolStr.isIP accepts the text, else a decimal parse, with 0 when
	 * neither succeeds.
	 */
	private int iptoInt(String ip) {
		int intIp = 0;
		if (VolStr.isIP(ip)) {
			intIp = VolStr.IPToInt(ip);
		} else {
			try{
				intIp = Integer.parseInt(ip);
			} catch (Exception e) {
				
			}
		}
		return intIp;
	}
	
	/**
	 * With sortIP the text before the first underscore is read as an address or decimal number;
	 * otherwise the bracket number is read, so COM5[10]_89 gives 10. Unparseable input gives 0.
	 */
	private int parsingID(boolean sortIP, String key) {
		int id = 0;
		String keyi = key;
		if (sortIP) {
			int index = keyi.indexOf("_");
			if (index > 0)
				keyi = keyi.substring(0, index);
			if (VolStr.isIP(keyi)) {
				id = VolStr.IPToInt(keyi);
			} else {
				try{
					id = Integer.parseInt(keyi);
				} catch (Exception e) {
					
				}
			}
		} else {
			int index = keyi.indexOf("[");
			int end = keyi.indexOf("]");
			if (index > 0 && end > index) {
				keyi = keyi.substring(index + 1, end);
			}
			try{
				id = Integer.parseInt(keyi);
			} catch (Exception e) {
				
			}
		}
		return id;
	}

	/**
	 * Exchange sort by parsingID, with getParallKey as a further comparison when the ids are
	 * equal.
	 */
	private void sort(List<AbstractProcessor> array, boolean sortIP) {
		// Ids are recomputed for every pair compared; when both id and parallel key tie, the pair
		// keeps its order.
		int size = array.size();
		for (int item_i = 0; item_i < size - 1; item_i++) {
			for (int item_j = item_i+1; item_j < size; item_j++) {
				if (parsingID(sortIP, array.get(item_i).getAliasName())
						> parsingID(sortIP, array.get(item_j).getAliasName())) {
					AbstractProcessor temp = array.get(item_i);
					array.set(item_i, array.get(item_j));
					array.set(item_j, temp);
				} else if(parsingID(sortIP, array.get(item_i).getAliasName())
						== parsingID(sortIP, array.get(item_j).getAliasName())
						&& array.get(item_i).getParallKey() > array.get(item_j).getParallKey()) {
					AbstractProcessor temp = array.get(item_i);
					array.set(item_i, array.get(item_j));
					array.set(item_j, temp);
				}
			}
		}
	}
	private void sort(List<String> array, int from, int len, boolean sortDeviceId) {
		String tmp = null;
		boolean ischange = true;
		for (int i = from + 1; i < from + len; i++) {
			tmp = array.get(i);
			int j;
			for (j = i; j > from; j--) {
				String list1[] = (tmp.split("\\["));
				String list2[] = (array.get(j-1).split("\\["));
				if (!sortDeviceId) {
					String com1 = list1[0];
					String com2 = list2[0];
					if (com1.compareTo(com2) >= 0) {
						break;
					}
					array.set(j, array.get(j-1));
				} else {
					int id1 = 0, id2 = 0;
					if(list1[0].equals(list2[0])) {
						id1 = Integer.parseInt(list1[1].substring(0, list1[1].length()-1));
						id2 = Integer.parseInt(list2[1].substring(0, list2[1].length()-1));
					} else if(VolStr.isIP(list1[0]) && VolStr.isIP(list2[0])) {
						id1 = VolStr.IPToInt(list1[0]);
						id2 = VolStr.IPToInt(list2[0]);
					} else {
						ischange = false;
						continue;
					}
					
					if (id1 >= id2) {
						break;
					}
					array.set(j, array.get(j-1));
				}
			}//end for j
			if (ischange) {
				array.set(j , tmp);
			}
		}
	}

	/**
	 * Sorts sample COM, plain-address and bracketed-address aliases and prints them: COM3[9], then
	 * COM5 by bracket 1, 2, 5, 7, 10, 12, 29, then COM6[4], then the IP group, then the plain
	 * addresses.
	 */
	public static void main(String args[]) {
		List<AbstractProcessor> list = new ArrayList<AbstractProcessor>();
		list.add(new TestProcess("COM5[1]_12"));
		list.add(new TestProcess("COM5[5]_34"));
		list.add(new TestProcess("COM6[4]_23"));
		list.add(new TestProcess("COM5[2]_35"));
		list.add(new TestProcess("COM5[7]_36"));
		list.add(new TestProcess("COM3[9]_78"));
		list.add(new TestProcess("COM5[10]_89"));
		list.add(new TestProcess("COM5[29]_97"));
		list.add(new TestProcess("COM5[12]_23"));
		
		list.add(new TestProcess("192.168.1.3_12312"));
		list.add(new TestProcess("192.168.102.3_13312"));
		list.add(new TestProcess("192.168.11.3_12312"));
		list.add(new TestProcess("192.168.112.3_13312"));
		
		list.add(new TestProcess("192.168.1.2[1]_12312"));
		list.add(new TestProcess("192.168.212.2[2]_13312"));
		list.add(new TestProcess("192.168.1.2[4]_12312"));
		list.add(new TestProcess("192.168.212.2[6]_13312"));
		list.add(new TestProcess("192.168.212.2[3]_13312"));
		list.add(new TestProcess("192.168.1.2[3]_13312"));
		// Calling the private constructor works because main is inside the class, and gives a
		// fresh document apart from the shared instance.
		new TreeData().sort(list);
		System.out.println("第一次排序:");
		for(AbstractProcessor item : list) {
			System.out.println(item.getAliasName());
		}
	}

}
