/*
 * Builds a motorbike with a rider out of Box2D bodies linked by joints, and can later cut the
 * rider loose from the frame. createVehicle makes every body from one shared BodyDef placed at the
 * start point, then moves each part except the frame with setTransform to a pixel offset divided
 * by PTM_RATIO, so the whole rig is laid out around xPos and yPos. It stores the rear and front
 * wheel joints in motorRear and motorFront with their motors off. It keeps the foot and hand
 * joints so destroyVehicle can remove them. The constructor then puts the eleven part bodies into
 * the inherited list at fixed slots.
 */
package pl.renlenia.motocross.physic.entities;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJointDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.badlogic.gdx.physics.box2d.joints.WeldJointDef;
import com.badlogic.gdx.physics.box2d.joints.WheelJointDef;

import pl.renlenia.motocross.physic.Vehicle;
import pl.renlenia.motocross.tool.Resources;

public class Bike extends Vehicle {

    /**
     * Bike parts: the wheels, the swinging rear damper, the small front axis disc and the frame,
     * which holds four polygon fixtures.
     */
    private Body rearWheelBody;
    private Body frontWheelBody;
    private Body rearDamperBody;
    private Body axisBody;
    private Body bikeBody;
    /**
     * Rider parts, each a light box or circle joined to its neighbour by a revolute joint with an
     * angle limit.
     */
    private Body legDownBody;
    private Body legUpBody;
    private Body stomackBody;
    private Body headBody;
    private Body armUpBody;
    private Body armDownBody;

    /**
     * These are the only joints that tie the rider to the frame; they are kept so destroyVehicle
     * can remove them.
     */
    private Joint footFrameJoint;
    private Joint handFrameJoint;

    /**
     * Inserts the part bodies at indexes 0 to 10 in a fixed order, rear wheel first and lower arm
     * last, so code reading the list by index finds each part in its slot; what gets added is
     * whatever the fields hold once super returns.
     */
    public Bike(World world, float xPos, float yPos) {
        super(world, xPos, yPos);
        bodies.add(0, rearWheelBody);
        bodies.add(1, frontWheelBody);
        bodies.add(2, rearDamperBody);
        bodies.add(3, axisBody);
        bodies.add(4, bikeBody);
        bodies.add(5, legDownBody);
        bodies.add(6, legUpBody);
        bodies.add(7, stomackBody);
        bodies.add(8, headBody);
        bodies.add(9, armUpBody);
        bodies.add(10, armDownBody);
    }

