package com.elraro.plugins.platform.player.picture;

public enum TCPicturePlayerType
{
    IDLE,

    // picture media 
    MEDIA_PICTURE,

    // online picture
    MEDIA_ONLINE_PICTURE,   
    
    // dir for dlna
    MEDIA_DLNA_DIR_PICTURE,
    
    // dlna render
    MEDIA_DLNA_RENDER_PICTURE,

    // airplayer
    MEDIA_AIR_PLAYER_PICTURE,
    
    // unknown
    MEDIA_OTHER_PICTURE,
    
    // 4K picture
    MEDIA_4K_PICTURE,

}
