package com.elraro.plugins.platform.config;

import com.elraro.plugins.platform.config.TCPlatformDefs.*;

/**
 * 图像相关状态配置
 * @hide
 */
public abstract class TCBasePictureSets extends TCBaseSets {
    /**
     * Retrieves current picture mode.
     * @return The current picture mode.
     * @see #setPictureMode(TCEnumPictureMode)
     */
    public abstract TCEnumPictureMode getPictureMode();

    /**
     * Set Picture mode.
     * @param mode The picture mode value(TV_PICTURE_MODE_*).
     * @return true if succeed, false otherwise.
     * @see #getPictureMode
     *
     */
    public abstract boolean setPictureMode(TCEnumPictureMode mode);

    /**
     * Set current picture mode is user mode or not.
     * @return true if the given mode is a User,false otherwise.
     * @see #getPictureMode
     */
    public abstract boolean setUserMode();

    /**
     * Get the backlight value.
     * @return An integer representing the backlight.
     * @see #setBacklightAdjust(int)
     */
    public abstract int getBacklightAdjust();

    /**
     * Set the backlight value.
     * @param value An integer representing the value of backlight.
     * @return true if succeed, false otherwise.
     * @see #getBacklightAdjust
     */
    public abstract boolean setBacklightAdjust(int value);

    /**
     * Get the brightness.
     * @return An integer representing the brightness.
     * @see #setBrightness(int)
     */
    public abstract int getBrightness();

    /**
     * Set the brightness.
     * @param value An integer representing the value of brightness.
     * @return true if succeed, false otherwise.
     * @see #getBrightness()
     */
    public abstract boolean setBrightness(int value);

    /**
     * Get the contrast.
     * @return An integer representing the contrast.
     * @see #setContrast(int)
     */
    public abstract int getContrast();

    /**
     * Set the contrast.
     * @param value An integer representing the value of contrast.
     * @return true if succeed, false otherwise.
     * @see #getContrast()
     */
    public abstract boolean setContrast(int value);

    /**
     * Get the hue.
     * @return An integer representing the hue.
     * @see #setHue(int)
     */
    @Deprecated
    public int getHue(){return 0;}

    /**
     * Set the hue.
     * @param value An integer representing the value of hue.
     * @return true if succeed, false otherwise.
     * @see #getHue()
     */
    @Deprecated
    public boolean setHue(int value){return false;}

    /**
     * Get the sharpness.
     * @return An integer representing the sharpness.
     * @see #setSharpness(int)
     */
    public abstract int getSharpness();

    /**
     * Set the sharpness.
     * @param value An integer representing the value of sharpness.
     * @return true if succeed, false otherwise.
     * @see #getSharpness()
     */
    public abstract boolean setSharpness(int value);

    /**
     * Get the color.
     * @return An integer representing the color.
     * @see #setColor(int)
     */
    public abstract int getColor();

    /**
     * Set the color.
     * @param value An integer representing the value of color.
     * @return true if succeed, false otherwise.
     * @see #getColor()
     */
    public abstract boolean setColor(int value);

    /**
     * Gets the current Display Mode.
     * @return TV_DISPLAY_MODE_* values.
     * @see #setDisplayMode(TCEnumDisplayMode)
     */
    public abstract TCEnumDisplayMode getDisplayMode();

    /**
     * Set current Display Mode.
     * @param mode The display mode to set.(TV_DISPLAY_MODE_*)
     * @return true if succeed, false otherwise.
     * @see #getDisplayMode()
     */
    public abstract boolean setDisplayMode(TCEnumDisplayMode mode);

    /**
     * Gets the current Color Temperature Mode.
     * @return The CCT Mode.
     * @see #setColorTemp(TCEnumColorTemperature)
     */
    public abstract TCEnumColorTemperature getColorTemp();

    /**
     * Set current Color Temperature Mode.
     * @param value The color temperature mode to set.
     * @return true if succeed, false otherwise.
     * @see #getColorTemp()
     */
    public abstract boolean setColorTemp(TCEnumColorTemperature value);

    /**
     * Set Hdmi output color space.
     * @param space The enum value defined in TV_HDMI_OUTPUT_*.
     */
    public void setHdmiOutput(TCEnumHdmiOutput space) {}

    /**
     * Get Hdmi output color space.
     * @return The enum value defined in TV_HDMI_OUTPUT_*.
     */
    public TCEnumHdmiOutput getHdmiOutput() {
        // setHdmiOutput() stores nothing here, so this stays AUTO unless both are overridden.
        return TCEnumHdmiOutput.E_TV_HDMI_OUTPUT_AUTO;
    }

