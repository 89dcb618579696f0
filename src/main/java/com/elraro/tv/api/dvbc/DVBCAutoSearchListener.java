/*
 * Base for DVB-C auto-search callbacks: getHandleCmds publishes the three auto-search command
 * names, and onHandler calls the matching abstract start, progress or end hook. Progress bodies
 * are deserialized into DVBCApiParamsSearchResult first, and the hook's byte array becomes the
 * reply.
 */
package com.elraro.tv.api.dvbc;

import com.elraro.tv.define.SkyTvCommand;
import com.elraro.tv.framework.api.SkyTvApiListener;
import com.elraro.tv.utils.SkyTvUtils;

/**
 * DVBC自动搜索回调
 */
public abstract class DVBCAutoSearchListener extends SkyTvApiListener{

	private static final String[] CMDS = new String[] {
		SkyTvCommand.TV_CMD.TV_CMD_DVBC_ON_AUTOSEARCH_START.toString(),
		SkyTvCommand.TV_CMD.TV_CMD_DVBC_ON_AUTOSEARCH_PROCESS.toString(),
		SkyTvCommand.TV_CMD.TV_CMD_DVBC_ON_AUTOSEARCH_END.toString()
	};
	
	@Override
	public byte[] onHandler(String fromtarget, String cmd, byte[] body) {
		byte[] ret;
		
		try {
			// valueOf rejects names that are not TV_CMD constants by throwing. The catch maps
			// that, and any failure in decoding or in a hook, to NOT_HANDLED.
			switch (SkyTvCommand.TV_CMD.valueOf(cmd)) {
			case TV_CMD_DVBC_ON_AUTOSEARCH_START:
				ret = onDVBCAutoSearchStart();
				break;
				
			case TV_CMD_DVBC_ON_AUTOSEARCH_PROCESS:
				DVBCApiParamsSearchResult params = SkyTvUtils.toObject(body, DVBCApiParamsSearchResult.class);
				ret = onDVBCAutoSearchProcess(params);
				break;
				
			case TV_CMD_DVBC_ON_AUTOSEARCH_END:
				ret = onDVBCAutoSearchEnd();	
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
	public abstract byte[] onDVBCAutoSearchStart();
	
	/**
	 * 搜索进度
	 * @param result 本次搜索结果
	 * @return 搜索此进度的处理结果
	 */
	public abstract byte[] onDVBCAutoSearchProcess(DVBCApiParamsSearchResult result);
	
	/**
	 * 搜索结束
	 * @return 搜索结束的处理结果
	 */
	public abstract byte[] onDVBCAutoSearchEnd();
}
