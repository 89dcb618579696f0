package com.elraro.media.base;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;

public class SkyMediaItem implements Serializable {
	
	private static final long serialVersionUID = -1385792082625L;
	
	public enum SkyMediaType{
		MOVIE,
		MUSIC,
		IMAGE,
		APP,
		LIVE,
		APK,
		ZIP,
		NULL
	}
    /*
     * media type
     */
	public SkyMediaType type = SkyMediaType.NULL;
	
	/*
	 * this media id
	 */
	public String id = "";
	
	/*
	 * url link OR local path
	 */
	public String url = "";
	
	/*
	 * user guess for display, may not equals the key: DISPLAY_NAME in MediaStore
	 */
	public String name = "";
	
	/*
	 * more information related to multi-type, put into it
	 */
	public HashMap<String, String> extra = new HashMap<String, String>();
	
	public SkyMediaItem(){}
	
	/**
	 * Constructor
	 * @param message byte[]
	 */
	public SkyMediaItem(byte[] message){
		try {
			ByteArrayInputStream bais=new ByteArrayInputStream(message);
			ObjectInputStream ois=new ObjectInputStream(bais);
			SkyMediaItem node=(SkyMediaItem)ois.readObject();
			this.type = node.type;
			this.name = node.name;
			this.id = node.id;
			this.url = node.url;
			this.extra = node.extra;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * this key value means that the media:: OR List<Media> item must be parsed 
	 * @param isParsed
	 */
	public void setNeedParse(boolean isParsed){
		if(isParsed){
			this.extra.put("needParse", "true");
		}else{
			this.extra.put("needParse", "false");
		}
	}
	
	/**
	 * Obtain SkyMediaItem object bytes
	 * @return byte[]
	 */
	public byte[] getBytes() {
		byte[] node=null;
		try {
			ByteArrayOutputStream baos=new ByteArrayOutputStream();
			ObjectOutputStream oos=new ObjectOutputStream(baos);
			oos.writeObject(this);
			node=baos.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return node;
	}
	
}
