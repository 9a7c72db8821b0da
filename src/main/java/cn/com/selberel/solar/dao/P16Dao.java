package cn.com.selberel.solar.dao;

/**
 * 新增P16产品插入数据。
 */
public class P16Dao extends P15Dao {


}
