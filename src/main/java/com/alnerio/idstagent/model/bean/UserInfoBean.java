/*
 * Holds a user's profile and session data: uid, names, phone, status, introduction, checking-in
 * value, role, avatar URL, access token with its expiry, two further ids and an info status. Each
 * field has a JSON_TAG_ constant naming the key it is read from. Most fields are Strings, while
 * tokenExpiry is a long and infoStatus an int. The class implements Serializable, so a whole
 * instance can be written out or placed in an Android Bundle or Intent extra.
 */
package com.alnerio.idstagent.model.bean;

import java.io.Serializable;

public class UserInfoBean implements Serializable {
	/**
	 * Unlike the JSON_TAG_ constants below, this constant names no field of the class.
	 */
	public static final String USER_INFO_BEAN_TAG     = "user";

	public static final String JSON_TAG_AVATAR        = "avatar";
	public static final String JSON_TAG_UID           = "uid";
	public static final String JSON_TAG_INTRODUCTION  = "introduction";
	public static final String JSON_TAG_CHECKING_IN   = "checking_in";
	public static final String JSON_TAG_ACCESS_TOKEN  = "access_token";
	public static final String JSON_TAG_TOKEN_EXPIRY  = "token_expiry";
	public static final String JSON_TAG_INFO_STATUS   = "info_status";
	public static final String JSON_TAG_ROLE          = "role";
	public static final String JSON_TAG_STATUS        = "status";
	public static final String JSON_TAG_HX_ID         = "hx_id";
	public static final String JSON_TAG_PARSE_ID      = "parse_id";
	public static final String JSON_TAG_PHONE         = "phone";
	public static final String JSON_TAG_NICK_NAME     = "nickname";
	public static final String JSON_TAG_TRUE_NAME     = "truename";

	private String             uid;
	private String             nickName;
	private String             trueName;
	private String             phone;
	private String             status;
	private String             introduction;
	/**
	 * Read from the key checking_in; in the same way nickName comes from nickname, trueName from
	 * truename and avatarUrl from avatar.
	 */
	private String             checkingIn;
	private String             role;
	private String             avatarUrl;
	private String             accessToken;
	/**
	 * This is a long, so it holds values beyond the int range, and the class never compares it
	 * with the clock.
	 */
	private long               tokenExpiry;
	private String             hxId;
	private String             parseId;
	/**
	 * This is an int, so it reads 0 when the bean is built through the no-argument constructor and
	 * never set.
	 */
	private int                infoStatus;

	/**
	 * Leaves every String field null and tokenExpiry and infoStatus at 0 until the setters run.
	 */
	public UserInfoBean() {
	}

	/**
	 * Takes fourteen arguments, twelve of them Strings, in field order rather than in the order of
	 * the JSON_TAG_ constants. For example, uid comes first here, though the avatar key is listed
	 * first above.
	 */
	public UserInfoBean(String uid, String nickName, String trueName, String phone,
			String status, String introduction, String checkingIn, String role,
			String avatarUrl, String accessToken, long tokenExpiry, String hxId, String parseId, int infoStatus) {
		this.uid = uid;
		this.nickName = nickName;
		this.trueName = trueName;
		this.phone = phone;
		this.status = status;
		this.introduction = introduction;
		this.checkingIn = checkingIn;
		this.role = role;
		this.avatarUrl = avatarUrl;
		this.accessToken = accessToken;
		this.tokenExpiry = tokenExpiry;
		this.hxId = hxId;
		this.parseId = parseId;
		this.infoStatus = infoStatus;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getHxId() {
		return hxId;
	}

	public void setHxId(String hxId) {
		this.hxId = hxId;
	}

	public String getParseId() {
		return parseId;
	}

	public void setParseId(String parseId) {
		this.parseId = parseId;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getTrueName() {
		return trueName;
	}

	public void setTrueName(String trueName) {
		this.trueName = trueName;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public String getCheckingIn() {
		return checkingIn;
	}

	public void setCheckingIn(String checkingIn) {
		this.checkingIn = checkingIn;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public long getTokenExpiry() {
		return tokenExpiry;
	}

	public void setTokenExpiry(long tokenExpiry) {
		this.tokenExpiry = tokenExpiry;
	}

	public int getInfoStatus() {
		return infoStatus;
	}

	public void setInfoStatus(int infoStatus) {
		this.infoStatus = infoStatus;
	}

}
