/*
 * Scene2d helpers that drop an actor's running actions and start a fade; fadeOut also hides the
 * actor once its sequence ends.
 */
package pl.renlenia.motocross.tool;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class BasicAnim {
	
	public void fadeIn(final Actor actor, float durationIn, float durationDelay) {
		actor.clearActions();
		actor.getColor().a = 0;
		actor.setVisible(true);
		// The trailing delay changes nothing on screen; it only lengthens the sequence.
		actor.addAction(Actions.sequence(Actions.fadeIn(durationIn), Actions.delay(durationDelay)));
	}
	
	public void fadeOut(final Actor actor, float durationOut, float durationDelay) {
		actor.clearActions();
		actor.getColor().a = 1;
		// Setting alpha to 1 first makes the fade start from fully opaque, even if clearActions
		// cut an earlier fade short.
		actor.addAction(Actions.sequence(Actions.fadeOut(durationOut), Actions.delay(durationDelay), Actions.run(new Runnable() {
			@Override
			public void run() {
				actor.setVisible(false);
			}
        })));
	}
	
	public void moveTo(final Actor actor, float xPos, float yPos, float durationMove, float durationDelay) {
		
	}
	
	public void fadeTo(final Actor actor, float alpha, float durationTo, float durationDelay) {
		
	}
	
}
