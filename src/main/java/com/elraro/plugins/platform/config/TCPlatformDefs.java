/*
 * Gathers the platform's shared constants as static nested enums in one holder class, so settings
 * classes can pass modes, sources and states as typed values instead of raw ints or strings. The
 * holder has no fields or methods, and the enums do not refer to each other. The system-settings
 * base class uses the panel, input-source, 3D, EDID, safe-mode, LED and use-environment enums as
 * return values, parameters and defaults. Java takes ordinal() and values() order from declaration
 * order, so inserting or reordering constants shifts those numbers for any caller that stores or
 * compares them.
 */
package com.elraro.plugins.platform.config;

/**
 * platform definition
 */
public class TCPlatformDefs {
    /**
     * Keys only: the constants carry no bounds, steps or defaults, so any limits for these
     * settings come from whoever reads the key.
     */
    public static enum TCRangeConfig {
        E_TV_VOLUME,
        E_TV_BLUETOOTH_VOLUME,
        E_TV_BRIGHTNESS,
        E_TV_COLOR,
        E_TV_BACKLIGHT,
        E_TV_DISPLAY_OVERSCAN
    }

    /**
     * Returned by the system-settings getPanelType(); with just two values, a caller testing for
     * E_TV_PANEL_3D covers every non-3D panel as 2D.
     */
    public static enum TCEnumPanelType {
        E_TV_PANEL_2D,
        E_TV_PANEL_3D
    }

    /**
     * input source
     */
    public static enum TCEnumInputSource {
        /**
         * Returned by the system-settings getInputSource(). AV and HDMI numbering here starts at
         * 0, while the deprecated TCEnumSource and TCEnumSTBSource start at 1, so names can't be
         * mapped across by their suffix.
         */
        E_TV_INPUT_SOURCE_ATV,
        E_TV_INPUT_SOURCE_DTV,
        E_TV_INPUT_SOURCE_AV0,
        E_TV_INPUT_SOURCE_AV1,
        E_TV_INPUT_SOURCE_AV2,
        E_TV_INPUT_SOURCE_YUV,
        E_TV_INPUT_SOURCE_HDMI0,
        E_TV_INPUT_SOURCE_HDMI1,
        E_TV_INPUT_SOURCE_HDMI2,
        E_TV_INPUT_SOURCE_VGA,
        E_TV_INPUT_SOURCE_PLAYBACK,
        E_TV_INPUT_SOURCE_REMEMBER,
        E_TV_INPUT_SOURCE_STORAGE,
        E_TV_INPUT_SOURCE_MEDIA
    }
    /**
     * ON is declared first, so its ordinal is 0 and OFF's is 1.
     */
    public static enum TCEnumOnOffMode {
        E_TV_MODE_ON,
        E_TV_MODE_OFF
    }

    public static enum TCEnumDisplayMode {
        E_TV_DISPLAY_MODE_16X9,
        E_TV_DISPLAY_MODE_4X3,
        E_TV_DISPLAY_MODE_MOVIE, //16:9
        E_TV_DISPLAY_MODE_SUBTITLE, //4:3
        E_TV_DISPLAY_MODE_PANORAMA,
        E_TV_DISPLAY_MODE_PERSON,
        E_TV_DISPLAY_MODE_AUTO
    }


    public static enum TCEnumColorTemperature {
        E_TV_COLOR_TEMPERATURE_WARM,
        E_TV_COLOR_TEMPERATURE_STANDARD,
        E_TV_COLOR_TEMPERATURE_COOL
    }

    public static enum TCEnumPictureDnr {
        E_TV_PICTURE_DNR_OFF,
        E_TV_PICTURE_DNR_LOW,
        E_TV_PICTURE_DNR_MID,
        E_TV_PICTURE_DNR_HIGH,
        E_TV_PICTURE_DNR_AUTO
    }
    @Deprecated
    public static enum TCEnumMagicIIIMode {
        E_TV_PICTURE_MAGIC_OFF,
        E_TV_PICTURE_MAGIC_OPTIMIZE,
        E_TV_PICTURE_MAGIC_ENHANCE
    }

