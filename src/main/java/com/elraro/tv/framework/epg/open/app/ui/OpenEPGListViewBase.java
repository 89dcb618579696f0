/*
 * Shows a paged EPG list in which showcount rows are visible at a time. A two-child ViewFlipper
 * holds the pages: one child is displayed while the other is filled and then slid in. Three
 * buffers hold the items for the previous, current and next page. At a page edge, the up and down
 * keys load the buffered page into the hidden child, flip to it and shift the buffers; an empty
 * next buffer triggers sendCmd("down") instead. refresh then routes incoming data to a buffer or
 * page according to the direction field. A thin ImageView acts as a scroll thumb, sized and placed
 * from listTotalCount, and the static cankey flag is false while a flip animation runs.
 */
package com.elraro.tv.framework.epg.open.app.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.obbetia.framework.skysdk.logger.SkyLogger;
import com.elraro.tv.framework.epg.open.app.data.OpenEPGListItemDataBase;
import com.elraro.tv.framework.epg.open.app.data.OpenEPGListdataBase;
import com.elraro.tv.utils.SkyTVDebug;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list container that receives row key events through OnPageKeyDown and reports back to an
 * OnListFocusChange listener.
 */
public class OpenEPGListViewBase extends OpenEPGAppViewBase implements OpenEPGListItemViewBase.OnPageKeyDown
{
	/**
	 * Static, so one flag is shared by every instance; each flip animation sets it false when it
	 * starts and true when it ends.
	 */
	static boolean cankey = true;
	/**
	 * Row index of the focused item within the displayed page, not within the whole list.
	 */
	protected int i_keyindex = 0;
	/**
	 * Only setDefaultIndex writes this value and only getDefaultIndex reads it.
	 */
	private int ask_page_index = 0;
	/**
	 * Zero-based page number of the displayed page; flips and the refresh branches move it.
	 */
	public int current_page = 0;
	/**
	 * Total page count, rounded up, as computed in update.
	 */
	public int totla_pagecount = 0;
	private String lastKey = "down";
	public ViewFlipper viewflipper;
	public EpgListPage page1;
	public EpgListPage page2;
	/**
	 * Items of the page before the displayed one; an empty list means that page is not loaded yet,
	 * which OnExeKeyCode and setNeedPage test.
	 */
	public List<OpenEPGListItemDataBase> local_lastdata;
	/**
	 * Items of the displayed page; getItemData reads from this list by row index.
	 */
	public List<OpenEPGListItemDataBase> local_currentdata;
	/**
	 * Items of the page after the displayed one; when it is empty, a down key at the page edge
	 * calls sendCmd("down") instead of flipping.
	 */
	public List<OpenEPGListItemDataBase> local_nextdata;
	protected int showcount = 8;
	protected int listTotalCount = 0;
	Context m_context;
	SkyAnimations animation;
	protected OnListFocusChange focusListener = null;
	protected String direction = "default";
	// process
	int height = 940;
	int process_leftpadding = -10;
	int process_width = 10;
	int process_toppadding_step = 15;
	int process_min_hight = 15;
	/**
	 * Length in milliseconds of the thumb's fade from opaque to transparent.
	 */
	int process_duration = 1500;

	LinearLayout.LayoutParams progresslp;
	ImageView progress_img;
	/**
	 * True when no thumb fade is running; setProcessHight starts a new fade only in that case.
	 */
	boolean animend = true;
	
