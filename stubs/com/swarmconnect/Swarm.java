// Stand-in for the Swarm leaderboard and sign-in service, which no registry serves and whose
// server is gone: it keeps the login state here, is never online and logs what was asked.
package com.swarmconnect;

import android.app.Activity;
import android.util.Log;

public class Swarm {

	static final String TAG = "Swarm";

	private static boolean allowGuests;
	private static boolean loggedIn;

	public static void setAllowGuests(boolean allow) {
		allowGuests = allow;
	}

	public static void setActive(Activity activity) {
		Log.i(TAG, "active");
	}

	public static void setInactive(Activity activity) {
		Log.i(TAG, "inactive");
	}

	/**
	 * With guests allowed the player is signed in as a guest at once.
	 */
	public static void init(Activity activity, int appId, String appKey) {
		// The app id and key are never checked, so every pair gives the same result. The real
		// service signs in against its server.
		loggedIn = allowGuests;
		Log.i(TAG, "init app " + appId);
	}

	public static boolean isLoggedIn() {
		return loggedIn;
	}

	public static boolean isOnline() {
		return false;
	}

	public static void logOut() {
		loggedIn = false;
	}

	public static void showDashboard() {
		Log.i(TAG, "dashboard");
	}

	public static void showLeaderboards() {
		Log.i(TAG, "leaderboards");
	}
}
