/*
 * Holds one column name, which DBDriverTools.getIndexString wraps in backticks as one part of the
 * table's composite key.
 */
package cn.com.selberel.solar.dbtools;

/**
 * 数据库表的索引列
 *
 */
public class DBIndex {
    /**
     * 索引字段名称
     */
    private String _column;

    public DBIndex(String column) {
        super();
        this._column = column;
    }

    public String getColumn() {
        return _column;
    }
}
