/*
 * Spring repository interface over stored IP address strings: add one, delete one (each returning
 * a boolean), or list them all.
 */
package cn.com.selberel.solar.pro.mapper;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository("snmpMapper")
public interface SnmpMapper {
    public boolean add(String ip);
    public boolean del(String ip);
    public List<String> getIps();
}
