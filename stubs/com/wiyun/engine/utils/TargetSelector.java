/* Stand-in for WiEngine (com.wiyun.engine): a method called by reflection. See README.md. */
package com.wiyun.engine.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Names a public method of the target as "name(float,int)" (or just "name" for no arguments), with
 * the arguments to pass it.
 */
public class TargetSelector {

	private final Object target;
	private final Method method;
	private final Object[] args;

	public TargetSelector(Object target, String selector, Object[] args) {
		this.target = target;
		this.args = args;
		int open = selector.indexOf('(');
		String name = open < 0 ? selector : selector.substring(0, open);
		String list = open < 0 ? "" : selector.substring(open + 1, selector.indexOf(')')).trim();
		String[] typeNames = list.isEmpty() ? new String[0] : list.split(",");
		Class<?>[] types = new Class<?>[typeNames.length];
		for (int i = 0; i < types.length; i++) {
			types[i] = primitive(typeNames[i].trim());
		}
		try {
			method = target.getClass().getMethod(name, types);
		} catch (NoSuchMethodException e) {
			throw new IllegalArgumentException("no method " + selector + " on " + target.getClass(), e);
		}
	}

	private static Class<?> primitive(String name) {
		switch (name) {
		case "float":
			return float.class;
		case "int":
			return int.class;
		case "long":
			return long.class;
		default:
			throw new IllegalArgumentException("unknown argument type " + name);
		}
	}

	/**
	 * Calls the method; a first float argument gets the given time delta.
	 */
	public void invoke(float delta) {
		Object[] call = args.clone();
		if (call.length > 0 && method.getParameterTypes()[0] == float.class) {
			call[0] = delta;
		}
		try {
			method.invoke(target, call);
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof RuntimeException) {
				throw (RuntimeException) e.getCause();
			}
			throw new IllegalStateException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}
}
