/*
 * Plain record of a sharing user; shareCount is kept as text.
 */
package com.obbetia.webSDK.webservice.sns.domain;

/**
 * A sharing user.
 */
public class SnsUserDomain {
	public String userId;
	public String userName;
	public String shareCount;
}
