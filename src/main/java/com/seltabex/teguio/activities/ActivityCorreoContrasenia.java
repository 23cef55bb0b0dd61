/*
 * Asks for the account email for a password reset, checks its format and verifies it with the
 * server before moving on. onCreate makes the top bar transparent, hides the toolbar title and
 * hooks the keyboard's done action. That action and the verify button both call
 * verificarCorreoEnviar, which shows a loading dialog and runs
 * VerificarCorreoRestablecerPasswordTask on the trimmed address. On success it opens
 * ActivityVerificarPinContrasenia with the user code and address; otherwise it shows the server
 * message. Back and cancel close the screen right away.
 */
package com.seltabex.teguio.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.util.PatternsCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltabex.teguio.R;
import com.seltabex.teguio.asyntask.VerificarCorreoRestablecerPasswordTask;
import com.seltabex.teguio.dialog.DialogCargando;
import com.seltabex.teguio.utils.Utils;

public class ActivityCorreoContrasenia extends BaseActivity {
    @BindView(R.id.etCorreoUsuario)
    EditText etCorreoUsuario;
    @BindView(R.id.rlTop)
    RelativeLayout rlTop;
    @BindView(R.id.tvToolbarTexto)
    TextView tvToolbarTexto;
    @BindView(R.id.llCancelar)
    LinearLayout llCancelar;
    @BindView(R.id.llAtras)
    LinearLayout llAtras;
    /**
     * Created on first submit and reused for later ones.
     */
    private DialogCargando dialogCargando;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_correo_contrasenia);
        ButterKnife.bind(this);
        rlTop.setBackgroundResource(android.R.color.transparent);
        tvToolbarTexto.setVisibility(View.INVISIBLE);
        initEditTextListeners();
    }

    private void initEditTextListeners() {
        etCorreoUsuario.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The done key submits just like the verify button; other actions keep default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    verificarCorreoEnviar();
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick({R.id.btVerificarCorreo, R.id.rlContenedorVacio, R.id.llAtras, R.id.llCancelar})
    public void setOnClickListener(View view) {
        switch (view.getId()) {
            case R.id.btVerificarCorreo:
                verificarCorreoEnviar();
                break;
            case R.id.rlContenedorVacio:
                // Tapping the empty container hides the soft keyboard.
                try {
                    Utils.toHideSoftKeyboard(this);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            // Back and cancel share one path and close without confirmation.
            case R.id.llAtras:
            case R.id.llCancelar:
                finish();
                break;
        }
    }

    private void verificarCorreoEnviar() {
        String validateCorreo = validateCorreo();
        if (validateCorreo.equals("true")) {
            if (dialogCargando == null){
                dialogCargando = new DialogCargando(this);
            }
            dialogCargando.show();
            VerificarCorreoRestablecerPasswordTask verificarCorreoRestablecerPasswordTask = new VerificarCorreoRestablecerPasswordTask(etCorreoUsuario.getText().toString().trim(), (respuesta, mensaje, codigoUsuarioV)->{
                // The dialog is dismissed first, whatever the result.
                dialogCargando.dismiss();
                if (respuesta==1) {
                    Intent intent = new Intent(this, ActivityVerificarPinContrasenia.class);
                    // Passes the user code returned by the task and the address, trimmed again
                    // from the field.
                    intent.putExtra("TAG_CODIGO_USUARIO", codigoUsuarioV);
                    intent.putExtra("TAG_CORREO_USUARIO", etCorreoUsuario.getText().toString().trim());
                    startActivity(intent);
                }else {
                    // On any result other than 1, the user stays here and sees the server's
                    // message.
                    new Utils().toast(mensaje,this);
                }
            });
            verificarCorreoRestablecerPasswordTask.execute();
        } else {
            new Utils().toast(validateCorreo,this);
        }
    }

    private String validateCorreo() {
        // The trimmed text must fully match PatternsCompat.EMAIL_ADDRESS; an empty field or text
        // with no @ fails, and leading or trailing spaces are ignored.
        if (!(PatternsCompat.EMAIL_ADDRESS.matcher(etCorreoUsuario.getText().toString().trim()).matches()))
            return "Correo Inválido";
        else
            return "true";
    }
}
