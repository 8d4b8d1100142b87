// Stand-in for Play Games (no Play Games service here): local scores; the board intent has extras "leaderboardId", "score".
package com.google.android.gms.games;

import android.content.Intent;
import com.google.android.gms.tasks.Task;
import java.util.HashMap;
import java.util.Map;

public class LeaderboardsClient {
    private static final Map<String, Long> scores = new HashMap<>();

    public void submitScore(String leaderboardId, long score) {
        // Keeps the last score, while Play Games keeps the best.
        scores.put(leaderboardId, score);
    }

    public Task<Intent> getLeaderboardIntent(String leaderboardId) {
        Intent intent = new Intent("com.google.android.gms.games.SHOW_LEADERBOARD").putExtra("leaderboardId", leaderboardId);
        Long score = scores.get(leaderboardId);
        if (score != null) {
            intent.putExtra("score", (long) score);
        }
        return new Task<>(true, intent);
    }
}
