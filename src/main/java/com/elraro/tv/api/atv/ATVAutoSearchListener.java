/*
 * Turns incoming ATV auto-search commands into calls on three abstract callbacks. getHandleCmds
 * returns the three command names this listener declares. onHandler parses the command name into
 * the TV_CMD enum and calls the matching callback, decoding the progress body into channel count,
 * progress and frequency first. The callback's bytes become the reply; unknown commands and any
 * exception yield NOT_HANDLED instead.
 */
package com.elraro.tv.api.atv;

import com.elraro.tv.define.SkyTvCommand;
import com.elraro.tv.framework.api.SkyTvApiListener;
import com.elraro.tv.utils.SkyTVDebug;
import com.elraro.tv.utils.SkyTvUtils;

/**
 * Dispatches ATV auto search commands to the abstract callbacks.
 */
public abstract class ATVAutoSearchListener extends SkyTvApiListener{
    
    /**
     * getHandleCmds returns this shared array itself, so a caller that changed an element would
     * change it for every instance.
     */
    private static final String[] CMDS = 
        {SkyTvCommand.TV_CMD.TV_CMD_ATV_ON_AUTOSEARCH_START.toString(),
         SkyTvCommand.TV_CMD.TV_CMD_ATV_ON_AUTOSEARCH_PROCESS.toString(),
         SkyTvCommand.TV_CMD.TV_CMD_ATV_ON_AUTOSEARCH_END.toString()
        };

    @Override
    public byte[] onHandler(String fromtarget, String cmd, byte[] body) {
        try {
            byte[] ret = null;
            // valueOf throws for a name that is not a TV_CMD constant, and the catch below turns
            // that into NOT_HANDLED.
            SkyTvCommand.TV_CMD tvcmd = SkyTvCommand.TV_CMD.valueOf(cmd);
            switch(tvcmd) {
            case TV_CMD_ATV_ON_AUTOSEARCH_START:
                SkyTVDebug.debug("TV_CMD_ATV_ON_AUTOSEARCH_START");
                ret = onATVAutoSearchStart();
                break;
            case TV_CMD_ATV_ON_AUTOSEARCH_PROCESS:
                SkyTVDebug.debug("TV_CMD_ATV_ON_AUTOSEARCH_PROCESS");
                // If toObject returns null, reading its fields throws and the catch answers
                // NOT_HANDLED.
                ATVApiParamsOnAutoSearchProcess params = SkyTvUtils.toObject(body, ATVApiParamsOnAutoSearchProcess.class);
                ret = onATVAutoSearchProcess(params.count, params.progress, params.freq);
                break;
            case TV_CMD_ATV_ON_AUTOSEARCH_END:
                ret = onATVAutoSearchEnd();
                break;
            // Reached by valid TV_CMD constants other than the three auto-search ones.
            default :
                ret = NOT_HANDLED;
                break;
            }
            return ret;
        } catch (Exception e) {            
            e.printStackTrace();
            return NOT_HANDLED;
        }
    }
   
    /**
     * Each callback's return value is passed straight back as onHandler's result.
     */
    public abstract byte[] onATVAutoSearchStart();
    public abstract byte[] onATVAutoSearchProcess(int channelcount, int progress,  float fre);
    public abstract byte[] onATVAutoSearchEnd();

    @Override
    public String[] getHandleCmds() {
        return CMDS;
    }    
}
