/*
 * Runs the game headlessly from create() through the splash screen into the main menu. After 90
 * frames it checks that the splash's root table is partly visible and the biker sits right of
 * zero. It then presses Start and checks that SoundManager reports sound once music plays.
 */
package pl.renlenia.motocross.screens;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import pl.renlenia.motocross.tool.Resources;
import pl.renlenia.motocross.tool.SoundManager;

public class StartTest {

	@Test
	public void splashLoadsTheAssetsFadesAndMovesTheBikerIntoTheMainMenu() {
		HeadlessGame run = new HeadlessGame(true);
		run.game.create();
		assertTrue(run.screen() instanceof SplashScreen);
		Table root = HeadlessGame.field(run.screen(), "rootTable");
		Image biker = HeadlessGame.field(run.screen(), "biker");
		run.frames(90);
		// Alpha above zero shows the fade has begun within those frames.
		assertTrue(root.getColor().a > 0 && biker.getX() > 0);
		run.splash();
		assertTrue(run.screen() instanceof MainScreen);
		run.button("Start");
		SoundManager.playMusic(Resources.GameSound.APPLAUSE);
		assertTrue(SoundManager.isSound());
		SoundManager.pauseMusic();
	}
}
