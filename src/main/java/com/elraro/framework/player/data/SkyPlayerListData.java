/*
 * Bundles the option lists for audio, source, resolution, subtitle, display and play mode, each
 * with its current choice. It round-trips them through Java object serialization: toBytes writes
 * the object, and the byte constructor reads one back and copies its fields.
 */
package com.elraro.framework.player.data;

import com.elraro.framework.player.kernel.parameter.SkyPlayerAudioData;
import com.elraro.framework.player.kernel.parameter.SkyPlayerParameter;
import com.elraro.framework.player.kernel.parameter.SkyPlayerSubtitleData;
import com.elraro.framework.player.utils.SkyPlayerUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

public class SkyPlayerListData implements Serializable {
	private static final long serialVersionUID = -5490028547855364888L;
	
	/**
	 * The lists start as null. For toBytes to succeed, each list assigned here and every element
	 * in it must be serializable at runtime; otherwise the write fails and toBytes returns null.
	 */
	public List<SkyPlayerAudioData> listAudio;
	public int currentAudio = 0;
	public List<SkyPlayerSource> listSource;
	public int currentSource = 0;
	public List<SkyPlayerResolution> listResolution; 
	public int currentResolution = 0; 
	public List<SkyPlayerSubtitleData> listSubtitle;
	/**
	 * Starts at -1, while the other index fields start at 0.
	 */
	public int currentSubtitle = -1; 
	public List<String> listDisplay;
	public SkyPlayerParameter.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE currentDisplay = SkyPlayerParameter.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE.SKY_CFG_TV_DISPLAY_MODE_AUTO;
	public List<String> listPlayMode;
	public SkyPlayerUtils.SkyPlayMode currentPlayMode = SkyPlayerUtils.SkyPlayMode.MODE_SEQUENCE;

	public SkyPlayerListData() {}
	
	/**
	 * List references are taken from the freshly read object, which is then dropped, so nothing
	 * else holds them. A failed read is only printed and leaves the defaults, including null
	 * lists.
	 */
	public SkyPlayerListData(byte[] data) {
		try {
			ByteArrayInputStream bais = new ByteArrayInputStream(data);
			ObjectInputStream ois = new ObjectInputStream(bais);
			SkyPlayerListData listData = (SkyPlayerListData) ois.readObject();
			this.listAudio = listData.listAudio;
			this.currentAudio = listData.currentAudio;
			this.listSource = listData.listSource;
			this.currentSource = listData.currentSource;
			this.listResolution = listData.listResolution;
			this.currentResolution = listData.currentResolution;
			this.listSubtitle = listData.listSubtitle;
			this.currentSubtitle = listData.currentSubtitle;
			this.listDisplay = listData.listDisplay;
			this.currentDisplay = listData.currentDisplay;
			this.listPlayMode = listData.listPlayMode;
			this.currentPlayMode = listData.currentPlayMode;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public byte[] toBytes() {
		byte[] data = null;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			oos.writeObject(this);
			data = baos.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}
}
