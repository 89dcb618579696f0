/*
 * Declares the TV source and display-mode enums and converts display modes both ways between this
 * TV SDK enum and the player SDK's display-mode enum. Each converter presets 16:9 and overwrites
 * it only when a case matches, so a value without a case falls back to 16:9, while INVALID maps to
 * INVALID.
 */
package com.elraro.tv.define;

import com.elraro.framework.player.kernel.parameter.SkyPlayerParameter;

public class SkyTvConfigDefs {
    /**
     * These source constants are only declared here; neither converter in this class reads them,
     * and their declaration order fixes each one's ordinal.
     */
    public enum SKY_CFG_TV_SOURCE_SELECT_ENUM_TYPE {
        SKY_CFG_TV_SOURCE_REMEMBER,
        SKY_CFG_TV_SOURCE_ATV,
        SKY_CFG_TV_SOURCE_DTV,
        SKY_CFG_TV_SOURCE_AV,
        SKY_CFG_TV_SOURCE_AV0,
        SKY_CFG_TV_SOURCE_AV1,
        SKY_CFG_TV_SOURCE_AV2,
        SKY_CFG_TV_SOURCE_YUV,
        SKY_CFG_TV_SOURCE_HDMI1,
        SKY_CFG_TV_SOURCE_HDMI2,
        SKY_CFG_TV_SOURCE_HDMI3,
        SKY_CFG_TV_SOURCE_PC,
        SKY_CFG_TV_SOURCE_IPLIVE,
        SKY_CFG_TV_SOURCE_LOOKBACK,
        SKY_CFG_TV_SOURCE_TIMESHIFT,
        SKY_CFG_TV_SOURCE_DTVAPK,
        SKY_CFG_TV_SOURCE_DTVDTMB,
        SKY_CFG_TV_SOURCE_DVBC,
        SKY_CFG_TV_SOURCE_DTVDTMBAPK,
        SKY_CFG_TV_SOURCE_IPDEMO,
        SKY_CFG_TV_SOURCE_IPTV,
        SKY_CFG_TV_SOURCE_EXTERNAL,
        SKY_CFG_TV_SOURCE_INVALID
    }
    
    /**
     * CAPTION is the one constant the reverse converter has no case for, so that method turns it
     * into player 16:9 rather than a caption mode.
     */
    public enum SKY_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE {
        SKY_CFG_TVSDK_DISPLAY_MODE_16_9,
        SKY_CFG_TVSDK_DISPLAY_MODE_4_3,
        SKY_CFG_TVSDK_DISPLAY_MODE_AUTO,
        SKY_CFG_TVSDK_DISPLAY_MODE_MOVIE,
        SKY_CFG_TVSDK_DISPLAY_MODE_CAPTION,
        SKY_CFG_TVSDK_DISPLAY_MODE_PANORAMA,
        SKY_CFG_TVSDK_DISPLAY_MODE_PERSON,
        SKY_CFG_TVSDK_DISPLAY_MODE_INVALID
    }
    
