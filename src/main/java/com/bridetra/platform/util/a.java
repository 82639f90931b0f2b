package com.bridetra.platform.util;

import android.content.Context;

import com.weibo.sdk.android.OAuthToken;

/**
 * 保存微博的授权信息
 */
public class a {

	public static void a(Context context, OAuthToken token) {
		o preferences = o.a(context);
		preferences.a("dk_weibo_access_token", token.getToken());
		preferences.a("dk_weibo_expires_time", String.valueOf(token.getExpiresTime()));
	}

	public static void a(Context context, String uid) {
		o.a(context).a("dk_weibo_uid", uid);
	}
}
