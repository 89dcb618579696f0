/*
 * A focusable row in a paged EPG list that shows one item's text and turns remote-control keys
 * into calls on an OnPageKeyDown listener and on the parent OpenEPGListViewBase. i_focus is the
 * item's index in the whole list, i_pagefocus its slot on the page, total_count comes from update
 * and show_count is the number of rows per page. Up and down get their list logic only after
 * setParentList has been called. The shared static OpenEPGListViewBase.cankey gates all key
 * handling.
 */
package com.elraro.tv.framework.epg.open.app.ui;

import android.app.Instrumentation;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbetia.framework.skysdk.logger.SkyLogger;
import com.elraro.tv.framework.epg.open.app.data.OpenEPGListItemDataBase;

/**
 * 界面基类
 * 
 * 
 * 
 */
public class OpenEPGListItemViewBase extends LinearLayout implements View.OnFocusChangeListener {

	/**
	 * 界面 按键回调 接口
	 * 
	 */
	public static interface OnPageKeyDown {
		public void sendkeydown(int keyCode, int i_index, int i_pagefocus);

		public void onFirstLastItemKeydown(boolean isFocusDown);

		public void OnExeKeyCode(int keyCode, KeyEvent event, int i_index);

		public void onOneItemBack();

		public void onLastPageItemUp();

		public void setFocusIndex(int index);

		void moveProcess(int currentIndex, float progress);

		/**
		 * 
		 * @param i_pagefocus
		 * @param i_index
		 * @return id 记录选择条目索引
		 */
		public int popview(int i_pagefocus, int i_index);

		public void sendCmd(String direction);

		public void setMinusFocusIndex();

		public void setAddFocusIndex();

		public void setFocusView();
	}

	/**
	 * 构造函数
	 */
	public OpenEPGListItemViewBase(Context context, int pageIndex, OnPageKeyDown _keylistener, float _div) {
		super(context);
		div = _div;
		setFocusable(true);
		text = new TextView(context);
		text.setTextColor(0xffaeafaf);
		text.setText("");
		keylistener = _keylistener;
		i_pagefocus = pageIndex;
		setOnFocusChangeListener(this);
	}

	protected int i_pagefocus = -1;
	protected TextView text;
	protected OnPageKeyDown keylistener;
	public int show_count = 8;

	/**
	 * 界面数据刷新
	 */
	public void updateData(OpenEPGListItemDataBase itemdata) {
		text.setText(itemdata.getContent());
		setIndex(itemdata.index);
		setListItemData(itemdata);
		SkyLogger.d("openepg", "====updateData====" + itemdata.index + ":" + itemdata.getContent());
	}

	public void update(int totalcount, int ask_page, int showCount) {
		total_count = totalcount;
	}

	/**
	 * 清 界面数据
	 */
	public void cleanDate() {
		text.setText("");
	}

	protected OpenEPGListItemDataBase itemdata;

	public void setIndex(int index) {
		i_focus = index;
	}

	public void setListItemData(OpenEPGListItemDataBase _itemdata) {
		itemdata = _itemdata;
	}

	public int i_focus;
	public int total_count;
	protected OpenEPGListViewBase listBase;

