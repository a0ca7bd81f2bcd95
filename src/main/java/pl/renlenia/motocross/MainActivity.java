/*
 * Hosts the libGDX game view under an AdMob banner pinned top-center, and passes itself to
 * MotocrossGame as both the Swarm bridge and the ad bridge. Ad requests from the game are not
 * applied directly; they post a message code to a Handler, which changes the views on the main
 * thread. The interstitial starts loading in onCreate, and its listener sets a flag the handler
 * checks before showing it. Swarm methods forward straight to the static Swarm and
 * SwarmLeaderboard calls.
 */
package pl.renlenia.motocross;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;
import com.swarmconnect.Swarm;
import com.swarmconnect.SwarmLeaderboard;

public class MainActivity extends AndroidApplication implements ISwarmConnect, IReqHandler {
	
	private AdView banner;
	private InterstitialAd interstitial;
	private RelativeLayout layout;
	/**
	 * Set only by the listener when the interstitial arrives and never cleared, so one successful
	 * load allows every later show request.
	 */
	private boolean isInterstitialLoad;
	
	/**
	 * Message codes sent to the handler; they only need to differ from each other.
	 */
	private final int SHOW_ADS = 1;
	private final int HIDE_ADS = 0;
	private final int SHOW_FULLADS = 3;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		layout = new RelativeLayout(this);
		// requestWindowFeature must run before setContentView, which comes at the end of this
		// method; Android rejects it afterwards.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        
        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration(); 
        // initializeForView returns the game's view instead of making it the content view, so it
        // can share a layout with the banner.
        View gameView = initializeForView(new MotocrossGame(this, this), cfg);
        
        // Create the adView
        banner = new AdView(this, AdSize.BANNER, "YOUR_BANNER_AD_UNIT_ID");
        // Initiate a generic request to load it with an ad
        AdRequest adRequest = new AdRequest();
        banner.loadAd(adRequest);
        //full ad
        interstitial = new InterstitialAd(this, "YOUR_INTERSTITIAL_AD_UNIT_ID");
        AdRequest full_adRequest = new AdRequest();
        interstitial.loadAd(full_adRequest);
        // The identity check means only the interstitial sets the flag; the other callbacks are
        // deliberately empty.
        interstitial.setAdListener(new AdListener() {
			
			@Override
			public void onReceiveAd(Ad ad) {
				if(ad == interstitial) {
					isInterstitialLoad = true;
				}
			}
			
			@Override
			public void onPresentScreen(Ad ad) {}
			
			@Override
			public void onLeaveApplication(Ad ad) {}
			
			@Override
			public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {}
			
			@Override
			public void onDismissScreen(Ad ad) {}
		});
        
        // The game view is added first and the banner second, so the banner draws on top of the
        // game.
        layout.addView(gameView);
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layout.addView(banner, adParams);
        
        setContentView(layout);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		showFullAd();
		// Releases the banner after the activity's own teardown.
		destroy();
	}

	@Override
	public void setActive() {
		// Guests must be allowed before activation, so players can use Swarm without an account.
		Swarm.setAllowGuests(true);
		Swarm.setActive(this);
	}

	@Override
	public void setUnactive() {
		Swarm.setInactive(this);
	}

	@Override
	public void Init() {
		// Swarm app id and app key
		Swarm.init(this, 0, "YOUR_SWARM_APP_KEY");
	}

	@Override
	public void sumbmitScore(int Id, float score) {
		SwarmLeaderboard.submitScore(Id, score);
	}

	@Override
	public void showLeaderboards() {
		Swarm.showLeaderboards();
	}

	@Override
	public void showLeaderboard(int Id) {
		SwarmLeaderboard.showLeaderboard(Id);
	}

	@Override
	public boolean isLogIn() {
		return Swarm.isLoggedIn();	
	}

	@Override
	public boolean isOnline() {
		return Swarm.isOnline();
	}

	@Override
	public void logOut() {
		Swarm.logOut();
	}

	@Override
	public void showDashboard() {
		Swarm.showDashboard();				
	}
	
	@Override
	public void showAd() {
		// May be called from the game's render thread; posting to the handler moves the visibility
		// change onto the thread that owns the views.
		handler.sendEmptyMessage(SHOW_ADS);
	}

	@Override
	public void showFullAd() {
		handler.sendEmptyMessage(SHOW_FULLADS);
	}
	
	@Override
	public void hideAd() {
		handler.sendEmptyMessage(HIDE_ADS);
	}
	
	@Override
	public void destroy() {
		// The banner is created in onCreate, so it is null only if destroy runs before that.
		if(banner != null)
			banner.destroy();
	}
	
	/**
	 * The Handler is built while the activity is constructed, so it binds to the main thread's
	 * looper, and every message is handled there.
	 */
	protected Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch(msg.what) {
				case SHOW_ADS:
					banner.setVisibility(View.VISIBLE);
					break;
				case HIDE_ADS:
					// GONE also gives up the banner's layout space, unlike INVISIBLE.
					banner.setVisibility(View.GONE);
					break;
				case SHOW_FULLADS:
					// The interstitial is shown only once it has loaded, and never once the activity
					// is finishing, as it is when onDestroy asks at exit. Otherwise the request is
					// dropped, not queued. Falling through to default has no effect.
					if(isInterstitialLoad && !isFinishing()) {
						interstitial.show();
					}
				default:
					break;
			}
		}
	};
}
