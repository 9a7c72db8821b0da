/*
 * Reads and writes the language setting through LanguageService. Reading accepts any HTTP method.
 * Writing is limited to POST, so Spring rejects a GET to setLanguage as method not allowed.
 */
package cn.com.selberel.solar.pro.controller;

import cn.com.selberel.solar.pro.service.LanguageService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class LanguageController {

	private @Autowired LanguageService languageService;

	/**
	 * 获取语言信息
	 * @return 语言信息
	 */
	@ResponseBody
	@RequestMapping(value = "getLanguage")
	public String getLanguage() {
		return languageService.getLanguage();
	}

	/**
	 * 设置语言信息
	 * @param language 语言信息
	 * @return true成功
	 */
	@ResponseBody
	@RequestMapping(value = "setLanguage", method = RequestMethod.POST)
	public boolean setLanguage(String language) {
		// The language value is the request parameter of that name, or null if it is absent, and
		// is passed on unchecked.
		return languageService.setLanguage(language);
	}
}
