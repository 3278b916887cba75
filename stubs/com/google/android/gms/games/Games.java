// Stand-in for Play Games' leaderboards (play-services-games is not served): it logs the scores
// it is handed and answers an Intent naming the leaderboard.
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

public class Games {
    public static class Leaderboards {
        public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            Log.i("Games", "submitScore " + leaderboardId + " " + score);
        }

        public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
            return new Intent("com.google.android.gms.games.SHOW_LEADERBOARD").putExtra("leaderboardId", leaderboardId);
        }
    }
}
