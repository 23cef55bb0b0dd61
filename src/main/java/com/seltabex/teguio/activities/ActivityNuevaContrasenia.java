/*
 * Lets a user set a new password after a recovery step. onCreate reads a user code and a
 * confirmation pin from the launching intent, and every tap arrives at a single onClick that acts
 * by view id. The update button runs cambiarContrasenia, which asks fvalidate for either the
 * literal "true" or an error message. Only on "true" does it start NuevoPasswordUsuarioTask with
 * the code, the pin and the hashed password, and a result code of 1 then sends the user to the
 * login screen. Cancel and back ask for confirmation first, and the two eye icons switch each
 * field between masked and plain text.
 */
package com.seltabex.teguio.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltabex.teguio.R;
import com.seltabex.teguio.asyntask.NuevoPasswordUsuarioTask;
import com.seltabex.teguio.dialog.DialogConfirmacionBuilder;
import com.seltabex.teguio.utils.CryptoUtils;
import com.seltabex.teguio.utils.Utils;

public class ActivityNuevaContrasenia extends AppCompatActivity {

    /**
     * Intent extra keys that callers must use to pass the user code (an int) and the confirmation
     * pin (a String) that onCreate reads.
     */
    public static final String TAG_CODIGO_USUARIO = "TAG_CODIGO_USUARIO";
    public static final String TAG_PIN_USUARIO = "TAG_PIN_USUARIO";
    @BindView(R.id.rlTop)
    RelativeLayout rlTop;
    @BindView(R.id.tvToolbarTexto)
    TextView tvToolbarTexto;
    @BindView(R.id.llCancelar)
    LinearLayout llCancelar;
    @BindView(R.id.llAtras)
    LinearLayout llAtras;
    @BindView(R.id.etContrasenia)
    EditText etContrasenia;
    @BindView(R.id.etRepetirContrasenia)
    EditText etRepetirContrasenia;
    @BindView(R.id.ivOjo)
    ImageView ivOjo;
    @BindView(R.id.ivOjo2)
    ImageView ivOjo2;

    /**
     * Zero means no code was supplied, and fvalidate rejects that case before any request is made.
     */
    int codUsuario = 0;
    /**
     * Replaced by the intent extra in onCreate; fvalidate accepts only exactly six characters.
     */
    String pin = "";
    /**
     * Loaded once in onCreate and replayed on an eye icon each time its drawable changes.
     */
    Animation ivShow;

    public ActivityNuevaContrasenia() {
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nueva_contrasenia);
        ButterKnife.bind(this);

