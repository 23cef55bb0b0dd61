/*
 * Sends the user to the system's location settings and closes itself once that screen returns. The
 * button tap opens the settings with a request code, and onActivityResult finishes the activity
 * only for that code.
 */
package com.seltabex.teguio.activities;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltabex.teguio.R;

/**
 * Asks the user to turn location on in the system's settings, and closes on the way back.
 */
public class ActivityAccesoUbicacion extends AppCompatActivity {
    /**
     * Request code that lets onActivityResult tell the settings screen's return apart from other
     * results.
     */
    private static final int REQUEST_UBICACION = 40;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acceso_ubicacion);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btActivarUbicacion)
    public void onClickActivarUbicacion() {
        startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_UBICACION);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so the activity closes whenever settings returns,
        // whether or not location was turned on.
        if (requestCode == REQUEST_UBICACION)
            finish();
    }
}
