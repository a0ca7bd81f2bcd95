/*
 * Builds the in-race overlay on a scene2d Stage: a pause button, a running-time label and a
 * best-time label, plus four windows (pause, lose, score, last) whose buttons restart the level,
 * open the levels screen or go to the next level. Those buttons stop the idle sound, and the
 * finish windows also save the best time through checkScore. The pause button's listener is
 * removed while a window is shown and added back on resume. As an InputProcessor it turns
 * screen-half touches into accelerate or brake in analog mode, while in digital mode a
 * DigitalController built into the side tables supplies both states. update(delta) must run each
 * frame to advance the shown time.
 */
package pl.renlenia.motocross.graphic;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pl.renlenia.motocross.MotocrossGame;
import pl.renlenia.motocross.screens.GameScreen;
import pl.renlenia.motocross.screens.LevelsScreen;
import pl.renlenia.motocross.tool.DigitalController;
import pl.renlenia.motocross.tool.GamePreferences;
import pl.renlenia.motocross.tool.Resources;
import pl.renlenia.motocross.tool.SoundManager;
import pl.renlenia.motocross.tool.Timer;
import pl.renlenia.motocross.windows.LastWindow;
import pl.renlenia.motocross.windows.LoseWindow;
import pl.renlenia.motocross.windows.PauseWindow;
import pl.renlenia.motocross.windows.ScoreWindow;

public class Hud implements InputProcessor {
	
	private LastWindow lastWin;
	private ScoreWindow scoreWin;
	private LoseWindow loseWin;
	private PauseWindow pauseWin;
	
	private Button pauseButton;
	private Label timeLabel;
	private float width;
	private float height;
	private boolean isAnalog;
	private int lvl;
	private ClickListener pauseBtnListener;
	private DigitalController digitalControl;
	private Timer timer;
	private Table leftTable, rightTable;
	private boolean isPause;
	private int leanState;
	private int accelState;

	/**
	 * Indexed by lvl - 1 when a score is submitted, so its 20 entries line up with levels 1 to 20.
	 */
	public final int[] LEVELS_LEADERBOARDS = {
		11611,
		11631,
		11639,
		11641,
		11643,
		11645,
		11647,
		11649,
		11651,
		11653,
		11655,
		11657,
		11659,
		11661,
		11663,
		11957,
		11959,
		11961,
		11963,
		11965
	};	
	
	public Hud(int width, int height, MotocrossGame game, Stage stage, Skin skin, boolean isAnalog, int lvl) {
		this.width = width;
		this.height = height;
		this.isAnalog = isAnalog;
		this.lvl = lvl;
		timer = new Timer();
		isPause = false;
		buildHud(stage, skin);
		initWindows(game, stage, skin);
		leanState = Resources.Sttering.NO_TOUCH;
		// In analog mode digitalControl stays null, so the getters must check isAnalog before
		// using it.
		if(!isAnalog) {
			// leftTable and rightTable are only built in buildHud, so this must stay after that call.
			digitalControl = new DigitalController(width, height, leftTable, rightTable, skin);
		}
	}
	/**
	 * The timer is borrowed to format the stored best time, then reset to 0 so the race starts
	 * from zero.
	 */
	private void buildHud(final Stage stage, Skin skin) {
		Table rootTable = new Table();
		float bestScore = GamePreferences.getPlayerScore(Integer.toString(lvl));
		timer.setTime(bestScore);
		String labelBestScore;
		// A stored value of 0 or less counts as no record, so the label shows "--:--:--" instead
		// of a formatted time.
		if(bestScore <= 0) {
			labelBestScore = "--:--:--";
		} else {
			labelBestScore = timer.secToString();
		}
		rootTable.setFillParent(true);
		stage.addActor(rootTable);
			
		leftTable = new Table();
		pauseButton = new Button(skin.get("pause", Button.ButtonStyle.class));
		// Pausing stops the idle sound, shows the pause window and removes this listener so the
		// button cannot fire again until RESUME adds it back.
		pauseBtnListener = new ClickListener() {
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				stopSound();
				pauseWin.showWindow();
				removeHudListeners();
				isPause = true;
			}
		};
		pauseButton.addListener(pauseBtnListener);
		// The pause button is capped at 7% of the HUD width and pinned to the top left.
		leftTable.add(pauseButton).maxSize(width * 0.07f).top().left().expandY();			
		rootTable.add(leftTable).fill().expandY();
		rightTable = new Table();
		
