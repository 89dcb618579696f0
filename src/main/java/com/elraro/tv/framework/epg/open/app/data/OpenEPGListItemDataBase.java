package com.elraro.tv.framework.epg.open.app.data;

/**
 * The data of one row of an open-EPG list: an OpenEPGListItemData (its place in the whole list and
 * its text).
 */
public class OpenEPGListItemDataBase extends OpenEPGListItemData {
}
