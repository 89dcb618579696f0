/*
 * Wraps a TvUIData and a type string so they can travel as bytes. getBytes serializes the wrapper,
 * and the byte[] constructor reads one back and copies the type and UI data. Unlike TCUIAckData,
 * both directions report failure with unchecked exceptions instead of returning defaults.
 */
package com.elraro.tv.framework.ui.uidata;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class TCUIData implements Serializable {

    private static final long serialVersionUID = 8563220359604673099L; 
    
    String mType = null;
    TvUIData mUIData = null;
    
    public TCUIData() {
        
    }
    
    /**
     * A null array throws NullPointerException before the try block is reached. If the stream
     * holds some other class, nothing is thrown and both fields stay null. Any read failure
     * becomes an IllegalArgumentException, and the finally block closes both streams either way.
     */
    public TCUIData(byte []byteData) {
        ByteArrayInputStream byteIns = new ByteArrayInputStream(byteData);  
        ObjectInputStream obios = null; 
        try {
             obios = new ObjectInputStream(byteIns);  
             Object obj = obios.readObject();
             if(obj instanceof TCUIData) {
            	 TCUIData ipcUIData = (TCUIData) obj;
            	 this.mUIData = ipcUIData.getUIData();
            	 this.mType = ipcUIData.getType();
             }
             
        } catch (Exception e) {
            throw new IllegalArgumentException("Unable to read UI data from bytes", e);
        } finally {
            try {
                byteIns.close();
                if(obios != null) {
                    obios.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public String getType() {
        return mType;
    }

    public void setType(String mType) {
        this.mType = mType;
    }

    public TvUIData getUIData() {
        return mUIData;
    }

    public void setUIData(TvUIData mUIData) {
        this.mUIData = mUIData;
    }
    
    /**
     * The contained TvUIData subclass and everything it references are written too. A
     * non-serializable value anywhere in them makes this throw IllegalStateException.
     */
    public byte[] getBytes() {
        byte []bytes = null;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();  
            ObjectOutputStream oos = new ObjectOutputStream(bos);  
            oos.writeObject(this);  
            bytes = bos.toByteArray();
            bos.close();
            oos.close();
        } catch (Exception e) {
            throw new IllegalStateException("Unable to serialize UI data", e);
        }
        return bytes;
    }
}
