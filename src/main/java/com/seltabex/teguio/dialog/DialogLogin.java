/*
 * Offers Google and Facebook sign-in in one dialog. The constructor builds a LoginGoogle and a
 * LoginFacebook helper around the host's GoogleSignInClient and CallbackManager, ties each helper
 * to its button, and forwards successful sign-ins to OnAlertDialogCallback. The LoginGoogle
 * instance is also handed to the host through onActivityResult during construction, so the
 * callback must be ready before the dialog is created.
 */
package com.seltabex.teguio.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.widget.Button;

import butterknife.ButterKnife;

import com.seltabex.teguio.R;
import com.seltabex.teguio.loginfacebookgoogle.LoginFacebook;
import com.seltabex.teguio.loginfacebookgoogle.LoginGoogle;
import com.seltabex.teguio.utils.Utils;
import com.facebook.CallbackManager;
import com.facebook.GraphResponse;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.common.SignInButton;

import org.json.JSONObject;

public class DialogLogin extends Dialog {
    private Activity activity;
    private OnAlertDialogCallback onAlertDialogCallback;
    GoogleSignInClient googleSignInClient;
    private CallbackManager callbackManagerFacebook;
    LoginGoogle loginGoogle;

    public DialogLogin(Activity activity, GoogleSignInClient googleSignInClient, CallbackManager callbackManagerFacebook, OnAlertDialogCallback onAlertDialogCallback) {
        super(activity);
        setContentView(R.layout.dialog_login_facebook_or_google);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT ));
        ButterKnife.bind(this);

        this.activity = activity;
        this.onAlertDialogCallback = onAlertDialogCallback;
        this.googleSignInClient = googleSignInClient;
        this.callbackManagerFacebook = callbackManagerFacebook;
        initViews();
    }


    private void initViews() {
        SignInButton signInButton = findViewById(R.id.sign_in_button);

        // A Google account is passed on to the host. Exceptions thrown by the host's handler are
        // caught and printed here rather than reaching LoginGoogle.
        loginGoogle = new LoginGoogle(activity, googleSignInClient, account -> {
            try {
                onAlertDialogCallback.onResultAccountGoogle(account);
            } catch (Exception ex){
                ex.printStackTrace();
            }
        });

        loginGoogle.onStar();

        signInButton.setOnClickListener(v -> loginGoogle.signIn());

        // Called once, from the constructor, before either button can be pressed.
        onAlertDialogCallback.onActivityResult(loginGoogle);

        Button btRegistrarseFacebook = findViewById(R.id.btRegistrarseFacebook);

        LoginFacebook loginFacebook = new LoginFacebook(activity, callbackManagerFacebook, new LoginFacebook.OnLoginFacebookCallback() {
            @Override
            public void onSuccess(JSONObject object, GraphResponse graphResponse) throws Exception {
                new Utils().toast("onSuccess", activity);
                onAlertDialogCallback.onResultAccontFacebook(object, graphResponse);

            }

            // Cancel and error only show a toast; the host is not told about either one.
            @Override
            public void onCancel(String message) {
                new Utils().toast("onCancel", activity);
            }

            @Override
            public void onError(String message) {
                new Utils().toast("Intentelo de nuevo !", activity);
            }
        });

        // The Facebook helper is a local variable and is kept alive only through this listener.
        btRegistrarseFacebook.setOnClickListener(v -> loginFacebook.logIn());
    }

    public interface OnAlertDialogCallback {
        void onActivityResult(LoginGoogle loginGoogle);
        void onResultAccountGoogle(GoogleSignInAccount account) throws Exception;
        void onResultAccontFacebook(JSONObject object, GraphResponse graphResponse) throws Exception;
    }
}
