/*
 * Walks the menu screens with real clicks on a headless run and checks three things: where each
 * button leads, which ad and leaderboard calls it makes, and what it stores in GamePreferences.
 * JUnit builds a new instance per test, so every test starts at the main menu with cleared
 * preferences.
 */
package pl.renlenia.motocross.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import pl.renlenia.motocross.tool.GamePreferences;

public class MenuTest {

	private final HeadlessGame run = new HeadlessGame(true).toMainMenu();

	/**
	 * Every button whose style is exactly the named skin style, in tree order, hidden ones
	 * included.
	 */
	private List<Button> rows(String style) {
		Object wanted = run.style(style);
		List<Button> found = new ArrayList<Button>();
		for (Actor actor : run.all(run.stage().getRoot(), new ArrayList<Actor>())) {
			if (actor instanceof Button && ((Button) actor).getStyle() == wanted) {
				found.add((Button) actor);
			}
		}
		return found;
	}

	private static String text(Button button) {
		return ((TextButton) button).getText().toString();
	}

	/**
	 * True when any label on the stage, visible or not, has exactly this text.
	 */
	private boolean shows(String text) {
		for (Actor actor : run.all(run.stage().getRoot(), new ArrayList<Actor>())) {
			if (actor instanceof Label && ((Label) actor).getText().toString().equals(text)) return true;
		}
		return false;
	}

	@Test
	public void mainMenuOpensLevelsAndSettingsWithTheAdRatesAndExits() {
		run.click("Start");
		assertTrue(run.screen() instanceof LevelsScreen);
		// Opening the levels screen makes exactly one showAd call and no other call.
		assertEquals(List.of("showAd"), run.calls);
		run.key(Input.Keys.BACK);
		run.click("Settings");
		assertTrue(run.screen() instanceof OptionsScreen);
		assertEquals(List.of("showAd", "showAd"), run.calls);
		run.key(Input.Keys.BACK);

		run.click("Rate it!");
		// Rate it! opens one store page and records that the game was rated.
		assertEquals(List.of("https://play.google.com/store/apps/details?id=pl.renlenia.motocross"), run.openedUris);
		assertTrue(GamePreferences.getRateState());

		GamePreferences.setSwarmState(true);
		// A fresh MainScreen builds its buttons from the swarm state just switched on; with no
		// login, the button reads Offline and opens the dashboard.
		run.game.setScreen(new MainScreen(run.game));
		run.click("Offline");
		assertTrue(run.calls.contains("showDashboard"));
		run.key(Input.Keys.BACK);
		assertTrue(run.exited);
	}

	@Test
	public void levelsUnlockInTurnShowBestTimesAndStartTheirOwnLevel() {
		// A stored 0 for level 2 and 75.5 s for level 3 make levels 1 to 3 playable; rows with no
		// time show --:--:--, and 75.5 s, which is 1 min 15.5 s, shows as 01:15:50.
		GamePreferences.setPlayerScore("2", 0);
		GamePreferences.setPlayerScore("3", 75.5f);
		GamePreferences.setSwarmState(true);
		run.click("Start");

		assertEquals(20, rows("level_number_btn").size());
		List<Button> playable = rows("active_time_btn");
		assertEquals(List.of("--:--:--", "--:--:--", "01:15:50"), List.of(text(playable.get(0)), text(playable.get(1)), text(playable.get(2))));
		assertEquals(3, playable.size());
		assertEquals(17, rows("unactive_time_btn").size());
		assertEquals(Touchable.disabled, rows("unactive_time_btn").get(0).getTouchable());

		// The help image is on the stage on a first visit and leaves it once a leaderboard is
		// opened, which also turns the stored help state off.
		Image help = HeadlessGame.field(run.screen(), "help");
		assertTrue(help.hasParent());
		assertEquals(20, rows("leaderboard").size());
		run.click("leaderboard");
		assertFalse(help.hasParent());
		// The fourth leaderboard row is pressed and released by hand, because click would pick the
		// first visible match.
		run.press(rows("leaderboard").get(3));
		run.release(rows("leaderboard").get(3));
		assertEquals(List.of("showAd", "showLeaderboard 11611", "showLeaderboard 11641"), run.calls);
		assertFalse(GamePreferences.getHelpState());
		run.press(run.button("back"));
		run.release(run.button("back"));
		assertTrue(run.screen() instanceof MainScreen);

		run.click("Start");
		// With the help state off, a new levels screen never creates the help image.
		assertNull(HeadlessGame.field(run.screen(), "help"));
		run.click("01:15:50");
		assertEquals(3, (int) HeadlessGame.field(run.screen(), "lvl"));
	}