		timeLabel = new Label("", skin.get("timer_label", Label.LabelStyle.class));
		rightTable.add(timeLabel).top();
		rightTable.row();
		Label bestTimeLabel = new Label("Best: " + labelBestScore, skin.get("timer_label_small", Label.LabelStyle.class));
				bestTimeLabel.setScale(0.5f);
		rightTable.add(bestTimeLabel).top().expandY();
		rightTable.row();
		// The right column fills the height and is padded from the edge by 2% of the width.
		rootTable.add(rightTable).expand().fill(0f, 1f).right().top().padRight(width * 0.02f);
		leftTable.row();
		
		// Without this reset the race time would start counting from the best time formatted
		// above.
		timer.setTime(0);
	}
	
	/**
	 * Each window is attached to the stage first, then its buttons are wired; RESTART always
	 * builds a fresh GameScreen for the same lvl.
	 */
	public void initWindows(MotocrossGame game, Stage stage, Skin skin) {
		pauseWin = new PauseWindow(game, skin);
		loseWin = new LoseWindow(game, skin);
		scoreWin = new ScoreWindow(game, skin);
		lastWin = new LastWindow(game, skin);
		pauseWin.initWindow(stage);
		loseWin.initWindow(stage);
		scoreWin.initWindow(stage);
		lastWin.initWindow(stage);

		// RESUME undoes the pause step by step: sound back on, window hidden, pause listener
		// restored, flag cleared.
		pauseWin.setOnClickListener(Resources.WindowButton.RESUME, new ClickListener() {
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				resumeSound();
				pauseWin.hideWindow();
				setHudListeners();
				isPause = false;
			}			
		});
		
		pauseWin.setOnClickListener(Resources.WindowButton.RESTART, new ClickListener() {
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				pauseWin.hideWindow();
				game.setScreen(new GameScreen(game, lvl));
			}			
		});
		
		pauseWin.setOnClickListener(Resources.WindowButton.LEVELS, new ClickListener() {
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				pauseWin.hideWindow();
				game.setScreen(new LevelsScreen(game));
				game.getAdmob().showAd();
			}			
		});		
		
		loseWin.setOnClickListener(Resources.WindowButton.RESTART, new ClickListener() {
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				stopSound();
				loseWin.hideWindow();
				game.setScreen(new GameScreen(game, lvl));
			}			
		});
		
		loseWin.setOnClickListener(Resources.WindowButton.LEVELS, new ClickListener() {
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				stopSound();
				loseWin.hideWindow();
				game.setScreen(new LevelsScreen(game));
			}			
		});
		
		// checkScore runs before the screen changes so the best time and the next level's entry
		// are saved first.
		scoreWin.setOnClickListener(Resources.WindowButton.NEXT, new ClickListener() {
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				stopSound();
				checkScore();
				scoreWin.hideWindow();
				// When lvl equals LEVEL_NUM the window only hides and no new screen is set.
				if(lvl + 1 <= Resources.GameAttr.LEVEL_NUM) game.setScreen(new GameScreen(game, lvl + 1));
			}			
		});
		
		scoreWin.setOnClickListener(Resources.WindowButton.RESTART, new ClickListener() {
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				stopSound();
				checkScore();
				scoreWin.hideWindow();
				game.setScreen(new GameScreen(game, lvl));
			}			
		});
		
		scoreWin.setOnClickListener(Resources.WindowButton.LEVELS, new ClickListener() {
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				stopSound();
				checkScore();
				scoreWin.hideWindow();
				game.setScreen(new LevelsScreen(game));
				game.getAdmob().showAd();
			}			
		});
		
		// The submit buttons are wired only when this preference is on; they send checkScore's
		// result, which also saves a new best time.
		if(GamePreferences.getSwarmState()) {
			scoreWin.setOnClickListener(Resources.WindowButton.SUBMIT, new ClickListener() {
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					super.touchUp(event, x, y, pointer, button);
					game.getSwarm().sumbmitScore(LEVELS_LEADERBOARDS[lvl - 1], checkScore());
				}			
			});
		}		
		
		lastWin.setOnClickListener(Resources.WindowButton.RESTART, new ClickListener() {
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				stopSound();
				checkScore();
				lastWin.hideWindow();
				game.setScreen(new GameScreen(game, lvl));
			}			
		});
		
		lastWin.setOnClickListener(Resources.WindowButton.LEVELS, new ClickListener() {
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				stopSound();
				checkScore();
				lastWin.hideWindow();
				game.setScreen(new LevelsScreen(game));
				game.getAdmob().showAd();
			}			
		});
		
		if(GamePreferences.getSwarmState()) {
			lastWin.setOnClickListener(Resources.WindowButton.SUBMIT, new ClickListener() {
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					super.touchUp(event, x, y, pointer, button);
					game.getSwarm().sumbmitScore(LEVELS_LEADERBOARDS[lvl - 1], checkScore());
				}			
			});
		}			
	}
	
	/**
	 * The timer advances on every call whether or not the game is paused, so any pause gating is
	 * up to the caller.
	 */
	public void update(float delta) {
		timer.update(delta);
		timeLabel.setText(timer.secToString());
	}
	
	/**
	 * accelState is set by touchDown and touchUp; before any touch it holds the int default 0.
	 */
	public int getAccelState() {		
		return (isAnalog) ? accelState: digitalControl.getAccelState();
	}
	
	public int getLeanState() {
		
		// In analog mode this returns NO_TOUCH, the value set in the constructor.
		return (isAnalog) ? leanState : digitalControl.getLeanState();
	}
	
	private void removeHudListeners() {
		pauseButton.removeListener(pauseBtnListener);
	}
	 
	private void setHudListeners() {
		pauseButton.addListener(pauseBtnListener);
	}
	
	/**
	 * Does the same steps as the pause button's listener, so the game can pause without a click.
	 */
	public void showPauseWin() {
		stopSound();
		removeHudListeners();
		isPause = true;
		pauseWin.showWindow();	
	}
	
	/**
	 * The sound is not stopped here; the lose window's buttons stop it when the player leaves.
	 */
	public void showLoseWin() {
		removeHudListeners();
		loseWin.showWindow();		
	}
	
	public void showScoreWin() {
		removeHudListeners();
		// The score text is taken from the timer at the moment the window opens.
		scoreWin.setScore(timer.secToString());
		scoreWin.showWindow();
	}
	
	public void showLastWin() {
		removeHudListeners();
		lastWin.setScore(timer.secToString());
		lastWin.showWindow();
	}
	
	public boolean isPause() {
		return isPause;
	}
	
	/**
	 * Returns the better of the current time and the stored best, saving the current time when it
	 * is lower. A stored value of 0 or less is replaced by 3333, so a first run of 42.5 beats it
	 * and is saved. With a stored 50, a run of 42.5 is saved and returned, while a run of 60
	 * writes nothing and returns 50. With no record and a time of 3333 or more, nothing is saved
	 * and 3333 is returned.
	 */
	private float checkScore() {
		float actualScore = timer.getTime();
		float oldScore = GamePreferences.getPlayerScore(Integer.toString(lvl));
		if(oldScore <= 0) oldScore = 3333;
		float returnScore;
		if(actualScore < oldScore) {
			GamePreferences.setPlayerScore(Integer.toString(lvl), actualScore);
			returnScore = actualScore;
		} else {
			returnScore = oldScore;
		}
		// A negative entry for the next level is raised to 0, which buildHud shows as no best
		// time.
		if(GamePreferences.getPlayerScore(Integer.toString(lvl + 1)) < 0) {
			GamePreferences.setPlayerScore(Integer.toString(lvl + 1), 0);
		}
		return returnScore;
	}
	
	private void stopSound() {
		// Sound calls are skipped when sound is off in the preferences.
		if(GamePreferences.getSoundState()) {
			SoundManager.pauseSound(Resources.GameSound.IDLE);
		}
	}
	
	private void resumeSound() {
		if(GamePreferences.getSoundState()) {
			SoundManager.playSound(Resources.GameSound.IDLE);
		}
	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// With an 800-pixel-wide screen, x = 500 gives ACCEL and x = 200 gives BRAKE; x = 400 or x
		// = 0 matches neither branch and leaves accelState unchanged.
		if(screenX > Gdx.graphics.getWidth() / 2.0f && screenX < Gdx.graphics.getWidth()) {
			accelState = Resources.Sttering.ACCEL;
			
		} else {
			if(screenX > 0 && screenX < Gdx.graphics.getWidth() / 2.0f) {
				accelState = Resources.Sttering.BRAKE;
			}
		}
		// Returning false lets the touch pass on to later processors, for example an
		// InputMultiplexer's stage.
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		
		// Lifting any pointer clears the state, even if another finger is still down.
		accelState = Resources.Sttering.NO_TOUCH;
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}
}
