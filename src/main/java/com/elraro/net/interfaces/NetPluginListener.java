package com.elraro.net.interfaces;

/**
 * Listener a config plugin reports its network events to (TCConfigPlugin.startPluginNetListener).
 */
public interface NetPluginListener {
}
