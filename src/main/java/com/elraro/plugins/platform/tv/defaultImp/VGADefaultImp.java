/*
 * Gives a no-op VGA adjuster: auto-adjust and the position, phase and refresh-rate setters return
 * false, and each getter returns 0 regardless of earlier sets.
 */
package com.elraro.plugins.platform.tv.defaultImp;

import com.elraro.plugins.platform.tv.ITCTvVga;

public class VGADefaultImp implements ITCTvVga {
	
	@Override
	public boolean autoAdjust(ITCTvVga.IVGAAutoAdjustListenerPlugin stateListener) {
		return false;
	}

	@Override
	public boolean setHPOS(int value) {
		return false;
	}

	@Override
	public int getHPOS() {
		return 0;
	}

	@Override
	public boolean setVPOS(int value) {
		return false;
	}

	@Override
	public int getVPOS() {
		return 0;
	}

	@Override
	public boolean setPhase(int value) {
		return false;
	}

	@Override
	public int getPhase() {
		return 0;
	}

	@Override
	public boolean setRefreshRate(int value) {
		return false;
	}

	@Override
	public int getRefreshRate() {
		return 0;
	}

}
