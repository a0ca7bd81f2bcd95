/*
 * Creates a single dynamic Box2D body for a bollard from an eight-point outline. The body is
 * placed at the inherited position divided by PTM_RATIO and turned to the negated rotation. The
 * constructor builds the body right after super, so mainBody is set once construction finishes.
 */
package pl.renlenia.motocross.physic.entities;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

import pl.renlenia.motocross.physic.BoxBody;
import pl.renlenia.motocross.tool.Resources;

public class Bollard extends BoxBody {

    public Bollard(World world, float xPos, float yPos, float rotation, String id) {
        super(world, xPos, yPos, rotation, id);
        createBollard();
    }

    private void createBollard() {
        BodyDef bodyDef = new BodyDef();
        bodyDef.position.set(this.position.x / Resources.PhysicUtils.PTM_RATIO, this.position.y / Resources.PhysicUtils.PTM_RATIO);
        bodyDef.type = BodyDef.BodyType.DynamicBody;

        // Eight vertices in body-local meters, which is Box2D's default maximum for a polygon; the
        // outline is 2.0625 m wide at the base and 0.59375 m at the top.
        Vector2[] bollardShape = {new Vector2(-1.03125f, -1.15625f), new Vector2(1.03125f, -1.15625f), new Vector2(0.96875f, -1.03125f), new Vector2(0.78125f, -1.03125f), new Vector2(0.28125f, 1.15625f), new Vector2(-0.3125f, 1.15625f), new Vector2(-0.75f, -1.03125f), new Vector2(-0.96875f, -1.03125f)};
        PolygonShape bollardPolygonShape = new PolygonShape();
        bollardPolygonShape.set(bollardShape);

        FixtureDef bollardFixture = new FixtureDef();
        bollardFixture.shape = bollardPolygonShape;
        bollardFixture.restitution = 0.0f;
        bollardFixture.friction = 1.0f;
        bollardFixture.density = 1.0f;

        this.mainBody = this.world.createBody(bodyDef);
        this.mainBody.createFixture(bollardFixture);
        // setTransform works in radians and receives the negated rotation, so a rotation of 0.5
        // becomes an angle of -0.5.
        this.mainBody.setTransform(this.mainBody.getPosition(), -this.rotation);
        // Unlike the bike parts, this body may sleep once it comes to rest.
        this.mainBody.setSleepingAllowed(true);

        bollardPolygonShape.dispose();
    }
}
