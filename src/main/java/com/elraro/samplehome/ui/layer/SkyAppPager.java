/*
 * Flips between pages of the app list with slide animations. The animations are loaded only by
 * init, which the context-only constructor calls; a view built from attributes needs init called
 * before it flips. displayNextPage or displayPrePage chooses which animation pair the next flip
 * plays. The outgoing animations report the displayed child index to the registered AnimListener
 * when they start and when they end.
 */
package com.elraro.samplehome.ui.layer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.elraro.samplehome.R;

/**
 * App列表翻页
 * 
 */
@SuppressWarnings("deprecation")
public class SkyAppPager extends ViewFlipper {
	private Context mContext = null;
	private Animation inTopDown = null;
	private Animation inDownTop = null;
	private Animation outTopDown = null;
	private Animation outDownTop = null;

	/**
	 * Optional; when null, the outgoing-animation callbacks do nothing.
	 */
	private AnimListener mAnimListener = null;

	public SkyAppPager(Context context) {
		super(context);
		mContext = context;
		init();
	}

	/**
	 * Does not call init, so the four animation fields stay null until init runs.
	 */
	public SkyAppPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
	}

	public interface AnimListener {
		public boolean onAnimStart(int page);

		public boolean onAnimEnd(int page);
	}

	public void setAnimListener(AnimListener listener) {
		this.mAnimListener = listener;
	}

	public void init() {
		inTopDown = AnimationUtils.loadAnimation(mContext, R.anim.in_rightleft);
		inDownTop = AnimationUtils.loadAnimation(mContext, R.anim.in_leftright);
		outDownTop = AnimationUtils
				.loadAnimation(mContext, R.anim.out_leftright);
		outTopDown = AnimationUtils
				.loadAnimation(mContext, R.anim.out_rightleft);
	
		inTopDown.setAnimationListener(animListener);
		inDownTop.setAnimationListener(animListener);
		// Only the outgoing animations carry outListener, so AnimListener hears about each flip
		// once, through the page leaving the screen.
		outDownTop.setAnimationListener(outListener);
		outTopDown.setAnimationListener(outListener);
		
		// Lets the flipper take focus in touch mode and receive clicks and long clicks.
		this.setFocusableInTouchMode(true);
		this.setClickable(true);
		this.setLongClickable(true);
	}

	/**
	 * Only sets which animations the next flip will play; it does not change the displayed child.
	 */
	public void displayNextPage() {
		this.setOutAnimation(outTopDown);
		this.setInAnimation(inTopDown);
	}

	public void displayPrePage() {
		this.setInAnimation(inDownTop);
		this.setOutAnimation(outDownTop);
	}

	/**
	 * Passes getDisplayedChild as it reads at the moment each callback fires.
	 */
	Animation.AnimationListener outListener = new Animation.AnimationListener() {

		@Override
		public void onAnimationStart(Animation animation) {
			if (mAnimListener != null) {
				mAnimListener.onAnimStart(getDisplayedChild());
			}
		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

		@Override
		public void onAnimationEnd(Animation animation) {
			if (mAnimListener != null) {
				mAnimListener.onAnimEnd(getDisplayedChild());
			}
		}
	};

	
	Animation.AnimationListener animListener = new Animation.AnimationListener() {

		@Override
		public void onAnimationStart(Animation animation) {

		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

		@Override
		public void onAnimationEnd(Animation animation) {

		}
	};
}
