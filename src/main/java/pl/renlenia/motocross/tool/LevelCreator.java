/*
 * Builds one level from the XML file levels/lvl<n>.xml. parseXml runs a SAX LevelParser over the
 * file, and createLevel walks the parsed rows, turning each item name into a physics body in the
 * shared World, a decorative sprite, a camera limit, the finish line or a terrain point. The
 * constructor does all of this, so the getters return finished results right after construction.
 * Terrain points are joined into static edge bodies through BoxAddon. Sprites are kept with an
 * array of position, rotation and size in world units, split into back and front layers.
 */
package pl.renlenia.motocross.tool;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ArrayMap;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.XMLReader;

import pl.renlenia.motocross.graphic.Entity2D;
import pl.renlenia.motocross.graphic.entities2d.Ball2D;
import pl.renlenia.motocross.graphic.entities2d.Barrel2D;
import pl.renlenia.motocross.graphic.entities2d.Beam2D;
import pl.renlenia.motocross.graphic.entities2d.Bike2D;
import pl.renlenia.motocross.graphic.entities2d.Bollard2D;
import pl.renlenia.motocross.graphic.entities2d.Box2D;
import pl.renlenia.motocross.graphic.entities2d.Brick2D;
import pl.renlenia.motocross.graphic.entities2d.Oil2D;
import pl.renlenia.motocross.graphic.entities2d.Stone2D;
import pl.renlenia.motocross.graphic.entities2d.Tyre2D;
import pl.renlenia.motocross.physic.BoxAddon;
import pl.renlenia.motocross.physic.Vehicle;
import pl.renlenia.motocross.physic.entities.Ball;
import pl.renlenia.motocross.physic.entities.Barrel;
import pl.renlenia.motocross.physic.entities.Beam;
import pl.renlenia.motocross.physic.entities.Bike;
import pl.renlenia.motocross.physic.entities.Bollard;
import pl.renlenia.motocross.physic.entities.Box;
import pl.renlenia.motocross.physic.entities.Brick;
import pl.renlenia.motocross.physic.entities.Oil;
import pl.renlenia.motocross.physic.entities.Stone;
import pl.renlenia.motocross.physic.entities.Tyre;
import pl.renlenia.motocross.tool.parser.LevelParser;
import pl.renlenia.motocross.tool.parser.ParserData;

public class LevelCreator {
	
	private Vehicle vehicle;
	private World world;
	private BoxAddon boxAddon;
	private Array<Entity2D> entities2D;
	/**
	 * Each value is {x, y, rotation in degrees, width, height}; positions and sizes are divided by
	 * PTM_RATIO, and y is flipped.
	 */
	private ArrayMap<Sprite, float[]> backTextures;
	private ArrayMap<Sprite, float[]> frontTextures;
	
	private float cameraStart;
	private float cameraEnd;
	private float finishPoint;
	/**
	 * Ground outline in world units, in file order; the physics edges are built separately from
	 * the raw values.
	 */
	private Array<Vector2> terrainPoints;
	
	public LevelCreator(World world, int lvlNum) {
		this.world = world;
		this.boxAddon = new BoxAddon(world);
		this.entities2D = new Array<Entity2D>();
		this.backTextures = new ArrayMap<Sprite, float[]>();
		this.frontTextures = new ArrayMap<Sprite, float[]>();
		createLevel(lvlNum);
	}

	
	// ----------------------------- GETTERS -----------------------------
	public Vehicle getVehicle() {
		return vehicle;
	}

	public Array<Entity2D> getEntities2D() {
		return entities2D;
	}

	public ArrayMap<Sprite, float[]> getBackTextures() {
		return backTextures;
	}
	
	public ArrayMap<Sprite, float[]> getFrontTextures() {
		return frontTextures;
	}

	public float getCameraStart() {
		return cameraStart;
	}

	public float getCameraEnd() {
		return cameraEnd;
	}

	public Array<Vector2> getTerrainPoints() {
		return terrainPoints;
	}
	
