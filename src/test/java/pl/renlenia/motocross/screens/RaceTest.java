/*
 * Plays real levels headless through the HUD's buttons and checks the driving, camera, clock,
 * scoring, crash and pause rules. Each test starts from a fresh run at the main menu. The helpers
 * read private fields of the current GameScreen and its HUD by name, so renaming any of those
 * fields breaks these tests.
 */
package pl.renlenia.motocross.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Window;

import pl.renlenia.motocross.graphic.Hud;
import pl.renlenia.motocross.physic.BoxWorld;
import pl.renlenia.motocross.tool.GamePreferences;
import pl.renlenia.motocross.tool.LevelCreator;
import pl.renlenia.motocross.tool.Timer;

public class RaceTest {

	private final HeadlessGame run = new HeadlessGame(true).toMainMenu();

	/**
	 * Starts the level on a new GameScreen and runs two frames before the test looks at it.
	 */
	private GameScreen race(int lvl) {
		run.game.setScreen(new GameScreen(run.game, lvl));
		run.frames(2);
		return (GameScreen) run.screen();
	}

	private <T> T of(String field) {
		return HeadlessGame.field(run.screen(), field);
	}

	/**
	 * The fifth body of the level's vehicle; these tests read its angle, position and speed as the
	 * bike's.
	 */
	private Body bike() {
		return ((LevelCreator) of("level")).getVehicle().getBodies().get(4);
	}

	/**
	 * Angular velocity of the vehicle's first body, expected near 0 after braking.
	 */
	private float rearWheelSpin() {
		return ((LevelCreator) of("level")).getVehicle().getBodies().get(0).getAngularVelocity();
	}

	private float clock() {
		return ((Timer) HeadlessGame.field(of("hud"), "timer")).getTime();
	}

	private boolean shown(String window) {
		Window shown = HeadlessGame.field(HeadlessGame.field(of("hud"), window), "window");
		return shown.isVisible();
	}

	/** Holds accelerate and leans against a tip, as a player would, until the race ends. */
	private int rideToTheEnd() {
		BoxWorld world = of("boxWorld");
		// Accelerate holds pointer 0 and each lean has its own pointer, 1 or 2, so the buttons can
		// stay pressed together.
		run.press(run.button("accel"), 0);
		int frames = 0;
		// At most 3000 frames, 50 s at 1/60 s each, for the world state to reach 2, the state at
		// which the win windows show.
		for (; frames < 3000 && world.getWorldState() < 2; frames++) {
			float angle = bike().getAngle();
			// Past 0.25 rad either way, the lean that turns against the tilt is held; lean_pos
			// turns the bike clockwise and so brings a positive angle down.
			if (angle > 0.25f) run.press(run.button("lean_pos"), 1);
			else if (angle < -0.25f) run.press(run.button("lean_neg"), 2);
			else {
				run.release(run.button("lean_pos"), 1);
				run.release(run.button("lean_neg"), 2);
			}
			run.frames(1);
		}
		run.frames(2);
		return world.getWorldState();
	}

	@Test
	public void buttonsDriveTheBikeAndTheCameraFollowsAndZooms() {
		// the bike starts in the air, where leaning turns it freely
		race(1);
		run.press(run.button("lean_pos"));
		run.frames(10);
		assertTrue(bike().getAngularVelocity() < -0.5f);
		race(1);
		run.press(run.button("lean_neg"));
		run.frames(10);
		assertTrue(bike().getAngularVelocity() > 0.5f);
		race(1);
		OrthographicCamera camera = HeadlessGame.field(of("renderer"), "camera");
		float start = bike().getPosition().x, cameraStart = camera.position.x;
		assertEquals("Best: --:--:--", ((Label) run.all(run.stage().getRoot(), new java.util.ArrayList<>()).stream()
				.filter(a -> a instanceof Label && ((Label) a).getText().toString().startsWith("Best")).findFirst().get()).getText().toString());
		run.press(run.button("accel"));
		run.frames(90);
		assertTrue(bike().getLinearVelocity().x > 3 && bike().getPosition().x > start + 3);
		// 91/60 s, about 1.517 s, is one frame more than the 90 frames run here.
		assertEquals(91 / 60f, clock(), 0.001f);
		assertTrue(camera.position.x > cameraStart);
		// The renderer's own batch is expected to stay untinted even though the stage draws with
		// its batch.
		assertEquals(Color.WHITE, ((SpriteBatch) HeadlessGame.field(of("renderer"), "batch")).getColor());
		run.release(run.button("accel"));
		run.press(run.button("brake"));
		run.frames(30);
		// After half a second of braking, the rear wheel is expected to spin at less than 1 rad/s
		// either way.
		assertEquals(0, rearWheelSpin(), 1f);
		run.release(run.button("brake"));

		float zoom = 1;
		BoxWorld world = of("boxWorld");
		run.press(run.button("accel"));
		// Rides on until state 2 or 30 s on the clock, keeping the largest zoom seen, which must
		// pass 1.2.
		while (world.getWorldState() < 2 && clock() < 30) {
			run.frames(1);
			zoom = Math.max(zoom, camera.zoom);
		}
		assertEquals(2, world.getWorldState());
		assertTrue(zoom > 1.2f);
	}

