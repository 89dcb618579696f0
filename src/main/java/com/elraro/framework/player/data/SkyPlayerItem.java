/*
 * Describes one playable entry as public fields and round-trips it through Java object
 * serialization. toBytes writes the whole object, and the byte-array constructor reads a full
 * instance back and copies every field by hand into the new one. Unlike the other data classes
 * here, a failed read throws IllegalArgumentException instead of leaving defaults.
 */
package com.elraro.framework.player.data;

import com.elraro.framework.player.utils.SkyPlayerUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SkyPlayerItem implements Serializable {
	/**
	 * Bytes written under a different serialVersionUID fail to read, and the byte constructor
	 * turns that into IllegalArgumentException.
	 */
	private static final long serialVersionUID = 4127053106187143544L;
	public String id = "";
	public String name = "";				//视频名字
	public String url = "";
	/**
	 * Stays IDLE until a caller assigns a type.
	 */
	public SkyPlayerUtils.SkyPlayerType type = SkyPlayerUtils.SkyPlayerType.IDLE;
	//是否需要进行vod解析
	public boolean needParse = true;
	public String childId = "";
	public String position = "";
	public String iconUrl = "";			//图片地址，url
	public String description = "";		//描述信息
	public String duration = "";			//时长信息
	public String playUrl = "";
	public String listName = "";
	public String lrcUrl = "";			//视频播放的歌词URL
	public int movieStart = 0;			//movieStart
	public int movieEnd = 0;				//movieEnd
	public int index = 0;				//当前媒体的序号
	public int total = 0;				//播放集的总数目
	public String source = "";
	public SkyPlayerUtils.SkyResolution resolution = SkyPlayerUtils.SkyResolution.DEFAULT;
	public boolean collect = true;		//是否需要收藏
	/**
	 * Unlike most string fields it has no default, so it stays null unless set.
	 */
	public String htmlUrl;
	public String provider = "";		//视频提供商
	public boolean needMediaPlayer = false;

	//视频类特有的内容
	public String cookie = "";
	public boolean live = false;
	public String urlType = "";
	public String uid = "";
	public String rsPath = "";
	public String hid = "";
	public boolean zongYi = false;

	public String UA = "";

	public boolean needHistory = true;
	public boolean phone = false;

	//是否需要付费
	public boolean needPay = false;

	public SkyPlayerItem() {}
	
	/**
	 * Each field is copied by name. A field added to the class must also be added here, or it
	 * falls back to its declared default after a round trip through toBytes.
	 */
	public SkyPlayerItem(byte[] data) {
		try {
			ByteArrayInputStream bais = new ByteArrayInputStream(data);
			ObjectInputStream ois = new ObjectInputStream(bais);
			SkyPlayerItem item = (SkyPlayerItem) ois.readObject();
			this.id = item.id;
			this.name = item.name;
			this.url = item.url;
			this.type = item.type;
			this.needParse = item.needParse;
			this.childId = item.childId;
			this.position = item.position;
			this.iconUrl = item.iconUrl;
			this.description = item.description;
			this.duration = item.duration;
			this.playUrl = item.playUrl;
			this.listName = item.listName;
			this.lrcUrl = item.lrcUrl;
			this.movieStart = item.movieStart;
			this.movieEnd = item.movieEnd;
			this.index = item.index;
			this.total = item.total;
			this.source = item.source;
			this.resolution = item.resolution;	
			this.collect = item.collect;
			this.htmlUrl = item.htmlUrl;			
			this.provider = item.provider;
			this.needMediaPlayer = item.needMediaPlayer;
			
			this.cookie = item.cookie;
			this.live = item.live;
			this.urlType = item.urlType;
			this.uid = item.uid;
			this.rsPath = item.rsPath;
			this.hid = item.hid;
			this.zongYi = item.zongYi;
			this.UA = item.UA;
			
			this.needHistory = item.needHistory;
			this.phone = item.phone;
			this.needPay = item.needPay;
		} catch (Exception e) {
			e.printStackTrace();
			// The caught exception is kept as the cause, so callers can see why reading failed.
			throw new IllegalArgumentException("Cannot read SkyPlayerItem from data", e);
		}
	}
	
	/**
	 * Returns null instead of throwing if writing fails.
	 */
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
