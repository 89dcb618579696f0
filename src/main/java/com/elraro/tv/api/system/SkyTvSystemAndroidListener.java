/*
 * Delivers TV system events that arrive as Android broadcasts to one callback object. create
 * builds a single instance that registers a BroadcastReceiver for the system event actions; each
 * broadcast's action names a TV_CMD constant, and its "params" byte extra is converted into the
 * matching payload before the corresponding ISkyTvSystemAndroidListener method is called. The
 * callback's byte[] results are ignored, and any exception during handling is printed and dropped.
 * The signal plug-state event is not among the registered actions.
 */
package com.elraro.tv.api.system;

import static com.elraro.tv.utils.SkyTvUtils.toObject;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.elraro.tv.define.SkyTvCommand.TV_CMD;
import com.elraro.tv.define.SkyTvDefine;
import com.elraro.tv.define.object.Channel;
import com.elraro.tv.define.object.Source;

import java.util.List;

public class SkyTvSystemAndroidListener {
	/**
	 * Holds the one instance so create builds and registers only once for the process.
	 */
	private static SkyTvSystemAndroidListener instance = null;
	public static void create(Context context, ISkyTvSystemAndroidListener listener) {
		// Later calls do nothing, even with a different context or listener, so the first caller's
		// context and callback stay in use.
		if (instance == null) instance = new SkyTvSystemAndroidListener(context, listener);
	}

	/**
	 * Mirrors SkyTvSystemListener's abstract callbacks without the plug-state one; the byte[]
	 * return values are discarded by the receiver.
	 */
	public static interface ISkyTvSystemAndroidListener {
		public abstract byte[] onSwitchSourceStart(Source from, Source to);
		public abstract byte[] onSwitchSourceDone(Source from, Source to);    
        public abstract byte[] onSwitchChannelStart(Channel channel);
		public abstract byte[] onSwitchChannelDone(Channel channel);
		public abstract byte[] onSkyTvRestart(Source current);
		public abstract byte[] onSkyTvReleased(Source current);
		public abstract byte[] onSkyTvSignalChanged(Source source, SkyTvDefine.SOURCE_SIGNAL_STATE state);
		public abstract byte[] onSkyTvServiceStart(Source current);
		public abstract byte[] onSkyTvWindowFocusChanged(boolean hasFocus);
		public abstract byte[] onSkyTvSignalFormatChanged(List<String> list);
	}

