/*
 * Base for NIT search callbacks that accepts the three DVBC NIT command names and routes them to
 * start, progress and end hooks. The progress body is decoded as a DTMBApiParamsSearchResult
 * before onDvbcNitSearchProcess sees it, while start and end ignore the body.
 */
package com.elraro.tv.api.dtmb;

import com.elraro.tv.define.SkyTvCommand;
import com.elraro.tv.framework.api.SkyTvApiListener;
import com.elraro.tv.utils.SkyTvUtils;

/**
 * DVBC_NIT搜索回调
 */
public abstract class DTMBNitSearchListener extends SkyTvApiListener{

	/**
	 * These are the same three names that DVBCNitSearchListener registers; the trailing comma adds
	 * no element.
	 */
	private static final String[] CMDS = new String[] {
		SkyTvCommand.TV_CMD.TV_CMD_DVBC_ON_NITSEARCH_START.toString(),
		SkyTvCommand.TV_CMD.TV_CMD_DVBC_ON_NITSEARCH_PROCESS.toString(),
		SkyTvCommand.TV_CMD.TV_CMD_DVBC_ON_NITSEARCH_END.toString(),
	};
	
	@Override
	public byte[] onHandler(String fromtarget, String cmd, byte[] body) {
		byte[] ret;
		
		try {
			// Any exception, whether from valueOf on an unrecognised name, from decoding or from a
			// hook, yields NOT_HANDLED.
			switch (SkyTvCommand.TV_CMD.valueOf(cmd)) {
			case TV_CMD_DVBC_ON_NITSEARCH_START:
				ret = onDvbcNitSearchStart();
				break;
				
			case TV_CMD_DVBC_ON_NITSEARCH_PROCESS:
				DTMBApiParamsSearchResult params = SkyTvUtils.toObject(body, DTMBApiParamsSearchResult.class);
				ret = onDvbcNitSearchProcess(params);
				break;
				
			case TV_CMD_DVBC_ON_NITSEARCH_END:
				ret = onDVBCNitSearchEnd();	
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
	public abstract byte[] onDvbcNitSearchStart();
	
	/**
	 * 搜索进度
	 * @param result 本次搜索结果
	 * @return 搜索此进度的处理结果
	 */
	public abstract byte[] onDvbcNitSearchProcess(DTMBApiParamsSearchResult result);
	
	/**
	 * 搜索结束
	 * @return 搜索结束的处理结果
	 */
	public abstract byte[] onDVBCNitSearchEnd();
}