	@Test
	public void withTheAccelerometerSettingTheRightHalfAcceleratesAndTheLeftBrakes() {
		GamePreferences.setPlayerSterring("analog");
		race(1);
		Hud hud = of("hud");
		// x 600 lies in the right half of the 800-wide screen and gives accel state 1; x 200, in
		// the left half, gives state 2.
		run.input().touchDown(600, 240, 0, 0);
		assertEquals(1, hud.getAccelState());
		run.frames(90);
		assertTrue(bike().getLinearVelocity().x > 3 && rearWheelSpin() < -5);
		run.input().touchUp(600, 240, 0, 0);
		run.input().touchDown(200, 240, 0, 0);
		assertEquals(2, hud.getAccelState());
		run.frames(30);
		assertEquals(0, rearWheelSpin(), 1f);
	}

	@Test
	public void finishingStoresTheBestTimeAndUnlocksTheNextLevel() {
		GamePreferences.setSwarmState(true);
		race(1);
		assertEquals(2, rideToTheEnd());
		assertTrue(shown("scoreWin"));
		float time = clock();
		Label score = HeadlessGame.field(HeadlessGame.field(of("hud"), "scoreWin"), "scoreLabel");
		Timer format = new Timer();
		format.setTime(time);
		// The win window shows the final clock formatted as Timer.secToString would format it.
		assertEquals(format.secToString(), score.getText().toString());
		run.click("Submit score");
		assertTrue(run.calls.contains("submit 11611 " + time));
		run.click("Levels");
		assertTrue(run.screen() instanceof LevelsScreen);
		// Finishing stores the time as level 1's best; level 2 reads 0, which the levels screen
		// shows as a playable row with no time.
		assertEquals(time, GamePreferences.getPlayerScore("1"), 0f);
		assertEquals(0f, GamePreferences.getPlayerScore("2"), 0f);

		// A stored best of 1 s, faster than any real ride, is expected to survive the next finish.
		GamePreferences.setPlayerScore("1", 1f);
		race(1);
		rideToTheEnd();
		run.click("Restart");
		assertEquals(1, (int) of("lvl"));
		assertEquals(1f, GamePreferences.getPlayerScore("1"), 0f);
		rideToTheEnd();
		run.click("Next");
		assertEquals(2, (int) of("lvl"));

		// Level 20 ends with the last-level window instead of the score window, and that window
		// has its own Rate it! and submit buttons.
		race(20);
		assertEquals(2, rideToTheEnd());
		assertTrue(shown("lastWin"));
		assertFalse(shown("scoreWin"));
		run.click("Rate it!");
		assertEquals(1, run.openedUris.size());
		run.click("Submit score");
		assertTrue(run.calls.contains("submit 11965 " + clock()));
		run.click("Restart");
		assertEquals(20, (int) of("lvl"));
	}

	@Test
	public void theHeadOnTheGroundThrowsTheRiderOffAndOpensTheLoseWindow() {
		race(1);
		World world = HeadlessGame.field(run.screen(), "world");
		int joints = world.getJointCount();
		run.press(run.button("accel"), 0);
		run.press(run.button("lean_neg"), 1);
		// Five seconds of throttle while leaning back is expected to tip the rider onto the head.
		run.frames(300);
		assertEquals(3, ((BoxWorld) of("boxWorld")).getWorldState());
		// The head's contact sets state 3 and removes two joints from the world.
		assertEquals(joints - 2, world.getJointCount());
		assertTrue(shown("loseWin"));
		run.click("Restart");
		assertEquals(1, (int) of("lvl"));
		assertFalse(shown("loseWin"));
		run.press(run.button("accel"), 0);
		run.press(run.button("lean_neg"), 1);
		run.frames(300);
		run.click("Levels");
		assertTrue(run.screen() instanceof LevelsScreen);
	}

	@Test
	public void pauseStopsTheClockAndThePhysicsUntilResume() {
		race(1);
		run.press(run.button("accel"));
		run.frames(30);
		run.click("pause");
		assertTrue(shown("pauseWin"));
		float time = clock();
		Vector2 at = bike().getPosition().cpy();
		run.frames(30);
		assertEquals(time, clock(), 0f);
		assertEquals(at, bike().getPosition());
		run.click("Resume");
		run.frames(30);
		assertTrue(clock() > time && bike().getPosition().x != at.x);

		run.key(Input.Keys.BACK);
		assertTrue(shown("pauseWin"));
		time = clock();
		run.frames(30);
		assertEquals(time, clock(), 0f);
		run.click("Resume");
		run.frames(2);
		// An application resume brings the pause window back even after Resume was clicked.
		run.game.resume();
		assertTrue(shown("pauseWin"));
	}

	@Test
	public void everyLevelHasABikeGroundAndAFinishAheadAndKeepsABikeLeanedBackOnTheGround() {
		for (int lvl = 1; lvl <= 20; lvl++) {
			race(lvl);
			LevelCreator level = of("level");
			assertNotNull("level " + lvl, level.getVehicle());
			assertTrue(level.getTerrainPoints().size > 10);
			// On every level, the finish lies more than 37.5 ahead of the bike, and the camera
			// range spans at least 75.
			assertTrue(level.getFinishPoint() > level.getVehicle().getPosition().x + 37.5f);
			assertTrue(level.getCameraEnd() - level.getCameraStart() >= 75f);
			float lowest = Float.MAX_VALUE;
			for (Vector2 point : level.getTerrainPoints()) lowest = Math.min(lowest, point.y);
			// After a second of leaning back and ten seconds of coasting, the bike must still be
			// above the lowest terrain point and right of the first one.
			run.press(run.button("lean_neg"));
			run.frames(60);
			run.release(run.button("lean_neg"));
			run.frames(600);
			assertTrue("level " + lvl, bike().getPosition().y > lowest && bike().getPosition().x > level.getTerrainPoints().first().x);
		}
	}
}
