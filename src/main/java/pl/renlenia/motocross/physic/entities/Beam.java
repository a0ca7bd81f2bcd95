/*
 * Builds a dynamic rectangular Box2D beam whose length depends on the text in its id. The position
 * and sizes are converted from pixels through PTM_RATIO. After the fixture is added, the body is
 * turned by the negated stored rotation.
 */
package pl.renlenia.motocross.physic.entities;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

import pl.renlenia.motocross.physic.BoxBody;
import pl.renlenia.motocross.tool.Resources;

public class Beam extends BoxBody
{
    public Beam(World world, float xPos, float yPos, float rotation, String id)
    {
        super(world, xPos, yPos, rotation, id);
        
        createBeam();
    }
    
    private void createBeam()
    {
        // 32 pixels per physics meter
        BodyDef bodyDef = new BodyDef();
        bodyDef.position.set(position.x / Resources.PhysicUtils.PTM_RATIO, position.y / Resources.PhysicUtils.PTM_RATIO);
        bodyDef.type = BodyDef.BodyType.DynamicBody;

        PolygonShape beamShape = new PolygonShape();
        
        // short, medium or long beam chosen by id
        if(id.contains("sbe"))
        {
            // setAsBox takes half extents, so the short beam is 149 by 20 pixels. An id containing
            // both "sbe" and "mbe" gets this size, because it is checked first.
            beamShape.setAsBox(74.5f / Resources.PhysicUtils.PTM_RATIO, 10 / Resources.PhysicUtils.PTM_RATIO);
        }else if(id.contains("mbe"))
        {
            beamShape.setAsBox(137.5f / Resources.PhysicUtils.PTM_RATIO, 10 / Resources.PhysicUtils.PTM_RATIO);
        }else
        {
            // Any id without either tag gets the long beam, 434 by 20 pixels.
            beamShape.setAsBox(217 / Resources.PhysicUtils.PTM_RATIO, 10 / Resources.PhysicUtils.PTM_RATIO);
        }
        
        FixtureDef beamFixture = new FixtureDef();
        beamFixture.shape = beamShape;
        beamFixture.restitution = 0;
        beamFixture.friction = 1;
        beamFixture.density = Resources.BodyAtrribute.MEDIUM;

        mainBody = world.createBody(bodyDef);
        mainBody.createFixture(beamFixture);
        // The rotation is negated when applied, so the body turns the opposite way to the stored
        // value.
        mainBody.setTransform(mainBody.getPosition(), -rotation);
        mainBody.setSleepingAllowed(true);
        beamShape.dispose();
    }
}
