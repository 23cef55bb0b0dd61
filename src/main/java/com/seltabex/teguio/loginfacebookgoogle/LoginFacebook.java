/*
 * Runs Facebook login and, on success, fetches the user's profile with a Graph "me" request,
 * passing results to one caller-supplied callback. The three-argument constructor registers the
 * login callback on the shared LoginManager with the given CallbackManager, so login results reach
 * the callback only after that constructor. The no-argument constructor leaves the activity,
 * manager and callback null. A successful login leads to getUserProfile, while cancel and error go
 * straight to the callback.
 */
package com.seltabex.teguio.loginfacebookgoogle;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;

import org.json.JSONObject;

public class LoginFacebook {

    private CallbackManager callbackManagerFacebook;
    private Activity activity;
    /**
     * Token from the most recent successful login, passed to the profile request.
     */
    private AccessToken mAccessToken;
    private OnLoginFacebookCallback onLoginFacebookCallback;
    private static final String FIRSTNAME = "first_name";
    private static final String LASTNAME = "last_name";
    private static final String EMAIL = "email";
    private static final String ID = "id";
    private static final String NAME = "name";
    /**
     * Graph field expression asking for the profile picture at width 200.
     */
    private static final String PICTURES = "picture.width(200)";
    private static final String FIELDS = "fields";

    public LoginFacebook() {
    }

    public LoginFacebook(Activity activity, CallbackManager callbackManagerFacebook, OnLoginFacebookCallback onLoginFacebookCallback) {
        this.activity = activity;
        this.callbackManagerFacebook = callbackManagerFacebook;
        this.onLoginFacebookCallback = onLoginFacebookCallback;
        this.init();
    }

    private void init() {
        LoginManager.getInstance().registerCallback(this.callbackManagerFacebook,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        mAccessToken = loginResult.getAccessToken();
                        getUserProfile(mAccessToken);

                    }

                    @Override
                    public void onCancel() {
                        onLoginFacebookCallback.onCancel("Canceled");
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        onLoginFacebookCallback.onError(exception.getMessage());
                    }
                });

    }

    /**
     * The fields parameter becomes "id, first_name, last_name, name, email, picture.width(200)".
     * Exceptions thrown by the caller's onSuccess are caught and printed so they do not escape the
     * Graph callback.
     */
    private void getUserProfile(AccessToken currentAccessToken) {
        GraphRequest request = GraphRequest.newMeRequest(
                currentAccessToken,
                (object, response) -> {
                    try {
                        onLoginFacebookCallback.onSuccess(object, response);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
        Bundle parameters = new Bundle();
        parameters.putString(FIELDS, String.format("%s, %s, %s, %s, %s, %s", ID, FIRSTNAME, LASTNAME, NAME, EMAIL, PICTURES));
        request.setParameters(parameters);
        request.executeAsync();
    }

    public void logIn() {
        // Asks only for the email read permission. The outcome arrives through the callback
        // registered in init.
        LoginManager.getInstance().logInWithReadPermissions(this.activity, Arrays.asList(EMAIL));

    }

    public void logOut() {
        // Does not notify the callback.
        LoginManager.getInstance().logOut();
    }

    public interface OnLoginFacebookCallback {
        void onSuccess(JSONObject object, GraphResponse response) throws Exception;

        void onError(String error);

        void onCancel(String message);
    }
}