    @Override
    public void createVehicle(float xPos, float yPos){
        // positions are given in pixels, 32 pixels per physics meter
        BodyDef bodyDef = new BodyDef();
        // Every body starts at this point; the frame stays here, so its polygon vertices below are
        // body-local meters around this origin.
        bodyDef.position.set(xPos / Resources.PhysicUtils.PTM_RATIO, yPos / Resources.PhysicUtils.PTM_RATIO);
        bodyDef.type = BodyDef.BodyType.DynamicBody;

        // The frame outline is split into four convex fixtures on one body, since Box2D polygons
        // must be convex.
        Vector2[] bikeShapeOne = {new Vector2(-5.0f, 1.875f), new Vector2(-0.9375f, 0.3125f), new Vector2(-0.9375f, 1.46875f)};
        PolygonShape bikePolygonShape = new PolygonShape();
        bikePolygonShape.set(bikeShapeOne);
        // bikeFixture is reused and changed between parts; createFixture copies its settings at
        // call time, so each fixture gets the values set just before it and later changes don't
        // reach it.
        FixtureDef bikeFixture = new FixtureDef();
        bikeFixture.shape = bikePolygonShape;
        bikeFixture.restitution = 0.0f;
        bikeFixture.density = Resources.BodyAtrribute.MEDIUM;
        // Group index -1 is shared by all bike and rider fixtures; fixtures with the same negative
        // group never collide with each other, so the parts can overlap freely.
        bikeFixture.filter.groupIndex = -1;

        bikeBody = this.world.createBody(bodyDef);
        bikeBody.createFixture(bikeFixture);
        // Sleeping is turned off on this and the other named parts, so Box2D keeps simulating them
        // even when the rig is still.
        bikeBody.setSleepingAllowed(false);

        Vector2[] bikeShapeTwo = {new Vector2(-0.9375f, -1.46875f), new Vector2(1.03125f, -1.5625f), new Vector2(1.25f, 2.1875f), new Vector2(-0.9375f, 1.46875f)};
        bikePolygonShape.set(bikeShapeTwo);
        bikeBody.createFixture(bikeFixture);

        Vector2[] bikeShapeThree = {new Vector2(1.25f, 0.78125f), new Vector2(3, 1.1875f), new Vector2(2.03125f, 2.8125f), new Vector2(1.25f, 2.21875f)};
        bikePolygonShape.set(bikeShapeThree);
        bikeBody.createFixture(bikeFixture);

        Vector2[] bikeShapeFour = {new Vector2(3, 1.1875f), new Vector2(4.5625f, 1.1875f), new Vector2(3, 1.40625f)};
        bikePolygonShape.set(bikeShapeFour);
        bikeBody.createFixture(bikeFixture);
        // Density changes only after the four frame fixtures exist, so the frame keeps MEDIUM and
        // the damper gets LIGHT.
        bikeFixture.density = Resources.BodyAtrribute.LIGHT;
        PolygonShape rearDamper = new PolygonShape();
        // setAsBox takes half extents, so the damper is 3.4375 by 0.46875 meters.
        rearDamper.setAsBox(1.71875f, 0.234375f);
        bikeFixture.shape = rearDamper;

        rearDamperBody = world.createBody(bodyDef);
        rearDamperBody.createFixture(bikeFixture);
        rearDamperBody.setSleepingAllowed(false);
        // The damper is placed at pixel offset (-70, -43) from the start point, tilted 15 degrees.
        rearDamperBody.setTransform((xPos - 70) / Resources.PhysicUtils.PTM_RATIO ,(yPos - 43) / Resources.PhysicUtils.PTM_RATIO , (float) Math.toRadians(15));

        CircleShape wheel = new CircleShape();
        wheel.setRadius(1.5625f);
        bikeFixture.shape = wheel;
        // With radius 1.5625 m, the rear wheel is 3.125 m across, with full friction and density
        // 1.
        bikeFixture.friction = 1.0f;
        bikeFixture.density = 1.0f;
        bikeFixture.filter.groupIndex = 1;

        bikeFixture.filter.groupIndex = -1;
        rearWheelBody = world.createBody(bodyDef);
        rearWheelBody.createFixture(bikeFixture);
        rearWheelBody.setSleepingAllowed(false);
        // The rear wheel's centre at pixel offset (-112, -53) is reused below by the bars and
        // rearAxisBody, so all three share it.
        rearWheelBody.setTransform((xPos - 112) / Resources.PhysicUtils.PTM_RATIO, (yPos - 53) / Resources.PhysicUtils.PTM_RATIO, rearWheelBody.getAngle());

        bikeFixture.density = 0.1f;

        PolygonShape tyreRow = new PolygonShape();
        // The half-length of 1.71875 exceeds the wheel radius of 1.5625, so each bar reaches
        // 0.15625 m past the rim at both ends.
        tyreRow.setAsBox(1.71875f, 0.078125f);
        bikeFixture.shape = tyreRow;

        Body tyreRowBody;
        // Multiplying degrees by this factor gives radians.
        float angle = ((float) Math.PI / 180);
        WeldJointDef rowJoint;
        // Eight bars at 0, 22.5, ..., 157.5 degrees; each bar is symmetric, so their 16 ends fall
        // every 22.5 degrees around the whole rim. Each bar is welded to the wheel at its centre,
        // so it turns with the wheel.
        for (int i = 0; i < 8; i++) {
            tyreRowBody = world.createBody(bodyDef);
            tyreRowBody.createFixture(bikeFixture);
            tyreRowBody.setTransform((xPos - 112) / Resources.PhysicUtils.PTM_RATIO, (yPos - 53) / Resources.PhysicUtils.PTM_RATIO, i * 22.5f * angle);
            rowJoint = new WeldJointDef();
            rowJoint.initialize(tyreRowBody, rearWheelBody, rearWheelBody.getWorldCenter());
            world.createJoint(rowJoint);
        }

        //stworzenie kola oraz osi kola przedniego
        bikeFixture.shape = wheel;
        // The front wheel reuses the 1.5625 m circle but with LIGHT density.
        bikeFixture.density = Resources.BodyAtrribute.LIGHT;
        frontWheelBody = world.createBody(bodyDef);
        frontWheelBody.createFixture(bikeFixture);
        frontWheelBody.setSleepingAllowed(false);
        frontWheelBody.setTransform((xPos + 126) / Resources.PhysicUtils.PTM_RATIO, (yPos - 63) / Resources.PhysicUtils.PTM_RATIO, frontWheelBody.getAngle());
        // Resizing the shared circle after the front wheel fixture exists leaves that wheel
        // unchanged; the 0.3125 m disc is used for axisBody and later for rearAxisBody.
        wheel.setRadius(0.3125f);
        bikeFixture.shape = wheel;

        axisBody = world.createBody(bodyDef);
        axisBody.createFixture(bikeFixture);
        axisBody.setSleepingAllowed(false);

        // The axis disc starts on the front wheel's centre, where the revolute joint below pins
        // the two together.
        axisBody.setTransform((xPos + 126) / Resources.PhysicUtils.PTM_RATIO, (yPos - 63) / Resources.PhysicUtils.PTM_RATIO, axisBody.getAngle());

        //prismaticjoint
        PrismaticJointDef frontJointDef = new PrismaticJointDef();
        // Front fork: frame and axis may move apart only along world (0, 1), with the anchor
        // 2.1875 m in +x from the frame's centre of mass. The limits -0.1 to 0 give 0.1 m of
        // travel, and the motor at speed 2 pushes toward 0 with at most the frame's mass times 10,
        // so the fork stays extended until a larger load compresses it.
        frontJointDef.initialize(axisBody, bikeBody, new Vector2(bikeBody.getWorldCenter().x + 2.1875f, bikeBody.getWorldCenter().y), new Vector2(0.0f, 1.0f));
        frontJointDef.lowerTranslation = -0.1f;
        frontJointDef.upperTranslation = 0.0f;
        frontJointDef.enableLimit = true;
        frontJointDef.enableMotor = true;
        frontJointDef.motorSpeed = 2f;
        // Only the four frame fixtures are on bikeBody, so getMass counts just those.
        frontJointDef.maxMotorForce = this.bikeBody.getMass() * 10;
        this.world.createJoint(frontJointDef);

        RevoluteJointDef frontWheelJoint = new RevoluteJointDef();
        frontWheelJoint.initialize(axisBody, frontWheelBody, frontWheelBody.getWorldCenter());
        frontWheelJoint.collideConnected = false;
        frontWheelJoint.enableMotor = false;

        // createJoint returns a plain Joint, so the cast is needed to keep it as a RevoluteJoint;
        // the motor starts off.
        this.motorFront = (RevoluteJoint) this.world.createJoint(frontWheelJoint);
        this.motorFront.enableMotor(false);

        // Local rear counterpart of axisBody, made from the same 0.3125 m disc and placed on the
        // rear wheel's centre with a free revolute joint.
        Body rearAxisBody = world.createBody(bodyDef);
        rearAxisBody.createFixture(bikeFixture);
        rearAxisBody.setSleepingAllowed(false);

        rearAxisBody.setTransform((xPos - 112) / Resources.PhysicUtils.PTM_RATIO, (yPos - 53) / Resources.PhysicUtils.PTM_RATIO, axisBody.getAngle());

        RevoluteJointDef rearAxisWheelJoint = new RevoluteJointDef();
        rearAxisWheelJoint.initialize(rearAxisBody, rearWheelBody, rearWheelBody.getWorldCenter());
        rearAxisWheelJoint.collideConnected = false;
        rearAxisWheelJoint.enableMotor = false;
        world.createJoint(rearAxisWheelJoint);

        //Wheeljointy
        WheelJointDef rearJoinDef = new WheelJointDef();
        // Spring between damper and frame at pixel offset (-30, -15), acting along world x; 1 Hz
        // with damping ratio 0.7 is a soft spring that is slightly under-damped. Its motor values
        // are set, but the motor stays disabled.
        rearJoinDef.initialize(rearDamperBody, bikeBody, new Vector2((xPos - 30) / Resources.PhysicUtils.PTM_RATIO, (yPos - 15) / Resources.PhysicUtils.PTM_RATIO), new Vector2(1, 0));
        rearJoinDef.enableMotor = false;
        rearJoinDef.collideConnected = false;
        rearJoinDef.motorSpeed = 0.5f;
        rearJoinDef.maxMotorTorque = 10;
        rearJoinDef.dampingRatio = 0.7f;
        rearJoinDef.frequencyHz = 1;

        world.createJoint(rearJoinDef);

        RevoluteJointDef rearSuspensionJoint = new RevoluteJointDef();
        // Pivot of the damper on the frame at pixel offset (-10, -30), limited to -15 to 2 degrees
        // of relative angle; the motor fields have no effect while enableMotor is false.
        rearSuspensionJoint.initialize(bikeBody, rearDamperBody, new Vector2((xPos - 10) / Resources.PhysicUtils.PTM_RATIO, (yPos - 30) / Resources.PhysicUtils.PTM_RATIO));
        rearSuspensionJoint.collideConnected = false;
        rearSuspensionJoint.enableMotor =  false;
        rearSuspensionJoint.motorSpeed = 0.1f;
        rearSuspensionJoint.enableLimit = true;
        rearSuspensionJoint.upperAngle = (float) Math.toRadians(2);
        rearSuspensionJoint.lowerAngle = (float) Math.toRadians(-15);
        rearSuspensionJoint.maxMotorTorque = 10;

        world.createJoint(rearSuspensionJoint);

        RevoluteJointDef rearWheelJoint = new RevoluteJointDef();
        // Drive joint: the rear wheel turns on the damper, so suspension travel carries the wheel
        // with it. The motor is set to -50 rad/s, which is clockwise in Box2D, with up to 2000 of
        // torque; it is stored in motorRear and switched off here.
        rearWheelJoint.initialize(rearDamperBody, rearWheelBody, rearWheelBody.getWorldCenter());
        rearWheelJoint.collideConnected = false;
        rearWheelJoint.enableMotor = true;
        rearWheelJoint.enableLimit = false;
        rearWheelJoint.maxMotorTorque = 2000;
        rearWheelJoint.motorSpeed = -50;
        this.motorRear = (RevoluteJoint) this.world.createJoint(rearWheelJoint);
        motorRear.enableMotor(false);

        PolygonShape humanPolygonShape = new PolygonShape();
        humanPolygonShape.setAsBox(0.640625f, 0.28125f);
        FixtureDef humanFixture = new FixtureDef();
        humanFixture.shape = humanPolygonShape;
        humanFixture.restitution = 0.0f;
        // A rider density of 0.01 is far below the 1.0 and 0.1 used on the wheel parts.
        humanFixture.density = 0.01f;
        humanFixture.filter.groupIndex = -1;

        // humanPolygonShape is resized before each rider part; as with the bike, each
        // createFixture copies the shape as it is at that moment.
        humanPolygonShape.setAsBox(0.234375f, 1.09375f);
        humanFixture.shape = humanPolygonShape;

        legDownBody = world.createBody(bodyDef);
        legDownBody.createFixture(humanFixture);
        legDownBody.setSleepingAllowed(false);
        legDownBody.setTransform((xPos - 15) / Resources.PhysicUtils.PTM_RATIO, (yPos - 5) / Resources.PhysicUtils.PTM_RATIO, (float) Math.toRadians(-32));

        RevoluteJointDef footJoint = new RevoluteJointDef();
        // The foot is pinned to the frame at pixel offset (-30, -45) with no angle limit; the
        // joint is kept as footFrameJoint.
        footJoint.initialize(bikeBody, legDownBody, new Vector2((xPos - 30) / Resources.PhysicUtils.PTM_RATIO, (yPos - 45) / Resources.PhysicUtils.PTM_RATIO));
        footJoint.collideConnected = false;
        footJoint.enableMotor = false;
        footJoint.enableLimit = false;
        this.footFrameJoint =  world.createJoint(footJoint);

        humanPolygonShape.setAsBox(0.390625f, 0.9375f);
        humanFixture.shape = humanPolygonShape;
        legUpBody = world.createBody(bodyDef);
        legUpBody.createFixture(humanFixture);
        legUpBody.setSleepingAllowed(false);
        legUpBody.setTransform((xPos - 20) / Resources.PhysicUtils.PTM_RATIO, (40 + yPos) / Resources.PhysicUtils.PTM_RATIO, (float) Math.toRadians(50));

        RevoluteJointDef kneeJoint = new RevoluteJointDef();
        // The knee sits at pixel offset (0, +25) and bends only 10 degrees, all in one direction
        // from the starting pose.
        kneeJoint.initialize(legUpBody, legDownBody, new Vector2(xPos / Resources.PhysicUtils.PTM_RATIO, (25 + yPos) / Resources.PhysicUtils.PTM_RATIO));
        kneeJoint.collideConnected = false;
        kneeJoint.enableMotor = false;
        kneeJoint.enableLimit = true;
        kneeJoint.upperAngle = (float) Math.toRadians(0);
        kneeJoint.lowerAngle = (float) Math.toRadians(-10);
        world.createJoint(kneeJoint);

        humanPolygonShape.setAsBox(0.515625f, 1.25f);
        humanFixture.shape = humanPolygonShape;

        stomackBody = world.createBody(bodyDef);
        stomackBody.createFixture(humanFixture);
        stomackBody.setSleepingAllowed(false);
        stomackBody.setTransform((xPos - 30) / Resources.PhysicUtils.PTM_RATIO, (95 + yPos) / Resources.PhysicUtils.PTM_RATIO, (float) Math.toRadians(-20));

        RevoluteJointDef hipJoint = new RevoluteJointDef();
        // The hip joins upper leg and torso at pixel offset (-45, +55), with ±10 degrees of play.
        hipJoint.initialize(legUpBody, stomackBody, new Vector2((xPos - 45) / Resources.PhysicUtils.PTM_RATIO, (55 + yPos) / Resources.PhysicUtils.PTM_RATIO));
        hipJoint.collideConnected = false;
        hipJoint.enableMotor = false;
        hipJoint.enableLimit = true;
        hipJoint.upperAngle = (float) Math.toRadians(10);
        hipJoint.lowerAngle = (float) Math.toRadians(-10);
        world.createJoint(hipJoint);

        CircleShape headShape = new CircleShape();
        headShape.setRadius(0.625f);
        humanFixture.shape = headShape;

        headBody = world.createBody(bodyDef);
        // The user data tags this body with HEAD_ID, so code holding a Body can recognise the head
        // through getUserData.
        headBody.setUserData(Resources.BodyAtrribute.HEAD_ID);
        headBody.createFixture(humanFixture);
        headBody.setSleepingAllowed(false);
        headBody.setTransform((xPos - 10) / Resources.PhysicUtils.PTM_RATIO, (155 + yPos) / Resources.PhysicUtils.PTM_RATIO, headBody.getAngle());

        RevoluteJointDef headJoint = new RevoluteJointDef();
        // The head joint is at the head's own centre and allows 0 to 5 degrees.
        headJoint.initialize(stomackBody, headBody, headBody.getWorldCenter());
        headJoint.collideConnected = false;
        headJoint.enableMotor = false;
        headJoint.enableLimit = true;
        headJoint.upperAngle = (float) Math.toRadians(5);
        headJoint.lowerAngle = (float) Math.toRadians(0);
        world.createJoint(headJoint);

        humanPolygonShape.setAsBox(0.28125f, 0.84375f);
        humanFixture.shape = humanPolygonShape;
        armUpBody = world.createBody(bodyDef);
        armUpBody.createFixture(humanFixture);
        armUpBody.setSleepingAllowed(false);
        armUpBody.setTransform((xPos - 15) / Resources.PhysicUtils.PTM_RATIO, (105 + yPos) / Resources.PhysicUtils.PTM_RATIO, (float) Math.toRadians(30));

        RevoluteJointDef shoulderJoint = new RevoluteJointDef();
        // The shoulder is at pixel offset (-25, +120) and allows ±10 degrees.
        shoulderJoint.initialize(stomackBody, armUpBody, new Vector2((xPos - 25) / Resources.PhysicUtils.PTM_RATIO, (120 + yPos) / Resources.PhysicUtils.PTM_RATIO));
        shoulderJoint.collideConnected = false;
        shoulderJoint.enableMotor = false;
        shoulderJoint.enableLimit = true;
        shoulderJoint.upperAngle = (float) Math.toRadians(10);
        shoulderJoint.lowerAngle = (float) Math.toRadians(-10);
        world.createJoint(shoulderJoint);

        humanPolygonShape.setAsBox(0.1875f, 0.71875f);
        humanFixture.shape = humanPolygonShape;
        armDownBody = world.createBody(bodyDef);
        armDownBody.createFixture(humanFixture);
        armDownBody.setSleepingAllowed(false);
        armDownBody.setTransform((21 + xPos) / Resources.PhysicUtils.PTM_RATIO, (90 + yPos) / Resources.PhysicUtils.PTM_RATIO, (float) Math.toRadians(105));

        RevoluteJointDef elbowJoint = new RevoluteJointDef();
        // The elbow is at pixel offset (-5, +90) and allows -25 to 15 degrees.
        elbowJoint.initialize(armUpBody, armDownBody, new Vector2((xPos - 5) / Resources.PhysicUtils.PTM_RATIO, (90 + yPos) / Resources.PhysicUtils.PTM_RATIO));
        elbowJoint.collideConnected = false;
        elbowJoint.enableMotor = false;
        elbowJoint.enableLimit = true;
        elbowJoint.upperAngle = (float) Math.toRadians(15);
        elbowJoint.lowerAngle = (float) Math.toRadians(-25);
        world.createJoint(elbowJoint);

        RevoluteJointDef handJoint = new RevoluteJointDef();
        // The hand grips the frame at pixel offset (+40, +90) within -15 to 10 degrees; together
        // with footFrameJoint it is the only link between rider and bike.
        handJoint.initialize(bikeBody, armDownBody, new Vector2((40 + xPos) / Resources.PhysicUtils.PTM_RATIO, (90 + yPos) / Resources.PhysicUtils.PTM_RATIO));
        handJoint.collideConnected = false;
        handJoint.enableMotor = false;
        handJoint.enableLimit = true;
        handJoint.upperAngle = (float) Math.toRadians(10);
        handJoint.lowerAngle = (float) Math.toRadians(-15);
        this.handFrameJoint = world.createJoint(handJoint);

        humanPolygonShape.setAsBox(0.4375f, 0.1875f);
        humanFixture.shape = humanPolygonShape;

        // Fixtures hold their own copies of their shapes, so the native shape objects can be
        // released once every fixture exists.
        bikePolygonShape.dispose();
        rearDamper.dispose();
        humanPolygonShape.dispose();
        wheel.dispose();
        tyreRow.dispose();
        headShape.dispose();
    }

    @Override
    public void destroyVehicle() {
        // Removing the foot and hand joints leaves the rider as a separate jointed figure. Box2D
        // forbids destroying joints while the world is locked, so call this outside a step and
        // outside its callbacks.
        this.world.destroyJoint(this.footFrameJoint);
        this.world.destroyJoint(this.handFrameJoint);
    }
}
