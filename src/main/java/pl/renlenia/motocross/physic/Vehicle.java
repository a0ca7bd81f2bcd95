/*
 * Base for a jointed vehicle built of several Box2D bodies, with two revolute joints acting as
 * rear and front motors. The constructor makes the body list and then calls the subclass's
 * createVehicle. That method must fill the list and assign both joints before any motor setter
 * runs. Position and velocity are read from the body at index 4.
 */
package pl.renlenia.motocross.physic;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;

import java.util.ArrayList;

public abstract class Vehicle
{
    protected ArrayList<Body> bodies;
    protected World world;
    protected RevoluteJoint motorRear;
    protected RevoluteJoint motorFront;
    
    public Vehicle(World world, float xPos, float yPos)
    {
        this.world = world;
        bodies = new ArrayList<Body>();
        // Runs inside the base constructor, before any subclass field initialisers have run.
        createVehicle(xPos, yPos);
    }
    
    public ArrayList<Body> getBodies()
    {
        return bodies;
    }
    
    public Vector2 getPosition()
    {
        // Assumes createVehicle added at least five bodies; otherwise this throws.
        return bodies.get(4).getPosition();
    }

    public RevoluteJoint getRearMotor()
    {
        return motorRear;
    }

    public RevoluteJoint getFrontMotor()
    {
        return motorFront;
    }

    public void setRearMotorState(boolean state)
    {
        motorRear.enableMotor(state);
    }
    
    public void setFrontMotorState(boolean state)
    {
        motorFront.enableMotor(state);
    }
    
    public void setRearMotorTorque(float torque)
    {
        motorRear.setMaxMotorTorque(torque);
    }
    
    public void setFrontMotorTorque(float torque)
    {
        motorFront.setMaxMotorTorque(torque);
    }
    
    public void setRearMotorSpeed(float speed)
    {
        motorRear.setMotorSpeed(speed);
    }
    
    public void setFrontMotorSpeed(float speed)
    {
        motorFront.setMotorSpeed(speed);
    }
    
    public Vector2 getVelocity()
    {
        return bodies.get(4).getLinearVelocity();
    }
    
    public void dispose()
    {
        // Only drops the list's references. It makes no call on the world, so the bodies stay in
        // the simulation unless destroyed elsewhere.
        if (!bodies.isEmpty())
        {
            bodies.clear();
        }
    }
    
    public abstract void createVehicle(float xPos, float yPos);
    public abstract void destroyVehicle();
}
