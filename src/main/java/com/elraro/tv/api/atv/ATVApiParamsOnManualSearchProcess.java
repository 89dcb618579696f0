/*
 * Carries one manual-search report as a SkyTvApiParams: the count so far, the progress and the
 * frequency being scanned, as given.
 */
package com.elraro.tv.api.atv;

import com.elraro.tv.framework.api.SkyTvApiParams;

/** Progress of an ATV manual search. */
public class ATVApiParamsOnManualSearchProcess extends SkyTvApiParams {
	private static final long serialVersionUID = 1L;
	public int count;
	public int progress;
	public float freq;

	public ATVApiParamsOnManualSearchProcess(int count, int progress, float freq) {
		this.count = count;
		this.progress = progress;
		this.freq = freq;
	}
}
