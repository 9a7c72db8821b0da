/*
 * Turns settings chosen in Swing controls into calls to the current processor's executeControl,
 * and each entry point returns whether the command went through. Spinner settings go through
 * executeCommand. It first checks the relation rules from the processor's protocol with isRegular
 * and shows a rule message and stops when one fails. After a successful send it narrows the
 * minimum or maximum of related spinners, using the bound that getValueFromMainControl works out.
 * Combo box labels and radio button selections are mapped by fixed string comparisons to command
 * names and argument arrays. Spinners registered by name through setSpinner are kept in static
 * maps, which pollExecuteCommand reads to send several settings in order, stopping at the first
 * failure.
 */
package cn.com.selberel.solar.handler;

import cn.com.selberel.solar.data.bean.CommandParameter;
import cn.com.selberel.solar.data.bean.CommandParameterMap;
import cn.com.selberel.solar.data.bean.ControlRelation;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.util.Count;
import cn.com.selberel.solar.util.JudgeUtil;
import cn.com.selberel.solar.util.VolUtil;
import cn.com.selberel.solar.view.component.AARadioButton;
import cn.com.selberel.solar.view.component.DisplayMessage;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * Holds only static members, so the registered spinners, their recorded values and the rule
 * message table are shared across the whole program rather than held per window or per caller.
 */
public class ParameterActionHandler {

	/**
	 * Registered spinners by control name, filled by setSpinner and read by pollExecuteCommand.
	 * Both must use the same key string, since lookup is an exact HashMap match and a missing name
	 * yields null.
	 */
	private static Map<String, JSpinner> spinner = new HashMap<String, JSpinner>();

	/**
	 * Value of each spinner as a double, taken once when setSpinner registers it. Later edits to
	 * the spinner do not update this entry; only another setSpinner call for the same name does.
	 */
	private static Map<String, Double> spinnerValue = new HashMap<String, Double>();

	/**
	 * Message keys shown when isRegular rejects a setting, keyed by the same command-plus-index
	 * string that executeCommand receives, such as setGOLV+0. When a key lists two messages, the
	 * counter that isRegular advances for each matching relation picks which one is shown. The
	 * order of the messages must therefore follow the order of the relation entries for that key.
	 * A name that isRegular rejects but that has no entry here gives a null array, and
	 * executeCommand catches the failed lookup.
	 */
	private static Map<String, String[]> displayRuleMap = new HashMap<String, String[]>();

	static {
		// 充电电压与电池浮充电压：setMCHGV+0
		displayRuleMap.put("setMCHGV+0", new String[] { "message.maxVGreaterThanFloatV" });
		// 充电电压与电池浮充电压（第2组）：setMCHGV+1
		displayRuleMap.put("setMCHGV+1", new String[] { "message.maxVGreaterThanFloatV" });
		// 放电截止电压与 恢复到电池模式电压：setBatDischargeVol+2
		displayRuleMap.put("setBatDischargeVol+2", new String[] { "message.cutoffRecoverRule" });
		// 电网重连过电压：setGVRP+0
		displayRuleMap.put("setGVRP+0", new String[] { "message.overVolReRule" });
		// 电网重连欠电压：setGVRP+1
		displayRuleMap.put("setGVRP+1", new String[] { "message.underVolReRule" });
		// 电网欠电压断开与重连：setGOLV+0
		displayRuleMap.put("setGOLV+0", new String[] { "message.underVolReRule", "message.soUnderVolRule" });
		// 电网过电压断开与重连：setGOHV+0
		displayRuleMap.put("setGOHV+0", new String[] { "message.overVolReRule", "message.soOverVolRule" });
		// 电网欠频率断开与重连：setGOLF+0
		displayRuleMap.put("setGOLF+0", new String[] { "message.underFreReRule", "message.soUnderFreRule" });
		// 电网过频率断开与重连：setGOHF+0
		displayRuleMap.put("setGOHF+0", new String[] { "message.overFreReRule", "message.soOverFreRule" });
		// 重连电网过频
		displayRuleMap.put("setFRP+0", new String[] { "message.overFreReRule" });
		// 重连电网欠频
		displayRuleMap.put("setFRP+1", new String[] { "message.underFreReRule" });
		// 过电压 和慢重连过电压
		displayRuleMap.put("setGSVP+0", new String[] { "message.soOverVolRule" });
		// 欠电压 和慢重连欠电压
		displayRuleMap.put("setGSVP+1", new String[] { "message.soUnderVolRule" });
		// 过频 和慢重连过频
		displayRuleMap.put("setSFP+0", new String[] { "message.soOverFreRule" });
		// 欠频 和慢重连欠频
		displayRuleMap.put("setSFP+1", new String[] { "message.soUnderFreRule" });
	}

	/**
	 * Sends each listed spinner setting in list order and returns the result of the last one
	 * tried. The loop stops at the first false, so later names are never sent: for names A, B and
	 * C where B fails, C is skipped and false is returned. An empty list returns false without
	 * sending anything.
	 */
	public static boolean pollExecuteCommand(List<String> controlNameList) {
		boolean result = false;
		for (String controlName : controlNameList) {
			// The full name, index included, is passed on so that relation rules can match it.
			// A name that was never registered through setSpinner gives a null control here.
			result = executeCommand(controlName, spinner.get(controlName));
			// Breaking here keeps later settings from being sent once one is rejected by a
			// relation rule, has no parameter, or fails in the processor.
			if (!result) {
				break;
			}
		}
		return result;
	}

