/*
 * Draws one frame of a side-scrolling terrain level and moves a follow camera behind the level's
 * vehicle. The constructor reads terrain points, sprite layers and entities from a LevelCreator,
 * then builds the textures, the camera and a filled polygon under the terrain. Each render call
 * draws, back to front: a screen-space background, the ground polygon, back sprites, tiled ground,
 * grass, entities, front sprites and a second grass row. It then repositions the camera for the
 * next frame. Ground tiles use a random variant per tile; the counter actual walks that table
 * during a frame and is reset at its end.
 */
package pl.renlenia.motocross.graphic;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import com.badlogic.gdx.graphics.g2d.PolygonSprite;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.EarClippingTriangulator;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ArrayMap;
import com.badlogic.gdx.utils.Disposable;

import pl.renlenia.motocross.tool.Assets;
import pl.renlenia.motocross.tool.GamePreferences;
import pl.renlenia.motocross.tool.LevelCreator;
import pl.renlenia.motocross.tool.Resources;

public class WorldRenderer extends CameraListener implements Disposable {
    
    // polygon background
    private Texture pixmaptex;
    private PolygonSpriteBatch polyBatch;
    private PolygonSprite poly;
    
    private SpriteBatch batch;
    private Sprite grass;
    /**
     * Three ground tile variants, indexed by the values stored in spriteNum.
     */
    private Sprite[] ground;
    /**
     * One random variant index (0 to 2) per ground tile across the whole level, so each tile keeps
     * the same look from frame to frame.
     */
    private int[] spriteNum;
    /**
     * Next index into spriteNum during a render pass; it is reset to 0 at the end of each frame.
     */
    private int actual;
    
    // level textures
    private LevelCreator level;
    private Array<Entity2D> entities2D;
    /**
     * Each value holds x, y, rotation in degrees, width and height, in that order; the key is the
     * sprite drawn with them.
     */
    private ArrayMap<Sprite, float[]> backTextures;
    private ArrayMap<Sprite, float[]> frontTextures;
    private BitmapFont font;
    
    // background
    private TextureRegion backgroundTexture;
    
    /**
     * The entity list and sprite maps are the level's own objects, not copies, so clearing them in
     * dispose also empties them in the level.
     */
    public WorldRenderer(int width, int height, SpriteBatch modelBatch, World world, LevelCreator level) {
        batch = modelBatch;
        this.level = level;
        
        // renderer list of entities
        entities2D = level.getEntities2D();
        backTextures = level.getBackTextures();
        frontTextures = level.getFrontTextures();
        font = new BitmapFont();
        font.setColor(Color.BLACK);
        
        // main initialize 
        initTextures();
        createCamera();
        
        // create background
        createPolygonBckground();
    }
    
    /**
     * Builds one polygon of size+1 points from the terrain. Slot 0 is a fixed point at (-200,
     * -50), and the loop starting at i=1 fills terrain points 1..size-1. A fixed point at (300,
     * -50) closes it, so with 3 terrain points the array holds (-200,-50), p1, p2, (300,-50). Ear
     * clipping then triangulates the polygon and fills it with a single solid colour.
     */
    public void createPolygonBckground() {
        Pixmap pixmap = new Pixmap(64, 64, Pixmap.Format.RGBA8888);
        pixmap.setColor(0.647058824f, 0.509803922f, 0.341176471f, 1);
        pixmap.fillRectangle(0, 0, 200, 100);
        pixmaptex = new Texture(pixmap);
        
        float[] polyPoints = new float[level.getTerrainPoints().size * 2 + 2];
        
        polyPoints[0] = -200;
        polyPoints[1] = - 50;
        
        for(int i=1;i<level.getTerrainPoints().size;i++) {
            polyPoints[i*2] = level.getTerrainPoints().get(i).x;
            polyPoints[i*2+1] = level.getTerrainPoints().get(i).y;
        }
        
        polyPoints[level.getTerrainPoints().size * 2 + 2 -2] = 300;
        polyPoints[level.getTerrainPoints().size * 2 + 2 -1] = - 50; 
        
        PolygonRegion polyReg = new PolygonRegion(new TextureRegion(pixmaptex), polyPoints, new EarClippingTriangulator().computeTriangles(polyPoints).toArray());
        
        poly = new PolygonSprite(polyReg);
        poly.setOrigin(poly.getWidth() / 2, poly.getHeight() / 2);
        poly.setPosition(0, 0);
        
        // The polygon needs its own PolygonSpriteBatch because a plain SpriteBatch cannot draw a
        // PolygonSprite.
        polyBatch = new PolygonSpriteBatch();
        
        // Once the Texture has been created from the pixmap, the pixmap is no longer needed.
        pixmap.dispose();
    }
    
