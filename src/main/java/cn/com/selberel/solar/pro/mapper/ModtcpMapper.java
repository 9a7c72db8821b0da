/*
 * Spring repository interface for Modtcp records: add, update, delete by id string, list all, and
 * read the devices stored for one id.
 */
package cn.com.selberel.solar.pro.mapper;

import cn.com.selberel.solar.data.bean.Modtcp;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository("modtcpMapper")
public interface ModtcpMapper {
    public boolean add(Modtcp modtcp);
    public boolean upd(Modtcp modtcp);
    public boolean del(String id);
    public List<Modtcp> getList();
    /**
     * Unlike getList, this returns a single String for the given id, not a list.
     */
    public String getDevices(String id);
}
