/*
 * Keeps the world camera and eases its zoom toward a target by one fixed step per call; the
 * gesture callbacks inherited from GestureAdapter are not overridden here.
 */
package pl.renlenia.motocross.graphic;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.input.GestureDetector.GestureAdapter;

/**
 * Owns the world camera. Gestures are handed here by GameScreen's GestureDetector.
 */
public class CameraListener extends GestureAdapter {

	/**
	 * Zoom change per frame while the camera moves toward a new zoom.
	 */
	private static final float ZOOM_STEP = 0.01f;

	protected OrthographicCamera camera;

	/**
	 * Moves the zoom one step toward the target on each call, so a change of zoom is spread over
	 * frames and never overshoots.
	 */
	public void updateZoom(float target) {
		// From zoom 1.0 toward 1.025, successive calls give 1.01, then 1.02, then 1.025; once the
		// zoom equals the target, the else branch leaves it where it is.
		if(camera.zoom < target) {
			camera.zoom = Math.min(target, camera.zoom + ZOOM_STEP);
		} else {
			camera.zoom = Math.max(target, camera.zoom - ZOOM_STEP);
		}
	}
}