    private void initTextures() {
        int total = 0;
        actual = 0;
        
        backgroundTexture = Resources.startAtlas.findRegion("mountainBackground");
        
        grass = new Sprite(Assets.getTexture("grass2"));
        grass.setSize(grass.getWidth() / Resources.PhysicUtils.PTM_RATIO, grass.getHeight() / Resources.PhysicUtils.PTM_RATIO);
        grass.setOrigin(grass.getWidth() / 2, grass.getHeight() / 2);
        
        // Tile count per segment is (int)len + 1, the same count that render computes as (int)(1 +
        // len). For example, a segment of length 3.7 gets 4 tiles. Keep the two formulas equal, or
        // actual will run out of step with spriteNum.
        for(int i = 0; i < level.getTerrainPoints().size - 1; i++) {
            float x1 = level.getTerrainPoints().get(i).x;
            float x2 = level.getTerrainPoints().get(i + 1).x;
            float y1 = level.getTerrainPoints().get(i).y;
            float y2 = level.getTerrainPoints().get(i + 1).y; 
            float len = (float)Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
            total += (int)len + 1;
        }
        spriteNum = new int[total];
        for(int i = 0; i < total; i++) {
            // MathUtils.random(2) returns 0, 1 or 2, which matches the three entries of ground.
            spriteNum[i] = MathUtils.random(2);
        }
        
        ground = new Sprite[3];
        
        ground[0] = new Sprite(Assets.getTexture("ground1"));
        ground[0].setSize(ground[0].getWidth() / Resources.PhysicUtils.PTM_RATIO, ground[0].getHeight() / Resources.PhysicUtils.PTM_RATIO);
        ground[0].setOrigin(ground[0].getWidth() / 2, ground[0].getHeight() / 2);
        
        ground[1] = new Sprite(Assets.getTexture("ground2"));
        ground[1].setSize(ground[1].getWidth() / Resources.PhysicUtils.PTM_RATIO, ground[1].getHeight() / Resources.PhysicUtils.PTM_RATIO);
        ground[1].setOrigin(ground[1].getWidth() / 2, ground[1].getHeight() / 2);
        
        ground[2] = new Sprite(Assets.getTexture("ground3"));
        ground[2].setSize(ground[2].getWidth() / Resources.PhysicUtils.PTM_RATIO, ground[2].getHeight() / Resources.PhysicUtils.PTM_RATIO);
        ground[2].setOrigin(ground[2].getWidth() / 2, ground[2].getHeight() / 2);
    }
    
    /**
     * The viewport is 37.5 world units wide, and its height follows the screen aspect ratio. At
     * 800x480 the ratio is about 1.667, giving a height of 22.5.
     */
    private void createCamera() {
        float ascpectRatio = (float)Gdx.graphics.getWidth() / Gdx.graphics.getHeight();
        camera = new OrthographicCamera();
        camera.viewportWidth = 37.5f;
        camera.viewportHeight = camera.viewportWidth / ascpectRatio;
        camera.position.set(0.0f, 0.0f, 0.0f);
        camera.zoom = 1.0f;
        camera.update();
    }
    
