/*
 * Root libGDX game that keeps the Swarm and ad bridges supplied by the launcher and exposes them
 * to screens through getters. create loads resources and preferences first, starts Swarm if the
 * stored preference enables it, then opens SplashScreen. pause, resume and dispose deactivate,
 * reactivate and log out of Swarm under the same preference check, so while it is off no Swarm
 * call is made.
 */
package pl.renlenia.motocross;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;

import pl.renlenia.motocross.screens.SplashScreen;
import pl.renlenia.motocross.tool.GamePreferences;
import pl.renlenia.motocross.tool.Resources;

public class MotocrossGame extends Game {
	
	public static boolean isDebug = false;
	private ISwarmConnect swarmInterface;
	private IReqHandler externalHandler;
	
	public MotocrossGame(ISwarmConnect swarmInterface, IReqHandler externalHandler) {
		this.swarmInterface = swarmInterface;
		this.externalHandler = externalHandler;
	}
	
	public ISwarmConnect getSwarm() {
		return swarmInterface;
	}
	
	public IReqHandler getAdmob() {
		return externalHandler;
	}
	
	@Override
	public void create() {
		Resources.Init();
		// Preferences must be loaded before getSwarmState is read on the next line.
		GamePreferences.init();
		
		if(GamePreferences.getSwarmState()) {
			swarmInterface.setActive();
			swarmInterface.Init();
		}
		setScreen(new SplashScreen(this));

	}
	
	@Override
	public void dispose() {
		super.dispose();
		
		if(GamePreferences.getSwarmState()) {
			swarmInterface.logOut();
		}
	}

	@Override
	public void render() {		
		super.render();
		
	}

	@Override
	public void resize(int width, int height) {}

	@Override
	public void pause() {
		super.pause();
		if(GamePreferences.getSwarmState())
			swarmInterface.setUnactive();
	}

	@Override
	public void resume() {
		super.resume();
		
		if(GamePreferences.getSwarmState()) {
			swarmInterface.setActive();
			// Swarm is activated again before Init, in the same order as in create.
			swarmInterface.Init();
		}
	}
	
	@Override
	public void setScreen(Screen screen) {
		super.setScreen(screen);
	}
	
}
