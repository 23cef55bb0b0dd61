/*
 * Takes a phone number from the text field and sends it through EnviarNumeroTask. The task's
 * callback passes its description to Utils.toast, and only when the result code is 1 does it open
 * ActivityConfirmacionNumero, giving it the same number that was sent.
 */
package com.seltabex.teguio.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltabex.teguio.R;
import com.seltabex.teguio.asyntask.EnviarNumeroTask;
import com.seltabex.teguio.utils.Utils;

/**
 * Sends the phone number and, on success, goes on to ActivityConfirmacionNumero.
 */
public class ActivityActualizarNumero extends AppCompatActivity {

    @BindView(R.id.etNumeroTelefono)
    EditText etNumeroTelefono;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_actualizar_numero);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btEnviarNumero)
    public void onClickView(View view) {
        // Read once before the task starts, so the number handed to the next screen is the one
        // that was sent, even if the field is edited afterwards.
        String numeroTelefono = etNumeroTelefono.getText().toString();
        new EnviarNumeroTask(numeroTelefono, (codResultado, desResultado) -> {
            new Utils().toast(desResultado, this);
            // Any code other than 1 leaves the user on this screen to try again; on success this
            // screen is not finished either, so Back returns to it.
            if (codResultado == 1) {
                Intent intent = new Intent(this, ActivityConfirmacionNumero.class);
                intent.putExtra(ActivityConfirmacionNumero.PUT_NUMERO_DE_TELEFONO, numeroTelefono);
                startActivity(intent);
            }
        }).execute();
    }
}
