// Stand-in for the OS's remote player apps (elraro://com.elraro.movieplatform/... online player,
// elraro://com.elraro.localmedia/... video, music and picture players) that SkyPlayerApi,
// SkyLocalPlayerApi, SkyMusicPlayerApi and SkyMediaApi control. No player app runs on this host:
// each component is a plain player with nothing loaded that keeps its state and position and
// answers the control and state commands in SkyData "value"; it keeps the display mode, play mode,
// resolution and source that are set and answers the list queries (current values) with them;
// other commands answer null.
package com.obbetia.os;

import com.elraro.framework.player.data.SkyPlayerListData;
import com.elraro.framework.player.define.SkyPlayerCmd.ControlEnum;
import com.elraro.framework.player.define.SkyPlayerCmd.GetFunctionEnum;
import com.elraro.framework.player.define.SkyPlayerCmd.SetFunctionEnum;
import com.elraro.framework.player.kernel.parameter.SkyPlayerParameter.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE;
import com.elraro.framework.player.kernel.parameter.SkyPlayerParameter.SkyPlayerState;
import com.elraro.framework.player.utils.SkyPlayerUtils.SkyPlayMode;
import com.obbetia.framework.skysdk.ipc.SkyApplication;
import com.obbetia.framework.skysdk.ipc.SkyCmdURI;
import com.obbetia.framework.skysdk.ipc.SkyOSService;
import com.obbetia.framework.skysdk.util.SkyData;

import java.util.HashMap;

public class PlayerService implements SkyOSService {
	public static final String ONLINE_PACKAGE = "com.elraro.movieplatform";
	public static final String LOCAL_PACKAGE = "com.elraro.localmedia";

	private static class Player {
		SkyPlayerState state = SkyPlayerState.STATE_IDLE;
		int position = 0;
		final SkyPlayerListData settings = new SkyPlayerListData();
	}

	private final HashMap<String, Player> players = new HashMap<String, Player>();

	@Override
	public synchronized byte[] onCommand(SkyApplication.SkyCmdConnectorListener caller, SkyCmdURI uri, byte[] body) {
		Player p = players.get(uri.getComponent());
		if (p == null) {
			p = new Player();
			players.put(uri.getComponent(), p);
		}
		String cmd = uri.getCmd();
		SkyData reply = new SkyData();
		if (cmd.equals(ControlEnum.start.toString())) {
			p.state = SkyPlayerState.STATE_PLAYING;
			return null;
		} else if (cmd.equals(ControlEnum.pause.toString())) {
			p.state = SkyPlayerState.STATE_PAUSED;
			return null;
		} else if (cmd.equals(ControlEnum.switch_start_pause.toString())) {
			p.state = p.state == SkyPlayerState.STATE_PLAYING ? SkyPlayerState.STATE_PAUSED : SkyPlayerState.STATE_PLAYING;
			return null;
		} else if (cmd.equals(ControlEnum.seek.toString())) {
			p.position = new SkyData(body).getInt("value");
			return null;
		} else if (cmd.equals(ControlEnum.stop.toString()) || cmd.equals(ControlEnum.release.toString())) {
			p.state = SkyPlayerState.STATE_IDLE;
			p.position = 0;
			reply.add("value", true);
		} else if (cmd.equals(GetFunctionEnum.get_player_state.toString())) {
			reply.add("value", p.state.toString());
		} else if (cmd.equals(GetFunctionEnum.is_Playing.toString())) {
			reply.add("value", p.state == SkyPlayerState.STATE_PLAYING);
		} else if (cmd.equals(GetFunctionEnum.get_current_position.toString())) {
			reply.add("value", p.position);
		} else if (cmd.equals(GetFunctionEnum.get_duration.toString())) {
			reply.add("value", 0);
		} else if (cmd.equals(SetFunctionEnum.set_display_mode.toString())) {
			p.settings.currentDisplay = SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE.valueOf(new SkyData(body).getString("value"));
			return null;
		} else if (cmd.equals(SetFunctionEnum.set_current_play_mode.toString())) {
			p.settings.currentPlayMode = SkyPlayMode.valueOf(new SkyData(body).getString("value"));
			return null;
		} else if (cmd.equals(SetFunctionEnum.set_player_resolution.toString())) {
			p.settings.currentResolution = new SkyData(body).getInt("value");
			return null;
		} else if (cmd.equals(SetFunctionEnum.set_player_source.toString())) {
			p.settings.currentSource = new SkyData(body).getInt("value");
			return null;
		} else if (cmd.equals(GetFunctionEnum.get_display_mode_list.toString())
				|| cmd.equals(GetFunctionEnum.get_play_mode_list.toString())
				|| cmd.equals(GetFunctionEnum.get_player_resolution_list.toString())
				|| cmd.equals(GetFunctionEnum.get_player_source_list.toString())) {
			return p.settings.toBytes();
		} else {
			return null;
		}
		return reply.toBytes();
	}
}