	public float getFinishPoint() {
		return finishPoint;
	}
	
	
	// ----------------------------- PRIVATE -----------------------------
	private void createLevel(int lvlNum) {
		// ParserData keeps parallel lists: index i of item, xPoint, yPoint and rotation describes
		// the same object.
		ParserData data = parseXml(lvlNum);
		ArrayList<Float> pointX =  new ArrayList<Float>();
		ArrayList<Float> pointY =  new ArrayList<Float>();
		terrainPoints =  new Array<Vector2>();
		
		for(int i = 0; i < data.getItem().size(); i++) {
			
			// Items are matched by substring and the first branch that fits wins, so the order of
			// this chain matters: a name containing "tree" never reaches the later checks, and
			// "bol" is tested inside the "bo" branch before the fallback to Box.
			if(data.getItem().get(i).contains("camStart")) {
				this.cameraStart = data.getxPoint().get(i) / Resources.PhysicUtils.PTM_RATIO;
				
			} else if (data.getItem().get(i).contains("camEnd")) {
				this.cameraEnd = data.getxPoint().get(i) / Resources.PhysicUtils.PTM_RATIO;
				
			} else if(data.getItem().get(i).contains("finish")) {
				Sprite sprite = new Sprite(Assets.getTexture("finish"));
				// The file's y axis points down, so y is negated; rotation is read as radians and
				// mirrored, so 1.5708 becomes -90 degrees.
				float[] attr = {data.getxPoint().get(i) / Resources.PhysicUtils.PTM_RATIO, - data.getyPoint().get(i) / Resources.PhysicUtils.PTM_RATIO,
						(float)-Math.toDegrees(data.getRotation().get(i)), sprite.getWidth() / Resources.PhysicUtils.PTM_RATIO, sprite.getHeight() / Resources.PhysicUtils.PTM_RATIO};
				backTextures.put(sprite, attr);
				// Only the x coordinate is kept as the finish position.
				this.finishPoint = data.getxPoint().get(i) / Resources.PhysicUtils.PTM_RATIO;
			
			} else if(data.getItem().get(i).contains("tree")) {
				Sprite sprite = null;
				if(data.getItem().get(i).contains("treeOne")) {
					sprite = new Sprite(Assets.getTexture("tree1"));
				} else if(data.getItem().get(i).contains("treeTwo")) {
					sprite = new Sprite(Assets.getTexture("tree2"));
				} else if(data.getItem().get(i).contains("treeThree")) {
					sprite = new Sprite(Assets.getTexture("tree3"));
				} else if(data.getItem().get(i).contains("treeFour")) {
					sprite = new Sprite(Assets.getTexture("tree4"));
				} 
				float[] attr = {data.getxPoint().get(i) / Resources.PhysicUtils.PTM_RATIO, - data.getyPoint().get(i) / Resources.PhysicUtils.PTM_RATIO,
						(float)-Math.toDegrees(data.getRotation().get(i)), sprite.getWidth() / Resources.PhysicUtils.PTM_RATIO, sprite.getHeight() / Resources.PhysicUtils.PTM_RATIO};
				// Names containing "Op" go to the back layer; the rest go to the front layer.
				if(data.getItem().get(i).contains("Op")) {
					backTextures.put(sprite, attr);
				} else {
					frontTextures.put(sprite, attr);
				}
			
			} else if(data.getItem().get(i).contains("bush")) {
				Sprite sprite = null;
				if(data.getItem().get(i).contains("bushOne")) {
					sprite = new Sprite(Assets.getTexture("bush1"));
				} 
				float[] attr = {data.getxPoint().get(i) / Resources.PhysicUtils.PTM_RATIO, - data.getyPoint().get(i) / Resources.PhysicUtils.PTM_RATIO,
						(float)-Math.toDegrees(data.getRotation().get(i)), sprite.getWidth() / Resources.PhysicUtils.PTM_RATIO, sprite.getHeight() / Resources.PhysicUtils.PTM_RATIO};
				if(data.getItem().get(i).contains("Op")) {
					backTextures.put(sprite, attr);
				} else {
					frontTextures.put(sprite, attr);
				}
			
			} else if(data.getItem().get(i).contains("hence")) {
				Sprite sprite = null;
				if(data.getItem().get(i).contains("henceOne")) {
					sprite = new Sprite(Assets.getTexture("hence1"));
				} else if(data.getItem().get(i).contains("henceTwo")) {
					sprite = new Sprite(Assets.getTexture("hence2"));
				}
				float[] attr = {data.getxPoint().get(i) / Resources.PhysicUtils.PTM_RATIO, - data.getyPoint().get(i) / Resources.PhysicUtils.PTM_RATIO,
						(float)-Math.toDegrees(data.getRotation().get(i)), sprite.getWidth() / Resources.PhysicUtils.PTM_RATIO, sprite.getHeight() / Resources.PhysicUtils.PTM_RATIO};
				if(data.getItem().get(i).contains("Op")) {
					backTextures.put(sprite, attr);
				} else {
					frontTextures.put(sprite, attr);
				}
			
			} else if(data.getItem().get(i).contains("veh")) {
				// Bodies receive raw file coordinates with y negated; unlike the sprite
				// attributes, they are not divided by PTM_RATIO here.
				vehicle = new Bike(world, data.getxPoint().get(i), -data.getyPoint().get(i));
				entities2D.add(new Bike2D(vehicle));
			
			} else if(data.getItem().get(i).contains("po")) {
				pointX.add(data.getxPoint().get(i));
				pointY.add(data.getyPoint().get(i));
				// The raw values go to pointX and pointY for the edge bodies, and a scaled,
				// flipped copy goes to terrainPoints.
				terrainPoints.add(new Vector2(data.getxPoint().get(i) / Resources.PhysicUtils.PTM_RATIO, -data.getyPoint().get(i) / Resources.PhysicUtils.PTM_RATIO));
 
			} else if(data.getItem().get(i).contains("oi")) {
				// Each entity gets the world, raw x, negated y, raw rotation and its full item
				// name, and is wrapped in its 2D counterpart in entities2D.
				entities2D.add(new Oil2D(new Oil(world, data.getxPoint().get(i), -data.getyPoint().get(i), data.getRotation().get(i), data.getItem().get(i))));
			
			} else if(data.getItem().get(i).contains("ty")) {
				entities2D.add(new Tyre2D(new Tyre(world, data.getxPoint().get(i), -data.getyPoint().get(i), data.getRotation().get(i), data.getItem().get(i))));
			
			} else if(data.getItem().get(i).contains(Resources.WorldObject.BRICK)) {
				entities2D.add(new Brick2D(new Brick(world, data.getxPoint().get(i), -data.getyPoint().get(i), data.getRotation().get(i), data.getItem().get(i))));
			
			} else if(data.getItem().get(i).contains(Resources.WorldObject.BEAM)) {
				entities2D.add(new Beam2D(new Beam(world, data.getxPoint().get(i), -data.getyPoint().get(i), data.getRotation().get(i), data.getItem().get(i))));
			
			} else if(data.getItem().get(i).contains(Resources.WorldObject.STONE)) {
				entities2D.add(new Stone2D(new Stone(world, data.getxPoint().get(i), -data.getyPoint().get(i), data.getRotation().get(i), data.getItem().get(i))));
			
			} else if(data.getItem().get(i).contains("bo")) {
				if(data.getItem().get(i).contains("bol")) {
					entities2D.add(new Bollard2D(new Bollard(world, data.getxPoint().get(i), -data.getyPoint().get(i), data.getRotation().get(i), data.getItem().get(i))));
				} else {
					entities2D.add(new Box2D(new Box(world, data.getxPoint().get(i), -data.getyPoint().get(i), data.getRotation().get(i), data.getItem().get(i))));
				}
			
			} else if(data.getItem().get(i).contains("ba")) {
				// "fba" is tested before the Barrel fallback, so any other name containing "ba"
				// becomes a barrel.
				if(data.getItem().get(i).contains("fba")) {
					entities2D.add(new Ball2D(new Ball(world, data.getxPoint().get(i), -data.getyPoint().get(i), data.getRotation().get(i), data.getItem().get(i))));
				} else {
					entities2D.add(new Barrel2D(new Barrel(world, data.getxPoint().get(i), -data.getyPoint().get(i), data.getRotation().get(i), data.getItem().get(i))));
				}
			}
		
		}
		
		// Consecutive points are joined in file order, so n points give n-1 edges: 4 points give
		// 3, and fewer than 2 build no ground.
		for(int i = 0; i < pointX.size() - 1; i++) {
			boxAddon.createEdgeBody(BodyDef.BodyType.StaticBody, pointX.get(i), -pointY.get(i), pointX.get(i + 1), -pointY.get(i + 1));
		}
	
		// The parse buffers are cleared once everything has been copied out; terrainPoints is kept
		// for the getter.
		data.clear();
		if(!pointX.isEmpty()) pointX.clear();
		if(!pointY.isEmpty()) pointY.clear();
	}
	
