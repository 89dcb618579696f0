package com.elraro.plugins.platform.config;

import android.graphics.Rect;

/**
 * STB设备相关接口定义
 * @hide
 */
public abstract class TCBaseSTBSets extends TCBaseSets {
    /**
     * 设置系统待机模式,分快速待机和慢速待机
     * @param l_quick_standby_mode  true: 快速待机 false: 慢速待机
     * @return  true 设置成功; false 设置失败
     */
    public abstract boolean setQuickStandbyMode(boolean l_quick_standby_mode);

    /**
     * 快速待机模式配置获取接口
     * @return  待机模式配置(true: 快速待机 false : 慢速待机)
     */
    public abstract boolean getQuickStandbyMode();


    /**
     * 获取储存设备中的UserID
     * @return android_id
     */
    public abstract String getSystemUserID();;

    /**
    @ 获取系统硬件版本号
    @ @ return 硬件版本号
    */
    public abstract String getHardwareVersion();
    /**
    @ 获取系统软件版本号
    @ @ return 软件版本号
    */
    public abstract String getReleaseTime();

    /**
     * 获取机器的序列号
     * @return 机器序列号
     */
    public abstract String getSerialNumber();

    /**
     * 获取屏幕显示范围
     * @return 屏幕显示范围，定义见RECT类
     */
    public abstract Rect getDisplayScopeRange();

    /**
     * 设置屏幕显示范围
     * @param  l_x  x轴位移
     * @param  l_y  y轴位移
     * @param  l_w  宽
     * @param  l_h  高
     * @return 是否设置成功
     */
    public abstract int setDisplayScopeRange(int l_x , int l_y, int l_w, int l_h);

}