    /**
     * Get Dnr mode.
     * @return The Dnr mode.
     */
    public abstract TCEnumPictureDnr getDnr();

    /**
     * Set Dnr mode.
     * @param value The enum value defined in TCEnumPictureDnr
     * @see #getDnr
     * @return TRUE if set successfully, FALSE otherwise.
     */
    public abstract boolean setDnr(TCEnumPictureDnr value);
    /**
     * Get the mpeg dnr mode
     * @see TCPlatformDefs.TCEnumPictureDnr
     */
    public TCEnumPictureDnr getMpegDnr() {
        return TCEnumPictureDnr.E_TV_PICTURE_DNR_OFF;
    }
    /**
     * Set mpeg dnr mode.
     * @param value,see TCPlatformDefs.TCEnumPictureDnr
     * @see #getMpegDnr
     * @return true if set succeed.
    */
    public boolean setMpegDnr(TCEnumPictureDnr value) {
        // This reports success without keeping the value, so getMpegDnr() still returns OFF unless
        // both are overridden.
        return true;
    }
    /**
     * get supported mpeg dnr
     * @return A array of supported mpeg dnr.
     * @see #getMpegDnr
    */
    public TCEnumPictureDnr[] getSupportedMpegDnr() {
        // values() returns a new copy of every constant in declaration order, so by default every
        // DNR mode counts as supported.
        return TCEnumPictureDnr.values();
    }

    /**
     * Get the local dimmer mode.
     * @return The local dimmer mode.
     * @see #setLocalDimmMode(TCEnumLocalDimmMode)
     */
    public abstract TCEnumLocalDimmMode getLocalDimmMode();

    /**
     * Set the local dimmer mode.
     * @param mode The enum value defined in TCEnumLocalDimmMode.
     * @return true if succeed, false otherwise.
     * @see #getLocalDimmMode()
     */
    public abstract boolean setLocalDimmMode(TCEnumLocalDimmMode mode);
    /**
     * Has demo mode for pq or not.
     * @return {@code true} if has, {@code false} otherwise.
     */
    @Deprecated
    public boolean hasLocalDimmDemoMode(){return false;}

    /**
     * Magic mode stays OFF by default, and the setter below always reports failure.
     */
    @Deprecated
    public TCEnumMagicIIIMode getMagicIIIMode(){return TCEnumMagicIIIMode.E_TV_PICTURE_MAGIC_OFF;}

    @Deprecated
    public boolean setMagicIIIMode(TCEnumMagicIIIMode value){return false;}

    /**
     * These feature switches read as off, and their setters report failure until overridden.
     */
    public boolean getDynamicContrast() {return false;}
    public boolean setDynamicContrast(boolean enable) {return false;}

    public boolean getMemcMode() {return false;}
    public boolean setMemcMode(boolean enable) {return false;}

    /**
     * Set the current resolution
     * @param t The resolution to set.
     * @see #getTvResolution()
     */
    public void setTvResolution(TCEnumTvResolution t) {}
    /**
     * Get the current resolution
     * @return TCEnumTvResolution.
     * @see #setTvResolution(TCEnumTvResolution)
     */
    public TCEnumTvResolution getTvResolution() {
        // This is returned whatever setTvResolution() was given, since the base setter stores
        // nothing.
        return TCEnumTvResolution.E_TV_RESOLUTION_1080p_60Hz;
    }
    /**
     * Get support list oftv resolution
     * @return TCEnumTvResolution.
     */
    public TCEnumTvResolution[] getSupportedTvResolution() {
        return TCEnumTvResolution.values();
    }


    /**
     * Has 3D picture mode or not.
     * @return {@code true} if has, {@code false} otherwise.
     * @see #getPictureMode
     */
    public abstract boolean has3DPictureMode();

