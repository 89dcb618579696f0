package com.elraro.plugins.platform.player.picture;

/**
* SkyPictureMediaPlayerListener described the Listener.
*/
public interface SkyAbsPictureListener {
	
	/**
	 * Called when the player reports an error.
	 * @param error picture error type
	 * @param path current display picture path
	 */		
	public void onError(SkyPictureParams.SkyPictureError error, String path);
	
	/**
	 * Called when the player reports info.
	 * @param  info picture info type
	 * @param path current display picture path
	 */		
	public void onInfo(SkyPictureParams.SkyPictureInfo info, String path);
	
}
