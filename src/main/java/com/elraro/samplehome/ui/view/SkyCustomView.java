/*
 * A base View that gives subclasses a shared Paint and a drawing origin. The constructor takes the
 * origin from the screen location, and setViewCoordinate replaces it.
 */
package com.elraro.samplehome.ui.view;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;

public class SkyCustomView extends View {
	protected Paint mPaint=null;
	protected int xCoordinate=0;
	protected int yCoorninate=0;
	
	protected  int mTempY=0;
	protected  int mTempX=0;
	public SkyCustomView(Context context) {
		super(context);
		mPaint=new Paint();
		int location[] = new int[2];
		getLocationOnScreen(location);
		xCoordinate = location[0];
		yCoorninate=location[1];
	}
	
	/**
	 * Changes the shared paint's text size as a side effect. The height is descent minus ascent,
	 * where ascent is negative, rounded up to a whole pixel.
	 */
	protected  float getFontHeight(int txtSize){
		mPaint.setTextSize(txtSize);
	    Paint.FontMetrics fm = mPaint.getFontMetrics(); 
	    return (float) Math.ceil(fm.descent - fm.ascent); 
	}
	
	public void  setViewCoordinate(int x,int y){
		xCoordinate=x;
		yCoorninate=y;
	}
}
