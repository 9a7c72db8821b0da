package cn.com.selberel.solar.pro.dao;

import org.springframework.stereotype.Repository;

/**
 * Behaves exactly as P15Dao; only the bean name differs.
 */
@Repository("p16Dao")
public class P16Dao extends P15Dao{

}
