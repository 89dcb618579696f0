/*
 * Converts ATV manual-search commands into calls on abstract callbacks. getHandleCmds returns the
 * three manual-search command names. onHandler maps the incoming name to TV_CMD, decodes the
 * process body into channel count, progress and frequency, and returns whatever the chosen
 * callback produces. Any unmatched command or exception returns NOT_HANDLED.
 */
package com.elraro.tv.api.atv;

import com.elraro.tv.define.SkyTvCommand;
import com.elraro.tv.framework.api.SkyTvApiListener;
import com.elraro.tv.utils.SkyTVDebug;
import com.elraro.tv.utils.SkyTvUtils;

/**
 * Dispatches ATV manual search commands to the abstract callbacks.
 */
public abstract class ATVManualSearchListener extends SkyTvApiListener{
    
    private static final String[] CMDS = 
        { SkyTvCommand.TV_CMD.TV_CMD_ATV_ON_MANUALSEARCH_START.toString(),
          SkyTvCommand.TV_CMD.TV_CMD_ATV_ON_MANUALSEARCH_PROCESS.toString(),
          SkyTvCommand.TV_CMD.TV_CMD_ATV_ON_MANUALSEARCH_END.toString()
        };

    @Override
    public byte[] onHandler(String fromtarget, String cmd, byte[] body) {
        try {
            byte[] ret = null;
            // A name outside TV_CMD makes valueOf throw, and the catch turns that into
            // NOT_HANDLED.
            SkyTvCommand.TV_CMD tvcmd = SkyTvCommand.TV_CMD.valueOf(cmd);
            switch(tvcmd) {
            case TV_CMD_ATV_ON_MANUALSEARCH_START:
                // Only the start command writes a debug log in this handler.
                SkyTVDebug.debug("TV_CMD_ATV_ON_MANUALSEARCH_START ATVManualSearchListener");
                ret = onATVManualSearchStart();
                break;
            case TV_CMD_ATV_ON_MANUALSEARCH_PROCESS:
                // A null decode result throws when params.count is read, and the command is then
                // answered with NOT_HANDLED.
                ATVApiParamsOnManualSearchProcess params = SkyTvUtils.toObject(body, ATVApiParamsOnManualSearchProcess.class);
                ret = onATVManualSearchProcess(params.count, params.progress, params.freq);
                break;
            case TV_CMD_ATV_ON_MANUALSEARCH_END:
                ret = onATVManualSearchEnd();
                break;
            // Valid commands that belong to other listeners take this path.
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
    
    public abstract byte[] onATVManualSearchStart(int curProgram, float curfre);
    public abstract byte[] onATVManualSearchStart();
    /**
     * Receives the decoded count, progress and frequency in that order; its return value is the
     * reply bytes.
     */
    public abstract byte[] onATVManualSearchProcess(int channelcount, int progress, float freq);
    public abstract byte[] onATVManualSearchEnd();

    @Override
    public String[] getHandleCmds() {
        return CMDS;
    }
}
