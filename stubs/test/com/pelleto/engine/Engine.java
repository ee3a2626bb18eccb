// Stand-in for the native game engine that this code is the Java side of: it holds the part that
// each InitJniBridge/InitJniBrige hands it, records every other native call in order with its
// arguments, and answers the Facebook user id and login state from the tokens it was given. Each
// start of the game begins it anew.
package com.pelleto.engine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Engine {
	private static final Map<Class<?>, Object> sParts = new HashMap<Class<?>, Object>();
	/** Each native call as name(arg, arg). */
	public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
	static String sFbUserId = "";
	static String sFbToken;

	public static <T> T part(Class<T> type) {
		return type.cast(sParts.get(type));
	}

	static void hold(Object part) {
		sParts.put(part.getClass(), part);
	}

	static void record(String name, Object... args) {
		String text = Arrays.toString(args);
		calls.add(name + "(" + text.substring(1, text.length() - 1) + ")");
	}

	public static void reset() {
		sParts.clear();
		calls.clear();
		sFbUserId = "";
		sFbToken = null;
	}
}
