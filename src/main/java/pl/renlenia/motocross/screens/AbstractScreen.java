/*
 * Gives every screen the same setup and lifecycle. The constructor sizes things from the current
 * window and builds the drawing and UI objects. show routes input through the multiplexer, and
 * resize rebuilds the whole UI through the buildUi hook. render clears to black, calls the update
 * hook, and then advances the stage without drawing anything itself.
 */
package pl.renlenia.motocross.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

import pl.renlenia.motocross.MotocrossGame;
import pl.renlenia.motocross.tool.BasicAnim;

/**
 * Base of every screen: a batch for the screen's own drawing, a stage with a batch of its own (the
 * stage leaves its batch tinted), the skin, and input for the screen itself, which sees every touch
 * first, then the stage. A screen that is left for another is disposed.
 */
public abstract class AbstractScreen extends InputAdapter implements Screen {

	/**
	 * The width that the atlas images are drawn for at scale 1.
	 */
	private static final float BASE_WIDTH = 800f;

	protected final MotocrossGame game;
	protected final SpriteBatch batch;
	protected final Stage stage;
	protected final Skin skin;
	protected final InputMultiplexer inputMultiplexer;
	protected final BasicAnim anim;
	/**
	 * Width divided by BASE_WIDTH, so it is 1 on an 800-wide window and 1.6 on a 1280-wide one;
	 * resize keeps it in step with width.
	 */
	protected float actorScale;
	protected int width;
	protected int height;

	public AbstractScreen(MotocrossGame game) {
		this.game = game;
		width = Gdx.graphics.getWidth();
		height = Gdx.graphics.getHeight();
		actorScale = width / BASE_WIDTH;
		batch = new SpriteBatch();
		stage = new Stage(new ScreenViewport());
		skin = new Skin();
		// The font goes in before load, because load looks up named resources while it reads the
		// JSON.
		skin.add("default-font", new BitmapFont());
		skin.addRegions(new TextureAtlas(Gdx.files.internal("skin/uiskin.atlas")));
		skin.load(Gdx.files.internal("skin/uiskin.json"));
		// This screen comes first, so its handlers see every key and touch before the stage does
		// and can keep one from the stage by returning true.
		inputMultiplexer = new InputMultiplexer(this, stage);
		anim = new BasicAnim();
	}

	/**
	 * Builds the screen's actors for the given size; the stage is empty when it is called.
	 */
	public void buildUi(int width, int height) {}

	public void update(float delta) {}

	@Override
	public void show() {
		Gdx.input.setInputProcessor(inputMultiplexer);
		// Catching BACK stops Android from handling the key itself, so the key reaches keyDown.
		Gdx.input.setCatchKey(Input.Keys.BACK, true);
	}

	@Override
	public void resize(int width, int height) {
		this.width = width;
		this.height = height;
		actorScale = width / BASE_WIDTH;
		stage.getViewport().update(width, height, true);
		// Each resize starts buildUi from an empty stage, so actors kept from an earlier build are
		// no longer on the stage.
		stage.clear();
		buildUi(width, height);
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		update(delta);
		stage.act(delta);
	}

	@Override
	public void pause() {}

	@Override
	public void resume() {}

	@Override
	public void hide() {
		// After hide, the stage, skin and batch are disposed, so a screen instance is shown only
		// once; returning to a screen needs a new instance.
		dispose();
	}

	@Override
	public void dispose() {
		stage.dispose();
		skin.dispose();
		batch.dispose();
	}
}
