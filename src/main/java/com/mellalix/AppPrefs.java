package com.mellalix;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The app's stored settings, all in one SharedPreferences file, and the ad unit ids.
 */
class AppPrefs {

	// Placeholders: the ad stand-ins in stubs/ load nothing whatever the id.
	static final String facebookInterstitialId = "FACEBOOK_INTERSTITIAL_ID";
	static final String facebookBannerId = "FACEBOOK_BANNER_ID";
	static final String adMobInterstitialId = "ADMOB_INTERSTITIAL_ID";
	static final String adMobAppId = "ADMOB_APP_ID";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("CallerId", Context.MODE_PRIVATE);
	}

	static String getString(Context context, String key, String defValue) {
		return prefs(context).getString(key, defValue);
	}

	static void setString(Context context, String key, String value) {
		prefs(context).edit().putString(key, value).apply();
	}

	static int getInt(Context context, String key, int defValue) {
		return prefs(context).getInt(key, defValue);
	}

	static void setInt(Context context, String key, int value) {
		prefs(context).edit().putInt(key, value).apply();
	}

	/**
	 * Ads load only online, so they are asked for only while a network is connected.
	 */
	static boolean shouldShowAd(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		return network != null && network.isConnected();
	}
}
