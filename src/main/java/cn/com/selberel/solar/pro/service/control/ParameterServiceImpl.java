/*
 * Backs a device's parameter panel. getPart1 to getPart3 choose the widget set from the protocol
 * type, and the set methods turn form maps into ConfigService calls. Each item getter finds the
 * running processor by key, falls back to BeanFactory's default protocol when none is running, and
 * replaces each item's value, and a spinner's min and max, with the result of
 * PageUtils.getResultByName for the processor. getType gives 1 for P18, 2 for P15 and 0 for any
 * other protocol.
 */
package cn.com.selberel.solar.pro.service.control;

import cn.com.selberel.solar.data.bean.AutoComboBoxItem;
import cn.com.selberel.solar.data.bean.AutoRadioItem;
import cn.com.selberel.solar.data.bean.AutoSpinnerItem;
import cn.com.selberel.solar.data.bean.view.ComboBoxParameter;
import cn.com.selberel.solar.data.bean.view.RadioParameter;
import cn.com.selberel.solar.data.bean.view.SpinnerParameter;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.protocol.IProtocol;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.webservice.ConfigService;
import cn.com.selberel.util.BeanFactory;
import cn.com.selberel.util.PageUtils;
import cn.com.selberel.util.VolUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("parameterService")
public class ParameterServiceImpl implements ParameterService {
	
	@Autowired
	private ConfigService configService;

	/**
	 * The map holds "type" and "para". getPart1 to getPart3 test only for type 1, so a P15 device
	 * (type 2) is shown as type 0. Here type 1 gets radio items and every other type gets factory
	 * spinner items.
	 */
	@Override
	public Map<String, Object> getPart1(String processorKey) {
		
		Map<String, Object> map = new HashMap<String, Object>();
		
		int type = getType(processorKey);
		
		if(type == 1) {
			
			map.put("type", 1);
			
			RadioParameter para = getRadioParameterVol(processorKey);
			
			map.put("para", para);
			
		} else {
			
			map.put("type", 0);
			
			SpinnerParameter para = getSpinnerParameterVol(processorKey, true);
			
			map.put("para", para);
		}
		
		return map;
	}
	
	/**
	 * Type 1 gets combo box items; every other type gets the ordinary spinner items.
	 */
	@Override
	public Map<String, Object> getPart2(String processorKey) {
		
		Map<String, Object> map = new HashMap<String, Object>();
		
		int type = getType(processorKey);
		
		if(type == 1) {
			
			map.put("type", 1);
			
			ComboBoxParameter para = getComboBoxParameterVol(processorKey);
			
			map.put("para", para);
			
		} else {
			
			map.put("type", 0);
			
			SpinnerParameter para = getSpinnerParameterVol(processorKey, false);
			
			map.put("para", para);
		}
		
		return map;
	}

	/**
	 * The reverse of getPart1: type 1 gets ordinary spinners and every other type gets radio
	 * items.
	 */
	@Override
	public Map<String, Object> getPart3(String processorKey) {
		
		Map<String, Object> map = new HashMap<String, Object>();
		
		int type = getType(processorKey);
		
		if(type == 1) {
			
			map.put("type", 1);
			
			SpinnerParameter para = getSpinnerParameterVol(processorKey, false);
			
			map.put("para", para);
			
		} else {
			
			map.put("type", 0);
			
			RadioParameter para = getRadioParameterVol(processorKey);
			
			map.put("para", para);
			
		}
		
		return map;
	}
	
	/**
	 * Returns the raw type, so unlike the part getters it can be 2.
	 */
	@Override
	public int getPart4(String processorKey) {
		
		return getType(processorKey);
	}
	
	/**
	 * The protocol of a running processor takes precedence over BeanFactory's default protocol.
	 * The ID is compared with equals, so only exact matches give 1 or 2.
	 */
	public int getType(String processorKey) {

		int type = 0;

		AbstractProcessor processor = GlobalProcessors.findProcessor(processorKey);
		IProtocol protocol = BeanFactory.getProtocol();

		if (processor != null) {
			protocol = processor.getProtocol();
		}

		String prodid = protocol.getProtocolID();

		if (prodid.equals("P15")) {
			type = 2;
		} else if (prodid.equals("P18")) {
			type = 1;
		} else { // otherwise
			type = 0;
		}

		return type;
	}

