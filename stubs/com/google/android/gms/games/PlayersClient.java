// Stand-in for Play Games' PlayersClient: the current player is the signed-in account's player;
// without an account the load fails as sign-in required.
package com.google.android.gms.games;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PlayersClient {
    private final GoogleSignInAccount account;

    PlayersClient(GoogleSignInAccount account) {
        this.account = account;
    }

    public Task<Player> getCurrentPlayer() {
        if (account == null) {
            return Tasks.forException(new ApiException(CommonStatusCodes.SIGN_IN_REQUIRED, "Sign-in required"));
        }
        return Tasks.forResult(new Player() { });
    }
}
