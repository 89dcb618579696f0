package com.elraro.tv.framework.ui.uidata.epg;

/** Base of the rows of the EPG lists sent to the UI. */
public class SkyEPGListItemDataBase {
}
