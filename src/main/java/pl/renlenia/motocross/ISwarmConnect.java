/*
 * Bridge the game uses for Swarm sessions, score submission, leaderboards, and the dashboard.
 */
package pl.renlenia.motocross;

public interface ISwarmConnect {
	public void setActive();
	public void setUnactive();
	public void Init();
	
	public void sumbmitScore(int Id, float score);
	public void showLeaderboards();
	public void showLeaderboard(int Id);
	
	public boolean isLogIn();
	public boolean isOnline();
	public void logOut();
	public void showDashboard();
}
