package com.elraro.net.netnode;

/**
 * A network device node that a config plugin hands out (TCConfigPlugin.getNetNode).
 */
public abstract class TCNetNode {
}
