package cn.com.selberel.solar.pro.dao;

import org.springframework.stereotype.Repository;

/**
 * Reuses all of P15Dao's workinfo storage under bean name p17Dao.
 */
@Repository("p17Dao")
public class P17Dao extends P15Dao{

}
