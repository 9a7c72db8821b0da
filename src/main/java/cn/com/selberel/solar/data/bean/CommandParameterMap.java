package cn.com.selberel.solar.data.bean;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;

/**
 * The set commands of a protocol whose parameters come from several controls, by command name.
 */
public class CommandParameterMap {

	private Map<String, CommandParameter> map = new HashMap<String, CommandParameter>();

	public void AddCommand(String command, int size) {
		map.put(command, new CommandParameter(size));
	}

	public void clear() {
		map.clear();
	}

	public CommandParameter getCommandParameter(String command) {
		return map.get(command);
	}

	public void setControl(String command, int index, JComponent control, int decimal) {
		CommandParameter para = map.get(command);
		if (para != null) {
			para.setControl(index, control, decimal);
		}
	}
}
