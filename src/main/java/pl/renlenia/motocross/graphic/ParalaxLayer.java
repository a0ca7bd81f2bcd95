/*
 * Draws one background texture stretched over the whole screen and shifted against a set position.
 * The shift is scaled by per-axis speed factors, so a layer with a smaller factor moves less and
 * seems farther away.
 */
package pl.renlenia.motocross.graphic;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

public class ParalaxLayer{
	
	private Vector2 position;
	private float walkSpeedX;
	private float walkSpeedY;
	
	private TextureRegion texture;
	
	private float textureWidth;
	private float textureHeight;
	private float originX;
	private float originY;
	
	public ParalaxLayer(float posX, float posY, float walkSpeedX, float walkSpeedY, TextureRegion texture) {
		position = new Vector2(posX, posY);
		this.walkSpeedX = walkSpeedX;
		this.walkSpeedY = walkSpeedY;
		this.texture = texture;
		textureWidth = texture.getRegionWidth();
		textureHeight = texture.getRegionHeight();
		originX = textureWidth/2;
		originY = textureHeight/2;
	}
	
	public void setPosition(float xPos, float yPos) {
		
		position.x = xPos;
		position.y = yPos;
		
	}
	
	public void render(SpriteBatch batch){
		
		// With position.x 100 and walkSpeedX 0.5, the texture is drawn at x = -50; a factor of 0
		// keeps the layer fixed.
		batch.draw(texture, 0 - position.x * walkSpeedX, 0 - position.y * walkSpeedY, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		
	}
}
