/*
 * Draws a stone as one texture region centred on its physics position and turned by its rotation.
 * One of three regions is picked from the stone's body id once, at construction.
 */
package pl.renlenia.motocross.graphic.entities2d;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import pl.renlenia.motocross.graphic.Entity2D;
import pl.renlenia.motocross.physic.entities.Stone;
import pl.renlenia.motocross.tool.Assets;
import pl.renlenia.motocross.tool.Resources;

public class Stone2D implements Entity2D
{
	private TextureRegion texture;
	private float textureWidth;
	private float textureHeight;
	private float originX;
	private float originY;
	
	private Stone stone;
	
	public Stone2D (Stone stone)
	{
		// This is set before setEntityTextures because that method reads the stone's body id.
		this.stone = stone;
		setEntityTextures ();
	}

	@Override
	public void setEntityTextures ()
	{
		// The checks run in order, so "sst" wins over "mst" when an id contains both. Any id with
		// neither substring is drawn with "bst".
		if(stone.getBodyId ().contains ("sst"))
		{
			texture = new TextureRegion (Assets.getTexture ("sst"));
		}
		else if(stone.getBodyId ().contains ("mst"))
		{
			texture = new TextureRegion (Assets.getTexture ("mst"));
		}
		else
		{
			texture = new TextureRegion (Assets.getTexture ("bst"));
		}
		
		// The size comes from the chosen region's pixels divided by PTM_RATIO, and the origin is
		// its centre.
		textureWidth = texture.getRegionWidth () / Resources.PhysicUtils.PTM_RATIO;
		textureHeight = texture.getRegionHeight () / Resources.PhysicUtils.PTM_RATIO;
		originX = textureWidth / 2;
		originY = textureHeight / 2;
	}

	@Override
	public void render (SpriteBatch batch)
	{
		// Position minus origin centres the region, and radians become degrees for the batch.
		batch.draw (texture, stone.getPosition ().x - originX, stone.getPosition ().y - originY, originX, originY,
				textureWidth, textureHeight, 1, 1, (float) Math.toDegrees (stone.getRotation ()));
		
	}
}
