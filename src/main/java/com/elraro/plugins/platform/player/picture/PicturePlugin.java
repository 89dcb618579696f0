package com.elraro.plugins.platform.player.picture;

import android.content.Context;
import android.graphics.Rect;
import android.view.Display;
import android.view.View;

import java.util.List;

public abstract class PicturePlugin {
	
	public PicturePlugin() {
	}
	
	/**
	 * SDK version, in the format yyMMdd, for example 140201.
	 */
	public int getVersion() {
		return 140628;
	}
	
	/**
	 * The module name could not be null. 
	 */
	public String getName() {
		return "SKY_PLUGIN_PICTURE";
	}
	
	// *** the image player settings ***
	//Set the context through which to call system resource
	public abstract void setContext(Context context);
	//Set the file path for pictureview
	public abstract void setFilePath(String strPath);
	// Set the visibility of pictureView
	public abstract void setVisibile(int visible);
	// Get the display resolution of TV screen
	public abstract Display getDisplayScreenResolution();
	//Whether the view is in progress
	public abstract boolean isLoading();
	//Get the display region
	public abstract boolean getGlobalVisibleRect(Rect visibleRect);
	//Release the pictureView when activity exit
	public abstract void release();
	
	// *** Plug-in update ***
	public abstract void updatePictureView(List<TCPicturePlayerItem> pictures);
	
	// *** PictureView ***
	public abstract View getView();
	public abstract void set_original();
	//Set the picture path for pictureView
	public abstract void setPicturePath(String strPath);
	// Set display mode of pictureview with scroll bar
	public abstract void setPanleMode(int mode);
	//Set picture scale operation
	public abstract void scalePic(float scale);
	//Set picture rotate operation
	public abstract void roatePic(int angle);
	//Set picture translate operation
	public abstract void translatePic(float x, float y);
	// Set whether to display the scrollbar
	public abstract void setScaleViewVisible(boolean visible);
	//Show the selected image in parameter
	public abstract void showSelectedPic(int index, int mode);
	// Automatically bring on play picture slide
    public abstract void autoPlay(int slotTime, int effectMode);

	// stop decode. return false if not processing
	public abstract boolean stopDecode();
	public abstract void onResume();		
	public abstract void onStop();
	
	// setup listener
	public void setPicturePlayerListener(SkyAbsPictureListener listener) {}
	
	// show first picture should replace autoPlay
	public abstract void showFirstPicture(TCPicturePlayerItem curPic);
	
	// is all enqueued operation could wait and in order to execute
	public boolean isSupportActionInSerial() {
		return true;
	}
	
	/**
	 * Switch the 4K picture engine on or off.
	 * @param b4K
	 */
	public abstract void open4KEngine(boolean b4K);
}
