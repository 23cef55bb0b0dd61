/*
 * Wraps the UPermission library for runtime permission requests: solicitarPermisos builds a
 * UPermission bound to the Activity and hands it the list to request. The Activity must forward
 * its onRequestPermissionsResult to this instance so that UPermission can dispatch the outcome.
 * Only a full grant reaches the caller's OnPermissionCallback; partial grants, denials and
 * never-ask-again are only logged. Static helpers return the permission lists to request, and
 * isPermissionLocationGranted checks location through the context held in Comun.
 */
package com.seltabex.teguio.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import com.seltabex.teguio.application.Comun;

import java.util.ArrayList;

import printer.com.citectra.librarypermisos.permits.UPermission;

public class PermisosUtils {
    /**
     * Null until solicitarPermisos runs; onRequestPermissionsResult dereferences it, so a request
     * must come first.
     */
    private UPermission uPermission;
    private OnPermissionCallback onPermissionCallback;

    public interface OnPermissionCallback {
        void onPermssionGranted(int codigo);
    }

    public void solicitarPermisos(Activity mActivity, ArrayList<String> alPermisos, final OnPermissionCallback onPermissionCallback) {
        this.onPermissionCallback = onPermissionCallback;
        this.uPermission = new UPermission(mActivity, new UPermission.PermissionResultCallback() {
            @Override
            public void PermissionGranted(int request_code) {
                // request_code is passed through unchanged, so the caller can tell which request
                // was granted.
                onPermissionCallback.onPermssionGranted(request_code);

                Utils.LOG_E("PermissionGranted");
            }

            @Override
            public void PartialPermissionGranted(int request_code, ArrayList<String> alMsg) {
                Utils.LOG_E("PartialPermissionGranted");
            }

            @Override
            public void PermissionDenied(int request_code) {
                Utils.LOG_E("PermissionDenied");
            }

            @Override
            public void NeverAskAgain(int request_code) {
                Utils.LOG_E("NeverAskAgain");
            }
        });
        // solicita a uPermission que agregue los permisos necesarios
        this.uPermission.addPermissions(alPermisos);
    }

    /**
     * All five are normal-protection permissions, which Android grants at install time without a
     * runtime dialog.
     */
    public static ArrayList<String> alPermisosSinConfirmacion() {
        ArrayList<String> alPermisosSinConfirmacion = new ArrayList<>();
        alPermisosSinConfirmacion.add(Manifest.permission.INTERNET);
        alPermisosSinConfirmacion.add(Manifest.permission.ACCESS_NETWORK_STATE);
        alPermisosSinConfirmacion.add(Manifest.permission.ACCESS_WIFI_STATE);
        alPermisosSinConfirmacion.add(Manifest.permission.CHANGE_WIFI_STATE);
        alPermisosSinConfirmacion.add(Manifest.permission.VIBRATE);

        return alPermisosSinConfirmacion;
    }

    /**
     * Both location permissions together, fine before coarse.
     */
    public static ArrayList<String> alPermisoUbicacion() {
        ArrayList<String> alPermisosUbicacion = new ArrayList<>();
        alPermisosUbicacion.add(Manifest.permission.ACCESS_FINE_LOCATION);
        alPermisosUbicacion.add(Manifest.permission.ACCESS_COARSE_LOCATION);

        return alPermisosUbicacion;
    }

    public static ArrayList<String> alPermisoAlmacenamiento() {
        ArrayList<String> alPermisosAlmacenamiento = new ArrayList<>();
        alPermisosAlmacenamiento.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        alPermisosAlmacenamiento.add(Manifest.permission.READ_EXTERNAL_STORAGE);

        return alPermisosAlmacenamiento;
    }

    /**
     * Combines both location permissions and both storage permissions so that a single request
     * covers them.
     */
    public static ArrayList<String> alPermisoAlmacenamientoUbicacion() {
        ArrayList<String> alPermisosAlmacenamientoUbicacion = new ArrayList<>();
        alPermisosAlmacenamientoUbicacion.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        alPermisosAlmacenamientoUbicacion.add(Manifest.permission.ACCESS_FINE_LOCATION);
        alPermisosAlmacenamientoUbicacion.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        alPermisosAlmacenamientoUbicacion.add(Manifest.permission.READ_EXTERNAL_STORAGE);

        return alPermisosAlmacenamientoUbicacion;
    }

    /**
     * Call it from the Activity's method of the same name; it forwards to the UPermission created
     * by the last solicitarPermisos.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        this.uPermission.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * True only when both fine and coarse location are granted; it uses Comun.getContext() rather
     * than an Activity, so Comun must already hold a context.
     */
    public static boolean isPermissionLocationGranted() {
        return ActivityCompat.checkSelfPermission(Comun.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(Comun.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
}
