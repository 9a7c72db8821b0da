/*
 * Reads and writes the interface language as the "language" entry of the config mapper, with no
 * checks or defaults on either side.
 */
package cn.com.selberel.solar.pro.service;

import cn.com.selberel.solar.pro.mapper.ConfigMapper;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("languageService")
public class LanguageServiceImpl implements LanguageService{

    /**
     * Both methods go through this mapper with the same "language" key.
     */
    @Autowired
    private ConfigMapper configMapper;

    @Override
    public String getLanguage() {
        return configMapper.getValue("language");
    }

    /**
     * The result of the mapper's setValue is passed back as it is.
     */
    @Override
    public boolean setLanguage(String value) {
        return configMapper.setValue("language",value);
    }
}
