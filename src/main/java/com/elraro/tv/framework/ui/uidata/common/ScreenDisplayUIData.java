/*
 * Holds what a screen display message shows: a display name, a list of info lines, a skipped flag,
 * a color and a source, all plain fields behind getters and setters. Subclasses reuse these fields
 * through the protected constructor, which lets them pass their own type string instead of
 * TYPE_TV_SCREENDISPLAY.
 */
package com.elraro.tv.framework.ui.uidata.common;

import com.elraro.tv.define.object.Source;
import com.elraro.tv.framework.ui.uidata.TvUIData;
import com.elraro.tv.framework.ui.uidata.TvUIDataTypeDef;

import java.util.ArrayList;
import java.util.List;

public class ScreenDisplayUIData extends TvUIData {

    private static final long serialVersionUID = 9172934677517933587L;

    protected String displayName = null;
    private boolean channelSkipped = false;
    private int color = -1;
    /**
     * Defaults to Source.ATV() until setSourece replaces it.
     */
    private Source source = Source.ATV();
    protected List<String> infos = new ArrayList<String>();

    public ScreenDisplayUIData()
    {
        super(TvUIDataTypeDef.TYPE_TV_SCREENDISPLAY);
    }

    protected ScreenDisplayUIData(String type)
    {
        super(type);
    }

    public void setDisplayName(String displayName)
    {
        this.displayName = displayName;
    }

    public String getDisplayName()
    {
        return displayName;
    }

    public void addInfo(String info)
    {
        this.infos.add(info);
    }

    /**
     * Returns the live list that addInfo appends to, so changes made through it show in this
     * object.
     */
    public List<String> getInfos()
    {
        return infos;
    }

    public boolean isChannelSkipped() {
        return channelSkipped;
    }

    public void setChannelSkipped(boolean channelSkipped) {
        this.channelSkipped = channelSkipped;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setSourece(Source source)
    {
        this.source = source;
    }

    public Source getSource()
    {
        return source;
    }

}
