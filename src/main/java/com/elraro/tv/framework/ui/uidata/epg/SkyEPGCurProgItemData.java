/*
 * Item for the current-programme list holding the programme's time text, its name text and a
 * ProgType state, which setProgType can change later.
 */
package com.elraro.tv.framework.ui.uidata.epg;

public class SkyEPGCurProgItemData extends SkyEPGListItemDataBase {
    public ProgType progType = null;
    public String progTimeStr = null;
    public String progNameStr = null;
    
    public SkyEPGCurProgItemData(String progTime, String progName, ProgType type) {
        super();
        this.progTimeStr = progTime;
        this.progNameStr = progName;
        this.progType = type;
    }
    
    public void setProgType(ProgType type) {
        progType = type;
    }    
    
    public static enum ProgType{LOOKBACK, PLAY, ATTENTIONED, NULL}
}
