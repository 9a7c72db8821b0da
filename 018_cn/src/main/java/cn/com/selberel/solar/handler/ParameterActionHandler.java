/*
 * Validates parameter-setting commands from the settings UI, sends them to the device through the
 * current processor, and then adjusts the limits of dependent spinners. executeCommand looks up
 * the stored parameters for a command and checks the ControlRelation entries keyed by its
 * command-and-index with isRegular. On the first broken rule it shows a message from
 * displayRuleMap. Otherwise it sends the command and, on success, recomputes the min or max of
 * each spinner the command affects, using getValueFromMainControl. pollExecuteCommand runs a list
 * of such commands, using spinners registered earlier through setSpinner, until one fails. The
 * radio and combo-box methods turn a control name and its selected label into a fixed command name
 * and argument codes, and all state lives in static maps shared by every caller.
 */
package cn.com.selberel.solar.handler;

import cn.com.selberel.solar.data.bean.CommandParameter;
import cn.com.selberel.solar.data.bean.CommandParameterMap;
import cn.com.selberel.solar.data.bean.ControlRelation;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.util.Count;
import cn.com.selberel.solar.util.VolUtil;
import cn.com.selberel.solar.view.component.AARadioButton;
import cn.com.selberel.solar.view.component.DisplayMessage;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * 描述：响应设置类参数的界面事件，及负责将设置动作下发至设备端 <br>
 */
public class ParameterActionHandler
{
	/**
	 * Registered spinners keyed by control name, the same string pollExecuteCommand passes on as
	 * command0; filled only by setSpinner.
	 */
	private static Map<String, JSpinner> spinner = new HashMap<String, JSpinner>();
	/**
	 * Value of each spinner parsed to double at the moment setSpinner registered it; later edits
	 * to the spinner do not reach this map unless setSpinner is called again for that name.
	 */
	private static Map<String, Double> spinnerValue = new HashMap<String, Double>();
	// 命令+序号 对应的关系校验失败提示信息
	private static Map<String, String[]> displayRuleMap = new HashMap<String, String[]>();
	
	static {
		
		// Each key is a command name, a plus sign and an index, matched exactly against command0.
		// executeCommand shows element count-1, where count is the number of matching relations
		// isRegular had examined when it failed, so each array's order has to follow the order of
		// those relations in the protocol's relation list.
		displayRuleMap.put("setMCHGV+0",new String[] { "message.maxVGreaterThanFloatV" });
		displayRuleMap.put("setMCHGV+1",new String[] { "message.maxVGreaterThanFloatV" });
		displayRuleMap.put("setBatDischargeVol+2",new String[] { "message.cutoffRecoverRule" });
		displayRuleMap.put("setGVRP+0",new String[] { "message.overVolReRule" });
		displayRuleMap.put("setGVRP+1",new String[] { "message.underVolReRule" });
		
		// Two-element entries serve a command-and-index that appears in two relations: if the
		// first relation passes and the second fails, count is 2 and the second message is shown.
		displayRuleMap.put("setGOLV+0",new String[] { "message.underVolReRule", "message.soUnderVolRule" });
		displayRuleMap.put("setGOHV+0",new String[] { "message.overVolReRule", "message.soOverVolRule" });
		displayRuleMap.put("setGOLF+0",new String[] { "message.underFreReRule", "message.soUnderFreRule" });
		displayRuleMap.put("setGOHF+0",new String[] { "message.overFreReRule", "message.soOverFreRule" });

		displayRuleMap.put("setFRP+0",new String[] { "message.overFreReRule" });
		displayRuleMap.put("setFRP+1",new String[] { "message.underFreReRule" });
		displayRuleMap.put("setGSVP+0",new String[] { "message.soOverVolRule" });
		displayRuleMap.put("setGSVP+1",new String[] { "message.soUnderVolRule" });
		displayRuleMap.put("setSFP+0",new String[] { "message.soOverFreRule" });
		displayRuleMap.put("setSFP+1",new String[] { "message.soUnderFreRule" });
	}

	/**
	 * 描述：组合的命令，循环执行，单一执行直接调命令
	 * 
	 * @param controlNameList
	 */
	public static boolean pollExecuteCommand(List<String> controlNameList)
	{
		// Stays false for an empty list, so nothing is sent and the caller sees a failure.
		boolean result = false;
		for (String controlName : controlNameList)
		{
			// The full name, index included, is passed on as the command0 key so that relation
			// rules can match it.
			result = executeCommand(controlName, spinner.get(controlName));
			// Stops at the first failed command: commands later in the list are not sent, and
			// those already sent stay applied.
			if (!result)
			{
				break;
			}
		}

		// True only when every command in the list returned true.
		return result;
	}

