/*
 * Abstract description of one database table. A subclass supplies the table name, the primary key
 * and optional default-row SQL, and fills the field and index lists through the initFields and
 * initIndecies hooks. The helper add methods append ready-made column or index shapes for those
 * hooks to use. The getters hand out the live lists, so other code reads and changes the same
 * objects this table holds.
 */
package cn.com.selberel.solar.dbtools;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库的表信息。
 * 
 */
public abstract class DBTable {
	/**
	 * 表描述
	 */
	protected String description;

	/**
	 * 索引列表
	 */
	protected List<DBIndex> indecies;
	protected List<DBField> fields;

	/**
	 * Both lists are created before the hooks run, because the hooks append to them. The hooks run
	 * inside this constructor, before a subclass constructor body has run.
	 */
	public DBTable() {
		super();
		indecies = new ArrayList<DBIndex>();
		fields = new ArrayList<DBField>();
		initFields();
		// Fields are filled first and indexes second.
		initIndecies();
	}

	/**
	 * This constructor skips initFields and initIndecies and keeps the given lists as they are.
	 * The description stays null.
	 */
	public DBTable(ArrayList<DBIndex> indecies, ArrayList<DBField> fields) {
		super();
		this.indecies = indecies;
		this.fields = fields;
	}

	public void addDateField(String str) {
		fields.add(new DBField(str, DBField.DB_DATETIME, 0, 0, true, ""));
	}

	/**
	 * Adds two non-null VARCHAR columns: prodid with length 10 and serialno with length 20.
	 */
	public void addProdSerialNo() {
		fields.add(new DBField("prodid", DBField.DB_VARCHAR, 10,
				0, false, ""));
		fields.add(new DBField("serialno", DBField.DB_VARCHAR, 20,
				0, false, ""));
	}

	/**
	 * The index covers only serialno, not prodid.
	 */
	public void addIndexProdSerial() {
		indecies.add(new DBIndex("serialno"));
	}

	public void addIndex_portname() {
		indecies.add(new DBIndex("portname"));
	}

	public void addIndexf_recno() {
		indecies.add(new DBIndex("f_recno"));
	}

	/**
	 * Non-null DB_INT column with length 4. addIndexf_recno indexes this same column name.
	 */
	public void addfieldf_recno() {
		fields.add(new DBField("f_recno", DBField.DB_INT, 4, 0, false, ""));
	}

	/**
	 * Voltage and current columns share one shape: DB_DOUBLE, length 10, 2 decimals, nullable.
	 */
	public void addVoltageField(String str) {
		fields.add(new DBField(str, DBField.DB_DOUBLE, 10, 2, true, ""));
	}

	public void addCurrentField(String str) {
		fields.add(new DBField(str, DBField.DB_DOUBLE, 10, 2, true, ""));
	}

	public void addFrequencyField(String str) {
		fields.add(new DBField(str, DBField.DB_DOUBLE, 8, 2, true, ""));
	}

	public void addPowerField(String str) {
		fields.add(new DBField(str, DBField.DB_DOUBLE, 15, 2, true, ""));
	}

	/**
	 * Energy keeps 3 decimals, while power keeps 2. Both use length 15.
	 */
	public void addEnergyField(String str) {
		fields.add(new DBField(str, DBField.DB_DOUBLE, 15, 3, true, ""));
	}

	public void addPercentField(String str) {
		fields.add(new DBField(str, DBField.DB_DOUBLE, 6, 2, true, ""));
	}

	/**
	 * Unlike addPowerField, this creates a DB_INT column with length 10 and no decimals.
	 */
	public void addAcOutputPowerField(String str) {
		fields.add(new DBField(str, DBField.DB_INT, 10, 0, true, ""));
	}

	/**
	 * 获取表名
	 * 
	 * @return
	 */
	public abstract String getTablename();

	/**
	 * 获取表描述
	 * 
	 * @return
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * 设置表描述
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * 获取表索引
	 */
	public List<DBIndex> getIndecies() {
		// Returns the list itself, so adding to it changes this table's indexes.
		return indecies;
	}

	/**
	 * 设置表索引
	 */
	public void setIndecies(ArrayList<DBIndex> indecies) {
		this.indecies = indecies;
	}

	public abstract void initFields();

	public abstract void initIndecies();

	/**
	 * 
	 * 返回插入默认记录所对应的SQL（缺省）语句列表，如果需要的话。
	 * 
	 * @return 如果不需要的话就返回null。
	 */
	public abstract List<String> getDefaultDataSqlList();

	/**
	 * 设置表字段
	 */
	public void setFields(List<DBField> fields) {
		// Replaces the list reference. Fields added earlier by initFields are no longer part of
		// this table.
		this.fields = fields;
	}

	/**
	 * 获取表字段
	 */
	public List<DBField> getFields() {
		return fields;
	}

	/**
	 * 获取主键字段
	 * 
	 * @return
	 */
	public abstract String getPrimaryKey();
}
