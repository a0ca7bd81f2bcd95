/*
 * Creates a dynamic Box2D tyre obstacle as a single circle fixture on mainBody, placed at the
 * inherited position converted to world units.
 */
package pl.renlenia.motocross.physic.entities;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;

import pl.renlenia.motocross.physic.BoxBody;
import pl.renlenia.motocross.tool.Resources;

public class Tyre extends BoxBody {

    public Tyre(World world, float xPos, float yPos, float rotation, String id) {
        super(world, xPos, yPos, rotation, id);
        createTyre();
    }

    private void createTyre() {

        BodyDef bodyDef = new BodyDef();
        bodyDef.position.set(position.x / Resources.PhysicUtils.PTM_RATIO, position.y / Resources.PhysicUtils.PTM_RATIO);
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        CircleShape tyreShape = new CircleShape();
        // The radius of 2.5625 is in world units, close to the half-widths of the larger stones.
        tyreShape.setRadius(2.5625f);
        FixtureDef tyreFixture = new FixtureDef();
        tyreFixture.shape = tyreShape;
        // Restitution 0.5 lets the tyre bounce back with half of its impact speed, unlike stones
        // and oil, which do not bounce.
        tyreFixture.restitution = 0.5f;
        tyreFixture.friction = 1f;
        tyreFixture.density = Resources.BodyAtrribute.MEDIUM;
        mainBody = world.createBody(bodyDef);
        mainBody.createFixture(tyreFixture);
        mainBody.setSleepingAllowed(true);
        tyreShape.dispose();
    }
}