	/**
	 * 
	 * 描述：执行命令
	 */
	public static boolean executeCommand(String command0, JComponent control)
	{

		boolean result = false;

		// With no current processor nothing is validated or sent, and false is returned.
		AbstractProcessor currentProcessor = GlobalProcessors.getCurrentProcessor();
		if (currentProcessor != null)
		{
			List<ControlRelation> relaList = currentProcessor.getProtocol().getRelationList();
			CommandParameterMap map = currentProcessor.getProtocol().getCommandMap();
			// command0 keeps its index suffix for matching relations and rule messages, while the
			// name returned by splitCommandName selects the stored parameters and is what gets
			// sent.
			String command = VolUtil.splitCommandName(command0);
			CommandParameter para = currentProcessor.getProtocol().getCommandMap().getCommandParameter(command);
			// A fresh counter per call, so the message index reflects only this command's
			// relations.
			Count count = new Count();
			// A command with no stored parameter entry is neither checked nor sent, and false is
			// returned.
			if (para != null)
			{
				/* 检查所选值和关系值的有效性 */
				if (!isRegular(relaList, command0, count))
				{

					// 弹出提示
					String[] messages = displayRuleMap.get(command0);
					// Count is at least 1 here, because isRegular only returns false after
					// counting a matching relation; failing on the second matching relation gives
					// 2 and selects messages[1].
					int value = count.getCount();

					// If displayRuleMap has no entry for command0, or fewer messages than count,
					// the exception this raises is caught and printed; no dialog appears and false
					// is still returned.
					try
					{
						DisplayMessage.showInfoDialog(messages[value - 1]);
					} catch (Exception e)
					{
						e.printStackTrace();
					}

					// Returns before executeControl, so a rejected value never reaches the device
					// and no spinner limit changes.
					return false;
				}
				
				System.out.println("command命令="+command); 
				// Sends the parameter values stored for the command, not anything read from the
				// control argument; the processor's result decides whether dependent limits are
				// updated.
				result = currentProcessor.executeControl(command, para.getValues());

				System.out.println("执行命令的返回值："+result); 
				// Relations are applied only after a successful send, so a failed write leaves the
				// ranges of the affected spinners as they were.
				if (result && relaList != null && relaList.size() > 0)
				{// 执行成功有关联
					for (ControlRelation relaObj : relaList)
					{
						// Selects relations in which this command-and-index is the influencer; the
						// match ignores case here, while isRegular compares exactly.
						if (relaObj.getCommandAndIndex().equalsIgnoreCase(command0))
						{
							//getRelacommandAndIndex 被影响的命令
							//getCommandAndIndex 影响者的命令
							double value = getValueFromMainControl(relaList, map, relaObj.getRelacommandAndIndex(), relaObj.getRelationtype());
							JSpinner s=(JSpinner)relaObj.getRelationControl();
							//被影响的是最小值,即控制值getRelationControl 最小值的有限范围影响值 
							if (relaObj.getRelationtype() == ControlRelation.RELATION_MIN)
							{
								// The affected control must be a JSpinner with a
								// SpinnerNumberModel, or these casts throw ClassCastException.
								SpinnerNumberModel model = (SpinnerNumberModel) ((JSpinner) relaObj.getRelationControl()).getModel();
								
								// 重新设置最小值
								BigDecimal bd=new BigDecimal(value).setScale(1,BigDecimal.ROUND_HALF_UP);
								// The bound is rounded to one decimal, half-up: a computed 54.25
								// becomes 54.3 and is stored as the model's minimum in the number
								// type of the model's value.
								model.setMinimum(asModelNumber(model, bd));

								//如果被影响值小于新的最小值则被影响值设为最小值，否则保持不变
								System.out.println("被影响的值"+String.valueOf(VolUtil.parseDouble(model.getValue().toString())));
								// A value below the new minimum is raised to it: 53.0 with a
								// minimum of 54.3 becomes 54.3, while 55.0 is kept.
								if (VolUtil.parseDouble(model.getValue().toString()) < bd.doubleValue())
								{
									System.out.println("原先值小于输入值");
									model.setValue(asModelNumber(model, bd));
								}
							}
							else if (relaObj.getRelationtype() == ControlRelation.RELATION_MAX)
							{
								// Same model lookup and cast rules as the minimum branch; only the
								// direction of the bound differs.
								SpinnerNumberModel model = (SpinnerNumberModel) ((JSpinner) relaObj.getRelationControl()).getModel();
								System.out.println("model==="+model);
								System.out.println("relaObj.getRelationtype():"+relaObj.getRelationtype() +"--ControlRelation.RELATION_MAX--"+ControlRelation.RELATION_MAX);
								
								//被影响的是求最大值得时
								System.out.println(relaObj.getRelationtype() +"relaObj.getRelationtype()等于关系的最大值");
								// Same one-decimal half-up rounding as the minimum case: 57.64
								// becomes 57.6 as the new maximum.
								BigDecimal bd=new BigDecimal(value).setScale(1,BigDecimal.ROUND_HALF_UP);
								// After the maximum is set, a value above it is lowered to it,
								// mirroring the minimum branch.
								model.setMaximum(asModelNumber(model, bd));
								// 如果被影响值大于新的最大值则被影响值设为最大值,否则保持不变
								if (VolUtil.parseDouble(model.getValue().toString()) > bd.doubleValue())
								{
									System.out.println("原先值大于输入值");
									model.setValue(asModelNumber(model, bd));
								}
							}
						}

					}
				}
			}
		}
		return result;
	}

	/**
	 * The bound in the number type of the spinner's value: SpinnerNumberModel compares bounds
	 * with the stepped value, and a BigDecimal bound on a Double model throws there.
	 */
	private static Comparable asModelNumber(SpinnerNumberModel model, BigDecimal bd)
	{
		// Checks the class of the current value so the bound matches it; for any other type, such
		// as Integer, the BigDecimal itself is returned.
		if (model.getValue() instanceof Double)
		{
			return Double.valueOf(bd.doubleValue());
		}
		if (model.getValue() instanceof Float)
		{
			return Float.valueOf(bd.floatValue());
		}
		return bd;
	}

