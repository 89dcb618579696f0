package com.elraro.tv.framework.plugin.third;

/** A third-party source loaded by ThirdPluginManager. */
public abstract class ThirdPlugin extends ThirdSourcePlugin {
}
