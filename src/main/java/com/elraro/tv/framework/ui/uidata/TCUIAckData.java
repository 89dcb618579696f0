/*
 * Carries the reply to a UI selection: the chosen entry's index, id and title, a back id, a range,
 * a command string with its SkyData payload, and a default key. It round-trips through Java
 * serialization. getBytes writes the whole object to a byte array, and the byte[] constructor
 * reads one back and copies its fields into the new instance. Equality and the hash code depend
 * only on cmdParams.
 */
package com.elraro.tv.framework.ui.uidata;

import com.obbetia.framework.skysdk.logger.SkyLogger;
import com.obbetia.framework.skysdk.util.SkyData;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class TCUIAckData implements Serializable {

    private static final long serialVersionUID = 4594170803822407723L; 

    /** 被选中条目的Index*/
    private int selectIndex = 0;
    
    /** 被选中条目的Id*/
    private String selectId = null;

    /** 被选中条目的标题*/
    private String selectTitle = null;

    private String menuBackId = null;

    /** 选中事件的处理参数*/
    private String cmdParams = null;
    
    /** 选中范围*/
    private int selectRange = 0;
    
    /** 选中事件的处理命令*/
    private SkyData cmdData = null;
    
	/** 默认选中的key */
	private String defaultSelectKey = null;
    
    public TCUIAckData() {
    
    }
    
    /**
     * Failure of any kind is caught and printed, including null or corrupt bytes or a stream
     * holding another class. In that case this object keeps its defaults: index 0, range 0, and
     * null strings and data.
     */
    public TCUIAckData(byte []byteData) {
        try {
            ByteArrayInputStream byteIns = new ByteArrayInputStream(byteData);  
            ObjectInputStream obios = new ObjectInputStream(byteIns);  
            TCUIAckData u = (TCUIAckData) obios.readObject();
            TCUIAckData(u);
            byteIns.close();
            obios.close();
        } catch (Exception e) {
            e.printStackTrace();
        }           
    }
    
    /**
     * Despite sharing the class name, this is a private method, not a constructor. It copies all
     * eight fields from obj through the setters and does nothing when obj is null.
     */
    private void TCUIAckData(TCUIAckData obj) {
        if(obj != null) {
            this.setCmdParams(obj.getCmdParams());
            this.setMenuBackId(obj.getMenuBackId());
            this.setSelectId(obj.getSelectId());
            this.setSelectIndex(obj.getSelectIndex());
            this.setSelectTitle(obj.getSelectTitle());
            this.setSelectRange(obj.getRange());
            this.setCmdData(obj.getCmdData());
            this.setDefaultSelectKey(obj.getDefaultSelectKey());
        }
    }
    
    /**
     * Writing this object also writes the SkyData in cmdData. If that value can't be serialized,
     * writeObject throws, the stack trace is printed and null is returned instead of bytes.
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
            e.printStackTrace();
        }
        return bytes;
    }
    
    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    public String getSelectId() {
        return selectId;
    }

    public void setSelectId(String selectId) {
        this.selectId = selectId;
    }

    public String getSelectTitle() {
        return selectTitle;
    }

    public void setSelectTitle(String selectTitle) {
        this.selectTitle = selectTitle;
    }
    
    public String getMenuBackId() {
        return menuBackId;
    }

    public void setMenuBackId(String menuBackId) {
        this.menuBackId = menuBackId;
    }
    
    public String getCmdParams() {
        return cmdParams;
    }

    public void setCmdParams(String cmdParams) {
        this.cmdParams = cmdParams;
    }

    public int getRange() {
        return selectRange;
    }
    
    public void setSelectRange(int range) {
        this.selectRange = range;
    }

    public void setCmdData(SkyData data) {
        this.cmdData = data;
    }
    
    public SkyData getCmdData() {
        return this.cmdData;
    }
    /**
     * 取得默认的selectkey
     */
    public String getDefaultSelectKey()
    {
    	return defaultSelectKey;
    }
    /**
     * 设置默认的selectkey
     */
    public void setDefaultSelectKey(String value)
    {
    	this.defaultSelectKey = value;
    }
    
    
    /**
     * Two acks are equal when their cmdParams strings are equal, and all other fields are ignored.
     * If o is null or not a TCUIAckData, or o's cmdParams is null, the exception is printed and
     * the result falls back to Object.equals identity. If only this.cmdParams is null, the result
     * is simply false.
     */
    @Override
    public boolean equals(Object o) {
        boolean ret = false;
      
        try {
            TCUIAckData ui = (TCUIAckData)o;
            SkyLogger.d("sysuilogic", "this.cmdParams="+this.cmdParams);
            SkyLogger.d("sysuilogic", "that.cmdParams="+ui.getCmdParams());
            
            ret = ui.getCmdParams().equals(this.cmdParams);
        } catch (Exception e) {
            e.printStackTrace();
            ret = super.equals(o);
        }
        
        return ret;
    }

    /**
     * Hashes only cmdParams, which keeps it consistent with equals, and returns 0 when cmdParams
     * is null.
     */
    @Override
    public int hashCode() {
        return cmdParams != null ? cmdParams.hashCode() : 0;
    }

}
