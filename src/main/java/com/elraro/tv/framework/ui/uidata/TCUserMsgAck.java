/*
 * A serializable reply to a user message, holding the message id and whether it was opened,
 * ignored or cleared.
 */
package com.elraro.tv.framework.ui.uidata;

import java.io.Serializable;

public class TCUserMsgAck implements Serializable {
	
	private static final long serialVersionUID = -6944424312075470603L;
	
	public String id;
	public MsgActionType action;
	
	public enum MsgActionType {
		OPEN,
		IGNORE,
		CLEAR
	}
	public TCUserMsgAck() {
		
	}
	
	public TCUserMsgAck(String id, MsgActionType action) {
		this.id = id;
		this.action = action;
	}
	
}
