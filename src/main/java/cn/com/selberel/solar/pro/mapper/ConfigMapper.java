/*
 * Spring repository interface for key-value configuration: read one value by key, write a value
 * for a key (returning a boolean), and list the strings returned by getBasicList.
 */
package cn.com.selberel.solar.pro.mapper;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository("configMapper")
public interface ConfigMapper {
    public String getValue(String key);
    public boolean setValue(String key,String value);
    public List<String> getBasicList();
}
