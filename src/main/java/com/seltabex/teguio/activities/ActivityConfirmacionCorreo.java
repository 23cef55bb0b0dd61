/*
 * Shows the address a confirmation code was sent to, takes a six-character code in a PIN field and
 * acts on it according to the action passed in the launching intent. onCreate reads the action and
 * the address from the intent, starts a 30-second countdown and attaches the PIN listeners. The
 * text watcher keeps codConfirmacion in step with the field, and both the keyboard's done action
 * and the send button call enviarCodigoConfirmacion. That method checks the stored code, then
 * either opens ActivityVerificarPinContrasenia or submits the code with
 * CodigoConfirmacionCorreoTask for the user of the last active session. A failed check sets
 * isPinError, which the watcher clears on the next edit so the normal field colors come back.
 */
package com.seltabex.teguio.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltabex.teguio.R;
import com.seltabex.teguio.asyntask.CodigoConfirmacionCorreoTask;
import com.seltabex.teguio.dao.UsuarioSesionDAO;
import com.seltabex.teguio.dialog.DialogConfirmacionBuilder;
import com.seltabex.teguio.entities.UsuarioSesion;
import com.seltabex.teguio.utils.Utils;
import com.chaos.view.PinView;

public class ActivityConfirmacionCorreo extends AppCompatActivity {
    @BindView(R.id.tvTiempoReenvioCodigo)
    TextView tvTiempoReenvioCodigo;
    @BindView(R.id.tvCorreoEnviado)
    TextView tvCorreoEnviado;
    @BindView(R.id.pvPin)
    PinView pvPin;
    @BindView(R.id.tvToolbarTexto)
    TextView tvToolbarTexto;
    /**
     * Set to true when the 30-second countdown finishes.
     */
    private boolean isReenvioActivado = false;
    /**
     * Intent extra keys for the address shown on screen and for the action code.
     */
    public static String TAG_CORREO = "CORREO";
    public static String TAG_ACCION = "ACCION";
    @BindView(R.id.llCancelar)
    LinearLayout llCancelar;
    @BindView(R.id.llAtras)
    LinearLayout llAtras;
    /**
     * Action read from TAG_ACCION. It is 0 when the extra is absent, and 0 matches neither
     * CONFIRMACION_CORREO nor RESTABLECER_PASSWORD, so a valid code then triggers nothing.
     */
    private int accionEmail = 0;
    public static final int CONFIRMACION_CORREO = 1;
    public static final int RESTABLECER_PASSWORD = 2;
    /**
     * Copy of the PIN field's text, updated after each change; validation and submission read this
     * field rather than the view.
     */
    private String codConfirmacion = "";
    /**
     * True while the PIN field shows the red error colors, so beforeTextChanged restores the
     * normal colors once and then skips the resource lookups.
     */
    private boolean isPinError = false;
    /**
     * Kept so onDestroy can stop the countdown.
     */
    private CountDownTimer timerReenvio;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirmacion_correo);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // With no extras at all, the action stays 0 and the address label is left unchanged.
        if (intent.getExtras() != null) {
            accionEmail = intent.getIntExtra(TAG_ACCION, 0);
            String correo = intent.getStringExtra(TAG_CORREO);
            tvCorreoEnviado.setText(correo);
        }
        iniciarTimerParaReenvioDeCodigo();
        initEditTextListener();
    }

    private void initEditTextListener() {
        try{
            pvPin.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the done action submits; returning true consumes it, and other actions
                    // fall through to default handling.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        enviarCodigoConfirmacion();
                        return true;
                    }
                    return false;
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
        pvPin.setAnimationEnable(true);
        pvPin.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Runs before the first edit after a failed submit. It resets the line and cursor
                // colors and clears the flag.
                if (isPinError) {
                    isPinError = false;
                    pvPin.setLineColor(getResources().getColor(R.color.colorFondoBarraNavegacion));
                    pvPin.setCursorColor(getResources().getColor(R.color.celeste_bajo));
                }
            }
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            public void afterTextChanged(Editable s) {
                try{
                    // Stores the whole current text, so the length check in
                    // validateCodigoConfirmacion sees exactly what is typed.
                    codConfirmacion = s.toString();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * One handler for four views, chosen by view id. Back and cancel close the screen only after
     * the user accepts the dialog; declining, or dismissing it when cancelable, keeps the screen
     * open.
     */
    @OnClick({R.id.btEnviarCodigoConfirmacion, R.id.llAtras,R.id.rlContenedor, R.id.llCancelar})
    public void setOnClickView(View view) {
        switch (view.getId()) {
            case R.id.btEnviarCodigoConfirmacion:
                enviarCodigoConfirmacion();
                break;
            case R.id.llAtras:
                new DialogConfirmacionBuilder.Builder()
                    .setTitulo("TeGuío")
                    .setDescripcion("¿Deseas salir de la ventana?")
                    .setCancelable(true)
                    .setTextoBtAceptar("Si")
                    .setTextoBtCancelar("No")
                    .setiAceptarCallback(() -> {
                        finish();
                    })
                    .create(this)
                    .show();
                break;
            case R.id.llCancelar:
                new DialogConfirmacionBuilder.Builder()
                    .setTitulo("TeGuío")
                    .setDescripcion("¿Deseas cancelar la verificación?")
                    .setCancelable(true)
                    .setTextoBtAceptar("Si")
                    .setTextoBtCancelar("No")
                    .setiAceptarCallback(() -> {
                        finish();
                    })
                    .create(this)
                    .show();
                break;
            // Tapping the background container hides the soft keyboard.
            case R.id.rlContenedor:
                try{
                    Utils.toHideSoftKeyboard(this);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
        }
    }

    private void enviarCodigoConfirmacion() {
        String msgValidate = validateCodigoConfirmacion();
        // validateCodigoConfirmacion returns the literal "true" on success and an error message
        // otherwise, so this string comparison picks the branch.
        if (msgValidate.equals("true")){
            if (accionEmail == RESTABLECER_PASSWORD){
                // The password path opens the next screen with no extras and leaves this screen
                // open.
                Intent intent = new Intent(ActivityConfirmacionCorreo.this,ActivityVerificarPinContrasenia.class);
                startActivity(intent);
            } else if (accionEmail == CONFIRMACION_CORREO) {
                // The user code for the request comes from the most recent active session stored
                // locally.
                UsuarioSesionDAO usuarioSesionDAO = new UsuarioSesionDAO(this);
                UsuarioSesion usuarioSesion = usuarioSesionDAO.getUltimaSesionActiva();
                // The callback always toasts the server message. Only respuesta 1 closes the
                // screen; any other value leaves it open so the user can retry.
                CodigoConfirmacionCorreoTask task = new CodigoConfirmacionCorreoTask(usuarioSesion.getCodUsuario(), codConfirmacion, (respuesta, mensaje) -> {
                    new Utils().toast(mensaje,this);
                    if (respuesta == 1){
                        finish();
                    }
                });
                task.execute();
            }
        } else {
            // Marks the field as failed and turns the line and cursor red until the next edit.
            isPinError = true;
            pvPin.setLineColor(getResources().getColor(R.color.rojo_fosforecente));
            pvPin.setCursorColor(getResources().getColor(R.color.rojo_fosforecente));
            new Utils().toast(msgValidate,this);
        }
    }

    private void iniciarTimerParaReenvioDeCodigo(){
        try{
            // Counts down 30000 ms in 1000 ms ticks. Each tick shows whole seconds left, padded to
            // two digits below ten; for example, 7400 ms left gives 7, shown as "07".
            timerReenvio = new CountDownTimer(30000, 1000) {
                public void onTick(long millisUntilFinished) {
                    long value = millisUntilFinished / 1000;
                    String result = value + "";
                    if (value < 10) {
                        result = "0" + value;
                    }
                    tvTiempoReenvioCodigo.setText(result);
                }
                // Clears the label and sets isReenvioActivado.
                public void onFinish() {
                    tvTiempoReenvioCodigo.setText("");
                    isReenvioActivado = true;
                }
            }.start();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown before the activity is torn down, so its callbacks stop writing to
        // the label.
        if (timerReenvio != null) {
            timerReenvio.cancel();
        }
        super.onDestroy();
    }

    private String validateCodigoConfirmacion() {
        // Only the length is checked: exactly six characters pass, so "12345" and "1234567" both
        // return the error message.
        if (codConfirmacion.length() != 6){
            return "Código de confirmación invalido";
        }else {
            return "true";
        }
    }
}
