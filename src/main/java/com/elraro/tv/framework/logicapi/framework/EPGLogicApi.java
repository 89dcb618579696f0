/*
 * Declares EPG entry points: key events and page requests arrive as parameter objects,
 * channel-searcher events as strings, each returning a boolean.
 */
package com.elraro.tv.framework.logicapi.framework;

import com.elraro.tv.define.uilogic.params.EPGOnKeyEventTVViewParmas;
import com.elraro.tv.define.uilogic.params.EPGRequestPageTVViewParmas;

public interface EPGLogicApi{
	boolean onKeyEvent(EPGOnKeyEventTVViewParmas params);
	boolean onEPGChannelSearcherReturnKey(String value);
	boolean onEPGChannelSearcherSelect(String value);
	boolean requestPage(EPGRequestPageTVViewParmas params);
	boolean showEPG();
}
