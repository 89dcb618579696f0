/*
 * Single shared holder for the home page layout: a list of block slots and a list of app items.
 * addDataload copies both lists from MyApplication's parsed XML, then calls getBlockData.
 * getBlockData sets each block's margins and pixel size and replays the user's saved apps through
 * the controller. The add methods insert before the final entry, so the last block or item stays
 * last.
 */
package com.elraro.samplehome.bean;

import android.content.pm.ActivityInfo;
import android.util.Log;

import com.elraro.samplehome.MyApplication;
import com.elraro.samplehome.R;
import com.elraro.samplehome.control.SkyAppController;
import com.elraro.samplehome.local.BlockData;
import com.elraro.samplehome.local.SkyAppData;
import com.elraro.samplehome.local.SkyAppLocalDataFactory;
import com.elraro.samplehome.ui.SkyLauncherActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SkyMainPageData {

	private static SkyMainPageData mInstance = null;

	public static int mBlockWidth = 300;
	public static int mBlockHeight = 300;
	/**
	 * mHorizontalSpace is the gap applied as the top and left margin between blocks.
	 */
	public static int mHorizontalSpace = 22;

	private List<BlockData> mBlockDatas = new ArrayList<BlockData>();

	/**
	 * Clears the block and item lists together.
	 */
	public void clearBlockDatas() {
		mBlockDatas.clear();
		mItemDatas.clear();
	}

	public List<BlockData> getmBlockDatas() {
		return mBlockDatas;
	}

	public void setBlockData(BlockData blockData) {
		mBlockDatas.add(blockData);
	}

	public void setSkyAppData(SkyAppData data) {
		mItemDatas.add(data);
	}

	public void setBlockDatas(List<BlockData> datas) {
		mBlockDatas.clear();
		for (int i = 0; i < datas.size(); i++) {
			mBlockDatas.add(datas.get(i));
			Log.d("lucky", "---id-->>>" + datas.get(i).params);
		}
	}

	public void setSkyItemDatas(List<SkyAppData> datas) {
		mItemDatas.clear();
		for (int i = 0; i < datas.size(); i++) {
			mItemDatas.add(datas.get(i));
			Log.d("lucky", "---id-->>>" + datas.get(i).getItemData().mTitle);
		}
	}

	public List<SkyAppData> getItemDatas() {
		return mItemDatas;
	}

	public int getSize() {
		return mBlockDatas.size();
	}

	private SkyMainPageData() {
	}

	/**
	 * Created lazily on the first call; later calls return the same object.
	 */
	public static SkyMainPageData getInstance() {
		if (mInstance == null) {
			mInstance = new SkyMainPageData();
		}
		return mInstance;
	}

	/**
	 * Requires a non-empty list, since get(size - 1) throws on an empty one. The new block takes
	 * the last slot and the former last block is appended: [A, B, C] plus X gives [A, B, X, C].
	 */
	public void addItemBlockData(BlockData blockData) {
		int size = mBlockDatas.size();
		Log.d("lucky", "-addItemBlockData-size--->>" + size);
		BlockData tempBlock = mBlockDatas.get(size - 1);
		mBlockDatas.set(size - 1, blockData);
		mBlockDatas.add(tempBlock);
	}

	/**
	 * Uses the same insert-before-last rule as addItemBlockData, applied to the item list.
	 */
	public void addAppItemData(SkyAppData appData) {
		int size = mItemDatas.size();
		Log.d("lucky", "-addAppItemData-size--->>" + size);
		SkyAppData tempAppData = mItemDatas.get(size - 1);
		mItemDatas.set(size - 1, appData);
		mItemDatas.add(tempAppData);
	}

	public synchronized void getBlockData(SkyAppController contorll) {

		if (mBlockDatas.size() <= 0) {
			Log.d("lucky", "--mBlockDatas.size-is-o-");
			return;
		}
		Log.d("lucky", "----mBlockDatas.size--->>>" + mBlockDatas.size());
		
		// Blocks in the first row get no top gap and blocks in the first column get no left gap.
		// All others get mHorizontalSpace, so spacing appears only between blocks. Width and
		// height come from the shape's base size passed through calculateDiv.
		for (int i = 0; i < mBlockDatas.size(); i++) {
			BlockData data = mBlockDatas.get(i);
			int[] size = getShapeSize(data.mShape);
			 if (data.mRowNum == 1) {
	            	
	            	mBlockDatas.get(i).mMarginTop = 0;
	            } else  {
	               
	            	mBlockDatas.get(i).mMarginTop = SkyMainPageData.mHorizontalSpace;
	            }
	            if (data.mColNum == 1) {
	            
	            	mBlockDatas.get(i).mMarginLeft = 0;
	            } else {
	            	
	            	mBlockDatas.get(i).mMarginLeft = SkyMainPageData.mHorizontalSpace;
	            }

	            mBlockDatas.get(i).mBlockWidth = SkyLauncherActivity
					.calculateDiv(size[0]);
	            mBlockDatas.get(i).mBlockHeight = SkyLauncherActivity
					.calculateDiv(size[1]);
		}

		// saveList stays null when nothing is stored. That skips the replay, but changeAddParams
		// and commit still run.
		List<AppInfo> saveList = null;
		Map<String, String> alls = MyApplication.localAppHelper.getAllData();
		if (alls != null) {
			if (alls != null && alls.size() > 0) {
				Log.d("lucky", "---alls--->>>" + alls.size());
				saveList = new ArrayList<AppInfo>();
				// At this point saveCount holds the number of stored entries; it is overwritten
				// below with the number actually restored.
				MyApplication.saveCount = alls.size();
				for (String item : alls.values()) {
					// Each stored value is "package&activity&color&id"; saveData stores only
					// "package&activity", which is skipped. A non-numeric id throws.
					String[] values = item.split("&");
					if (values.length < 4) continue;
					String packageName = values[0];
					String activityName = values[1];
					String color = values[2];
					int id = Integer.parseInt(values[3]);
					ActivityInfo info = MyApplication.localAppHelper
							.getInstalledAppInfo(MyApplication.mContext,
									packageName, activityName);
					if (info == null) {
						MyApplication.localAppHelper.removeData("packageName&" + packageName
								+ "&" + activityName);
						continue;
					}
					saveList.add(new AppInfo(id, color, info));

				}
			}

		}

		// Sorting by id puts the apps back in their saved order. Each one is then added to the
		// controller and passed its sorted index i when re-added to the helper.
		if (saveList != null) {
			Collections.sort(saveList);
			for (int i = 0; i < saveList.size(); i++) {
				contorll.addAppView(saveList.get(i).getInfo(), saveList.get(i).getColor(),
						false);
				MyApplication.localAppHelper.add(saveList.get(i).getInfo(), saveList.get(i)
						.getColor(), i);
			}
			MyApplication.saveCount = saveList.size();
		}

		// Runs only after all saved views are added; commit then persists the helper's pending
		// changes.
		contorll.changeAddParams();
		MyApplication.localAppHelper.commit();
	}

	/**
	 * Replaces both lists with MyApplication's XML data before computing layout, so any blocks
	 * added earlier are dropped.
	 */
	public synchronized void addDataload(SkyAppController controller) {
		Log.d("lucky", "----addDataload--1->>>" + mBlockDatas.size());
		setBlockDatas(MyApplication.xmlBlockDatas);
		setSkyItemDatas(MyApplication.xmlItemDatas);
		Log.d("lucky", "----addDataload--2->>>" + mBlockDatas.size());

		getBlockData(controller);
	}

	/**
	 * Maps icon key strings to drawable resources; filled once, in the static initializer.
	 */
	public static HashMap<String, Integer> mIconIdMaps = new HashMap<String, Integer>();

	static {
		mIconIdMaps.put("SETTING_ICON_ID", R.drawable.setting_icon);
		mIconIdMaps.put("LOCAL_MEDIA_ICON_ID", R.drawable.local_media_icon);
		mIconIdMaps.put("SOURCE_ICON_ID", R.drawable.source_icon);
		mIconIdMaps.put("ADD_ICON_ID", R.drawable.add_icon);
		mIconIdMaps.put("QD_APP_ICON_ID", R.drawable.qd_app_icon_id);

	}

	/**
	 * Enum.valueOf throws for a null or unknown shape name. Returns width and height in base
	 * units, before calculateDiv is applied. For example, shape3 gives 401 by 339. A constant
	 * absent from the switch leaves both values at 0.
	 */
	private int[] getShapeSize(String shape) {
		int size[] = new int[2];
		SkyAppLocalDataFactory.UIShape shapeE = Enum.valueOf(SkyAppLocalDataFactory.UIShape.class, shape);
		Log.d("lucky", "shapeE-->>" + shapeE.toString());
		switch (shapeE) {
		case shape1:
			size[0] = 588 - 2;
			size[1] = 759;
			break;
		case shape2:
			size[0] = 588 - 3;
			size[1] = 759;
			break;
		case shape3:
			size[0] = 404 - 3;
			size[1] = 339;
			break;
		case shape4:
			size[0] = 404 - 3;
			size[1] = 189;
			break;
		case shape5:
			size[0] = 404 - 3;
			size[1] = 197;
			break;
		}

		return size;
	}

	/**
	 * The item list; clearBlockDatas and addDataload clear or refill it together with the block
	 * list.
	 */
	public List<SkyAppData> mItemDatas = new ArrayList<SkyAppData>();

}
