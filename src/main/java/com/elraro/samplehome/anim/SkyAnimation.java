/*
 * Builds the view animations used by the launcher: center-pivoted scale effects, a slide-in with
 * fade, and a plain fade-in. Each animation sets fill-after, so the view keeps its end state once
 * it finishes instead of snapping back.
 */
package com.elraro.samplehome.anim;

import android.util.Log;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.elraro.samplehome.ui.SkyLauncherActivity;

public class SkyAnimation {
	
	/**
	 * scales is read as fromX, toX, fromY, toY, so it needs at least four elements. Pivots of 0.5
	 * relative to self scale the view around its own center. getNarrowAnimation builds the same
	 * animation with a 30 ms run instead of 50 ms.
	 */
	public static Animation getZoomAnimation(float[] scales){
		Animation mZoomAnim = new ScaleAnimation(scales[0], scales[1], scales[2], scales[3], Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		mZoomAnim.setDuration(50);
		mZoomAnim.setFillAfter(true);
		return mZoomAnim;
	}
	public static Animation getNarrowAnimation(float[] scales){
		Animation mNarrowAnim = new ScaleAnimation(scales[0], scales[1], scales[2], scales[3], Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		mNarrowAnim.setDuration(30);
		mNarrowAnim.setFillAfter(true);
		return mNarrowAnim;
	}
	
	/**
	 * The view starts calculateDiv(mMarginLeft) pixels left of its place and slides into place
	 * over 500 ms. It also fades in over the first 300 ms. Passing true makes both animations
	 * share the set's interpolator.
	 */
	public static AnimationSet getTranslateAnimaiton(){
		
		AnimationSet mAnimSet = new AnimationSet(true);
		TranslateAnimation mTranslateAnim;
		mTranslateAnim = new TranslateAnimation(-(SkyLauncherActivity.calculateDiv(SkyLauncherActivity.mMarginLeft)), 0, 0, 0);
		mTranslateAnim.setDuration(500);
		mTranslateAnim.setFillAfter(true);
		
		Animation mAlphaAnim   = new AlphaAnimation(0.0f,1.0f);
		mAlphaAnim.setDuration(300);
		mAlphaAnim.setFillAfter(true);
		
		mAnimSet.addAnimation(mTranslateAnim);
		mAnimSet.addAnimation(mAlphaAnim);
		return mAnimSet;
	}
	
	public static Animation getAlphaAnimaiton(){
		
		Log.d("YM", ">YM OEM HOME< " + SkyLauncherActivity.calculateDiv(SkyLauncherActivity.mMarginLeft)+"##"+SkyLauncherActivity.calculateDiv(SkyLauncherActivity.mMarginTop));
		Animation mAlphaAnim   = new AlphaAnimation(0.0f,1.0f);
		mAlphaAnim.setDuration(300);
		mAlphaAnim.setFillAfter(true);
		
		return mAlphaAnim;
	}
}
