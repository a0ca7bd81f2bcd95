// Stand-in for the ad service's client library, which no registry serves: a full-screen ad that
// reports itself loaded a second later on the main thread, as the service would after its download,
// and only logs when shown.
package com.google.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd implements Ad {

	private AdListener listener;

	public InterstitialAd(Activity activity, String adUnitId) {}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * This always reports the ad as received, never calls onFailedToReceiveAd and downloads
	 * nothing, unlike the real ad.
	 */
	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				if (listener != null) listener.onReceiveAd(InterstitialAd.this);
			}
		}, 1000);
	}

	public void show() {
		Log.i("InterstitialAd", "interstitial shown");
	}
}
