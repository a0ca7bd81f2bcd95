/*
 * Draws a brick as one texture region centred on its physics position and turned by its rotation.
 * One of three regions is selected from the brick's body id when the object is built.
 */
package pl.renlenia.motocross.graphic.entities2d;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import pl.renlenia.motocross.graphic.Entity2D;
import pl.renlenia.motocross.physic.entities.Brick;
import pl.renlenia.motocross.tool.Assets;
import pl.renlenia.motocross.tool.Resources;

public class Brick2D implements Entity2D
{
	private TextureRegion texture;
	private float textureWidth;
	private float textureHeight;
	private float originX;
	private float originY;
	
	private Brick brick;
	
	public Brick2D (Brick brick)
	{
		// This must be assigned before setEntityTextures, which reads the brick's body id.
		this.brick = brick;
		setEntityTextures ();
	}
	
	@Override
	public void setEntityTextures ()
	{
		// The tests run in order: "sbr" is checked before "mbr", so an id containing both gets
		// "sbr". Any id matching neither gets "bbr".
		if(brick.getBodyId ().contains ("sbr"))
		{
			texture = new TextureRegion (Assets.getTexture ("sbr"));
		}
		else if(brick.getBodyId ().contains ("mbr"))
		{
			texture = new TextureRegion (Assets.getTexture ("mbr"));
		}
		else
		{
			texture = new TextureRegion (Assets.getTexture ("bbr"));
		}
		
		// The chosen region's pixel size is divided by PTM_RATIO, and half of it becomes the
		// pivot.
		textureWidth = texture.getRegionWidth () / Resources.PhysicUtils.PTM_RATIO;
		textureHeight = texture.getRegionHeight () / Resources.PhysicUtils.PTM_RATIO;
		originX = textureWidth / 2;
		originY = textureHeight / 2;
	}
	
	@Override
	public void render (SpriteBatch batch)
	{
		batch.draw (texture, brick.getPosition ().x - originX, brick.getPosition ().y - originY, originX, originY,
				textureWidth, textureHeight, 1, 1, (float) Math.toDegrees (brick.getRotation ()));
	}
}
