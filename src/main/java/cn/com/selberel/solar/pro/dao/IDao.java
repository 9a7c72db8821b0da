package cn.com.selberel.solar.pro.dao;

import cn.com.selberel.solar.beanbag.BeanBag;

/**
 * 数据访问层接口
 */
public interface IDao {

    /**
     * writeRecords returns one flag for the whole write, so a partial failure looks the same as a
     * total failure.
     */
    void setBeanBag(BeanBag beanBag);

    /**
     * 统一写数据库并且返回是否成功的标识
     * @return true表示成功 false 表示失败
     */
    boolean writeRecords();

}
