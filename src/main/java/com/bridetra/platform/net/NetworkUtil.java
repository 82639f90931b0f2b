/*
 * Asks ConnectivityManager, through the context stored in DkPlatform, whether the active network
 * is connected, so that context must be set first. No active network gives false.
 */
package com.bridetra.platform.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bridetra.platform.DkPlatform;

public class NetworkUtil {

	// 当前活动网络是否已连接
	public static boolean isNetworkAvailable() {
		ConnectivityManager manager = (ConnectivityManager) DkPlatform.getInstance()
				.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
