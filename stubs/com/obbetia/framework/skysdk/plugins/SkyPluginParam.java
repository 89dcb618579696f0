// Stand-in for the TV OS SDK (skysdk): the parameter a plug-in call carries.
package com.obbetia.framework.skysdk.plugins;

public class SkyPluginParam {
}
