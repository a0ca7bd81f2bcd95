/*
 * Draws a bollard as a single texture region centred on its physics position and turned by its
 * rotation. The region's scaled size and origin are fixed at construction, and render reads the
 * bollard's current state each time.
 */
package pl.renlenia.motocross.graphic.entities2d;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import pl.renlenia.motocross.graphic.Entity2D;
import pl.renlenia.motocross.physic.entities.Bollard;
import pl.renlenia.motocross.tool.Assets;
import pl.renlenia.motocross.tool.Resources;

public class Bollard2D implements Entity2D
{
	private TextureRegion texture;
	private float textureWidth;
	private float textureHeight;
	private float originX;
	private float originY;
	
	private Bollard bollard;
	
	public Bollard2D (Bollard bollard)
	{
		this.bollard = bollard;
		setEntityTextures ();
	}

	@Override
	public void setEntityTextures ()
	{
		texture = new TextureRegion (Assets.getTexture ("bol"));
		// The region is sized in pixels divided by PTM_RATIO, with the origin at half of each side
		// so the sprite pivots on its middle.
		textureWidth = texture.getRegionWidth () / Resources.PhysicUtils.PTM_RATIO;
		textureHeight = texture.getRegionHeight () / Resources.PhysicUtils.PTM_RATIO;
		originX = textureWidth / 2;
		originY = textureHeight / 2;
	}

	@Override
	public void render (SpriteBatch batch)
	{
		// Offsetting the position by the origin centres the sprite, and the radian rotation is
		// converted to degrees for the batch.
		batch.draw (texture, bollard.getPosition ().x - originX, bollard.getPosition ().y - originY,
				originX, originY, textureWidth, textureHeight, 1, 1, (float) Math.toDegrees (bollard.getRotation ()));
	}
}
