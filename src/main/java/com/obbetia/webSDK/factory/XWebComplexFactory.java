/*
 * Keeps one factory per entry-point string in a static map and creates objects by reflection,
 * always passing that entry point as the first constructor argument. The string-name overloads
 * resolve the class with Class.forName and, like the Class overload without parameters, print the
 * exception and return null on failure; only the Class overload with parameters throws.
 */
package com.obbetia.webSDK.factory;

import com.obbetia.webSDK.utils.EntryPointEnum;

import java.lang.reflect.Constructor;
import java.util.HashMap;

public class XWebComplexFactory {

	private static HashMap<String, XWebComplexFactory> _instances = new HashMap<String, XWebComplexFactory>();
	private String _entrypoint = null;

	private XWebComplexFactory(String p_entrypoint) {
		_entrypoint = p_entrypoint;
	}

	/**
	 * Equal strings share one factory; the map never drops entries.
	 */
	public static XWebComplexFactory getInstance(String p_entrypoint) {
		if (!_instances.containsKey(p_entrypoint)) {
			_instances.put(p_entrypoint, new XWebComplexFactory(p_entrypoint));
		}
		return _instances.get(p_entrypoint);
	}

	public static XWebComplexFactory getInstance(EntryPointEnum ep) {
		return getInstance(ep.entryPoint());
	}

	public Object getClassInstance(String p_classname) {
		Object clsInstance = null;
		try {
			clsInstance = this.getClassInstance(Class.forName(p_classname));
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return clsInstance;
	}

	@SuppressWarnings("unchecked")
	public <T> T getClassInstance(Class<T> clazz) {
		Object result = null;
		try {
			@SuppressWarnings("rawtypes")
			Constructor con = clazz.getConstructor(String.class);
			result = con.newInstance(new Object[] { _entrypoint });
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (T) result;
	}

	@SuppressWarnings("rawtypes")
	public Object getClassInstance(String p_classname, Object... params) {
		Object clsInstance = null;
		@SuppressWarnings("unchecked")
		Class clazz;
		try {
			clazz = Class.forName(p_classname);
			clsInstance = this.getClassInstance(clazz, params);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return clsInstance;
	}

	@SuppressWarnings("unchecked")
	public <T> T getClassInstance(Class<T> clazz, Object... params)
			throws Exception {
		T clsInstance = null;

		// The constructor takes the entry point first, then the given parameters
		Class<?>[] params_class = new Class<?>[params.length + 1];
		Object[] instance_params = new Object[params.length + 1];
		params_class[0] = String.class;
		instance_params[0] = _entrypoint;

		int counter = 1;
		// getConstructor matches exact runtime types, so a constructor parameter declared as a
		// primitive, supertype or interface is not found, and a null param throws
		// NullPointerException here.
		for (Object param : params) {

			params_class[counter] = param.getClass();
			instance_params[counter] = param;
			counter++;
		}
		Constructor<?> con = clazz.getConstructor(params_class);
		clsInstance = (T)con.newInstance(instance_params);
		return clsInstance;
	}

}
