/*
 * Builds a hidden, fixed end-of-run panel that shows the time passed to setScore, with Next,
 * Restart and Levels buttons, plus a Submit score button added only when
 * GamePreferences.getSwarmState() is true at build time. initWindow must run first, because it
 * creates the label and buttons the other methods use. setScore should come before showWindow,
 * which copies the stored text into the label and reveals the window. Each of the three built-in
 * listeners hides the window on release, and callers attach further behaviour through
 * setOnClickListener, keyed by Resources.WindowButton constants.
 */
package pl.renlenia.motocross.windows;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pl.renlenia.motocross.MotocrossGame;
import pl.renlenia.motocross.tool.GamePreferences;
import pl.renlenia.motocross.tool.Resources;

public class ScoreWindow extends AbstractWindow {
    private TextButton levelsButton;
    private TextButton nextButton;
    private TextButton restartButton;
    /**
     * Held until showWindow copies it into scoreLabel, so a later setScore call shows nothing new
     * until the window is shown again.
     */
    private String score;
    private Label scoreLabel;
    private TextButton submitButton;

    public ScoreWindow(MotocrossGame game, Skin skin) {
        super(game, skin);
    }

    @Override
    public void initWindow(Stage mainStage) {
        window.defaults().expandX();

        // Starts hidden, so the window is added to the stage now but appears only through
        // showWindow.
        window.setVisible(false);
        window.setMovable(false);

        mainStage.addActor(window);


        Table buttonTable = new Table();
        buttonTable.debug();

        Image logo = new Image(skin.getRegion("scoreLogo"));
        // Paddings and button sizes scale with width; for a width of 800, the logo gets 32 below
        // it and each button prefers 240 by 40.
        window.add(logo).expandX().padBottom(width * 0.04f);

        window.row();

        Label timeLabel = new Label("Your time:", skin);
        window.add(timeLabel).expandX().padBottom(width * 0.01f);

        window.row();

        scoreLabel = new Label("", skin.get("timer_label", Label.LabelStyle.class));

        window.add(scoreLabel).expandX().padBottom(width * 0.01f);

        window.row();

        nextButton = new TextButton("Next", skin.get("next_btn", TextButton.TextButtonStyle.class));
        nextButton.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Calling super keeps ClickListener's press tracking and clicked handling working
                // before the window hides.
                super.touchUp(event, x, y, pointer, button);
                hideWindow();
            }
        });

        buttonTable.add(nextButton).padBottom(width * 0.05f).prefWidth(width * 0.3f).prefHeight(width * 0.05f);

        restartButton = new TextButton("Restart", skin.get("restart_btn", TextButton.TextButtonStyle.class));
        restartButton.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                hideWindow();
            }
        });

        buttonTable.add(restartButton).padBottom(width * 0.05f).padLeft(width * 0.05f).prefWidth(width * 0.3f).prefHeight(width * 0.05f);

        // Starts a second row, so Levels and Submit sit under Next and Restart.
        buttonTable.row();

        levelsButton = new TextButton("Levels", skin.get("levels_btn", TextButton.TextButtonStyle.class));
        levelsButton.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                hideWindow();
            }
        });

        buttonTable.add(levelsButton).padBottom(width * 0.05f).prefWidth(width * 0.3f).prefHeight(width * 0.05f);

        submitButton = new TextButton("Submit score", skin.get("submit_btn", TextButton.TextButtonStyle.class));

        // The state is read once, here. When it is false, submitButton is still created, so
        // setOnClickListener can attach to it, but it is never placed in the table.
        if (GamePreferences.getSwarmState())
            buttonTable.add(submitButton).padBottom(width * 0.05f).padLeft(width * 0.05f).prefWidth(width * 0.3f).prefHeight(width * 0.05f);

        window.add(buttonTable);
        window.setBounds(0, 0, width, height);
    }

    public void setScore(String score) {
        this.score = score;
    }

    @Override
    public void showWindow() {
        scoreLabel.setText(score);
        window.setVisible(true);
    }

    @Override
    public void hideWindow() {
        window.setVisible(false);
    }

    @Override
    public void setOnClickListener(int button, ClickListener clickListener) {
        // Listeners are added, not replaced, so they run alongside the built-in hide listener, and
        // repeated calls stack them. Values matching no case are ignored.
        switch (button) {
            case Resources.WindowButton.LEVELS:
                levelsButton.addListener(clickListener);
                break;
            case Resources.WindowButton.NEXT:
                nextButton.addListener(clickListener);
                break;
            case Resources.WindowButton.RESTART:
                restartButton.addListener(clickListener);
                break;
            case Resources.WindowButton.SUBMIT:
                submitButton.addListener(clickListener);
                break;
        }
    }
}
