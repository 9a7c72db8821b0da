// Example for the install4j runtime stand-in: does the runtime's part for the two installer parts.
// It evaluates 019's desktop-link condition script for both values of its variable, then starts
// 020's uninstaller launcher.
// Run: java -cp "$CP" com.install4j.runtime.installer.helper.InstallerRuntimeExample
package com.install4j.runtime.installer.helper;

import java.util.HashMap;
import java.util.Map;

import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.script.I4jScript_Internal_73;

import install4j.Uninstaller2685469404;

public class InstallerRuntimeExample {

	/**
	 * The installer's variables, as the runtime holds them.
	 */
	static class Variables implements InstallerContext {
		private final Map<String, Object> values = new HashMap<String, Object>();

		void setVariable(String name, Object value) {
			values.put(name, value);
		}

		public boolean getBooleanVariable(String variableName) {
			Object v = values.get(variableName);
			if (v instanceof Boolean)
				return ((Boolean) v).booleanValue();
			return v != null && Boolean.valueOf(v.toString().trim()).booleanValue();
		}
	}

	/**
	 * Evaluates a condition script the way the runtime does for an action: the context first, the
	 * action second.
	 */
	public static Object evaluateCondition(Script script, String variable, Object value) throws Exception {
		Variables context = new Variables();
		context.setVariable(variable, value);
		InstallAction action = new InstallAction() {
		};
		return script.evaluate(new Object[] { context, action });
	}

	public static void main(String[] args) throws Exception {
		Script condition = new I4jScript_Internal_73();
		for (boolean value : new boolean[] { true, false }) {
			Object result = evaluateCondition(condition, "createDesktopLinkAction", Boolean.valueOf(value));
			System.out.println("createDesktopLinkAction=" + value + " -> desktop link condition: " + result
					+ " (" + result.getClass().getName() + ")");
		}
		Uninstaller2685469404.main(args);
	}
}
