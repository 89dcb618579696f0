/*
 * Serializable record of a user's level number (0 until set) and its name.
 */
package com.elraro.user.api.bonuspoint;

import java.io.Serializable;

/**
 * The user's level.
 */
public class BonusPointLevelEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	public int level = 0;
	public String name;
}
