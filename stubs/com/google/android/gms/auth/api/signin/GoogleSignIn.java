// Stand-in for Google Sign-In's GoogleSignIn: sign-in is not rebuilt here. Nobody is signed in
// until the sign-in screen's result comes back; from then on its account is the last signed-in
// account (process-wide, in memory) until a client signs out.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    static volatile GoogleSignInAccount signedInAccount;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return signedInAccount;
    }

    /**
     * Reads the result of the sign-in intent. There is no sign-in screen here: any result data
     * counts as the player choosing an account, and no data (the screen was left) fails.
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null) {
            return Tasks.forException(new ApiException(CommonStatusCodes.CANCELED, "Sign-in was cancelled"));
        }
        GoogleSignInAccount account = new GoogleSignInAccount();
        signedInAccount = account;
        return Tasks.forResult(account);
    }
}