	/**
	 * 
	 * 描述：满足条件为true
	 * 
	 * @param relaList
	 * @param command0
	 * @param count 匹配到的关系条数
	 * @return
	 */
	public static boolean isRegular(List<ControlRelation> relaList, String command0, Count count)
	{

		// Walks the relations whose command-and-index equals command0 exactly, adding one to count
		// for each one examined, and returns at the first that fails so count points to the
		// failing rule. An empty list, or a list with no match, returns true and leaves count
		// unchanged.
		double mainValue = 0;
		double relaValue = 0;
		boolean isRegular = true;

		for (ControlRelation controlRelation : relaList)
		{
			String commandAndIndex = controlRelation.getCommandAndIndex();
			if (command0.equals(commandAndIndex))
			{
				count.addCount(1);
				mainValue = controlRelation.getMainValue();
				relaValue = controlRelation.getRelaValue();
				System.out.println("mainValue=" + mainValue);
				System.out.println("relaValue=" + relaValue);
				// 影响者和被影响者其中之一为0或同时为0,那么返回true
				if (mainValue == 0 || relaValue == 0)
				{
					// A zero on either side turns the check off and also ends the scan with true,
					// so later relations for the same key are not examined.
					return true;
				}
				// 判断条件
				if (controlRelation.getRelationtype() == ControlRelation.RELATION_MIN)
				{
					// For a MIN relation the influencer's value may not exceed the related value:
					// main 56.4 against related 54.0 fails, 54.0 against 56.4 passes, and equal
					// values pass.
					if (mainValue > relaValue)
					{
						isRegular = false;
					}
				} 
				else if (controlRelation.getRelationtype() == ControlRelation.RELATION_MAX)
				{
					// For a MAX relation the influencer's value may not fall below the related
					// value; equal values pass, and relation types other than MIN and MAX never
					// fail.
					if (mainValue < relaValue)
					{
						isRegular = false;
					}
				}
				// 执行为false,则break
				if (!isRegular)
				{
					// Ends the scan at the first failure; count then equals the number of matching
					// relations seen, including the failing one.
					break;
				}
			}
		}

		return isRegular;
	}
	
	/**
	 * Sends one command with three arguments built from a pair of radio buttons and two spinners:
	 * an enable flag followed by both spinner values parsed to double, in the order executefunc
	 * receives them. Returns false when there is no current processor.
	 */
	public static boolean executeCommand(AARadioButton radioA,AARadioButton radioB,
			JSpinner spinnerA,JSpinner spinnerB,String executefunc){
	boolean result = false;
	AbstractProcessor currentProcessor = GlobalProcessors.getCurrentProcessor();
	if (currentProcessor != null)
	{
		//1 true; 0 false
		int isEnabled = 0;
		// The flag is 1 only when radioA is selected; if neither radio is selected it stays 0, the
		// same as selecting radioB.
		if (radioA.isSelected())
		{
			isEnabled = 1;
		}
		else if (radioB.isSelected())
		{
			isEnabled = 0;
		}

		// Values are read through toString and parsed, so the spinner models may hold any Number
		// type.
		String valueA =(String) spinnerA.getValue().toString();
		String valueB =(String) spinnerB.getValue().toString();

		result = currentProcessor.executeControl(executefunc, 
				new Object[] { isEnabled, VolUtil.parseDouble(valueA), VolUtil.parseDouble(valueB)});
	}
	return result;
}
			
	/**
	 * 
	 * 描述：获取影响者的值
	 * 
	 * @param map
	 * @return
	 */
	public static double getValueFromMainControl(List<ControlRelation> relaList, CommandParameterMap map, String relaCommandIndex, int relaType)
	{

		// Returns 0 when no relation matches the affected key and type, or when none of their
		// influencer commands has stored parameters; executeCommand then uses 0 as the bound.
		double dbvalue = 0;
		boolean bfirsttime = true;
		for (ControlRelation relaObj : relaList)
		{
			// Matches relations by the affected command-and-index, ignoring case, then keeps only
			// those of the requested type, so MIN and MAX limits are computed separately.
			if (relaObj.getRelacommandAndIndex().equalsIgnoreCase(relaCommandIndex))
			{
				// 使用控件
				if (relaObj.getRelationtype() == relaType)
				{
					// The influencer's parameters are looked up by its command name, and
					// getMainControl selects which stored value to read.
					String command = VolUtil.splitCommandName(relaObj.getCommandAndIndex());
					CommandParameter para = map.getCommandParameter(command);
					if (para != null)
					{
						double dbtemp = para.getDoubleValue(relaObj.getMainControl());
						// The first value found seeds the result without any comparison.
						if (bfirsttime)
						{
							dbvalue = dbtemp;
							bfirsttime = false;
							continue;
						}
						if (relaType == ControlRelation.RELATION_MAX)
						{
							// For MAX relations the smallest influencer value wins, giving the
							// tightest ceiling: influencers at 58.0 and 57.6 yield 57.6.
							dbvalue = Math.min(dbvalue, dbtemp);
						} else if (relaType == ControlRelation.RELATION_MIN)
						{
							// For MIN relations the largest value wins, giving the tightest floor:
							// 44.0 and 46.5 yield 46.5.
							dbvalue = Math.max(dbvalue, dbtemp);
						}
					}
				}
			}
		}
		return dbvalue;

	}

