/*
 * Runs one level's simulation each frame and turns player input into motor and lean commands on
 * the level's vehicle. update moves from a start state to running, and while running checks for a
 * failing contact, the finish line, the torque ramp and accelerometer lean. After those checks it
 * steps the Box2D world. setHudStates takes the HUD's accelerate and lean choices, and the
 * inherited contact listener state feeds isContact.
 */
package pl.renlenia.motocross.physic;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.physics.box2d.World;

import pl.renlenia.motocross.tool.GamePreferences;
import pl.renlenia.motocross.tool.LevelCreator;
import pl.renlenia.motocross.tool.Resources;
import pl.renlenia.motocross.tool.SoundManager;

public class BoxWorld extends MyContactListener
{
    /**
     * Grows by 20 on each running update while the motor is on. setHudStates resets it to 0 when
     * neither accelerate nor brake is held.
     */
    private float torque;
    private World world;
    private LevelCreator level;
    private boolean isMotorActive;
    private boolean accelerometerOn;
    private int worldState;
    
    public BoxWorld(World world, LevelCreator level)
    {
        this.world = world;
        this.level = level;
        // Registering itself as the listener is what lets isContact report collisions during
        // world.step.
        this.world.setContactListener(this);
        isMotorActive = false;
        accelerometerOn = true;
        worldState = Resources.WorldState.WORLD_START;
    }
    
    public void dispose()
    {
        
    }
    
    public void update(float time)
    {
        switch(worldState)
        {
            case Resources.WorldState.WORLD_START:
                // START lasts a single update, which runs no checks, so the first frame only steps
                // the world.
                worldState = Resources.WorldState.WORLD_RUNNING;
            break;
            case Resources.WorldState.WORLD_RUNNING:
                
                if(isContact())
                {
                    worldState = Resources.WorldState.WORLD_FAIL;
                    getVehicle().destroyVehicle();
                }
                
                if(getVehicle().getPosition().x >= level.getFinishPoint())
                {
                    worldState = Resources.WorldState.WORLD_WIN;
                }
                
                /**------Simple motorcycle controll methods--------*/

                if (isMotorActive)
                {
                    // The ramp reaches the 600 cap after 30 updates. From then on the field keeps
                    // rising (e.g. 620), but the motor always gets 600.
                    torque += 20;

                    if (torque > 600)
                    {
                        getVehicle().setRearMotorTorque(600);
                    } else
                    {
                        getVehicle().setRearMotorTorque(torque);
                    }
                }

                if (accelerometerOn)
                {
                    checkForces();
                }
            break;
        }
        
        // Runs in every state, so after FAIL or WIN the bodies keep moving under physics with no
        // further checks.
        world.step(time, Resources.PhysicUtils.BOX_VELOCITY_ITERATIONS, Resources.PhysicUtils.BOX_POSITION_ITERATIONS);
    }

    private void checkForces()
    {
        if (Gdx.input.isPeripheralAvailable(Input.Peripheral.Accelerometer))
        {
            // The raw Y reading becomes the lean force directly, so a tilt reading of 2 gives
            // lean(2).
            float y = Gdx.input.getAccelerometerY();
            lean(y);
        }
    }
    
    public void setAccelerometerOn(boolean state)
    {
        accelerometerOn = state;
    }
    
    public void setHudStates(int accel, int lean)
    {
        switch(accel)
        {
            case Resources.Sttering.ACCEL:
                if(GamePreferences.getSoundState())
                {
                    SoundManager.playSound(Resources.GameSound.REV);
                }
                // A rear motor speed of -50 skips the front-motor block in accelerate, because it
                // is not above -5, so the front wheel is left as it was.
                accelerate(-50);
            break;
            case Resources.Sttering.BRAKE:
                // Speed 0 enables the rear motor holding its wheel still, and the branch in
                // accelerate also locks the front wheel.
                accelerate(0);
            break;
            default:
                if(GamePreferences.getSoundState())
                {
                    SoundManager.pauseSound(Resources.GameSound.REV);
                }
                // Releasing both controls turns off both motors and zeroes their torque, so the
                // next press ramps up from 0 again.
                isMotorActive = false;
                getVehicle().setRearMotorState(isMotorActive);
                getVehicle().setFrontMotorState(isMotorActive);
                torque = 0;
                getVehicle().setRearMotorTorque(torque);
                getVehicle().setFrontMotorTorque(torque);
            break;
        }
        // Any other lean value applies no impulse.
        switch(lean)
        {
            case Resources.Sttering.LEAN_POS:
                lean(5);
            break;
            case Resources.Sttering.LEAN_NEG:
                lean(-5);
            break;
        }
    }
    
    private void accelerate(float accel)
    {
        isMotorActive = true;
        getVehicle().setRearMotorState(isMotorActive);
        getVehicle().setRearMotorSpeed(accel);
        
        // Only speeds above -5, such as the 0 used for braking, enable the front motor at speed 0
        // with max torque 200.
        if(accel > -5)
        {
            isMotorActive = true;
            getVehicle().setFrontMotorTorque(200);
            getVehicle().setFrontMotorState(isMotorActive);
            getVehicle().setFrontMotorSpeed(0);
        }
    }
    
    private void lean(float force)
    {
        // Impulses go to the bodies at list positions 7 and 4 as createVehicle builds them. For
        // example, lean(5) gives -0.025 and -15.
        getVehicle().getBodies().get(7).applyAngularImpulse(-0.005f * force, true);
        getVehicle().getBodies().get(4).applyAngularImpulse(-3 * force, true);
    }
    
    private Vehicle getVehicle()
    {
        return level.getVehicle();
    }

    public int getWorldState()
    {
        return worldState;
    }
}
