/*
 * Describes the eventcfg table, which maps event ids to action codes and an optional receive
 * address. It seeds the table from the event definitions that EventsHandler returns for five
 * groups. Each distinct id gets one row with action 1 and one with action 3, both with a null
 * receive column, and rows are indexed on eventid.
 */
package cn.com.selberel.solar.dbtools.dbbean;

import cn.com.selberel.solar.dbtools.DBField;
import cn.com.selberel.solar.dbtools.DBIndex;
import cn.com.selberel.solar.dbtools.DBTable;
import cn.com.selberel.solar.exception.EventsHandler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.dom4j.Element;

public class DBEventcfg extends DBTable {

	@Override
	public void initFields() {
		addfieldf_recno();		
		fields.add(new DBField("eventid", 1, 6, 0, false, ""));//事件Id
		fields.add(new DBField("action", 0, 4, 0, false, ""));//行为码
		fields.add(new DBField("receive", 1, 60, 0, true, ""));//接收地址
	}
	@Override
	public String getPrimaryKey() {
		return "f_recno";
	}
	@Override
	public String getTablename() {
		return "eventcfg";
	}
	
	
	/**
	 * Builds the seed list and discards it; nothing is printed or written.
	 */
	public static void main(String[] args){
		
		new DBEventcfg().getDefaultDataSqlList();
	}
	@Override
	public List<String> getDefaultDataSqlList() {
		List<String> defaultStrs=new ArrayList<String>();
		// Only the id attribute of each element is read, and the five lists are merged so the seed
		// rows cover ids from all five groups.
		List<Element> list16= EventsHandler.getP16AllEvent();
		List<Element> list17= EventsHandler.getP17AllEvent();
		List<Element> list18= EventsHandler.getP18AllEvent();
		List<Element> list34= EventsHandler.getP34AllEvent();
		List<Element> list90= EventsHandler.getP90AllEvent();
		// Ids that appear in more than one of the event lists are kept only once. HashSet
		// order is not fixed, so the record number an id receives can change between runs.
		Set<String> idSet=new HashSet<String>();
		for(Element element16:list16){
			String value=element16.attributeValue("id");
			idSet.add(value);
		}
		
		for(Element element17:list17){
			String value=element17.attributeValue("id");
			idSet.add(value);
		}
		
		for(Element element18:list18){
			String value=element18.attributeValue("id");
			idSet.add(value);
		}

		for(Element element34:list34){
			String value=element34.attributeValue("id");
			idSet.add(value);
		}

		for(Element element90:list90){
			String value=element90.attributeValue("id");
			idSet.add(value);
		}
		List<String> idList=new ArrayList<String>(idSet);
		// 每个事件ID生成两条默认记录，行为码分别为1和3
		for(int item=1;item<=idList.size();item++){
			String value=idList.get(item-1);
			defaultStrs.add(("INSERT INTO eventcfg VALUES ("+item+",'"+value+"', '1', null)"));
			defaultStrs.add(("INSERT INTO eventcfg VALUES ("+(item+idList.size())+",'"+value+"', '3', null)"));
		}
		return defaultStrs;
	}
	@Override
	public void initIndecies() {
		this.indecies.add(new DBIndex("eventid"));
		
	}

}
