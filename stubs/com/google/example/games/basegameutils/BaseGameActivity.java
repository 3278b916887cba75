// Stand-in for the Play Games sign-in helper of Google's samples, which no registry serves:
// signed out at start; a user-initiated sign-in signs in, as a player who picks an account.
package com.google.example.games.basegameutils;

import android.app.Activity;

import com.google.android.gms.common.api.GoogleApiClient;

public abstract class BaseGameActivity extends Activity {

    private final GoogleApiClient apiClient = new GoogleApiClient();
    private boolean signedIn;

    public abstract void onSignInFailed();
    public abstract void onSignInSucceeded();

    public void beginUserInitiatedSignIn() {
        signedIn = true;
        onSignInSucceeded();
    }

    public boolean isSignedIn() { return signedIn; }
    public GoogleApiClient getApiClient() { return apiClient; }
}
