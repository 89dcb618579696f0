/*
 * A test plug-in bound to the external source "usb". Every step answers "TVPLUGIN_RET_OK", and
 * prepare, release and two of the run overloads append a line to one static steps list that tests
 * can inspect.
 */
package com.obbetia.tv.thirdplugin;

import com.elraro.tv.define.object.Channel;
import com.elraro.tv.define.object.Source;
import com.elraro.tv.framework.plugin.third.ThirdPlugin;

import java.util.ArrayList;
import java.util.List;

/** A third-party source plug-in for the tests: the external source "usb"; records its steps. */
public class TvThirdPlugin extends ThirdPlugin {
	/**
	 * Static, so every instance appends to one list; the synchronized wrapper keeps appends from
	 * different threads consistent.
	 */
	public static final List<String> steps = java.util.Collections.synchronizedList(new ArrayList<String>());

	public Source bindSource() { return Source.External("usb"); }
	protected String doPrepare() { steps.add("prepare"); return "TVPLUGIN_RET_OK"; }
	/**
	 * Channel runs record the channel id and source runs the source id, so the log shows which
	 * overload ran; doRun(Channel) records nothing.
	 */
	protected String doRun(Source source, Channel channel) { steps.add("run " + channel.id); return "TVPLUGIN_RET_OK"; }
	protected String doRun(Source source) { steps.add("run " + source.id); return "TVPLUGIN_RET_OK"; }
	protected String doRun(Channel channel) { return "TVPLUGIN_RET_OK"; }
	protected String doRelease() { steps.add("release"); return "TVPLUGIN_RET_OK"; }
	protected void init() { }
	public String getName() { return "usb"; }
	public int getVersion() { return 1; }
}
