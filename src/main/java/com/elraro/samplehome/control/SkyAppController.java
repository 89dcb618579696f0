/*
 * Coordinates the launcher's home grid. It parses the layout XML on a worker thread, then adds app
 * blocks and items into the SkyMainPageData singleton and pushes that data into SkyCustomLayout
 * grids. It also reacts to item keys, clicks, pager animations and title clicks. Page number,
 * focus position and the parse flag are shared by these callbacks. Callers must supply views
 * before the methods that use them: setAppPager before any paging or animation callback,
 * setSkyCustomLayout before updateData, and setListCustomLayout (with at least two layouts) before
 * updateAppUI2. The controller must be constructed on a thread with a Looper, because
 * mDelayHandler is created with the no-argument Handler constructor.
 */
package com.elraro.samplehome.control;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.elraro.samplehome.MyApplication;
import com.elraro.samplehome.bean.SkyItemData;
import com.elraro.samplehome.bean.SkyMainPageData;
import com.elraro.samplehome.local.BlockData;
import com.elraro.samplehome.local.SkyAppData;
import com.elraro.samplehome.local.SkyAppLocalDataFactory;
import com.elraro.samplehome.ui.SkyLauncherActivity;
import com.elraro.samplehome.ui.layer.SkyAppPager;
import com.elraro.samplehome.ui.layer.SkyCustomLayout;
import com.elraro.samplehome.ui.layer.SkyGridAdapter;
import com.elraro.samplehome.ui.layer.SkyTitle;
import com.elraro.samplehome.ui.view.SkyBaseItem;
import com.elraro.samplehome.utils.LogUtil;
import com.elraro.samplehome.utils.ReadXMLParser;
import com.elraro.samplehome.utils.ResolutionUtil;

import java.util.ArrayList;
import java.util.List;