	private int start = 0;//记录子view显示的起点值
	/**
	 * Field initializers run before the constructor body while showcount still holds 8, so the
	 * constructor assigns end again from the parameter.
	 */
	private int end = showcount;
	
	
	/**
	 * Builds the flipper with two vertical pages of showcount rows each, then adds the progress
	 * thumb after the flipper. Each buffer is filled with showcount blank items, so no buffer
	 * starts empty.
	 */
	public OpenEPGListViewBase(Context context,OnListFocusChange _focusListener,int showcount)
	{
		super(context);
		this.showcount = showcount;
		end = showcount;
		this.focusListener = _focusListener;
		this.m_context = context;
		UiUtils.create(m_context);
		viewflipper = new ViewFlipper(context);
		// Top and bottom padding of 40 are scaled by the resolution divisor from UiUtils, which is
		// created from the context just above.
		viewflipper.setPadding(0, (int) (40.0F / UiUtils.getResolutionDiv()), 0,
                (int) (40.0F / UiUtils.getResolutionDiv()));
		page1 = new EpgListPage(context,showcount);
		page2 = new EpgListPage(context,showcount);
		viewflipper.addView(page1);
		page1.setOrientation(LinearLayout.VERTICAL);
		viewflipper.addView(page2);
		page2.setOrientation(LinearLayout.VERTICAL);
		this.addView(viewflipper);
		local_lastdata = new ArrayList<OpenEPGListItemDataBase>();
		local_currentdata = new ArrayList<OpenEPGListItemDataBase>();
		local_nextdata = new ArrayList<OpenEPGListItemDataBase>();
		animation = new SkyAnimations();
		for (int i = 0; i < showcount; i++) {
			OpenEPGListItemDataBase itemdata = new OpenEPGListItemDataBase();
			local_lastdata.add(itemdata);
		}
		for (int i = 0; i < showcount; i++) {
			OpenEPGListItemDataBase itemdata = new OpenEPGListItemDataBase();
			local_currentdata.add(itemdata);
		}
		for (int i = 0; i < showcount; i++) {
			OpenEPGListItemDataBase itemdata = new OpenEPGListItemDataBase();
			local_nextdata.add(itemdata);
		}
		progresslp = new LinearLayout.LayoutParams(process_width, process_width);
		progress_img = new ImageView(context);
		progresslp.setMargins(process_leftpadding, 0, 0, 0);
		addView(progress_img, progresslp);
	}

	/**
	 * Resets the list to the data's page and row. Example: totalCount 20 and showcount 8 give 20 %
	 * 8 = 4, so there are 2 + 1 = 3 pages; default_index 13 gives i_keyindex 5 and current_page 1.
	 * Empty or null data only calls cleanDate.
	 */
	public void update(OpenEPGListdataBase data) {
		if (data == null || data.getListData().size() == 0) {
			cleanDate();
		} else {
			int listDataSize = data.getListData().size();
			listTotalCount = data.totalCount;
			if (listTotalCount % showcount == 0)
				totla_pagecount = listTotalCount / showcount;
			else {
				totla_pagecount = listTotalCount / showcount + 1;
			}
			SkyTVDebug.showStackTrace();
			SkyLogger.d("openepg","base update listTotalCount="+listTotalCount+", default_index:"+data.default_index);
			i_keyindex=data.default_index%showcount;
			current_page = data.default_index / showcount;
			// Clearing both animations makes the jump back to child 0 instant rather than a slide.
			viewflipper.setOutAnimation(null);
			viewflipper.setInAnimation(null);
			viewflipper.setDisplayedChild(0);
			SkyLogger.d("openepg2", "### list view base update listTotalCount=" + listTotalCount + " & i_keyindex=" + i_keyindex);

			// All three buffers are emptied, and only the current buffer is refilled below, so the
			// first up or down key at a page edge finds no neighbour page loaded.
			local_lastdata.clear();
			local_currentdata.clear();
			local_nextdata.clear();
			cleanDate();
			// Each row view on both pages receives the total count, the focused row and the page
			// size before any data is set.
			for (int i = 0; i < showcount; i++) {
				((OpenEPGListItemViewBase) page1.getChildAt(i)).update(
						listTotalCount, i_keyindex, showcount);
				((OpenEPGListItemViewBase) page2.getChildAt(i)).update(
						listTotalCount, i_keyindex, showcount);
			}
			// Each branch copies at most showcount items into page1, stopping early when the data
			// holds fewer. Rows beyond that keep whatever state they had.
			if (listDataSize < showcount) {
				for (int i = 0; i < showcount; i++) {
					if (i < listDataSize) {
						((OpenEPGListItemViewBase) page1.getChildAt(i)).updateData(data.getListData().get(i));
						local_currentdata.add(data.getListData().get(i));
					}
				}
				
			} else {
				for (int i = 0; i < showcount; i++) {
					if (i < listDataSize) {
						((OpenEPGListItemViewBase) page1.getChildAt(i)).updateData(data.getListData().get(i));
						local_currentdata.add(data.getListData().get(i));
					}
				}
			}
			
			// A negative default_index keeps its sign under %, for example -1 % 8 = -1, and that
			// case skips setDefaultIndex.
			if(i_keyindex!=-1)
			{
				setDefaultIndex(data.default_index%showcount);
				if(i_keyindex<showcount)
				{
					OpenEPGListItemViewBase item1 = (OpenEPGListItemViewBase) page1.getChildAt(i_keyindex);
				}
				
			}
		}
	}

