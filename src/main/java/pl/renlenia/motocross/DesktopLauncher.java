/*
 * Opens the game in an 800 by 480 desktop window titled Motocross, and gives MotocrossGame
 * DesktopSwarm and DesktopAdmob for its leaderboard and ad calls.
 */
package pl.renlenia.motocross;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * The desktop start: one window, with the desktop stand-ins for Swarm and the ads.
 */
public class DesktopLauncher {

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration cfg = new Lwjgl3ApplicationConfiguration();
		cfg.setTitle("Motocross");
		cfg.setWindowedMode(800, 480);
		new Lwjgl3Application(new MotocrossGame(new DesktopSwarm(), new DesktopAdmob()), cfg);
	}
}
