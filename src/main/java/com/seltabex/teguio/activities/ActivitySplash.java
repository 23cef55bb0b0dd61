/*
 * Picks the first screen at launch, after starting the WebSocket helper and setting the GPS enable
 * preference. While the splash key is set, it waits two seconds, requests the permissions from
 * alPermisosSinConfirmacion and then moves to ActivityOnBoarding, clearing the key so later
 * launches skip that path. Otherwise it sends the user to ActivitySolicitudPermiso until that
 * screen's granted flag is saved and location permission is held. Once both hold, it goes to
 * ActivityPrincipal.
 */
package com.seltabex.teguio.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.seltabex.teguio.R;
import com.seltabex.teguio.socketio.WebSocketHelper;
import com.seltabex.teguio.spf.SPF;
import com.seltabex.teguio.utils.PermisosUtils;

public class ActivitySplash extends BaseActivity {

    /**
     * Must be a field so that onRequestPermissionsResult reaches the instance whose callback is
     * waiting.
     */
    private PermisosUtils permisosUtils = new PermisosUtils();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        WebSocketHelper.getInstance(this).init();
        SPF.getInstance(ActivitySplash.this).guardarKeyHabilitarGpsGoogle(true);

        if (SPF.getInstance(this).getKeySplashScreen()) {
            iniciarSplashScreen();
        } else if (!SPF.getInstance(this).getIsPermisosConcedidosBorrarLuego()) {
            startActivity(new Intent(this, ActivitySolicitudPermiso.class));
            finish();

        } else if (SPF.getInstance(this).getIsPermisosConcedidosBorrarLuego()) {
            // The saved flag alone is not enough: if location permission was later revoked, the
            // user goes back to the permission screen.
            if (!PermisosUtils.isPermissionLocationGranted()) {
                startActivity(new Intent(this, ActivitySolicitudPermiso.class));
                finish();
            } else {
                Intent i = new Intent(ActivitySplash.this, ActivityPrincipal.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(i);
                // Zero resource ids together with FLAG_ACTIVITY_NO_ANIMATION make the hop to the
                // main screen appear instant.
                overridePendingTransition(0, 0);
                finish();
            }
        } else {
            Intent i = new Intent(ActivitySplash.this, ActivityPrincipal.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(i);
            overridePendingTransition(0, 0);
            finish();
        }

    }

    private void iniciarSplashScreen() {
        int SPLASH_DISPLAY_LENGTH = 2000;//milisegundos
        new Handler().postDelayed(() -> {
            permisosUtils.solicitarPermisos(ActivitySplash.this, PermisosUtils.alPermisosSinConfirmacion(), resultadoPermiso -> {
                SPF.getInstance(ActivitySplash.this).guardarKeySplashScreen(false);
                startActivity(new Intent(this, ActivityOnBoarding.class));
                finish();
            });
        }, SPLASH_DISPLAY_LENGTH);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permisosUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
