/*
 * Abstract base for the DTV messages, holding the ModuleMode enum and passing each subclass's type
 * string up to TvUIData.
 */
package com.elraro.tv.framework.ui.uidata.dtv;

import com.elraro.tv.framework.ui.uidata.TvUIData;

/**
 * DTV需要通知UI的抽象消息，不能单独发送
 */
public abstract class DTVChannelUIData extends TvUIData {

    private static final long serialVersionUID = -50269944717009877L;

    public enum ModuleMode
    {
    	QAM16, QAM32, QAM64, QAM128, QAM256
    }
    
	public DTVChannelUIData(String type) {
		super(type);
	}
}
