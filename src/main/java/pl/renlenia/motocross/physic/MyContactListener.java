/*
 * Listens to a Box2D world's contacts and raises one flag when the head's body starts touching any
 * other fixture; beginContact is the only callback that does any work.
 */
package pl.renlenia.motocross.physic;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;

import pl.renlenia.motocross.tool.Resources;

/**
 * Watches the world's contacts for the rider's head. Once the head has touched anything,
 * isContact stays true.
 */
public class MyContactListener implements ContactListener
{
    /**
     * Written from inside world.step, so isContact reflects only the steps already taken.
     */
    private boolean contact;

    public boolean isContact()
    {
        return contact;
    }

    @Override
    public void beginContact(Contact c)
    {
        // Either fixture of a contact can be the head, so both are checked; the head meeting
        // anything at all counts, including another body of the same vehicle.
        if (isHead(c.getFixtureA()) || isHead(c.getFixtureB()))
        {
            contact = true;
        }
    }

    private boolean isHead(Fixture fixture)
    {
        // The constant is the receiver of equals, so a body whose user data is null simply fails
        // the match.
        return Resources.BodyAtrribute.HEAD_ID.equals(fixture.getBody().getUserData());
    }

    @Override
    public void endContact(Contact c) {}

    @Override
    public void preSolve(Contact c, Manifold oldManifold) {}

    @Override
    public void postSolve(Contact c, ContactImpulse impulse) {}
}
