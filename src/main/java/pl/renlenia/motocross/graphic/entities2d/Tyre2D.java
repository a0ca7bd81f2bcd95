/*
 * Draws a tyre as one texture region centred on its physics position and turned by its rotation.
 * The size and origin are worked out once at construction, and each render reads the tyre's
 * current position and angle.
 */
package pl.renlenia.motocross.graphic.entities2d;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import pl.renlenia.motocross.graphic.Entity2D;
import pl.renlenia.motocross.physic.entities.Tyre;
import pl.renlenia.motocross.tool.Assets;
import pl.renlenia.motocross.tool.Resources;

public class Tyre2D implements Entity2D
{
	private TextureRegion texture;
	private float textureWidth;
	private float textureHeight;
	private float originX;
	private float originY;
	
	private Tyre tyre;
	
	public Tyre2D (Tyre tyre)
	{
		this.tyre = tyre;
		setEntityTextures ();
	}

	@Override
	public void setEntityTextures ()
	{
		texture = new TextureRegion (Assets.getTexture ("tyr"));
		// The pixel dimensions are divided by PTM_RATIO, and the origin is set to half of each so
		// rotation happens around the centre.
		textureWidth = texture.getRegionWidth () / Resources.PhysicUtils.PTM_RATIO;
		textureHeight = texture.getRegionHeight () / Resources.PhysicUtils.PTM_RATIO;
		originX = textureWidth / 2;
		originY = textureHeight / 2;
	}

	@Override
	public void render (SpriteBatch batch)
	{
		// The draw position is offset by the origin to centre the region, and the radian rotation
		// is converted to degrees.
		batch.draw (texture, tyre.getPosition ().x - originX, tyre.getPosition ().y - originY, originX, originY,
				textureWidth, textureHeight, 1, 1, (float) Math.toDegrees (tyre.getRotation ()));
	}
}
