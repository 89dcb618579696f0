package com.elraro.tv.api.atv;

import com.elraro.tv.framework.api.SkyTvApiParams;

/** Progress of an ATV auto search: channels found, percent, frequency. */
public class ATVApiParamsOnAutoSearchProcess extends SkyTvApiParams {
	private static final long serialVersionUID = 1L;
	public int count;
	public int progress;
	public float freq;

	public ATVApiParamsOnAutoSearchProcess(int count, int progress, float freq) {
		this.count = count;
		this.progress = progress;
		this.freq = freq;
	}
}
