/*
 * Creates one dynamic box body whose size depends on the id: a 3.125 m square when the id contains
 * "sbo" anywhere, otherwise a 6.5 by 4.0625 m rectangle. The body is placed at the inherited
 * position divided by PTM_RATIO, turned to the negated rotation and allowed to sleep.
 */
package pl.renlenia.motocross.physic.entities;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

import pl.renlenia.motocross.physic.BoxBody;
import pl.renlenia.motocross.tool.Resources;

public class Box extends BoxBody {

    public Box(World world, float xPos, float yPos, float rotation, String id) {
        super(world, xPos, yPos, rotation, id);
        createBox();
    }

    /**
     * Public, so each extra call makes another body and points mainBody at the newest one.
     */
    public void createBox() {
        BodyDef bodyDef = new BodyDef();
        bodyDef.position.set(this.position.x / Resources.PhysicUtils.PTM_RATIO, this.position.y / Resources.PhysicUtils.PTM_RATIO);
        bodyDef.type = BodyDef.BodyType.DynamicBody;

        PolygonShape boxShape = new PolygonShape();
        if (id.contains("sbo")) {
            boxShape.setAsBox(1.5625f, 1.5625f);
        } else {
            boxShape.setAsBox(3.25f, 2.03125f);
        }

        FixtureDef boxFixture = new FixtureDef();
        boxFixture.shape = boxShape;
        boxFixture.restitution = 0.0f;
        boxFixture.friction = 1.0f;
        boxFixture.density = Resources.BodyAtrribute.MEDIUM;

        this.mainBody = this.world.createBody(bodyDef);
        this.mainBody.createFixture(boxFixture);
        // The angle is the negated rotation in radians; for example, 1.0 becomes -1.0.
        this.mainBody.setTransform(this.mainBody.getPosition(), -this.rotation);
        this.mainBody.setSleepingAllowed(true);
        boxShape.dispose();
    }
}