	/**
	 * 
	 * 执行radio命令
	 * 描述：执行命令
	 * 
	 * @return
	 */
	public static boolean executeCommandRadio(String name, AARadioButton valueLabel1, AARadioButton valueLabel2, AbstractProcessor currentProcessor)
	{
		// Maps a two-radio control to one device command: the first radio sends the enabling
		// argument and the second the disabling one. When neither radio is selected, or the name
		// is not listed, nothing is sent and false is returned. currentProcessor is dereferenced
		// without a check, so callers must pass a non-null processor.
		boolean result = false;

		// The Capable names are compared case-sensitively, while the names from GNTM onward use
		// equalsIgnoreCase.
		if (name.equals("CapableA"))
		{
			if (valueLabel1.isSelected())
			{
				// The single-letter Capable branches send setCapability with the letter from their
				// name and a Boolean; the letter is the only thing that differs between them.
				result = currentProcessor.executeControl("setCapability", new Object[] { "A", true });
			} else if (valueLabel2.isSelected())
			{
				result = currentProcessor.executeControl("setCapability", new Object[] { "A", false });
			}
		} else if (name.equals("CapableB"))
		{
			if (valueLabel1.isSelected())
			{
				result = currentProcessor.executeControl("setCapability", new Object[] { "B", true });
			} else if (valueLabel2.isSelected())
			{
				result = currentProcessor.executeControl("setCapability", new Object[] { "B", false });
			}
		} else if (name.equals("CapableC"))
		{
			if (valueLabel1.isSelected())
			{
				result = currentProcessor.executeControl("setCapability", new Object[] { "C", true });
			} else if (valueLabel2.isSelected())
			{
				result = currentProcessor.executeControl("setCapability", new Object[] { "C", false });
			}
		} else if (name.equals("CapableD"))
		{
			if (valueLabel1.isSelected())
			{
				result = currentProcessor.executeControl("setCapability", new Object[] { "D", true });
			} else if (valueLabel2.isSelected())
			{
				result = currentProcessor.executeControl("setCapability", new Object[] { "D", false });
			}
		} 
		
		else if (name.equals("CapableE"))
		{
			if (valueLabel1.isSelected())
			{
				result = currentProcessor.executeControl("setCapability", new Object[] { "E", true });
			} 
			else if (valueLabel2.isSelected())
			{
				result = currentProcessor.executeControl("setCapability", new Object[] { "E", false });
			}
		}
		
		else if (name.equals("CapableF"))
		{
			if (valueLabel1.isSelected())
			{
				result = currentProcessor.executeControl("setCapability", new Object[] { "F", true });
			} 
			else if (valueLabel2.isSelected())
			{
				result = currentProcessor.executeControl("setCapability", new Object[] { "F", false });
			}
		}
		
		else if (name.equals("CapableG"))
		{
			if (valueLabel1.isSelected())
			{
				result = currentProcessor.executeControl("setCapability", new Object[] { "G", true });
			} 
			else if (valueLabel2.isSelected())
			{
				result = currentProcessor.executeControl("setCapability", new Object[] { "G", false });
			}
		}
		
		else if (name.equals("CapableSWF"))
		{
			// Unlike the letter branches, this one sends setControlSWF with a string "1" or "0"
			// instead of a Boolean.
			if (valueLabel1.isSelected())
			{
				result = currentProcessor.executeControl("setControlSWF", new Object[] {"1"});
			} 
			else if (valueLabel2.isSelected())
			{
				result = currentProcessor.executeControl("setControlSWF", new Object[] {"0"});
			}
		}
		else if (name.equals("CapableH"))
		{
			if (valueLabel1.isSelected())
			{
				result = currentProcessor.executeControl("setCapability", new Object[] { "H", true });
			} 
			else if (valueLabel2.isSelected())
			{
				result = currentProcessor.executeControl("setCapability", new Object[] { "H", false });
			}
		}
		
		else if (name.equals("CapableI"))
		{
			if (valueLabel1.isSelected())
			{
				result = currentProcessor.executeControl("setCapability", new Object[] { "I", true });
			} 
			else if (valueLabel2.isSelected())
			{
				result = currentProcessor.executeControl("setCapability", new Object[] { "I", false });
			}
		}
		
		else if (name.equals("CapableJ"))
		{
			if (valueLabel1.isSelected())
			{
				result = currentProcessor.executeControl("setCapability", new Object[] { "J", true });
			} 
			else if (valueLabel2.isSelected())
			{
				result = currentProcessor.executeControl("setCapability", new Object[] { "J", false });
			}
		}
		
		else if (name.equals("CapableK"))
		{
			if (valueLabel1.isSelected())
			{
				result = currentProcessor.executeControl("setCapability", new Object[] { "K", true });
			} 
			else if (valueLabel2.isSelected())
			{
				result = currentProcessor.executeControl("setCapability", new Object[] { "K", false });
			}
		}
		
		else if (name.equals("CapableM"))
		{
			if (valueLabel1.isSelected())
			{
				result = currentProcessor.executeControl("setCapability", new Object[] { "M", true });
			} 
			else if (valueLabel2.isSelected())
			{
				result = currentProcessor.executeControl("setCapability", new Object[] { "M", false });
			}
		}
		
		else if (name.equals("CapableN"))
		{
			if (valueLabel1.isSelected())
			{
				result = currentProcessor.executeControl("setCapability", new Object[] { "N", true });
			} 
			else if (valueLabel2.isSelected())
			{
				result = currentProcessor.executeControl("setCapability", new Object[] { "N", false });
			}
		}
		else if (name.equals("CapableO"))
		{
			if (valueLabel1.isSelected())
			{
				result = currentProcessor.executeControl("setCapability", new Object[] { "O", true });
			} 
			else if (valueLabel2.isSelected())
			{
				result = currentProcessor.executeControl("setCapability", new Object[] { "O", false });
			}
		}
		
		else if (name.equals("CapableP"))
		{
			if (valueLabel1.isSelected())
			{
				result = currentProcessor.executeControl("setCapability", new Object[] { "P", true });
			} 
			else if (valueLabel2.isSelected())
			{
				result = currentProcessor.executeControl("setCapability", new Object[] { "P", false });
			}
		}
		
		else if (name.equals("CapableS"))
		{
			if (valueLabel1.isSelected())
			{
				result = currentProcessor.executeControl("setCapability", new Object[] { "S", true });
			} 
			else if (valueLabel2.isSelected())
			{
				result = currentProcessor.executeControl("setCapability", new Object[] { "S", false });
			}
		}
		
		else if (name.equals("CapableT"))
		{
			if (valueLabel1.isSelected())
			{
				result = currentProcessor.executeControl("setCapability", new Object[] { "T", true });
			} 
			else if (valueLabel2.isSelected())
			{
				result = currentProcessor.executeControl("setCapability", new Object[] { "T", false });
			}
		}
		
		else if (name.equals("CapableU"))
		{
			if (valueLabel1.isSelected())
			{
				result = currentProcessor.executeControl("setCapability", new Object[] { "U", true });
			} 
			else if (valueLabel2.isSelected())
			{
				result = currentProcessor.executeControl("setCapability", new Object[] { "U", false });
			}
		}
		
		else if (name.equals("CapableV"))
		{
			if (valueLabel1.isSelected())
			{
				result = currentProcessor.executeControl("setCapability", new Object[] { "V", true });
			} 
			else if (valueLabel2.isSelected())
			{
				result = currentProcessor.executeControl("setCapability", new Object[] { "V", false });
			}
		}
		
		else if (name.equals("CapableW"))
		{
			if (valueLabel1.isSelected())
			{
				result = currentProcessor.executeControl("setCapability", new Object[] { "W", true });
			} 
			else if (valueLabel2.isSelected())
			{
				result = currentProcessor.executeControl("setCapability", new Object[] { "W", false });
			}
		}
		
		else if (name.equals("CapableX"))
		{
			if (valueLabel1.isSelected())
			{
				result = currentProcessor.executeControl("setCapability", new Object[] { "X", true });
			} 
			else if (valueLabel2.isSelected())
			{
				result = currentProcessor.executeControl("setCapability", new Object[] { "X", false });
			}
		}
				
		else if (name.equals("CapableY"))
		{
			if (valueLabel1.isSelected())
			{
				result = currentProcessor.executeControl("setCapability", new Object[] { "Y", true });
			} 
			else if (valueLabel2.isSelected())
			{
				result = currentProcessor.executeControl("setCapability", new Object[] { "Y", false });
			}
		}
		else if (name.equals("CapableZ"))
		{
			if (valueLabel1.isSelected())
			{
				result = currentProcessor.executeControl("setCapability", new Object[] { "Z", true });
			} 
			else if (valueLabel2.isSelected())
			{
				result = currentProcessor.executeControl("setCapability", new Object[] { "Z", false });
			}
		}
				
		else if (name.equals("CapabelePDG"))
		{
			// Sends setPowerFactorLine with an Integer 1 or 0 rather than a Boolean.
			if (valueLabel1.isSelected())
			{
				result = currentProcessor.executeControl("setPowerFactorLine", new Object[] {1});
			} 
			else if (valueLabel2.isSelected())
			{
				result = currentProcessor.executeControl("setPowerFactorLine", new Object[] {0});
			}
		}
		else if (name.equalsIgnoreCase("GNTM"))
		{
			// From here, branches send an Integer 1 or 0, or string flags. Argument types differ
			// across branches (Boolean, Integer, String) and are passed to executeControl as
			// given, so they have to be kept as they are.
			if (valueLabel1.isSelected())
			{
				result = currentProcessor.executeControl("setGNTM", new Object[] { 1 });
			} 
			else if (valueLabel2.isSelected())
			{
				result = currentProcessor.executeControl("setGNTM", new Object[] { 0 });
			}
		} 
		else if (name.equalsIgnoreCase("LBF"))
		{
			if (valueLabel1.isSelected())
			{
				result = currentProcessor.executeControl("setLBF", new Object[] { 1 });
			} 
			else if (valueLabel2.isSelected())
			{
				result = currentProcessor.executeControl("setLBF", new Object[] { 0 });
			}
		}
		else if (name.equalsIgnoreCase("ParallelFO"))
		{
			if (valueLabel1.isSelected())
			{
				result = currentProcessor.executeControl("setPALE", new Object[] { 1 });
			} 
			else if (valueLabel2.isSelected())
			{
				result = currentProcessor.executeControl("setPALE", new Object[] { 0 });
			}
		}
		else if (name.equalsIgnoreCase("PLE"))
		{
			if (valueLabel1.isSelected())
			{
				result = currentProcessor.executeControl("setPLE", new Object[] { 1 });
			} 
			else if (valueLabel2.isSelected())
			{
				result = currentProcessor.executeControl("setPLE", new Object[] { 0 });
			}
		}
		else if (name.equalsIgnoreCase("setISLDE"))
		{
			if (valueLabel1.isSelected())
			{
				result = currentProcessor.executeControl("setISLDE", new Object[] { 1 });
			} 
			else if (valueLabel2.isSelected())
			{
				result = currentProcessor.executeControl("setISLDE", new Object[] {0});
			}
		}
		else if (name.equalsIgnoreCase("setGRPGE"))
		{
			if (valueLabel1.isSelected())
			{
				result = currentProcessor.executeControl("setGRPGE", new Object[] { 1 });
			} 
			else if (valueLabel2.isSelected())
			{
				result = currentProcessor.executeControl("setGRPGE", new Object[] {0});
			}
		}
		else if (name.equalsIgnoreCase("setGFCIE"))
		{
			if (valueLabel1.isSelected())
			{
				result = currentProcessor.executeControl("setGFCIE", new Object[] { 1 });
			} 
			else if (valueLabel2.isSelected())
			{
				result = currentProcessor.executeControl("setGFCIE", new Object[] {0});
			}
		}
		else 	if (name.equalsIgnoreCase("setFRDE"))
		{
			if (valueLabel1.isSelected())
			{
				result = currentProcessor.executeControl("setFRDE", new Object[] { 1 });
			} 
			else if (valueLabel2.isSelected())
			{
				result = currentProcessor.executeControl("setFRDE", new Object[] {0});
			}
		}
		else 	if (name.equalsIgnoreCase("ENFH"))
		{
			if (valueLabel1.isSelected())
			{
				// These branches all go through excuteSetCommand with a code and a string flag;
				// the code sent is not always the control name, e.g. ENFH sends EDH and ED sends
				// EDI.
				result = currentProcessor.executeControl("excuteSetCommand", new Object[] { "EDH","1" });
			} 
			else if (valueLabel2.isSelected())
			{
				result = currentProcessor.executeControl("excuteSetCommand", new Object[] {"EDH","0"});
			}
		}
		else 	if (name.equalsIgnoreCase("ED"))
		{
			if (valueLabel1.isSelected())
			{
				result = currentProcessor.executeControl("excuteSetCommand", new Object[] { "EDI","1" });
			} 
			else if (valueLabel2.isSelected())
			{
				result = currentProcessor.executeControl("excuteSetCommand", new Object[] {"EDI","0"});
			}
		}
		else 	if (name.equalsIgnoreCase("EDO"))
		{
			if (valueLabel1.isSelected())
			{
				result = currentProcessor.executeControl("excuteSetCommand", new Object[] { "EDO","1" });
			} 
			else if (valueLabel2.isSelected())
			{
				result = currentProcessor.executeControl("excuteSetCommand", new Object[] {"EDO","0"});
			}
		}
		
		else 	if (name.equalsIgnoreCase("EQST"))
		{
			if (valueLabel1.isSelected())
			{
				result = currentProcessor.executeControl("excuteSetCommand", new Object[] {"EQST","1" });
			} 
			else if (valueLabel2.isSelected())
			{
				result = currentProcessor.executeControl("excuteSetCommand", new Object[] {"EQST","0"});
			}
		}
		
		else 	if (name.equalsIgnoreCase("pvParallel"))
		{
			if (valueLabel1.isSelected())
			{
				result = currentProcessor.executeControl("setPVP", new Object[] { 1 });
			} 
			else if (valueLabel2.isSelected())
			{
				result = currentProcessor.executeControl("setPVP", new Object[] {0});
			}
		}
		
		else if (name.equalsIgnoreCase("setAC2E"))
		{
			if (valueLabel1.isSelected())
			{
				result = currentProcessor.executeControl("setAC2E", new Object[] { 1 });
			} 
			else if (valueLabel2.isSelected())
			{
				result = currentProcessor.executeControl("setAC2E", new Object[] {0});
			}
		}
		else 	if (name.equalsIgnoreCase("setAC2F"))
		{
			if (valueLabel1.isSelected())
			{
				result = currentProcessor.executeControl("setAC2F", new Object[] { 1});
			} 
			else if (valueLabel2.isSelected())
			{
				result = currentProcessor.executeControl("setAC2F", new Object[] {0});
			}
		}
		// False when no branch matched or no radio was selected; otherwise the processor's result.
		return result;
	}

