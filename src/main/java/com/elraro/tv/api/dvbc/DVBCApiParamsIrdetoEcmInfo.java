/*
 * Serializable holder of Irdeto ECM status values with no constructor of its own, so callers fill
 * the public fields directly. The lists start as null and the ints as zero.
 */
package com.elraro.tv.api.dvbc;

import com.elraro.tv.framework.api.SkyTvApiParams;

import java.util.List;

public class DVBCApiParamsIrdetoEcmInfo extends SkyTvApiParams {
	
	private static final long serialVersionUID = 8098141293411074560L;
	public List<String> sEcmMornitoring = null;
	public String sEmmSerHandle = null;
	public int iGloableStatus = 0;
	public int iInterStatus = 0;
	public int iEcmSource = 0;
	public List<String> sStreamEsEcm = null;
	public List<Integer> iEcmTextNO = null;
	public int iDescrambler = 0;
	public int iSmartCard = 0;
	
}
