/*
 * Runs MainActivity under Robolectric and checks, in one pass, four things: that it hosts the
 * libGDX view with a banner laid over it; that ad requests are posted to the main looper and an
 * interstitial is shown only once it has loaded; that each leaderboard call logs what it does; and
 * that quitting finishes the activity without showing another ad.
 */
package pl.renlenia.motocross;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.google.ads.AdView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Messages logged under the tag, in the order they were logged, taken from ShadowLog.
	 */
	private static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) messages.add(item.msg);
		return messages;
	}

	@Test
	public void startsTheGameUnderTheBannerAndServesAdsAndSwarm() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
		MainActivity activity = controller.get();
		// Creating the activity initialises libGDX, which makes the activity itself Gdx.app.
		assertSame(activity, Gdx.app);

		RelativeLayout layout = (RelativeLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		// The GL view is child 0 and the banner is child 1, so the banner is laid out over the
		// game, centred at the top.
		assertTrue(layout.getChildAt(0) instanceof GLSurfaceView);
		AdView banner = (AdView) layout.getChildAt(1);
		int[] rules = ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules();
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_TOP]);
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_HORIZONTAL]);

		// the interstitial has not reported itself loaded yet: the request is dropped
		activity.showFullAd();
		activity.hideAd();
		// hideAd only posts its change, so the banner stays visible until the main looper runs.
		assertEquals(View.VISIBLE, banner.getVisibility());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, banner.getVisibility());
		assertTrue(logs("InterstitialAd").isEmpty());
		// A second of looper time passes before the next ad calls; after it, the test expects
		// showFullAd to show the interstitial and log exactly once.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		activity.showAd();
		activity.showFullAd();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertEquals(1, logs("InterstitialAd").size());

		// Calling setActive and then Init is expected to leave the player logged in but not
		// online.
		activity.setActive();
		activity.Init();
		assertTrue(activity.isLogIn());
		assertFalse(activity.isOnline());
		activity.showLeaderboard(11611);
		activity.sumbmitScore(11631, 12.5f);
		activity.showDashboard();
		activity.logOut();
		assertFalse(activity.isLogIn());
		// Each leaderboard call logs one line under its tag, with the id or score in the text, for
		// example submit 12.5 to leaderboard 11631.
		assertTrue(logs("Swarm").containsAll(List.of("leaderboard 11611", "submit 12.5 to leaderboard 11631", "dashboard")));

		// the game's exit finishes the activity, and the ad onDestroy asks for is not shown on it
		Gdx.app.exit();
		shadowOf(Looper.getMainLooper()).idle();
		// Destroying runs onDestroy after the finish that exit caused; idling the looper then runs
		// whatever onDestroy posted.
		controller.destroy();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, logs("InterstitialAd").size());
		assertTrue(logs("AdView").contains("banner destroyed"));
	}
}
