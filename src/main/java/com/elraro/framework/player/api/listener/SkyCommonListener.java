package com.elraro.framework.player.api.listener;

import com.elraro.framework.player.data.SkyPlayerItem;
import com.elraro.framework.player.kernel.parameter.SkyPlayerParameter;

public interface SkyCommonListener {
	public void onPlay();
	public void onSeek(int posisition);
	//range 0~100
	public void onBufferingUpdate(int percent);
	public void onSeekComplete();
	public void onPrepared();
	public void onCompletion();
	public void onError(SkyPlayerParameter.SkyPlayerError error);
	public void onInfo(SkyPlayerParameter.SkyPlayerInfo info, String jsonValue);
	public void onPlayerStateChangeDone(SkyPlayerParameter.SkyPlayerState state);

	public void onBackObject(String action, Object objValue);

	public void onRunDone(boolean success);

	//the item that will be played next
	public void onCurrentPlayItem(SkyPlayerItem item, boolean playStart);
	//the index of the current play item
	//0 present the first item, 1 present the second item, etc.
	public void onCurrentPlayItemIndex(int index);

	public void onExplainPlayerItemDone(SkyPlayerItem pItem);

	public void onAdLog(String logAction, int number, int time);

	//set some status in SkyPlayer
	public void setIsSeek(boolean isSeek);
	public void setIsPause(boolean isPause);
	public void setIsStop(boolean isStop);
}