    /**
     * Local dimming model
     */
    public static enum TCEnumLocalDimmMode {
        E_TV_PICTURE_LOCAL_DIMM_OFF,
        E_TV_PICTURE_LOCAL_DIMM_ON,
        /**
         * Only this constant is deprecated; deleting it would shift the ordinals of LOW, MID and
         * HIGH after it.
         */
        @Deprecated
        E_TV_PICTURE_LOCAL_DIMM_DEMO,
        E_TV_PICTURE_LOCAL_DIMM_LOW,
        E_TV_PICTURE_LOCAL_DIMM_MID,
        E_TV_PICTURE_LOCAL_DIMM_HIGH

    }

    /**
     * picture mode
     */
    public static enum TCEnumPictureMode {
        E_TV_PICTURE_MODE_STANDARD,
        E_TV_PICTURE_MODE_VIVID,
        E_TV_PICTURE_MODE_GENTLE,
        E_TV_PICTURE_MODE_USER,
        E_TV_PICTURE_MODE_4K_CINEMA,
        E_TV_PICTURE_MODE_NATURAL,
        E_TV_PICTURE_MODE_GAME,
        E_TV_PICTURE_MODE_DOBLY_VISION_MOVIE_DARK,
        E_TV_PICTURE_MODE_DOBLY_VISION_MOVIE_BRIGHT,
        E_TV_PICTURE_MODE_PROFESSIONAL,
        E_TV_PICTURE_MODE_SPORT,
        E_TV_PICTURE_MODE_MOVIE,
        E_TV_PICTURE_MODE_DYNAMIC
    }

    /**
     * sound mode
     */
    public static enum TCEnumSoundMode {
        E_TV_SOUND_MODE_STANDARD,
        E_TV_SOUND_MODE_MUSIC,
        E_TV_SOUND_MODE_NEWS,
        E_TV_SOUND_MODE_MOVIE,
        E_TV_SOUND_MODE_3D_MOVIE_EFFECT,
        E_TV_SOUND_MODE_USER,
        E_TV_SOUND_MODE_SPORT
    }

    /**
     * sound spdif mode
     */
    public static enum TCEnumSpidfMode {
        E_TV_SOUND_SPIDF_SOURCE,
        E_TV_SOUND_SPIDF_PCM
    }

    /**
     * Unlike TCEnumInputSource, this keeps separate ATV, DTV and DTMB entries and three numbered
     * YUV inputs.
     */
    @Deprecated
    public static enum TCEnumSource {
        E_TV_SOURCE_ATV,
        E_TV_SOURCE_DTV,
        E_TV_SOURCE_DTMB,
        E_TV_SOURCE_AV1,
        E_TV_SOURCE_AV2,
        E_TV_SOURCE_AV3,
        E_TV_SOURCE_YUV1,
        E_TV_SOURCE_YUV2,
        E_TV_SOURCE_YUV3,
        E_TV_SOURCE_HDMI1,
        E_TV_SOURCE_HDMI2,
        E_TV_SOURCE_HDMI3,
        E_TV_SOURCE_VGA,
        E_TV_SOURCE_UPLAYER,
    }

    /**
     * @deprecated {@link TCEnumSTBSource}
     */
    @Deprecated
    public static enum TCEnumBootSource {
        E_TV_BOOTSOURCE_ATV,
        E_TV_BOOTSOURCE_DTV,
        E_TV_BOOTSOURCE_AV0,
        E_TV_BOOTSOURCE_AV1,//undefine
        E_TV_BOOTSOURCE_YUV,
        E_TV_BOOTSOURCE_HDMI0,
        E_TV_BOOTSOURCE_HDMI1,
        E_TV_BOOTSOURCE_HDMI2,
        E_TV_BOOTSOURCE_VGA,
        E_TV_BOOTSOURCE_REMEMBER,
        E_TV_BOOTSOURCE_DTVAPK,//undefine
        E_TV_BOOTSOURCE_DTVDTMBAPK,//undefine
    }

    /**
     * @deprecated {@link TCEnumInputSource}
     */
    @Deprecated
    public static enum TCEnumSTBSource {
        E_TV_STBSOURCE_AV1,
        E_TV_STBSOURCE_AV2,
        E_TV_STBSOURCE_HDMI1,
        E_TV_STBSOURCE_HDMI2,
        E_TV_STBSOURCE_HDMI3,
    }

    @Deprecated
    public static enum TCEnumBootOptions {
        SKY_CFG_TV_BOOT_OPTIONS_DEFAULT,
        SKY_CFG_TV_BOOT_OPTIONS_CHANNEL,
        SKY_CFG_TV_BOOT_OPTIONS_HOME
    }

