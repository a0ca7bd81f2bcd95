/*
 * Pause menu: a logo followed by Resume, Restart and Levels in one column, each button hiding the
 * window when released. Outside code supplies the actual resume, restart or level action through
 * setOnClickListener. That call needs initWindow to have run, because the button fields stay null
 * until initWindow creates them.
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

public class PauseWindow extends AbstractWindow{

	private TextButton resumeButton, restartButton, levelsButton;
	
	public PauseWindow(MotocrossGame game, Skin skin) {
		super(game, skin);
	}

	@Override
	public void initWindow(Stage stage) {
		// Hidden and fixed in place until showWindow fades it in.
		window.defaults().expandX();
		window.setVisible(false);
		window.setMovable(false);
		stage.addActor(window);
		Image logo = new Image(skin.getRegion("pauseLogo"));
		window.add(logo).expandX().padBottom(width*0.04f);
		window.row();
		//RESUME
		resumeButton = new TextButton("Resume", skin.get("resume_btn", TextButton.TextButtonStyle.class));
		resumeButton.addListener(new ClickListener(){
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				// Only hides the window; continuing gameplay depends on a listener attached under
				// RESUME.
				hideWindow();
			}
		});
		// At a screen width of 1000 px this gives each button a preferred size of 300 by 50 and a
		// 20 px gap below.
		window.add(resumeButton).padBottom(width*0.02f).prefWidth(width*0.3f).prefHeight(width*0.05f);
		window.row();
		//Restart
		restartButton = new TextButton("Restart", skin.get("restart_btn", TextButton.TextButtonStyle.class));
		restartButton.addListener(new ClickListener(){
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				hideWindow();
			}
		});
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
		// Stretches the window over the whole screen.
		window.setBounds(0, 0, width, height);
	}
	
	@Override
	public void setOnClickListener(int button, ClickListener listener) {
		// NEXT and SUBMIT have no button here and fall to the default branch, where they are
		// ignored.
		switch(button){
		case Resources.WindowButton.RESUME:{
			resumeButton.addListener(listener);
			break;
		}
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
