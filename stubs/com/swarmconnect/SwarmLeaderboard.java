// Stand-in for the Swarm leaderboard service, which no registry serves and whose server is gone:
// it logs what was asked.
package com.swarmconnect;

import android.util.Log;

public class SwarmLeaderboard {

	public static void submitScore(int leaderboardId, float score) {
		Log.i(Swarm.TAG, "submit " + score + " to leaderboard " + leaderboardId);
	}

	public static void showLeaderboard(int leaderboardId) {
		Log.i(Swarm.TAG, "leaderboard " + leaderboardId);
	}
}