	private ParserData parseXml(int lvlNum) {
		ParserData data = null;
		try {
			SAXParserFactory spf = SAXParserFactory.newInstance();
			spf.setNamespaceAware(true);
			SAXParser sp = spf.newSAXParser();
	
			XMLReader xr = sp.getXMLReader();
			// Do not resolve external entities
			try {
				// Turning off both kinds of external entity stops the parser from loading other
				// files or URLs named inside the level XML.
				xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (SAXNotRecognizedException | SAXNotSupportedException e) {
				// parser does not offer these features
			}
	
			LevelParser dataHandler = new LevelParser();
			xr.setContentHandler(dataHandler);
			// The level number is inserted into the path, so level 3 reads levels/lvl3.xml from
			// the internal assets.
			FileHandle fileHandle = Gdx.files.internal("levels/lvl" + lvlNum +".xml");
			InputStream raw = fileHandle.read(); 
			try {
				xr.parse(new InputSource(raw));
			} finally {
				// The stream is closed in finally, so it is released even when parsing throws.
				StreamUtils.closeQuietly(raw);
			}
			data = dataHandler.getData();
		} catch (ParserConfigurationException | SAXException | IOException e) {
			// Parser setup, XML and I/O failures are rethrown unchecked with the level number, so
			// the initial null is never returned after one of them.
			throw new GdxRuntimeException("Cannot read level " + lvlNum, e);
		}
		return data;
	}
}
