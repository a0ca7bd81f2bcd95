/*
 * Runs one level. The constructor builds the physics World, the map from LevelCreator and the
 * BoxWorld simulation. resize builds the renderer and Hud and wires input, so it must run before
 * render, update or resume use them. update drives the game state from start to running, to
 * paused, win or fail, and finally to end. It steps the physics every frame except while paused
 * and passes the Hud's throttle and lean states to BoxWorld until the game ends.
 */
package pl.renlenia.motocross.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import pl.renlenia.motocross.MotocrossGame;
import pl.renlenia.motocross.graphic.Hud;
import pl.renlenia.motocross.graphic.WorldRenderer;
import pl.renlenia.motocross.physic.BoxWorld;
import pl.renlenia.motocross.tool.GamePreferences;
import pl.renlenia.motocross.tool.LevelCreator;
import pl.renlenia.motocross.tool.Resources;
import pl.renlenia.motocross.tool.SoundManager;

public class GameScreen extends AbstractScreen {

    private World world;
    private BoxWorld boxWorld;
    private Hud hud;
    private LevelCreator level;
    private WorldRenderer renderer;
    private boolean isAnalog;
    private int gameState;
    private int lvl;

    public GameScreen(MotocrossGame game, int lvl) {
        super(game);
        this.lvl = lvl;
        // The second argument allows resting bodies to sleep, which the obstacle bodies opt into.
        world = new World(new Vector2(Resources.PhysicUtils.X_GRAVITY, Resources.PhysicUtils.Y_GRAVITY), true);
        //tworzenie mapy za pomocą LevelCreator.
        level = new LevelCreator(world, lvl);
        boxWorld = new BoxWorld(world, level);
        gameState = Resources.GameState.GAME_START;
        if (GamePreferences.getSoundState()) {
            SoundManager.playSound(Resources.GameSound.IDLE);
        }
        // Ads are hidden for the whole level. The menu buttons that lead here show them again.
        game.getAdmob().hideAd();
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        // Steering mode is read on every resize, so a change made in settings takes effect when
        // the screen is laid out again.
        if (GamePreferences.getPlayerSterring().equals(Resources.GameAttr.ANALOG)) {
            isAnalog = true;
        } else {
            isAnalog = false;
        }
        renderer = new WorldRenderer(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(),
                batch, world, level);
        hud = new Hud(width, height, game, stage, skin, isAnalog, lvl);
        // Both branches pass isAnalog to setAccelerometerOn. Only ANALOG mode also registers the
        // Hud itself as an input processor.
        if (isAnalog) {
            inputMultiplexer.addProcessor(hud);
            boxWorld.setAccelerometerOn(isAnalog);
        } else {
            boxWorld.setAccelerometerOn(isAnalog);
        }
        // The renderer gets touch gestures through a GestureDetector added after the Hud.
        GestureDetector det = new GestureDetector(renderer);
        inputMultiplexer.addProcessor(det);
    }

    @Override
    public void render(float delta) {
        super.render(delta);
        renderer.render(delta);
        stage.getRoot().setDebug(MotocrossGame.isDebug, true);
        stage.draw();
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        // GAME_WIN and GAME_FAIL each run once before switching to GAME_END, so their sound and
        // window are shown a single time.
        switch (gameState) {
            case Resources.GameState.GAME_START:
                gameState = Resources.GameState.GAME_RUNNING;
                break;
            case Resources.GameState.GAME_RUNNING:
                // The Hud ticks only while the world has neither failed nor been won and the game
                // is not paused. Otherwise the checks below pick the next state in order: fail,
                // then win, then pause.
                if (boxWorld.getWorldState() != Resources.WorldState.WORLD_FAIL &&
                        boxWorld.getWorldState() != Resources.WorldState.WORLD_WIN && !hud.isPause()) {
                    hud.update(delta);
                } else if (boxWorld.getWorldState() == Resources.WorldState.WORLD_FAIL) {
                    gameState = Resources.GameState.GAME_FAIL;
                } else if (boxWorld.getWorldState() == Resources.WorldState.WORLD_WIN) {
                    gameState = Resources.GameState.GAME_WIN;
                } else if (hud.isPause()) {
                    gameState = Resources.GameState.GAME_PAUSED;
                }
                break;
            case Resources.GameState.GAME_PAUSED:
                if (!hud.isPause()) gameState = Resources.GameState.GAME_RUNNING;
                break;
            case Resources.GameState.GAME_WIN:
                if (GamePreferences.getSoundState()) SoundManager.playSound(Resources.GameSound.APPLAUSE);
                if (lvl < Resources.GameAttr.LEVEL_NUM) {
                    hud.showScoreWin();
                } else {
                    hud.showLastWin();
                }
                gameState = Resources.GameState.GAME_END;
                // Both controls are released so the bike gets no more input. From GAME_END on, the
                // block below no longer overwrites them with the Hud's state.
                boxWorld.setHudStates(Resources.Sttering.NO_TOUCH, Resources.Sttering.NO_TOUCH);
                break;
            case Resources.GameState.GAME_FAIL:
                if (GamePreferences.getSoundState()) SoundManager.playSound(Resources.GameSound.FALL);
                hud.showLoseWin();
                gameState = Resources.GameState.GAME_END;
                boxWorld.setHudStates(Resources.Sttering.NO_TOUCH, Resources.Sttering.NO_TOUCH);
                break;
        }

        if (gameState != Resources.GameState.GAME_PAUSED) {
            // A fixed BOX_STEP is used instead of delta, so each frame advances the simulation by
            // the same time. Physics keeps running after the level ends, so the bike can still
            // move or fall.
            boxWorld.update(Resources.PhysicUtils.BOX_STEP);
            if (gameState != Resources.GameState.GAME_END) {
                boxWorld.setHudStates(hud.getAccelState(), hud.getLeanState());
            }
        }
    }

    @Override
    public void resume() {
        super.resume();
        renderer.createPolygonBckground();
        // Only a running game shows the pause window on resume, and the background polygon is
        // rebuilt first.
        if (gameState != Resources.GameState.GAME_END && gameState == Resources.GameState.GAME_RUNNING) {
            hud.showPauseWin();
        }
    }

    @Override
    public void dispose() {
        super.dispose();
        world.dispose();
    }

    @Override
    public boolean keyDown(int keycode) {
        // Pressing BACK forces GAME_PAUSED straight away. Play goes back to GAME_RUNNING only
        // after hud.isPause() turns false.
        if (gameState != Resources.GameState.GAME_END && keycode == Input.Keys.BACK) {
            hud.showPauseWin();
            gameState = Resources.GameState.GAME_PAUSED;
        }
        return super.keyDown(keycode);
    }

}
