// Stand-in for Play Games (no Play Games service here): scopes and leaderboards.
package com.google.android.gms.games;

import android.app.Activity;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

public class Games {
    public static final Scope SCOPE_GAMES = new Scope("games");
    public static final Scope SCOPE_GAMES_LITE = new Scope("games_lite");

    public static LeaderboardsClient getLeaderboardsClient(Activity activity, GoogleSignInAccount account) {
        return new LeaderboardsClient();
    }
}