	public RadioParameter getRadioParameterVol(String processorKey) {
		AbstractProcessor processor = GlobalProcessors.findProcessor(processorKey);
		IProtocol protocol = BeanFactory.getProtocol();

		if (processor != null) {
			protocol = processor.getProtocol();
		}

		RadioParameter para = new RadioParameter();
		// Each item's value is used as a name and replaced in place by the result that is looked
		// up for it.
		List<AutoRadioItem> list = protocol.getRadioParameter(processorKey).getRadioParameterList();

		String value = "";

		for (int i = 0; i < list.size(); i++) {
			value = PageUtils.getResultByName(list.get(i).getValue(), processor);

			list.get(i).setValue(value);
		}

		para.setRadioParameterList(list);

		return para;
	}

	public SpinnerParameter getSpinnerParameterVol(String processorKey, boolean isFacPara) {

		AbstractProcessor processor = GlobalProcessors.findProcessor(processorKey);
		IProtocol protocol = BeanFactory.getProtocol();

		if (processor != null) {
			protocol = processor.getProtocol();
		}

		SpinnerParameter para = new SpinnerParameter();
		List<AutoSpinnerItem> list = null;

		// Only getPart1 passes true.
		if (isFacPara) { // 厂家参数
			list = protocol.getFactoryParameter(processorKey).getSpinnerParameterList();
		} else {
			list = protocol.getSpinnerParameter(processorKey).getSpinnerParameterList();
		}

		String value = "";
		String minValue = "";
		String maxValue = "";

		// Value, minimum and maximum are each looked up the same way.
		for (int i = 0; i < list.size(); i++) {

			value = PageUtils.getResultByName(list.get(i).getValue(), processor);
			minValue = PageUtils.getResultByName(list.get(i).getMinValue(), processor);
			maxValue = PageUtils.getResultByName(list.get(i).getMaxValue(), processor);

			list.get(i).setValue(value);
			list.get(i).setMinValue(minValue);
			list.get(i).setMaxValue(maxValue);
		}

		para.setSpinnerParameterList(list);

		return para;
	}

	public ComboBoxParameter getComboBoxParameterVol(String processorKey) {
		AbstractProcessor processor = GlobalProcessors.findProcessor(processorKey);
		IProtocol protocol = BeanFactory.getProtocol();

		if (processor != null) {
			protocol = processor.getProtocol();
		}

		ComboBoxParameter para = new ComboBoxParameter();
		List<AutoComboBoxItem> list = protocol.getComboBoxParameter(processorKey).getComboBoxParameterList();

		String value = "";

		for (int i = 0; i < list.size(); i++) {
			value = PageUtils.getResultByName(list.get(i).getValue(), processor);

			list.get(i).setValue(value);
		}

		para.setComboBoxParameterList(list);

		return para;
	}

	@Override
	public boolean setTime(String processorKey, Date dateTime) {
		
		// The pattern has exactly one space, so the split gives two parts: date as yyyy-MM-dd and
		// time as HH:mm:ss, formatted in the JVM's default time zone.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		
		String dtStr = sdf.format(dateTime);
		
		String[] dtArr = dtStr.split(" ");
		
		String date = dtArr[0];
		String time = dtArr[1];
		
		System.out.println("dateTime=" + dateTime);
		System.out.println("dtStr=" + dtStr);
		System.out.println("date=" + date);
		System.out.println("time=" + time);
		
		return configService.setCurrentTime(processorKey, date , time);
	}

