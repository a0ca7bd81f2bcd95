/*
 * Builds the level list. A header holds a back button and logo, and under it a scrollable table
 * has one row per level: its number, a time button that starts the level, and a leaderboard button
 * when getSwarmState() is set. Saved scores decide each row: zero shows a placeholder and is
 * playable, a positive score shows the formatted time, and a negative score gives a disabled row.
 * A help image is shown on top until the first touch clears the help flag.
 */
package pl.renlenia.motocross.screens;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pl.renlenia.motocross.MotocrossGame;
import pl.renlenia.motocross.tool.GamePreferences;
import pl.renlenia.motocross.tool.Resources;
import pl.renlenia.motocross.tool.Timer;

public class LevelsScreen extends AbstractScreen {

    /**
     * Indexed by zero-based level index and passed to showLeaderboard. It holds 20 entries, so it
     * must have at least LEVEL_NUM of them, or a leaderboard click on a later row goes past the
     * end.
     */
    public final int LEVELS_LEADERBOARDS[] = {11611, 11631, 11639,
            11641, 11643, 11645,
            11647, 11649, 11651,
            11653, 11655, 11657,
            11659, 11661, 11663,
            11957, 11959, 11961,
            11963, 11965};

    private Table rootTable;
    private TextButton numButton[] = new TextButton[Resources.GameAttr.LEVEL_NUM];
    private TextButton timeButton[] = new TextButton[Resources.GameAttr.LEVEL_NUM];
    private Button leaderboardButton[] = new Button[Resources.GameAttr.LEVEL_NUM];
    /**
     * One Timer is shared by all rows. Each row calls setTime and then reads secToString at once,
     * so reusing it is enough.
     */
    private Timer timer = new Timer();
    private Image help;

    public LevelsScreen(MotocrossGame game) {
        super(game);
    }