    public void render(float delta) {
        Gdx.gl.glClearColor(1.0f, 1.0f, 1.0f, 1.0f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        
        // The background is drawn in pixel coordinates across the whole screen. The same batch is
        // switched to the camera projection further down.
        batch.getProjectionMatrix().setToOrtho2D(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        batch.begin();
        batch.draw(backgroundTexture, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        batch.end();
        
        //***************************** START RENDER LEVEL *****************************//
        polyBatch.setProjectionMatrix(camera.combined);
        polyBatch.begin();
        poly.draw(polyBatch);
        polyBatch.end();
        
        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        
        for(int i = 0; i < backTextures.size; i++) {
            float textureWidth = backTextures.getValueAt(i)[3];
            float textureHeight = backTextures.getValueAt(i)[4]; 
            
            // The x position is passed as both bounds, so this tests a single point against the
            // visible range.
            if(checkRenderPoint(backTextures.getValueAt(i)[0], backTextures.getValueAt(i)[0])){
                backTextures.getKeyAt(i).setSize(textureWidth, textureHeight);
                backTextures.getKeyAt(i).setPosition(backTextures.getValueAt(i)[0] - textureWidth / 2, backTextures.getValueAt(i)[1] - textureHeight / 2);
                backTextures.getKeyAt(i).setOrigin(textureWidth / 2, textureHeight / 2);
                backTextures.getKeyAt(i).setRotation(backTextures.getValueAt(i)[2]);
                backTextures.getKeyAt(i).draw(batch);            
            }
        }
        
        // add things to terrain
        for(int i = 0; i < level.getTerrainPoints().size - 1; i++) {
            float x1 = level.getTerrainPoints().get(i).x;
            float x2 = level.getTerrainPoints().get(i + 1).x;
            float y1 = level.getTerrainPoints().get(i).y;
            float y2 = level.getTerrainPoints().get(i + 1).y; 
            float len = (float)Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
            float numGrass = len / 2.0f;
            int numGround = (int)(1 + len);
            float deltaXGround = (x2 - x1) / numGround;
            float deltaYGround = (y2 - y1) / numGround;
            float deltaXGrass = (x2 - x1) / numGrass;
            float deltaYGrass = (y2 - y1) / numGrass;
            float angle = (float)Math.toDegrees(MathUtils.atan2((y2 - y1), (x2 - x1)));
            if(numGrass < 0) numGrass = 1;
            if(numGround < 0) numGround = 1;
            // Grass is left off segments steeper than 50 degrees up or down.
            if(angle < -50 || angle > 50) numGrass = 0;
            
            // actual is advanced even for tiles that are not drawn, so each tile keeps its own
            // spriteNum entry wherever the camera is.
            for(int j = 0; j < numGround; j++) {
                if(checkRenderPoint(x1, x2)) {
                    ground[spriteNum[actual]].setPosition(j * deltaXGround + x1 - 0.5f, j * deltaYGround + y1 - 4.0f);
                    ground[spriteNum[actual]].setRotation(angle);
                    ground[spriteNum[actual]].draw(batch);
                }
                actual++;
            }
            if(checkRenderPoint(x1, x2))
            for(int j = 0; j < numGrass; j++) {
                grass.setPosition(j * deltaXGrass + x1 - 1.484375f, j * deltaYGrass + y1 - 0.9375f);
                grass.setRotation(angle);
                grass.draw(batch);
            }
        }
        
        // entities render
        for(int i = 0; i < entities2D.size; i++) {
            entities2D.get(i).render(batch);            
        }
        // front textures render
        for(int i = 0; i < frontTextures.size; i++) {
            float textureWidth = frontTextures.getValueAt(i)[3];
            float textureHeight = frontTextures.getValueAt(i)[4]; 
            
            if(checkRenderPoint(frontTextures.getValueAt(i)[0], frontTextures.getValueAt(i)[0])) {
                frontTextures.getKeyAt(i).setSize(textureWidth, textureHeight);
                frontTextures.getKeyAt(i).setPosition(frontTextures.getValueAt(i)[0] - textureWidth / 2, frontTextures.getValueAt(i)[1] - textureHeight / 2);
                frontTextures.getKeyAt(i).setOrigin(textureWidth / 2, textureHeight / 2);
                frontTextures.getKeyAt(i).setRotation(frontTextures.getValueAt(i)[2]);
                frontTextures.getKeyAt(i).draw(batch);            
            }
        }
        
        // level grass render
        for(int i = 0; i < level.getTerrainPoints().size - 1; i++) {
            float x1 = level.getTerrainPoints().get(i).x;
            float x2 = level.getTerrainPoints().get(i + 1).x;
            
            if(checkRenderPoint(x1, x2)) {
                float y1 = level.getTerrainPoints().get(i).y;
                float y2 = level.getTerrainPoints().get(i + 1).y; 
                
                float len = (float)Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
                float numGrass = len / 2.0f;
                // This pass takes absolute deltas and flips the y step when the slope goes down.
                // It also sits lower than the first grass row (offset 1.5625 instead of 0.9375),
                // so it overlaps the bottom of whatever stands on the ground.
                float deltaXGrass = Math.abs(x2 - x1) / numGrass;
                float deltaYGrass = Math.abs(y2 - y1) / numGrass;
                float angle = (float)Math.toDegrees(MathUtils.atan2((y2 - y1), (x2 - x1)));
                if(numGrass < 0) numGrass = 1;
                if(angle < 0) deltaYGrass = -deltaYGrass;
                if(angle < -50 || angle > 50) numGrass = 0;
                
                for(int j = 0; j < numGrass; j++) {
                    grass.setPosition(j * deltaXGrass + x1 - 1.484375f, j * deltaYGrass + y1 - 1.5625f);
                    grass.setRotation(angle);
                    grass.draw(batch);
                }
            }
        }
        batch.end();
        
        // updateZoom is only called when the zoom preference is on; the target is 1.5 above a
        // horizontal speed of 15, otherwise 1.0.
        if(GamePreferences.getZoomState()) {
            if(level.getVehicle().getVelocity().x > 15.0f) {
                updateZoom(1.5f);
            } else {
                updateZoom(1.0f);
            }
        }

        // The camera x leads the vehicle by zoom * 300 / PTM_RATIO and is clamped so the visible
        // half-width stays between cameraStart and cameraEnd. At zoom 1 the half-width is 18.75,
        // so with a cameraStart of 0 the camera x never goes below 18.75. Its y follows the
        // vehicle directly. The camera moves after drawing, so the next frame uses this position.
        camera.position.set(MathUtils.clamp(level.getVehicle().getPosition().x + camera.zoom * 300.0f / Resources.PhysicUtils.PTM_RATIO, level.getCameraStart() + (camera.zoom * camera.viewportWidth) / 2.0f, level.getCameraEnd() - (camera.zoom * camera.viewportWidth) / 2.0f), level.getVehicle().getPosition().y, 0.0f);
        camera.update();
        actual = 0;
    }
    
    /**
     * Returns true when the range x1..x2 overlaps camera x plus or minus zoom * viewportWidth /
     * 1.5. At zoom 1 that is plus or minus 25, wider than the visible 18.75, so objects near the
     * edges are still drawn.
     */
    private boolean checkRenderPoint(float x1, float x2) {
        return x2 > camera.position.x - camera.zoom * camera.viewportWidth / 1.5f && x1 < camera.position.x + camera.zoom * camera.viewportWidth / 1.5f;    
    }
    
    @Override
    public void dispose() {
        if(polyBatch != null) polyBatch.dispose();
        if(entities2D!= null)entities2D.clear();
        if(backTextures!= null)backTextures.clear();
        if(frontTextures!= null)frontTextures.clear();
        if(font!= null)font.dispose();
        if(pixmaptex != null)pixmaptex.dispose();
    }
}