public class SkyAppController implements SkyBaseItem.OnAppKeyListener, SkyBaseItem.OnAppItemClickListener,
        SkyAppPager.AnimListener, SkyTitle.OnTitleCLickListener {
    private static final String TAG = "luwei";

    public static final int NUM_ROW = 5;

    public static final int NUM_COL = 2;

    private SkyAppPager mPager = null;

    private SkyCustomLayout mCustomView = null;

    public static int count = 0;
    public int direction = 0;

    private int mTotalPage = 1;
    private int mCurrentPage = 0;

    private Context mContext = null;
    /**
     * Base for generated block ids: a new block gets INIT_ID plus the number of blocks already
     * present, and the RIGHT_OF params below rely on that numbering.
     */
    private static final int INIT_ID = 268370176;


    public interface OnPageChangeListener {
        public void onPageChange(int currentPage, int totalPage);
    }

    private OnPageChangeListener mPageChangeListener = null;

    private int mCurrentPos = 0;

    private boolean mParseComplete = false;

    private List<SkyCustomLayout> listCustomLayout = null;

    private Handler mHandler = null;

    public SkyAppController(Handler mHandler, Context mContext) {
        this.mContext = mContext;
        this.mHandler = mHandler;
    }

    public void startParseXml() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                ReadXMLParser xmlParser = new ReadXMLParser();
                try {
                    // The asset name comes from the "name" key of the properties file. Any failure
                    // here is only logged and leaves mParseComplete false, so updateData keeps
                    // rescheduling itself every 100 ms.
                    String fileName = ResolutionUtil.getProp("currently_using.properties").getProperty("name");
                    Log.d("lucky", "--fileName---->>>" + fileName);
                    MyApplication.xmlName = fileName;
                    xmlParser.parserXML(mContext.getAssets().open(fileName));
                    // The flag is set before message 52 is sent, so code reacting to that message
                    // that calls updateData draws immediately instead of polling.
                    mParseComplete = true;
                    if (null != mHandler) {
                        // notify that the layout data has been parsed
                        mHandler.sendEmptyMessage(52);
                    }
                } catch (Exception e) {
                    Log.d("lucky", "--Exception--->>>" + e.getMessage());
                }
            }
        }).start();
    }

    public void setAppPager(SkyAppPager pager) {
        this.mPager = pager;
        this.mPager.setAnimListener(this);
    }

    public void setSkyCustomLayout(SkyCustomLayout mCustomView) {
        this.mCustomView = mCustomView;
    }

    public void setListCustomLayout(List<SkyCustomLayout> listCustomLayout) {
        this.listCustomLayout = listCustomLayout;
    }

    public void addPage(View page) {
        mPager.addView(page);
    }

    public void setPageChangeListener(OnPageChangeListener listener) {
        mPageChangeListener = listener;
    }

    private void showNextPage() {
        mCurrentPage++;
        updatePageNum();
        SkyCustomLayout custom = (SkyCustomLayout) mPager.getChildAt(mPager.getDisplayedChild());
        ((SkyGridAdapter) custom.getAdapter()).update(SkyMainPageData.getInstance().getItemDatas());
        custom.setFocusPos(getCurrentPos(), true);
        ((SkyGridAdapter) custom.getAdapter()).beginLoadIcon();
    }

    private void showPrePage() {
        mCurrentPage--;
        updatePageNum();
        SkyCustomLayout custom = (SkyCustomLayout) mPager.getChildAt(mPager.getDisplayedChild());
        ((SkyGridAdapter) custom.getAdapter()).update(SkyMainPageData.getInstance().getItemDatas());
        custom.setFocusPos(getCurrentPos(), true);
        ((SkyGridAdapter) custom.getAdapter()).beginLoadIcon();
    }

    /**
     * Synchronized so concurrent additions cannot both read the same block count and produce
     * duplicate ids. A null ActivityInfo adds nothing.
     */
    public synchronized void addAppView(ActivityInfo mActivityInfo, String random, boolean isAddPkgName) {
        List<BlockData> datas = SkyMainPageData.getInstance().getmBlockDatas();
        Log.d("lucky", "---addView---->>>" + datas.size());

        if (mActivityInfo != null) {
            BlockData blockData = new BlockData();
            blockData.id = datas.size() + INIT_ID;
            blockData.mBlockWidth = SkyMainPageData.mBlockWidth;
            // The block spans two rows plus the gap between them.
            blockData.mBlockHeight = SkyMainPageData.mBlockHeight * 2 + SkyMainPageData.mHorizontalSpace;
            blockData.mMarginLeft = SkyMainPageData.mHorizontalSpace;
            blockData.mRowNum = 1;
            blockData.mShape = "shape3";
            Log.d("lucky", "blockData.id--->>>" + blockData.id);
            // Placement depends on how many blocks exist. With exactly 4, the new block goes right
            // of INIT_ID + 2. With more, it goes right of the block just before it; for example, 5
            // existing blocks give id INIT_ID + 5 placed right of INIT_ID + 4. With fewer than 4,
            // params is left unset.
            if (datas.size() == 4) {
                blockData.params = "RIGHT_OF:" + (INIT_ID + 2) + "," + "ALIGN_PARENT_TOP";
            } else if (datas.size() > 4) {
                blockData.params = "RIGHT_OF:" + (blockData.id - 1) + "," + "ALIGN_PARENT_TOP";
            }

            SkyItemData mItemData = new SkyItemData();
            mItemData.info = mActivityInfo;
            mItemData.mClassName = mActivityInfo.name;
            mItemData.mPackageName = mActivityInfo.packageName;
            mItemData.mShape = "shape3";

            final PackageManager mPackageManager = MyApplication.mContext.getPackageManager();
            String label = String.valueOf(mActivityInfo.loadLabel(mPackageManager));
            mItemData.mChanese = label;
            mItemData.mEnglise = label;
            mItemData.mTitle = mActivityInfo.packageName;

            mItemData.mColor = random;

            // Create the real app
            SkyAppData app = SkyAppLocalDataFactory.createAppData(blockData.mShape);
            // Set the layout size
            app.resetLayoutParams();
            app.setItemData(mItemData);
            SkyMainPageData.getInstance().addItemBlockData(blockData);
            SkyMainPageData.getInstance().addAppItemData(app);
            // Only when asked is the activity persisted through localAppHelper. This lets a caller
            // rebuild from saved entries without saving them again.
            if (isAddPkgName) {
                MyApplication.localAppHelper.saveData(mActivityInfo);
            }

        }
    }

    /**
     * Moves the first "shape4" block so it sits after the current last block. For example, with 6
     * blocks and shape4 at index 2, its params become RIGHT_OF INIT_ID + 5. With exactly 4 blocks
     * it is the last block (index 3) that is placed right of INIT_ID + 2, whatever index shape4
     * had. Nothing changes if there is no shape4, fewer than 4 blocks, or shape4 is at index 0
     * while there are more than 4 blocks.
     */
    public void changeAddParams() {
        int count = SkyMainPageData.getInstance().getmBlockDatas().size();
        int pos = -1;
        for (int i = 0; i < count; i++) {
            BlockData data = SkyMainPageData.getInstance().getmBlockDatas().get(i);

            if (data.mShape.equals("shape4")) {
                pos = i;
                break;
            }
        }
        if (pos != -1 && count >= 4) {
            if (count > 4) {
                Log.d("lucky", "---position--->>" + pos);
                if (pos > 0) {
                    SkyMainPageData.getInstance().getmBlockDatas().get(pos).params = "RIGHT_OF:" + (INIT_ID + count - 1)
                            + "," + "ALIGN_PARENT_TOP";
                }
                Log.d("lucky", "---id--->>>" + (INIT_ID + count - 1));
            } else {
                SkyMainPageData.getInstance().getmBlockDatas().get(count - 1).params = "RIGHT_OF:" + (INIT_ID + count - 2)
                        + "," + "ALIGN_PARENT_TOP";
            }
        }

    }

    /**
     * Refreshes the first two grids in listCustomLayout with the same item data and focus
     * position, then makes the focus frame visible again if it was hidden.
     */
    public void updateAppUI2() {
        SkyCustomLayout custom1 = listCustomLayout.get(0);
        SkyCustomLayout custom2 = listCustomLayout.get(1);
        Log.d("YM", ">YM OEM HOME<-->is null--" + (custom2 == null) + custom2.getAdapter());
        ((SkyGridAdapter) custom1.getAdapter()).update(SkyMainPageData.getInstance().getItemDatas());
        ((SkyGridAdapter) custom1.getAdapter()).beginLoadIcon();
        custom1.setFocusPos(getCurrentPos(), true);

        SkyMainPageData.getInstance().getItemDatas();
        ((SkyGridAdapter) custom2.getAdapter()).update(SkyMainPageData.getInstance().getItemDatas());
        ((SkyGridAdapter) custom2.getAdapter()).beginLoadIcon();
        custom2.setFocusPos(getCurrentPos(), true);

        // A GONE frame is left as it is.
        if (SkyLauncherActivity.Instance.getmFocusFrame().getVisibility() == View.INVISIBLE) {
            SkyLauncherActivity.Instance.getmFocusFrame().setVisibility(View.VISIBLE);
        }
    }

    /**
     * mFlag true refreshes the grid without moving focus; false moves focus to mPos.
     */
    private void updateAppUI(boolean mFlag, int mPos) {
        SkyCustomLayout custom = this.mCustomView;
        ((SkyGridAdapter) custom.getAdapter()).update(SkyMainPageData.getInstance().getItemDatas());
        ((SkyGridAdapter) custom.getAdapter()).beginLoadIcon();
        Log.d("lucky", "--updateAppUI--->>>" + mFlag);
        if (!mFlag) {
            custom.setFocusPos(mPos, true);
        }

        if (SkyLauncherActivity.Instance.getmFocusFrame().getVisibility() == View.INVISIBLE) {
            SkyLauncherActivity.Instance.getmFocusFrame().setVisibility(View.VISIBLE);
        }
    }

    public void setLayerFoucus(int mPos) {
        Log.d("lucky", "---setLayerFoucus----");
        this.mCustomView.setFocusPos(mPos, true);
    }

    /**
     * Steps back one page, wrapping from page 0 to the last page. For example, with mTotalPage 3,
     * page 0 is set to 3 and showPrePage lowers it to 2. Returns true only when canScroll allowed
     * the move.
     */
    public boolean onItemKeyUp(int index, boolean canScroll) {
        boolean result = false;
        Log.i(TAG, "Controller, OnKeyLeft and the index is " + index);
        if (canScroll && mCurrentPage >= 0) {
            if (mCurrentPage == 0) {
                mCurrentPage = mTotalPage;
            }
            showPrePage();
            result = true;
        }
        return result;
    }

    /**
     * Advances one page. On the last page of a multi-page set, the page is set to -1 so
     * showNextPage lands on 0. With a single page nothing happens and false is returned.
     */
    public boolean onItemKeyDown(int index, boolean canScroll) {
        boolean result = false;
        Log.i(TAG, "Controller, OnKeyRight and the index is " + index);
        if (canScroll && mCurrentPage < mTotalPage - 1) {
            // to next page
            showNextPage();
            result = true;
        } else if (canScroll && mTotalPage > 1) {
            // the last page
            if (mCurrentPage == mTotalPage - 1) {
                mCurrentPage = -1;
            }
            showNextPage();
            result = true;
        }
        return result;
    }

    @Override
    public boolean onKeyDown(int keyCode, int index, boolean[] turnPage) {
        LogUtil.d("jinghaifeng", "onKeyDown index:" + index + " ffff" + keyCode);
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                direction = -1;
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                direction = 1;
                break;
            default:
                break;
        }
        return false;
    }

    public void updateUI() {
    }

    @Override
    public void onClick(int index) {
        Log.i(TAG, "Current page is " + mCurrentPage + " and index is " + index);
        // The index becomes the current position before the item is looked up, and the focus
        // frame's target rect is saved to MyApplication.defaultRect before the item's own click
        // handler runs.
        setCurrentPos(index);
        Log.d("lucky",
                "----getmFocusFrame-->>>" + SkyLauncherActivity.Instance.getmFocusFrame().getdesRect().left + "");
        MyApplication.defaultRect = SkyLauncherActivity.Instance.getmFocusFrame().getdesRect();
        SkyMainPageData.getInstance().getItemDatas().get(getCurrentPos()).OnClick(mContext);
    }

    @Override
    public boolean onAnimStart(int currentView) {
        // Clears the shared SkyBaseItem key flag while the pager animates.
        SkyBaseItem.mKey = false;
        return false;
    }

    @Override
    public boolean onAnimEnd(int currentView) {
        // After a page animation, focus resets to the first item of the newly shown page and its
        // icons start loading.
        updatePageNum();
        SkyCustomLayout custom = (SkyCustomLayout) mPager.getChildAt(mPager.getDisplayedChild());
        custom.setFocusPos(0, true);
        ((SkyGridAdapter) custom.getAdapter()).beginLoadIcon();
        return false;
    }

    private void updatePageNum() {
        if (mPageChangeListener != null) {
            mPageChangeListener.onPageChange(mCurrentPage, mTotalPage);
        }
    }

    /**
     * Polls every 100 ms on mDelayHandler until the background parse has finished, then draws with
     * the same arguments.
     */
    public void updateData(boolean mflag, int mPos) {
        Log.d("lucky", "---updateData--mParseComplete->>>" + mParseComplete);
        if (!mParseComplete) {
            // retry until the layout xml has been parsed
            mDelayHandler.postDelayed(new UpdateThread(mflag, mPos), 100);
        } else {
            Log.i("time", "begin draw time is " + System.currentTimeMillis());

            updateAppUI(mflag, mPos);

            Log.d("lucky", "---updateAppui--->>>" + mCurrentPage + " " + mTotalPage);
        }
    }

    private Handler mDelayHandler = new Handler();

    /**
     * Carries the arguments of a deferred updateData call so the retry repeats it exactly.
     */
    class UpdateThread implements Runnable {
        int position = 0;
        boolean isAdd = false;

        UpdateThread(boolean isAdd, int positon) {
            this.position = positon;
            this.isAdd = isAdd;
        }

        @Override
        public void run() {
            updateData(isAdd, position);
        }
    }

    /**
     * Splits data into consecutive chunks of cutUpCount items. For example, 5 items with count 2
     * give [[a,b],[c,d],[e]]. An empty list gives an empty result. A count of 0 throws
     * ArithmeticException once a second element is reached.
     */
    public static <T> List<List<T>> cutUpList(List<T> data, int cutUpCount) {
        List<T> temp = new ArrayList<T>();
        List<List<T>> result = new ArrayList<List<T>>();

        for (int i = 0; i < data.size(); i++) {
            if (i != 0 && i % cutUpCount == 0) {
                result.add(temp);
                temp = new ArrayList<T>();
                temp.add(data.get(i));
            } else {
                temp.add(data.get(i));
            }

            // Adds the final, possibly short, chunk on the last element, since the split above
            // only flushes when the next chunk begins.
            if (i == data.size() - 1 && temp.size() > 0) {
                result.add(temp);
            }

        }

        return result;
    }

    @Override
    public void onTitleClick(int currentPage) {
        // Sets the page without calling updatePageNum, so the page listener is not told of this
        // change.
        this.mCurrentPage = currentPage;
        SkyCustomLayout custom = (SkyCustomLayout) mPager.getChildAt(mPager.getDisplayedChild());
        ((SkyGridAdapter) custom.getAdapter()).update(SkyMainPageData.getInstance().getItemDatas());
        custom.setFocusPos(getCurrentPos(), true);
        ((SkyGridAdapter) custom.getAdapter()).beginLoadIcon();
    }

    public int getCurrentPos() {
        return mCurrentPos;
    }

    public void setCurrentPos(int mCurrentPos) {
        LogUtil.d("jinghaifeng", "current pos:" + mCurrentPos);
        this.mCurrentPos = mCurrentPos;
    }
}
