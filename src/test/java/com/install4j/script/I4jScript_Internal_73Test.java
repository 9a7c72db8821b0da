/*
 * Checks through InstallerRuntimeExample that I4jScript_Internal_73's condition returns the
 * Boolean held in createDesktopLinkAction: true for true, false for false.
 */
package com.install4j.script;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.install4j.runtime.installer.helper.InstallerRuntimeExample;

public class I4jScript_Internal_73Test {

	@Test
	public void desktopLinkConditionFollowsItsVariable() throws Exception {
		I4jScript_Internal_73 script = new I4jScript_Internal_73();
		assertEquals(Boolean.TRUE, InstallerRuntimeExample.evaluateCondition(script, "createDesktopLinkAction", Boolean.TRUE));
		assertEquals(Boolean.FALSE, InstallerRuntimeExample.evaluateCondition(script, "createDesktopLinkAction", Boolean.FALSE));
	}
}
