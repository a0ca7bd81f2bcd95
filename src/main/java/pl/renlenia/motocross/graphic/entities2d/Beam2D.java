/*
 * Draws a beam as one texture region centred on its physics position and turned by its rotation.
 * One of three regions is picked from the beam's body id once, at construction.
 */
package pl.renlenia.motocross.graphic.entities2d;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import pl.renlenia.motocross.graphic.Entity2D;
import pl.renlenia.motocross.physic.entities.Beam;
import pl.renlenia.motocross.tool.Assets;
import pl.renlenia.motocross.tool.Resources;

public class Beam2D implements Entity2D
{
	private TextureRegion texture;
	private float textureWidth;
	private float textureHeight;
	private float originX;
	private float originY;
	
	private Beam beam;
	
	public Beam2D (Beam beam)
	{
		// This is assigned before setEntityTextures runs because that method reads the beam's body
		// id.
		this.beam = beam;
		setEntityTextures ();
	}

	@Override
	public void setEntityTextures ()
	{
		// The checks run in order, so an id containing both "sbe" and "mbe" gets "sbe". Any id
		// with neither substring falls back to "bbe".
		if(beam.getBodyId ().contains ("sbe"))
		{
			texture = new TextureRegion (Assets.getTexture ("sbe"));
		}
		else if(beam.getBodyId ().contains ("mbe"))
		{
			texture = new TextureRegion (Assets.getTexture ("mbe"));
		}
		else
		{
			texture = new TextureRegion (Assets.getTexture ("bbe"));
		}
		
		// The size is scaled by PTM_RATIO after the region is chosen, so each variant keeps its
		// own dimensions and centre origin.
		textureWidth = texture.getRegionWidth () / Resources.PhysicUtils.PTM_RATIO;
		textureHeight = texture.getRegionHeight () / Resources.PhysicUtils.PTM_RATIO;
		originX = textureWidth / 2;
		originY = textureHeight / 2;
	}

	@Override
	public void render (SpriteBatch batch)
	{
		batch.draw (texture, beam.getPosition ().x - originX, beam.getPosition ().y - originY,
				originX, originY, textureWidth, textureHeight, 1, 1, (float) Math.toDegrees (beam.getRotation ()));
	}
}
