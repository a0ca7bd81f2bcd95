/*
 * Contract for 2D objects that set their textures and draw through a SpriteBatch.
 */
package pl.renlenia.motocross.graphic;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public interface Entity2D {
	
	public void render(SpriteBatch batch);
	
	public void setEntityTextures();
}
