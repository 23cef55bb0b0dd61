// Stand-in for the Facebook SDK LoginManager (not served here): starts the host's sign-in screen (action ACTION_LOGIN,
// extra "permissions") for result with REQUEST_CODE; the result extras are read as CallbackManager's comment says.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Keeps a successful login's token only in its own field, which logOut clears, unlike the SDK,
 * which also makes that token the current AccessToken.
 */
public class LoginManager {
    public static final String ACTION_LOGIN = "com.facebook.login.LOGIN";
    public static final int REQUEST_CODE = 0xface;
    private static final LoginManager INSTANCIA = new LoginManager();
    private AccessToken accessToken;

    public static LoginManager getInstance() {
        return INSTANCIA;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.registrar(REQUEST_CODE, (resultCode, data) -> {
            if (data != null && data.getStringExtra("error") != null) {
                callback.onError(new FacebookException(data.getStringExtra("error")));
            } else if (resultCode == Activity.RESULT_OK && data != null && data.getStringExtra("id") != null) {
                accessToken = new AccessToken(data.getExtras());
                callback.onSuccess(new LoginResult(accessToken));
            } else {
                callback.onCancel();
            }
        });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permisos) {
        activity.startActivityForResult(new Intent(ACTION_LOGIN).putStringArrayListExtra("permissions", new ArrayList<>(permisos)), REQUEST_CODE);
    }

    public void logOut() {
        accessToken = null;
    }
}
