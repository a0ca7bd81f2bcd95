/*
 * Drives MotocrossGame from the test thread with no window. The constructor builds a headless
 * application whose own listener is empty, replaces the GL, graphics, input and net globals, and
 * then builds the game with DesktopSwarm and DesktopAdmob subclasses that record their calls.
 * Tests call toMainMenu and step frames with frames. They act through button, press, release,
 * click and key, which go through the current screen's InputMultiplexer just as real input does,
 * and they read private state with field.
 */
package pl.renlenia.motocross.screens;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.HeadlessNet;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import pl.renlenia.motocross.DesktopAdmob;
import pl.renlenia.motocross.DesktopSwarm;
import pl.renlenia.motocross.MotocrossGame;

/**
 * Runs the game headless on the test thread: a GL stand-in, an 800x480 screen, input that keeps
 * its processor, and the desktop Swarm and ad classes with their calls recorded.
 */
public class HeadlessGame {

	/**
	 * Each call made to the two subclasses below, in call order, with its arguments written into
	 * the text.
	 */
	public final List<String> calls = new ArrayList<String>();
	public final List<String> openedUris = new ArrayList<String>();
	/**
	 * Set by the overridden exit, which leaves the application running.
	 */
	public boolean exited;
	public boolean loggedIn;
	/**
	 * Returned by getDeltaTime, so each game.render() advances the game by this many seconds
	 * unless a test changes the value.
	 */
	public float delta = 1 / 60f;
	public final MotocrossGame game;

	/** A new run of the game: with clearPreferences false it finds what earlier runs stored. */
	public HeadlessGame(boolean clearPreferences) {
		HeadlessApplicationConfiguration cfg = new HeadlessApplicationConfiguration();
		// A negative rate keeps the backend's loop thread from ever rendering, so frames happen
		// only when the test calls game.render().
		cfg.updatesPerSecond = -1;
		// The listener is an empty adapter, so the backend never calls MotocrossGame; the test
		// drives the game itself.
		new HeadlessApplication(new ApplicationAdapter() {}, cfg) {
			@Override
			public void exit() {
				exited = true;
			}
		};
		// Assigned after the application, whose constructor sets the Gdx globals, so these
		// replacements are the ones the game sees; a width of 800 gives AbstractScreen an
		// actorScale of exactly 1.
		Gdx.gl = Gdx.gl20 = glStandIn();
		Gdx.graphics = new MockGraphics() {
			public int getWidth() { return 800; }
			public int getHeight() { return 480; }
			public int getBackBufferWidth() { return 800; }
			public int getBackBufferHeight() { return 480; }
			public float getDeltaTime() { return delta; }
		};
		Gdx.input = new MockInput() {
			private InputProcessor processor;
			// The processor is kept here, so input() can hand touches and keys to the multiplexer
			// that the screen's show registered.
			public void setInputProcessor(InputProcessor processor) { this.processor = processor; }
			public InputProcessor getInputProcessor() { return processor; }
		};
		Gdx.net = new HeadlessNet(cfg) {
			// List.add returns true, so every open is reported as a success.
			public boolean openURI(String uri) { return openedUris.add(uri); }
		};
		if (clearPreferences) {
			// Clearing and flushing the stored preferences before the game is built lets each test
			// start from the defaults.
			Gdx.app.getPreferences("moto_pref").clear();
			Gdx.app.getPreferences("moto_pref").flush();
		}
		game = new MotocrossGame(new DesktopSwarm() {
			public void setActive() { calls.add("setActive"); }
			public void setUnactive() { calls.add("setUnactive"); }
			public void Init() { calls.add("Init"); }
			public boolean isLogIn() { return loggedIn; }
			public void logOut() { calls.add("logOut"); }
			public void showDashboard() { calls.add("showDashboard"); }
			public void showLeaderboard(int id) { calls.add("showLeaderboard " + id); }
			public void sumbmitScore(int id, float score) { calls.add("submit " + id + " " + score); }
		}, new DesktopAdmob() {
			public void showAd() { calls.add("showAd"); }
			public void hideAd() { calls.add("hideAd"); }
		});
	}

	/** Starts the game and plays the splash screen through to the main menu. */
	public HeadlessGame toMainMenu() {
		game.create();
		splash();
		return this;
	}

	/** Frames until the splash screen has gone; the assets load in the background meanwhile. */
	public void splash() {
		for (int i = 0; i < 2000 && screen() instanceof SplashScreen; i++) {
			game.render();
			// While the splash's state field reads 0, each frame is followed by a 5 ms sleep; the
			// 2000-frame cap limits that waiting to about 10 s.
			if (screen() instanceof SplashScreen && (int) field(screen(), "state") == 0) sleep(5);
		}
	}

