/*
 * Provides the base analog TV source plugin. Nearly every tuning, colour-system, sound-system and
 * search method calls pluginNoImplement and returns a fixed default. Automatic search is the
 * exception: startAutoSearch stores the listener and starts a worker thread that posts progress
 * steps 0 to 100 to a Handler every 600 ms, and the Handler forwards each step to the listener.
 * stopAutoSearch interrupts that thread, which ends the loop and still fires the end callback. The
 * thread and listener fields are shared by the caller, the worker thread and the Handler.
 */
package com.elraro.tv.framework.plugin.platform.source;

import android.os.Handler;
import android.os.Message;

import com.elraro.tv.define.SkyTvDefine;
import com.elraro.tv.define.object.Channel;
import com.elraro.tv.framework.plugin.TvPlugin;
import com.elraro.tv.framework.plugin.interfaces.IATV;
import com.elraro.tv.framework.plugin.interfaces.ILiveSource;
import com.elraro.tv.utils.SkyTVDebug;

import java.util.List;

public abstract class ATVPlugin extends TvPlugin implements IATV, ILiveSource {

    /**
     * 获取电视是否有电子节目单功能
     * @return true：有；false：无
     */
    @Override
    public boolean hasEPG() {
        return true;
    }
    
    /**
     * Non-null only while a search thread exists. It stops startAutoSearch from launching a second
     * search, and the thread itself clears it when its loop ends.
     */
    private Thread autoSearchThread = null;
    
    /**
     * Assigned on every startAutoSearch call and read by both the worker thread and the Handler. A
     * call made during a running search still replaces the listener, even though that call returns
     * false.
     */
    private IATV.IATVAutoSearchListener atvAutoSearchListener = null;
    
    /**
     * Created with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that constructs this plugin, and handleMessage runs on that thread.
     */
    private Handler autoSearchHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // msg.what carries the step number posted by the worker loop, from 0 to 100.
            int process = msg.what;
            SkyTVDebug.debug("autoSearchHandler:" + process);

