/*
 * Reports whether the device has a usable network. Below Android M it checks that the active
 * NetworkInfo is connected, and from M on it checks that the active network has internet
 * capability.
 */
package com.t101.android3.recon.helpers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

public class ConnectivityHelper {

	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing ConnectivityManager counts as offline.
		if (connectivity == null) { return false; }
		NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
		//noinspection SimplifiableIfStatement
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			return activeNetwork != null && activeNetwork.isConnected();
		} else {
			if (connectivity.getActiveNetwork() == null) {
				return false;
			} else {
				NetworkCapabilities networkCapabilities = connectivity.getNetworkCapabilities(connectivity.getActiveNetwork());
				return networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
			}
		}
	}

}
