/*
 * Lazily created singleton that reports whether the device has an active, available network.
 */
package com.elraro.samplehome.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class NetworkUtil {
    private static final String  TAG = "NetworkUtil";
    /**
     * Created on first getInstance call; both return paths give the same instance.
     */
    private static NetworkUtil INSTANCE = null; 
    private NetworkUtil(){};
    
    public static NetworkUtil getInstance(){
        if(INSTANCE == null ){
            synchronized (NetworkUtil.class) {
                if(INSTANCE == null){
                    INSTANCE = new NetworkUtil();
                }
                return INSTANCE;
            }
        }
        return INSTANCE;
    }
    
    /**
     * Returns false for a null context or when there is no active network; otherwise it returns
     * the active network's isAvailable(), which can differ from being connected.
     */
    public boolean isNetworkConnect(Context context) {
        boolean isConnected = false;
        Log.d(TAG, "check the network!");
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            if (info != null) {
                isConnected = info.isAvailable();
            }
        }
        return isConnected;
    }
}
