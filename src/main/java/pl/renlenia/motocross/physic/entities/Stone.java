/*
 * Creates a dynamic Box2D stone whose outline is picked by substrings of its id. "sst" and "mst"
 * each get one eight-point polygon. Any other id gets a lower piece, and ids containing "bst" also
 * get a second fixture on top. Both fixtures share one fixture definition and one shape object,
 * which is disposed only after the last fixture is made.
 */
package pl.renlenia.motocross.physic.entities;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

import pl.renlenia.motocross.physic.BoxBody;
import pl.renlenia.motocross.tool.Resources;

public class Stone extends BoxBody {

    public Stone(World world, float xPos, float yPos, float rotation, String id) {
        super(world, xPos, yPos, rotation, id);
        createStone();
    }

    private void createStone() {

        BodyDef bodyDef = new BodyDef();
        bodyDef.position.set(position.x / Resources.PhysicUtils.PTM_RATIO, position.y / Resources.PhysicUtils.PTM_RATIO);
        bodyDef.type = BodyDef.BodyType.DynamicBody;

        Vector2 stoneShape[] = new Vector2[8];
        // The checks run in order, so an id containing both "sst" and "mst" takes the first shape.
        // The "sst" outline is about 1.375 wide, and the "mst" outline is about 3.125 wide.
        if (id.contains("sst")) {
            stoneShape[0] = new Vector2(0.0625f, -0.40625f);
            stoneShape[1] = new Vector2(0.6875f, -0.15625f);
            stoneShape[2] = new Vector2(0.625f, 0.25f);
            stoneShape[3] = new Vector2(0.1875f, 0.375f);
            stoneShape[4] = new Vector2(-0.4375f, 0.34375f);
            stoneShape[5] = new Vector2(-0.6875f, 0.125f);
            stoneShape[6] = new Vector2(-0.53125f, -0.25f);
            stoneShape[7] = new Vector2(-0.0625f, -0.40625f);
        } else if (id.contains("mst")) {
            stoneShape[0] = new Vector2(0.15625f, -0.9375f);
            stoneShape[1] = new Vector2(1.5625f, -0.25f);
            stoneShape[2] = new Vector2(1.28125f, 0.59375f);
            stoneShape[3] = new Vector2(0.4375f, 0.9375f);
            stoneShape[4] = new Vector2(-0.3125f, 0.875f);
            stoneShape[5] = new Vector2(-1.09375f, 0.53125f);
            stoneShape[6] = new Vector2(-1.5625f, -0.40625f);
            stoneShape[7] = new Vector2(-1.21875f, -0.84375f);
        } else {
            // The fallback is only the lower part of a stone 2.8125 wide, from y = -1.5625 up to
            // the flat edge at y = 0.4375. Without "bst" in the id, no cap is added.
            stoneShape[0] = new Vector2(0.96875f, -1.28125f);
            stoneShape[1] = new Vector2(1.40625f, 0.0f);
            stoneShape[2] = new Vector2(1.40625f, 0.4375f);
            stoneShape[3] = new Vector2(-1.40625f, 0.4375f);
            stoneShape[4] = new Vector2(-1.40625f, -0.28125f);
            stoneShape[5] = new Vector2(-1.125f, -1f);
            stoneShape[6] = new Vector2(-0.15625f, -1.5625f);
            stoneShape[7] = new Vector2(0.09375f, -1.5625f);
        }

        PolygonShape stonePolygonShape = new PolygonShape();
        stonePolygonShape.set(stoneShape);
        FixtureDef stoneFixture = new FixtureDef();
        stoneFixture.shape = stonePolygonShape;
        stoneFixture.restitution = 0.0f;
        stoneFixture.friction = 1f;
        // At 4.5 the stone is heavier per area than oil (density 2), so it is harder for the bike
        // to push.
        stoneFixture.density = 4.5f;
        mainBody = world.createBody(bodyDef);
        mainBody.createFixture(stoneFixture);
        // Box2D allows at most eight vertices per polygon, so the rounded top is a second convex
        // fixture. It sits on the same y = 0.4375 edge as the fallback outline. This check is
        // separate from the one above, so an "sst" or "mst" id that also contains "bst" gets this
        // cap too.
        if (id.contains("bst")) {
            stoneShape[0] = new Vector2(1.40625f, 0.4375f);
            stoneShape[1] = new Vector2(0.65625f, 1.34375f);
            stoneShape[2] = new Vector2(-0.125f, 1.5625f);
            stoneShape[3] = new Vector2(-1f, 1.1875f);
            stoneShape[4] = new Vector2(-1.40625f, 0.4375f);
            stoneShape[5] = new Vector2(-0.9375f, 0.4375f);
            stoneShape[6] = new Vector2(0.0f, 0.4375f);
            stoneShape[7] = new Vector2(0.9375f, 0.4375f);
            // Resetting the shape and calling createFixture again works because each fixture
            // copies the shape at creation time. The reuse must happen before the dispose call
            // below.
            stonePolygonShape.set(stoneShape);
            mainBody.createFixture(stoneFixture);
        }
        mainBody.setTransform(mainBody.getPosition(), -rotation);
        mainBody.setSleepingAllowed(true);
        stonePolygonShape.dispose();
    }
}
