/*
 * Score window: a logo, a time caption, the score label and a button grid holding Restart, Levels,
 * an optional Rate button and an optional Submit button. Each built-in listener only hides the
 * window. Callers attach the real actions through setOnClickListener, keyed by
 * Resources.WindowButton constants. setScore stores text that showWindow copies into the label.
 */
package pl.renlenia.motocross.windows;

import com.badlogic.gdx.Gdx;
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

public class LastWindow extends AbstractWindow{

	private Label scoreLabel;
	private TextButton submitButton, levelsButton, restartButton, rateButton;
	private String score;
	
	public LastWindow(MotocrossGame game, Skin skin) {
		super(game, skin);
	}

	@Override
	public void initWindow(Stage stage) {
		// The window starts hidden and fixed in place; it is added to the stage immediately, and
		// showWindow later fades it in.
		window.defaults().expandX();
		window.setVisible(false);
		window.setMovable(false);
		stage.addActor(window);
		// The button grid, two buttons per row.
		Table buttonTable = new Table(); buttonTable.debug();
		Image logo = new Image(skin.getRegion("scoreLogo"));
		// Padding scales with screen width. Example: at 1280 px, 0.04 gives about 51 px under the
		// logo, and the buttons get a preferred size of 384 by 64.
		window.add(logo).expandX().padBottom(width*0.04f);
		window.row();
		Label timeLabel = new Label("Your time:", skin);
		window.add(timeLabel).expandX().padBottom(width*0.01f);
		window.row();
		scoreLabel = new Label("", skin.get("timer_label",Label.LabelStyle.class));
		window.add(scoreLabel).expandX().padBottom(width*0.01f);
		window.row();
			//Restart
			restartButton = new TextButton("Restart", skin.get("restart_btn", TextButton.TextButtonStyle.class));
			restartButton.addListener(new ClickListener(){
				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					super.touchUp(event, x, y, pointer, button);
						// scene2d runs listeners in the order they were added, so this hide runs
						// before any restart listener attached later.
						hideWindow();
				}
			});
			buttonTable.add(restartButton).padBottom(width*0.05f).prefWidth(width*0.3f).prefHeight(width*0.05f);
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
			buttonTable.add(levelsButton).padBottom(width*0.05f).padLeft(width*0.05f).prefWidth(width*0.3f).prefHeight(width*0.05f);
			buttonTable.row();
			//Rate
			if(!GamePreferences.getRateState()){
				rateButton = new TextButton("Rate it!", skin.get("rate_btn", TextButton.TextButtonStyle.class));
				rateButton.addListener(new ClickListener(){
					@Override
					public void touchUp(InputEvent event, float x, float y,
							int pointer, int button) {
						super.touchUp(event, x, y, pointer, button);
						Gdx.net.openURI("https://play.google.com/store/apps/details?id=pl.renlenia.motocross");
						// Records that the store page was opened, so later builds of this window
						// leave out the Rate button.
						GamePreferences.setRateState(true);
					}
				});
				buttonTable.add(rateButton).padBottom(width*0.05f).prefWidth(width*0.3f).prefHeight(width*0.05f);
			}
			//SUBMIT
			submitButton = new TextButton("Submit score", skin.get("submit_btn", TextButton.TextButtonStyle.class));
			// When Rate sits to the left in the second row, Submit gets left padding. Without
			// Rate, Submit is that row's first cell and has no padding. When the swarm state is
			// false, Submit is created but never added.
			if(GamePreferences.getSwarmState()&&!GamePreferences.getRateState()){
				buttonTable.add(submitButton).padBottom(width*0.05f).padLeft(width*0.05f).prefWidth(width*0.3f).prefHeight(width*0.05f);
			}else if(GamePreferences.getSwarmState()){
				buttonTable.add(submitButton).padBottom(width*0.05f).prefWidth(width*0.3f).prefHeight(width*0.05f);
			}
		window.add(buttonTable);	
		// Covers the whole screen.
		window.setBounds(0, 0, width, height);
	}
	
	public void setScore(String str){
		this.score = str;
	}
	
	@Override
	public void showWindow(){
		// Copies the value from the last setScore call into the label before fading in, so
		// setScore must be called first.
		scoreLabel.setText(score);
		super.showWindow();
	}

	@Override
	public void setOnClickListener(int button, ClickListener listener) {
		// RESUME, NEXT and any other value reach the default branch and are ignored, and the Rate
		// button cannot be wired through this method.
		switch(button){
		case Resources.WindowButton.LEVELS:{
			levelsButton.addListener(listener);
			break;
		}
		case Resources.WindowButton.RESTART:{
			restartButton.addListener(listener);
			break;
		}
		case Resources.WindowButton.SUBMIT:{
			submitButton.addListener(listener);
			break;
		}
		default:
			break;
		}
	}

}
