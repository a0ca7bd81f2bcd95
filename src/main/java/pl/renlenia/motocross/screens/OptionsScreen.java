/*
 * Builds the settings menu: a header row with a back button and logo, then a left-aligned column
 * of toggle buttons for sound, zoom and online leaderboards, and a centred button that opens the
 * control options screen. The toggles read and write boolean preferences through GamePreferences.
 * The leaderboard toggle also switches the object from game.getSwarm() on or off. Both the back
 * button and the back key replace this screen with a new MainScreen.
 */
package pl.renlenia.motocross.screens;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pl.renlenia.motocross.MotocrossGame;
import pl.renlenia.motocross.tool.GamePreferences;

/**
 * Settings screen. Each toggle flips a stored preference when released over it, and each button's
 * checked look is set from that same preference when the UI is built.
 */
public class OptionsScreen extends AbstractScreen {
	private Table rootTable;
	private Table contentTable;
	
	public OptionsScreen(MotocrossGame game) {
		super(game);
	}

	@Override
	public void buildUi(int width, int height) {
		rootTable = new Table();
		rootTable.setFillParent(true);
		rootTable.debug();
		stage.addActor(rootTable);
		anim.fadeIn(rootTable, 0.7f,0f);
		
		Table headerTable = new Table();
		headerTable.debug();
		
		Button backButton = new Button(skin.get("back", Button.ButtonStyle.class));
		backButton.addListener(new ClickListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// Unlike the toggles, there is no isOver check here, so once the back button has
				// been pressed, releasing the touch anywhere still leaves the screen.
				super.touchUp(event, x, y, pointer, button);
				game.setScreen(new MainScreen(game));
			}
		});
		
		Image logo = new Image(skin.getRegion("settingsLogo"));
		
		// maxSize caps the back button by screen width, e.g. 800 px wide gives at most 80 by 80.
		headerTable.add(backButton).left().maxSize(width * 0.1f);
		headerTable.add(logo).expandX().center();
		rootTable.add(headerTable).fillX();
		rootTable.row();
		
		contentTable = new Table();
		contentTable.debug();
		// expand().top() lets contentTable take all space under the header and keeps its rows
		// pinned to the top-left.
		rootTable.add(contentTable).left().expand().top();
		
		TextButton soundButton = new TextButton("Sound", skin.get("toggle", TextButton.TextButtonStyle.class));
		soundButton.addListener(new ClickListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				// A release off the button is no click: the button keeps its look, and so does the
				// preference.
				if(!isOver(event.getListenerActor(), x, y)) return;
				GamePreferences.setSoundState(!GamePreferences.getSoundState());
			}
		});
		
		// Sizes scale with width; at 800 px this is 16 left padding, 24 top padding, at least 240
		// wide and at most 80 high.
		contentTable.add(soundButton).padLeft(width * 0.02f).left().padTop(width * 0.03f).minWidth(width * 0.3f).maxHeight(width * 0.1f);
		// setChecked fires a change event, not a touch, so the listener above does not run and the
		// stored preference is not flipped while building.
		soundButton.setChecked(GamePreferences.getSoundState());
		
		contentTable.row();
		
		TextButton zoomButton = new TextButton("Zoom In/Out", skin.get("toggle", TextButton.TextButtonStyle.class));
		zoomButton.addListener(new ClickListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				if(!isOver(event.getListenerActor(), x, y)) return;
				GamePreferences.setZoomState(!GamePreferences.getZoomState());
			}
		});
		
		contentTable.add(zoomButton).padLeft(width * 0.02f).left().padTop(width * 0.03f).minWidth(width * 0.3f).maxHeight(width * 0.1f);
		zoomButton.setChecked(GamePreferences.getZoomState());
		
		contentTable.row();
		
		TextButton leaderboardButton = new TextButton("Online Leaderboards", skin.get("toggle", TextButton.TextButtonStyle.class));
		leaderboardButton.addListener(new ClickListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				if(!isOver(event.getListenerActor(), x, y)) return;
				GamePreferences.setSwarmState(!GamePreferences.getSwarmState());
				// The preference is read back after the flip, so this branch follows the new
				// value: on true the leaderboard object is activated and then Init is called; on
				// false it is deactivated, and logged out only if it reports a login.
				if(GamePreferences.getSwarmState()){			
					game.getSwarm().setActive();
					game.getSwarm().Init();				
				} else {
					game.getSwarm().setUnactive();
					if(game.getSwarm().isLogIn()){
						game.getSwarm().logOut();
					}	
				}
				
			}
		});
		
		contentTable.add(leaderboardButton).padLeft(width * 0.02f).left().padTop(width * 0.03f).minWidth(width * 0.4f).maxHeight(width * 0.1f);
		leaderboardButton.setChecked(GamePreferences.getSwarmState());
		
		contentTable.row();
		
		TextButton sterringButton = new TextButton("Control Options", skin.get("sterring_btn", TextButton.TextButtonStyle.class));
		sterringButton.addListener(new ClickListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				game.setScreen(new SterringScreen(game));
			}
		});
		
		// Unlike the toggles above, this button is centred in its row and sized by preferred
		// values, e.g. 320 by 40 at 800 px width.
		contentTable.add(sterringButton).padLeft(width * 0.02f).expandX().center().padTop(width * 0.03f).prefWidth(width * 0.4f).prefHeight(width * 0.05f);
		
	}

	@Override
	public void render(float delta) {
		super.render(delta);
		// setDebug with recursion on runs every frame over the whole actor tree, so it overrides
		// the debug() calls in buildUi and lines show only while MotocrossGame.isDebug is set.
		stage.getRoot().setDebug(MotocrossGame.isDebug, true);
		stage.draw();
	}

	@Override
	public boolean keyDown(int keycode) {
		if(keycode == Keys.BACK){
			pause();
			game.setScreen(new MainScreen(game));
		}
		// The key is still passed to super.keyDown after the screen switch, and its result is
		// returned for every key.
		return super.keyDown(keycode);
	}

	
}
