package com.elraro.user.data;

/**
 * Commands of the user service; the name is sent after "cmd=".
 */
public class UserCmdDefine {
	public enum UserCmd {
		USER_GET_SESSION
	}

	public enum BonusPointCmd {
		BONUS_HAS_SIGNED,
		BONUS_SIGN_IN_DAYS,
		BONUS_SIGN_IN,
		BONUS_POINT_ADD,
		BONUS_POINT_GET
	}
}
