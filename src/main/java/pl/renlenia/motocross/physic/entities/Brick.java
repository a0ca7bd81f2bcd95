/*
 * Creates one dynamic brick body of density 5, with its shape chosen from substrings of the id:
 * first "sbr", then "mbr", then a fallback bar. Ids containing "bbr" get two more rows on the same
 * body, making a three-row stack. The body is placed at the inherited position divided by
 * PTM_RATIO, turned to the negated rotation and allowed to sleep.
 */
package pl.renlenia.motocross.physic.entities;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

import pl.renlenia.motocross.physic.BoxBody;
import pl.renlenia.motocross.tool.Resources;

public class Brick extends BoxBody {

    public Brick(World world, float xPos, float yPos, float rotation, String id) {
        super(world, xPos, yPos, rotation, id);
        createBrick();
    }

    private void createBrick() {
        BodyDef bodyDef = new BodyDef();
        bodyDef.position.set(this.position.x / Resources.PhysicUtils.PTM_RATIO, this.position.y / Resources.PhysicUtils.PTM_RATIO);
        bodyDef.type = BodyDef.BodyType.DynamicBody;

        PolygonShape brickShape = new PolygonShape();
        // "sbr" gives a 0.9375 m square and "mbr" a 1.96875 by 0.75 m block; any other id gets a 2
        // m wide bottom bar from x -1.71875 to 0.28125 and y -1.1875 to -0.40625.
        if (this.id.contains("sbr")){
            brickShape.setAsBox(0.46875f, 0.46875f);
        }else if(this.id.contains("mbr")){
            brickShape.setAsBox(0.984375f, 0.375f);
        }else {
            Vector2[] brickPoly = {new Vector2(-1.71875f, -1.1875f), new Vector2(0.28125f, -1.1875f), new Vector2(0.28125f, -0.40625f), new Vector2(-1.71875f, -0.40625f)};
            brickShape.set(brickPoly);
        }

        FixtureDef brickFixture = new FixtureDef();
        brickFixture.shape = brickShape;
        brickFixture.restitution = 0.0f;
        brickFixture.friction = 1.0f;
        brickFixture.density = 5.0f;

        this.mainBody = this.world.createBody(bodyDef);
        this.mainBody.createFixture(brickFixture);

        // The extra rows stack on the fallback bar, each 0.78125 m tall: the middle row spans x -1
        // to 1 and y -0.40625 to 0.375, and the top row spans x -0.25 to 1.71875 and y 0.375 to
        // 1.15625, so the rows step from left to centre to right. This check is separate from the
        // one above, so an id containing both "sbr" and "bbr" gets the small square plus these two
        // rows.
        if (this.id.contains("bbr")){
            Vector2[] brickPoly_1 = {new Vector2(1, -0.40625f), new Vector2(1, 0.375f), new Vector2(-1, 0.375f), new Vector2(-1, -0.40625f)};
            brickShape.set(brickPoly_1);
            this.mainBody.createFixture(brickFixture);
            // set copies the vertices into the shape, so the array can be overwritten for the next
            // row once the fixture has been made.
            brickPoly_1[0] = new Vector2(1.71875f, 0.375f);
            brickPoly_1[1] = new Vector2(1.71875f, 1.15625f);
            brickPoly_1[2] = new Vector2(-0.25f, 1.15625f);
            brickPoly_1[3] = new Vector2(-0.25f, 0.375f);
            brickShape.set(brickPoly_1);
            this.mainBody.createFixture(brickFixture);
        }
        this.mainBody.setTransform(this.mainBody.getPosition(), -this.rotation);
        this.mainBody.setSleepingAllowed(true);

        brickShape.dispose();
    }
}
