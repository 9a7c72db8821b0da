/*
 * Reads and writes a device's work-mode plan through the injected ModelPlanBean. getModel gets the
 * device's protocol and config data from BeanFactory, has the plan parse that config (with a
 * separate parser for P17 protocols), and copies the plan's fields onto the injected Model.
 * setModel parses the form map into the same plan and passes it to ConfigService.setModelChange.
 * Both methods are synchronized because they share the plan and model fields; the lock is on this
 * service instance.
 */
package cn.com.selberel.solar.pro.service.control;

import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.data.bean.ModelPlanBean;
import cn.com.selberel.solar.pro.model.Model;
import cn.com.selberel.solar.protocol.IProtocol;
import cn.com.selberel.solar.protocol.P17;
import cn.com.selberel.solar.webservice.ConfigService;
import cn.com.selberel.util.BeanFactory;
import cn.com.selberel.util.VolUtil;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("modelService")
public class ModelServiceImpl implements ModelService {

	@Autowired
	private ModelPlanBean plan;
	
	@Autowired
	private ConfigService configService;
	
	@Autowired
	private Model model;
	
	/**
	 * The returned Model is the shared field, so a later call overwrites values that an earlier
	 * caller still holds.
	 */
	@Override
	public synchronized Model getModel(String processorKey) {
		
		IProtocol protocol = BeanFactory.getProtocol(processorKey);
		ConfigData configData = BeanFactory.getConfigData(processorKey);
		
		// The check is instanceof, so subclasses of P17 also use the P17 parser.
		if(protocol instanceof P17) {
			plan.readFromConfigDataP17(configData);
		} else {
			plan.readFromConfigData(configData);
		}
		
		model.setModelType(plan.getModelType());
		model.setRuleIndex(plan.getRuleIndex());
		model.setPlanIndex(plan.getPlanIndex());
		model.setCheck_charge(plan.getCheck_charge());
		model.setCheck_acCharge(plan.getCheck_acCharge());
		model.setCheck_pvFeedGrid(plan.getCheck_pvFeedGrid());
		model.setCheck_batDisPvOn(plan.getCheck_batDisPvOn());
		model.setCheck_batDisPvLoss(plan.getCheck_batDisPvLoss());
		model.setCheck_batFeedPvOn(plan.getCheck_batFeedPvOn());
		model.setCheck_batFeedPvLoss(plan.getCheck_batFeedPvLoss());
		
		model.setCheck_acChargeLimit(plan.getCheck_acChargeLimit());
		model.setAcChargeLimitVol(plan.getAcChargeLimitVol());
		model.setMinAcChargeLimitVol(plan.getMinAcChargeLimitVol());
		model.setMaxAcChargeLimitVol(plan.getMaxAcChargeLimitVol());
		
		model.setAcChargingStartTime(plan.getAcChargingStartTime());
		model.setAcChargingEndTime(plan.getAcChargingEndTime());
		model.setAcChargingStartTime2(plan.getAcChargingStartTime2());
		model.setAcChargingEndTime2(plan.getAcChargingEndTime2());
		model.setAcOutputStartTime(plan.getAcOutputStartTime());
		model.setAcOutputEndTime(plan.getAcOutputEndTime());
		model.setNominalVIndex(plan.getNominalVIndex());
		model.setNominalFIndex(plan.getNominalFIndex());
		model.setVoltageArr(plan.getVoltageArr());
		model.setRuleArr(plan.getRuleArr());
		model.setChargeTime2(plan.isChargeTime2());
		
		return model;
	}

	/**
	 * Every value is read from the form map by its field name, and processorKey is also taken from
	 * the map. Time strings and modelType are passed on unparsed.
	 */
	@Override
	public synchronized boolean setModel(Map<String, String> map) {
		
		String processorKey = map.get("processorKey");
		String modelType = map.get("modelType");
		int ruleIndex = VolUtil.parseInt(map.get("ruleIndex"));
		int planIndex = VolUtil.parseInt(map.get("planIndex"));
		int check_charge = VolUtil.parseInt(map.get("check_charge"));
		int check_acCharge = VolUtil.parseInt(map.get("check_acCharge"));
		int check_pvFeedGrid = VolUtil.parseInt(map.get("check_pvFeedGrid"));
		int check_batDisPvOn = VolUtil.parseInt(map.get("check_batDisPvOn"));
		int check_batDisPvLoss = VolUtil.parseInt(map.get("check_batDisPvLoss"));
		int check_batFeedPvOn = VolUtil.parseInt(map.get("check_batFeedPvOn"));
		int check_batFeedPvLoss = VolUtil.parseInt(map.get("check_batFeedPvLoss"));
		int check_acChargeLimit = VolUtil.parseInt(map.get("check_acChargeLimit"));
		double acChargeLimitVol = VolUtil.parseDouble(map.get("acChargeLimitVol"));// 充电终止电压
		String acChargingStartTime = map.get("acChargingStartTime");
		String acChargingEndTime = map.get("acChargingEndTime");
		String acChargingStartTime2 = map.get("acChargingStartTime2");
		String acChargingEndTime2 = map.get("acChargingEndTime2");
		String acOutputStartTime = map.get("acOutputStartTime");
		String acOutputEndTime = map.get("acOutputEndTime");
		int nominalVIndex = VolUtil.parseInt(map.get("nominalVIndex"));
		int nominalFIndex = VolUtil.parseInt(map.get("nominalFIndex"));

		// Only the fields that the form carries are set. The min and max limit voltages, the
		// voltage and rule arrays, and the second-charge-time flag keep whatever the plan last
		// held.
		plan.setModelType(modelType);
		plan.setRuleIndex(ruleIndex);
		plan.setPlanIndex(planIndex);
		plan.setCheck_charge(check_charge);
		plan.setCheck_acCharge(check_acCharge);
		plan.setCheck_pvFeedGrid(check_pvFeedGrid);
		
		plan.setCheck_batDisPvOn(check_batDisPvOn);
		plan.setCheck_batDisPvLoss(check_batDisPvLoss);
		
		plan.setCheck_batFeedPvOn(check_batFeedPvOn);
		plan.setCheck_batFeedPvLoss(check_batFeedPvLoss);
		
		plan.setCheck_acChargeLimit(check_acChargeLimit);
		plan.setAcChargeLimitVol(acChargeLimitVol);
		
		plan.setAcChargingStartTime(acChargingStartTime);
		plan.setAcChargingEndTime(acChargingEndTime);
		plan.setAcChargingStartTime2(acChargingStartTime2);
		plan.setAcChargingEndTime2(acChargingEndTime2);
		plan.setAcOutputStartTime(acOutputStartTime);
		plan.setAcOutputEndTime(acOutputEndTime);
		plan.setNominalVIndex(nominalVIndex);
		plan.setNominalFIndex(nominalFIndex);
		
		// The plan keeps these form values until the next getModel parses the device config again.
		return configService.setModelChange(processorKey, plan);
	}

}
