/*
 * Takes a confirmation code sent for a phone number and submits it, with a resend option that a
 * 30-second countdown holds back. onCreate registers with the default EventBus, reads the phone
 * number from the intent and starts the timer. A String event posted under
 * TAG_CONFIRMACION_MENSAJE fills the code field. The send button checks the length and submits the
 * field's text with CodigoConfirmacionCorreoTask for the last active session's user. Resend calls
 * EnviarNumeroTask only after the timer has run out, then restarts the timer. onDestroy
 * unregisters from the bus and cancels the timer.
 */
package com.seltabex.teguio.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltabex.teguio.R;
import com.seltabex.teguio.asyntask.CodigoConfirmacionCorreoTask;
import com.seltabex.teguio.asyntask.EnviarNumeroTask;
import com.seltabex.teguio.dao.UsuarioSesionDAO;
import com.seltabex.teguio.entities.UsuarioSesion;
import com.seltabex.teguio.utils.Utils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ActivityConfirmacionNumero extends AppCompatActivity {

    /**
     * Intent extra key for the phone number; if it is absent, numeroTelefono stays empty.
     */
    public static String PUT_NUMERO_DE_TELEFONO = "PUT_NUMERO_DE_TELEFONO";
    public static final String TAG_CONFIRMACION_MENSAJE = "TAG_CONFIRMACION_MENSAJE";
    @BindView(R.id.tvTiempoReenvioCodigo)
    TextView tvTiempoReenvioCodigo;
    @BindView(R.id.etCodigoConfirmacion)
    EditText etCodigoConfirmacion;
    /**
     * Allows a resend; false until the countdown finishes and again after each resend.
     */
    private boolean isReenvioActivado = false;
    private String numeroTelefono ="";
    /**
     * The most recently started countdown, cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirmacion_numero);
        ButterKnife.bind(this);
        // Registration lets the @Subscriber method receive events; onDestroy undoes it.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        if (intent.hasExtra(PUT_NUMERO_DE_TELEFONO)){
            numeroTelefono = intent.getStringExtra(PUT_NUMERO_DE_TELEFONO);
        }
        iniciarTimerParaReenvioDeCodigo();
    }

    private void iniciarTimerParaReenvioDeCodigo() {
        // 30 seconds in one-second ticks, with seconds below ten zero-padded, for example 5
        // becomes "05".
        countDownTimer = new CountDownTimer(30000, 1000) {

            public void onTick(long millisUntilFinished) {
                long value = millisUntilFinished / 1000;
                String result = value + "";
                if (value < 10) {
                    result = "0" + value;
                }
                tvTiempoReenvioCodigo.setText(result);
            }
            public void onFinish() {
                tvTiempoReenvioCodigo.setText("");
                isReenvioActivado = true;
            }
        }.start();
    }

    @OnClick({R.id.llReenviarCodigoCorreo, R.id.btEnviarCodigoConfirmacion})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.llReenviarCodigoCorreo:
                // Clicks before the countdown ends do nothing. After a resend the flag is cleared
                // and a new 30-second countdown starts, so resends are at least that far apart.
                if (isReenvioActivado){
                    EnviarNumeroTask enviarNumeroTask = new EnviarNumeroTask(numeroTelefono,(respuesta,mensaje) ->{
                        new Utils().toast(mensaje,this);
                    });
                    enviarNumeroTask.execute();
                    isReenvioActivado = false;
                    iniciarTimerParaReenvioDeCodigo();
                }
                break;
            case R.id.btEnviarCodigoConfirmacion:
                String msgValidate = validateCodigoConfirmacion();
                if (msgValidate.equals("true")) {
                    UsuarioSesionDAO usuarioSesionDAO = new UsuarioSesionDAO(this);
                    UsuarioSesion usuarioSesion = usuarioSesionDAO.getUltimaSesionActiva();
                    // The code is read straight from the field. The callback only shows the
                    // message, so the screen stays open whatever the result.
                    CodigoConfirmacionCorreoTask task = new CodigoConfirmacionCorreoTask(usuarioSesion.getCodUsuario(), etCodigoConfirmacion.getText().toString(),(respuesta, mensaje)->{
                        new Utils().toast(mensaje,this);
                    });
                    task.execute();
                } else {
                    new Utils().toast(msgValidate,this);
                }
                break;
        }
    }

    private String validateCodigoConfirmacion() {
        // Any text of four or more characters passes: "123" fails and "1234" passes.
        if (etCodigoConfirmacion.length() <= 3){
            return "Código de confirmación invalido";
        }else {
            return "true";
        }
    }

    /**
     * Receives String events posted with this tag and replaces the field's text with the received
     * code, then toasts it.
     */
    @Subscriber(tag = TAG_CONFIRMACION_MENSAJE)
    private void updateCodigoConfirmacionTelefono(String mensaje) {
        etCodigoConfirmacion.setText(mensaje);
        new Utils().toast("llego " + mensaje,this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops events from reaching a destroyed screen; the timer is then
        // cancelled so its ticks stop updating the label.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
