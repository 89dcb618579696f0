/*
 * Declares VGA picture adjustment: int get and set pairs for phase, vertical and horizontal
 * position and refresh rate. It also has autoAdjust, whose listener reports the start and then
 * completion with a success flag.
 */
package com.elraro.plugins.platform.tv;

public interface ITCTvVga {

    public interface IVGAAutoAdjustListenerPlugin {
        void onVGAAutoAdjustStart();
        void onVGAAutoAdjustComplete(boolean success);
    };
    int getPhase();
    boolean setPhase(int value);
    int getVPOS();
    boolean setVPOS(int value);
    int getHPOS();
    boolean setHPOS(int value);
    int getRefreshRate();
    boolean setRefreshRate(int value);
    boolean autoAdjust(IVGAAutoAdjustListenerPlugin listener);
}
