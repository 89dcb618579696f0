/*
 * Groups a title key with an initially empty, mutable list of SkyAppData entries.
 */
package com.elraro.samplehome.bean;

import com.elraro.samplehome.local.SkyAppData;

import java.util.ArrayList;
import java.util.List;

public class SkyItemCategory {

	public String mTitleId = "";
	public List<SkyAppData> mItemDatas = new ArrayList<SkyAppData>();
}
