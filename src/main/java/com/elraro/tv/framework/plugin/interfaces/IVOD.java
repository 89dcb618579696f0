/*
 * Declares a video-on-demand player contract. It plays one OnlineResource or a list of them,
 * pauses, starts and seeks, reports position, length and play state, shows a title or logo, and
 * accepts a controller view and a VODPlayerListener.
 */
package com.elraro.tv.framework.plugin.interfaces;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.elraro.tv.define.object.OnlineResource;
import com.elraro.tv.framework.vodplayer.VODPlayerListener;

import java.util.List;

public interface IVOD {

    public static interface ISeekDelegate {
    
        /**
         * IVOD.seek takes an int time but this delegate takes a long, so an implementation that
         * passes the value on widens it.
         */
        public void seek(IVOD vod, long time);
    }
    
    /**
     * This is an abstract class rather than an interface, so a controller must extend it and
     * cannot extend any other class.
     */
    public static abstract class VODPlayerControllerView {
        
        public abstract void show();
        
        public abstract void hide();
        
        public abstract View getView(Context context);
    }

    public abstract void play(OnlineResource resource);

    /**
     * Unlike the single-resource overload, this one returns a boolean.
     */
    public abstract boolean play(List<OnlineResource> resources);

    public abstract void seek(int time, ISeekDelegate seekDelegate);

    public abstract void pause();
    
    public abstract void start();
    
    public abstract int getPosition();

    public abstract int getLength();
    
    public abstract boolean isPlaying();
   
    public abstract OnlineResource getCurrentPlayOnlineResource();

    public abstract void showStateTitle(String title);
    
    public abstract void showStateLogo(Bitmap logoResource);

    public abstract void setControllerView(VODPlayerControllerView controllerView);

    public abstract void setListener(VODPlayerListener listener);


    public abstract boolean isIn();
}
