/*
 * Contract for reading and setting the language value as a string.
 */
package cn.com.selberel.solar.pro.service;

public interface LanguageService {
    public String getLanguage();
    public boolean setLanguage(String value);
}
