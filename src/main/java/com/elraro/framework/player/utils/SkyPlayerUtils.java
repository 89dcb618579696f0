/*
 * Central player utilities: shared setting keys and mode strings, enums for play order, resolution
 * and player type, and static fields holding player instances and helper threads. Subtitle, video
 * and audio extension lists are built lazily on first request; the video and audio lists come from
 * pipe-separated properties. Resolution, display mode and skip-intro settings are stored as
 * strings through SkyShareData, and the getters turn them back into values, with defaults when
 * nothing is stored. clearPlayerUtils resets every static field, so the next getter call rebuilds
 * its list from scratch.
 */
package com.elraro.framework.player.utils;

import com.obbetia.framework.skysdk.properties.SkyGeneralProperties;
import com.elraro.framework.player.SkyMPlayer;
import com.elraro.framework.player.kernel.SkyMediaPlayer;
import com.elraro.framework.player.kernel.parameter.SkyPlayerParameter;
import com.elraro.system.data.SkyShareData;

import java.io.File;
import java.util.Arrays;
import java.util.LinkedList;

/**
 * 播放器工具类
 */
public class SkyPlayerUtils
{   
    // 视频播放模式
    public static final String MODE_SEQUENCE = "MODE_SEQUENCE";// 顺序播放
    public static final String MODE_RANDOM = "MODE_RANDOM"; // 随机播放
    public static final String MODE_ONE_LOOP = "MODE_ONE_LOOP"; // 单集循环
    public static final String MODE_LOOP = "MODE_LOOP"; // 列表循环
    public static final String SKY_MUSIC_ALONE = "SKY_MUSIC_ALONE"; // 纯音频文件

    /**
     * 视频播放画面模式
     */
    public static final String SKY_VIDEO_DISPLAY_MODE = "SKY_VIDEO_DISPLAY_MODE";
    /**
     * 跳过片头片尾
     */
    public static final String SKY_VIDEO_JUMP_START_END = "SKY_VIDEO_JUMP_START_END";
    /**
     * These are plain text values for the skip-intro option; setJumpStart below does not use them
     * and stores "true" or "false" under its own key.
     */
    public static final String SKY_VIDEO_JUMP_START_END_OFF = "SKY_VIDEO_JUMP_START_END_OFF";
    public static final String SKY_VIDEO_JUMP_START_END_ON = "SKY_VIDEO_JUMP_START_END_ON";
    /**
     * 视频播放列表
     */
    public static final String SKY_VIDEO_PLAY_LIST = "SKY_VIDEO_PLAY_LIST";
    /**
     * 视频播放顺序方式 顺序、随机等
     */
    public static final String SKY_VIDEO_PLAY_ORDER_MODE = "SKY_VIDEO_PLAY_ORDER_MODE";
    /**
     * 视频切换音轨
     */
    public static final String SKY_VIDEO_TRACKS = "SKY_VIDEO_TRACKS";
    /**
     * 视频播放设置 字幕
     */
    public static final String SKY_VIDEO_SUBTITLE = "SKY_VIDEO_SUBTITLE";
    public static final String SKY_VIDEO_SUBTITLE_CHOOSE = "SKY_VIDEO_SUBTITLE_CHOOSE";
    public static final String SKY_VIDEO_SUBTITLE_TYPE = "SKY_VIDEO_SUBTITLE_TYPE";
    public static final String SKY_VIDEO_SUBTITLE_CORRECTION = "SKY_VIDEO_SUBTITLE_CORRECTION";
    
    public static final String SKY_VIDEO_SWITCH_SOURCE="SKY_VIDEO_SWITCH_SOURCE";
    public static final String SKY_VIDEO_SWITCH_SOURCE_RESOLUTION="SKY_VIDEO_SWITCH_SOURCE_RESOLUTION";

