// Stand-in for Google Sign-In (no sign-in service here): reads a sign-in result intent.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public interface GoogleSignInApi {
    GoogleSignInResult getSignInResultFromIntent(Intent data);
}
