package com.elraro.tv.framework.plugin.interfaces;

/** Told when a CA view is taken down. */
public interface IDestroyView {
}