	/**
	 * Called once data arrives, and acts on the direction field: "down" and "up" only fill the
	 * next or previous buffer, while "first", "last" and "last2" also redraw the displayed page,
	 * shift the buffers and move focus.
	 */
	public void refresh(OpenEPGListdataBase data) {
		SkyLogger.d("openepg","refresh ==================data.size:"+(data == null ? 0 : data.getListData().size()));
		SkyLogger.d("changedata", "refresh" + direction);
		if(direction.equals("down")){
			updateNextPage(data);
		}else if(direction.equals("up")){
			updateLastPage(data);
		}else if(direction.equals("first")){
			if (data != null) {
				EpgListPage curPage = (EpgListPage) viewflipper.getChildAt(viewflipper.getDisplayedChild());
				// "first": the shown page takes the new data, then the buffers shift forward one
				// page and focus goes to index 0.
				curPage.getChildAt(i_keyindex).requestFocus();
				curPage.resetItemList(data.getListData());
				local_nextdata.clear();
				updateNextPage(data);
				// temp_currentdata is the same list as local_currentdata, so current has to be
				// copied into last before current is overwritten from next.
				List<OpenEPGListItemDataBase> temp_currentdata = local_currentdata;
				changeData(local_lastdata, temp_currentdata);
				changeData(local_currentdata, local_nextdata);
				current_page = 0;
				sendkeydown(KeyEvent.KEYCODE_DPAD_DOWN, 0, 0);
				// Emptying next means the following down key at the page edge asks for data again.
				local_nextdata.clear();
			}
		}else if(direction.equals("last")){
			
			// Mirror of "first": the shown page takes the data, the buffers shift back one page,
			// and the page number becomes the last page.
			if (data != null) {
				EpgListPage curPage = (EpgListPage) viewflipper.getChildAt(viewflipper.getDisplayedChild());
				curPage.resetItemList(data.getListData());
				local_lastdata.clear();
				updateLastPage(data);
				List<OpenEPGListItemDataBase> temp_currentdata = local_currentdata;
				changeData(local_nextdata, temp_currentdata);
				changeData(local_currentdata, local_lastdata);
				current_page = totla_pagecount - 1;
				// Focus goes to the last item of the whole list.
				sendkeydown(KeyEvent.KEYCODE_DPAD_UP, listTotalCount-1, 0);
				local_lastdata.clear();
			}
			
		}
		else if (direction.equals("last2")) {
			// Handles an up key from the top row of the last page, landing on the page before the
			// last one. Example: 5 pages of 8 give current_page 3 and focus index 4 * 8 - 1 = 31;
			// with exactly 2 pages focus goes to index 7. With a single page no key is sent.
			if (data != null) {
				EpgListPage curPage = (EpgListPage) viewflipper.getChildAt(viewflipper.getDisplayedChild());
				curPage.resetItemList(data.getListData());
				local_lastdata.clear();
				updateLastPage(data);
				List<OpenEPGListItemDataBase> temp_currentdata = local_currentdata;
				changeData(local_nextdata, temp_currentdata);
				changeData(local_currentdata, local_lastdata);
				current_page = totla_pagecount - 2;
				if(totla_pagecount>2){
					sendkeydown(KeyEvent.KEYCODE_DPAD_UP,(current_page+1)*showcount-1, 0);
				}else if(totla_pagecount==2){
					sendkeydown(KeyEvent.KEYCODE_DPAD_UP, showcount - 1, 0);
				}
				local_lastdata.clear();
			}
		}
	}

	/**
	 * Empty here; update calls it for empty data and again before refilling page1.
	 */
	public void cleanDate() {

	}

	/**
	 * Focuses this view first, then the row at i_keyindex on the displayed page.
	 * ViewGroup.getChildAt returns null for an index out of range, hence the null check.
	 */
	public void setFocus() {
		setFocusable(true);
		requestFocus();
		LinearLayout page = (LinearLayout) viewflipper
				.getChildAt(viewflipper.getDisplayedChild());
		SkyLogger.d("openepg2", "list view base setFocus() i_keyindex="+i_keyindex);
		OpenEPGListItemViewBase item = (OpenEPGListItemViewBase) page
				.getChildAt(i_keyindex);
		if (item != null)
			item.requestFocus();
		super.setFocus();
	}

