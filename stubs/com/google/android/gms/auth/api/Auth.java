// Stand-in for Google Sign-In (no sign-in service here): a result intent (from a test/host) with String extra "email" signs in.
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;

public class Auth {
    public static final GoogleSignInApi GoogleSignInApi = data -> {
        if (data == null) {
            return null;
        }
        String email = data.getStringExtra("email");
        if (email == null) {
            return new GoogleSignInResult(null);
        }
        GoogleSignIn.lastSignedInAccount = new GoogleSignInAccount(email);
        return new GoogleSignInResult(GoogleSignIn.lastSignedInAccount);
    };
}