    /**
     * there are two 3D mode:simple, advance
     * simple mode is used by PM or CM
     * advance mode open for MStar/Realtek
     */
    public static enum TCEnum3DMode {
        /**
         * Parameter of set3DMode and result of getCurrent3DMode in the system-settings base; OFF
         * is first, so it has ordinal 0.
         */
        E_TV_3D_MODE_OFF,
        E_TV_3D_MODE_AUTO,
        E_TV_3D_MODE_2D_TO_3D,
        E_TV_3D_MODE_SIDE_BY_SIDE,
        E_TV_3D_MODE_TOP_AND_BOTTOM
    }

    /**
     * @deprecated {@link TCEnum3DTo2DMode#E_TV_3DTO2D_MODE_AUTO}
     */
    @Deprecated
    public static enum TCEnumReal3DMode {
        /**
         * getCurrentReal3DMode in the system-settings base is still abstract and returns this
         * deprecated type, so each subclass must still produce one of these two values.
         */
        E_TV_3D_MODE_REAL_3D_TO_3D,
        E_TV_3D_MODE_REAL_3D_TO_2D
    }
    /**
     * Named as the replacement for TCEnumReal3DMode; it adds NONE and separate side-by-side and
     * top-and-bottom entries where the older enum had only two values.
     */
    public static enum TCEnum3DTo2DMode {
        E_TV_3DTO2D_MODE_NONE,
        E_TV_3DTO2D_MODE_AUTO,
        E_TV_3DTO2D_MODE_SIDE_BY_SIDE,
        E_TV_3DTO2D_MODE_TOP_AND_BOTTOM,
    }
    public static enum TCEnum4kDisplayMode {
        E_TV_DISPLAY_MODE_4K,
        E_TV_DISPLAY_MODE_HIGH
    }
    public static enum TCEnum4kProcEngine {
        E_TV_4K_PROCENGINE_CLOSE,
        E_TV_4K_PROCENGINE_OPEN,
        E_TV_4K_PROCENGINE_DEMO
    }
    public static enum TCEnum4kCompensateMode {
        E_TV_4K_COMPENSATE_CLOSE,
        E_TV_4K_COMPENSATE_WEAK,
        E_TV_4K_COMPENSATE_MIDDLE,
        E_TV_4K_COMPENSATE_STRONG,
        E_TV_4K_COMPENSATE_AUTO
    }
    /**
     * Lists OPEN before CLOSE, while TCEnum4kProcEngine and TCEnum4kDemoMode list CLOSE first, so
     * ordinals mean different things across these 4K enums.
     */
    public static enum TCEnum4kColorDepthDemo {
        E_TV_4K_COLOR_DEPTH_DEMO_OPEN,
        E_TV_4K_COLOR_DEPTH_DEMO_CLOSE,
        E_TV_4K_COLOR_DEPTH_DEMO_DEMO
    }
    public static enum TCEnum4kDemoMode {
        E_TV_4K_DEMO_CLOSE,
        E_TV_4K_DEMO_OPEN,
        E_TV_4K_DEMO_RIGHT,
        E_TV_4K_DEMO_FULLSCREEN
    }

    /**
     * iDream panel mode definition
     */
    public static enum TCEnumDreampanelMode {
        E_TV_DREAM_PANEL_OFF,
        E_TV_DREAM_PANEL_LIGHT_SENSOR,
        E_TV_DREAM_PANEL_IMAGE_DETECT,
        E_TV_DREAM_PANEL_MULTI_DETECT,
        E_TV_DREAM_PANEL_DEMO
    }

    /**
     * screenshot result events
     */
    public static enum AtomicPluginEvent{
        /**
         * Results a screenshot reports; the system-settings getScreenshot delivers success or
         * failure through its listener callback rather than its return value.
         */
        EVENT_SCREENSHOT_SUCC,
        EVENT_SCREENSHOT_ERROR,
    }
    /**
     * The base getEDID defaults to E_TV_EDID_2K, and getSupportedEDID returns 2K, 4K and OFF in
     * that order, leaving out E_TV_EDID_AUTO; a subclass offering AUTO must override that list as
     * well.
     */
    public static enum TCEnumEDID{
        E_TV_EDID_2K,
        E_TV_EDID_4K,
        E_TV_EDID_OFF,
        E_TV_EDID_AUTO
    }
    /**
     * The base getSafeMode returns E_TV_SAFEMODE_DISABLE and setSafeMode returns false, so
     * DISABLE, not OFF, is what a platform reports when it does not override them.
     */
    public static enum TCEnumSafeMode{
        E_TV_SAFEMODE_ON,
        E_TV_SAFEMODE_OFF,
        E_TV_SAFEMODE_DISABLE
    }
    /**
     * LED control mode
     */
    public static enum TCEnumLedControl{
        E_TV_LED_CLOSE,
        E_TV_LED_RED,
        E_TV_LED_BLUE,
        E_TV_LED_PURPLE,
        E_TV_LED_FLASH,
        E_TV_LED_OPEN,
        E_TV_LED_HIGH_LIGHT,
    }
    /**
     * hdr demo
     */

