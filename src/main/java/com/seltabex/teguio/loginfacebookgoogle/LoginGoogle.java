/*
 * Drives Google Sign-In for an activity and reports each outcome through one callback, where null
 * means no signed-in account. onStar reports the cached last account. signIn launches the sign-in
 * intent with request code 10, and the activity must pass its result arguments to
 * onRequestActivity, which unpacks the account or reports null on ApiException. signOut and
 * revokeAccess report null once the client task completes, whether it succeeded or not. The
 * context must be an Activity for signIn, signOut and revokeAccess, and the one-argument
 * constructor leaves the client and callback null.
 */
package com.seltabex.teguio.loginfacebookgoogle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class LoginGoogle {

    private Context context;
    private GoogleSignInClient mGoogleSignInClient;
    /**
     * Matched in onRequestActivity to pick this sign-in result out from other activity results.
     */
    private int RC_SIGN_IN = 10;

    private static final String TAG = "APPMOVIL";
    private OnLoginGoogleCallback onLoginGoogleCallback;

    public LoginGoogle(Context context){
        this.context = context;
    }

    public LoginGoogle(Context context, GoogleSignInClient mGoogleSignInClient, OnLoginGoogleCallback onLoginGoogleCallback){
        this.onLoginGoogleCallback = onLoginGoogleCallback;
        this.mGoogleSignInClient = mGoogleSignInClient;
        this.context = context;

    }

    public void onStar(){
        // Check for existing Google Sign In account, if the user is already signed in
        // the GoogleSignInAccount will be non-null.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this.context);
        updateUI(account);
    }
    /**
     * Both branches pass the account as it is, so a null account reaches the callback as null.
     */
    private void updateUI(@Nullable GoogleSignInAccount account) {
        if(account != null){
            onLoginGoogleCallback.onResult(account);
        }else{
            onLoginGoogleCallback.onResult(null);
        }
    }

    public void signIn() {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        ((Activity)this.context).startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    public void onRequestActivity(int requestCode, int resultCode, Intent data){
        // resultCode is ignored, and success or failure is read only from the returned task.
        if (requestCode == RC_SIGN_IN) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            updateUI(account);
        } catch (ApiException e) {
            // Logs the status code and message under the APPMOVIL tag, then reports null, the same
            // as being signed out.
            Log.w(TAG, "signInResult:failed code=" + e.getStatusCode());
            Log.w(TAG, "signInResult:failed code=" + e.getMessage());
            updateUI(null);
        }
    }

    public void signOut() {
        mGoogleSignInClient.signOut()
                .addOnCompleteListener((Activity)this.context, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        updateUI(null);
                    }
                });
    }

    public void revokeAccess() {
        mGoogleSignInClient.revokeAccess()
                .addOnCompleteListener((Activity)this.context, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        updateUI(null);
                    }
                });
    }

    public interface OnLoginGoogleCallback{
        void onResult(GoogleSignInAccount result);
    }
}
