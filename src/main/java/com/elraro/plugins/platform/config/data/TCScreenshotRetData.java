/*
 * Carries the outcome of a screenshot: the width, height, output path and result event fixed at
 * construction, plus an image format and a byte offset that can still be changed. Each new
 * instance starts as JPEG with offset 0, so code producing another format or offset must call the
 * setters afterwards.
 */
package com.elraro.plugins.platform.config.data;

import com.elraro.plugins.platform.config.defines.TCConfigDefs;

import java.io.Serializable;

public class TCScreenshotRetData implements Serializable {

	private static final long serialVersionUID = 3998009194198938162L;

	private final int width;

	private final int height;

	private final String path;

	private final TCConfigDefs.TCScreenshotEvent event;

	/**
	 * Not final so setImgFormat can replace the JPEG default that the constructor assigns.
	 */
	private TCConfigDefs.TCScreenshotImgFormat format;

	private int offset = 0;

	public TCScreenshotRetData(int p_width, int p_height, String p_path, TCConfigDefs.TCScreenshotEvent p_event) {
		format = TCConfigDefs.TCScreenshotImgFormat.JPEG;
		width = p_width;
		height = p_height;
		path = p_path;
		event = p_event;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public String getPath() {
		return path;
	}

	public TCConfigDefs.TCScreenshotEvent getEvent() {
		return event;
	}

	public TCConfigDefs.TCScreenshotImgFormat getFormat() {
		return format;
	}

	public int getOffset() {
		return offset;
	}

	public void setImgFormat(TCConfigDefs.TCScreenshotImgFormat format) {
		this.format = format;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}
}
