/*
 * Asks whether the device network of a given type should be released.
 */
package com.elraro.plugins.platform.net.interfaces;

import com.elraro.plugins.platform.net.defines.TCNetworkDefs;

public interface ITCNetSystem
{
    boolean isNeedReleaseDeviceNetwork(TCNetworkDefs.TCNetType netType);
}
