/*
 * Loads the shared start texture atlas and groups the integer and string constants used for game
 * and world states, steering input, physics stepping, sound keys, body weights, world object ids,
 * window buttons and level settings. Init must run before anything reads startAtlas. Because the
 * atlas is static, calling dispose on any instance frees the one atlas that every caller shares.
 */
package pl.renlenia.motocross.tool;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Disposable;

public class Resources implements Disposable {

	public static TextureAtlas startAtlas;
	
	/**
	 * Loads the atlas from the internal graphic folder and sets linear min and mag filtering on
	 * each of its page textures, so scaled sprites are smoothed instead of showing hard pixels.
	 */
	public static void Init(){
		startAtlas = new TextureAtlas(Gdx.files.internal("graphic/startPack.atlas"));
		for(Texture texture: startAtlas.getTextures()) texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
	}
	
	public class WorldState{
		public static final int WORLD_START = 0;
		public static final int WORLD_RUNNING = 1;
		public static final int WORLD_WIN = 2;
		public static final int WORLD_FAIL = 3;
	}
	
	public class GameState{
		public static final int GAME_START = 0;
		public static final int GAME_RUNNING = 1;
		public static final int GAME_PAUSED = 2;
		public static final int GAME_WIN = 3;
		public static final int GAME_FAIL = 4;
		public static final int GAME_END = 5;
	}
	
	/**
	 * ACCEL/BRAKE and LEAN_POS/LEAN_NEG reuse the values 1 and 2, so a value only has meaning
	 * together with the axis it came from; NO_TOUCH is 3.
	 */
	public class Sttering{
		//Defined move ways
		public static final int ACCEL = 1;
		public static final int BRAKE = 2;
		public static final int LEAN_POS = 1;
		public static final int LEAN_NEG = 2;
		public static final int NO_TOUCH = 3;
	}
	
	public class PhysicUtils{
		public static final float X_GRAVITY  = 0f;
		public static final float Y_GRAVITY  = -12.5f;
		/**
		 * One fixed physics step lasts a sixtieth of a second, about 0.0167 s.
		 */
		public static final float BOX_STEP = 1/60f;
		public static final int BOX_VELOCITY_ITERATIONS = 8;
		public static final int BOX_POSITION_ITERATIONS = 3;
		public static final float PTM_RATIO = 32;
	}
	
	public class GameSound{
		public static final String IDLE = "engine_idle";
		public static final String REV = "engine_rev";
		public static final String APPLAUSE = "applause";
		public static final String FALL = "fall";
	}
	
	public class BodyAtrribute{
		
		public static final float 
		LIGHT 	= 0.5f,
		MEDIUM = 1.5f,
		HEAVY 	= 4f;
		
		public static final String HEAD_ID	= "h";
		
	}
	
	public class WorldObject {
		public static final String BRICK = "br";
		public static final String BEAM = "be";
		public static final String STONE = "st";
	}

	public class WindowButton{
		public static final int 
		RESUME 		= 0,
		LEVELS 		= 1,
		NEXT 		= 2,
		RESTART 	= 3,
		SUBMIT 		= 4;
	}
	
	public class GameAttr {
		public static final String ANALOG ="analog", DIGITAL ="digital";
		public static final int LEVEL_NUM = 20;
	}
	
	@Override
	public void dispose() {
		// The null check makes dispose harmless when Init never ran.
		if(startAtlas!=null)startAtlas.dispose();
	}
	
}
