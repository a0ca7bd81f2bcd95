/*
 * Static wrapper over one libGDX Preferences file that stores settings, per-level scores and an ad
 * counter. init must run before any getter or setter, since they all use the field it sets. Every
 * setter flushes at once, so each change is written to storage before the call returns. Getters
 * supply a default when a key has never been written.
 */
package pl.renlenia.motocross.tool;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class GamePreferences {
	
	// Preferences file name
	private static final String PREF_NAME = "moto_pref";
	
	// Preferences stored key
	private static final String PREF_SOUND = "sound_enabled";
	private static final String PLAYER_STERRING = "p_sterring";
	private static final String PREF_SWARM = "p_swarm";
	private static final String PREF_ZOOM = "p_zoom";
	private static final String PREF_RATE = "p_rate";
	private static final String PREF_AD = "p_ad";
	private static final String PREF_HELP = "p_help";
	
	
	/**
	 * Null until init is called.
	 */
	private static Preferences preferences;

	
	public static void init() {
		preferences = Gdx.app.getPreferences(PREF_NAME);
	}
	
	public static void setSoundState(boolean state) {
		preferences.putBoolean(PREF_SOUND, state);
		preferences.flush();
	}
	
	public static boolean getSoundState() {
		return preferences.getBoolean(PREF_SOUND, false);
	}
	
	public static void setPlayerSterring(String sterring) {
		preferences.putString(PLAYER_STERRING, sterring);
		preferences.flush();
	}
	
	public static String getPlayerSterring() {
		// Default steering is Resources.GameAttr.DIGITAL.
		return preferences.getString(PLAYER_STERRING, Resources.GameAttr.DIGITAL); 
	}
	
	public static void setPlayerScore(String lvlNum, float gameScore) {
		// The level string is used directly as the key, so level scores sit in the same file as
		// the fixed keys above.
		preferences.putFloat(lvlNum, gameScore);
		preferences.flush();
	}
	
	public static float getPlayerScore(String lvlNum) {
		// -1 stands for a level that has no stored score yet.
		return preferences.getFloat(lvlNum, -1f);
	}
	
	public static void setSwarmState(boolean state) {
		preferences.putBoolean(PREF_SWARM, state);
		preferences.flush();
	}
	
	public static boolean getSwarmState() {
		return preferences.getBoolean(PREF_SWARM, false);
	}
	
	public static void setZoomState(boolean state) {
		preferences.putBoolean(PREF_ZOOM, state);
		preferences.flush();
	}
	
	public static boolean getZoomState() {
		// Zoom and help default to on; sound, swarm and rate default to off.
		return preferences.getBoolean(PREF_ZOOM, true);
	}
	
	public static void setRateState(boolean state) {
		preferences.putBoolean(PREF_RATE, state);
		preferences.flush();
	}
	
	public static boolean getRateState() {
		return preferences.getBoolean(PREF_RATE, false);
	}
	
	public static void setAdCount(int adCount) {
		preferences.putInteger(PREF_AD, adCount);
		preferences.flush();
	}
	
	public static int getAdCount() {
		// The ad counter starts at 0 when nothing is stored.
		return preferences.getInteger(PREF_AD, 0);
	}
	
	public static void setHelpState(boolean state) {
		preferences.putBoolean(PREF_HELP, state);
		preferences.flush();
	}
	
	public static boolean getHelpState() {
		return preferences.getBoolean(PREF_HELP, true);
	}
}