    public static enum TCEnumHDRDemo{
        /**
         * OPEN is declared before CLOSE here too, so ordinal 0 means open.
         */
        E_TV_HDR_DEMO_OPEN,
        E_TV_HDR_DEMO_CLOSE,
    }
    /**
     * Image stream types
     */
    public static enum TCEnumStreamType{
        E_TV_STREAM_TYPE_UNKNOWN,
        E_TV_STREAM_TYPE_SDR,
        E_TV_STREAM_TYPE_HDR10,
        E_TV_STREAM_TYPE_DOLBY_HDR
    }
    /**
     * Three output routes with MIX as a separate value rather than a combination of the other two.
     */
    public static enum TCEnumAudioOutput{
        E_TV_AUDIO_OUTPUT_EXTERNAL,
        E_TV_AUDIO_OUTPUT_INTERNAL,
        E_TV_AUDIO_OUTPUT_MIX
    }
    public static enum TCEnumHdmiOutput{
        E_TV_HDMI_OUTPUT_AUTO,
        E_TV_HDMI_OUTPUT_RAW,

    }
    //dobly atmos set start
    public static enum TCEnumAtmosSurroundType{
        E_TV_ATMOS_SURROUND_LEFT,
        E_TV_ATMOS_SURROUND_RIGHT,
        E_TV_ATMOS_SURROUND
    }
    public static enum TCEnumAtmosDRC{
        E_TV_ATMOS_DRC_ON,
        E_TV_ATMOS_DRC_OFF,
        E_TV_ATMOS_DRC_AUTO
    }
    public static enum TCEnumAnologAudioOutput{
        E_TV_ANALOG_AUDIO_OUTPUT_LINEOUT,
        E_TV_ANALOG_AUDIO_OUTPUT_HEADPHONE,

    }
    public static enum TCEnumDigitalAudioOutput{
        E_TV_DIGITAL_AUDIO_OUTPUT_AUTO,
        E_TV_DIGITAL_AUDIO_OUTPUT_PCM,
    }
    public static enum TCEnumAtmosSceneSelect{
        E_TV_ATMOS_SCENE_SELECT_STANDARD,
        E_TV_ATMOS_SCENE_SELECT_LIVING_ROOM,
        E_TV_ATMOS_SCENE_SELECT_BEDROOM,
        E_TV_ATMOS_SCENE_SELECT_OTHER
    }

    public static enum TCEnumMusicLight{
        E_TV_MUSIC_LIGHT_HIGH,
        E_TV_MUSIC_LIGHT_MID,
        E_TV_MUSIC_LIGHT_LOW,
        E_TV_MUSIC_LIGHT_OFF
    }
    public static enum TCEnumTvResolution{
        E_TV_RESOLUTION_AUTO,
        E_TV_RESOLUTION_720p_50Hz,
        E_TV_RESOLUTION_720p_60Hz,
        E_TV_RESOLUTION_1080i_50Hz,
        E_TV_RESOLUTION_1080i_60Hz,
        E_TV_RESOLUTION_1080p_50Hz,
        E_TV_RESOLUTION_1080p_60Hz,
    }
    /**
     * The base getTvUseEnv returns HOME and setTvUseEnv ignores its argument, so a platform that
     * overrides neither reports HOME whatever was set.
     */
    public static enum TCEnumTvUseEnvironment{
        /**
         * 使用环境： home环境，可以与消费者进行交互
         */
        E_TV_USE_ENVIRONMENT_HOME,

        /**
         * 使用环境： store环境，用于门店场景播放广告
         */
        E_TV_USE_ENVIRONMENT_STORE

    }
}
