package cn.com.selberel.solar.dao;

/**
 * 新增P17产品插入数据。
 */
public class P17Dao extends P15Dao {


}
