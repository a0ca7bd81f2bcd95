/*
 * Base for one physics object in a level: the constructor only stores the world, a pixel start
 * position, a rotation and an id, and each subclass must build mainBody from them. Once built, the
 * getters and setters read and move the live Box2D body.
 */
package pl.renlenia.motocross.physic;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;

public abstract class BoxBody
{
    protected Body mainBody;
    protected World world;
    protected Vector2 position;
    protected float rotation;
    protected String id;
    
    public BoxBody(World world, float xPos, float yPos, float rotation, String id)
    {
        this.world = world;
        position = new Vector2(xPos, yPos);
        this.rotation = rotation;
        this.id = id;
    }
    
    public String getBodyId()
    {
        return id;
    }

    public float getRotation()
    {
        // Reads the body's current angle, not the rotation field, which keeps only the start
        // value.
        return mainBody.getAngle();
    }

    public Vector2 getPosition()
    {
        return mainBody.getPosition();
    }

    public void setRotation(float rotation)
    {
        mainBody.setTransform(mainBody.getPosition(), rotation);
    }

    public void setPosition(Vector2 position)
    {
        mainBody.setTransform(position, mainBody.getAngle());
    }
}
