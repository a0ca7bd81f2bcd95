// Stand-in for the ad service's client library, which no registry serves: a banner view that
// shows no ad, only its place on the screen.
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

public class AdView extends View implements Ad {

	private final AdSize size;

	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
		this.size = size;
		setBackgroundColor(Color.DKGRAY);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension((int) (size.width * density), (int) (size.height * density));
	}

	/**
	 * This only logs. The real AdView fetches a banner and draws it in this space.
	 */
	public void loadAd(AdRequest request) {
		Log.i("AdView", "banner load requested");
	}

	public void destroy() {
		Log.i("AdView", "banner destroyed");
	}
}
