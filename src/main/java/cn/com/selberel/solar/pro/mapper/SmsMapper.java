/*
 * Spring repository interface over stored phone number strings: add one, delete one (each
 * returning a boolean), or list them all.
 */
package cn.com.selberel.solar.pro.mapper;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository("smsMapper")
public interface SmsMapper {
    public boolean add(String phone);
    public boolean del(String phone);
    public List<String> getPhones();
}