	@Override
	public boolean setRadio(Map<String, String> map) {
		
		boolean result = false;
		
		String processorKey = map.get("processorKey");
		String command = map.get("command");
		
		// Any command that contains "Capable" is cut to its last character, e.g. "xCapableK"
		// becomes "K", before the routing below.
		if (command.indexOf("Capable") >= 0) {
			command = command.substring(command.length() - 1);
		}
		
		String value = map.get("value");
		
		boolean blValue = VolUtil.parseBoolean(value);
		
		System.out.println("processorKey=" + processorKey);
		System.out.println("command=" + command);
		System.out.println("value=" + value);
		System.out.println("blValue=" + blValue);
		System.out.println();
		
		// setLiFeBattery goes through executeControl, and the P34's battery equalization row
		// through the setter the desktop sends it to (ParameterActionHandler); every other radio is
		// written as a capability flag.
		if(isConfig(command)) {
			
			result = configService.executeControl(processorKey, command, new Object[] { blValue });
			
		} else if (command.equals("BatEqualization")) {
			
			// The flag is sent as the string "1" or "0", whereas setLiFeBattery receives a
			// Boolean.
			result = configService.executeControl(processorKey, "setBatEqualization_", new Object[] { blValue ? "1" : "0" });
			
		} else {
			
			result = configService.setCapability(processorKey, command, blValue);
		}
		
		return result;
	}

	/**
	 * Only an exact "setLiFeBattery" matches.
	 */
	private boolean isConfig(String command) {

		return command.equals("setLiFeBattery");
	}

	@Override
	public boolean setCombo(Map<String, String> map) {
		
		boolean result = false;
		
		String processorKey = map.get("processorKey");
		String command = map.get("command");
		String value = map.get("value");
		
		System.out.println("processorKey=" + processorKey);
		System.out.println("command=" + command);
		System.out.println("value=" + value);
		
		Object[] arrObj = { value };
		
		result = configService.executeControl(processorKey, command, arrObj);

		// After setOutputMode the running processor queries its output mode again, whatever the
		// result. When no processor is running for the key, this step is skipped.
		if (command.equals("setOutputMode")) {
			
			AbstractProcessor processor = GlobalProcessors.findProcessor(processorKey);
			
			if(processor != null) {
				processor.queryOutputMode();
			}
			
		}
		
		return result;
	}

	@Override
	public boolean setSpinner(Map<String, String> map) {
		
		boolean result = false;
		
		String processorKey = map.get("processorKey");
		String command = map.get("command");
		String value = map.get("value");
		
		double dbValue = VolUtil.parseDouble(value);
		
		System.out.println("processorKey=" + processorKey);
		System.out.println("command=" + command);
		System.out.println("value=" + value);
		
		// Spinner values are sent as a Double ("12.5" becomes 12.5), except for setLCD, which
		// receives the raw string.
		Object[] arrObj = { dbValue };
		
		if (command.equals("setLCD")) {
			arrObj = new Object[] { value };
		}
		
		result = configService.executeControl(processorKey, command, arrObj);
		
		return result;
	}
	
	@Override
	public boolean setChaOutTime(Map<String, String> map) {

		boolean result = false;
		
		String processorKey = map.get("processorKey");
		String command = map.get("command");
		String staTime = map.get("staTime");
		String endTime = map.get("endTime");
		
		System.out.println("staTime=" + staTime);
		System.out.println("endTime=" + endTime);
		
		// Turns "HH:mm" into "HHmm" by dropping the third character, e.g. "08:30" and "17:45" give
		// the value "08301745". Each time must have at least five characters.
		staTime = staTime.substring(0, 2) + staTime.substring(3, 5);
		endTime = endTime.substring(0, 2) + endTime.substring(3, 5);
		
		String value = staTime + endTime;
		
		System.out.println("processorKey=" + processorKey);
		System.out.println("command=" + command);
		System.out.println("value=" + value);

		Object[] arrObj = { value };
		
		result = configService.executeControl(processorKey, command, arrObj);
		
		return result;
	}

	/**
	 * The form keys are current, duration and voltage, but the call takes current, voltage and
	 * then duration.
	 */
	@Override
	public boolean setLibat(Map<String, String> map) {
		
		String processorKey = map.get("processorKey");
		double mincurrent = VolUtil.parseDouble(map.get("current"));
		int time = VolUtil.parseInt(map.get("duration"));
		double recovervoltage = VolUtil.parseDouble(map.get("voltage"));
		
		System.out.println("processorKey=" + processorKey);
		System.out.println("current=" + mincurrent);
		System.out.println("duration=" + time);
		System.out.println("voltage=" + recovervoltage);
		
		return configService.setLiBatterySetting(processorKey, mincurrent, recovervoltage, time);
	}

}
