// Stand-in for the install4j runtime (com.install4j.api.context.InstallerContext), which cannot be
// had here. Only the member that 019's script calls.
package com.install4j.api.context;

public interface InstallerContext {

	/**
	 * The installer variable of that name as a boolean.
	 */
	boolean getBooleanVariable(String variableName);
}