	public void reSetFocus() {
		requestFocus();
		LinearLayout page = (LinearLayout) viewflipper
				.getChildAt(viewflipper.getDisplayedChild());
		OpenEPGListItemViewBase item = (OpenEPGListItemViewBase) page.getChildAt(i_keyindex);
		SkyLogger.d("openepg","i_keyindex="+i_keyindex);
		if (item != null)
			item.requestFocus();
		super.reSetFocus();
	}

	/**
	 * Runs when a row passes on a key. Children 0 and 1 are the only pages, so 1 - displayed
	 * always names the hidden one, which receives the neighbour buffer before the flip.
	 */
	@Override
	public void OnExeKeyCode(int keyCode, KeyEvent event, int index) {
		if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
			if (local_nextdata.size() == 0) {
				SkyLogger.v("openepg","list view base onexekeycode & sendCmd down.... & local nextdata:"+local_nextdata.size());
				sendCmd("down");
			} else {
				EpgListPage nextPage = (EpgListPage) viewflipper.getChildAt(1 - viewflipper.getDisplayedChild());
				nextPage.resetItemList(local_nextdata);
				// Captured as final for the listener; it aliases local_currentdata, so the copy
				// order in onAnimationEnd matters.
				final List<OpenEPGListItemDataBase> temp_currentdata = local_currentdata;
				viewflipper.setOutAnimation(animation.getupOutAnim());
				viewflipper.setInAnimation(animation.getdownInAnim());
				viewflipper.setDisplayedChild(1 - viewflipper.getDisplayedChild());
				// Entering from the top of the next page, focus goes to its first row.
				i_keyindex=0;
				animation.getdownInAnim().setAnimationListener(
						new Animation.AnimationListener() {

							public void onAnimationStart(Animation animation) {
								cankey = false;

							}

							public void onAnimationRepeat(Animation animation) {

							}

							// The buffers shift and current_page advances only once the slide
							// ends; until then cankey is false.
							public void onAnimationEnd(Animation animation) {
								if (nextPage.getChildAt(i_keyindex) != null)
									nextPage.getChildAt(i_keyindex)
											.requestFocus();
								changeData(local_lastdata, temp_currentdata);
								changeData(local_currentdata, local_nextdata);
								SkyLogger.d("ZC","DDDDDDDDDDDDDDDDDDown");
								sendkeydown(keyCode, index, 0);
								local_nextdata.clear();
								cankey = true;
								current_page++;
							}

						});
			}
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {

			// With no previous page buffered, the up key at the top row only logs and the page
			// stays put.
			if (local_lastdata.size() == 0) {
				SkyLogger.d("openepg","local_lastdata.size() = 0");
			} else {
				EpgListPage nextPage = (EpgListPage) viewflipper
						.getChildAt(1 - viewflipper.getDisplayedChild());
				nextPage.resetItemList(local_lastdata);
				final List<OpenEPGListItemDataBase> temp_currentdata = local_currentdata;
				viewflipper.setOutAnimation(animation.getdownOutAnim());
				viewflipper.setInAnimation(animation.getupInAnim());
				viewflipper.setDisplayedChild(1 - viewflipper.getDisplayedChild());
				// Entering from the bottom of the previous page, focus goes to its last row.
				i_keyindex=showcount-1;
				animation.getupInAnim().setAnimationListener(
						new Animation.AnimationListener() {

							// Unlike the down path, the buffers shift when the slide starts, while
							// the page number changes when it ends.
							public void onAnimationStart(Animation animation) {
								cankey = false;
								changeData(local_nextdata, temp_currentdata);
								changeData(local_currentdata, local_lastdata);
								if (nextPage.getChildAt(i_keyindex) != null)
									nextPage.getChildAt(i_keyindex)
											.requestFocus();
							}

							public void onAnimationRepeat(Animation animation) {

							}

							public void onAnimationEnd(Animation animation) {
								if (nextPage.getChildAt(i_keyindex) != null)
									nextPage.getChildAt(i_keyindex)
											.requestFocus();
								SkyLogger.d("ZC","UUUUUUUUUUUpp");
								sendkeydown(keyCode, index, showcount - 1);
								local_lastdata.clear();
								cankey = true;
								current_page--;
							}

						});
			}

		} else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
			// Left and right keys are passed on to lostFocus with the same key code and index.
			lostFocus(keyCode, index);
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
			lostFocus(keyCode, index);
		}
	}

	/**
	 * Empty here; it is called with "down", "first", "last" and "last2".
	 */
	public void sendCmd(String derection) {

	}

	/**
	 * Returns true when the buffer for the given direction is empty, that is, when that page still
	 * has to be fetched; any other direction string also returns true.
	 */
	public boolean setNeedPage(String direction) {
		if (direction.equals("down")) {
			if (local_nextdata.size() == 0)
				return true;
			else
				return false;
		} else if (direction.equals("up")) {
			if (local_lastdata.size() == 0)
				return true;
			else
				return false;
		}
		return true;
	}

	/**
	 * Empty here; it receives the key, the list index and the row to focus on the new page.
	 */
	public void sendkeydown(int keyCode, int index, int pagefocus_index) {

	}

	@Override
	public void setAddFocusIndex() {
		if (i_keyindex < showcount) {
			i_keyindex++;
		} else
			i_keyindex = showcount-1;
		SkyLogger.d("openepg","i_keyindex="+i_keyindex);
	}

	@Override
	public void setMinusFocusIndex() {
		if (i_keyindex > 0) {
			i_keyindex--;
		} else
			i_keyindex = 0;
	}

	@Override
	public void setFocusIndex(int index) {
		i_keyindex = index;
	}

	@Override
	public void moveProcess(int index,float div) {
		setProcessHight(index,div);

	}

	/**
	 * Places the scroll thumb for list position index. Example: div 1 and 47 items give a thumb
	 * height of 940 / 47 = 20 and a top margin of 20 * 10 = 200 for index 10. The last item is
	 * placed at 940 - 20 - 2 = 918, so the thumb stops 2 px short of the track end.
	 */
	public void setProcessHight(int index,float div) {
		if(index<0){
			index = 0;
		}
		SkyLogger.d("process", "total_count=" + listTotalCount);
		SkyLogger.d("process", "index=" + index);
		// Clamps the index into 0 to listTotalCount - 1, so the last-item branch below catches any
		// index past the end.
		if (index >=listTotalCount){
			index = listTotalCount-1;
		}
		
		progresslp.width = process_width;
		progresslp.height = (int) (height / div / listTotalCount);
		// Keeps the thumb at least 5 px tall even for very long lists.
		if (progresslp.height <= 5) {
			progresslp.height = 5;
		}
		progresslp.leftMargin = process_leftpadding;
		if (index == (listTotalCount - 1)) {
			progresslp.topMargin = (int) (height / div - progresslp.height - 2);
		} else

			progresslp.topMargin = (int) (height / div / listTotalCount * index);
		SkyLogger.d("process", "progresslp.height="+progresslp.height);
		SkyLogger.d("process", "progresslp.topMargin="+progresslp.topMargin);
		ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(progress_img, "Alpha",
				new float[] { 1.0f, 0.0f });
		fadeAnim.setDuration(process_duration);
		// Only one fade runs at a time; while one is running, no new fade is started and the alpha
		// is set straight to 1.
		if (animend) {
			SkyLogger.d("progress", "animend="+animend);
			fadeAnim.addListener(new Animator.AnimatorListener() {

				@Override
				public void onAnimationStart(Animator animation) {
					animend = false;
					SkyLogger.d("progress", "animen start="+animend);
				}

				@Override
				public void onAnimationRepeat(Animator animation) {

				}

				@Override
				public void onAnimationEnd(Animator animation) {
					animend = true;
					SkyLogger.d("progress", "animend end"+animend);
				}

				@Override
				public void onAnimationCancel(Animator animation) {

				}
			});
			fadeAnim.start();
		} else {
			SkyLogger.d("progress", "animend="+animend);
			progress_img.setAlpha(1.0f);
		}
		progress_img.setLayoutParams(progresslp);
	}

	@Override
	public void setFocusView() {
		LinearLayout pager = (LinearLayout) this.viewflipper.getCurrentView();
		pager.getChildAt(i_keyindex).requestFocus();

	}

	/**
	 * Replaces the contents of arg with the elements of org, in order, so both lists refer to the
	 * same item objects. arg and org must be different lists, because arg is cleared before org is
	 * read.
	 */
	public void changeData(List<OpenEPGListItemDataBase> arg,
			final List<OpenEPGListItemDataBase> org) {
		SkyLogger.d("changedata", "base change data");
		arg.clear();
		for (int i = 0; i < org.size(); i++)
			arg.add(org.get(i));
	}

	/**
	 * Returns the row view at i_keyindex on the displayed page.
	 */
	public OpenEPGListItemViewBase getCurrentFocusView() {
		SkyLogger.v("openepg2", "listviewbase getcurrent focus view i_keyindex:"+i_keyindex);
		return ((OpenEPGListItemViewBase) ((LinearLayout) viewflipper.getCurrentView()).getChildAt(i_keyindex));
	}

	@Override
	public int popview(int pageindex, int index) {
		if (pageindex < 0) {
			pageindex = showcount - 1;
		}
		if (pageindex >= showcount) {
			pageindex = 0;
		}
		return pageindex;
	}

	/**
	 * Copies at most showcount items into the next buffer; for example, 3 items fill 3 slots. Null
	 * data leaves the buffer unchanged.
	 */
	public void updateNextPage(OpenEPGListdataBase data){
		if(data != null){
			int refreshcount = showcount;
			SkyLogger.d("openepg","updateNextPage =========refreshcount========="+refreshcount);
			 if(data.getListData().size()<showcount)
				refreshcount = data.getListData().size();
			 local_nextdata.clear();
			 SkyLogger.d("openepg","updateNextPage =========refreshcount========="+refreshcount);
			for(int i =0; i<refreshcount;i++){
				if(i<refreshcount){
					local_nextdata.add(data.getListData().get(i));
					SkyLogger.d("openepg","====updateNextPage  getindex="+data.getListData().get(i).index+" , "+data.getListData().get(i).getContent());
				}
			}
		}
	}
	
	/**
	 * Copies every item into the previous buffer with no cap at showcount. Null data leaves the
	 * buffer unchanged, and empty data leaves it cleared.
	 */
	public void updateLastPage(OpenEPGListdataBase data){
		if(data != null){
			SkyLogger.d("openepg","updateLastPage ==================" + data.getListData().size());
			local_lastdata.clear();
			if(data.getListData().size() == 0){
				
			}else{
				for(int i =0; i<data.getListData().size();i++){
					local_lastdata.add(data.getListData().get(i));
				}
			}
		}
	}
	
	/**
	 * Reads the current buffer at index % showcount; for example, index 19 with showcount 8 reads
	 * slot 3. An index out of range is logged, and the method returns null.
	 */
	public OpenEPGListItemDataBase getItemData(int keyCode, int index,
			int pagefocus_index) {
		SkyLogger.d("ZC","index="+index%showcount);
		SkyLogger.d("openepg", "listview base getItemData index & pagefocus_index: " + index + "," + pagefocus_index);
		OpenEPGListItemDataBase tempDataBase = null;
		try{
			tempDataBase = local_currentdata.get(index%showcount);
		}catch(Exception e){
			SkyLogger.e("openepg", "## error!!!! ##"+local_currentdata.size()+","+index+","+showcount);
			e.printStackTrace();
		}
		return tempDataBase;
	}

	@Override
	public void onFirstLastItemKeydown(boolean _isTurnToFirst) {
		if(_isTurnToFirst){
			viewflipper.setOutAnimation(animation.getupOutAnim());
			viewflipper.setInAnimation(animation.getdownInAnim());
			viewflipper.setDisplayedChild(1 - viewflipper.getDisplayedChild());
			i_keyindex=0;
			animation.getdownInAnim().setAnimationListener(
					new Animation.AnimationListener() {
						public void onAnimationStart(Animation animation) {
							cankey = false;
						}
						public void onAnimationRepeat(Animation animation) {
						}
						public void onAnimationEnd(Animation animation) {
							sendCmd("first");
							current_page = 0;
							cankey = true;
						}
					});
		}else if(!_isTurnToFirst){
			final EpgListPage curPage = (EpgListPage) viewflipper.getChildAt(1 - viewflipper.getDisplayedChild());
			viewflipper.setOutAnimation(animation.getdownOutAnim());
			viewflipper.setInAnimation(animation.getupInAnim());
			viewflipper.setDisplayedChild(1 - viewflipper.getDisplayedChild());
			animation.getupInAnim().setAnimationListener(
					new Animation.AnimationListener() {
						public void onAnimationStart(Animation animation) {
							cankey = false;
							// Row of the list's final item on the last page: 20 items with
							// showcount 8 give 20 % 8 - 1 = 3, 16 items give 7, and a zero count
							// or page size gives row 0.
							int focusIndex = 0;
							SkyLogger.d("debugCount",  "listTotalCount:"+listTotalCount+" ,showCount:"+showcount);
							if(listTotalCount != 0 && showcount != 0){
								if (listTotalCount % showcount != 0) {
									 focusIndex  = listTotalCount%showcount - 1;
								}else
									focusIndex = showcount - 1;
							}
							if(focusIndex>= 0)
								curPage.getChildAt(focusIndex).requestFocus();
							else
								curPage.getChildAt(0).requestFocus();
						}
						public void onAnimationRepeat(Animation animation) {
						}
						public void onAnimationEnd(Animation animation) {
							current_page = totla_pagecount - 1;
							sendCmd("last");
							cankey = true;
						}
					});
		}
		
		
	}

	@Override
	public void onLastPageItemUp() {
		final EpgListPage curPage = (EpgListPage) viewflipper.getChildAt(1 - viewflipper.getDisplayedChild());
		viewflipper.setOutAnimation(animation.getdownOutAnim());
		viewflipper.setInAnimation(animation.getupInAnim());
		viewflipper.setDisplayedChild(1 - viewflipper.getDisplayedChild());
		animation.getupInAnim().setAnimationListener(
				new Animation.AnimationListener() {
					public void onAnimationStart(Animation animation) {
						cankey = false;
						curPage.getChildAt(showcount - 1).requestFocus();
					}
					public void onAnimationRepeat(Animation animation) {
					}
					public void onAnimationEnd(Animation animation) {
						current_page = totla_pagecount - 2;
						sendCmd("last2");
						cankey = true;
					}
				});
	}
	
	/**
	 * Updates one item wherever it is shown or buffered. Example: if the shown page starts at 16
	 * with 8 rows, then end is 23 and item 19 goes to row 3. An item outside that range replaces
	 * the first equal element of the matching buffer at the same position, and an item not found
	 * there is dropped.
	 */
	public void updateChildItem(OpenEPGListItemDataBase itemDataBase){
		int itemIndex = itemDataBase.index;
		EpgListPage curPage = (EpgListPage) viewflipper.getChildAt(viewflipper.getDisplayedChild());//当前页
		
		start = ((OpenEPGListItemViewBase)curPage.getChildAt(0)).i_focus;//重置start值,为当前显示页的第一个childview的index值
		end = start + (curPage.getChildCount() - 1);//当前显示页最后一个childview的index值
		int itemPageIndex = itemIndex % showcount;//更新childitem的数据时在当前总pageview的索引值
		
		SkyLogger.d("openepg2", "### list view base updateChildItem start:"+start+",end:"+end+",itemIndex:"+itemIndex);
		if((itemIndex >= start) && (itemIndex <= end))
			((OpenEPGListItemViewBase)curPage.getChildAt(itemPageIndex)).updateData(itemDataBase);
		else if((itemIndex -start) < 0){//上一页
			if(local_lastdata.contains(itemDataBase)){
				int pos = local_lastdata.indexOf(itemDataBase);
				local_lastdata.remove(itemDataBase);
				local_lastdata.add(pos, itemDataBase);
			}
		}else if((itemIndex - end) > 0){//下一页
			if(local_nextdata.contains(itemDataBase)){
				int pos = local_nextdata.indexOf(itemDataBase);
				local_nextdata.remove(itemDataBase);
				local_nextdata.add(pos, itemDataBase);
			}
		}
		
	}
	/**
	 * Of these callbacks, this class only calls onListItemBack, through onOneItemBack.
	 */
	public interface OnListFocusChange {
		public void OnListExeKeyCode(int keyCode, String derection, int index);

		public void OnListItemPositionChange(int begin, int end, String derection);
		//返回到上一个item
		public void onListItemBack();
	}

	@Override
	public void onOneItemBack() {
		SkyLogger.d("openepg2", "List view base onOneItemBack.....");
		if(null != focusListener)
			focusListener.onListItemBack();
	}
	
	/**
	 * Records the row index passed in from update, for getDefaultIndex to return.
	 */
	public void setDefaultIndex(int _index)
	{
		ask_page_index = _index;
	}
	
	public int getDefaultIndex()
	{
		return ask_page_index;
	}
}
