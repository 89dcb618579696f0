/*
 * Wi-Fi list panel. A connected-network row and a spacer, both hidden until a connection is
 * reported, sit above a WifiApListScrollView holding one row per scanned access point plus a
 * trailing "other network" row. updateConnectedItem() shows the current connection, and when the
 * connection changes or drops it shows the old network's row in the scan list again.
 * updateConnectedApListView() copies each new scan and reuses, rewrites, trims or adds rows to
 * match it, hides the row of the connected SSID and puts a loading spinner back on the SSID that
 * had one. Row clicks come back through WifiItemListener, are recorded, and are passed on to the
 * IWifiConnectedApListLayout listener.
 */
package com.elraro.samplehome.net.wifi;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.elraro.net.data.SkyWifiAPItem;
import com.elraro.samplehome.ui.SkyLauncherActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class WifiConnectedAplistLayout extends LinearLayout  implements WifiApListItemLayout.WifiItemListener {

	private Context context;

	WifiApListItemLayout connectedItemLayout;

	WifiApListItemLayout otherWifiItem;
	
	WifiApListScrollView apListView;
	
	/**
	 * Data from the previous updateConnectedItem() call, used to tell a new connection from a
	 * repeated one.
	 */
	SkyWifiAPItem preConnectedItemData;

	private IWifiConnectedApListLayout listener;
	
	private final String TAG = "wifi";
	
	/**
	 * After a refresh with needUpdate, row i of apItemLayoutList shows item i of this list.
	 */
	List<SkyWifiAPItem> apItemList;
	
	List<WifiApListItemLayout> apItemLayoutList;
	
	/**
	 * Row and SSID of the last clicked item, recorded by both click handlers.
	 */
	WifiApListItemLayout rememberFocusItemLayout;
	
	String rememberSSID;
	
	/**
	 * False only while updateConnectedApListView() rebuilds rows; a call that arrives then is
	 * logged and skipped, not queued.
	 */
	AtomicBoolean isUpdateUIFinish = new AtomicBoolean(true);

	private View seperater = null;
	
	public WifiConnectedAplistLayout(Context context, IWifiConnectedApListLayout listener) {
		super(context);
		this.context = context;
		this.listener = listener;

		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		this.setLayoutParams(params);
		this.setOrientation(LinearLayout.VERTICAL);
		this.setGravity(Gravity.CENTER_HORIZONTAL);

		connectedItemLayout = new WifiApListItemLayout(context, false);
		connectedItemLayout.setWifiItemListener(this);
		connectedItemLayout.setVisibility(View.GONE);
		this.addView(connectedItemLayout);
		
		seperater = getSeperate(SkyLauncherActivity.calculateDiv(6));
		seperater.setVisibility(View.GONE);
		this.addView(seperater);
		
		apListView = new WifiApListScrollView(context);
		this.addView(apListView);
		
		otherWifiItem = new WifiApListItemLayout(context, false);
		otherWifiItem.setWifiItemListener(this);
		// Passing null turns this row into the "other network" entry.
		otherWifiItem.update(null);
		apListView.addOtherWifiItem(otherWifiItem);
	}
	
	private View getSeperate(int height) {
		View v = new View(context);
		v.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
		v.setBackgroundResource(0);
		return v;
	}

	public WifiApListItemLayout getOtherWifiItem() {
		return otherWifiItem;
	}

	public void updateConnectedItem(SkyWifiAPItem apItemData) {
		
		// Runs before connectedItemLayout is updated, so it still holds the old connection: going
		// from A to B shows A's list row again with the unlock icon. Only the first match is
		// changed.
		if (preConnectedItemData != null && apItemLayoutList != null
				&& (apItemData == null || !preConnectedItemData.ssid.equals(apItemData.ssid))) {
			loop:
			for (WifiApListItemLayout itemLayout : apItemLayoutList) {
				if (connectedItemLayout.getApItemData() != null &&
					connectedItemLayout.getApItemData().ssid.equals(itemLayout.getApItemData().ssid)) {
					itemLayout.unlock();
					itemLayout.setVisibility(View.VISIBLE);
					break loop;
				}
			}
		}
		
		// A dropped connection clears the data and hides the connected row and the spacer.
		if (apItemData == null) {
			Log.d(TAG, "updateConnectedItem : null");
			connectedItemLayout.clearData();
			if (connectedItemLayout.getVisibility() == View.VISIBLE) {
				connectedItemLayout.setVisibility(View.GONE);
				seperater.setVisibility(View.GONE);
			}
		} else {
			Log.d(TAG, "updateConnectedItem : "+apItemData.ssid);
			// The same SSID reported again (A then A) keeps the row and only resets the lock icon.
			if (preConnectedItemData != null && preConnectedItemData.ssid.equals(apItemData.ssid)) {
				Log.d(TAG, "Dunplicated connected ap item, ignore it.");
				connectedItemLayout.unlock();
			} else {
				connectedItemLayout.update(apItemData);
				if (connectedItemLayout.getVisibility() == View.GONE) {
					connectedItemLayout.setVisibility(View.VISIBLE);
					seperater.setVisibility(View.VISIBLE);
				}
				// A new connection ends any pending attempts, so every row spinner is stopped.
				dismissAllLoading();
				connectedItemLayout.updateHook();
				connectedItemLayout.unlock();
			}
		}
		// Stored after both branches, null included, so the next call compares against this one.
		preConnectedItemData = apItemData;
	}
	
	private void dismissAllLoading() {
		if (apItemLayoutList != null) {
			for (WifiApListItemLayout itemLayout : apItemLayoutList) {
				if (itemLayout.isLoading()) {
					Log.d(TAG, "dismissloading : "+(itemLayout.getApItemData() == null ? "NULL" : itemLayout.getApItemData().ssid));
					itemLayout.dismissLoading();
				}
			}
		}
	}

	/**
	 * An empty or null scan changes nothing. needUpdate decides whether existing rows are
	 * rewritten from the new scan.
	 */
	public void updateConnectedApListView(List<SkyWifiAPItem> _apItemList, boolean needUpdate) {
		
		if (!isUpdateUIFinish.get()) {
			Log.d(TAG, "wait isUpdateUIFinish");
		} else if (_apItemList == null || _apItemList.size() == 0) {
			Log.d(TAG, "_apItemList is null or empty.");
		} else {
				// keep a private copy of the scanned list
				if (apItemList == null) {
					apItemList = new ArrayList<SkyWifiAPItem>();
				} else {
					apItemList.clear();
				}
				apItemList.addAll(_apItemList);
				Log.d(TAG, "Scaned aplist.size()==" + (apItemList == null ? "null" : apItemList.size())
						+ ", needUpdate=" + needUpdate
						+ ", isUpdateUIFinish=" + isUpdateUIFinish.get());
				
				// Set before rows are touched so overlapping calls are skipped.
				isUpdateUIFinish.set(false);
				
				if (apItemList == null || apItemList.size() == 0) {
					if (apItemLayoutList != null && !apItemLayoutList.isEmpty()) {
						for (WifiApListItemLayout itemLayout : apItemLayoutList) {
							Log.d(TAG, "delete itemLayout : "+itemLayout.getApItemData().ssid);
							apListView.removeApItem(itemLayout);
						}
						apItemLayoutList.clear();
					}
				} else {
					
					if (apItemLayoutList == null) {
						Log.d(TAG, "!!!!!! new  apItemLayoutList !!!!!!!!!!!");
						apItemLayoutList = new ArrayList<WifiApListItemLayout>();
					}
					// First fill: one row with a spacer for each scanned item, and the connected
					// SSID's row is hidden.
					if (apItemLayoutList.isEmpty()) {
						Log.d(TAG, "!!!!!! apItemLayoutList hasn't fullfil");
						for (SkyWifiAPItem item : apItemList) {
							WifiApListItemLayout itemLayout = new WifiApListItemLayout(context, true);
							itemLayout.setWifiItemListener(this);
							itemLayout.update(item);
							apItemLayoutList.add(itemLayout);
							apListView.addApListItem(itemLayout);
							Log.d(TAG, "addWifiItem : "+item.ssid);
							if (connectedItemLayout.getApItemData() != null && connectedItemLayout.getApItemData().ssid.equals(item.ssid)) {
								Log.d(TAG, "already connected item : " + item.ssid);
								itemLayout.dismissLoading();
								itemLayout.setVisibility(View.GONE);
							}
						}
					} else {
						boolean hasLoadingItem = false;
						String loadingSSID = null;
						// Without needUpdate, rows keep their old content and only the hide and
						// reload pass below runs.
						if (needUpdate) {
							int i=0;
							// Rewrites the overlapping positions in place. With 6 rows and 4
							// items, rows 0-3 are rewritten, i ends at 4, and rows 5 and 4 are
							// removed; with 4 rows and 6 items, two new rows are added.
							for (i=0; i < apItemLayoutList.size() && i < apItemList.size() ; i++) {
								Log.d(TAG, "refresh item : " + apItemList.get(i).ssid);
								// The loading SSID is recorded before the row gets new data, then
								// that row's spinner is stopped.
								if (apItemLayoutList.get(i).isLoading()) {
									hasLoadingItem = true;
									loadingSSID = apItemLayoutList.get(i).getApItemData().ssid;
									Log.d(TAG, "item : "+loadingSSID+" is in loading...");
									apItemLayoutList.get(i).dismissLoading();
								}
								apItemLayoutList.get(i).update(apItemList.get(i));
							}
							Log.d(TAG, "previous apItemLayoutList.size=" + apItemLayoutList.size()
									 + ", current apItemList.size=" + apItemList.size()
									 + ", dump index=" + i );
							// Removes from the end so that removing a row does not shift indexes
							// still to be visited.
							for (int j=apItemLayoutList.size()-1; j>=i; j--) {
								Log.d(TAG, "remove itemLayout : " + apItemLayoutList.get(j).getApItemData().ssid);
								apListView.removeApItem(apItemLayoutList.get(j));
								apItemLayoutList.remove(j);
							}
							if (i < apItemList.size()) {
								for (; i<apItemList.size(); i++) {
									WifiApListItemLayout itemLayout = new WifiApListItemLayout(context, true);
									itemLayout.setWifiItemListener(this);
									itemLayout.update(apItemList.get(i));
									apItemLayoutList.add(itemLayout);
									apListView.addApListItem(itemLayout);
									Log.d(TAG, "addWifiItem : "+ apItemList.get(i).ssid);
								}
							}
						}
						// Hides the connected network's row and shows the spinner again on
						// whichever row now carries the loading SSID, which may be a different
						// position after the scan reorders.
						for (WifiApListItemLayout itemLayout : apItemLayoutList) {
							if (connectedItemLayout.getApItemData() != null && connectedItemLayout.getApItemData().ssid.equals(itemLayout.getApItemData().ssid)) {
								Log.d(TAG, "already connected item !  "+itemLayout.getApItemData().ssid);
								itemLayout.dismissLoading();
								itemLayout.setVisibility(View.GONE);
							}
							if(hasLoadingItem && loadingSSID != null && loadingSSID.equals(itemLayout.getApItemData().ssid)){
								Log.d(TAG, "after refresh, re loading item "+loadingSSID);
								itemLayout.showLoading();;
							}
						}
					}
				}
				isUpdateUIFinish.set(true);

		}
	}
	
	public interface IWifiConnectedApListLayout {
		public void onWifiApListItemClick(WifiApListItemLayout item);

		public void onWifiApListItemRightArrowClick(SkyWifiAPItem apItemData);
	}

	/**
	 * The "other network" row has no data, so rememberSSID becomes null; the row itself goes to
	 * the listener.
	 */
	@Override
	public void onItemClick(WifiApListItemLayout itemLayout) {
		rememberFocusItemLayout = itemLayout;
		if (itemLayout.getApItemData() != null)
			rememberSSID = itemLayout.getApItemData().ssid;
		else
			rememberSSID = null;
		if (listener != null) {
			listener.onWifiApListItemClick(itemLayout);
		}
	}

	/**
	 * Passes only the row's data to the listener, which is null for the "other network" row.
	 */
	@Override
	public void onRightBtnClick(WifiApListItemLayout itemLayout) {
		rememberFocusItemLayout = itemLayout;
		if (itemLayout.getApItemData() != null)
			rememberSSID = itemLayout.getApItemData().ssid;
		else
			rememberSSID = null;
		if (listener != null) {
			listener.onWifiApListItemRightArrowClick(itemLayout.getApItemData());
		}
	}
	
	
	/**
	 * Only the connected row changes; updateWifiLevel() clamps the value to 0..3.
	 */
	public void onRssiChanged(int rssi) {
		if(connectedItemLayout != null) connectedItemLayout.updateWifiLevel(rssi);
	}
}
