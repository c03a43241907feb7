// Stand-in for Google Sign-In's GoogleSignInAccount: the signed-in player's account.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    GoogleSignInAccount() {
    }
}