	@Test
	public void settingsFlipTheirPreferencesAndLeaderboardsSwitchSwarm() {
		run.click("Settings");
		boolean sound = GamePreferences.getSoundState(), zoom = GamePreferences.getZoomState();
		for (String toggle : List.of("Sound", "Zoom In/Out", "Online Leaderboards")) {
			run.press(run.button(toggle));
			// Letting go outside the button cancels the click, so none of the three settings
			// changes.
			run.input().touchUp(790, 470, 0, 0); // let go off the button: no click
		}
		run.click("Sound");
		run.click("Zoom In/Out");
		run.click("Online Leaderboards");
		assertEquals(List.of(!sound, !zoom, true), List.of(GamePreferences.getSoundState(), GamePreferences.getZoomState(), GamePreferences.getSwarmState()));
		// Switching online leaderboards on calls setActive and then Init, after the showAd that
		// opening the settings made.
		assertEquals(List.of("showAd", "setActive", "Init"), run.calls);

		run.click("back");
		run.click("Settings");
		// A reopened options screen reads its checked states back from the preferences.
		assertEquals(!sound, run.button("Sound").isChecked());
		assertEquals(!zoom, run.button("Zoom In/Out").isChecked());
		assertTrue(run.button("Online Leaderboards").isChecked());
		run.click("Online Leaderboards");
		run.loggedIn = true;
		run.click("Online Leaderboards");
		run.click("Online Leaderboards");
		// Turning it off calls setUnactive; turning it on again gives setActive and Init; turning
		// it off while logged in gives setUnactive and then logOut.
		assertEquals(List.of("setUnactive", "setActive", "Init", "setUnactive", "logOut"), run.calls.subList(5, 10));

		run.click("Control Options");
		assertTrue(run.screen() instanceof SterringScreen);
		run.key(Input.Keys.BACK);
		run.key(Input.Keys.BACK);
		assertTrue(run.screen() instanceof MainScreen);
	}

	@Test
	public void steeringIsARadioPairStoredForTheNextRace() {
		run.click("Settings");
		run.click("Control Options");
		CheckBox analog = HeadlessGame.field(run.screen(), "analogBox");
		CheckBox digital = HeadlessGame.field(run.screen(), "digitalBox");
		assertTrue(digital.isChecked() && !analog.isChecked());
		assertTrue(shows(" - Accelerate button"));
		Table content = HeadlessGame.field(run.screen(), "contentTable");
		int cells = content.getCells().size;
		run.press(analog);
		run.release(analog);
		run.press(digital);
		run.release(digital);
		// Switching to analog and back leaves the same number of cells, so a switch replaces the
		// help lines instead of adding to them.
		assertEquals(cells, content.getCells().size);

		run.press(analog);
		run.release(analog);
		assertTrue(analog.isChecked() && !digital.isChecked());
		// The checked box stops taking touches, so a click can never leave both boxes unchecked.
		assertEquals(Touchable.disabled, analog.getTouchable());
		assertTrue(shows(" - Tilt phone/tablet"));
		assertFalse(shows(" - Accelerate button"));
		assertEquals("analog", GamePreferences.getPlayerSterring());

		run.game.setScreen(new GameScreen(run.game, 1));
		assertTrue((boolean) HeadlessGame.field(run.screen(), "isAnalog"));
		run.game.setScreen(new SterringScreen(run.game));
		run.click("back");
		assertTrue(run.screen() instanceof OptionsScreen);
	}

	@Test
	public void preferencesAreReadBackByTheNextRun() {
		run.click("Settings");
		run.click("Sound");
		run.click("Control Options");
		run.press(HeadlessGame.field(run.screen(), "analogBox"));
		run.release(HeadlessGame.field(run.screen(), "analogBox"));
		run.game.setScreen(new LevelsScreen(run.game));
		// A touch near the top-left corner of the levels screen, on no button, is expected to turn
		// the help state off as well.
		run.input().touchDown(1, 1, 0, 0);

		HeadlessGame next = new HeadlessGame(false);
		// create on a run whose preferences were not cleared is expected to find the sound,
		// steering and help values that the first run stored.
		next.game.create();
		assertTrue(GamePreferences.getSoundState());
		assertEquals("analog", GamePreferences.getPlayerSterring());
		assertFalse(GamePreferences.getHelpState());
	}
}
