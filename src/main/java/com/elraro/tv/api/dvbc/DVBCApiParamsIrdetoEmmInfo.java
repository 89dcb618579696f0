/*
 * Serializable holder of Irdeto EMM status values filled through public fields. The strings and
 * the source list start null, and the ints start at zero.
 */
package com.elraro.tv.api.dvbc;

import com.elraro.tv.framework.api.SkyTvApiParams;

import java.util.List;

public class DVBCApiParamsIrdetoEmmInfo extends SkyTvApiParams {
	private static final long serialVersionUID = -1332724419997543456L;
	
	public String sEmmMornitoring = null;
	public String sEmmSerHandle = null;
	public int iGloableStatus = 0;
	public int iInterStatus = 0;
	public List<Integer> iEmmSource = null;

}
