package com.elraro.user.api.bonuspoint;

import java.io.Serializable;

/**
 * Points of one client; clientId 0 is the total.
 */
public class BonusPointItem implements Serializable {
	private static final long serialVersionUID = 1L;

	public long clientId = 0;
	public String grade;
}
