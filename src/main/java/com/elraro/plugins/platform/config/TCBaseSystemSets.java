package com.elraro.plugins.platform.config;

import com.elraro.plugins.platform.config.TCPlatformDefs.TCEnum3DMode;
import com.elraro.plugins.platform.config.TCPlatformDefs.TCEnumEDID;
import com.elraro.plugins.platform.config.TCPlatformDefs.TCEnumInputSource;
import com.elraro.plugins.platform.config.TCPlatformDefs.TCEnumLedControl;
import com.elraro.plugins.platform.config.TCPlatformDefs.TCEnumPanelType;
import com.elraro.plugins.platform.config.TCPlatformDefs.TCEnumReal3DMode;
import com.elraro.plugins.platform.config.TCPlatformDefs.TCEnumSafeMode;
import com.elraro.plugins.platform.config.TCPlatformDefs.TCEnumTvUseEnvironment;

import java.io.File;
import java.util.List;

/**
 * Per-platform system settings. Abstract methods must be implemented by every platform. The
 * concrete methods are defaults reporting "off", "unsupported" or "not applied", so a subclass
 * overrides only the features its hardware has.
 */
public abstract class TCBaseSystemSets extends TCBaseSets {
    /**
     * get 3D mode of system
     *
     * @return
     */
    public abstract TCEnum3DMode getCurrent3DMode();

    /**
     * get real 3D mode of system
     *
     * @return
     */
    public abstract TCEnumReal3DMode getCurrentReal3DMode();

    /**
     * set 3D mode of system
     *
     * @param mode
     * @return
     */
    public abstract boolean set3DMode(TCEnum3DMode mode);

    /**
     * current is 3D input source or not
     *
     * @return
     */
    public abstract boolean isSupport3D();

    /**
     * Print center distance
     *
     * @return the value of center distance
     */
    public abstract int get3DDepth();

    /**
     * Pairs with get3DDepth. The default implementation reports whether the depth was applied.
     */
    public abstract boolean set3DDepth(int d);

    /**
     * set L/R mode
     *
     * @return
     */
    public abstract boolean set3DLRMode(boolean value);

    /**
     * Reads back the value set by set3DLRMode.
     */
    public abstract boolean get3DLRMode();

    /**
     * set 3D to 2D mode
     *
     * @return
     */
    public abstract boolean set3DTo2DMode(boolean value);

    /**
     * get 3D to 2D mode
     *
     * @return
     */
    public abstract boolean get3DTo2DMode();

    /**
     * The deprecated getters and setters below report empty or false by default. A false return
     * from a setter means the value was not applied.
     */
    @Deprecated
    public String getEnvironment(String key) {
        return "";
    }

    @Deprecated
    public boolean setEnvironment(String key, String value) {
        return false;
    }

    @Deprecated
    public boolean getPowerOnMusicMode() {
        return false;
    }

    @Deprecated
    public boolean setPowerOnMusicMode(boolean value) {
        return false;
    }

    @Deprecated
    public boolean getChildlockMode() {
        return false;
    }

    public boolean setChildlockMode(boolean value) {
        return false;
    }

    @Deprecated
    public boolean getMicToRC() {
        return false;
    }

    @Deprecated
    public boolean setMicToRC(boolean value) {
        return false;
    }

    /**
     * set system to recovery mode
     *
     * @return
     */
    public abstract boolean setRecovery();

    /**
     * set system to recovery mode
     *
     * @param needUninstallApps : true,remove all the user applications on internal storage
     * @param recoverySrc:       set source to boot system
     * @return
     */
    public boolean setRecovery(boolean needUninstallApps, String recoverySrc) {
        setRecovery();
        return false;
    }

    /**
     * @return one of "4K","2K"
     */
    public String getPanelSize() {
        // Subclasses that don't override this return null instead of "4K" or "2K", so callers must
        // handle null.
        return null;
    }

    /**
     * get external disk info, which has not internal sdcard that from diff disk
     *
     * @return
     */
    public abstract List<ExternDiskInfoNode> getExternalDiskInfoExceptInternalSdcard();

    /**
     * Obtain external disk  information
     *
     * @return
     */
    @Deprecated
    public List<ExternDiskInfoNode> getExternalDiskInfo() {
        // The default returns null, not an empty list, so callers must check for null before
        // iterating.
        return null;
    }

    /**
     * get mac address
     * @return
     */
    public abstract String getMacAddress();

    /**
     * set mac address
     * @param mac
     * @return
     */
    public boolean setMacAddress(String mac) {
        // The default returns false, meaning the address was not changed.
        return false;
    }
    /**
     * AP is effective or not
     * @return
     */
    @Deprecated
    public boolean isApEffective() {
        return false;
    }

    /**
     * set AP mode on/off after reboot
     * @param value true:ap on, false:ap off
     * @return
     */
    @Deprecated
    public abstract boolean setApStandbyMode(boolean value);

