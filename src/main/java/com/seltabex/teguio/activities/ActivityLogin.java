/*
 * Runs the login screen, which signs a user in by one of three routes: the username and password
 * form, a Google account or a Facebook account. Each route fills a UsuarioSesion with the profile
 * data and device details (MAC address, OS release, phone model, app version, timestamp). It hands
 * that session to an async task whose callback finishes the activity when the code is 1 and shows
 * the message otherwise. onCreate must build the Google client and the Facebook callback manager
 * before initViews, because the LoginGoogle and LoginFacebook helpers receive them there. Google
 * and Facebook results come back through onActivityResult, which routes them by request code to
 * those helpers.
 */
package com.seltabex.teguio.activities;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltabex.teguio.R;
import com.seltabex.teguio.application.Comun;
import com.seltabex.teguio.asyntask.IniciarSesionRedesSocialesTask;
import com.seltabex.teguio.asyntask.IniciarSesionTask;
import com.seltabex.teguio.entities.UsuarioSesion;
import com.seltabex.teguio.enums.EVENTANA;
import com.seltabex.teguio.enums.IDUTILS;
import com.seltabex.teguio.loginfacebookgoogle.LoginFacebook;
import com.seltabex.teguio.loginfacebookgoogle.LoginGoogle;
import com.seltabex.teguio.utils.CryptoUtils;
import com.seltabex.teguio.utils.InfoDeviceUtils;
import com.seltabex.teguio.utils.InternetUtils;
import com.seltabex.teguio.utils.JSONUtils;
import com.seltabex.teguio.utils.Utils;
import com.facebook.CallbackManager;
import com.facebook.GraphResponse;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import org.json.JSONObject;

public class ActivityLogin extends BaseActivity {
    /**
     * Request code that onActivityResult checks to pass a result to the Google helper.
     */
    public static final int REQUESTGOOGLE = 10;//Codigo para google SignIn
    /**
     * Request code whose results onActivityResult forwards to the Facebook callback manager.
     */
    public static final int REQUESTFACEBOOK = 0xface;//Codigo para facebook login
    /**
     * The TIPO values are sent as the session's profile type: 1 for the form login, 2 for Facebook
     * and 3 for Google.
     */
    public static final int TIPO_SELTABEX = 1; //formulario
    public static final int TIPO_FACEBOOK = 2;
    public static final int TIPO_GOOGLE = 3;
    /**
     * Static, so it is shared by every instance of this screen; it is cleared when the user skips
     * login with tvOmitir and is not read anywhere in this class.
     */
    public static boolean ISMOSTRAROMITIR;
    @BindView(R.id.rlTop)
    RelativeLayout rlTop;
    @BindView(R.id.tvToolbarTexto)
    TextView tvToolbarTexto;
    @BindView(R.id.llCancelar)
    LinearLayout llCancelar;
    @BindView(R.id.llAtras)
    LinearLayout llAtras;

