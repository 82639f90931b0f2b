/*
 * Writes the Weibo access token, the uid and the token's expiry time into the dk_platform
 * preferences through PreferencesUtil. The expiry is stored as decimal epoch milliseconds, 0 when
 * no lifetime was given.
 */
package com.bridetra.platform.util;

import android.content.Context;

import com.weibo.sdk.android.OAuthToken;

/**
 * 保存微博的授权信息
 */
public class WeiboTokenStore {

	public static void saveToken(Context context, OAuthToken token) {
		PreferencesUtil preferences = PreferencesUtil.get(context);
		preferences.putString("dk_weibo_access_token", token.getToken());
		preferences.putString("dk_weibo_expires_time", String.valueOf(token.getExpiresTime()));
	}

	public static void saveUid(Context context, String uid) {
		PreferencesUtil.get(context).putString("dk_weibo_uid", uid);
	}
}
