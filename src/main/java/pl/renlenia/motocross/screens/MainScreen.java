/*
 * Builds the main menu. The left column shows a logo chosen by screen width and a biker image. The
 * right column holds Start, Settings, a rate button and, when getSwarmState() is set, a dashboard
 * button. Start and Settings switch to LevelsScreen or OptionsScreen and show the ad again, which
 * GameScreen hides later. BACK closes the app.
 */
package pl.renlenia.motocross.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pl.renlenia.motocross.MotocrossGame;
import pl.renlenia.motocross.tool.GamePreferences;
import pl.renlenia.motocross.tool.Resources;

public class MainScreen extends AbstractScreen {

    private Table rootTable;

    public MainScreen(final MotocrossGame game) {
        super(game);
        // On screens narrower than 860 the ad is hidden, but only when getSwarmState() is set.
        // Otherwise the ad stays as it was.
        if(width < 860 && GamePreferences.getSwarmState())
            game.getAdmob().hideAd();
    }

    @Override
    public void buildUi(int width, int height) {
        rootTable = new Table();
        rootTable.setFillParent(true);
        stage.addActor(rootTable);

        anim.fadeIn(rootTable, 0.7f, 0.0f);

        final Table logoTable = new Table();
        // The left column holds the logo and rider. The button column is added to its right.
        rootTable.add(logoTable).expand().fill();
        Image logo;

        // The logo asset follows the width: up to 480 uses mainLogoMdpi, 481 to 860 uses
        // mainLogoHdpi, and anything wider uses mainLogoXhdpi. For example, a 720-wide screen gets
        // mainLogoHdpi.
        if (width <= 480)
            logo = new Image(Resources.startAtlas.findRegion("mainLogoMdpi"));
        else if (width > 480 && width <= 860)
            logo = new Image(Resources.startAtlas.findRegion("mainLogoHdpi"));
        else
            logo = new Image(Resources.startAtlas.findRegion("mainLogoXhdpi"));

        logoTable.add(logo).expandY().top();
        logoTable.row();

        Image biker = new Image(Resources.startAtlas.findRegion("biker"));
        // actorScale from AbstractScreen scales the biker to the screen, since it has no
        // per-density variants like the logo.
        biker.setScale(actorScale);
        logoTable.add(biker).center().expand();

        Table buttonTable = new Table();
        rootTable.add(buttonTable).right();

        //button start
        TextButton startButton = new TextButton("Start", skin.get("start_btn", TextButton.TextButtonStyle.class));
        startButton.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                game.setScreen(new LevelsScreen(game));
                game.getAdmob().showAd();
            }
        });
        // Button sizes and padding are fractions of the screen width, so the menu keeps its
        // proportions. For example, at width 800 each button prefers 240 by 40 with 40 of right
        // padding.
        buttonTable.add(startButton).center().padRight(width * 0.05f).prefWidth(width * 0.3f).prefHeight(width * 0.05f);
        buttonTable.row();

        //button option
        TextButton optionsButton = new TextButton("Settings", skin.get("settings_btn", TextButton.TextButtonStyle.class));
        optionsButton.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                game.setScreen(new OptionsScreen(game));
                game.getAdmob().showAd();
            }
        });
        buttonTable.add(optionsButton).center().padRight(width * 0.05f).padTop(width * 0.05f).prefWidth(width * 0.3f).prefHeight(width * 0.05f);
        buttonTable.row();

        //button rate
        TextButton rateButton = new TextButton("Rate it!", skin.get("rate_btn", TextButton.TextButtonStyle.class));
        rateButton.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // The rate flag is set as soon as the store page is opened, whether or not a
                // rating is actually given.
                Gdx.net.openURI("https://play.google.com/store/apps/details?id=pl.renlenia.motocross");
                GamePreferences.setRateState(true);
            }
        });

        buttonTable.add(rateButton).center().padRight(width * 0.05f).padTop(width * 0.05f).prefWidth(width * 0.3f).prefHeight(width * 0.05f);
        buttonTable.row();

        //button swarm
        if (GamePreferences.getSwarmState()) {
            // The button starts with no text, and its label is filled in below once it is added to
            // the table.
            TextButton swarmButton = new TextButton("", skin.get("swarm_btn", TextButton.TextButtonStyle.class));
            swarmButton.addListener(new ClickListener() {
                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);
                    game.getSwarm().showDashboard();
                }
            });
            buttonTable.add(swarmButton).center().padRight(width * 0.05f).padTop(width * 0.05f).prefWidth(width * 0.3f).prefHeight(width * 0.05f);

            // The label is decided once, when the UI is built: "Online" needs both a logged-in
            // session and an online state. It does not change later unless the UI is built again.
            if (game.getSwarm().isLogIn() && game.getSwarm().isOnline()) {
                swarmButton.setText("Online");
            } else {
                swarmButton.setText("Offline");
            }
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
        // BACK closes the whole app from this screen, and the key event is still passed on to
        // AbstractScreen.
        if (keycode == Input.Keys.BACK)
            Gdx.app.exit();
        return super.keyDown(keycode);
    }
}
