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
import pl.renlenia.motocross.tool.SoundManager;

/**
 * gameState: 0 is the first frame, 1 running, 2 paused, 3 won and 4 lost (each handled for one
 * frame), 5 finished. World state 2 leads to a win and 3 to a loss.
 */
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
        world = new World(new Vector2(0f, -12.5f), true);
        //tworzenie mapy za pomocą LevelCreator.
        level = new LevelCreator(world, lvl);
        boxWorld = new BoxWorld(world, level);
        gameState = 0;
        if (GamePreferences.getSoundState()) {
            SoundManager.playSound("engine_idle");
        }
        game.getAdmob().hideAd();
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        if (GamePreferences.getPlayerSterring().equals("analog")) {
            isAnalog = true;
        } else {
            isAnalog = false;
        }
        renderer = new WorldRenderer(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(),
                batch, world, level);
        hud = new Hud(width, height, game, stage, skin, isAnalog, lvl);
        if (isAnalog) {
            inputMultiplexer.addProcessor(hud);
            boxWorld.setAccelerometerOn(isAnalog);
        } else {
            boxWorld.setAccelerometerOn(isAnalog);
        }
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
        switch (gameState) {
            case 0:
                // Lasts exactly one frame. Physics still steps below.
                gameState = 1;
                break;
            case 1:
                // An ended world is checked before the pause flag, so finishing overrides pausing.
                if (boxWorld.getWorldState() != 3 &&
                        boxWorld.getWorldState() != 2 && !hud.isPause()) {
                    hud.update(delta);
                } else if (boxWorld.getWorldState() == 3) {
                    gameState = 4;
                } else if (boxWorld.getWorldState() == 2) {
                    gameState = 3;
                } else if (hud.isPause()) {
                    gameState = 2;
                }
                break;
            case 2:
                if (!hud.isPause()) gameState = 1;
                break;
            case 3:
                // States 3 and 4 switch to 5 at once, so the sound and window play only once.
                if (GamePreferences.getSoundState()) SoundManager.playSound("applause");
                // Level 20 is the last one and gets its own end window.
                if (lvl < 20) {
                    hud.showScoreWin();
                } else {
                    hud.showLastWin();
                }
                gameState = 5;
                boxWorld.setHudStates(3, 3);
                break;
            case 4:
                if (GamePreferences.getSoundState()) SoundManager.playSound("fall");
                hud.showLoseWin();
                gameState = 5;
                boxWorld.setHudStates(3, 3);
                break;
        }

        if (gameState != 2) {
            // Fixed step of 1/60 s whatever delta is, so slow frames slow the simulation. It keeps
            // running after the finish (state 5) and stops only while paused.
            boxWorld.update(1f / 60f);
            if (gameState != 5) {
                // Skipped in state 5 so the values set at the finish are not overwritten from the
                // HUD.
                boxWorld.setHudStates(hud.getAccelState(), hud.getLeanState());
            }
        }
    }

    @Override
    public void resume() {
        super.resume();
        renderer.createPolygonBckground();
        if (gameState != 5 && gameState == 1) {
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
        // BACK pauses from any state except 5 and skips the check in state 1, so physics stops on
        // the next update.
        if (gameState != 5 && keycode == Input.Keys.BACK) {
            hud.showPauseWin();
            gameState = 2;
        }
        return super.keyDown(keycode);
    }

}