    @BindView(R.id.etUsuario)
    EditText etUsuario;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.ivOjo)
    ImageView ivOjo;
    @BindView(R.id.tvRecuperarCuenta)
    TextView tvRecuperarCuenta;
    @BindView(R.id.ivTeguioLogoPequenio)
    ImageView ivTeguioLogoPequenio;
    @BindView(R.id.ivCancelar)
    ImageView ivCancelar;
    @BindView(R.id.tvOmitir)
    TextView tvOmitir;
    //vars
    private boolean isPasswordHide = true;
    // Google
    private GoogleSignInClient mGoogleSignInClient;
    /**
     * Built in initViews and used for sign-in, sign-out and the forwarded activity result, so it
     * is only non-null once onCreate has run.
     */
    private LoginGoogle loginGoogle;
    //Facebook
    private LoginFacebook loginFacebook;
    private CallbackManager callbackManagerFacebook;
    private LoginButton loginButton;
    /**
     * Loaded in onCreate and replayed on the eye icon each time the password visibility flips.
     */
    Animation ivShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_v2);
        // Binding must come right after setContentView, because initEditTextListeners and the
        // toolbar lines below use the bound fields, which are null until then.
        ButterKnife.bind(this);
        // The email scope is requested so that account.getEmail() in registrarSesionGoogle has a
        // value to send.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
        callbackManagerFacebook = CallbackManager.Factory.create();
        initEditTextListeners();
        // Must run after the Google client and Facebook callback manager above exist, since it
        // passes both into the login helpers.
        initViews();
        ivShow = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.iv_change);
        tvToolbarTexto.setText("Iniciar sesión");
        // The toolbar stays in the layout but is made transparent, and its title and cancel
        // control are hidden.
        rlTop.setBackgroundResource(android.R.color.transparent);
        tvToolbarTexto.setVisibility(View.INVISIBLE);
        llCancelar.setVisibility(View.INVISIBLE);
        // Records this screen as the current window in the shared Comun state.
        Comun.setVentanaActual(EVENTANA.ACTIVITYLOGIN.getInt());
    }

    private void initEditTextListeners() {
        etPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Pressing Done on the password keyboard submits the form the same way btIngresar
                // does; returning true consumes the action, and any other action falls through to
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    iniciarSesion();
                    return true;
                }
                return false;
            }
        });
    }

    private void initViews() {
        // A null account is ignored, and an exception while building or sending the session is
        // printed rather than thrown.
        loginGoogle = new LoginGoogle(this, mGoogleSignInClient, account -> {
            if (account != null) {
                try {
                    registrarSesionGoogle(account);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        loginGoogle.onStar();
        loginFacebook = new LoginFacebook(this, callbackManagerFacebook, new LoginFacebook.OnLoginFacebookCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject, GraphResponse response) throws Exception {
                // A null profile is dropped silently; otherwise the session is sent and the
                // success toast appears at once, before the server answers, because execute only
                // starts the task.
                if (jsonObject != null) {
                    registarSesionFacebook(jsonObject);
                    new Utils().toast("¡Exito!", ActivityLogin.this);
                }
            }

            @Override
            public void onCancel(String msg) {
                new Utils().toast("Cancelaste", ActivityLogin.this);
            }

            @Override
            public void onError(String msg) {
                Utils.LOG_E(getClass().getName() + " -> " + msg);
                new Utils().toast("Intentelo de nuevo!", ActivityLogin.this);
            }
        });
    }

    //region Listener
    @OnClick({R.id.llCancelar, R.id.llAtras, R.id.tvRegistrarse, R.id.ivOjo, R.id.tvRecuperarCuenta, R.id.tvOmitir, R.id.btIngresar, R.id.btLoginFacebook, R.id.btLoginGoogle, R.id.llLogin})
    public void onClickView(View v) {
        // Each view the binding class wires to onClickView arrives here, and its id selects the
        // action.
        switch (v.getId()) {
            case R.id.ivCancelar:
            case R.id.llAtras:
                finish();
                break;
            // Tapping the layout background hides the soft keyboard.
            case R.id.llLogin:
                Utils.toHideSoftKeyboard(this);
                break;
            // While isPasswordHide is true, the field switches to plain text and the icon to
            // ic_svg_ver, and then the flag flips to false; the next tap reverses both. The cursor
            // is put back at the end of the text after the transformation changes.
            case R.id.ivOjo:
                etPassword.setTransformationMethod(isPasswordHide ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                ivOjo.setImageDrawable(isPasswordHide ? getResources().getDrawable(R.drawable.ic_svg_ver) : getResources().getDrawable(R.drawable.ic_svg_ocultar));
                ivOjo.startAnimation(ivShow);
                isPasswordHide = !isPasswordHide;
                etPassword.setSelection(etPassword.length());
                break;
            case R.id.tvRecuperarCuenta:
                startActivity(new Intent(this, ActivityCorreoContrasenia.class));
                break;
            case R.id.tvOmitir:
                startActivity(new Intent(this, ActivityPrincipal.class));
                ISMOSTRAROMITIR = false;
                break;
            case R.id.btIngresar:
                iniciarSesion();
                break;
            // Registration replaces this screen: finish removes login from the back stack, whereas
            // account recovery keeps it underneath.
            case R.id.tvRegistrarse:
                startActivity(new Intent(this, ActivityRegistroUsuario.class));
                finish();
                break;
            case R.id.btLoginFacebook:
                loginFacebook.logIn();
                break;
            case R.id.btLoginGoogle:
                loginGoogle.signIn();
                break;
        }
    }
    //endregion

    private void registrarSesionGoogle(GoogleSignInAccount account) {
        // Fills the session from the Google account, with the account id as profile id; a missing
        // photo URI becomes an empty string rather than the text "null" that String.valueOf would
        // give.
        UsuarioSesion usuarioSesion = new UsuarioSesion();
        usuarioSesion.setNombre(account.getGivenName());
        usuarioSesion.setApellidos(account.getFamilyName());
        usuarioSesion.setEmail(account.getEmail());
        usuarioSesion.setIdPerfil(account.getId());
        usuarioSesion.setTipoPerfil(TIPO_GOOGLE);
        usuarioSesion.setUrlFotoPerfil(account.getPhotoUrl() != null ? String.valueOf(account.getPhotoUrl()) : "");
        usuarioSesion.setSesionActiva(1);
        usuarioSesion.setMacAddress(InternetUtils.getMACAddress());
        usuarioSesion.setVersionDispositivo(Build.VERSION.RELEASE);
        usuarioSesion.setModeloTelefono(InfoDeviceUtils.getInformation());
        usuarioSesion.setVersionAplicativo(new Utils().getVersion(this, 2));
        // IMEI is always sent as "0", and the timestamp uses the DDHHMMSS format of
        // Utils.getFechaHora.
        usuarioSesion.setImei("0");
        usuarioSesion.setFechaHora(new Utils().getFechaHora(IDUTILS.DDHHMMSS));
        // Code 1 means success. Both branches sign out and revoke access on the Google client, so
        // the account is released whatever the server answered; only success closes the screen.
        new IniciarSesionRedesSocialesTask(ActivityLogin.this, usuarioSesion, (code, message, resultado) -> {
            if (code == 1) {
                new Utils().toast(Comun.getContext().getResources().getString(R.string.login_google_ok), Comun.getContext());
                loginGoogle.signOut();
                loginGoogle.revokeAccess();
                finish();
            } else {
                loginGoogle.signOut();
                loginGoogle.revokeAccess();
                new Utils().toast(message, ActivityLogin.this);
            }
        }).execute();
    }

    private void registarSesionFacebook(JSONObject response) throws Exception {
        UsuarioSesion usuarioSesion = new UsuarioSesion();
        // The id, first_name, last_name and email fields are read through
        // JSONUtils.verificarString. The photo URL is read through chained getJSONObject calls, so
        // a response without picture.data.url throws a JSONException out of onSuccess before any
        // task starts.
        usuarioSesion.setIdPerfil(JSONUtils.verificarString(response, "id"));
        usuarioSesion.setNombre(JSONUtils.verificarString(response, "first_name"));
        usuarioSesion.setApellidos(JSONUtils.verificarString(response, "last_name"));
        usuarioSesion.setEmail(JSONUtils.verificarString(response, "email"));
        usuarioSesion.setTipoPerfil(TIPO_FACEBOOK);
        usuarioSesion.setUrlFotoPerfil(response.getJSONObject("picture").getJSONObject("data").getString("url"));
        usuarioSesion.setSesionActiva(1);
        usuarioSesion.setMacAddress(InternetUtils.getMACAddress());
        usuarioSesion.setVersionDispositivo(Build.VERSION.RELEASE);
        usuarioSesion.setModeloTelefono(InfoDeviceUtils.getInformation());
        usuarioSesion.setVersionAplicativo(new Utils().getVersion(this, 2));
        usuarioSesion.setImei("0");
        usuarioSesion.setFechaHora(new Utils().getFechaHora(IDUTILS.DDHHMMSS));
        // Unlike the Google path, nothing here logs out of Facebook; code 1 closes the screen, and
        // any other code shows the server message.
        new IniciarSesionRedesSocialesTask(ActivityLogin.this, usuarioSesion, (code, message, resultado) -> {
            if (code == 1) {
                new Utils().toast(getResources().getString(R.string.login_facebook_ok), ActivityLogin.this);
                finish();
            } else {
                new Utils().toast(message, ActivityLogin.this);
            }
        }).execute();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the two login request codes are forwarded; super is called afterwards for every
        // code, whether handled or not.
        if (requestCode == REQUESTGOOGLE) {
            loginGoogle.onRequestActivity(requestCode, resultCode, data);
        } else if (requestCode == REQUESTFACEBOOK) {
            callbackManagerFacebook.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Validates the form, then sends the trimmed username and the sha1 of the untrimmed password,
     * along with device data, through IniciarSesionTask. Both outcomes toast the returned message,
     * and only code 1 finishes the screen; a failed validation toasts its message and sends
     * nothing.
     */
    private void iniciarSesion() {
        String result = fvalidateInicioSesion();
        if (result.equals("true")) {
            UsuarioSesion usuarioSesion = new UsuarioSesion();
            usuarioSesion.setUserName(etUsuario.getText().toString().trim());
            usuarioSesion.setPassword(new CryptoUtils().sha1(etPassword.getText().toString()));
            usuarioSesion.setMacAddress(InternetUtils.getMACAddress());
            usuarioSesion.setVersionDispositivo(Build.VERSION.RELEASE);
            usuarioSesion.setModeloTelefono(InfoDeviceUtils.getInformation());
            usuarioSesion.setTipoPerfil(TIPO_SELTABEX);
            usuarioSesion.setSesionActiva(1);
            usuarioSesion.setVersionAplicativo(new Utils().getVersion(this, 2));
            usuarioSesion.setImei("0");
            usuarioSesion.setFechaHora(new Utils().getFechaHora(IDUTILS.DDHHMMSS));
            new IniciarSesionTask(ActivityLogin.this, usuarioSesion, (code, message, resultado) -> {
                if (code == 1) {
                    new Utils().toast(message, ActivityLogin.this);
                    finish();
                } else {
                    new Utils().toast(message, ActivityLogin.this);
                }
            }).execute();
        } else {
            new Utils().toast(result, ActivityLogin.this);
        }
    }

    private String fvalidateInicioSesion() {
        // Returns the literal "true" when both fields are filled, otherwise the message to show.
        // The username is trimmed but the password is not, so a username of three spaces gives
        // "Ingrese usuario" while a password of three spaces passes.
        return etUsuario.getText().toString().trim().equals("") ? "Ingrese usuario" : etPassword.getText().toString().equals("") ? "Ingrese contraseña" : "true";
    }
}
