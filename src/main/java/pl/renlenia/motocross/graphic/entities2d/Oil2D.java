/*
 * Draws an oil patch as one texture region centred on its physics position and rotated by its
 * angle. The region and its scaled size are fixed at construction, and render uses the current
 * position and rotation on each call.
 */
package pl.renlenia.motocross.graphic.entities2d;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import pl.renlenia.motocross.graphic.Entity2D;
import pl.renlenia.motocross.physic.entities.Oil;
import pl.renlenia.motocross.tool.Assets;
import pl.renlenia.motocross.tool.Resources;

public class Oil2D implements Entity2D
{
	private TextureRegion texture;
	private float textureWidth;
	private float textureHeight;
	private float originX;
	private float originY;
	
	private Oil oil;
	
	public Oil2D (Oil oil)
	{
		this.oil = oil;
		setEntityTextures ();
	}

	@Override
	public void setEntityTextures ()
	{
		texture = new TextureRegion (Assets.getTexture ("oil"));
		// Dividing by PTM_RATIO turns pixel size into drawn size, so a 32-pixel region is drawn 32
		// / PTM_RATIO wide, centred on its origin.
		textureWidth = texture.getRegionWidth () / Resources.PhysicUtils.PTM_RATIO;
		textureHeight = texture.getRegionHeight () / Resources.PhysicUtils.PTM_RATIO;
		originX = textureWidth / 2;
		originY = textureHeight / 2;
	}

	@Override
	public void render (SpriteBatch batch)
	{
		// Subtracting the origin places the region's centre on the position, and the rotation is
		// converted from radians to degrees.
		batch.draw (texture, oil.getPosition ().x - originX, oil.getPosition ().y - originY,
				originX, originY, textureWidth, textureHeight, 1, 1, (float) Math.toDegrees (oil.getRotation ()));
	}
}