    /**
     * Whether need to release TV before reboot
     * @return
     */
    @Deprecated
    public boolean needReleaseTvBeforeReboot() {
        return false;
    }

    /**
     * on/off 4KUI
     * @return
     */
    public boolean set4KUIEnable(boolean value) {
        return false;
    }

    /**
     * it 4kUI enable now
     * @return
     */
    public boolean is4KUIEnable() { return false;}

    /**
     * is 4K2K mode now
     * @return
     */
    public abstract boolean is4K2KMode();

    /**
     * get adb status
     * @return
     */
    @Deprecated
    public boolean getAdbd() {
        return false;
    }

    /**
     * set adb status
     * @return
     */
    @Deprecated
    public boolean setAdbd(boolean value) {
        return false;
    }

    /**
     * Screenshot and save, an asynchronous process with a callback method
     *
     * @param desiredWidth,  the target picture width
     * @param desiredHeight  the target picture height
     * @param savePath       Save picture path
     * @param callback       Screenshot and save callback method
     * @return true screenshot start running, please wait for callback,success or fail will callback immediately
     * false screenshot failed or no callback
     */
    public boolean getScreenshot(int desiredWidth, int desiredHeight, String savePath,
                                 ITCSetsEventListener callback) {
        // The default returns false without ever invoking callback, which is the "failed or no
        // callback" case in the contract above. Callers must not wait for an event after a false
        // return.
        return false;
    }

    /**
     * 是否支持截图插件截屏后，是否只截video层
     *
     * @return
     */
    public boolean isOnlyScreenshotVideoLayer() {
        // The default is true: screenshots capture only the video layer unless a platform
        // overrides this.
        return true;
    }

    /**
     * 是否开启待机延迟关灯功能
     *
     * @return
     */
    public boolean getBreathLightEnable() {
        return false;
    }

    /**
     * 设置待机延迟关灯功能
     *
     * @param isEnable
     * @return
     */
    public boolean setBreathLightEnable(boolean isEnable) {
        return false;
    }

    /**
     * 是否开启 开机首页播放logo
     *
     * @return
     */
    public boolean getTouchLogoEnable() {
        return false;
    }

    /**
     * 设置开机首页播放logo
     *
     * @param isEnable
     * @return
     */
    public boolean setTouchLogoEnable(boolean isEnable) {
        return false;
    }

    public abstract boolean powerOff();

    public abstract boolean reboot();

    /**
     * 设置开机音量
     *
     * @return
     */
    @Deprecated
    public boolean setPowerOnMode(boolean isEnable) {
        // These deprecated defaults return true, so the setter reports success even though nothing
        // is changed.
        return true;
    }

    /**
     * 获取开机音量
     *
     * @return
     */
    @Deprecated
    public boolean getPowerOnMode() {
        return true;
    }

    /**
     * 获取menu.ini存放的路径
     *
     * @return
     */
    public String getMenuFilePath() {
        // Built with File.separator, so on Android's "/" separator this yields
        // "/system/pcfg/setting" with no trailing separator. Callers append the file name
        // themselves.
        return File.separator + "system" + File.separator + "pcfg" + File.separator + "setting";
    }

    /**
     * 是否开启 智能留声
     *
     * @return
     */
    public boolean setScreenAndSound(boolean isEnable) {
        return false;
    }

    /**
     * 获取是否开启“智能留声”功能
     *
     * @return
     */
    public boolean getScreenAndSound() {
        return false;
    }

    /**
     * 获取是否开启“安防模式”
     *
     * @return
     */
    public TCEnumSafeMode getSafeMode() {
        // DISABLE is distinct from OFF. The default reports the feature as unavailable on this
        // platform, not merely switched off.
        return TCEnumSafeMode.E_TV_SAFEMODE_DISABLE;
    }

    /**
     * 设置“安防模式”是否开启
     *
     * @param mode
     * @return
     */
    public boolean setSafeMode(TCEnumSafeMode mode) {
        return false;
    }

    /**
     * 获取当前edid信息
     *
     * @return
     */
    public TCEnumEDID getEDID() {
        // With no override, the EDID is reported as 2K, which is also the first entry returned by
        // getSupportedEDID.
        return TCEnumEDID.E_TV_EDID_2K;
    }

    /**
     * 设置当前edid信息
     *
     * @return
     */
    public boolean setEDID(TCEnumEDID edid) {
        return false;
    }

    /**
     * 支持的edid信息,定义(2k/4k/off)
     *
     * @return
     */
    public TCEnumEDID[] getSupportedEDID() {
        // A new array is built on each call, so callers may modify it freely. It holds 2K, 4K and
        // OFF in that order and leaves out E_TV_EDID_AUTO, so AUTO is offered only by subclasses
        // that override this.
        TCEnumEDID[] mTCEnumEDIDArr = new TCEnumEDID[3];
        mTCEnumEDIDArr[0] = TCEnumEDID.E_TV_EDID_2K;
        mTCEnumEDIDArr[1] = TCEnumEDID.E_TV_EDID_4K;
        mTCEnumEDIDArr[2] = TCEnumEDID.E_TV_EDID_OFF;
        return mTCEnumEDIDArr;
    }

