/*
 * Abstract root of the network device bases, implementing ITCNetCommon without providing any
 * methods.
 */
package com.elraro.plugins.platform.net;

import com.elraro.plugins.platform.net.interfaces.ITCNetCommon;

public abstract class TCNetworkDevice implements ITCNetCommon
{
}
