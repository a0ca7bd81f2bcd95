/*
 * Draws a barrel as one texture region centred on its physics position and rotated by its angle.
 * Size and origin are computed once when the object is built, and render reads the barrel's live
 * position and rotation on each call.
 */
package pl.renlenia.motocross.graphic.entities2d;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import pl.renlenia.motocross.graphic.Entity2D;
import pl.renlenia.motocross.physic.entities.Barrel;
import pl.renlenia.motocross.tool.Assets;
import pl.renlenia.motocross.tool.Resources;

public class Barrel2D implements Entity2D
{
	private TextureRegion texture;
	private float textureWidth;
	private float textureHeight;
	private float originX;
	private float originY;
	
	private Barrel barrel;
	
	public Barrel2D (Barrel barrel)
	{
		this.barrel = barrel;
		setEntityTextures ();
	}

	@Override
	public void setEntityTextures ()
	{
		texture = new TextureRegion (Assets.getTexture ("bar"));
		// Region width and height are scaled down by PTM_RATIO, and the origin is half of each,
		// which is the region's centre.
		textureWidth = texture.getRegionWidth () / Resources.PhysicUtils.PTM_RATIO;
		textureHeight = texture.getRegionHeight () / Resources.PhysicUtils.PTM_RATIO;
		originX = textureWidth / 2;
		originY = textureHeight / 2;
	}

	@Override
	public void render (SpriteBatch batch)
	{
		// Drawing at position minus origin puts the centre on the barrel, and rotation is applied
		// about that centre in degrees.
		batch.draw (texture, barrel.getPosition ().x - originX, barrel.getPosition ().y - originY,
				originX, originY, textureWidth, textureHeight, 1, 1, (float) Math.toDegrees (barrel.getRotation ()));
	}
}
