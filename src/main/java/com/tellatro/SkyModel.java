package com.tellatro;

/**
 * One encyclopaedia tile: its name and the id of its icon drawable (0 when no drawable was found
 * by name).
 */
public class SkyModel {
	private String name;
	private int imageId;

	public SkyModel(String name, int imageId) {
		this.name = name;
		this.imageId = imageId;
	}

	public String getName() {
		return name;
	}

	public int getImageId() {
		return imageId;
	}
}
