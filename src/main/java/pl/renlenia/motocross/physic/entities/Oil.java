/*
 * Creates a dynamic Box2D body for an oil obstacle. The constructor passes position, rotation and
 * id to BoxBody, then builds one polygon fixture on mainBody, turns the body and lets it sleep.
 */
package pl.renlenia.motocross.physic.entities;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

import pl.renlenia.motocross.physic.BoxBody;
import pl.renlenia.motocross.tool.Resources;

public class Oil extends BoxBody {

    public Oil(World world, float xPos, float yPos, float rotation, String id) {
        super(world, xPos, yPos, rotation, id);
        createOil();
    }

    private void createOil() {

        BodyDef bodyDef = new BodyDef();
        // The inherited pixel position is divided by PTM_RATIO to convert it into Box2D world
        // units.
        bodyDef.position.set(position.x / Resources.PhysicUtils.PTM_RATIO, position.y / Resources.PhysicUtils.PTM_RATIO);
        bodyDef.type = BodyDef.BodyType.DynamicBody;

        // Box2D builds the convex hull of these eight points. The inner points at x = ±1.875 lie
        // inside the outer corners, so the collision shape is a 4 by 5.625 rectangle.
        Vector2 oilShape[] = {
                new Vector2(-2f, -2.8125f),
                new Vector2(2f, -2.8125f),
                new Vector2(1.875f, -2.65625f),
                new Vector2(1.875f, 2.65625f),
                new Vector2(2f, 2.8125f),
                new Vector2(-2f, 2.8125f),
                new Vector2(-1.875f, 2.65625f),
                new Vector2(-1.875f, -2.65625f)
        };

        PolygonShape oilPolygonShape = new PolygonShape();
        oilPolygonShape.set(oilShape);
        FixtureDef oilFixture = new FixtureDef();
        oilFixture.shape = oilPolygonShape;
        oilFixture.restitution = 0.0f;
        oilFixture.friction = 1f;
        oilFixture.density = 2f;
        mainBody = world.createBody(bodyDef);
        mainBody.createFixture(oilFixture);
        // The angle is applied with its sign flipped. Box2D counts positive angles
        // counter-clockwise, so a positive rotation turns the body clockwise.
        mainBody.setTransform(mainBody.getPosition(), -rotation);
        mainBody.setSleepingAllowed(true);
        // The fixture keeps its own copy of the shape, so the native shape is freed once
        // createFixture has run.
        oilPolygonShape.dispose();
    }
}