    /**
     * Get the supported picture mode
     * @return A array of supported picture mode.
     * @see #getPictureMode() #setPictureMode(TCEnumPictureMode)
     */
    public TCEnumPictureMode[] getSupportedPictureMode() {
        TCEnumPictureMode[] value;
        // The stream type is checked before 3D support, so a Dolby HDR stream gets its own list
        // even on a set that has 3D picture modes. With the base getStreamType() this branch is
        // never taken; a subclass must override it.
        if (getStreamType() == TCEnumStreamType.E_TV_STREAM_TYPE_DOLBY_HDR) {
            // This list has no STANDARD, GENTLE or USER mode, so callers cannot assume USER is
            // offered in every state.
            value = new TCEnumPictureMode[] {
                    TCEnumPictureMode.E_TV_PICTURE_MODE_DOBLY_VISION_MOVIE_DARK,
                    TCEnumPictureMode.E_TV_PICTURE_MODE_DOBLY_VISION_MOVIE_BRIGHT,
                    TCEnumPictureMode.E_TV_PICTURE_MODE_VIVID,
                    TCEnumPictureMode.E_TV_PICTURE_MODE_GAME};
        }
        else if (has3DPictureMode()){
            // These are the same four modes as the fallback list, with 4K_CINEMA appended last.
            value = new TCEnumPictureMode[] {
                    TCEnumPictureMode.E_TV_PICTURE_MODE_STANDARD,
                    TCEnumPictureMode.E_TV_PICTURE_MODE_GENTLE,
                    TCEnumPictureMode.E_TV_PICTURE_MODE_VIVID,
                    TCEnumPictureMode.E_TV_PICTURE_MODE_USER,
                    TCEnumPictureMode.E_TV_PICTURE_MODE_4K_CINEMA};
        }else {
            value = new TCEnumPictureMode[] {
                    TCEnumPictureMode.E_TV_PICTURE_MODE_STANDARD,
                    TCEnumPictureMode.E_TV_PICTURE_MODE_GENTLE,
                    TCEnumPictureMode.E_TV_PICTURE_MODE_VIVID,
                    TCEnumPictureMode.E_TV_PICTURE_MODE_USER};
        }
        // A new array is built on every call, so a caller may change it without affecting later
        // results.
        return value;
    }

    /**
     * Get the supported display mode
     * @return A array of supported display mode.
     * @see #getDisplayMode() #setDisplayMode(TCEnumDisplayMode)
     */
    public TCEnumDisplayMode[] getSupportedDisplayMode() {
        // Every display mode is offered unless a subclass narrows this list.
        return TCEnumDisplayMode.values();
    }

    /**
     * Get the supported CCT mode
     * @return A array of supported CCT mode.
     * @see #getColorTemp() #setColorTemp(TCEnumColorTemperature)
     */
    public TCEnumColorTemperature[] getSupportedColorTemperature() {
        return TCEnumColorTemperature.values();
    }

    /**
     * Get the supported Dnr
     * @see #getDnr() #setDnr(TCEnumPictureDnr)
     */
    public TCEnumPictureDnr[] getSupportedDnr() {
        return TCEnumPictureDnr.values();
    }


    /**
     * Get the supported Dnr
     * @see #getDnr() #setDnr(TCEnumPictureDnr)
     */
    public TCEnumPictureDnr[] getSupportedPictureDnr() {
        return TCEnumPictureDnr.values();
    }

    /**
     * Get the supported local dimm
     * @see #getLocalDimmMode() #setLocalDimmMode(TCEnumLocalDimmMode)
     */
    public TCEnumLocalDimmMode[] getSupportedLocalDimm() {
        // Only OFF and ON are offered here, in that order.
        return new TCEnumLocalDimmMode[] {
                TCEnumLocalDimmMode.E_TV_PICTURE_LOCAL_DIMM_OFF,
                TCEnumLocalDimmMode.E_TV_PICTURE_LOCAL_DIMM_ON};
    }
    /**
     * This returns false here, while TCBaseSoundSets returns true for its method of the same name.
     */
    @Deprecated
    public boolean useUpperAppAssociateLogic(){return false;}
    /**
     * Get the current dream panel mode.
     * @return TCEnumDreampanelMode.
     */
    public abstract TCEnumDreampanelMode getDreamPanel();

    /**
     * Get the support list of dreampanel
     * @return A array of TCEnumDreampanelMode.
     */

    public TCEnumDreampanelMode[] getSupportedDreamPanel() {
        // Only OFF and IMAGE_DETECT are offered by default.
        TCEnumDreampanelMode[] value = {TCEnumDreampanelMode.E_TV_DREAM_PANEL_OFF,
                TCEnumDreampanelMode.E_TV_DREAM_PANEL_IMAGE_DETECT
        };
        return value;
    }

    /**
     * Set the dream panel mode.
     * @param mode The dream panel mode to set.
     * @return true if succeed, false otherwise.
     * @see #getDreamPanel()
     */
    public abstract boolean setDreamPanel(TCPlatformDefs.TCEnumDreampanelMode mode);

    public TCEnum4kProcEngine[] getSupported4kProcEngine() {
        // CLOSE is listed first, then OPEN.
        TCEnum4kProcEngine[] value = {TCEnum4kProcEngine.E_TV_4K_PROCENGINE_CLOSE,
                TCEnum4kProcEngine.E_TV_4K_PROCENGINE_OPEN
        };
        return value;
    }

