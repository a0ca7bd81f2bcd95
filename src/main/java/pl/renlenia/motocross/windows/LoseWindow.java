/*
 * Failure window: a logo above Restart and Levels buttons in one column, each hiding the window
 * when released. Other code attaches the actual restart or level-select action through
 * setOnClickListener. That call needs initWindow to have run first, since initWindow creates the
 * buttons.
 */
package pl.renlenia.motocross.windows;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pl.renlenia.motocross.MotocrossGame;
import pl.renlenia.motocross.tool.Resources;

public class LoseWindow extends AbstractWindow{

	private TextButton restartButton, levelsButton;
	
	public LoseWindow(MotocrossGame game, Skin skin) {
		super(game, skin);
	}

	@Override
	public void initWindow(Stage stage) {
		// Hidden and immovable until showWindow fades it in; setBounds below stretches it over the
		// whole screen.
		window.defaults().expandX();
		window.setVisible(false);
		window.setMovable(false);
		stage.addActor(window);
		Image logo = new Image(skin.getRegion("loseLogo"));
		window.add(logo).expandX().padBottom(width*0.04f);
		window.row();
		//Restart
		restartButton = new TextButton("Restart", skin.get("restart_btn", TextButton.TextButtonStyle.class));
			restartButton.addListener(new ClickListener(){
				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					super.touchUp(event, x, y, pointer, button);
						// Runs before listeners added later through setOnClickListener, because it
						// was registered first.
						hideWindow();
				}
			});
		// Sizes follow screen width. Example: at 800 px each button is preferred at 240 by 40 with
		// a 16 px gap below.
		window.add(restartButton).padBottom(width*0.02f).prefWidth(width*0.3f).prefHeight(width*0.05f);
		window.row();
		//Levels
		levelsButton = new TextButton("Levels", skin.get("levels_btn", TextButton.TextButtonStyle.class));
			levelsButton.addListener(new ClickListener(){
				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					super.touchUp(event, x, y, pointer, button);
						hideWindow();
				}
			});
		window.add(levelsButton).padBottom(width*0.02f).prefWidth(width*0.3f).prefHeight(width*0.05f);	
		window.setBounds(0, 0, width, height);
	}

	@Override
	public void setOnClickListener(int button, ClickListener listener) {
		// Only LEVELS and RESTART map to buttons; every other key is ignored.
		switch(button){
		case Resources.WindowButton.LEVELS:{
			levelsButton.addListener(listener);
			break;
		}
		case Resources.WindowButton.RESTART:{
			restartButton.addListener(listener);
			break;
		}
		default:
			break;
		}
	}

}
