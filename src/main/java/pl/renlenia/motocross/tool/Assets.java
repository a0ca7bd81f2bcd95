/*
 * Loads the game's texture atlas and four music tracks through one shared libGDX AssetManager and
 * hands them out by name. initAssets queues the files, and getAssetsState is polled until it
 * returns true. Only then may initAssetsAtlas and initAssetsSounds pull the loaded objects out,
 * since AssetManager.get throws for assets that are not yet loaded. All state is static, so every
 * caller sees the same atlas and sound map.
 */
package pl.renlenia.motocross.tool;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.ArrayMap;
import com.badlogic.gdx.utils.Disposable;

public class Assets implements Disposable {
	
	private static AssetManager assets;
	private static TextureAtlas gameAtlas;
	private static ArrayMap<String, Music> sounds;

	public static void initAssets() {
		
		assets = new AssetManager();
		
		assets.load("graphic/gamePack.atlas", TextureAtlas.class);
		
		assets.load("sounds/engine_idle.ogg", Music.class);
		assets.load("sounds/engine_rev.ogg", Music.class);
		assets.load("sounds/fall.ogg", Music.class);
		assets.load("sounds/applause.ogg", Music.class);
	}
	
	public static boolean getAssetsState() {
		// Each call loads a further slice of the queue; true means every queued file has finished.
		return assets.update();
	}
	
	public static void initAssetsAtlas() {
		gameAtlas = assets.get("graphic/gamePack.atlas", TextureAtlas.class);
		for(Texture texture: gameAtlas.getTextures()) {
			// Linear filtering for both shrinking and enlarging smooths atlas regions drawn at
			// scaled sizes.
			texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		}
	}
	
	public static void initAssetsSounds() {
		sounds = new ArrayMap<String, Music>();
		sounds.put(Resources.GameSound.FALL, assets.get("sounds/fall.ogg", Music.class));
		sounds.put(Resources.GameSound.IDLE, assets.get("sounds/engine_idle.ogg", Music.class));
		sounds.put(Resources.GameSound.REV, assets.get("sounds/engine_rev.ogg", Music.class));
		sounds.put(Resources.GameSound.APPLAUSE, assets.get("sounds/applause.ogg", Music.class));
	}
	
	public static ArrayMap<String, Music> getSounds() {
		return sounds;
	}

	public static TextureRegion getTexture(String name) {
		// Returns null if the atlas has no region with this name.
		return gameAtlas.findRegion(name);
	}
	
	@Override
	public void dispose() {
		if(assets != null) {
			assets.dispose();
		}
	
		if(gameAtlas != null) {
			gameAtlas.dispose();
		}
		
		if(sounds != null) {
			sounds.clear();
		}
	}
}
