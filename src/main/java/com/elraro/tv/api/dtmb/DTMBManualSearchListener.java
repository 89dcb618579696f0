/*
 * Base for DTMB manual-search callbacks that turns the three manual-search command names into
 * calls on abstract start, progress and end hooks. getHandleCmds hands back the static name array,
 * and onHandler dispatches on the name. The progress body is first decoded into a
 * DTMBApiParamsSearchResult.
 */
package com.elraro.tv.api.dtmb;

import com.elraro.tv.define.SkyTvCommand;
import com.elraro.tv.framework.api.SkyTvApiListener;
import com.elraro.tv.utils.SkyTvUtils;

/**
 * DTMB手动搜索回调
 */
public abstract class DTMBManualSearchListener extends SkyTvApiListener {

	private static final String[] CMDS = new String[] {
		SkyTvCommand.TV_CMD.TV_CMD_DTMB_ON_MANUALSEARCH_START.toString(),
		SkyTvCommand.TV_CMD.TV_CMD_DTMB_ON_MANUALSEARCH_PROCESS.toString(),
		SkyTvCommand.TV_CMD.TV_CMD_DTMB_ON_MANUALSEARCH_END.toString()
	};
	
	@Override
	public byte[] onHandler(String fromtarget, String cmd, byte[] body) {
		byte[] ret;
		
		try {
			// An unknown or null command name makes valueOf throw. That exception, like any thrown
			// by a hook, is caught and answered with NOT_HANDLED rather than propagated.
			switch (SkyTvCommand.TV_CMD.valueOf(cmd)) {
			case TV_CMD_DTMB_ON_MANUALSEARCH_START:
				ret = onDTMBManualSearchStart();
				break;
				
			case TV_CMD_DTMB_ON_MANUALSEARCH_PROCESS:
				DTMBApiParamsSearchResult params = SkyTvUtils.toObject(body, DTMBApiParamsSearchResult.class);
				ret = onDTMBManualSearchProcess(params);
				break;
				
			case TV_CMD_DTMB_ON_MANUALSEARCH_END:
				ret = onDTMBManualSearchEnd();	
				break;
				
			default:
				ret = NOT_HANDLED;
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
			ret = NOT_HANDLED;
		}
		return ret;
	}

	@Override
	public String[] getHandleCmds() {
		return CMDS;
	}
	
	/**
	 * 搜索开始
	 * @return 搜索开始的处理结果
	 */
	public abstract byte[] onDTMBManualSearchStart();
	
	/**
	 * 搜索进度
	 * @param result 本次搜索结果
	 * @return 搜索此进度的处理结果
	 */
	public abstract byte[] onDTMBManualSearchProcess(DTMBApiParamsSearchResult result);
	
	/**
	 * 搜索结束
	 * @return 搜索结束的处理结果
	 */
	public abstract byte[] onDTMBManualSearchEnd();
}
