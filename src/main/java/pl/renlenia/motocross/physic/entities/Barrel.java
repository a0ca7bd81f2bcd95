/*
 * Builds a dynamic circular Box2D body with a 65-pixel radius for a heavier level object, using
 * density 7.5 and half friction. The stored pixel position and the radius are converted through
 * PTM_RATIO, and the stored rotation is not applied.
 */
package pl.renlenia.motocross.physic.entities;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;

import pl.renlenia.motocross.physic.BoxBody;
import pl.renlenia.motocross.tool.Resources;

public class Barrel extends BoxBody
{
    public Barrel(World world, float xPos, float yPos, float rotation, String id)
    {
        super(world, xPos, yPos, rotation, id);
        
        createBarrel();
    }
    
    private void createBarrel()
    {
        // 32 pixels per physics meter
        BodyDef bodyDef = new BodyDef();
        // Converts the pixel start position to physics units before creating the body.
        bodyDef.position.set(position.x / Resources.PhysicUtils.PTM_RATIO, position.y / Resources.PhysicUtils.PTM_RATIO);
        bodyDef.type = BodyDef.BodyType.DynamicBody;

        CircleShape barrelShape = new CircleShape();
        barrelShape.setRadius(65 / Resources.PhysicUtils.PTM_RATIO);

        FixtureDef barrelFixture = new FixtureDef();
        barrelFixture.shape = barrelShape;
        // With restitution 0 the barrel does not bounce, and friction 0.5 lets it slide more
        // easily than the ball.
        barrelFixture.restitution = 0;
        barrelFixture.friction = 0.5f;
        barrelFixture.density = 7.5f;

        mainBody = world.createBody(bodyDef);
        mainBody.createFixture(barrelFixture);
        mainBody.setSleepingAllowed(true);
        // Safe to free here because createFixture has already copied the shape.
        barrelShape.dispose();
    }
}
