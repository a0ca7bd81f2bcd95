/*
 * Draws a box as one texture region centred on its physics position and turned by its rotation.
 * The region is chosen once at construction from the box's body id.
 */
package pl.renlenia.motocross.graphic.entities2d;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import pl.renlenia.motocross.graphic.Entity2D;
import pl.renlenia.motocross.physic.entities.Box;
import pl.renlenia.motocross.tool.Assets;
import pl.renlenia.motocross.tool.Resources;

public class Box2D implements Entity2D
{
	private TextureRegion texture;
	private float textureWidth;
	private float textureHeight;
	private float originX;
	private float originY;
	
	private Box box;
	
	public Box2D (Box box)
	{
		// This is set first because setEntityTextures reads the box's body id.
		this.box = box;
		
		setEntityTextures ();
	}
	
	@Override
	public void setEntityTextures ()
	{
		// There are only two cases: an id containing "sbo" gets that region, and every other id
		// gets "mbo".
		if(box.getBodyId ().contains ("sbo"))
		{
			texture = new TextureRegion (Assets.getTexture ("sbo"));
		}
		else
		{
			texture = new TextureRegion (Assets.getTexture ("mbo"));
		}
		
		// Scaling happens after the choice, so each region's own pixel size divided by PTM_RATIO
		// becomes the drawn size.
		textureWidth = texture.getRegionWidth () / Resources.PhysicUtils.PTM_RATIO;
		textureHeight = texture.getRegionHeight () / Resources.PhysicUtils.PTM_RATIO;
		originX = textureWidth / 2;
		originY = textureHeight / 2;
	}
	
	@Override
	public void render (SpriteBatch batch)
	{
		// The rotation is converted from radians to degrees for the batch.
		batch.draw (texture, box.getPosition ().x - originX, box.getPosition ().y - originY, originX, originY,
				textureWidth, textureHeight, 1, 1, (float) Math.toDegrees (box.getRotation ()));
	}

}
