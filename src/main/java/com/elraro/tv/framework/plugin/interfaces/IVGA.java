/*
 * Declares VGA picture controls: each setter returns a boolean result and has a matching getter,
 * and autoAdjust reports its run through a listener.
 */
package com.elraro.tv.framework.plugin.interfaces;

/** A VGA input: picture position, phase, refresh rate and auto adjust. */
public interface IVGA {
	/**
	 * Receives the start of an autoAdjust run and its boolean outcome.
	 */
	public static interface IVGAAutoAdjustListener {
		public abstract void onVGAAutoAdjustStart();

		public abstract void onVGAAutoAdjustComplete(boolean result);
	}

	public abstract boolean autoAdjust(IVGAAutoAdjustListener listener);

	public abstract boolean setHPOS(int hpos);

	public abstract int getHPOS();

	public abstract boolean setVPOS(int vpos);

	public abstract int getVPOS();

	public abstract boolean setPhase(int phase);

	public abstract int getPhase();

	public abstract boolean setRefreshRate(int refreshRate);

	public abstract int getRefreshRate();
}
