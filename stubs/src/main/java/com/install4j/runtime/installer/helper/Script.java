// Stand-in for the install4j runtime (com.install4j.runtime.installer.helper.Script), which cannot
// be had here. The runtime calls evaluate with its own arguments (for a condition script: the
// installer context, then the action).
package com.install4j.runtime.installer.helper;

import java.io.Serializable;

public abstract class Script implements Serializable {

	private static final long serialVersionUID = 1L;

	protected abstract Object evaluate(Object[] args) throws Exception;
}
