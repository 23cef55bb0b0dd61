/*
 * Shows a permission screen whose button requests the permissions from
 * alPermisoAlmacenamientoUbicacion and then synchronizes parameters before opening the main
 * screen. The click handler passes a callback to PermisosUtils, and onRequestPermissionsResult
 * hands the system's answer back to that same PermisosUtils instance, so the callback runs after
 * the user responds. The callback shows a loading dialog and runs SincronizacionParametroTask.
 * Only a response code of 1 saves the granted flag and moves on to ActivityPrincipal; any other
 * code shows a toast and the user stays here.
 */
package com.seltabex.teguio.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltabex.teguio.R;
import com.seltabex.teguio.application.Comun;
import com.seltabex.teguio.asyntask.SincronizacionParametroTask;
import com.seltabex.teguio.dialog.DialogCargando;
import com.seltabex.teguio.enums.EVENTANA;
import com.seltabex.teguio.spf.SPF;
import com.seltabex.teguio.utils.PermisosUtils;
import com.seltabex.teguio.utils.Utils;

public class ActivitySolicitudPermiso extends BaseActivity {

    /**
     * Kept as a field because the instance that issues the request must also be the one that
     * receives onRequestPermissionsResult.
     */
    private PermisosUtils permisosUtils = new PermisosUtils();
    @BindView(R.id.btComencemos)
    Button btComencemos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_solicitud_permiso);
        ButterKnife.bind(this);
        Comun.setVentanaActual(EVENTANA.ACTIVITYSOLICITUDPERMISO.getInt());
    }

    @OnClick({R.id.btComencemos})
    public void onClickViews(View view) {
        switch (view.getId()) {
            case R.id.btComencemos:
                // The lambda never reads resultadoPermiso, so the synchronization starts whatever
                // value it receives.
                permisosUtils.solicitarPermisos(ActivitySolicitudPermiso.this, PermisosUtils.alPermisoAlmacenamientoUbicacion(), resultadoPermiso -> {

                    DialogCargando dialogCargando = new DialogCargando(ActivitySolicitudPermiso.this);
                    dialogCargando.show();
                    new SincronizacionParametroTask(ActivitySolicitudPermiso.this, new SincronizacionParametroTask.SincronizacionParametro() {
                        @Override
                        public void onSincronizacionParametros(int codigoRespuesta, String mensajeRespuesta) {
                            dialogCargando.dismiss();
                            if (codigoRespuesta == 1) {
                                new Utils().toast(mensajeRespuesta, ActivitySolicitudPermiso.this);
                                startActivity(new Intent(ActivitySolicitudPermiso.this, ActivityPrincipal.class));
                                // With this flag saved, ActivitySplash skips this screen on later
                                // launches, provided the splash key is cleared and location
                                // permission is still granted.
                                SPF.getInstance(ActivitySolicitudPermiso.this).guardarPermisosConcedidosBorrarLuego(true);
                                finish();

                            } else {
                                // Any code other than 1 keeps the activity open, so the user can
                                // press the button again.
                                new Utils().toast(mensajeRespuesta, ActivitySolicitudPermiso.this);
                            }
                        }

                        @Override
                        public void onError(int cantidadRegistrosAfectados) {
                            // A count of zero shows no toast.
                            if (cantidadRegistrosAfectados > 0) {
                                new Utils().toast("Catidad de errores: " + cantidadRegistrosAfectados, ActivitySolicitudPermiso.this);
                            }
                        }
                    }).execute();

                });

                break;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permisosUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
