package com.elraro.tv.utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * A keyed cache that keeps the order in which keys were first added; adding an existing key
 * replaces its value in place.
 */
public class SkyTvCache<K, V> {
	private final LinkedHashMap<K, V> map = new LinkedHashMap<K, V>();

	public synchronized void add(K key, V value) {
		map.put(key, value);
	}

	public synchronized V get(K key) {
		return map.get(key);
	}

	public synchronized void remove(K key) {
		map.remove(key);
	}

	public synchronized void clear() {
		map.clear();
	}

	/** The values in insertion order, as a new list. */
	public synchronized List<V> getList() {
		return new ArrayList<V>(map.values());
	}
}
