/*
 * Describes one table column: its name, a type code taken from the constants below, length,
 * decimal places, whether nulls are allowed and a description text. The constructor sets all six
 * values at once, and every one of them can be changed later through its setter, so a column
 * definition stays mutable after it is created.
 */
package cn.com.selberel.solar.dbtools;

public class DBField {
    /**
     * 字段名称
     */
    private String _fieldname;
    /**
     * 字段类型
     */
    private int _fieldtype;
    /**
     * 字段长度
     */
    private int _fieldlength;
    /**
     * 字段精度
     */
    private int _fielddecimal;
    /**
     * 字段说明
     */
    private String _description;
    /**
     * 字段允许为空
     */
    private boolean _allownull;

    /**
     * Type codes are plain ints. The constructor and setFieldtype accept any int, so nothing
     * checks that a value is one of these six constants.
     */
    public static final int DB_INT = 0;
    public static final int DB_VARCHAR = 1;
    public static final int DB_DATETIME = 2;
    public static final int DB_DOUBLE = 3;
    public static final int DB_AUTOINT = 4; //自动增加 主键
    public static final int DB_BIT = 5;

    /**
     * @param fieldname
     * @param fieldtype
     * @param fieldlength
     * @param fielddecimal
     * @param allownull
     * @param description
     */
    public DBField(String fieldname, int fieldtype, int fieldlength, int fielddecimal, boolean allownull, String description) {
        super();
        this._fieldname = fieldname;
        this._fieldtype = fieldtype;
        this._fieldlength = fieldlength;
        // Decimal places only make sense next to a length. For example, the helpers in DBTable
        // build a DB_DOUBLE column with length 10 and 2 decimals.
        this._fielddecimal = fielddecimal;
        this._allownull = allownull;
        this._description = description;
    }

    public String getFieldname() {
        return _fieldname;
    }

    public void setFieldname(String _fieldname) {
        this._fieldname = _fieldname;
    }

    public int getFieldtype() {
        return _fieldtype;
    }

    public void setFieldtype(int _fieldtype) {
        this._fieldtype = _fieldtype;
    }

    public int getFieldlength() {
        return _fieldlength;
    }

    public void setFieldlength(int _fieldlength) {
        this._fieldlength = _fieldlength;
    }

    public int getFielddecimal() {
        return _fielddecimal;
    }

    public void setFielddecimal(int _fielddecimal) {
        this._fielddecimal = _fielddecimal;
    }

    public String getDescription() {
        return _description;
    }

    public void setDescription(String _description) {
        this._description = _description;
    }

    public boolean isAllownull() {
        return _allownull;
    }

    public void setAllownull(boolean _allownull) {
        this._allownull = _allownull;
    }

}
