/*
 * Shows four category titles, each with a marker image, inflated from one layout. The owner sets
 * their names, marks one as focused and receives taps as positions 0 to 3. Titles and images sit
 * in two parallel lists whose indexes follow the category order, and setFocusItem walks both
 * together by index.
 */
package com.elraro.samplehome.ui.layer;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elraro.samplehome.R;
import com.elraro.samplehome.ui.SkyLauncherActivity;

import java.util.ArrayList;
import java.util.List;

public class SkyTitle extends RelativeLayout implements View.OnClickListener {
	/**
	 * Focus and normal title colours as hex strings, parsed again on every setFocusItem call.
	 */
	private String mFocusColor = "#13bfac";

	private String mUnFocusColor = "#bebec0";

	/**
	 * Sizes are multiplied by SkyLauncherActivity.mDpiDiv when the view is built;
	 * setTextSize(float) reads them as sp.
	 */
	private float mDefaultTextSize = 42.0F * SkyLauncherActivity.mDpiDiv;

	private float mSelectTextSize = 48.0F * SkyLauncherActivity.mDpiDiv;

	private SkyTitleLayout mImageLayout = null;

	private SkyTitleLayout mTextLayout = null;

	private Context mContext = null;

	private List<TextView> mTitles = null;

	private List<ImageView> mImages = null;

	public SkyTitle(Context context) {
		super(context);
		mContext = context;
		initUi();
	}

	/**
	 * Index i in mTitles, in mImages and among the click ids must name the same category, so these
	 * lookups must stay in matching order.
	 */
	private void initUi() {
		mTitles = new ArrayList<TextView>();
		mImages = new ArrayList<ImageView>();
		View contentView = ((LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.cagtegory_rl, null);

		mTitles.add((TextView) contentView.findViewById(R.id.categiry_tv_01));
		mTitles.add((TextView) contentView.findViewById(R.id.categiry_tv_02));
		mTitles.add((TextView) contentView.findViewById(R.id.categiry_tv_03));
		mTitles.add((TextView) contentView.findViewById(R.id.categiry_tv_04));
		mImages.add((ImageView) contentView.findViewById(R.id.cateogry_iv_01));
		mImages.add((ImageView) contentView.findViewById(R.id.cateogry_iv_02));
		mImages.add((ImageView) contentView.findViewById(R.id.cateogry_iv_03));
		mImages.add((ImageView) contentView.findViewById(R.id.cateogry_iv_04));
		contentView.findViewById(R.id.category_01).setOnClickListener(this);
		contentView.findViewById(R.id.category_02).setOnClickListener(this);
		contentView.findViewById(R.id.category_03).setOnClickListener(this);
		contentView.findViewById(R.id.category_04).setOnClickListener(this);

		// A single-line marquee with limit -1 scrolls forever, but only while the title is
		// selected, which setFocusItem sets for the focused title.
		for (TextView tv : mTitles) {
			tv.setSingleLine(true);
			tv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			tv.setMarqueeRepeatLimit(-1);
		}

		addView(contentView);
	}

	/**
	 * names can hold at most four entries: a fifth makes mTitles.get throw
	 * IndexOutOfBoundsException. A shorter array leaves the remaining titles unchanged.
	 */
	public void setNames(String[] names) {
		int i = 0;
		for (String title : names) {
			mTitles.get(i).setText(title);
			i++;
		}
	}

	/**
	 * The focused title gets the focus colour, the larger size, selection (which starts its
	 * marquee) and a visible image. The others get INVISIBLE images, which keep their space. A num
	 * outside 0 to 3 unfocuses all four.
	 */
	public void setFocusItem(int num) {
		int i = 0;
		for (TextView view : mTitles) {
			if (i == num) {
				view.setTextColor(Color.parseColor(mFocusColor));
				view.setTextSize(mSelectTextSize);
				view.setSelected(true);
				mImages.get(i).setVisibility(View.VISIBLE);
			} else {
				view.setTextColor(Color.parseColor(mUnFocusColor));
				view.setTextSize(mDefaultTextSize);
				view.setSelected(false);
				mImages.get(i).setVisibility(View.INVISIBLE);
			}
			i++;
		}
	}

	private OnTitleCLickListener titleCLickListener;

	public interface OnTitleCLickListener {
		public void onTitleClick(int position);
	}

	public OnTitleCLickListener getTitleCLickListener() {
		return titleCLickListener;
	}

	public void setTitleCLickListener(OnTitleCLickListener titleCLickListener) {
		this.titleCLickListener = titleCLickListener;
	}

	/**
	 * Maps the four category containers to positions 0 to 3. setTitleCLickListener must be called
	 * before any tap, because the listener is called without a null check.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.category_01:
			titleCLickListener.onTitleClick(0);
			break;
		case R.id.category_02:
			titleCLickListener.onTitleClick(1);
			break;
		case R.id.category_03:
			titleCLickListener.onTitleClick(2);
			break;
		case R.id.category_04:
			titleCLickListener.onTitleClick(3);
			break;
		default:
			break;
		}
	}

}
