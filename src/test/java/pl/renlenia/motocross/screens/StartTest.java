package pl.renlenia.motocross.screens;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {

	@Test
	public void splashLoadsTheAssetsAndFadesIntoTheMainMenu() {
		HeadlessGame run = new HeadlessGame(true);
		run.game.create();
		assertTrue(run.screen() instanceof SplashScreen);
		run.splash();
		assertTrue(run.screen() instanceof MainScreen);
		run.button("Start");
	}
}
