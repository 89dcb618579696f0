package com.elraro.tv.framework.plugin.interfaces;

/** A source that can go back to its factory channels. */
public interface IResetToFactoryMode {
	public abstract void resetToFactoryMode();

	public abstract void resetToFactoryModeRestorePreSetChannel();
}