	private ISkyTvSystemAndroidListener listener = null;
	/**
	 * Field initializers run before this body, so receiver is already built when registerReceiver
	 * is called; listener is assigned before registration so an early broadcast finds it set.
	 */
	private SkyTvSystemAndroidListener(Context context, ISkyTvSystemAndroidListener listener) {
		this.listener = listener;

		// Each action string is a TV_CMD constant name, which lets onReceive turn the action back
		// into the enum with valueOf.
		IntentFilter filterKey = new IntentFilter();
		filterKey.addAction(TV_CMD.TV_CMD_SYSTEM_ON_SWITCHSOURCE_START.toString());
		filterKey.addAction(TV_CMD.TV_CMD_SYSTEM_ON_SWITCHSOURCE_DONE.toString());
		filterKey.addAction(TV_CMD.TV_CMD_SYSTEM_ON_SWITCHCHANNEL_START.toString());
		filterKey.addAction(TV_CMD.TV_CMD_SYSTEM_ON_SWITCHCHANNEL_DONE.toString());
		filterKey.addAction(TV_CMD.TV_CMD_SYSTEM_ON_SWITCHSOURCE_START.toString());
		filterKey.addAction(TV_CMD.TV_CMD_SYSTEM_ON_TV_RESTART.toString());
		filterKey.addAction(TV_CMD.TV_CMD_SYSTEM_ON_TV_RELEASED.toString());
		filterKey.addAction(TV_CMD.TV_CMD_SYSTEM_ON_SIGNAL_CHANGED.toString());
		filterKey.addAction(TV_CMD.TV_CMD_SYSTEM_ON_TV_START.toString());
		filterKey.addAction(TV_CMD.TV_CMD_SYSTEM_ON_WINDOWFOCUS_CHANGED.toString());
		filterKey.addAction(TV_CMD.TV_CMD_SYSTEM_ON_SIGNALFORMAT_CHANGED.toString());
		// The receiver stays registered on this context for the instance's lifetime; nothing here
		// unregisters it.
		context.registerReceiver(receiver, filterKey);
	}

	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				String action = intent.getAction();
				// A null or unknown action throws here and is swallowed by the catch below.
				TV_CMD tvcmd = TV_CMD.valueOf(action);
				// The payload travels under the "params" extra; a missing extra gives null bytes
				// for toObject.
				byte[] body = intent.getByteArrayExtra("params");
				switch (tvcmd) {
					case TV_CMD_SYSTEM_ON_SWITCHSOURCE_START: {
						// Source-switch start and done share one payload type with from and to
						// fields.
						SystemApiParamsOnSwitchSourceDone params = toObject(body, SystemApiParamsOnSwitchSourceDone.class);
						listener.onSwitchSourceStart(params.from, params.to);
						break;
					}
					case TV_CMD_SYSTEM_ON_SWITCHSOURCE_DONE: {
						SystemApiParamsOnSwitchSourceDone params = toObject(body, SystemApiParamsOnSwitchSourceDone.class);
						listener.onSwitchSourceDone(params.from, params.to);
						break;
					}
					case TV_CMD_SYSTEM_ON_SWITCHCHANNEL_START: {
						Channel channel = toObject(body, Channel.class);
                        // Channel and Source payloads get afterDeserialize before delivery; a null
                        // result from toObject would throw here and be swallowed.
                        channel.afterDeserialize();
						listener.onSwitchChannelStart(channel);
						break;
					}
					case TV_CMD_SYSTEM_ON_SWITCHCHANNEL_DONE: {
						Channel channel = toObject(body, Channel.class);
                        channel.afterDeserialize();
						listener.onSwitchChannelDone(channel);
						break;
					}
					case TV_CMD_SYSTEM_ON_TV_RESTART: {
						Source source = toObject(body, Source.class);
                        source.afterDeserialize();
						listener.onSkyTvRestart(source);
						break;
					}
					case TV_CMD_SYSTEM_ON_TV_RELEASED: {
						Source source = toObject(body, Source.class);
                        source.afterDeserialize();
						listener.onSkyTvReleased(source);
						break;
					}
					case TV_CMD_SYSTEM_ON_SIGNAL_CHANGED: {
						SystemApiParamsOnSignalChanged params = toObject(body, SystemApiParamsOnSignalChanged.class);
                        // Only the nested source needs afterDeserialize; the state enum is passed
                        // as is.
                        params.source.afterDeserialize();
						listener.onSkyTvSignalChanged(params.source, params.state);
						break;
					}
					case TV_CMD_SYSTEM_ON_TV_START: {
						Source source = toObject(body, Source.class);
                        source.afterDeserialize();
						listener.onSkyTvServiceStart(source);
						break;
					}
					case TV_CMD_SYSTEM_ON_WINDOWFOCUS_CHANGED: {
						// Unboxing a null Boolean would throw, which the catch absorbs, so the
						// callback is then skipped.
						boolean hasFocus = toObject(body, Boolean.class);
						listener.onSkyTvWindowFocusChanged(hasFocus);
						break;
					}
					case TV_CMD_SYSTEM_ON_SIGNALFORMAT_CHANGED: {
						// The raw List.class gives an unchecked conversion; the elements are
						// assumed to be strings.
						List<String> list = toObject(body, List.class);
						listener.onSkyTvSignalFormatChanged(list);
						break;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
}
