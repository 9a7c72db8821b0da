/*
 * Spring repository interface for Eventcfg records grouped under an id string: fetch the list for
 * an id, delete by id, or store a whole list in one call.
 */
package cn.com.selberel.solar.pro.mapper;

import cn.com.selberel.solar.data.bean.Eventcfg;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository("eventCfgMapper")
public interface EventCfgMapper {
    public List<Eventcfg> getcon(String id);
    public boolean delCon(String id);
    public boolean setCon(List<Eventcfg> list);
}
