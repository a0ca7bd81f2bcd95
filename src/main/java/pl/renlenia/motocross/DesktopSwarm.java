/*
 * Implements the Swarm bridge with empty methods, so every action is ignored and both status
 * queries report false.
 */
package pl.renlenia.motocross;

public class DesktopSwarm implements ISwarmConnect {

	@Override
	public void setActive() {}
	
	@Override
	public void setUnactive() {}
	
	@Override
	public void Init() {}
	
	@Override
	public void sumbmitScore(int Id, float score) {}
	
	@Override
	public void showLeaderboards() {}
	
	@Override
	public void showLeaderboard(int Id) {}
	
	/**
	 * Returning false makes callers see a player who is logged out and offline.
	 */
	@Override
	public boolean isLogIn() {return false;}
	
	@Override
	public boolean isOnline() {return false;}
	
	@Override
	public void logOut() {}
	
	@Override
	public void showDashboard() {}
}
