/*
 * Holds a user's profile as public string fields, plus the whole response text in jsonString; the
 * ITEM_ constants give the key names that correspond to the profile fields.
 */
package com.renvozo.libmtsns.Weixin.model;

import com.renvozo.libmtsns.framwork.model.AbstractUserInfo;

public class WeixinUserInfo extends AbstractUserInfo {

	public String nickName;
	public String city;
	public String sex;
	public String province;
	public String headimgurl;
	public String country;
	public String jsonString;

	public static final String ITEM_NICKNAME = "nickname";
	public static final String ITEM_CITY = "city";
	public static final String ITEM_SEX = "sex";
	public static final String ITEM_PROVINCE = "province";
	public static final String ITEM_HEADIMG_URL = "headimgurl";
	public static final String ITEM_COUNTRY = "country";
}
