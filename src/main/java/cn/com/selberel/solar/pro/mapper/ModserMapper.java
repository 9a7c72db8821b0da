package cn.com.selberel.solar.pro.mapper;

import cn.com.selberel.solar.data.bean.Modser;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * Spring repository interface for Modser records: add, update, fetch one by id string, or list all
 * of them.
 */
@Repository("modserMapper")
public interface ModserMapper {
    /**
     * add and upd each take the whole Modser object and return a boolean.
     */
    public boolean add(Modser modser);
    public boolean upd(Modser modser);
    public Modser get(String id);
    public List<Modser> getList();
}
