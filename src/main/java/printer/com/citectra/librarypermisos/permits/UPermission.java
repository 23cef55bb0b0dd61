/*
 * Asks for the permissions not yet granted under REQUEST_CODE and turns the system's answer into
 * one of four callbacks. addPermissions starts the flow; the hosting Activity has to forward its
 * onRequestPermissionsResult here, since the answer arrives only there.
 */
package printer.com.citectra.librarypermisos.permits;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;

/**
 * Asks the user for the permissions not yet granted and reports the outcome: all granted, some
 * granted, denied, or denied with "don't ask again".
 */
public class UPermission implements IPermisos {

    /**
     * Used both for the request and to filter results; results under any other code are ignored.
     */
    public static final int REQUEST_CODE = 100;

    public interface PermissionResultCallback {
        void PermissionGranted(int request_code);

        void PartialPermissionGranted(int request_code, ArrayList<String> alMsg);

        void PermissionDenied(int request_code);

        void NeverAskAgain(int request_code);
    }

    private final Activity activity;
    private final PermissionResultCallback callback;

    public UPermission(Activity activity, PermissionResultCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Requests the permissions still missing; with none missing, reports them granted at once.
     */
    @Override
    public void addPermissions(ArrayList<String> permission) {
        ArrayList<String> alPendientes = new ArrayList<>();
        for (String permiso : permission) {
            if (ActivityCompat.checkSelfPermission(activity, permiso) != PackageManager.PERMISSION_GRANTED) {
                alPendientes.add(permiso);
            }
        }
        // When nothing is missing, including an empty input list, PermissionGranted fires without
        // showing a dialog.
        if (alPendientes.isEmpty()) {
            callback.PermissionGranted(REQUEST_CODE);
        } else {
            ActivityCompat.requestPermissions(activity, alPendientes.toArray(new String[0]), REQUEST_CODE);
        }
    }

    /**
     * alMsg of a partial grant lists the permissions that were denied.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Android delivers empty arrays when the request is interrupted; that case fires no
        // callback.
        if (requestCode != REQUEST_CODE || permissions.length == 0) return;
        ArrayList<String> alDenegados = new ArrayList<>();
        boolean nuncaPreguntar = false;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                alDenegados.add(permissions[i]);
                // After a denial, no rationale to show means "don't ask again" was chosen; one
                // such permission is enough.
                nuncaPreguntar |= !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i]);
            }
        }
        if (alDenegados.isEmpty()) {
            callback.PermissionGranted(requestCode);
        } else if (nuncaPreguntar) {
            callback.NeverAskAgain(requestCode);
        } else if (alDenegados.size() < permissions.length) {
            callback.PartialPermissionGranted(requestCode, alDenegados);
        } else {
            callback.PermissionDenied(requestCode);
        }
    }
}
