/*
 * Shows a route map screen. onCreate inflates the layout, then init connects the
 * MyMapViewRutaRecorrido view to its touch-intercepting container, the fragment manager, the saved
 * state and this activity. Each later lifecycle callback is forwarded to that view after the
 * superclass call. The map view therefore receives the same Bundle on create and on save.
 */
package com.seltabex.teguio.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.seltabex.teguio.R;
import com.seltabex.teguio.entities.BusMarker;
import com.seltabex.teguio.googleapi.MyMapViewRutaRecorrido;
import com.appolica.interactiveinfowindow.customview.TouchInterceptFrameLayout;

public class ActivityRecorridoRuta extends AppCompatActivity {

    /**
     * Intent extra key under which a caller may pass a serialized BusMarker to this screen.
     */
    public static String PUT_RUTA_RECORRIDO = "PUT_RUTA_RECORRIDO";

    private MyMapViewRutaRecorrido myMapViewRutaRecorrido;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recorrido_ruta);
        init(savedInstanceState);
    }

    private void init (Bundle savedInstanceState) {
        TouchInterceptFrameLayout mapContainer = findViewById(R.id.mapViewContainer);
        myMapViewRutaRecorrido = findViewById(R.id.mapViewRutaRecorrido);
        // The saved state goes to the map view through setOnCreate first, and init then receives
        // it again along with the container and this activity.
        myMapViewRutaRecorrido.setOnCreate(savedInstanceState);
        myMapViewRutaRecorrido.init(getSupportFragmentManager(),mapContainer,savedInstanceState,this);
        Intent intent = getIntent();
        // The extra is optional; when it is absent, the map set-up above has already finished and
        // nothing else happens.
        if (intent.hasExtra(PUT_RUTA_RECORRIDO)){
            BusMarker bm = (BusMarker) intent.getSerializableExtra(PUT_RUTA_RECORRIDO);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        myMapViewRutaRecorrido.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        myMapViewRutaRecorrido.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        myMapViewRutaRecorrido.onResume();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        myMapViewRutaRecorrido.onDestroy();
    }

    @Override
    public void onLowMemory(){
        super.onLowMemory();
        myMapViewRutaRecorrido.onLowMemory();
    }

    @Override
    public void onStop() {
        super.onStop();
        myMapViewRutaRecorrido.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Hands the outgoing Bundle to the map view so its state is written alongside the
        // activity's own.
        myMapViewRutaRecorrido.setOnSavedInstance(outState);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