    /**
     * 视频播放设置 3D 音效等
     */
    public static final String SKY_CFG_TV_PICTURE_MODE = "SKY_CFG_TV_PICTURE_MODE";
    public static final String SKY_CFG_TV_PICTURE_MODE_STANDARD = "SKY_CFG_TV_PICTURE_MODE_STANDARD";
    public static final String SKY_CFG_TV_PICTURE_MODE_DYNAMIC = "SKY_CFG_TV_PICTURE_MODE_DYNAMIC";
    public static final String SKY_CFG_TV_PICTURE_MODE_USER = "SKY_CFG_TV_PICTURE_MODE_USER";
    public static final String SKY_CFG_TV_PICTURE_MODE_VIVID = "SKY_CFG_TV_PICTURE_MODE_VIVID";
    public static final String SKY_CFG_TV_PICTURE_MODE_GENTLE = "SKY_CFG_TV_PICTURE_MODE_GENTLE";
    public static final String SKY_CFG_TV_PICTURE_MODE_SPORT = "SKY_CFG_TV_PICTURE_MODE_SPORT";
    public static final String SKY_CFG_TV_PICTURE_MODE_MOVIE = "SKY_CFG_TV_PICTURE_MODE_MOVIE";
    public static final String SKY_CFG_TV_PICTURE_MODE_GAME = "SKY_CFG_TV_PICTURE_MODE_GAME";
    public static final String SKY_CFG_TV_PICTURE_MODE_4K_CINEMA = "SKY_CFG_TV_PICTURE_MODE_4K_CINEMA";
    public static final String SKY_CFG_TV_PICTURE_MODE_PROFESSIONAL = "SKY_CFG_TV_PICTURE_MODE_PROFESSIONAL";
    public static final String SKY_CFG_TV_PICTURE_MODE_DOLBY_VISION_MOVIE_BRIGHT = "SKY_CFG_TV_PICTURE_MODE_DOLBY_VISION_MOVIE_BRIGHT";
    public static final String SKY_CFG_TV_PICTURE_MODE_DOLBY_VISION_MOVIE_DARK = "SKY_CFG_TV_PICTURE_MODE_DOLBY_VISION_MOVIE_DARK";


    public static final String SKY_CFG_TV_SOUND_MODE = "SKY_CFG_TV_SOUND_MODE";
    public static final String SKY_CFG_TV_SOUND_MODE_STANDARD = "SKY_CFG_TV_SOUND_MODE_STANDARD";
    public static final String SKY_CFG_TV_SOUND_MODE_USER = "SKY_CFG_TV_SOUND_MODE_USER";
    public static final String SKY_CFG_TV_SOUND_MODE_MOVIE = "SKY_CFG_TV_SOUND_MODE_MOVIE";
    public static final String SKY_CFG_TV_SOUND_MODE_SPORT = "SKY_CFG_TV_SOUND_MODE_SPORT";
    public static final String SKY_CFG_TV_SOUND_MODE_NEWS = "SKY_CFG_TV_SOUND_MODE_NEWS";
    public static final String SKY_CFG_TV_SOUND_MODE_MUSIC = "SKY_CFG_TV_SOUND_MODE_MUSIC";
    public static final String SKY_CFG_TV_SOUND_MODE_3D_MOVIE_EFFECT = "SKY_CFG_TV_SOUND_MODE_3D_MOVIE_EFFECT";

    public static final String SKY_CFG_TV_3D_MODE = "SKY_CFG_TV_3D_MODE";
    public static final String SKY_CFG_TV_DISPLAY_MODE_16_9 = "SKY_CFG_TV_DISPLAY_MODE_16_9";
    public static final String SKY_CFG_TV_DISPLAY_MODE_AUTO = "SKY_CFG_TV_DISPLAY_MODE_AUTO";
    public static final String SKY_CFG_TV_DISPLAY_MODE_4_3 = "SKY_CFG_TV_DISPLAY_MODE_4_3";

    public static final String SKY_CFG_TV_DEMO = "SKY_CFG_TV_DEMO";

