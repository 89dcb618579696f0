/*
 * Pager adapter that shows one paging grid adapter as a sequence of pages, with one grid view per
 * page. The grid adapter must be set with setGridPagerAdapter before the pager asks for its count.
 * Listeners and the focus flag are read when each page is built, so they apply only to pages
 * created afterwards. Live pages are tracked by position in a sparse array, which the focus
 * listener uses to carry the selected row across to the neighbouring page.
 */
package com.obbetia.langlang.MediaCenter.model;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.obbetia.langlang.MediaCenter.view.myGridView;
import com.elraro.samplehome.R;

import java.util.ArrayList;

public class viewPageAdapter extends PagerAdapter {
    private final String TAG = "YiViewPagerAdapter";
    private Context context;
    private ViewbaseAdapter viewBaseAdapter;
    private int viewType = 0;
    private int mChildCount = 0;
	private Boolean boolGridViewFocus=true;
	private int curPage=0;
    /**
     * Pages currently attached, keyed by pager position; entries are added in instantiateItem and
     * dropped in destroyItem.
     */
    private SparseArray<myGridView> sparseArray;
    private ArrayList<myGridView> listView;
	public ArrayList<myGridView> getListView() {
		return listView;
	}

	public int getCurPage() {
		return curPage;
	}

	public void setCurPage(int curPage) {
		this.curPage = curPage;
	}

	private AdapterView.OnItemSelectedListener mOnItemSelectedListener;
    private AdapterView.OnItemClickListener mOnItemClickListener;
    private View.OnKeyListener mOnKeyListener;
    public viewPageAdapter(Context context,int type) {
        this.context = context;
        viewType=type;
        listView=new ArrayList<myGridView>();
       sparseArray = new SparseArray<myGridView>();

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Log.d(TAG, "destroyItem: " + position);
        // Only pages still held in the sparse array are detached, so a repeated destroy for the
        // same position does nothing.
        myGridView mGridView = sparseArray.get(position);
        if (mGridView != null) {
            sparseArray.remove(position);
            container.removeView(mGridView);
        }
    }

    @Override
    public int getCount() {
        return viewBaseAdapter.getPageCount();
    }
    View.OnFocusChangeListener mOnFocusChangeListener=new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean b) {

            myGridView mGridView = (myGridView) view;
            int curSelection = mGridView.getSelectedItemPosition();
            // On losing focus, the grid's current selection is mirrored onto the adjacent pages so
            // the same row stays selected when focus moves across.
            if(!b){
            int mCurrentPage = mGridView.getPageNum();
            final int mNextPage = mCurrentPage + 1;
            final int mPrePage = mCurrentPage - 1;
            int mColumNum=viewBaseAdapter.getColumNum();
            if (mPrePage >= 0) {
                myGridView mPreViewPager = sparseArray.get(mPrePage);
                if (mPreViewPager != null) {
                    // A selection in the first column maps to the last column of the same row on
                    // the previous page: with 4 columns, index 4 gives 7 (7 % 4 == 3), and any
                    // other column fails the check.
                    int prePage = curSelection + mColumNum - 1;
                    if (prePage % mColumNum == mColumNum - 1) {
                        if (prePage >= 0 && prePage < mPreViewPager.getAdapter().getCount()) {
                            mPreViewPager.setSelection(prePage);
                        }
                    }
                }
            }

            if(mNextPage<viewBaseAdapter.getPageCount()) {
                final myGridView Mynext = sparseArray.get(mNextPage);
                if (Mynext != null) {
                    // A selection in the last column maps to the first column of the same row on
                    // the next page: with 4 columns, index 7 gives 4, while other columns,
                    // including those giving negative results such as 0 giving -3, fail the modulo
                    // test.
                    int nextPage = curSelection - mColumNum + 1;
                    if (nextPage % mColumNum == 0) {
                        if (nextPage >= 0 && nextPage < Mynext.getAdapter().getCount()) {
                            Mynext.setSelection(nextPage);
                        }
                    }
                }
            }
            }
            // On gaining focus the grid re-applies the selection it already reported.
            if(b){
                mGridView.setSelection(curSelection);
            }
        }
    };
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater mLayoutInflater=(LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        myGridView mGridView = (myGridView)mLayoutInflater.inflate(R.layout.gridview_selt,null);
        // Type 1 gets fixed spacing of 68 horizontal and 56 vertical pixels; other types keep the
        // layout's spacing.
        if(viewType==1){
        mGridView.setHorizontalSpacing(68);
        mGridView.setVerticalSpacing(56);
        }
        mGridView.setNumColumns(viewBaseAdapter.getColumNum());
        // Registered by position so the focus listener and destroyItem can find this page.
        sparseArray.put(position, mGridView);
        mGridView.setFocusable(boolGridViewFocus);
        mGridView.setFocusableInTouchMode(boolGridViewFocus);

        mGridView.setAdapter(viewBaseAdapter, position);

        mGridView.setOnFocusChangeListener(mOnFocusChangeListener);
        mGridView.setOnItemClickListener(mOnItemClickListener);
        mGridView.setOnItemSelectedListener(mOnItemSelectedListener);
        mGridView.setOnKeyListener(mOnKeyListener);
        container.addView(mGridView);
        // The grid itself is the page key object, which isViewFromObject compares by identity.
        return mGridView;
    }
    public void setGridViewFocus(Boolean boolGridViewFocus) {
		this.boolGridViewFocus = boolGridViewFocus;

	}

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void setGridPagerAdapter(ViewbaseAdapter mViewBaseAdapter) {
        this.viewBaseAdapter = mViewBaseAdapter;
        Log.d(TAG, "setGridPagerAdapter");
    }
    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        this.mOnItemSelectedListener = listener;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnKeyListener(View.OnKeyListener onKeyListener) {
        this.mOnKeyListener = onKeyListener;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes ViewPager treat every page as changed, so
        // notifyDataSetChanged destroys and re-creates them all.
        return POSITION_NONE;
    }


    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

}
