/*
 * Describes one item for the picture player: identifiers, URLs, display text, list position and
 * source, with every public field starting as an empty string, zero, true or IDLE so a fresh item
 * holds no nulls. It round-trips through a byte array using Java object serialization: toBytes
 * writes the whole object, and the byte-array constructor reads one back and copies each field
 * into the new instance.
 */
package com.elraro.plugins.platform.player.picture;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class TCPicturePlayerItem implements Serializable
{
    /**
     * Fixed so bytes written by toBytes stay readable after compatible changes to this class.
     */
    private static final long serialVersionUID = 4127053106187143544L;
    public String id = "";
    public String name = "";
    public String url = "";
    public TCPicturePlayerType type = TCPicturePlayerType.IDLE;
    public boolean parsed = true;
    public String childId = "";
    public String position = "";
    public String iconUrl = "";
    public String description = "";
    public String duration = "";
    public String playUrl = "";
    public String listName = "";
	public String lrcUrl = "";
	public String movieStart = "";
	public String movieEnd = "";
	public int index = 0;
	public int total = 0;	
	public String source = "";
    
    public TCPicturePlayerItem() {
    }
   
    /**
     * Reads a serialized TCPicturePlayerItem from bs, such as toBytes produces. Any failure,
     * including null input, a corrupt stream or a different serialized class (ClassCastException
     * on the cast), is printed and rethrown as IllegalArgumentException. A field added to the
     * class must also be copied below, or items built here keep its default.
     */
    public TCPicturePlayerItem(byte[] bs) {
    	try{
            ByteArrayInputStream bais = new ByteArrayInputStream(bs);
            ObjectInputStream ois = new ObjectInputStream(bais);
            TCPicturePlayerItem tmp = (TCPicturePlayerItem) ois.readObject();
            
            id = tmp.id;
            name = tmp.name;
            url = tmp.url;
            type = tmp.type;
            parsed= tmp.parsed;
            childId = tmp.childId;
            position = tmp.position;
            iconUrl = tmp.iconUrl;
            description = tmp.description;
            duration = tmp.duration;
            playUrl = tmp.playUrl;
            listName = tmp.listName;
            lrcUrl = tmp.lrcUrl;
            movieStart = tmp.movieStart;
            movieEnd = tmp.movieEnd;
            index = tmp.index;
            total = tmp.total;
            source = tmp.source;
    	} catch (Exception e) {
            e.printStackTrace();
            throw new IllegalArgumentException(e);
        }
   }
    
    /**
     * Returns the serialized bytes, or null if writing fails, because the exception is only
     * printed; a null result passed to the byte-array constructor makes it throw
     * IllegalArgumentException.
     */
    public byte[] toBytes() {
    	byte[] bytes = null;
    	try{
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(baos);
        oos.writeObject(this);
        bytes = baos.toByteArray();
    	 } catch (Exception e) {
             e.printStackTrace();
         }
    	 return bytes;
    }
}