    public TCEnum4kDisplayMode[] getSupported4kDisplayMode() {
        return TCEnum4kDisplayMode.values();
    }

    public TCEnum4kCompensateMode[] getSupported4kCompensateMode() {
        return TCEnum4kCompensateMode.values();
    }

    public TCEnum4kDemoMode[] getSupported4kDemoMode() {
        return TCEnum4kDemoMode.values();
    }

    public TCEnum4kColorDepthDemo[] getSupported4kColorDepthDemo() {
        return TCEnum4kColorDepthDemo.values();
    }

    /**
     * Subclasses must supply these. The getSupported4k*() lists above give the values offered to
     * callers.
     */
    public abstract TCEnum4kProcEngine get4kProcEngine();
    public abstract boolean set4kProcEngine(TCEnum4kProcEngine mode);
    public abstract TCEnum4kDisplayMode get4kDisplayMode();
    public abstract boolean set4kDisplayMode(TCEnum4kDisplayMode mode);
    public abstract TCEnum4kCompensateMode get4kCompensateMode();
    public abstract boolean set4kCompensateMode(TCEnum4kCompensateMode mode);
    public abstract TCEnum4kDemoMode get4kDemoMode();
    public abstract boolean set4kDemoMode(TCEnum4kDemoMode mode);
    public abstract TCEnum4kColorDepthDemo get4kColorDepthDemo();
    public abstract boolean set4kColorDepthDemo(TCEnum4kColorDepthDemo mode);

    /**
     * resert picture set to default
     * @return TRUE if succeed, false otherwise.
     */
    public boolean resetPictureSet() {
        // false by default, meaning no reset took place.
        return  false;
    }

    /**
     * set_4kHDR_demo
     * @return TRUE if succeed, false otherwise.
     */
    public boolean set4kHDRDemo(TCEnumHDRDemo enable) {
        // The HDR demo stays in the closed state by default: the setter reports failure and
        // getHDRDemo() returns CLOSE.
        return false;
    }

    /**
     * get_4kHDR_demo
     * @return The current HDR demo mode.
     */
    public TCEnumHDRDemo getHDRDemo() {
        return TCEnumHDRDemo.E_TV_HDR_DEMO_CLOSE;
    }

    public boolean setEyeProtectMode(boolean enable) {
        return false;
    }
    public boolean getEyeProtectMode() {
        return false;
    }

    public boolean get4kMemcMode() {
        return false;
    }

    public boolean set4kMemcMode(boolean enable) {
        return false;
    }
 	/**
     * get_4klocaldimming_mode
     * @return TRUE if enabled, false otherwise.
     */
    public boolean get4kLocalDimmingMode() {
        // 4K local dimming and 4K HDR read as off by default, and their setters report failure.
        return false;
    }

    /**
     * set_4klocaldimming_mode
     * @return TRUE if succeed, false otherwise.
     */
    public boolean set4kLocalDimmingMode(boolean enable) {
        return false;
    }

 	/**
     * get_4kHDR
     * @return TRUE if enabled, false otherwise.
     */
    public boolean get4kHDR() {
        return false;
    }

    /**
     * set_4kHDR
     * @return TRUE if succeed, false otherwise.
     */
    public boolean set4kHDR(boolean enable) {
        return false;
    }
    /**
     * set current display overscan value.
     * @param value The display overscan to set.
     */
    public void setDisplayOverScan(int value){}

    /**
     * get current display overscan value.
     * @return current display overscan.
     */
    public int getDisplayOverScan(){
        // This default sits at the top of the overscan range and is what callers see when no
        // subclass overrides it.
        return 100;
    }

    /**
     * get current display min range value.
     * @return min range.
     */
    @Override
    public int getMinRangeValue(TCRangeConfig config){
        // With the TCBaseSets maximum of 100, overscan is limited to 90..100. Every other config
        // keeps the parent minimum of 0.
        int value = 0;
        if (config == TCRangeConfig.E_TV_DISPLAY_OVERSCAN) {
            value = 90;
        } else {
            value =  super.getMinRangeValue(config);
        }
        return value;
    }

    /**
     * Professional display and movie mode read as off, and their setters report failure until
     * overridden.
     */
    public boolean setProfessionalDisplayMode(boolean enable) {return false;}
    public boolean getProfessionalDisplayMode() {return false;}

    /**
     * UNKNOWN by default keeps getSupportedPictureMode() on the 3D or fallback list.
     */
    public TCEnumStreamType getStreamType(){return TCEnumStreamType.E_TV_STREAM_TYPE_UNKNOWN;}

    public boolean getMovieMode() {return false;}
    public boolean setMovieMode(boolean enable) {return false;}


}