    /**
     * 获取单按键状态
     *
     * @return
     */
    public abstract boolean getSingleKeyEnable();

    /**
     * 设置单按键状态
     *
     * @param enable
     * @return
     */
    public abstract boolean setSingleKeyEnable(boolean enable);

    /**
     * 幻境模式开关  true:开，false：关
     *
     * @param enable
     * @return
     */
    public boolean setSoundbarMode(boolean enable) {
        return false;
    }

    /**
     * 获取幻境模式  true:开，false：关
     *
     * @return
     */
    public boolean getSoundbarMode() {
        return false;
    }

    /**
     * 设置待机状态
     *
     * @param mode true 快待机，false：普通待机
     * @return
     */
    public abstract boolean setQuickStandbyMode(boolean mode);

    public abstract TCEnumInputSource getInputSource();

    public abstract String getBarcode();

    /**
     * getBodyType in DIP
     *
     * @return TCEnumPanelType
     */
    public abstract TCEnumPanelType getPanelType();

    /**
     * 获取系统信息文件路径
     *
     * @return String
     */
    public abstract String getSystemInfoFilePath();

    /**
     * 获取老化模式
     *
     * @return
     */
    public abstract boolean getTvAginMode();

    /**
     * 设置老化模式
     *
     * @param mode
     * @return
     */
    public abstract boolean setTvAginMode(boolean mode);

    /**
     * led设置模式
     *
     * @return
     */
    public boolean setLED(TCEnumLedControl mode) {
        // The default reports success for every mode without touching any LED.
        return true;
    }

    /**
     * 获取默认关屏留声模式
     *
     * @return
     */
    public boolean getDefaultCloseScreenSoundMode() {
        return false;
    }

    /**
     * 支安卓系统是否支持关屏留声
     *
     * @return
     */
    public boolean isSupportCloseScreenSoundStandby() {
        return false;
    }

    /**
     * 是否支持STR待机
     *
     * @return true-支持，false-不支持
     */
    public boolean isSupportSTR() {
        return false;
    }

    /**
     * 系统OEM厂家(客户)
     *
     * @return
     */
    public String getSystemOwner() {
        // The default returns null when the platform names no owner.
        return null;
    }

    public boolean isRepairedBoard() {
        return false;
    }

    /**
     * @param isRepaired
     */
    public void setRepairedBoard(boolean isRepaired) {
        //Do nothing
    }

    /**
     * 是否支持截屏
     *
     * @return
     */
    public boolean isSupportScreenshot() {
        return true;
    }

    /**
     * 构建服务器
     *
     * @return
     */
    public String getBuildServer() {
        // The default returns a fixed build-server name whatever the device.
        return "coocaa";
    }

    /**
     * 获取多久没有操作关闭屏幕，单位：分钟，默认：0
     *
     * @return
     */
    public int getOledScreenFixOffRsTime() {
        // 0 is the default given in the doc above for "no automatic screen-off time".
        return 0;
    }

    /**
     * 设置oled自动息屏做修复
     *
     * @param isForceFix 1:只息屏，不做其他修复 0:不息屏，做其他修复
     */
    public void setOledScreenFix(boolean isForceFix) {

    }
    /**
     * 获取当前标配机型的tv使用环境使用环境
     *
     * @return E_TV_USE_ENVIRONMENT_HOME dip需要使用，商用激活时，会恢复home环境
     * E_TV_USE_ENVIRONMENT_STORE dip需要使用，商用激活时，会恢复store环境
     */
    public TCEnumTvUseEnvironment getTvUseEnv() {
        // HOME is the default environment and is the first constant of TCEnumTvUseEnvironment.
        return TCEnumTvUseEnvironment.E_TV_USE_ENVIRONMENT_HOME;
    }

    /**
     * 设置当前标配机型的tv使用环境
     *
     * @param env E_TV_USE_ENVIRONMENT_HOME  dip需要使用，商用激活时，会恢复home环境
     *            E_TV_USE_ENVIRONMENT_STORE  dip需要使用，商用激活时，会恢复store环境
     */
    public void setTvUseEnv(TCEnumTvUseEnvironment env) {

    }

    /**
     * 获取“贴牌大厂-Demo”开关状态
     *
     * @return true：开， false：关 默认：false
     */
    public boolean getStickerDemo() {
        return false;
    }

    /**
     * 设置设置“贴牌大厂-Demo”开关状态
     *
     * @param enable true：开， false：关 默认：false
     */
    public void setStickerDemo(boolean enable) {
    }

    /**
     * 获取emmc的CID
     *
     * @return
     */
    public String getEMMCCID() {
        // The default returns an empty string rather than null, so callers can't use null to
        // detect an unsupported platform here.
        return "";
    }

}