	/**
	 * 执行参数设置命令，并更新关联控件的取值范围
	 */
	public static boolean executeCommand(String commandAndIndex, JComponent control) {
		// The result stays false unless a command is actually sent and succeeds. A missing
		// processor, a rejected value and a command unknown to the map all report false.
		boolean result = false;
		// Everything below depends on the processor selected in GlobalProcessors at call time.
		// With none selected the method skips all work and returns false.
		AbstractProcessor currentProcessor = GlobalProcessors.getCurrentProcessor();
		// The relation list and command map are read once here and reused by the rule check, the
		// bound update and getValueFromMainControl. Either one is null when there is no processor.
		List<ControlRelation> relaList = currentProcessor != null ? currentProcessor.getProtocol().getRelationList() : null;
		CommandParameterMap map = currentProcessor != null ? currentProcessor.getProtocol().getCommandMap() : null;
		if (currentProcessor != null) {
			// The map lookup uses the name returned by VolUtil.splitCommandName. Relation matching
			// and displayRuleMap use the full string with its index, which tells apart entries
			// such as setMCHGV+0 and setMCHGV+1.
			String command = VolUtil.splitCommandName(commandAndIndex);
			// Protocols without a command map (P34, P90) take the control's own value as the
			// command's single parameter
			if (map == null) {
				// Only a JSpinner gets through: any other control returns false without sending.
				// The spinner's value is sent as its toString text, not as a number. No relation
				// check and no bound update run on this path.
				return control instanceof JSpinner
						&& currentProcessor.executeControl(command, new Object[] { ((JSpinner) control).getValue().toString() });
			}
			// A null parameter means the command has no entry in the protocol's command map. In
			// that case the rule check and the send are skipped and false is returned.
			CommandParameter para = currentProcessor.getProtocol().getCommandMap().getCommandParameter(command);

			// Prints the protocol, its command map and the looked-up parameter to standard out for
			// tracing; the result does not depend on these lines.
			System.out.println("currentProcessor.getProtocol() ==" + currentProcessor.getProtocol());
			System.out.println("currentProcessor.getProtocol().getCommandMap() ==" + currentProcessor.getProtocol().getCommandMap());
			System.out.println("currentProcessor.getProtocol().getCommandMap().getCommandParameter ==" + currentProcessor.getProtocol().getCommandMap().getCommandParameter(command));

			// A fresh counter for each call, so counts left over from earlier settings never pick
			// the message for this one.
			Count count = new Count();// 单独为每个组件设计的计数器
			// Validation, sending and bound updates all sit inside this test.
			if (para != null) {
				// The rule check runs before anything is sent, so a rejected value never reaches
				// the processor and related spinners keep their bounds.
				if (!isRegular(relaList, commandAndIndex, count)) {
					// Null when commandAndIndex has no entry in displayRuleMap.
					String[] messages = displayRuleMap.get(commandAndIndex);
					// Suppose the counter holds the number of matching relations that isRegular
					// visited, including the failing one. Then value minus one indexes the message
					// array: for setGOHV+0 failing at its second relation, value 2 selects
					// message.soOverVolRule.
					int value = count.getCount();
					// A null array, an index out of range or a failure inside showInfoDialog is
					// caught and printed. The method then still returns false below instead of
					// throwing.
					try {
						DisplayMessage.showInfoDialog(messages[value - 1]);
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Returning here sends nothing and leaves the bounds of related spinners
					// unchanged.
					return false;
				}

				System.out.println("command命令=" + command);
				System.out.println("para.getValues()=" + Arrays.toString(para.getValues()));

				// Sends the values held in the parameter object, not the control's own value; the
				// control argument is read only on the map-less path above. Related spinners get
				// new bounds only after this call reports success.
				result = currentProcessor.executeControl(command, para.getValues());
				System.out.println("执行命令的返回值：" + result);
				// A failed send, or a relation list that is null or empty, ends here with the
				// result that executeControl returned.
				if (result && relaList != null && relaList.size() > 0) {
					for (ControlRelation relaObj : relaList) {
						// Each relation whose main key equals this setting, ignoring case, updates
						// one related spinner. Several relations can update several spinners, or
						// the same spinner more than once.
						if (relaObj.getCommandAndIndex().equalsIgnoreCase(commandAndIndex)) {
							// The bound is the tightest value over all relations that point at the
							// same related key with the same type, not only this one. A related
							// spinner with two upper-limit sources therefore gets the smaller of
							// the two.
							double value = getValueFromMainControl(relaList, map, relaObj.getRelacommandAndIndex(), relaObj.getRelationtype());
							// The related control must be a JSpinner backed by a
							// SpinnerNumberModel; any other control makes these casts throw.
							JSpinner s = (JSpinner) relaObj.getRelationControl();
							// The relation type picks which bound of the related spinner moves. A
							// type other than the two constants leaves that spinner untouched.
							if (relaObj.getRelationtype() == ControlRelation.RELATION_MIN) {
								SpinnerNumberModel model = (SpinnerNumberModel) ((JSpinner) relaObj.getRelationControl()).getModel();
								// Rounds half up to one decimal place, starting from the exact
								// binary value of the double: 53.25 gives 53.3 and 56.44 gives
								// 56.4.
								BigDecimal bd = new BigDecimal(value).setScale(1, BigDecimal.ROUND_HALF_UP);
								// The lower bound is first converted to the number type the
								// model's value uses, through asModelNumber.
								model.setMinimum(asModelNumber(model, bd));
								System.out.println("被影响的值" + VolUtil.parseDouble(model.getValue().toString()));
								// Changing the minimum of a SpinnerNumberModel does not move its
								// current value. This step pulls a value below the new lower bound
								// up to it. The comparison and the new value use the rounded
								// bound bd.
								if (VolUtil.parseDouble(model.getValue().toString()) < bd.doubleValue()) {
									System.out.println("原先值小于输入值");
									model.setValue(asModelNumber(model, bd));

								}
							} else if (relaObj.getRelationtype() == ControlRelation.RELATION_MAX) {
								// Upper-limit counterpart of the branch above: the maximum becomes
								// the rounded bound and a current value above it is pulled down to
								// it. With a bound of 56.44, rounded to 56.4, and a spinner at
								// 58.0, the spinner ends at 56.4.
								SpinnerNumberModel model = (SpinnerNumberModel) ((JSpinner) relaObj.getRelationControl()).getModel();
								System.out.println("model===" + model);
								System.out.println("relaObj.getRelationtype():" + relaObj.getRelationtype() + "--ControlRelation.RELATION_MAX--" + ControlRelation.RELATION_MAX);
								System.out.println("" + relaObj.getRelationtype() + "relaObj.getRelationtype()等于关系的最大值");
								BigDecimal bd = new BigDecimal(value).setScale(1, BigDecimal.ROUND_HALF_UP);
								model.setMaximum(asModelNumber(model, bd));
								// setMaximum leaves the current value where it was, so this
								// comparison alone keeps the shown value inside the narrowed
								// range. It compares the value's text, parsed by
								// VolUtil.parseDouble, with the rounded bound.
								if (VolUtil.parseDouble(model.getValue().toString()) > bd.doubleValue()) {
									System.out.println("原先值大于输入值");
									model.setValue(asModelNumber(model, bd));
								}

							}
						}
					}
				}
			}
		}
		// True only when the command was sent and executeControl reported success; the bound
		// updates do not change it.
		return result;
	}

	/**
	 * The bound in the number type of the spinner's value: SpinnerNumberModel compares bounds
	 * with the stepped value, and a BigDecimal bound on a Double model throws there.
	 */
	public static Comparable asModelNumber(SpinnerNumberModel model, BigDecimal bd) {
		// A Double model gets a Double bound: the rounded 53.3 becomes the Double nearest 53.3,
		// which can be compared with the model's own Double values.
		if (model.getValue() instanceof Double) {
			return Double.valueOf(bd.doubleValue());
		}
		// A Float model likewise gets a Float made from the rounded value.
		if (model.getValue() instanceof Float) {
			return Float.valueOf(bd.floatValue());
		}
		// Any other value type receives the rounded BigDecimal unchanged.
		return bd;
	}

	// 对主控制器关系的判断
	public static boolean isRegular(List<ControlRelation> relaList, String commandAndIndex, Count count) {
		// Starts as passing, so a key with no matching relation, or an empty list, is accepted.
		// Relations are matched here by exact, case-sensitive equality, while the bound update in
		// executeCommand matches them ignoring case.
		boolean isRegular = true;// 控制器关系的值是否满足主控制器关系
		double mainValue = 0;// 主控件的值
		double relaValue = 0;// 被影响控件的值
		// Walks the relations in list order. The counter advances once for each matching entry
		// before its values are compared, so after a break it reflects the position of the entry
		// that ended the check.
		for (ControlRelation controlRelation : relaList) {
			String commandAndIndexOfRelation = controlRelation.getCommandAndIndex();
			if (commandAndIndex.equals(commandAndIndexOfRelation)) {
				count.addCount(1);
				// 另获取主控件的值和被影响的控件的值
				mainValue = controlRelation.getMainValue();
				relaValue = controlRelation.getRelaValue();
				System.out.println("mainValue=" + mainValue);
				System.out.println("relaValue=" + relaValue);
				// A zero on either side counts as not set, so no comparison is made for that
				// entry.
				if (mainValue != 0 && relaValue != 0) {
					// For a lower-limit relation the main value must not exceed the related value.
					// Main 56.0 with related 54.0 fails; equal values pass.
					if (controlRelation.getRelationtype() == ControlRelation.RELATION_MIN) {
						if (mainValue > relaValue) {
							isRegular = false;
						}
					} else if (controlRelation.getRelationtype() == ControlRelation.RELATION_MAX) {
						// For an upper-limit relation the main value must not fall below the
						// related value. Main 54.0 with related 56.0 fails; equal values pass.
						if (mainValue < relaValue) {
							isRegular = false;
						}

					}
					// 如果不满足主控制器关系那么跳出for循环
					if (isRegular == false) {
						// The first failing relation ends the loop, so the counter is not advanced
						// past it and the message for that entry is shown.
						break;
					}
				} else {
					// 其中一个值为0时不进行比较
					isRegular = true;
					// This break also ends the check as passing, so later relations for the same
					// key are not compared once a zero is met.
					break;
				}
			}
		}
		return isRegular;
	}

	/**
	 * Sends one command with three arguments: an enable flag taken from the radio pair, then the
	 * two spinner values. With no current processor nothing is sent and false is returned.
	 */
	public static boolean executeCommand(AARadioButton radioA, AARadioButton radioB, JSpinner spinnerA, JSpinner spinnerB, String executefunc) {
		boolean result = false;
		AbstractProcessor currentProcessor = GlobalProcessors.getCurrentProcessor();
		if (currentProcessor != null) {
			// Defaults to 0, so a pair with neither button selected sends the disabled flag.
			// radioA is tested first and wins if both report selected.
			int isEnabled = 0;
			if (radioA.isSelected()) {
				isEnabled = 1;
			} else if (radioB.isSelected()) {
				isEnabled = 0;
			}
			// Both spinner values are read as text and converted with VolUtil.parseDouble before
			// sending.
			String valueA = spinnerA.getValue().toString();
			String valueB = spinnerB.getValue().toString();
			// The argument order is fixed: the flag, then spinnerA's value, then spinnerB's value.
			result = currentProcessor.executeControl(executefunc, new Object[] { isEnabled, VolUtil.parseDouble(valueA), VolUtil.parseDouble(valueB) });
		}
		return result;
	}

	/**
	 * Works out the bound for one related control. Each relation with that related key (ignoring
	 * case) and that type supplies a value from its main setting's parameter, via getDoubleValue
	 * with the relation's main control. Upper-limit types keep the smallest value and lower-limit
	 * types keep the largest: upper limits of 57.6 and 56.4 give 56.4.
	 */
	public static double getValueFromMainControl(List<ControlRelation> relaList, CommandParameterMap map, String relaCommandIndex, int relaType) {
		// Returned as 0 when no relation matches or when none of their commands has a parameter in
		// map.
		double dbvalue = 0;
		boolean bfirsttime = true;
		// Scans the whole list. Relations for other related keys, or of the other type, are
		// skipped.
		for (ControlRelation relaObj : relaList) {
			// When called from executeCommand, the relation that triggered the update matches
			// itself here, so at least one candidate exists.
			if (relaObj.getRelacommandAndIndex().equalsIgnoreCase(relaCommandIndex) && relaObj.getRelationtype() == relaType) {
				String command = VolUtil.splitCommandName(relaObj.getCommandAndIndex());
				// map must be non-null. executeCommand reaches this call only after it has already
				// returned for a null map.
				CommandParameter para = map.getCommandParameter(command);
				if (para != null) {
					// The value comes from the main setting's stored parameter, picked out by the
					// relation's main control; the related spinner's own value plays no part.
					double dbtemp = para.getDoubleValue(relaObj.getMainControl());
					// The first value seeds the result rather than the initial 0. Otherwise
					// Math.min would keep 0 for upper limits whenever every candidate is positive.
					if (bfirsttime) {
						dbvalue = dbtemp;
						bfirsttime = false;
					} else {
						// A type other than the two constants keeps only the first value found.
						if (relaType == ControlRelation.RELATION_MAX) {
							dbvalue = Math.min(dbvalue, dbtemp);
						} else if (relaType == ControlRelation.RELATION_MIN) {
							dbvalue = Math.max(dbvalue, dbtemp);
						}
					}
				}
			}
		}
		return dbvalue;
	}

	/**
	 * Handles only the name commandGrouping; any other name returns true without sending. The
	 * first JudgeUtil model check that holds picks the command family. Within that family the
	 * selected radio buttons choose the letters or flags sent.
	 */
	public static boolean executeCommandRadioBuffer(String name, AARadioButton valueLabel1, AARadioButton valueLabel2, AARadioButton valueLabel3, AARadioButton valueLabel4, AbstractProcessor currentProcessor) {
		// Starts true so that the guarded setPRF sequence below runs its first send. This also
		// makes names that match nothing report success.
		boolean result = true;
		try {
			if (name.equals("commandGrouping")) {
				// This family sends one FG command for the first selected button, checked in order
				// 1 to 4, with letter G, I, J or K and the string 1. If none is selected nothing
				// is sent and true is returned.
				if (JudgeUtil.isP18VIV()) {
					if (valueLabel1.isSelected()) {
						result = currentProcessor.executeControl("FG", new Object[] { "G", "1" });
					} else if (valueLabel2.isSelected()) {
						result = currentProcessor.executeControl("FG", new Object[] { "I", "1" });
					} else if (valueLabel3.isSelected()) {
						result = currentProcessor.executeControl("FG", new Object[] { "J", "1" });
					} else if (valueLabel4.isSelected()) {
						result = currentProcessor.executeControl("FG", new Object[] { "K", "1" });
					}
				} else if (JudgeUtil.isWpLv15K() || JudgeUtil.isWp50K() || JudgeUtil.isEG4_200()) {
					// Each send runs only if the previous one succeeded, so a failure skips the
					// rest and is returned. Because result is true on entry, the first send always
					// runs.
					if (result) {
						if (valueLabel1.isSelected()) {
							result = currentProcessor.executeControl("setPRF", new Object[] { "G", true });
						} else {
							result = currentProcessor.executeControl("setPRF", new Object[] { "G", false });
						}
					}
					if (result) {
						// A 200 ms pause separates consecutive sends, 600 ms of pauses when all
						// four run. The pause blocks the calling thread, and an interruption lands
						// in the catch below as false.
						Thread.sleep(200);
						if (valueLabel2.isSelected()) {
							result = currentProcessor.executeControl("setPRF", new Object[] { "H", true });
						} else {
							result = currentProcessor.executeControl("setPRF", new Object[] { "H", false });
						}
					}
					if (result) {
						Thread.sleep(200);
						if (valueLabel3.isSelected()) {
							result = currentProcessor.executeControl("setPRF", new Object[] { "E", true });
						} else {
							result = currentProcessor.executeControl("setPRF", new Object[] { "E", false });
						}
					}
					if (result) {
						Thread.sleep(200);
						if (valueLabel4.isSelected()) {
							result = currentProcessor.executeControl("setPRF", new Object[] { "D", true });
						} else {
							result = currentProcessor.executeControl("setPRF", new Object[] { "D", false });
						}
					}
				} else if (JudgeUtil.isInfiniSolar_WP_ELITE_TWIN_V2()) {
					// This family sends setCapability with letter c, d, a or b set to true for the
					// first selected button only; no command is sent for the other buttons.
					if (valueLabel1.isSelected()) {
						result = currentProcessor.executeControl("setCapability", new Object[] { "c", true });
					} else if (valueLabel2.isSelected()) {
						result = currentProcessor.executeControl("setCapability", new Object[] { "d", true });
					} else if (valueLabel3.isSelected()) {
						result = currentProcessor.executeControl("setCapability", new Object[] { "a", true });
					} else if (valueLabel4.isSelected()) {
						result = currentProcessor.executeControl("setCapability", new Object[] { "b", true });
					}
				} else {
					if (valueLabel1.isSelected()) {
						result = currentProcessor.executeControl("ED", new Object[] { "K", "1" });
					} else if (valueLabel2.isSelected()) {
						result = currentProcessor.executeControl("ED", new Object[] { "J", "1" });
					} else if (valueLabel3.isSelected()) {
						result = currentProcessor.executeControl("ED", new Object[] { "H", "1" });
					} else if (valueLabel4.isSelected()) {
						result = currentProcessor.executeControl("ED", new Object[] { "I", "1" });
					}
				}
			}
		} catch (Exception e) {
			// Any exception, including an interrupted pause, reports false instead of propagating.
			result = false;
		}
		return result;
	}

	/**
	 * Maps a combo box's name and its selected label to one command call. Labels are compared with
	 * exact, case-sensitive equals, so a label not listed for its name, or a name not listed at
	 * all, sends nothing and returns false. The processor is passed in rather than taken from
	 * GlobalProcessors, so it must be non-null.
	 */
	public static boolean executeCommandCombox(String name, String value, JComponent control, AbstractProcessor currentProcessor) {
		boolean result = false;
		// Parallel-aware commands send the processor's getParallKey() value first and the label's
		// code second; Solar and Utility, for instance, sends the key and 1.
		if (name.equals("setPCP")) {
			if (value.equals("Solar first")) {
				result = currentProcessor.executeControl("setPCP", new Object[] { currentProcessor.getParallKey(), 0 });
			} else if (value.equals("Solar and Utility")) {
				result = currentProcessor.executeControl("setPCP", new Object[] { currentProcessor.getParallKey(), 1 });
			} else if (value.equals("Solar only")) {
				result = currentProcessor.executeControl("setPCP", new Object[] { currentProcessor.getParallKey(), 2 });
			}
		} else if (name.equals("setPOP")) {
			if (value.equals("Solar-Utility-Battery")) {
				result = currentProcessor.executeControl("setPOP", new Object[] { 0 });
			} else if (value.equals("Solar-Battery-Utility")) {
				result = currentProcessor.executeControl("setPOP", new Object[] { 1 });
			}
		} else if (name.equals("setPGR")) { // select Appliance(0) or UPS(1)
			if (value.equals("Appliance")) {
				result = currentProcessor.executeControl("setPGR", new Object[] { 0 });
			} else if (value.equals("UPS")) {
				result = currentProcessor.executeControl("setPGR", new Object[] { 1 });
			}
		} else if (name.equals("setPBT")) {
			// Battery type codes come from one of several tables chosen by JudgeUtil. Low-voltage
			// models get four-digit strings from 0000, other models passing the battery-type check
			// get four-digit strings from 1000, and all remaining models get ints.
			if (JudgeUtil.isBatteryType()) {
				if (JudgeUtil.isLowVoltageBattery()) {
					// Ten labels map to 0000 through 0009 in the order listed.
					if (value.equals("USE")) {
						result = currentProcessor.executeControl("setPBT", new Object[] { "0000" });
					} else if (value.equals("PYL")) {
						result = currentProcessor.executeControl("setPBT", new Object[] { "0001" });
					} else if (value.equals("SH")) {
						result = currentProcessor.executeControl("setPBT", new Object[] { "0002" });
					} else if (value.equals("WEC")) {
						result = currentProcessor.executeControl("setPBT", new Object[] { "0003" });
					} else if (value.equals("SOL")) {
						result = currentProcessor.executeControl("setPBT", new Object[] { "0004" });
					} else if (value.equals("BAK")) {
						result = currentProcessor.executeControl("setPBT", new Object[] { "0005" });
					} else if (value.equals("LIB")) {
						result = currentProcessor.executeControl("setPBT", new Object[] { "0006" });
					} else if (value.equals("LIC")) {
						result = currentProcessor.executeControl("setPBT", new Object[] { "0007" });
					} else if (value.equals("VSC")) {
						result = currentProcessor.executeControl("setPBT", new Object[] { "0008" });
					} else if (value.equals("BYD")) {
						result = currentProcessor.executeControl("setPBT", new Object[] { "0009" });
					}
				} else {
					// These three model checks use a longer table than the one below. Its codes
					// run from 1000 to 1011 without 1006, and one DCDC label maps to 1008 here but
					// to 1006 in the shorter table.
					if (JudgeUtil.isInfiniSolar_HB10K() || JudgeUtil.isWp50K() || JudgeUtil.isEG4_200()) {
						if (value.equals("USE")) {
							result = currentProcessor.executeControl("setPBT", new Object[] { "1000" });
						} else if (value.equals("LIB")) {
							result = currentProcessor.executeControl("setPBT", new Object[] { "1001" });
						} else if (value.equals("PYL")) {
							result = currentProcessor.executeControl("setPBT", new Object[] { "1002" });
						} else if (value.equals("PYC")) {
							result = currentProcessor.executeControl("setPBT", new Object[] { "1003" });
						} else if (value.equals("REPT")) {
							result = currentProcessor.executeControl("setPBT", new Object[] { "1004" });
						} else if (value.equals("GSL")) {
							result = currentProcessor.executeControl("setPBT", new Object[] { "1005" });
						} else if (value.equals("DCDC-LIB")) {
							result = currentProcessor.executeControl("setPBT", new Object[] { "1007" });
						} else if (value.equals("DCDC-PYL")) {
							result = currentProcessor.executeControl("setPBT", new Object[] { "1008" });
						} else if (value.equals("MOT")) {
							result = currentProcessor.executeControl("setPBT", new Object[] { "1009" });
						} else if (value.equals("DEYE")) {
							result = currentProcessor.executeControl("setPBT", new Object[] { "1010" });
						} else if (value.equals("PTSC")) {
							result = currentProcessor.executeControl("setPBT", new Object[] { "1011" });
						}
					} else {
						// Shorter table for the remaining models that pass the battery-type check,
						// with codes 1000 to 1007.
						if (value.equals("USE")) {
							result = currentProcessor.executeControl("setPBT", new Object[] { "1000" });
						} else if (value.equals("LIB")) {
							result = currentProcessor.executeControl("setPBT", new Object[] { "1001" });
						} else if (value.equals("PYL")) {
							result = currentProcessor.executeControl("setPBT", new Object[] { "1002" });
						} else if (value.equals("PYC")) {
							result = currentProcessor.executeControl("setPBT", new Object[] { "1003" });
						} else if (value.equals("REPT")) {
							result = currentProcessor.executeControl("setPBT", new Object[] { "1004" });
						} else if (value.equals("GSL")) {
							result = currentProcessor.executeControl("setPBT", new Object[] { "1005" });
						} else if (value.equals("DCDC-PYL")) {
							result = currentProcessor.executeControl("setPBT", new Object[] { "1006" });
						} else if (value.equals("DCDC-LIB")) {
							result = currentProcessor.executeControl("setPBT", new Object[] { "1007" });
						}
					}
				}
			} else {
				// Int codes for models that fail the battery-type check. The codes have gaps, so 4
				// and 7 are never sent from this table.
				if (value.equals("AGM")) {
					result = currentProcessor.executeControl("setPBT", new Object[] { 0 });
				} else if (value.equals("Flooded")) {
					result = currentProcessor.executeControl("setPBT", new Object[] { 1 });
				} else if (value.equals("User")) {
					result = currentProcessor.executeControl("setPBT", new Object[] { 2 });
				} else if (value.equals("PYLON")) {
					result = currentProcessor.executeControl("setPBT", new Object[] { 3 });
				} else if (value.equals("WECO")) {
					result = currentProcessor.executeControl("setPBT", new Object[] { 5 });
				} else if (value.equals("Soltaro")) {
					result = currentProcessor.executeControl("setPBT", new Object[] { 6 });
				} else if (value.equals("Lib")) {
					result = currentProcessor.executeControl("setPBT", new Object[] { 8 });
				} else if (value.equals("Lic")) {
					result = currentProcessor.executeControl("setPBT", new Object[] { 9 });
				}
			}
		} else if (name.equals("setPOPM")) {
			// Output mode codes 0 to 6 follow the label order, each sent after the parallel key.
			if (value.equals("Single")) {
				result = currentProcessor.executeControl("setPOPM", new Object[] { currentProcessor.getParallKey(), 0 });
			} else if (value.equals("Parallel output")) {
				result = currentProcessor.executeControl("setPOPM", new Object[] { currentProcessor.getParallKey(), 1 });
			} else if (value.equals("Phase R of 3 phase output")) {
				result = currentProcessor.executeControl("setPOPM", new Object[] { currentProcessor.getParallKey(), 2 });
			} else if (value.equals("Phase S of 3 phase output")) {
				result = currentProcessor.executeControl("setPOPM", new Object[] { currentProcessor.getParallKey(), 3 });
			} else if (value.equals("Phase T of 3 phase output")) {
				result = currentProcessor.executeControl("setPOPM", new Object[] { currentProcessor.getParallKey(), 4 });
			} else if (value.equals("Phase 1 of 2 phase output")) {
				result = currentProcessor.executeControl("setPOPM", new Object[] { currentProcessor.getParallKey(), 5 });
			} else if (value.equals("Phase 2 of 2 phase output")) {
				result = currentProcessor.executeControl("setPOPM", new Object[] { currentProcessor.getParallKey(), 6 });
			}
		} else if (name.equals("setF")) {
			// Here the label is itself a number and is sent as a double; setV below works the same
			// way.
			result = currentProcessor.executeControl("setF", new Object[] { VolUtil.parseDouble(value) });
		} else if (name.equals("setV")) {
			result = currentProcessor.executeControl("setV", new Object[] { VolUtil.parseDouble(value) });
		} else if (name.startsWith("setBUCD")) {
			// Matches any name starting with setBUCD, including names with an index. The values
			// sent are the ones held for the command in the protocol's command map rather than
			// value. Each element of the array from getValues is replaced by its parsed double
			// before the send. A command with no parameter sends nothing and returns false.
			String commandAndIndex = name;
			String command = VolUtil.splitCommandName(commandAndIndex);
			// This branch needs a non-null command map from the processor's protocol.
			CommandParameter para = currentProcessor.getProtocol().getCommandMap().getCommandParameter(command);
			if (para != null) {
				Object[] params = para.getValues();
				for (int i = 0; i < params.length; i++) {
					params[i] = VolUtil.parseDouble(params[i].toString());
				}
				result = currentProcessor.executeControl(command, params);
			}
		} else if (name.equals("setMGCHGC")) {
			result = currentProcessor.executeControl("setMGCHGC", new Object[] { VolUtil.parseDouble(value) });
		} else if (name.equals("setECTS_P18")) {
			// The label is sent unchanged as a String.
			result = currentProcessor.executeControl("setECTS_P18", new Object[] { value });
		} else if (name.equals("setMCHGC")) {
			// Charge current values go as doubles after the parallel key; setMUCHGC below has the
			// same shape.
			result = currentProcessor.executeControl("setMCHGC", new Object[] { currentProcessor.getParallKey(), VolUtil.parseDouble(value) });
		} else if (name.equals("setMUCHGC")) {
			result = currentProcessor.executeControl("setMUCHGC", new Object[] { currentProcessor.getParallKey(), VolUtil.parseDouble(value) });
		} else if (name.equals("setPSP")) {
			// Three priority orders map to int codes 0 to 2 in the order listed.
			if (value.equals("Battery-Load-Utility")) {
				result = currentProcessor.executeControl("setPSP", new Object[] { 0 });
			} else if (value.equals("Load-Battery-Utility")) {
				result = currentProcessor.executeControl("setPSP", new Object[] { 1 });
			} else if (value.equals("Load-Utility-Battery")) {
				result = currentProcessor.executeControl("setPSP", new Object[] { 2 });
			}
		} else if (name.equals("setRS")) {
			// Region labels map to two-digit string codes.
			if (value.equals("India")) {
				result = currentProcessor.executeControl("setRS", new Object[] { "00" });
			} else if (value.equals("Germany")) {
				result = currentProcessor.executeControl("setRS", new Object[] { "01" });
			} else if (value.equals("South America")) {
				result = currentProcessor.executeControl("setRS", new Object[] { "02" });
			} else if (value.equals("NRS097")) {
				result = currentProcessor.executeControl("setRS", new Object[] { "03" });
			} else if (value.equals("PAK")) {
				result = currentProcessor.executeControl("setRS", new Object[] { "04" });
			} else if (value.equals("IEC62116")) {
				result = currentProcessor.executeControl("setRS", new Object[] { "04" });
			}
		} else if (name.equals("setLedOnOff")) {
			// The LED settings send their codes as strings of digits, where the mode commands
			// above send ints.
			if (value.equals("Off")) {
				result = currentProcessor.executeControl("setLedOnOff", new Object[] { "0" });
			} else if (value.equals("On")) {
				result = currentProcessor.executeControl("setLedOnOff", new Object[] { "1" });
			}
		} else if (name.equals("setLedLightingSpeed")) {
			if (value.equals("Low")) {
				result = currentProcessor.executeControl("setLedLightingSpeed", new Object[] { "0" });
			} else if (value.equals("Normal")) {
				result = currentProcessor.executeControl("setLedLightingSpeed", new Object[] { "1" });
			} else if (value.equals("High")) {
				result = currentProcessor.executeControl("setLedLightingSpeed", new Object[] { "2" });
			}
		} else if (name.equals("setLedEffect")) {
			// Each effect code can be reached from either of two labels. Solid and Solid on are
			// different labels under exact equals, so Solid gives 2 and Solid on gives 3.
			if (value.equals("Scrolling") || value.equals("Cycling")) {
				result = currentProcessor.executeControl("setLedEffect", new Object[] { "0" });
			} else if (value.equals("Flashing") || value.equals("Wheel")) {
				result = currentProcessor.executeControl("setLedEffect", new Object[] { "1" });
			} else if (value.equals("Chasing") || value.equals("Solid")) {
				result = currentProcessor.executeControl("setLedEffect", new Object[] { "2" });
			} else if (value.equals("Solid on")) {
				result = currentProcessor.executeControl("setLedEffect", new Object[] { "3" });
			}
		} else if (name.equals("setLedBrightness")) {
			if (value.equals("Low")) {
				result = currentProcessor.executeControl("setLedBrightness", new Object[] { "0" });
			} else if (value.equals("Normal")) {
				result = currentProcessor.executeControl("setLedBrightness", new Object[] { "1" });
			} else if (value.equals("High")) {
				result = currentProcessor.executeControl("setLedBrightness", new Object[] { "2" });
			}
		} else if (name.equals("setLedDataPresentation")) {
			if (value.equals("PV input power")) {
				result = currentProcessor.executeControl("setLedDataPresentation", new Object[] { "0" });
			} else if (value.equals("Battery capacity percentage")) {
				result = currentProcessor.executeControl("setLedDataPresentation", new Object[] { "1" });
			} else if (value.equals("Load percentage")) {
				result = currentProcessor.executeControl("setLedDataPresentation", new Object[] { "2" });
			} else if (value.equals("Energy source")) {
				result = currentProcessor.executeControl("setLedDataPresentation", new Object[] { "3" });
			} else if (value.equals("Battery charge/discharge")) {
				result = currentProcessor.executeControl("setLedDataPresentation", new Object[] { "4" });
			}

		} else if (name.equals("setLedColor1")) {
			// Each colour label sends a fixed nine-digit string exactly as written here.
			if (value.equals("Pink")) {
				result = currentProcessor.executeControl("setLedColor1", new Object[] { "255020147" });
			} else if (value.equals("Orange")) {
				result = currentProcessor.executeControl("setLedColor1", new Object[] { "255069000" });
			} else if (value.equals("Yellow")) {
				result = currentProcessor.executeControl("setLedColor1", new Object[] { "255180000" });
			} else if (value.equals("Green")) {
				result = currentProcessor.executeControl("setLedColor1", new Object[] { "000255000" });
			} else if (value.equals("Blue")) {
				result = currentProcessor.executeControl("setLedColor1", new Object[] { "000000255" });
			}
		}
		// False when the name or the label found no match; otherwise the processor's answer.
		return result;
	}

	/**
	 * Maps a two-button radio pair to an on/off command. valueLabel1 is tested first and sends the
	 * on form; valueLabel2 sends the off form; with neither selected nothing is sent and false is
	 * returned. The names are tried from the top, and only the first branch whose name matches
	 * runs.
	 */
	public static boolean executeCommandRadio(String name, AARadioButton valueLabel1, AARadioButton valueLabel2, AbstractProcessor currentProcessor) {
		boolean result = false;
		// The Capable names from here on compare with exact equals. Each sends setCapability with
		// the letter after Capable and a boolean.
		if (name.equals("CapableA")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setCapability", new Object[] { "A", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setCapability", new Object[] { "A", false });
			}
		} else if (name.equals("CapableB")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setCapability", new Object[] { "B", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setCapability", new Object[] { "B", false });
			}
		} else if (name.equals("CapableC")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setCapability", new Object[] { "C", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setCapability", new Object[] { "C", false });
			}
		} else if (name.equals("CapableD")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setCapability", new Object[] { "D", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setCapability", new Object[] { "D", false });
			}
		} else if (name.equals("CapableE")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setCapability", new Object[] { "E", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setCapability", new Object[] { "E", false });
			}
		} else if (name.equals("CapableF")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setCapability", new Object[] { "F", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setCapability", new Object[] { "F", false });
			}
		} else if (name.equals("CapableG")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setCapability", new Object[] { "G", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setCapability", new Object[] { "G", false });
			}
		} else if (name.equals("CapableSWF")) {
			// CapableSWF sends its own command, with the string 1 or 0 instead of a letter and a
			// boolean.
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setControlSWF", new Object[] { "1" });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setControlSWF", new Object[] { "0" });
			}
		} else if (name.equals("CapableH")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setCapability", new Object[] { "H", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setCapability", new Object[] { "H", false });
			}
		} else if (name.equals("CapableI")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setCapability", new Object[] { "I", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setCapability", new Object[] { "I", false });
			}
		} else if (name.equals("CapableJ")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setCapability", new Object[] { "J", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setCapability", new Object[] { "J", false });
			}
		} else if (name.equals("CapableK")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setCapability", new Object[] { "K", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setCapability", new Object[] { "K", false });
			}
		} else if (name.equals("CapableL")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setCapability", new Object[] { "L", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setCapability", new Object[] { "L", false });
			}
		} else if (name.equals("CapableM")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setCapability", new Object[] { "M", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setCapability", new Object[] { "M", false });
			}
		} else if (name.equals("CapableN")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setCapability", new Object[] { "N", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setCapability", new Object[] { "N", false });
			}
		} else if (name.equals("CapableO")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setCapability", new Object[] { "O", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setCapability", new Object[] { "O", false });
			}
		} else if (name.equals("setSBT")) {
			// setSBT sends the strings 1 and 0.
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setSBT", new Object[] { "1" });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setSBT", new Object[] { "0" });
			}
		} else if (name.equals("CapableN")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setCapability", new Object[] { "N", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setCapability", new Object[] { "N", false });
			}
		} else if (name.equals("CapableO")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setCapability", new Object[] { "O", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setCapability", new Object[] { "O", false });
			}
		} else if (name.equals("CapableP")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setCapability", new Object[] { "P", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setCapability", new Object[] { "P", false });
			}
		} else if (name.equals("CapableS")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setCapability", new Object[] { "S", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setCapability", new Object[] { "S", false });
			}
		} else if (name.equals("CapableT")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setCapability", new Object[] { "T", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setCapability", new Object[] { "T", false });
			}
		} else if (name.equals("CapableU")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setCapability", new Object[] { "U", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setCapability", new Object[] { "U", false });
			}
		} else if (name.equals("CapableV")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setCapability", new Object[] { "V", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setCapability", new Object[] { "V", false });
			}
		} else if (name.equals("CapableW")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setCapability", new Object[] { "W", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setCapability", new Object[] { "W", false });
			}
		} else if (name.equals("CapableX")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setCapability", new Object[] { "X", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setCapability", new Object[] { "X", false });
			}
		} else if (name.equals("CapableY")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setCapability", new Object[] { "Y", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setCapability", new Object[] { "Y", false });
			}
		} else if (name.equals("CapableZ")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setCapability", new Object[] { "Z", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setCapability", new Object[] { "Z", false });
			}
		} else if (name.equals("CapableA1")) {
			// Names ending in 1 send a lowercase letter: CapableA1 sends a, and so on up to
			// CapableE1, which sends e.
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setCapability", new Object[] { "a", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setCapability", new Object[] { "a", false });
			}
		} else if (name.equals("CapableB1")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setCapability", new Object[] { "b", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setCapability", new Object[] { "b", false });
			}
		} else if (name.equals("CapableC1")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setCapability", new Object[] { "c", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setCapability", new Object[] { "c", false });
			}
		} else if (name.equals("CapableD1")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setCapability", new Object[] { "d", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setCapability", new Object[] { "d", false });
			}
		} else if (name.equals("CapableE1")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setCapability", new Object[] { "e", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setCapability", new Object[] { "e", false });
			}
		} else if (name.equals("CapabelePDG")) {
			// This name sends setPowerFactorLine with int 1 or 0.
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setPowerFactorLine", new Object[] { 1 });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setPowerFactorLine", new Object[] { 0 });
			}
		}
		// Set up "GNTM" parameter
		else if (name.equalsIgnoreCase("GNTM")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setGNTM", new Object[] { 1 });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setGNTM", new Object[] { 0 });
			}
		} else if (name.equalsIgnoreCase("LBF")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setLBF", new Object[] { 1 });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setLBF", new Object[] { 0 });
			}
		} else if (name.equalsIgnoreCase("ParallelFO")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setPALE", new Object[] { 1 });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setPALE", new Object[] { 0 });
			}
		} else if (name.equalsIgnoreCase("BT2")) {
			// BT2 sends the strings 1 and 0, while the toggles around it send ints; each command
			// receives exactly the type written here.
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setBT2", new Object[] { "1" });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setBT2", new Object[] { "0" });
			}
		} else if (name.equalsIgnoreCase("PLE")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setPLE", new Object[] { 1 });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setPLE", new Object[] { 0 });
			}
		} else if (name.equalsIgnoreCase("setISLDE")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setISLDE", new Object[] { 1 });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setISLDE", new Object[] { 0 });
			}
		} else if (name.equalsIgnoreCase("setGRPGE")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setGRPGE", new Object[] { 1 });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setGRPGE", new Object[] { 0 });
			}
		} else if (name.equalsIgnoreCase("setGFCIE")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setGFCIE", new Object[] { 1 });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setGFCIE", new Object[] { 0 });
			}
		} else if (name.equalsIgnoreCase("setFRDE")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setFRDE", new Object[] { 1 });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setFRDE", new Object[] { 0 });
			}
		} else if (name.equalsIgnoreCase("ENFH")) {
			// These four names go through the generic excuteSetCommand, with the code to set as
			// its first argument. ENFH sends EDH and ED sends EDI, so for those two the name and
			// the code differ.
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("excuteSetCommand", new Object[] { "EDH", "1" });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("excuteSetCommand", new Object[] { "EDH", "0" });
			}
		} else if (name.equalsIgnoreCase("ED")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("excuteSetCommand", new Object[] { "EDI", "1" });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("excuteSetCommand", new Object[] { "EDI", "0" });
			}
		} else if (name.equalsIgnoreCase("EDO")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("excuteSetCommand", new Object[] { "EDO", "1" });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("excuteSetCommand", new Object[] { "EDO", "0" });
			}
		} else if (name.equalsIgnoreCase("EQST")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("excuteSetCommand", new Object[] { "EQST", "1" });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("excuteSetCommand", new Object[] { "EQST", "0" });
			}
		} else if (name.equals("BatEqualization")) {
			// Exact-case match. The command name sent carries a trailing underscore.
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setBatEqualization_", new Object[] { "1" });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setBatEqualization_", new Object[] { "0" });
			}
		} else if (name.equalsIgnoreCase("pvParallel")) {
			// pvParallel sends setPVP with int 1 or 0, in any letter case.
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setPVP", new Object[] { 1 });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setPVP", new Object[] { 0 });
			}
		} else if (name.equalsIgnoreCase("setAC2E")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setAC2E", new Object[] { 1 });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setAC2E", new Object[] { 0 });
			}
		} else if (name.equalsIgnoreCase("setAC2F")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setAC2F", new Object[] { 1 });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setAC2F", new Object[] { 0 });
			}
		} else if (name.equalsIgnoreCase("PGF_A")) {
			// The PGF_ names pass the letter after the underscore to setPGF with a boolean. Q and
			// R are not listed, so the letters jump from P to S.
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setPGF", new Object[] { "A", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setPGF", new Object[] { "A", false });
			}
		} else if (name.equalsIgnoreCase("PGF_B")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setPGF", new Object[] { "B", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setPGF", new Object[] { "B", false });
			}
		} else if (name.equalsIgnoreCase("PGF_C")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setPGF", new Object[] { "C", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setPGF", new Object[] { "C", false });
			}
		} else if (name.equalsIgnoreCase("PGF_D")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setPGF", new Object[] { "D", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setPGF", new Object[] { "D", false });
			}
		} else if (name.equalsIgnoreCase("PGF_E")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setPGF", new Object[] { "E", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setPGF", new Object[] { "E", false });
			}
		} else if (name.equalsIgnoreCase("PGF_F")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setPGF", new Object[] { "F", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setPGF", new Object[] { "F", false });
			}
		} else if (name.equalsIgnoreCase("PGF_G")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setPGF", new Object[] { "G", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setPGF", new Object[] { "G", false });
			}
		} else if (name.equalsIgnoreCase("PGF_H")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setPGF", new Object[] { "H", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setPGF", new Object[] { "H", false });
			}
		} else if (name.equalsIgnoreCase("PGF_I")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setPGF", new Object[] { "I", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setPGF", new Object[] { "I", false });
			}
		} else if (name.equalsIgnoreCase("PGF_J")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setPGF", new Object[] { "J", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setPGF", new Object[] { "J", false });
			}
		} else if (name.equalsIgnoreCase("PGF_K")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setPGF", new Object[] { "K", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setPGF", new Object[] { "K", false });
			}
		} else if (name.equalsIgnoreCase("PGF_L")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setPGF", new Object[] { "L", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setPGF", new Object[] { "L", false });
			}
		} else if (name.equalsIgnoreCase("PGF_M")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setPGF", new Object[] { "M", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setPGF", new Object[] { "M", false });
			}
		} else if (name.equalsIgnoreCase("PGF_N")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setPGF", new Object[] { "N", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setPGF", new Object[] { "N", false });
			}
		} else if (name.equalsIgnoreCase("PGF_O")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setPGF", new Object[] { "O", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setPGF", new Object[] { "O", false });
			}
		} else if (name.equalsIgnoreCase("PGF_P")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setPGF", new Object[] { "P", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setPGF", new Object[] { "P", false });
			}
		} else if (name.equalsIgnoreCase("PGF_S")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setPGF", new Object[] { "S", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setPGF", new Object[] { "S", false });
			}
		} else if (name.equalsIgnoreCase("PGF_T")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setPGF", new Object[] { "T", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setPGF", new Object[] { "T", false });
			}
		} else if (name.equalsIgnoreCase("PGF_U")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setPGF", new Object[] { "U", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setPGF", new Object[] { "U", false });
			}
		} else if (name.equalsIgnoreCase("PGF_V")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setPGF", new Object[] { "V", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setPGF", new Object[] { "V", false });
			}
		} else if (name.equalsIgnoreCase("PGF_W")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setPGF", new Object[] { "W", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setPGF", new Object[] { "W", false });
			}
		} else if (name.equalsIgnoreCase("PGF_X")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setPGF", new Object[] { "X", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setPGF", new Object[] { "X", false });
			}
		} else if (name.equalsIgnoreCase("PGF_Y")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setPGF", new Object[] { "Y", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setPGF", new Object[] { "Y", false });
			}
		} else if (name.equalsIgnoreCase("PGF_Z")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setPGF", new Object[] { "Z", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setPGF", new Object[] { "Z", false });
			}
		} else if (name.equalsIgnoreCase("PRF_A")) {
			// The PRF_ names follow the same pattern with setPRF, again without Q and R.
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setPRF", new Object[] { "A", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setPRF", new Object[] { "A", false });
			}
		} else if (name.equalsIgnoreCase("PRF_B")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setPRF", new Object[] { "B", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setPRF", new Object[] { "B", false });
			}
		} else if (name.equalsIgnoreCase("PRF_C")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setPRF", new Object[] { "C", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setPRF", new Object[] { "C", false });
			}
		} else if (name.equalsIgnoreCase("PRF_D")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setPRF", new Object[] { "D", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setPRF", new Object[] { "D", false });
			}
		} else if (name.equalsIgnoreCase("PRF_E")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setPRF", new Object[] { "E", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setPRF", new Object[] { "E", false });
			}
		} else if (name.equalsIgnoreCase("PRF_F")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setPRF", new Object[] { "F", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setPRF", new Object[] { "F", false });
			}
		} else if (name.equalsIgnoreCase("PRF_G")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setPRF", new Object[] { "G", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setPRF", new Object[] { "G", false });
			}
		} else if (name.equalsIgnoreCase("PRF_H")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setPRF", new Object[] { "H", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setPRF", new Object[] { "H", false });
			}
		} else if (name.equalsIgnoreCase("PRF_I")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setPRF", new Object[] { "I", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setPRF", new Object[] { "I", false });
			}
		} else if (name.equalsIgnoreCase("PRF_J")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setPRF", new Object[] { "J", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setPRF", new Object[] { "J", false });
			}
		} else if (name.equalsIgnoreCase("PRF_K")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setPRF", new Object[] { "K", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setPRF", new Object[] { "K", false });
			}
		} else if (name.equalsIgnoreCase("PRF_L")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setPRF", new Object[] { "L", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setPRF", new Object[] { "L", false });
			}
		} else if (name.equalsIgnoreCase("PRF_M")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setPRF", new Object[] { "M", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setPRF", new Object[] { "M", false });
			}
		} else if (name.equalsIgnoreCase("PRF_N")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setPRF", new Object[] { "N", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setPRF", new Object[] { "N", false });
			}
		} else if (name.equalsIgnoreCase("PRF_O")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setPRF", new Object[] { "O", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setPRF", new Object[] { "O", false });
			}
		} else if (name.equalsIgnoreCase("PRF_P")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setPRF", new Object[] { "P", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setPRF", new Object[] { "P", false });
			}
		} else if (name.equalsIgnoreCase("PRF_S")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setPRF", new Object[] { "S", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setPRF", new Object[] { "S", false });
			}
		} else if (name.equalsIgnoreCase("PRF_T")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setPRF", new Object[] { "T", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setPRF", new Object[] { "T", false });
			}
		} else if (name.equalsIgnoreCase("PRF_U")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setPRF", new Object[] { "U", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setPRF", new Object[] { "U", false });
			}
		} else if (name.equalsIgnoreCase("PRF_V")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setPRF", new Object[] { "V", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setPRF", new Object[] { "V", false });
			}
		} else if (name.equalsIgnoreCase("PRF_W")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setPRF", new Object[] { "W", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setPRF", new Object[] { "W", false });
			}
		} else if (name.equalsIgnoreCase("PRF_X")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setPRF", new Object[] { "X", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setPRF", new Object[] { "X", false });
			}
		} else if (name.equalsIgnoreCase("PRF_Y")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setPRF", new Object[] { "Y", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setPRF", new Object[] { "Y", false });
			}
		} else if (name.equalsIgnoreCase("PRF_Z")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setPRF", new Object[] { "Z", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setPRF", new Object[] { "Z", false });
			}
		} else if (name.equalsIgnoreCase("setRadio_D")) {
			// The setRadio_ names cover only the letters D, H and I.
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setRadio", new Object[] { "D", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setRadio", new Object[] { "D", false });
			}
		} else if (name.equalsIgnoreCase("setRadio_H")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setRadio", new Object[] { "H", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setRadio", new Object[] { "H", false });
			}
		} else if (name.equalsIgnoreCase("setRadio_I")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setRadio", new Object[] { "I", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setRadio", new Object[] { "I", false });
			}
		} else if (name.equalsIgnoreCase("setGRPS1")) {
			if (valueLabel1.isSelected()) {
				// These two build a String[] where the others build an Object[]. In Java a
				// String[] is accepted wherever an Object[] is expected, and it holds the text 1
				// or 0.
				result = currentProcessor.executeControl("setGRPS1", new String[] { "1" });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setGRPS1", new String[] { "0" });
			}
		} else if (name.equalsIgnoreCase("setGEPS1")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setGEPS1", new String[] { "1" });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setGEPS1", new String[] { "0" });
			}
		} else if (name.equals("CapableA_P18_EN50549")) {
			// The EN50549 names use exact equals and send setCapability_EN50549 with letters A to
			// L and a boolean.
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setCapability_EN50549", new Object[] { "A", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setCapability_EN50549", new Object[] { "A", false });
			}
		} else if (name.equals("CapableB_P18_EN50549")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setCapability_EN50549", new Object[] { "B", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setCapability_EN50549", new Object[] { "B", false });
			}
		} else if (name.equals("CapableC_P18_EN50549")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setCapability_EN50549", new Object[] { "C", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setCapability_EN50549", new Object[] { "C", false });
			}
		} else if (name.equals("CapableD_P18_EN50549")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setCapability_EN50549", new Object[] { "D", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setCapability_EN50549", new Object[] { "D", false });
			}
		} else if (name.equals("CapableE_P18_EN50549")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setCapability_EN50549", new Object[] { "E", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setCapability_EN50549", new Object[] { "E", false });
			}
		} else if (name.equals("CapableF_P18_EN50549")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setCapability_EN50549", new Object[] { "F", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setCapability_EN50549", new Object[] { "F", false });
			}
		} else if (name.equals("CapableG_P18_EN50549")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setCapability_EN50549", new Object[] { "G", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setCapability_EN50549", new Object[] { "G", false });
			}
		} else if (name.equals("CapableH_P18_EN50549")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setCapability_EN50549", new Object[] { "H", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setCapability_EN50549", new Object[] { "H", false });
			}
		} else if (name.equals("CapableI_P18_EN50549")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setCapability_EN50549", new Object[] { "I", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setCapability_EN50549", new Object[] { "I", false });
			}
		} else if (name.equals("CapableJ_P18_EN50549")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setCapability_EN50549", new Object[] { "J", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setCapability_EN50549", new Object[] { "J", false });
			}
		} else if (name.equals("CapableK_P18_EN50549")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setCapability_EN50549", new Object[] { "K", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setCapability_EN50549", new Object[] { "K", false });
			}
		} else if (name.equals("CapableL_P18_EN50549")) {
			if (valueLabel1.isSelected()) {
				result = currentProcessor.executeControl("setCapability_EN50549", new Object[] { "L", true });
			} else if (valueLabel2.isSelected()) {
				result = currentProcessor.executeControl("setCapability_EN50549", new Object[] { "L", false });
			}
		}

		// False when the name is unknown or neither button is selected; otherwise the processor's
		// answer.
		return result;

	}

	/**
	 * Returns the live static map itself, raw-typed, so entries a caller adds or removes change
	 * what pollExecuteCommand finds.
	 */
	public static Map spinner() {
		return spinner;
	}

	/**
	 * Registers or replaces the spinner under controlName and records its current value; a second
	 * call with the same name overwrites both entries. The value is read through toString and
	 * VolUtil.parseDouble, so the spinner must hold a non-null value.
	 */
	public static void setSpinner(String controlName, JSpinner jspinner) {
		spinner.put(controlName, jspinner);
		spinnerValue.put(controlName, VolUtil.parseDouble(jspinner.getValue().toString()));
	}

	/**
	 * Returns the live map of values recorded by setSpinner, raw-typed, so changes made through it
	 * alter the shared state.
	 */
	public static Map spinnerVlaue() {
		return spinnerValue;
	}
}
