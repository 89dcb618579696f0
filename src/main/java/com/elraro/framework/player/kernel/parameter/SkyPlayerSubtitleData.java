package com.elraro.framework.player.kernel.parameter;

import java.io.Serializable;

/**
 * One subtitle of the media, like SkyPlayerAudioData for audio tracks.
 */
public class SkyPlayerSubtitleData implements Serializable {

    private static final long serialVersionUID = 1L;
    public int                id;
    public String             name;
}
