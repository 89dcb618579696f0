/*
 * Carries one fine-tune report, with its progress and current frequency as a float, as a
 * SkyTvApiParams.
 */
package com.elraro.tv.api.atv;

import com.elraro.tv.framework.api.SkyTvApiParams;

/** Progress of an ATV fine tune. */
public class ATVApiParamsOnFrequencyTrimProcess extends SkyTvApiParams {
	private static final long serialVersionUID = 1L;
	public int progress;
	public float freq;

	public ATVApiParamsOnFrequencyTrimProcess(int progress, float freq) {
		this.progress = progress;
		this.freq = freq;
	}
}
