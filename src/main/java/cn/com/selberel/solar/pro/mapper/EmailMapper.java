/*
 * Spring repository interface over stored email address strings: add one, delete one (each
 * returning a boolean), or list them all.
 */
package cn.com.selberel.solar.pro.mapper;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository("emailMapper")
public interface EmailMapper {
    public boolean add(String email);
    public boolean del(String email);
    public List<String> getEmails();
}
