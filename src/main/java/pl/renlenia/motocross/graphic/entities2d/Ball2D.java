/*
 * Draws a ball as one texture region centred on its physics position and turned by its rotation.
 * The region and its scaled size are set once at construction, and each render call reads the
 * ball's current position and angle.
 */
package pl.renlenia.motocross.graphic.entities2d;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import pl.renlenia.motocross.graphic.Entity2D;
import pl.renlenia.motocross.physic.entities.Ball;
import pl.renlenia.motocross.tool.Assets;
import pl.renlenia.motocross.tool.Resources;

public class Ball2D implements Entity2D
{
	private TextureRegion texture;
	private float textureWidth;
	private float textureHeight;
	private float originX;
	private float originY;
	
	private Ball ball;
	
	public Ball2D (Ball ball)
	{
		this.ball = ball;
		setEntityTextures ();
	}

	@Override
	public void setEntityTextures ()
	{
		texture = new TextureRegion (Assets.getTexture ("fba"));
		// The pixel size is divided by PTM_RATIO, so a 64-pixel-wide region is 64 / PTM_RATIO
		// units wide, and the origin is its centre.
		textureWidth = texture.getRegionWidth () / Resources.PhysicUtils.PTM_RATIO;
		textureHeight = texture.getRegionHeight () / Resources.PhysicUtils.PTM_RATIO;
		originX = textureWidth / 2;
		originY = textureHeight / 2;
	}

	@Override
	public void render (SpriteBatch batch)
	{
		// Subtracting the origin centres the region on the position, and Math.toDegrees turns the
		// radian rotation into the degrees the batch expects.
		batch.draw (texture, ball.getPosition ().x - originX, ball.getPosition ().y - originY,
				originX, originY, textureWidth, textureHeight, 1, 1, (float) Math.toDegrees (ball.getRotation ()));
	}

}
