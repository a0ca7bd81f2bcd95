/*
 * Draws a vehicle from its list of physics bodies, one texture region per body, each centred on
 * the body's position and turned by its angle. Ten regions are loaded and scaled once at
 * construction. Render then reads the live bodies in a fixed order, so parts drawn later, with the
 * arms last, appear over earlier ones. The body list must hold at least eleven entries in the
 * order the indices assume.
 */
package pl.renlenia.motocross.graphic.entities2d;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.Body;

import java.util.ArrayList;

import pl.renlenia.motocross.graphic.Entity2D;
import pl.renlenia.motocross.physic.Vehicle;
import pl.renlenia.motocross.tool.Assets;
import pl.renlenia.motocross.tool.Resources;

public class Bike2D implements Entity2D
{
	/**
	 * These are parallel arrays indexed by texture slot: slot k holds a region, its size scaled by
	 * PTM_RATIO, and its centre as the rotation origin.
	 */
	private TextureRegion[] texture;
	private float[] textureWidth;
	private float[] textureHeight;
	private float[] originX;
	private float[] originY;
	
	/**
	 * Bodies map to slots by index: bodies 0 and 1 share slot 0, and from 2 to 10 body k uses slot
	 * k − 1. For example, body 8 is drawn with slot 7.
	 */
	private ArrayList<Body> bodies;
	
	public Bike2D (Vehicle vehicle)
	{
		bodies = vehicle.getBodies ();
		
		// A length of 10 must match the slots filled in setEntityTextures, because its loop runs
		// over texture.length and reads every slot.
		texture = new TextureRegion[10];
		originX = new float[10];
		originY = new float[10];
		textureWidth = new float[10];
		textureHeight = new float[10];
		setEntityTextures ();
	}

	@Override
	public void setEntityTextures ()
	{
		texture[0] = new TextureRegion (Assets.getTexture ("bikeWheelCross"));
		texture[1] = new TextureRegion (Assets.getTexture ("bikeRearDamper"));
		texture[2] = new TextureRegion (Assets.getTexture ("bikeFrontDamper"));
		texture[3] = new TextureRegion (Assets.getTexture ("bikeBody"));
		texture[4] = new TextureRegion (Assets.getTexture ("legDown"));
		texture[5] = new TextureRegion (Assets.getTexture ("legUp"));
		texture[6] = new TextureRegion (Assets.getTexture ("stomack"));
		texture[7] = new TextureRegion (Assets.getTexture ("head"));
		texture[8] = new TextureRegion (Assets.getTexture ("armUp"));
		texture[9] = new TextureRegion (Assets.getTexture ("armDown"));
		
		// Sizes are divided by PTM_RATIO and halved for the origin, so a region 40 pixels tall
		// gets an origin of 20 / PTM_RATIO.
		for(int i = 0; i < texture.length; i++)
		{
			textureWidth[i] = texture[i].getRegionWidth () / Resources.PhysicUtils.PTM_RATIO;
			textureHeight[i] = texture[i].getRegionHeight () / Resources.PhysicUtils.PTM_RATIO;
			originX[i] = textureWidth[i] / 2;
			originY[i] = textureHeight[i] / 2;
		}
	}

	@Override
	public void render (SpriteBatch batch)
	{
		// Both wheel bodies use slot 0. Positions and angles are read from the bodies on every
		// call, and Body.getAngle is in radians, hence Math.toDegrees.
		batch.draw (texture[0], bodies.get (0).getPosition ().x - originX[0], bodies.get (0).getPosition ().y - originY[0] ,
				originX[0], originY[0], textureWidth[0], textureHeight[0], 1, 1,
				(float) Math.toDegrees (bodies.get (0).getAngle ()));
		batch.draw (texture[0], bodies.get (1).getPosition ().x - originX[0], bodies.get (1).getPosition ().y - originY[0],
				originX[0], originY[0], textureWidth[0], textureHeight[0], 1, 1,
				(float) Math.toDegrees (bodies.get (1).getAngle ()));
		
		//Damper
		batch.draw (texture[1], bodies.get (2).getPosition ().x - originX[1], bodies.get (2).getPosition ().y - originY[1],
				originX[1], originY[1], textureWidth[1], textureHeight[1], 1, 1,
				(float) (Math.toDegrees (bodies.get (2).getAngle ()) - 10));
		
		// The rear damper just above is drawn 10 degrees less than its body's angle. The front
		// damper here uses its body's angle unchanged.
		batch.draw (texture[2], bodies.get (3).getPosition ().x - originX[2], bodies.get (3).getPosition ().y - originY[2],
				originX[2], originY[2], textureWidth[2], textureHeight[2], 1, 1,
				(float) Math.toDegrees (bodies.get (3).getAngle ()));
		
		//body
		batch.draw (texture[3], bodies.get (4).getPosition ().x - originX[3], bodies.get (4).getPosition ().y - originY[3],
				originX[3], originY[3], textureWidth[3], textureHeight[3], 1, 1,
				(float) Math.toDegrees (bodies.get (4).getAngle ()));
		
		//head
		batch.draw (texture[7], bodies.get (8).getPosition ().x - originX[7], bodies.get (8).getPosition ().y - originY[7],
				originX[7], originY[7], textureWidth[7], textureHeight[7], 1, 1,
				(float) Math.toDegrees (bodies.get (8).getAngle ()));
		
		//stomack
		batch.draw (texture[6], bodies.get (7).getPosition ().x - originX[6], bodies.get (7).getPosition ().y - originY[6],
				originX[6], originY[6], textureWidth[6], textureHeight[6], 1, 1,
				(float) Math.toDegrees (bodies.get (7).getAngle ()));
		
		//legUp
		batch.draw (texture[5], bodies.get (6).getPosition ().x - originX[5], bodies.get (6).getPosition ().y - originY[5],
				originX[5], originY[5], textureWidth[5], textureHeight[5], 1, 1,
				(float) Math.toDegrees (bodies.get (6).getAngle ()));
		
		//legDown
		batch.draw (texture[4], bodies.get (5).getPosition ().x - originX[4], bodies.get (5).getPosition ().y - originY[4],
				originX[4], originY[4], textureWidth[4], textureHeight[4], 1, 1,
				(float) Math.toDegrees (bodies.get (5).getAngle ()));
		
		//armUp
		batch.draw (texture[8], bodies.get (9).getPosition ().x - originX[8], bodies.get (9).getPosition ().y - originY[8],
				originX[8], originY[8], textureWidth[8], textureHeight[8], 1, 1,
				(float) Math.toDegrees (bodies.get (9).getAngle ()));
		
		//armDown
		batch.draw (texture[9], bodies.get (10).getPosition ().x - originX[9], bodies.get (10).getPosition ().y - originY[9],
				originX[9], originY[9], textureWidth[9], textureHeight[9], 1, 1,
				(float) Math.toDegrees (bodies.get (10).getAngle ()));
	}

}