    @Override
    public void buildUi(final int width, final int height) {
        rootTable = new Table();
        rootTable.setFillParent(true);
        stage.addActor(rootTable);

        anim.fadeIn(rootTable, 0.7f, 0.0f);


        Table headerTable = new Table();
        headerTable.debug();
        Button backButton = new Button(skin.get("back", Button.ButtonStyle.class));
        backButton.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                game.setScreen(new MainScreen(game));
            }

        });

        Image logo = new Image(skin.getRegion("levelsLogo"));

        headerTable.add(backButton).left().maxSize(width * 0.1f);
        headerTable.add(logo).center().expandX();
        rootTable.add(headerTable).fillX();
        rootTable.row();

        Table slideTable = new Table();
        // Level 1 is built outside the loop because it is always playable. Any score that is not
        // positive shows the placeholder with the active style.
        numButton[0] = new TextButton(Integer.toString(1), skin.get("level_number_btn", TextButton.TextButtonStyle.class));
        if (GamePreferences.getPlayerScore("1") > 0) {
            timer.setTime(GamePreferences.getPlayerScore("1"));
            timeButton[0] = new TextButton(timer.secToString(), skin.get("active_time_btn", TextButton.TextButtonStyle.class));
        } else {
            timeButton[0] = new TextButton("--:--:--", skin.get("active_time_btn", TextButton.TextButtonStyle.class));
        }
        timeButton[0].addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                game.setScreen(new GameScreen(game, 1));
            }
        });

        slideTable.add(numButton[0]).prefSize(width * 0.1f).left().fill().padBottom(width * 0.01f);
        slideTable.add(timeButton[0]).prefHeight(width * 0.1f).center().expandX().fill().padBottom(width * 0.01f);
        if (GamePreferences.getSwarmState()) {
            leaderboardButton[0] = new Button(skin.get("leaderboard", Button.ButtonStyle.class));
            leaderboardButton[0].addListener(new ClickListener() {
                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);
                    game.getSwarm().showLeaderboard(LEVELS_LEADERBOARDS[0]);
                }
            });

            slideTable.add(leaderboardButton[0]).padBottom(width * 0.01f).fill();
        }
        slideTable.row();

        // The loop index is zero-based, while labels, preference keys and GameScreen use index +
        // 1. For example, i = 4 shows "5", reads score key "5", starts GameScreen(game, 5) and
        // opens LEVELS_LEADERBOARDS[4].
        for (int i = 1; i < Resources.GameAttr.LEVEL_NUM; i++) {
            // The final copy lets each row's listeners capture their own level index, not the loop
            // variable.
            final int lvl = i;
            numButton[lvl] = new TextButton(Integer.toString(lvl + 1), skin.get("level_number_btn", TextButton.TextButtonStyle.class));
            if (GamePreferences.getPlayerScore(Integer.toString(lvl + 1)) == 0) {
                timeButton[lvl] = new TextButton("--:--:--", skin.get("active_time_btn", TextButton.TextButtonStyle.class));
                timeButton[lvl].addListener(new ClickListener() {
                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        super.touchUp(event, x, y, pointer, button);
                        game.setScreen(new GameScreen(game, lvl + 1));
                    }
                });
            } else if (GamePreferences.getPlayerScore(Integer.toString(lvl + 1)) > 0) {
                timer.setTime(GamePreferences.getPlayerScore(Integer.toString(lvl + 1)));
                timeButton[lvl] = new TextButton(timer.secToString(), skin.get("active_time_btn", TextButton.TextButtonStyle.class));
                timeButton[lvl].addListener(new ClickListener(){
                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        super.touchUp(event, x, y, pointer, button);
                        game.setScreen(new GameScreen(game, lvl + 1));
                    }
                });
            } else {
                // Only a negative stored score reaches this branch. The row uses the inactive
                // style and ignores touches.
                timeButton[lvl] = new TextButton("--:--:--", skin.get("unactive_time_btn", TextButton.TextButtonStyle.class));
                timeButton[lvl].setTouchable(Touchable.disabled);
            }
            slideTable.add(numButton[lvl]).prefSize(width * 0.1f).left().fill().padBottom(width * 0.01f);
            slideTable.add(timeButton[lvl]).prefHeight(width * 0.1f).center().expandX().fill().padBottom(width * 0.01f);
            if (GamePreferences.getSwarmState()) {
                leaderboardButton[lvl] = new Button(skin.get("leaderboard", Button.ButtonStyle.class));
                leaderboardButton[lvl].addListener(new ClickListener() {
                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        super.touchUp(event, x, y, pointer, button);
                        game.getSwarm().showLeaderboard(LEVELS_LEADERBOARDS[lvl]);
                    }
                });
                slideTable.add(leaderboardButton[lvl]).padBottom(width * 0.01f).fill();
            }
            slideTable.row();
        }
        // Turning off touch-focus cancelling lets a button still receive its touchUp when the pane
        // starts scrolling during the same touch.
        ScrollPane pane = new ScrollPane(slideTable, skin);
        pane.setCancelTouchFocus(false);
        // The pane fills the screen width and the height left under the header, measured from the
        // logo's height.
        rootTable.add(pane).size(width, height - logo.getHeight()).expandX();

        // The help image is added to the stage after the table, so it is drawn over the list.
        if (GamePreferences.getHelpState()) {
            help = new Image(Resources.startAtlas.findRegion("help_level"));
            help.setScale(actorScale);
            stage.addActor(help);
        }

    }

    @Override
    public void render(float delta) {
        super.render(delta);
        stage.getRoot().setDebug(MotocrossGame.isDebug, true);
        stage.draw();
    }

    @Override
    public boolean keyDown(int keycode) {
        // BACK returns to the main menu, just like the header's back button.
        if (keycode == Input.Keys.BACK) {
            game.setScreen(new MainScreen(game));
        }
        return super.keyDown(keycode);
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Every touch reaches this before the stage handles it. The first touch therefore removes
        // the overlay and clears the flag so it stays hidden, and the touch still passes on to the
        // buttons.
        if (GamePreferences.getHelpState()) {
            help.remove();
            GamePreferences.setHelpState(false);
        }
        return super.touchDown(screenX, screenY, pointer, button);
    }
}
