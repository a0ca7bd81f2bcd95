/*
 * Base for full-screen overlay windows. It builds an untitled scene2d Window from the skin and
 * records the game and the screen size. Subclasses add content in initWindow and connect buttons
 * through setOnClickListener; showWindow and hideWindow fade the window with BasicAnim.
 */
package pl.renlenia.motocross.windows;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pl.renlenia.motocross.MotocrossGame;
import pl.renlenia.motocross.tool.BasicAnim;

public abstract class AbstractWindow{

	protected Window window;
	
	protected MotocrossGame game;
		
	protected Skin skin;
		
	protected float totalHeightSize;

	protected BasicAnim windowAnim;

	protected int height, width;
	
	public AbstractWindow(final MotocrossGame game, Skin skin) {
		window = new Window("", skin);
		this.game = game;
		this.skin = skin;
		this.windowAnim = new BasicAnim();
		// Screen height and width are read once here; subclasses size their padding and bounds
		// from these values.
		this.height = Gdx.graphics.getHeight();
		this.width = Gdx.graphics.getWidth();
	}
		
	public void showWindow(){
		// Fading in takes 0.2 s and fading out takes 0.1 s, both with no delay.
		windowAnim.fadeIn(window, 0.2f, 0f);
	}
	
	public void hideWindow(){
		windowAnim.fadeOut(window, 0.1f, 0f);
	}
	
	public abstract void initWindow(Stage stage);

	public abstract void setOnClickListener(int button, ClickListener listener);

}
