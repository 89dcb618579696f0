/*
 * Gives do-nothing defaults for the video-on-demand playback interface. Play, pause, seek,
 * listener and on-screen state calls have no effect, and playing a resource list reports false.
 * Length, position and current resource read as 0 or null, and subclasses override these to drive
 * a real player.
 */
package com.elraro.tv.framework.plugin.platform.source;

import android.graphics.Bitmap;

import com.elraro.tv.define.object.OnlineResource;
import com.elraro.tv.framework.plugin.TvPlugin;
import com.elraro.tv.framework.plugin.interfaces.IVOD;
import com.elraro.tv.framework.vodplayer.VODPlayerListener;

import java.util.List;

public abstract class VODPlugin extends TvPlugin implements IVOD {

    @Override
    public void setListener(VODPlayerListener l) {

    }

    @Override
    public boolean play(List<OnlineResource> urls) {
        return false;
    }

    @Override
    public void pause() {

    }

    @Override
    public void play(OnlineResource url) {

    }

    @Override
    public OnlineResource getCurrentPlayOnlineResource() {
        return null;
    }

    @Override
    public void seek(int n, ISeekDelegate delegate) {

    }

    @Override
    public int getLength() {
        return 0;
    }

    @Override
    public int getPosition() {
        return 0;
    }

    @Override
    public void showStateLogo(Bitmap bmp) {

    }

    @Override
    public void showStateTitle(String title) {

    }

    @Override
    public boolean isIn() {
        return false;
    }
}
