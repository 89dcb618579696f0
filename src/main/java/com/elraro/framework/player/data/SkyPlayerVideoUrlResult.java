/*
 * Carries up to three video URLs (LD, SD, HD), each paired with a format string. It also holds a
 * cookie, UA, name, path, live flag and parse status. A URL counts as present whenever it is
 * non-null, and isEmpty, equals and toString all build on that test. Values go in through the
 * setters and come out through the getters.
 */
package com.elraro.framework.player.data;

import java.util.Objects;

public class SkyPlayerVideoUrlResult {

    /**
     * Starts as NO_EXCEPTION, so a result whose status was never set reports NO_EXCEPTION even
     * when it holds no URL; check isEmpty as well.
     */
    private SkyPlayerVideoUrlResult.ParseException parseException = SkyPlayerVideoUrlResult.ParseException.NO_EXCEPTION;

    /**
     * URL and format fields start as null, meaning absent, while the other strings start as "".
     */
    private String videoURLLD = null;
    private String videoFormatLD = null;
    private String videoURLSD = null;
    private String videoFormatSD = null;
    private String videoURLHD = null;
    private String videoFormatHD = null;
    private String videoId = null;
    private String cookie = "";
    private String UA = "";
    private String name = "";
    private String rsPath = "";
    private boolean live = false;

    public  SkyPlayerVideoUrlResult() {

    }

    public void setParseException(SkyPlayerVideoUrlResult.ParseException parseException) {
        this.parseException = parseException;
    }

    public SkyPlayerVideoUrlResult.ParseException getParseException() {
        return this.parseException;
    }

    public void setURLLD(String url) {
        this.videoURLLD = url;
    }

    public String getVideoURLLD() {
        return this.videoURLLD;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public String getUA () {
    	return UA;
    }
    
    public void setUA (String ua) {
    	this.UA = ua;
    }
    
    public String getCookie() {
    	return cookie;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
    
    public void setRsPath(String path) {
    	rsPath = path;
    }
    
    public String getRsPath() {
    	return rsPath;
    }
    
    /**
     * Only exactly 1 turns the flag on; 0, 2 or -1 all give false.
     */
    public void setLive(int i) {
    	if(i == 1) {
    		live = true;
    	} else {
    		live = false;
    	}
    }
    
    public boolean getLive () {
    	return live;
    }
    
    public void setFormatLD(String format) {
        this.videoFormatLD = format;
    }

    public String getFormatLD() {
        return this.videoFormatLD;
    }

    /**
     * Tests for null only, so an empty string still counts as a present URL.
     */
    public boolean hasURLLD() {
        return (this.videoURLLD != null);
    }


    public void setURLSD(String url) {
        this.videoURLSD = url;
    }

    public String getVideoURLSD() {
        return this.videoURLSD;
    }

    public void setFormatSD(String format) {
        this.videoFormatSD = format;
    }

    public String getFormatSD() {
        return this.videoFormatSD;
    }

    public boolean hasURLSD() {
        return (this.videoURLSD != null);
    }


    public void setURLHD(String url) {
        this.videoURLHD = url;
    }

    public String getVideoURLHD() {
        return this.videoURLHD;
    }

    public void setFormatHD(String format) {
        this.videoFormatHD = format;
    }

    public String getFormatHD() {
        return this.videoFormatHD;
    }

    public boolean hasURLHD() {
        return (this.videoURLHD != null);
    }


    public void setVideoId(String id) {
        this.videoId = id;
    }

    public String getVideoId() {
        return this.videoId;
    }


    /**
     * True only when all three URLs are null; a result with just an SD URL is not empty.
     */
    public boolean isEmpty() {
        return (!hasURLHD() && !hasURLSD() && !hasURLLD());
    }


    /**
     * Builds a new instance and copies every field directly instead of calling Object.clone, so
     * the declared CloneNotSupportedException is never thrown here. Strings and the enum are
     * shared as references.
     */
    protected Object clone() throws CloneNotSupportedException {

        SkyPlayerVideoUrlResult result = new SkyPlayerVideoUrlResult();

        result.videoURLLD = this.videoURLLD;
        result.videoFormatLD = this.videoFormatLD;

        result.videoURLSD = this.videoURLSD;
        result.videoFormatSD = this.videoFormatSD;

        result.videoURLHD = this.videoURLHD;
        result.videoFormatHD = this.videoFormatHD;

        result.videoId = this.videoId;

        result.parseException = this.parseException;
        result.cookie = this.cookie;
        result.UA = this.UA;
        result.name = this.name;
        result.rsPath = this.rsPath;
        result.live = this.live;

        return result;
    }


    /**
     * Two results are equal when their LD, SD and HD URLs match, nulls included. Formats, id,
     * cookie, status and the other fields are ignored.
     */
    public boolean equals(Object object) {

        if (!(object instanceof SkyPlayerVideoUrlResult)) {
            return false;
        }
        SkyPlayerVideoUrlResult url = (SkyPlayerVideoUrlResult)object;
        return (Objects.equals(this.videoURLLD, url.videoURLLD) &&
                Objects.equals(this.videoURLSD, url.videoURLSD) &&
                Objects.equals(this.videoURLHD, url.videoURLHD));
    }


    /**
     * Writes one line per present URL in LD, SD, HD order, then trims the trailing newline. For
     * example, only SD "u" with no format set gives "SD(null): u". With no URL at all, the fixed
     * message is returned.
     */
    public String toString() {

        String info = "";

        if (this.hasURLLD()) {
            info += "LD(" + this.videoFormatLD + "): " + this.videoURLLD + "\n";
        }

        if (this.hasURLSD()) {
            info += "SD(" + this.videoFormatSD + "): " + this.videoURLSD + "\n";
        }

        if (this.hasURLHD()) {
            info += "HD(" + this.videoFormatHD + "): " + this.videoURLHD + "\n";
        }

        info = info.trim();

        if (info.isEmpty()) {
            info = "No URL is existed!";
        }

        return info;
    }


    /**
     * Status values set by whoever fills the result; NO_EXCEPTION is the default.
     */
    public enum ParseException {
        NO_EXCEPTION,
        NO_SUPPORT_URL,
        NO_PLAY_URL,
        PARSE_ERROR,
        NET_EXCEPTION,
        TIME_EXCEPTION
    }

}
