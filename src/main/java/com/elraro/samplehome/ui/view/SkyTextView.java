/*
 * Draws a stack of text lines from an array of size, colour and string entries, starting at the
 * inherited origin. setContent stores the array and requests a redraw.
 */
package com.elraro.samplehome.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;

public class SkyTextView extends SkyCustomView{
	private int mVerticalDivide=20;
	private SkyTextData [] mContentNums=null;
	
	public SkyTextView(Context context,float div) {
		super(context);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// setContent must run before the first draw, since the array is null until then.
		int length=mContentNums.length;
		int tempHight=0;
			for(int i=0;i<length;i++){
				tempHight+=(int)getFontHeight(mContentNums[i].mTextSize);
				mPaint.setTextSize(mContentNums[i].mTextSize);
				mPaint.setColor(mContentNums[i].mTextColor);
				// The y value is the baseline after the running height, including this line, plus
				// 20 per earlier line. For example, two lines of height 38 land at y+38 and y+96.
				canvas.drawText(mContentNums[i].mContent, xCoordinate, yCoorninate+mVerticalDivide*i+tempHight, mPaint);
			}

		super.onDraw(canvas);
	}
	
	/**
	 * A null array throws; an empty array is accepted and draws nothing.
	 */
	public void setContent(SkyTextData[] content){
		if(content==null){
			throw new RuntimeException("the contents is null!");
		}
		mContentNums=content;
		invalidate();
	}
	
	public static class SkyTextData{
		public  int mTextSize=32;
		public  int mTextColor=Color.WHITE;
		public  String mContent="";

		public SkyTextData(int size,int color,String content){
			mTextSize=size;
			mTextColor=color;
			mContent=content;
		}
	}
}
