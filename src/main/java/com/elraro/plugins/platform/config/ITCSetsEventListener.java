package com.elraro.plugins.platform.config;

/**
 * Called back when an asynchronous setting such as a screenshot has finished (no member is
 * called in this tree).
 */
public interface ITCSetsEventListener {
}
