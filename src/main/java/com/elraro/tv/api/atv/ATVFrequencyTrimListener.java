/*
 * Routes ATV frequency-trim commands to abstract callbacks. getHandleCmds returns the three trim
 * command names. onHandler parses the name into TV_CMD, calls the start, process or end callback,
 * and returns that callback's bytes. Unknown names, other commands and any exception give
 * NOT_HANDLED.
 */
package com.elraro.tv.api.atv;

import com.elraro.tv.define.SkyTvCommand;
import com.elraro.tv.framework.api.SkyTvApiListener;
import com.elraro.tv.utils.SkyTvUtils;

/**
 * Dispatches ATV frequency trim commands to the abstract callbacks.
 */
public abstract class ATVFrequencyTrimListener extends SkyTvApiListener{
    
    private static final String[] CMDS = 
        { SkyTvCommand.TV_CMD.TV_CMD_ATV_ON_FREQUENCYTRIM_START.toString(),
          SkyTvCommand.TV_CMD.TV_CMD_ATV_ON_FREQUENCYTRIM_PROCESS.toString(),
          SkyTvCommand.TV_CMD.TV_CMD_ATV_ON_FREQUENCYTRIM_END.toString()
        };

    @Override
    public byte[] onHandler(String fromtarget, String cmd, byte[] body) {
        try {
            byte[] ret = null;
            // An unknown or null command name throws here and falls into the catch, which returns
            // NOT_HANDLED.
            SkyTvCommand.TV_CMD tvcmd = SkyTvCommand.TV_CMD.valueOf(cmd);
            switch(tvcmd) {
            case TV_CMD_ATV_ON_FREQUENCYTRIM_START:
                ret = onATVFrequencyTrimStart();
                break;
            case TV_CMD_ATV_ON_FREQUENCYTRIM_PROCESS:
                // The decoded trim body yields only progress and frequency, with no channel count
                // as in the search listeners. A null result throws when its fields are read.
                ATVApiParamsOnFrequencyTrimProcess params = SkyTvUtils.toObject(body, ATVApiParamsOnFrequencyTrimProcess.class);
                ret = onATVFrequencyTrimProcess(params.progress, params.freq);
                break;
            case TV_CMD_ATV_ON_FREQUENCYTRIM_END:
                ret = onATVFrequencyTrimEnd();
                break;
            // Other valid TV_CMD values are declined rather than treated as errors.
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
    
    public abstract byte[] onATVFrequencyTrimStart(int curProgram, float curfre);
    public abstract byte[] onATVFrequencyTrimStart();
    /**
     * The returned bytes become the reply to the sender of the process command.
     */
    public abstract byte[] onATVFrequencyTrimProcess(int progress, float fre);
    public abstract byte[] onATVFrequencyTrimEnd();

    @Override
    public String[] getHandleCmds() {
        return CMDS;
    }
}
