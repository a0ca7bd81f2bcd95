/*
 * Builds the on-screen accelerate, brake and two lean buttons into the given tables and turns
 * their presses into two int states that game code polls through the getters. Each listener writes
 * a Resources.Sttering value on touch down and NO_TOUCH on release. It also raises the button's
 * alpha from 0.5 to 1 while the button is held. Accel and brake share accelState, and the two lean
 * buttons share leanState, so the latest press or release on either button of a pair sets that
 * value. All sizes scale with the screen width passed in.
 */
package pl.renlenia.motocross.tool;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class DigitalController {

	/**
	 * Scratch reference reused by every listener and setup step; it points at the Color of
	 * whichever button was fetched last.
	 */
	private Color actorColor;
	
	private int width;
	
	private int accelState;
	private int leanState;
	
	
	public DigitalController(final int width, final int height, Table throttle, Table lean, Skin skin) {
		this.width = width;
		this.accelState = Resources.Sttering.NO_TOUCH;
		this.leanState = Resources.Sttering.NO_TOUCH;
		
		createDigital(throttle, lean, skin);
	}
	
	private void createDigital(Table throttle, Table lean, Skin skin) {
		
		// ACCEL BUTTON
		final Button accelButton = new Button(skin.get("accel", Button.ButtonStyle.class));
		accelButton.addListener(new ClickListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				accelState = Resources.Sttering.ACCEL;
				actorColor = accelButton.getColor();
				accelButton.setColor(actorColor.r, actorColor.g, actorColor.b, 1f);
				// The result of super.touchDown is returned because scene2d delivers touchUp only
				// to a listener whose touchDown returned true.
				return super.touchDown(event, x, y, pointer, button);
			}		
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				// super.touchUp runs first so ClickListener finishes its own press tracking before
				// the state is cleared.
				accelState = Resources.Sttering.NO_TOUCH;
				actorColor = accelButton.getColor();
				accelButton.setColor(actorColor.r, actorColor.g, actorColor.b, 0.5f);
			}
		});
		// With width 800 this gives a 16 px left pad and a button at most 120 px across.
		throttle.add(accelButton).padLeft(width * 0.02f).maxSize(width * 0.15f);
		actorColor = accelButton.getColor();
		// Buttons start half transparent, the same look that touchUp restores.
		accelButton.setColor(actorColor.r, actorColor.g, actorColor.b, 0.5f);
		
		
		// BRAKE BUTTON
		throttle.row();
		final Button brakeButton = new Button(skin.get("brake", Button.ButtonStyle.class));
		brakeButton.addListener(new ClickListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				accelState = Resources.Sttering.BRAKE;
				actorColor = brakeButton.getColor();
				brakeButton.setColor(actorColor.r, actorColor.g, actorColor.b, 1f);
				return super.touchDown(event, x, y, pointer, button);
			}		
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				accelState = Resources.Sttering.NO_TOUCH;
				actorColor = brakeButton.getColor();
				brakeButton.setColor(actorColor.r, actorColor.g, actorColor.b, 0.5f);
			}
		});
		// The top pad (24 px at width 800) separates brake from accel in the same column.
		throttle.add(brakeButton).padLeft(width * 0.02f).maxSize(width * 0.15f).padTop(width * 0.03f).padBottom(width * 0.01f);
		actorColor = brakeButton.getColor();
		brakeButton.setColor(actorColor.r, actorColor.g, actorColor.b, 0.5f);
		
		
		// LEAN NEGATIVE BUTTON (przechyl do tylu)
		lean.row();
		// Both lean buttons sit side by side in a single cell of the lean table.
		Table leanButtons = new Table();
		final Button leanNegButton = new Button(skin.get("lean_neg", Button.ButtonStyle.class));
		leanNegButton.addListener(new ClickListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				leanState = Resources.Sttering.LEAN_NEG;
				actorColor = leanNegButton.getColor();
				leanNegButton.setColor(actorColor.r, actorColor.g, actorColor.b, 1f);
				return super.touchDown(event, x, y, pointer, button);
			}		
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				leanState = Resources.Sttering.NO_TOUCH;
				actorColor = leanNegButton.getColor();
				leanNegButton.setColor(actorColor.r, actorColor.g, actorColor.b, 0.5f);
			}
		});
		leanButtons.add(leanNegButton).maxSize(width * 0.15f).padBottom(width * 0.01f);
		actorColor = leanNegButton.getColor();
		leanNegButton.setColor(actorColor.r, actorColor.g, actorColor.b, 0.5f);
		
		
		// LEAN POSITIVE BUTTON (przechyl do przodu)
		final Button leanPosButton = new Button(skin.get("lean_pos", Button.ButtonStyle.class));
		leanPosButton.addListener(new ClickListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				leanState = Resources.Sttering.LEAN_POS;
				actorColor = leanPosButton.getColor();
				leanPosButton.setColor(actorColor.r, actorColor.g, actorColor.b, 1f);
				return super.touchDown(event, x, y, pointer, button);
			}		
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				leanState = Resources.Sttering.NO_TOUCH;
				actorColor = leanPosButton.getColor();
				leanPosButton.setColor(actorColor.r, actorColor.g, actorColor.b, 0.5f);
			}
		});
		// The left pad (32 px at width 800) sets the lean-forward button apart from lean-back.
		leanButtons.add(leanPosButton).maxSize(width * 0.15f).padLeft(width * 0.04f).padBottom(width * 0.01f);
		actorColor = leanPosButton.getColor();
		leanPosButton.setColor(actorColor.r, actorColor.g, actorColor.b, 0.5f);
		// The nested table becomes a single cell of lean, on the row opened above.
		lean.add(leanButtons);
	}

	
	// ----------------------------- GETTERS -----------------------------
	public int getAccelState() {
		// Holds ACCEL, BRAKE or NO_TOUCH.
		return accelState;
	}

	public int getLeanState() {
		// Holds LEAN_NEG, LEAN_POS or NO_TOUCH.
		return leanState;
	}

	
}
