/*
 * Shows the startup splash while assets load: the constructor starts loading, buildUi lays out a
 * library image, a width-dependent logo and a biker that drives right, and update steps a
 * three-stage state machine. BEGIN waits for Assets.getAssetsState() to return true, then
 * initialises atlases, sounds and SoundManager. MIDDLE waits for rootTable to run out of actions
 * and starts a fade-out. END waits for the actions to empty again and opens MainScreen.
 */
package pl.renlenia.motocross.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import pl.renlenia.motocross.MotocrossGame;
import pl.renlenia.motocross.tool.Assets;
import pl.renlenia.motocross.tool.Resources;
import pl.renlenia.motocross.tool.SoundManager;

public class SplashScreen extends AbstractScreen {
	
	private Image biker;
	private float bikerStep ;
	private Table rootTable;
	private final int BEGIN = 0, MIDDLE = 1, END = 2;
	private int state;
	
	public SplashScreen(MotocrossGame game) {
		super(game);
		Assets.initAssets();
		state = BEGIN;
	}
	
	@Override
	public void buildUi(int width, int height) {
		super.buildUi(width, height);
		rootTable = new Table();
		rootTable.setFillParent(true);
		rootTable.debug();
		stage.addActor(rootTable);
		
		Table libgdxTable = new Table();
		libgdxTable.debug();
		rootTable.add(libgdxTable).expandY().fill();
		
		Image libgdx = new Image(Resources.startAtlas.findRegion("libgdx"));
		libgdx.setScale(actorScale);
		libgdxTable.add(libgdx).bottom().left().expandY();
		
		Table logoTable = new Table();
		logoTable.debug();
		rootTable.add(logoTable).expand().fill();
		Image logo;
		// Logo region by width: 480 px picks Mdpi, 720 picks Hdpi, 1080 picks Xhdpi.
		if(width <= 480){
			logo = new Image(Resources.startAtlas.findRegion("mainLogoMdpi"));
		} else if(width > 480 && width <= 860) {
			logo = new Image(Resources.startAtlas.findRegion("mainLogoHdpi"));	
		} else {
			logo = new Image(Resources.startAtlas.findRegion("mainLogoXhdpi"));
		}
		
		logoTable.add(logo).expand().top();
		logoTable.row();
		
		biker = new Image(Resources.startAtlas.findRegion("biker"));
		biker.setScale(actorScale);
		stage.addActor(biker);
		biker.setPosition(0, 0);
		
		anim.fadeIn(rootTable, 2f, 1f);
		
		// Step per update, not per second: delta is not used, so at 900 px the biker moves 3 px
		// each update and crosses the width in 300 updates on any screen size.
		bikerStep = width / 300f;
		
	}

	@Override
	public void render(float delta) {
		super.render(delta);
		stage.getRoot().setDebug(MotocrossGame.isDebug, true);
		stage.draw();
		
	}

	@Override
	public void update(float delta) {
		super.update(delta);
		
		switch(state){
		case BEGIN:
			if(Assets.getAssetsState()){
				Assets.initAssetsAtlas();
				Assets.initAssetsSounds();		
				SoundManager.init();
				state = MIDDLE;
			}
			break;
			
		case MIDDLE:
			if(rootTable.getActions().size == 0 ){
				anim.fadeOut(rootTable, 2f, 0f);
				state = END;
			}
			break;
			
		case END:
			if(rootTable.getActions().size == 0){
				game.setScreen(new MainScreen(game));
			}
			break;
		
		}
		 // Runs in every state, so the biker keeps moving while loading and fading.
		 biker.setPosition(biker.getX() + bikerStep, 0);
		
	}

	
}
