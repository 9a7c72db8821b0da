package cn.com.selberel.solar.pro.dao;

import org.springframework.stereotype.Repository;

/**
 * P18
 *
 */
@Repository("p18Dao")
public class P18Dao extends P15Dao{

}
