/*
 * Holds a map from string keys to lists of AutoRadioItem. The stored reference is returned as
 * given and is null until the setter runs.
 */
package cn.com.selberel.solar.data.bean;

import java.util.List;
import java.util.Map;

public class RadioMapParameter {
	
	private Map<String,List<AutoRadioItem>> radioMapParameter;

	public Map<String,List<AutoRadioItem>> getRadioMapParameter() {
		return radioMapParameter;
	}

	public void setRadioMapParameter(Map<String,List<AutoRadioItem>> radioMapParameter) {
		this.radioMapParameter = radioMapParameter;
	}
	
}