	/**
	 * 
	 * 执行ComboBox命令
	 * 描述：执行命令
	 * 
	 * @return
	 */
	public static boolean executeCommandCombox(String name, String value, JComponent control, AbstractProcessor currentProcessor)
	{
		// Translates the selected combo-box label into the command's code. Labels are compared
		// case-sensitively, an unlisted name or label sends nothing and returns false, and
		// currentProcessor must be non-null.
		boolean result = false;

		if (name.equals("setPCP"))
		{
			if (value.equals("Solar first"))
			{
				// setPCP and setPOPM, like setMCHGC and setMUCHGC, put the value of getParallKey
				// before the selected code.
				result = currentProcessor.executeControl("setPCP", new Object[] { currentProcessor.getParallKey(), 0 });
			} else if (value.equals("Solar and Utility"))
			{
				result = currentProcessor.executeControl("setPCP", new Object[] { currentProcessor.getParallKey(), 1 });
			} else if (value.equals("Solar only"))
			{
				result = currentProcessor.executeControl("setPCP", new Object[] { currentProcessor.getParallKey(), 2 });
			}
		} 
		else if (name.equals("setPOP"))
		{
			if (value.equals("Solar-Utility-Battery"))
			{
				result = currentProcessor.executeControl("setPOP", new Object[] { 0 });
			} 
			else if (value.equals("Solar-Battery-Utility"))
			{
				result = currentProcessor.executeControl("setPOP", new Object[] { 1 });

			}

		} 
		else if (name.equals("setPGR"))
		{
			if (value.equals("Appliance"))
			{
				result = currentProcessor.executeControl("setPGR", new Object[] { 0 });
			} 
			else if (value.equals("UPS"))
			{
				result = currentProcessor.executeControl("setPGR", new Object[] { 1 });
			}

		} 
		else if (name.equals("setPBT"))
		{
			if (value.equals("AGM"))
			{
				// The battery-type codes are not contiguous: labels map to 0, 1, 2, 3, 5, 6, 8 and
				// 9, so a new label needs its code confirmed rather than taking the next number.
				result = currentProcessor.executeControl("setPBT", new Object[] { 0 });
			} 
			else if (value.equals("Flooded"))
			{
				result = currentProcessor.executeControl("setPBT", new Object[] { 1 });
			} 
			else if (value.equals("User"))
			{
				result = currentProcessor.executeControl("setPBT", new Object[] { 2 });
			} 
			else if (value.equals("PYLON"))
			{
				result = currentProcessor.executeControl("setPBT", new Object[] { 3 });
			} 
			
			else if (value.equals("WECO"))
			{
				result = currentProcessor.executeControl("setPBT", new Object[] { 5 });
			} 
			else if (value.equals("Soltaro"))
			{
				result = currentProcessor.executeControl("setPBT", new Object[] { 6 });
			}
			
			else if (value.equals("Lib"))
			{
				result = currentProcessor.executeControl("setPBT", new Object[] { 8 });
			}
			else if (value.equals("Lic"))
			{
				result = currentProcessor.executeControl("setPBT", new Object[] { 9 });
			}
		} 
		else if (name.equals("setPOPM"))
		{
			if (value.equals("Single"))
			{
				result = currentProcessor.executeControl("setPOPM", new Object[] { currentProcessor.getParallKey(), 0 });
			} 
			else if (value.equals("Parallel output"))
			{
				result = currentProcessor.executeControl("setPOPM", new Object[] { currentProcessor.getParallKey(), 1 });
			} 
			else if (value.equals("Phase R of 3 phase output"))
			{
				result = currentProcessor.executeControl("setPOPM", new Object[] { currentProcessor.getParallKey(), 2 });
			} 
			else if (value.equals("Phase S of 3 phase output"))
			{
				result = currentProcessor.executeControl("setPOPM", new Object[] { currentProcessor.getParallKey(), 3 });
			} 
			else if (value.equals("Phase T of 3 phase output"))
			{
				result = currentProcessor.executeControl("setPOPM", new Object[] { currentProcessor.getParallKey(), 4 });
			} 
			else if (value.equals("Phase 1 of 2 phase output"))
			{
				result = currentProcessor.executeControl("setPOPM", new Object[] { currentProcessor.getParallKey(), 5 });
			} 
			else if (value.equals("Phase 2 of 2 phase output"))
			{
				result = currentProcessor.executeControl("setPOPM", new Object[] { currentProcessor.getParallKey(), 6 });
			}
		} 
		else if (name.equals("setF"))
		{
			// setF and setV send the label parsed as a double, so their combo boxes must hold
			// numeric text.
			result = currentProcessor.executeControl("setF", new Object[] { VolUtil.parseDouble(value) });
		} 
		else if (name.equals("setV"))
		{
			result = currentProcessor.executeControl("setV", new Object[] { VolUtil.parseDouble(value) });
		} 
		else if (name.startsWith("setBUCD"))
		{
			// Matched by prefix, so any name starting with setBUCD lands here, including one with
			// an index suffix; the selected value is ignored and the stored parameters are sent
			// instead.
			String command0 = name;
			String command = VolUtil.splitCommandName(command0);
			CommandParameter para = currentProcessor.getProtocol().getCommandMap().getCommandParameter(command);
			if (para != null)
			{

				Object[] params = para.getValues();
				for (int i = 0; i < params.length; i++)
				{
					// Each element of the array returned by getValues is replaced in place by its
					// parsed double before the array is sent.
					params[i] = VolUtil.parseDouble(params[i].toString());
				}

				// Sent under the name returned by splitCommandName; a command with no stored entry
				// sends nothing and leaves result false.
				result = currentProcessor.executeControl(command, params);
			}

		} 
		else if (name.equals("setMCHGC"))
		{
			result = currentProcessor.executeControl("setMCHGC", new Object[] { currentProcessor.getParallKey(), VolUtil.parseDouble(value) });
		}
		else if (name.equals("setMUCHGC"))
		{
			result = currentProcessor.executeControl("setMUCHGC", new Object[] { currentProcessor.getParallKey(), VolUtil.parseDouble(value) });
		} 
		else if (name.equals("setPSP"))
		{
			if (value.equals("Battery-Load-Utility"))
			{
				result = currentProcessor.executeControl("setPSP", new Object[] { 0 });
			} 
			else if (value.equals("Load-Battery-Utility"))
			{
				result = currentProcessor.executeControl("setPSP", new Object[] { 1 });
			} 
			else if (value.equals("Load-Utility-Battery"))
			{
				result = currentProcessor.executeControl("setPSP", new Object[] { 2 });
			}
		} 
		else if (name.equals("setRS"))
		{
			// Region codes are sent as two-digit strings with a leading zero, not as integers.
			if (value.equals("India"))
			{
				result = currentProcessor.executeControl("setRS", new Object[] { "00" });
			} 
			else if (value.equals("Germany"))
			{
				result = currentProcessor.executeControl("setRS", new Object[] { "01" });
			} 
			else if (value.equals("South America"))
			{
				result = currentProcessor.executeControl("setRS", new Object[] { "02" });
			}
			else if (value.equals("NRS097"))
			{
				result = currentProcessor.executeControl("setRS", new Object[] { "03" });
			}
		} 
		else if (name.equals("setLedOnOff"))
		{
			if (value.equals("Off"))
			{
				result = currentProcessor.executeControl("setLedOnOff", new Object[] { "0" });
			} else if (value.equals("On"))
			{
				result = currentProcessor.executeControl("setLedOnOff", new Object[] { "1" });
			}
		} 
		else if (name.equals("setLedLightingSpeed"))
		{
			if (value.equals("Low"))
			{
				result = currentProcessor.executeControl("setLedLightingSpeed", new Object[] { "0" });
			} else if (value.equals("Normal"))
			{
				result = currentProcessor.executeControl("setLedLightingSpeed", new Object[] { "1" });
			} else if (value.equals("High"))
			{
				result = currentProcessor.executeControl("setLedLightingSpeed", new Object[] { "2" });
			}
		} 
		else if (name.equals("setLedEffect"))
		{
			// Two labels share each of the first three effect codes, so two different label sets
			// map onto the same codes.
			if (value.equals("Scrolling") || value.equals("Cycling"))
			{
				result = currentProcessor.executeControl("setLedEffect", new Object[] { "0" });
			} else if (value.equals("Flashing") || value.equals("Wheel"))
			{
				result = currentProcessor.executeControl("setLedEffect", new Object[] { "1" });
			} else if (value.equals("Chasing") || value.equals("Solid"))
			{
				result = currentProcessor.executeControl("setLedEffect", new Object[] { "2" });
			} else if (value.equals("Solid on"))
			{
				result = currentProcessor.executeControl("setLedEffect", new Object[] { "3" });
			}
		} 
		else if (name.equals("setLedBrightness"))
		{
			if (value.equals("Low"))
			{
				result = currentProcessor.executeControl("setLedBrightness", new Object[] { "0" });
			} else if (value.equals("Normal"))
			{
				result = currentProcessor.executeControl("setLedBrightness", new Object[] { "1" });
			} else if (value.equals("High"))
			{
				result = currentProcessor.executeControl("setLedBrightness", new Object[] { "2" });
			}
		} 
		else if (name.equals("setLedDataPresentation"))
		{
			if (value.equals("PV input power"))
			{
				result = currentProcessor.executeControl("setLedDataPresentation", new Object[] { "0" });
			} else if (value.equals("Battery capacity percentage"))
			{
				result = currentProcessor.executeControl("setLedDataPresentation", new Object[] { "1" });
			} else if (value.equals("Load percentage"))
			{
				result = currentProcessor.executeControl("setLedDataPresentation", new Object[] { "2" });
			} else if (value.equals("Energy source"))
			{
				result = currentProcessor.executeControl("setLedDataPresentation", new Object[] { "3" });
			} else if (value.equals("Battery charge/discharge"))
			{
				result = currentProcessor.executeControl("setLedDataPresentation", new Object[] { "4" });
			}
		} 
		else if (name.equals("setLedColor1"))
		{
			if (value.equals("Pink"))// 粉
			{
				// Colors are sent as fixed nine-digit strings exactly as written; only these five
				// labels are recognised.
				result = currentProcessor.executeControl("setLedColor1", new Object[] { "255020147" });
			} else if (value.equals("Orange"))// 橙
			{
				result = currentProcessor.executeControl("setLedColor1", new Object[] { "255069000" });
			} else if (value.equals("Yellow"))
			{
				result = currentProcessor.executeControl("setLedColor1", new Object[] { "255180000" });
			} else if (value.equals("Green"))
			{
				result = currentProcessor.executeControl("setLedColor1", new Object[] { "000255000" });
			} else if (value.equals("Blue"))
			{
				result = currentProcessor.executeControl("setLedColor1", new Object[] { "000000255" });
			}
		}
		// The processor's result for the matched branch, or false when nothing was sent.
		return result;
	}

	/**
	 * Returns the same map pollExecuteCommand reads, so changes made through it affect later
	 * polling; the raw type gives entries back untyped.
	 */
	public static Map spinner()
	{
		return spinner;
	}

	public static void setSpinner(String controlName, JSpinner jspinner)
	{
		// Registering a name again replaces the earlier spinner and its recorded value.
		spinner.put(controlName, jspinner);
		// The snapshot is taken through toString and parsed, so it keeps the value the spinner had
		// at registration.
		spinnerValue.put(controlName, VolUtil.parseDouble(jspinner.getValue().toString()));
	}
	/**
	 * Returns the live map of registration-time values that setSpinner keeps.
	 */
	public static Map spinnerVlaue()
	{
		return spinnerValue;
	}
	
}
