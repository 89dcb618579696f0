package com.elraro.net.netnode;

/**
 * The network system node that a config plugin hands out (TCConfigPlugin.getTcNetSystem).
 */
public abstract class TCNetSystem {
}