	private static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	public Screen screen() {
		return game.getScreen();
	}

	public Stage stage() {
		return ((AbstractScreen) screen()).stage;
	}

	public void frames(int count) {
		for (int i = 0; i < count; i++) game.render();
	}

	/** The visible button with this text, or with this skin style when it has no text. */
	public Button button(String textOrStyle) {
		Object style = style(textOrStyle);
		// Drawing first lays out the tables, so visibility and positions match what a frame would
		// show.
		stage().draw();
		for (Actor actor : all(stage().getRoot(), new ArrayList<Actor>())) {
			if (!(actor instanceof Button) || !actor.ascendantsVisible()) continue;
			if (actor instanceof TextButton && ((TextButton) actor).getText().toString().equals(textOrStyle)) return (Button) actor;
			// When no style has this name, style is null and only the text can match; the first
			// match in tree order wins.
			if (((Button) actor).getStyle() == style) return (Button) actor;
		}
		throw new AssertionError("no button " + textOrStyle + " on " + screen());
	}

	/** The skin's button or text button style of that name, or null when the skin has none. */
	public Object style(String name) {
		Skin skin = ((AbstractScreen) screen()).skin;
		// ButtonStyle is checked first, so a name registered under both types returns the
		// ButtonStyle.
		if (skin.has(name, Button.ButtonStyle.class)) return skin.get(name, Button.ButtonStyle.class);
		return skin.has(name, TextButton.TextButtonStyle.class) ? skin.get(name, TextButton.TextButtonStyle.class) : null;
	}

	public List<Actor> all(Group group, List<Actor> found) {
		for (Actor actor : group.getChildren()) {
			// Pre-order: a group is added before its children, and all results go into the
			// caller's list.
			found.add(actor);
			if (actor instanceof Group) all((Group) actor, found);
		}
		return found;
	}

	/** Presses the actor's centre through the screen's input, as a touch would. */
	public void press(Actor actor) {
		press(actor, 0);
	}

	/** A touch with its own finger, so that several buttons can be held at once. */
	public void press(Actor actor, int pointer) {
		Vector2 at = centre(actor);
		input().touchDown((int) at.x, (int) at.y, pointer, 0);
	}

	public void release(Actor actor) {
		release(actor, 0);
	}

	public void release(Actor actor, int pointer) {
		Vector2 at = centre(actor);
		input().touchUp((int) at.x, (int) at.y, pointer, 0);
	}

	private Vector2 centre(Actor actor) {
		stage().draw();
		// Converts local to stage to screen coordinates, which flips y: on the 800x480 screen,
		// stage point (100, 80) becomes screen point (100, 400).
		return stage().stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
	}

	public void click(String textOrStyle) {
		Button button = button(textOrStyle);
		press(button);
		release(button);
	}

	public void key(int keycode) {
		// Only keyDown is sent; no keyUp follows.
		input().keyDown(keycode);
	}

	/** A private field of the object, read as the game holds it. */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) {
		// Searches the runtime class first and then each superclass, so fields declared in
		// AbstractScreen are found too.
		for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
			try {
				java.lang.reflect.Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				// The cast is unchecked, so a wrong type surfaces as a ClassCastException where
				// the caller assigns the value.
				return (T) field.get(owner);
			} catch (NoSuchFieldException e) {
				// declared higher up
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + name);
	}

	public InputMultiplexer input() {
		// Works only while the current screen has registered its InputMultiplexer through show.
		return (InputMultiplexer) Gdx.input.getInputProcessor();
	}

	private static GL20 glStandIn() {
		return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class}, (proxy, method, args) -> {
			String name = method.getName();
			// Returning a non-zero handle is needed because GL treats 0 as a failed create.
			if (name.equals("glCreateShader") || name.equals("glCreateProgram")) return 1;
			if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
					&& ((int) args[1] == GL20.GL_COMPILE_STATUS || (int) args[1] == GL20.GL_LINK_STATUS)) {
				((IntBuffer) args[2]).put(0, 1);
			}
			Class<?> type = method.getReturnType();
			// All other calls get zero, false, an empty string or null, according to their return
			// type.
			if (type == int.class) return 0;
			if (type == boolean.class) return false;
			if (type == float.class) return 0f;
			return type == String.class ? "" : null;
		});
	}
}