            // The step goes in as the second argument. The first argument is a random integer from
            // 0 to 99 and the third is a random float below 10000, so step 42 might arrive as (57,
            // 42, 3120.5f).
            atvAutoSearchListener.onATVAutoSearchProcess((int) (Math.random()*100), process, (float) (Math.random() * 10000));
        }
    };

    /**
     * 启动自动搜台
     */
    @Override
    public boolean startAutoSearch(IATV.IATVAutoSearchListener listener) {
    	// Reports the missing implementation, then still runs the progress loop below.
    	pluginNoImplement(getClass());
        atvAutoSearchListener = listener;
        boolean bstart = false;
        // Only one search runs at a time: a call made while the thread exists starts nothing and
        // returns false.
        if (autoSearchThread == null) {
            autoSearchThread = new Thread() {
                @Override
                public void run() {
                    atvAutoSearchListener.onATVAutoSearchStart();
                    int i = 0;

                    // Posts 101 messages, with values 0 through 100, sleeping 600 ms after each,
                    // so an uninterrupted search lasts about 60.6 seconds.
                    while (i <= 100) {
                        try {
                            autoSearchHandler.sendEmptyMessage(i++);
                            sleep(600);
                        } catch (InterruptedException e) {
                            // An interrupt from stopAutoSearch lands here during the sleep and
                            // breaks the loop, so onATVAutoSearchEnd below still runs.
                            e.printStackTrace();
                            break;
                        }

                    }
                    atvAutoSearchListener.onATVAutoSearchEnd();
                    // Clearing the field lets a later startAutoSearch begin a new search.
                    autoSearchThread = null;
                }
            };
            bstart = true;
            autoSearchThread.start();
        }
        // True only when this call created and started the thread.
        return bstart;
    }

    /**
     * 停止自动搜台
     */
    @Override
    public boolean stopAutoSearch() {
    	pluginNoImplement(getClass());
        boolean bstop = false;
        // Returns false when no search is running. Otherwise it only interrupts the thread; the
        // end callback and the field reset happen later on the worker thread.
        if (autoSearchThread != null) {
            bstop = true;
            autoSearchThread.interrupt();
        }
        return bstop;
    }

    /**
     * 设置制式
     * @param setting ： 设置制式的枚举值
     * @return true：成功；false：失败
     */
    @Override
    public boolean setColorSystem(SkyTvDefine.COLORSYSTEM setting) {
    	pluginNoImplement(getClass());
        return false;
    }

    /**
     * 获取电视制式
     * @return ：当前电视制式
     */
    @Override
    public SkyTvDefine.COLORSYSTEM getColorSystem() {
    	pluginNoImplement(getClass());
        return null;
    }
    
    @Override
    public SkyTvDefine.COLORSYSTEM getRealColorSystem(){
        pluginNoImplement(getClass());
        // Unlike getColorSystem, which returns null, this fallback reports PAL.
        return SkyTvDefine.COLORSYSTEM.PAL;
    }

    /**
     * 获取当前电视支持的所有制式
     * @return ：电视支持的所有制式
     */
    @Override
    public List<SkyTvDefine.COLORSYSTEM> getColorSystemValues() {
    	pluginNoImplement(getClass());
        return null;
    }

    /**
     * 设置声音制式
     * @param setting：设置声音制式的枚举值
     * @return true：设置成功；false：设置失败
     */
    @Override
    public boolean setSoundSystem(SkyTvDefine.SOUNDSYSTEM setting) {
    	pluginNoImplement(getClass());
        return false;
    }

    /**
     * 获取当前声音制式
     * @return: 当前声音制式的枚举值
     */
    @Override
    public SkyTvDefine.SOUNDSYSTEM getSoundSystem() {
    	pluginNoImplement(getClass());
        return null;
    }

    /**
     * 获取当前频点支持的所有声音制式
     * @return：所有支持的声音制式枚举值
     */
    @Override
    public List<SkyTvDefine.SOUNDSYSTEM> getSoundSystemValues() {
    	pluginNoImplement(getClass());
        return null;
    }

    /**
     * 微调本地音量 电视主音量和该音量相加即为当前电视声音
     * @param value 当前需要设置的微调音量值
     * @return 设置的结果，true代表设置成功，false代表设置失败
     */
    @Override
    public boolean setVolumeCompensation(int value) {
    	pluginNoImplement(getClass());
        return false;
    }

    /**
     * 获取当前本地微调音量，该音量加上主音量即为当前电视声音
     * @return 当前电视的微调音量值
     */
    @Override
    public int getVolumeCompensation() {
    	pluginNoImplement(getClass());
        return 0;
    }

	/**
	* @Title: setFrequencyPoint
	* @Description: 设置ATV当前频率
	* @param  mhz
	* @return boolean true代表设置成功，false代表设置失败
	*/
    @Override
    public boolean setFrequencyPoint(float mhz){
    	pluginNoImplement(getClass());
    	return false;
    }

	/**
	* @Title: getFrequencyPoint
	* @Description: 获取当前频率
	* @return float, 注意： 返回值皆为兆赫(mhz)，如：205.24f
	*/
    @Override
    public float getFrequencyPoint(){
    	pluginNoImplement(getClass());
    	return 0f;
    }
	
	/**
	 * 设置该频道是否跳台
	 */
	@Override
	public boolean setSkipChannel(Channel channel, boolean isSkip) {
    	pluginNoImplement(getClass());
		return false;
	}

    /**
     * 启动手动搜台，启动后每手动进行一次操作，会调用该监听的方法
     */
    @Override
    public boolean startManualSearch(IATV.IATVManualSearchListener listener) {
    	pluginNoImplement(getClass());
        return false;
    }

    /**
     * 处理手动搜台命令
     * @param dir 处理搜台的方向 true：增大频率；false：减小频率
     * @param step 单位：MHz
     */
    @Override
    public boolean processManualSearch(boolean dir, float step) {
        pluginNoImplement(getClass());
        return false;
    }

    /**
     * 停止手动搜台
     */
    @Override
    public boolean stopManualSearch() {
        pluginNoImplement(getClass());
        return false;
    }

    /**
     * 启动频率微调，启动后每手动进行一次操作，会调用该监听的方法
     */
    @Override
    public boolean startFrequencyTrim(IATV.IATVFrequencyTrimListener listener) {
        pluginNoImplement(getClass());
        return false;
    }

    /**
     * 处理频率微调命令
     * @param dir 处理微调的方向 true：增大频率；false：减小频率
     * @param step 单位：MHz
     */
    @Override
    public boolean processFrequencyTrim(boolean dir, float step) {
        pluginNoImplement(getClass());
        return false;
    }

    /**
     * 停止频率微调
     */
    @Override
    public boolean stopFrequencyTrim() {
        pluginNoImplement(getClass());
        return false;
    }


    /**
    * @Title: getCurrentChannel
    * @Description: 获取当前频道
    * @return Channel  
    */
    @Override
    public Channel getCurrentChannel() {
        pluginNoImplement(getClass());
        // Builds a new Channel from fixed strings on each call instead of returning null.
        return new Channel("ATVtestChannel", "ATVtestChannel");
    }

    @Override
    public String getResolution() {
        pluginNoImplement(getClass());
        return null;
    }
    
    /**
     *  设置伴音声道
     * @param type: 参考{@link SkyTvDefine.ATVAUDIONICAM }
     */
    @Override
    public boolean setAtvAudioNicam(SkyTvDefine.ATVAUDIONICAM type){
    	pluginNoImplement(getClass());
    	return false;
    }
    
    /**
     * 获取当前所指定伴音声道
     * @return 参考{@link SkyTvDefine.ATVAUDIONICAM }
     */
    @Override
    public SkyTvDefine.ATVAUDIONICAM getCurAtvAudioNicam(){
    	pluginNoImplement(getClass());
    	return null;
    }
    /**
     * 获取当前支持的伴音制式
     * @return 如果不支持伴音声道的设置，则返回null
     */
    @Override
    public List<SkyTvDefine.ATVAUDIONICAM> getAtvAudioNicam(){
    	pluginNoImplement(getClass());
    	return null;
    }
    
}