    public static final String SKY_CFG_TV_VIDEO_MEDIA_INFO = "SKY_CFG_TV_VIDEO_MEDIA_INFO";// 视频流的标题，字幕说明等信息

    /**
     * 播放模式
     */
    public enum SkyPlayMode
    {
        /**
         * Each constant name matches one of the MODE_ string constants above, so name() on a
         * constant gives the same text as the matching string.
         */
        MODE_SEQUENCE, MODE_RANDOM, MODE_ONE_LOOP, MODE_LOOP, 
    }
    
    public enum SkyResolution
    {
        /**
         * getPlayerResolution rebuilds values with valueOf on the stored name, so renaming a
         * constant makes an already stored name fail to parse.
         */
        FD, LD, SD, SD_DOLBY,SD_H265, HD, HD_DOLBY,HD_H265, OD, BD, KD, KD_DOLBY,KD_H265,DEFAULT
    }
    
    public enum SkyPlayerType {
    	IDLE,LIVE,MUSIC_LOCAL,MUSIC_ONLINE,VIDEO_LOCAL,VIDEO_ONLINE
    }

    // 播放器实例
    public static SkyMPlayer skyMPlayer = null;
    /**
     * In this class the two player references are only written by clearPlayerUtils, which sets
     * both to null; callers must handle null.
     */
    public static SkyMediaPlayer skyMediaPlayer = null;
    // 字幕文件扩展名
    private static LinkedList<String> subTitleTypes = null;
    // 视频文件扩展名
    private static LinkedList<String> videoTypes = null;
    // 音频文件扩展名
    private static LinkedList<String> musicTypes = null;

    /**
     * 获取字幕文件类型
     */
    public static LinkedList<String> getTitleTypes()
    {
        // Each call returns the same shared mutable list, so changes a caller makes to it stay
        // until clearPlayerUtils drops it. Entries are lowercase and have no leading dot.
        if (null == subTitleTypes)
        {
            subTitleTypes = new LinkedList<String>();
            subTitleTypes.add("ssa");
            subTitleTypes.add("srt");
            subTitleTypes.add("smi");
            subTitleTypes.add("txt");
            subTitleTypes.add("ass");
            subTitleTypes.add("sub");
        }

        return subTitleTypes;
    }

    /**
     * 获取视频文件类型
     */
    public static LinkedList<String> getVideoTypes()
    {
        if (null == videoTypes)
        {
            videoTypes = new LinkedList<String>();
            // The property is split on a literal pipe, escaped because split takes a regex, after
            // lowercasing; for example "MP4|Mkv|AVI" gives mp4, mkv and avi. Trailing empty pieces
            // are dropped by split, but a doubled pipe adds an empty entry.
            String suffix = SkyGeneralProperties.getProperty("VIDEO_SUFFIX");
            String[] extensionArray = suffix.toLowerCase().split("\\|");
            for (String ex : extensionArray)
            {
                videoTypes.add(ex);
            }
        }
        return videoTypes;
    }

    /**
     * 获取音频文件类型
     */
    public static LinkedList<String> getMusicTypes()
    {
        if (null == musicTypes)
        {
            musicTypes = new LinkedList<String>();
            // Built the same way as the video list, from the AUDIO_SUFFIX property; it is cached
            // separately and read only once until clearPlayerUtils runs.
            String suffix = SkyGeneralProperties.getProperty("AUDIO_SUFFIX");
            String[] extensionArray = suffix.toLowerCase().split("\\|");
            for (String ex : extensionArray)
            {
                musicTypes.add(ex);
            }
        }
        return musicTypes;
    }

