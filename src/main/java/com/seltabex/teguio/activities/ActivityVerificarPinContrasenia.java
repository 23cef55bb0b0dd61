/*
 * Collects a six-character code in a PinView and, once the code has exactly six characters, opens
 * ActivityNuevaContrasenia with that code and with the user number from the launching intent. The
 * keyboard's Done action and the verify button both go through verificarIdentidad, which checks
 * only the length. A shorter entry turns the PinView red, and the text watcher restores the normal
 * colours on the next edit through the shared isPinError flag. Back and cancel each ask for
 * confirmation first: back closes this screen, and cancel returns to ActivityLogin.
 */
package com.seltabex.teguio.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltabex.teguio.R;
import com.seltabex.teguio.dialog.DialogConfirmacionBuilder;
import com.seltabex.teguio.utils.Utils;
import com.chaos.view.PinView;

public class ActivityVerificarPinContrasenia extends AppCompatActivity {

    @BindView(R.id.etPin1)
    EditText etPin1;
    @BindView(R.id.etPin2)
    EditText etPin2;
    @BindView(R.id.etPin3)
    EditText etPin3;
    @BindView(R.id.etPin4)
    EditText etPin4;
    @BindView(R.id.etPin5)
    EditText etPin5;
    @BindView(R.id.etPin6)
    EditText etPin6;

    @BindView(R.id.pvPin)
    PinView pvPin;

    /**
     * Intent extra keys that a caller uses to pass the email shown on screen and the user number.
     * verificarIdentidad forwards the user number under a literal with the same text.
     */
    public static final String TAG_CORREO_USUARIO = "TAG_CORREO_USUARIO";
    public static final String TAG_CODIGO_USUARIO = "TAG_CODIGO_USUARIO";

    @BindView(R.id.tvCorreoEnviado)
    TextView tvCorreoEnviado;

    /**
     * Stays 0 when the launching intent carries no TAG_CODIGO_USUARIO extra, and is then forwarded
     * as 0.
     */
    int codUsuario = 0;
    @BindView(R.id.rlTop)
    RelativeLayout rlTop;
    @BindView(R.id.tvToolbarTexto)
    TextView tvToolbarTexto;

    /**
     * Mirrors the PinView text after every change. The initial "0" has length 1, so verifying
     * before typing anything takes the error branch.
     */
    String codConfirmacion = "0";
    /**
     * Set by a failed verification and cleared by the first later edit, so the colours are reset
     * only once per error.
     */
    private boolean isPinError = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verificar_pin_contrasenia);
        // Must run before any bound field is used, because it fills rlTop, pvPin and the other
        // views through the binding class.
        ButterKnife.bind(this);

        rlTop.setBackgroundResource(android.R.color.transparent);
        tvToolbarTexto.setVisibility(View.INVISIBLE);

        initTextWatcherListeners();
        if (getIntent() != null) {
            codUsuario = getIntent().getIntExtra(TAG_CODIGO_USUARIO, 0);
            tvCorreoEnviado.setText(getIntent().getStringExtra(TAG_CORREO_USUARIO));
            Utils.LOG_D(codUsuario + "");
        }
    }

    private void initTextWatcherListeners() {

        try {
            pvPin.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Done on the soft keyboard acts like the verify button. Returning true
                    // consumes the action; other actions fall through to default handling.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        verificarIdentidad();
                        return true;
                    }
                    return false;
                }

            });
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        pvPin.setAnimationEnable(true);// start animation when adding text
        pvPin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Runs before each edit, so the first keystroke after a failed check swaps the red
                // colours back to the normal line and cursor colours.
                if(isPinError){
                    isPinError=false;
                    pvPin.setLineColor(getResources().getColor(R.color.colorFondoBarraNavegacion));
                    pvPin.setCursorColor(getResources().getColor(R.color.celeste_bajo));
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Keeps codConfirmacion in step with the field, so verificarIdentidad reads
                    // the current text without querying the view.
                    codConfirmacion = s.toString();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        });
    }


    @OnClick({R.id.btVerificar, R.id.rlContenedorVacio, R.id.llAtras, R.id.llCancelar})
    public void setOnClickView(View view) {
        switch (view.getId()) {
            case R.id.btVerificar: {
                verificarIdentidad();
                break;
            }
            case R.id.rlContenedorVacio: {
                try {
                    Utils.toHideSoftKeyboard(this);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                break;
            }
            case R.id.llAtras: {
                // Only accepting the dialog closes this screen.
                new DialogConfirmacionBuilder.Builder()
                        .setTitulo("TeGuío")
                        .setDescripcion("¿Deseas salir de la ventana?")
                        .setCancelable(true)
                        .setTextoBtAceptar("Si")
                        .setTextoBtCancelar("No")
                        .setiAceptarCallback(() -> finish())
                        .create(this)
                        .show();
                break;
            }
            case R.id.llCancelar: {
                new DialogConfirmacionBuilder.Builder()
                        .setTitulo("TeGuío")
                        .setDescripcion("¿Deseas cancelar la recuperación?")
                        .setCancelable(true)
                        .setTextoBtAceptar("Si")
                        .setTextoBtCancelar("No")
                        .setiAceptarCallback(() -> startActivityLogin())
                        .create(this)
                        .show();
                break;
            }
        }
    }

    private void startActivityLogin() {
        Intent intent = new Intent(this, ActivityLogin.class);
        // When ActivityLogin is already in the task, CLEAR_TOP finishes every activity above it,
        // this screen included, so back does not return to the recovery flow.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void verificarIdentidad() {
        try {
            // Only the length is checked here: "123456" opens the next screen, while "12345" marks
            // the PinView red and shows a toast.
            if (codConfirmacion.length() == 6) {
                // The server checks the typed code when the new password is sent.
                Intent intent = new Intent(this, ActivityNuevaContrasenia.class );
                intent.putExtra("TAG_CODIGO_USUARIO", codUsuario);
                intent.putExtra("TAG_PIN_USUARIO", codConfirmacion);
                // This activity is not finished here, so back from the new-password screen returns
                // to it.
                startActivity(intent);
            } else {
                isPinError = true;
                pvPin.setLineColor(getResources().getColor(R.color.rojo_fosforecente));
                pvPin.setCursorColor(getResources().getColor(R.color.rojo_fosforecente));
                new Utils().toast("Ingrese código de verificación", this);
            }
        } catch (Exception exception) {
            // Any exception while building the intent or reading the colours ends in a generic
            // toast instead of a crash.
            new Utils().toast("Algo ocurrió, vuelva a intentarlo más tarde", this);
            exception.printStackTrace();
        }
    }
}
