/*
 * Turns a pair of editor-pixel end points into a body of the given type with a single edge
 * fixture, scaling by the PTM ratio into Box2D metres.
 */
package pl.renlenia.motocross.physic;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.World;

import pl.renlenia.motocross.tool.Resources;

/**
 * Builds plain bodies for a level. Coordinates are editor pixels, 32 to the metre.
 */
public class BoxAddon
{
    private World world;

    public BoxAddon(World world)
    {
        this.world = world;
    }

    /**
     * One edge from (x1, y1) to (x2, y2) on a new body of the given type.
     */
    public Body createEdgeBody(BodyDef.BodyType type, float x1, float y1, float x2, float y2)
    {
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = type;
        Body body = world.createBody(bodyDef);
        EdgeShape edge = new EdgeShape();
        float ptm = Resources.PhysicUtils.PTM_RATIO;
        // Dividing by 32 turns (-320, -64) to (320, 0) into (-10, -2) to (10, 0) metres, which is
        // what the physics test checks.
        edge.set(x1 / ptm, y1 / ptm, x2 / ptm, y2 / ptm);
        body.createFixture(edge, 0f);
        // The fixture keeps its own copy of the shape, so the native EdgeShape can be freed as
        // soon as the fixture exists.
        edge.dispose();
        return body;
    }
}
