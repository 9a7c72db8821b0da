/*
 * Keeps a static map from BeanBag classes to DAO classes. getDaoInstance creates the registered
 * DAO by reflection, through its public no-argument constructor, and then binds the bag to it, so
 * the bag's class must be registered first.
 */
package cn.com.selberel.solar.system;

import cn.com.selberel.solar.beanbag.BeanBag;
import cn.com.selberel.solar.pro.dao.IDao;

import java.lang.reflect.Constructor;
import java.util.HashMap;

public class DaoManager {
	private static HashMap<Class, Class> _mapping = new HashMap<Class, Class>();

	public static void registerDAO(Class beanbag, Class daoclass){
		_mapping.put(beanbag, daoclass);
	}
	
	/**
	 * 根据BeanBag的类型创建已注册的DAO实例
	 * @param bag
	 * @return 未注册或创建失败时返回null
	 */
	public static IDao getDaoInstance(BeanBag bag){
		IDao instance = null;	
		// The lookup matches the exact runtime class, so a subclass of a registered bag yields
		// null.
		if(_mapping.containsKey(bag.getClass())){
			try {
				Constructor con = _mapping.get(bag.getClass()).getConstructor();
				if(con != null){
					instance = (IDao) con.newInstance();
					instance.setBeanBag(bag);
				}
			} catch (Exception e) {
			}
		}
		return instance;
	}
}
