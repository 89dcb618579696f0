package com.elraro.tv.framework.plugin.interfaces;

/** An HDMI input. */
public interface IHDMI {
}
