/*
 * Abstract ITCNetSystem base that stores the Context given at construction, so each subclass
 * constructor must pass one through.
 */
package com.elraro.plugins.platform.net;

import android.content.Context;

import com.elraro.plugins.platform.net.interfaces.ITCNetSystem;

public abstract class TCBaseNetSystem implements ITCNetSystem {
	private final String TAG = "test_tag";
	private Context mContext = null;
	
	public TCBaseNetSystem(Context context){
		mContext = context;
	}
}