        ivShow = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.iv_change);
        Intent intent = getIntent();
        // getIntExtra falls back to 0 when the extra is absent, which fvalidate then reports as an
        // error.
        if (intent != null) {
            codUsuario = intent.getIntExtra(TAG_CODIGO_USUARIO, 0);
            pin = intent.getStringExtra(TAG_PIN_USUARIO);
        }
        // Clears the shared toolbar background and hides its title while keeping its layout space,
        // since INVISIBLE is used rather than GONE.
        rlTop.setBackgroundResource(android.R.color.transparent);
        tvToolbarTexto.setVisibility(View.INVISIBLE);
    }

    /**
     * One handler serves all six clickable views, and the switch on getId picks the action.
     */
    @OnClick({R.id.llCancelar, R.id.llAtras, R.id.btActualizarContrasenia, R.id.ivOjo, R.id.ivOjo2, R.id.rlContenedorVacio})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.llCancelar: {
                // Leaving the recovery needs confirmation: only the "Si" button opens the login
                // screen, otherwise the dialog closes and nothing changes.
                new DialogConfirmacionBuilder.Builder()
                        .setTitulo("TeGuío")
                        .setDescripcion("¿Deseas cancelar la recuperación?")
                        .setCancelable(true)
                        .setTextoBtAceptar("Si")
                        .setTextoBtCancelar("No")
                        .setiAceptarCallback(this::startActivityLogin)
                        .create(this)
                        .show();
            }
            break;
            case R.id.llAtras: {
                // After the user confirms, back only finishes this activity, which returns to the
                // previous screen.
                new DialogConfirmacionBuilder.Builder()
                        .setTitulo("TeGuío")
                        .setDescripcion("¿Deseas salir de la ventana?")
                        .setCancelable(true)
                        .setTextoBtAceptar("Si")
                        .setTextoBtCancelar("No")
                        .setiAceptarCallback(this::finish)
                        .create(this)
                        .show();
            }
            break;
            case R.id.btActualizarContrasenia:
                cambiarContrasenia();
                break;
            case R.id.ivOjo:
                // When isPasswordHide is true the field is currently masked, so this tap switches
                // it to plain text and the matching icon, then flips the flag. Moving the cursor
                // to the end keeps it from jumping to the start when the transformation method is
                // replaced.
                etContrasenia.setTransformationMethod(isPasswordHide ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                ivOjo.setImageDrawable(isPasswordHide ? getResources().getDrawable(R.drawable.ic_svg_ver) : getResources().getDrawable(R.drawable.ic_svg_ocultar));
                ivOjo.startAnimation(ivShow);
                isPasswordHide = !isPasswordHide;
                etContrasenia.setSelection(etContrasenia.length());
                break;
            case R.id.ivOjo2:
                // Same toggle for the repeat field, with its own flag so the two fields switch
                // independently.
                etRepetirContrasenia.setTransformationMethod(isRepetirPasswordHide ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                ivOjo2.setImageDrawable(isRepetirPasswordHide ? getResources().getDrawable(R.drawable.ic_svg_ver) : getResources().getDrawable(R.drawable.ic_svg_ocultar));
                ivOjo2.startAnimation(ivShow);
                isRepetirPasswordHide = !isRepetirPasswordHide;
                etRepetirContrasenia.setSelection(etRepetirContrasenia.length());
                break;
            // Tapping the empty background hides the soft keyboard; any exception from that helper
            // is only printed.
            case R.id.rlContenedorVacio:
                try {
                    Utils.toHideSoftKeyboard(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    private void startActivityLogin() {
        Intent intent = new Intent(this, ActivityLogin.class);
        // NEW_TASK with CLEAR_TOP reuses a login activity already in the stack and drops the
        // screens above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void cambiarContrasenia() {
        // fvalidate returns the sentinel string "true" on success and the message to show
        // otherwise, so the equals check picks the branch.
        String str = fvalidate();
        if (str.equals("true")) {
            // Only the hash of the first field is sent; the repeat field matters for validation
            // alone. The callback shows the server message in both cases and opens login only when
            // code equals 1.
            new NuevoPasswordUsuarioTask(codUsuario, String.valueOf(pin), new CryptoUtils().sha1(etContrasenia.getText().toString()), (code, message) -> {
                if (code == 1) {
                    new Utils().toast(message, this);
                    Intent intent = new Intent(this, ActivityLogin.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    new Utils().toast(message, this);
                }
            }).execute();
        } else {
            new Utils().toast(str, this);
        }
    }

    /**
     * Checks run in order and the first failure wins: the user code, then the pin length, then a
     * length of at least 4 for each field, then equality. For example, code 12, pin "123456" and
     * passwords "abcd" and "abce" pass every length check and return the mismatch message.
     */
    private String fvalidate() {
        String respuesta = "true";
        if (codUsuario == 0) {
            respuesta = "Ocurrió un error, vuelva a intentarlo más tarde";
        } else if(pin.length() != 6){
            respuesta = "Código de confirmación no valido";
        } else if (etContrasenia.length() < 4 || etContrasenia.getText().toString().equals("")) {
            respuesta = "Ingrese una contraseña mayor a 4 caracteres";
        } else if (etRepetirContrasenia.length() < 4 || etRepetirContrasenia.getText().toString().equals("")) {
            respuesta = "Repetir contraseña es menor a 4 caracteres";
        } else {
            if (!etContrasenia.getText().toString().equals(etRepetirContrasenia.getText().toString())) {
                respuesta = "Las contraseñas no coinciden";
            }
        }
        return respuesta;
    }

    /**
     * Both flags start true because both fields start masked; onClick flips them on each eye tap.
     */
    private boolean isPasswordHide = true;
    private boolean isRepetirPasswordHide = true;

}
