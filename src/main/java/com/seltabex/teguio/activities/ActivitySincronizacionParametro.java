/*
 * Runs a parameter synchronization when the user taps btSincronizacion. Each tap builds and
 * executes a new SincronizacionParametroTask, whose callback either moves on to
 * ActivitySolicitudPermiso or leaves this screen open with a message.
 */
package com.seltabex.teguio.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltabex.teguio.R;
import com.seltabex.teguio.asyntask.SincronizacionParametroTask;
import com.seltabex.teguio.utils.Utils;

public class ActivitySincronizacionParametro extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sincronizacion_parametro);
		ButterKnife.bind(this);
	}

	@OnClick(R.id.btSincronizacion)
	public void setOnClickView(View view){
		SincronizacionParametroTask sincronizacionParametroTask = new SincronizacionParametroTask(this, new SincronizacionParametroTask.SincronizacionParametro() {
			@Override
			public void onSincronizacionParametros(int confirmacion, String mensaje) {
				// Only a confirmation of 1 moves on. The message is shown in both cases, and
				// finish keeps this screen off the back stack.
				if (confirmacion == 1){
					new Utils().toast(mensaje,ActivitySincronizacionParametro.this);
					startActivity(new Intent(ActivitySincronizacionParametro.this,ActivitySolicitudPermiso.class));
					finish();
				}else {
					new Utils().toast(mensaje,ActivitySincronizacionParametro.this);
				}
			}

			@Override
			public void onError(int catidad) {
				// A count of zero or less shows nothing.
				if (catidad > 0){
					new Utils().toast("Catidad de errores: "+catidad,ActivitySincronizacionParametro.this);
				}
			}
		});
		sincronizacionParametroTask.execute();
	}
}