	/**
	 * 事件流转 接口
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// While keys are blocked, the press is consumed and the flag is set again 500 ms later by
		// handler.
		if (!OpenEPGListViewBase.cankey) {
			Message msg = new Message();
			handler.sendMessageDelayed(msg, 500);
		} else {
		
			SkyLogger.d("openepg", "~~~~~~~~~~item key  i_focus=" + i_focus + " ,total_count=" + total_count);
			SkyLogger.d("openepg", "~~~~~~~~~~item key  i_pagefocus=" + i_pagefocus + " ,show_count=" + show_count);
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				SkyLogger.d("openepg2", "list item base onkeydown keycode-back......");
				keylistener.onOneItemBack();
				return result;
			case KeyEvent.KEYCODE_DPAD_DOWN:
				if (listBase != null) {
					// At the last item, wrapping to the top happens only when the list is longer
					// than one page. With total 20, show 8 and i_focus 19 it wraps and the
					// parent's default index becomes 0. With total 5 and i_focus 4 the press is
					// just consumed.
					if (i_focus + 1 >= total_count) { // 最后一个Item 焦点下
						if (i_focus >= show_count) {
							keylistener.onFirstLastItemKeydown(true);
							listBase.setDefaultIndex(0);
						}
						return result;
					}
					keylistener.popview(i_pagefocus + 1, i_focus + 1);
					keylistener.setAddFocusIndex();
					// The bottom slot is skipped here because OnExeKeyCode below handles moving to
					// the next page.
					if (i_pagefocus != show_count - 1) {
						keylistener.sendkeydown(keyCode, i_focus + 1, i_pagefocus);
					}
					SkyLogger.v("openepg", "---ask_page_index---" + listBase.getDefaultIndex());
					// The panel scrolls when focus reaches the parent's default index, if that
					// index is above the middle, or else when it reaches the middle slot
					// show_count/2. Lists of two rows scroll from slot 0.
					if (show_count != 2) {
						if(listBase.getDefaultIndex() != -1 && listBase.getDefaultIndex()>show_count/2){
							SkyLogger.v("openepg", "---i_pagefocus---" + i_pagefocus);
							if (i_pagefocus == listBase.getDefaultIndex()) {// 如果展示被移动到中间位置
								keylistener.sendCmd("down");// 给面板发送命令，进行移动
							}
						}else
						if (i_pagefocus == show_count / 2) {
							SkyLogger.v("openepg", "i_pagefocus---" + i_pagefocus);
							keylistener.sendCmd("down");

						}
						
					} else {
						if (i_pagefocus == 0) {
							keylistener.sendCmd("down");
						}
					}
					if (i_pagefocus == show_count - 1) {
						SkyLogger.v("openepg", "---next---");
						keylistener.OnExeKeyCode(keyCode, event, i_focus + 1);
						return result;
					}
				}
				// Android's default handling moves focus to the next row.
				return super.onKeyDown(keyCode, event);
			case KeyEvent.KEYCODE_DPAD_LEFT:
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				SkyLogger.d("openepg2", "list item base onkeydown keycode- left right......" + i_focus);
				keylistener.OnExeKeyCode(keyCode, event, i_focus);
				return result;
			case KeyEvent.KEYCODE_DPAD_UP: {
				if (listBase != null) {
					// These run before the boundary checks, so they also fire at index 0.
					keylistener.popview(i_pagefocus - 1, i_focus - 1);
					keylistener.setMinusFocusIndex();
					if (i_focus == 0) {
						// At index 0, a list that fits on one page (total_count <= show_count)
						// just consumes the key; a longer list reports reaching the top.
						if (total_count - show_count <= 0)
							return result;
						keylistener.onFirstLastItemKeydown(false);
						return result;
					}
					// Page count is total divided by show, rounded up. Example: total 20, show 8
					// gives 3 pages, so the first item of the last page is 16. Pressing up there
					// sets the parent's default index to show_count.
					int page = total_count % show_count == 0 ? total_count / show_count : total_count / show_count + 1;
					if (i_focus == (page - 1) * show_count) {
						keylistener.onLastPageItemUp();
						listBase.setDefaultIndex(show_count);
						return result;
					}
					if (i_pagefocus != 0) {
						keylistener.sendkeydown(keyCode, i_focus - 1, i_pagefocus);
					}

					SkyLogger.d("openepg", "ask_page_index " + listBase.getDefaultIndex());
					SkyLogger.d("openepg", "i_pagefocus " + i_pagefocus);

					if (show_count != 2) {
						if(listBase.getDefaultIndex() != -1 && listBase.getDefaultIndex()<show_count/2){
							if (i_pagefocus == listBase.getDefaultIndex()) {// 如果展示被移动到中间位置
								keylistener.sendCmd("up");// 给面板发送命令，进行移动
							}
						}else
						if (i_pagefocus == show_count / 2) {

							keylistener.sendCmd("up");
						}
						
					} else {
						// Lists of two rows scroll up from slot 1.
						if (i_pagefocus == 1) {
							keylistener.sendCmd("up");

						}
					}
					if (i_pagefocus == 0) {
						keylistener.OnExeKeyCode(keyCode, event, i_focus - 1);
						return result;
					}
				}
				return super.onKeyDown(keyCode, event);
			}
			case KeyEvent.KEYCODE_DPAD_CENTER:
			case KeyEvent.KEYCODE_ENTER:
				keylistener.sendkeydown(keyCode, i_focus, i_pagefocus);
				break;
			// Codes 764 and 765 are turned into up and down presses by injection, then fall
			// through to the default handling.
			case 764:
				simulateKey(KeyEvent.KEYCODE_DPAD_UP); // 模拟上键
				break;
			case 765:
				simulateKey(KeyEvent.KEYCODE_DPAD_DOWN); // 模拟下键
				break;
			}
			SkyLogger.d("process", "super keycode =" + keyCode);
			// Keys not returned above, such as enter, are still passed to the default handling.
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	public boolean listLostFocus = false;

	float div = 1;

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
	}

	public void setBackground(int res, int size, int color) {
		// Marks the list as having lost focus and restyles the text with the given size and color.
		listLostFocus = true;
		text.setTextColor(color);
		text.setTextSize(size);
	}

	/**
	 * Injection goes through ThreadPool because Instrumentation.sendKeyDownUpSync cannot be called
	 * on the main thread. A failure is only logged.
	 */
	public static void simulateKey(final int keyCode) {
		Runnable runnable = new Runnable() {

			@Override
			public void run() {
				try {
					Instrumentation inst = new Instrumentation();
					inst.sendKeyDownUpSync(keyCode);
				} catch (Exception e) {
					SkyLogger.e("Exception epg when sendKeyDownUpSync", e.toString());
				}

			}
		};
		ThreadPool.cancelAll();
		ThreadPool.addTask(runnable);
	}

	private boolean canSendKeyevent = true;
	private int keyInterval = 200;

	Handler delayHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				// Only a message with what 0 lets key events be sent again.
				canSendKeyevent = true;
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		};
	};

	public void setParentList(OpenEPGListViewBase listBase) {
		this.listBase = listBase;
	}

	// 增加一个判断，防止过快按键
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {

			OpenEPGListViewBase.cankey = true;
			super.handleMessage(msg);
		};
	};
}
