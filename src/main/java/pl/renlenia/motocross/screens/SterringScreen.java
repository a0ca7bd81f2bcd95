/*
 * Lets the player choose steering by accelerometer or by on-screen buttons. The two checkboxes
 * behave as a radio pair: the chosen box is checked and made untouchable, and the other is
 * unchecked and touchable. The choice is stored with GamePreferences.setPlayerSterring, and
 * descTable is cleared and refilled with the matching control description. buildUi applies the
 * same state from the stored preference, then wraps contentTable in a ScrollPane under the header.
 * The back button and back key both return to OptionsScreen.
 */
package pl.renlenia.motocross.screens;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pl.renlenia.motocross.MotocrossGame;
import pl.renlenia.motocross.tool.GamePreferences;
import pl.renlenia.motocross.tool.Resources;

public class SterringScreen extends AbstractScreen {

	private Table rootTable;
	private Table contentTable;
	/**
	 * Kept as fields because each box's listener also changes the other box.
	 */
	private CheckBox analogBox, digitalBox;
	/**
	 * One table is reused for every description; removeDesc empties it and a set...Desc method
	 * refills it in place.
	 */
	private Table descTable;
	
	public SterringScreen(MotocrossGame game) {
		super(game);
	}
	
	@Override
	public void buildUi(int width, int height) {
		rootTable = new Table();
		rootTable.setFillParent(true);
		rootTable.debug();
		stage.addActor(rootTable);
		anim.fadeIn(rootTable, 0.7f,0f);
		
		Table headerTable = new Table();
		headerTable.debug();
		
		Button backButton = new Button(skin.get("back", Button.ButtonStyle.class));
		backButton.addListener(new ClickListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				game.setScreen(new OptionsScreen(game));
			}
		});
		
		Image logo = new Image(skin.getRegion("steeringLogo"));
		
		headerTable.add(backButton).left().maxSize(width * 0.1f);
		headerTable.add(logo).expandX().center();
		rootTable.add(headerTable).fillX();
		rootTable.row();
		
		contentTable = new Table();
		contentTable.debug();
		
		Label sterringLabel = new Label("Steering", skin.get("separator_label", Label.LabelStyle.class));
		
		analogBox = new CheckBox("", skin);
		
		analogBox.addListener(new ClickListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);	
				// Clearing first keeps rows of the previous mode from piling up, since the set
				// method appends to the same table.
				removeDesc();
				setAccelemeterDesc();
				
				// Making the chosen box untouchable means tapping it again cannot uncheck it, so
				// one box stays checked. There is no isOver check, so releasing outside the box
				// after pressing it still switches mode.
				analogBox.setTouchable(Touchable.disabled);
				analogBox.setChecked(true);
				digitalBox.setChecked(false);
				digitalBox.setTouchable(Touchable.enabled);
				
				GamePreferences.setPlayerSterring(Resources.GameAttr.ANALOG);							
			}
		});
		
		digitalBox = new CheckBox("", skin);
		digitalBox.addListener(new ClickListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				
				removeDesc();
				setDigitalDesc();
					
				digitalBox.setTouchable(Touchable.disabled);
				digitalBox.setChecked(true);
				analogBox.setChecked(false);
				analogBox.setTouchable(Touchable.enabled);
				
				GamePreferences.setPlayerSterring(Resources.GameAttr.DIGITAL);	
			}
		});
		
		contentTable.add(sterringLabel).padLeft(width * 0.02f).left();
		contentTable.row();
		
		Label analogLabel = new Label("Accelerometer", skin.get("hgoth_label", Label.LabelStyle.class));
		Label digitalLabel = new Label("Buttons", skin.get("hgoth_label", Label.LabelStyle.class));
		
		Table checkBoxTable = new Table();
		checkBoxTable.debug();
		contentTable.add(checkBoxTable).left().padTop(width * 0.02f);
		
		// Each box is capped at 5% of width, e.g. 40 by 40 at 800 px.
		checkBoxTable.add(analogBox).left().center().padLeft(width * 0.02f).maxWidth(width * 0.05f).maxHeight(width * 0.05f);
		checkBoxTable.add(analogLabel).left();
		checkBoxTable.row();
		checkBoxTable.add(digitalBox).left().center().padLeft(width * 0.02f).maxWidth(width * 0.05f).maxHeight(width * 0.05f);
		checkBoxTable.add(digitalLabel).left();
		
		
		Label descLabel = new Label("Description:", skin.get("separator_label", Label.LabelStyle.class));
		
		contentTable.row();
		contentTable.add(descLabel).padLeft(width * 0.02f).padTop(width * 0.02f).left();
		
		
		// Opens the row that descTable goes into; the set...Desc methods add it to contentTable's
		// current row when it has no parent.
		contentTable.row();
		
		// Any stored value other than ANALOG, compared with equals, falls to the Buttons mode.
		// Neither listener runs here, as setChecked is not a touch.
		if(GamePreferences.getPlayerSterring().equals(Resources.GameAttr.ANALOG)){		
			analogBox.setTouchable(Touchable.disabled);
			analogBox.setChecked(true);
			digitalBox.setChecked(false);
			digitalBox.setTouchable(Touchable.enabled);	
			setAccelemeterDesc();
		} else {
			digitalBox.setTouchable(Touchable.disabled);
			digitalBox.setChecked(true);
			analogBox.setChecked(false);
			analogBox.setTouchable(Touchable.enabled);	
			setDigitalDesc();
		}	
		
		// The pane is built after every row is in place, so contentTable scrolls when the
		// description is taller than the space left.
		ScrollPane pane = new ScrollPane(contentTable, skin);

		// Pane height is the screen height minus the logo image's height, e.g. 480 - 100 gives 380
		// px.
		rootTable.add(pane).size(width, height - logo.getHeight()).expandX();
		
	}

	/**
	 * Fills descTable. A new one is built and added to contentTable's current row only when
	 * contentTable does not hold it yet, so each description after a removeDesc goes into the
	 * same table and cell.
	 */
	public void setAccelemeterDesc(){
		if(descTable == null || descTable.getParent() != contentTable) descTable = new Table();
		
		Image accelerometer = new Image(skin.getRegion("accel"));
		Label accelLabel = new Label(" - Tilt phone/tablet", skin);
		
		descTable.add(accelerometer).padLeft(width * 0.02f).padTop(width * 0.02f).left();
		descTable.add(accelLabel).left();
		descTable.row();
		
		Image accelGreen = new Image(skin.getRegion("accel_green"));
		Label brakeLabel = new Label(" - Press right half-width of screen to accelerate", skin);
		
		descTable.add(accelGreen).   padLeft(width * 0.02f).padTop(width * 0.02f).left();
		descTable.add(brakeLabel).left();
		descTable.row();
		
		Image accelRed = new Image(skin.getRegion("accel_red"));
		Label leanPosLabel = new Label(" - Press left half-width of screen to brake", skin);
		

		descTable.add(accelRed).padLeft(width * 0.02f).padTop(width * 0.02f).left();
		descTable.add(leanPosLabel).left();
		
		// Only a freshly built table has no parent, so a reused descTable is not added a second
		// time.
		if(!descTable.hasParent()) contentTable.add(descTable).left().expand().top();
		
	}
	
	/**
	 * Same reuse rule for descTable as setAccelemeterDesc, but it lays out four button images with
	 * labels, two pairs per row, each image capped at 10% of width, e.g. 80 px at 800 px.
	 */
	public void setDigitalDesc(){
	
		
		if(descTable == null || descTable.getParent() != contentTable) descTable = new Table();
		
		Image accelButton = new Image(skin.getRegion("accelerate_button_normal"));
		Label accelLabel = new Label(" - Accelerate button", skin);
		
		descTable.add(accelButton).padLeft(width * 0.02f).maxSize(width * 0.1f).padTop(width * 0.02f).left();
		descTable.add(accelLabel).left();
		
		Image brakeButton = new Image(skin.getRegion("brake_button_normal"));
		Label brakeLabel = new Label(" - Brake button", skin);
		
		descTable.add(brakeButton).padLeft(width * 0.02f).maxSize(width * 0.1f).padTop(width * 0.02f).left();
		descTable.add(brakeLabel).left();
		descTable.row();
		
		Image leanPosButton = new Image(skin.getRegion("lean_pos_button_normal"));
		Label leanPosLabel = new Label(" - Tilt forward", skin);
		

		descTable.add(leanPosButton).padLeft(width * 0.02f).maxSize(width * 0.1f).padTop(width * 0.02f).left();
		descTable.add(leanPosLabel).left();
		
		Image leanNegButton = new Image(skin.getRegion("lean_neg_button_normal"));
		Label leanNegLabel = new Label(" - Tilt backward", skin);
		
		descTable.add(leanNegButton).padLeft(width * 0.02f).maxSize(width * 0.1f).padTop(width * 0.02f).center();
		descTable.add(leanNegLabel).left();
		
		if(!descTable.hasParent()) contentTable.add(descTable).left().expand().top();
		
	}
	
	/**
	 * descTable is never null here, because buildUi always builds one before a checkbox can be
	 * tapped. clear() only empties the table, which stays in contentTable for the next description.
	 */
	private void removeDesc(){
		descTable.clear();
	}
	
	
	@Override
	public void render(float delta) {
		super.render(delta);
		stage.getRoot().setDebug(MotocrossGame.isDebug, true);
		// As in the other screens, debug lines follow MotocrossGame.isDebug each frame, overriding
		// the debug() calls in buildUi.
		stage.draw();
		
	}

	@Override
	public boolean keyDown(int keycode) {
		if(keycode == Keys.BACK){
			pause();
			// pause() is called before a new OptionsScreen replaces this one, and the key still
			// reaches super.keyDown.
			game.setScreen(new OptionsScreen(game));
		}
		return super.keyDown(keycode);
	}
	
}
