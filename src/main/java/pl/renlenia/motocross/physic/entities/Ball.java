/*
 * Builds a dynamic circular Box2D body with a 30-pixel radius for a level object. The stored pixel
 * position and the radius are converted to physics units through PTM_RATIO. The stored rotation is
 * not applied to the body.
 */
package pl.renlenia.motocross.physic.entities;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;

import pl.renlenia.motocross.physic.BoxBody;
import pl.renlenia.motocross.tool.Resources;

public class Ball extends BoxBody
{
    public Ball(World world, float xPos, float yPos, float rotation, String id)
    {
        super(world, xPos, yPos, rotation, id);
        
        createBall();
    }
    
    private void createBall()
    {
        // 32 pixels per physics meter
        BodyDef bodyDef = new BodyDef();
        // Pixel coordinates are divided by PTM_RATIO to get physics units.
        bodyDef.position.set(position.x / Resources.PhysicUtils.PTM_RATIO, position.y / Resources.PhysicUtils.PTM_RATIO);
        bodyDef.type = BodyDef.BodyType.DynamicBody;

        CircleShape ballShape = new CircleShape();
        ballShape.setRadius(30 / Resources.PhysicUtils.PTM_RATIO);

        FixtureDef ballFixture = new FixtureDef();
        ballFixture.shape = ballShape;
        // No bounce, full friction, and a density from the shared attribute table.
        ballFixture.restitution = 0;
        ballFixture.friction = 1;
        ballFixture.density = Resources.BodyAtrribute.MEDIUM;

        mainBody = world.createBody(bodyDef);
        mainBody.createFixture(ballFixture);
        mainBody.setSleepingAllowed(true);
        // The fixture keeps its own copy of the shape, so the native shape can be freed right
        // after createFixture.
        ballShape.dispose();
    }
}
