// Stand-in for the install4j runtime (com.install4j.runtime.util.PrimitiveWrapper), which cannot
// be had here. Only the overload 019's script calls.
package com.install4j.runtime.util;

public class PrimitiveWrapper {

	public static Object wrap(boolean value) {
		return Boolean.valueOf(value);
	}
}