    /**
     * 对文件列表进行排序
     * 
     * @param files
     * @return 排序后的文件，files为空时返回null
     */
    public static File[] getSortFiles(File[] files)
    {
        File[] sortedFiles = null;
        // A null or zero-length input returns null, not an empty array, so callers must check for
        // null.
        if (null != files && files.length > 0)
        {
            // Each file is wrapped so that Arrays.sort orders the files by FileWrapper's
            // compareTo; the input array is never reordered, and a new array is returned.
            FileWrapper[] fileWrappers = new FileWrapper[files.length];
            for (int i = 0; i < files.length; i++)
            {
                fileWrappers[i] = new FileWrapper(files[i]);
            }
            // The object sort in Arrays is stable, so wrappers that compare as equal keep their
            // input order.
            Arrays.sort(fileWrappers);
            sortedFiles = new File[fileWrappers.length];
            for (int i = 0; i < sortedFiles.length; i++)
            {
                sortedFiles[i] = fileWrappers[i].getFile();
            }
        }
        return sortedFiles;
    }

    /**
     * 设置跳过片头片尾功能是否打开
     * 
     * @param on
     */
    public static void setJumpStart(boolean on)
    {
        // The boolean is stored as the text "true" or "false" under IS_JUMP_START_END.
        SkyShareData.setSharedValue("IS_JUMP_START_END", String.valueOf(on));
    }

    /**
     * 跳过片头片尾是否打开，未设置时默认打开
     */
    public static boolean getJumpStart()
    {
        String mode = SkyShareData.getSharedValue("IS_JUMP_START_END");
        // Only the exact text "false" turns the feature off; an unset value, "true", or any other
        // text such as "False" returns true. The call to equals needs getSharedValue to return a
        // non-null string.
        if (mode.equals("") || !mode.equals("false"))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * 设置视频的播放分辨率
     * 
     * @param resolution
     */
    public static void setPlayerResolution(SkyResolution resolution)
    {
        // The enum name, for example "HD_H265", is stored, and getPlayerResolution reads it back.
        SkyShareData.setSharedValue("PLAYER_RESOLUTION", resolution.toString());
    }

    /**
     * 获取视频的播放分辨率，未设置时为SD
     */
    public static SkyResolution getPlayerResolution()
    {
        String resolution = SkyShareData.getSharedValue("PLAYER_RESOLUTION");
        if (!resolution.equals(""))
        {
            // valueOf throws IllegalArgumentException if the stored text is not exactly a constant
            // name; "HD" gives HD, but "hd" throws.
            return SkyResolution.valueOf(resolution);
        }
        else
        {
            // SD is used only when nothing is stored; it is not written back.
            return SkyResolution.SD;
        }
    }

    /**
     * 设置播放器显示模式
     * 
     * @param mode
     */
    public static void setPlayerDisplayMode(
            SkyPlayerParameter.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE mode)
    {
        // The display mode enum's name is stored under PLAYER_DISPLAY, apart from the resolution
        // key.
        SkyShareData.setSharedValue("PLAYER_DISPLAY", mode.toString());
    }

    /**
     * 获取播放器显示模式，默认为自动
     */
    public static SkyPlayerParameter.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE getPlayerDisplayMode()
    {
        String resolution = SkyShareData.getSharedValue("PLAYER_DISPLAY");
        if (!resolution.equals(""))
        {
            // The local variable is named resolution but holds the stored display mode name; any
            // text that is not a constant name makes valueOf throw.
            return SkyPlayerParameter.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE.valueOf(resolution);
        }
        return SkyPlayerParameter.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE.SKY_CFG_TV_DISPLAY_MODE_AUTO;
    }

    /**
     * The four thread references are public mutable slots. In this class they are only set to null
     * by clearPlayerUtils and are never started or joined.
     */
    public static Thread listThread = null;
    public static Thread explainThread = null;
    public static Thread stopExplainThread = null;
    public static Thread stopListThread = null;

    /**
     * Dropping these references does not stop or interrupt any thread they pointed to. Clearing
     * the extension lists makes the next getVideoTypes or getMusicTypes call read its property
     * again.
     */
    public static void clearPlayerUtils()
    {
        skyMPlayer = null;
        skyMediaPlayer = null;
        subTitleTypes = null;
        videoTypes = null;
        musicTypes = null;
        listThread = null;
        explainThread = null;
        stopExplainThread = null;
        stopListThread = null;
    }
}