    /**
     * Maps a player SDK display mode to the TV SDK mode of the same name through switch cases; a
     * null argument makes the enum switch throw NullPointerException before any case runs.
     */
    public static SKY_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE getTvSDKDisplayModeEnumTypeFromPlayerSDK(SkyPlayerParameter.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE playSDKDisplayType){
    	// The preset is the result for any player value that no case below names, because only a
    	// matched case overwrites it.
    	SKY_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE tvSDKDisplayType = SKY_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE.SKY_CFG_TVSDK_DISPLAY_MODE_16_9;
    	switch(playSDKDisplayType){
    	case SKY_CFG_TV_DISPLAY_MODE_16_9:
    		tvSDKDisplayType = SKY_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE.SKY_CFG_TVSDK_DISPLAY_MODE_16_9;
    		break;
    		
    	case SKY_CFG_TV_DISPLAY_MODE_4_3:
    		tvSDKDisplayType = SKY_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE.SKY_CFG_TVSDK_DISPLAY_MODE_4_3;
    		break;
    		
    	case SKY_CFG_TV_DISPLAY_MODE_AUTO:
    		tvSDKDisplayType = SKY_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE.SKY_CFG_TVSDK_DISPLAY_MODE_AUTO;
    		break;
    		
    	case SKY_CFG_TV_DISPLAY_MODE_MOVIE:
    		tvSDKDisplayType = SKY_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE.SKY_CFG_TVSDK_DISPLAY_MODE_MOVIE;
    		break;
    		
    	case SKY_CFG_TV_DISPLAY_MODE_PANORAMA:
    		tvSDKDisplayType = SKY_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE.SKY_CFG_TVSDK_DISPLAY_MODE_PANORAMA;
    		break;
    		
    	case SKY_CFG_TV_DISPLAY_MODE_PERSON:
    		tvSDKDisplayType = SKY_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE.SKY_CFG_TVSDK_DISPLAY_MODE_PERSON;
    		break;
    		
    	// INVALID is carried across as INVALID, not folded into the 16:9 fallback.
    	case SKY_CFG_TV_DISPLAY_MODE_INVALID:
    		tvSDKDisplayType = SKY_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE.SKY_CFG_TVSDK_DISPLAY_MODE_INVALID;
    		break;
    		
    	default:
    		break;
    	}
    	return tvSDKDisplayType;
    }
   
    /**
     * Does the reverse of the method above with the same preset-then-overwrite shape. For example,
     * PANORAMA returns player PANORAMA, while CAPTION matches no case and returns player 16:9, so
     * CAPTION does not survive a round trip through both methods.
     */
    public static SkyPlayerParameter.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE getPlayerSDKDisplayModeEnumTypeFromTVSDK(SKY_CFG_TVSDK_DISPLAY_MODE_ENUM_TYPE tvsdkDiaplayType){
    	SkyPlayerParameter.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE playSDKDisplayType = SkyPlayerParameter.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE.SKY_CFG_TV_DISPLAY_MODE_16_9;
    	switch(tvsdkDiaplayType){
    	case SKY_CFG_TVSDK_DISPLAY_MODE_16_9:
    		playSDKDisplayType = SkyPlayerParameter.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE.SKY_CFG_TV_DISPLAY_MODE_16_9;
    		break;
    		
    	case SKY_CFG_TVSDK_DISPLAY_MODE_4_3:
    		playSDKDisplayType = SkyPlayerParameter.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE.SKY_CFG_TV_DISPLAY_MODE_4_3;
    		break;
    		
    	case SKY_CFG_TVSDK_DISPLAY_MODE_AUTO:
    		playSDKDisplayType = SkyPlayerParameter.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE.SKY_CFG_TV_DISPLAY_MODE_AUTO;
    		break;
    		
    	case SKY_CFG_TVSDK_DISPLAY_MODE_MOVIE:
    		playSDKDisplayType = SkyPlayerParameter.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE.SKY_CFG_TV_DISPLAY_MODE_MOVIE;
    		break;
    		
    	case SKY_CFG_TVSDK_DISPLAY_MODE_PANORAMA:
    		playSDKDisplayType = SkyPlayerParameter.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE.SKY_CFG_TV_DISPLAY_MODE_PANORAMA;
    		break;
    		
    	case SKY_CFG_TVSDK_DISPLAY_MODE_PERSON:
    		playSDKDisplayType = SkyPlayerParameter.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE.SKY_CFG_TV_DISPLAY_MODE_PERSON;
    		break;
    		
    	case SKY_CFG_TVSDK_DISPLAY_MODE_INVALID:
    		playSDKDisplayType = SkyPlayerParameter.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE.SKY_CFG_TV_DISPLAY_MODE_INVALID;
    		break;
    		
    	// Only CAPTION reaches here, and it leaves the 16:9 preset in place.
    	default:
    		break;
    	}
    	
    	return playSDKDisplayType;
    }
    
}
