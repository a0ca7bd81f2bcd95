/*
 * Checks two physics rules against a real Box2D world with gravity 12.5 downward: BoxAddon edges
 * are given in editor pixels and hold bodies up, and MyContactListener fires only for the head's
 * body.
 */
package pl.renlenia.motocross.physic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.World;

public class PhysicRulesTest {

	@BeforeClass
	public static void natives() {
		// Loads the Box2D natives once, before any World is made.
		Box2D.init();
	}

	/**
	 * A dynamic ball of radius 0.5 and density 1 at (x, 1), tagged with userData so that the
	 * contact listener can tell the balls apart.
	 */
	private static Body ball(World world, float x, String userData) {
		BodyDef def = new BodyDef();
		def.type = BodyDef.BodyType.DynamicBody;
		def.position.set(x, 1);
		Body body = world.createBody(def);
		CircleShape shape = new CircleShape();
		shape.setRadius(0.5f);
		body.createFixture(shape, 1);
		shape.dispose();
		body.setUserData(userData);
		return body;
	}

	@Test
	public void groundEdgesAreGivenInEditorPixelsAndCarryBodies() {
		World world = new World(new Vector2(0, -12.5f), true);
		Body ground = new BoxAddon(world).createEdgeBody(BodyDef.BodyType.StaticBody, -320, -64, 320, 0);
		assertEquals(BodyDef.BodyType.StaticBody, ground.getType());
		EdgeShape edge = (EdgeShape) ground.getFixtureList().first().getShape();
		Vector2 start = new Vector2(), end = new Vector2();
		edge.getVertex1(start);
		edge.getVertex2(end);
		assertEquals(new Vector2(-10, -2), start);
		assertEquals(new Vector2(10, 0), end);

		Body ball = ball(world, 0, null);
		for (int i = 0; i < 120; i++) world.step(1 / 60f, 8, 3);
		// At x 0 the edge lies at y -1, and its low end is at -2, so a ball resting anywhere on
		// the edge keeps its centre above -1.5 after these two seconds.
		assertTrue(ball.getPosition().y > -1.5f);
		world.dispose();
	}

	@Test
	public void onlyTheHeadTouchingSomethingIsAContact() {
		World world = new World(new Vector2(0, -12.5f), true);
		MyContactListener listener = new MyContactListener();
		world.setContactListener(listener);
		new BoxAddon(world).createEdgeBody(BodyDef.BodyType.StaticBody, -320, 0, 320, 0);
		ball(world, -5, "body");
		// The ball tagged body starts 0.5 above the ground and lands within these 60 steps, so the
		// false result comes from its tag and not from a missing touch.
		for (int i = 0; i < 60; i++) world.step(1 / 60f, 8, 3);
		assertFalse(listener.isContact());

		// The test expects the ball tagged h to count as the head.
		ball(world, 5, "h");
		for (int i = 0; i < 60; i++) world.step(1 / 60f, 8, 3);
		assertTrue(listener.isContact());
		world.dispose();
	}
}
