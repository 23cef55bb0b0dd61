/*
 * Full-screen, non-cancelable dialog that shows one bus route on its own map view. Construction
 * binds the views, switches off the shared FragmentMapa.isBusesAnimado flag and starts the map.
 * The caller then calls verRutaRecorrido, which runs a BusquedaRecorridoRutaTask and, on success,
 * draws the returned polyline and stops. The llCancelar row closes the dialog and turns the flag
 * back on.
 */
package com.seltabex.teguio.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltabex.teguio.R;
import com.seltabex.teguio.application.Comun;
import com.seltabex.teguio.asyntask.BusquedaRecorridoRutaTask;
import com.seltabex.teguio.entities.BusMarker;
import com.seltabex.teguio.fragments.tabmapadinamico.FragmentMapa;
import com.seltabex.teguio.googleapi.MyMapViewRutaRecorrido;
import com.seltabex.teguio.utils.PolyUtilAbx;
import com.seltabex.teguio.utils.Utils;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;
import java.util.Locale;

public class DialogRutaRecorrido extends Dialog {

    @BindView(R.id.tvToolbarTexto)
    TextView tvToolbarTexto;

    @BindView(R.id.llAtras)
    LinearLayout llAtras;

    private Context context;
    private FragmentManager fragmentManager;
    private MyMapViewRutaRecorrido myMapViewRutaRecorrido;

    /**
     * Apart from storing the FragmentManager, both constructors run the same steps.
     * ButterKnife.bind must come before initMapView because that method touches llAtras.
     */
    public DialogRutaRecorrido (Context context, FragmentManager fragmentManager) {
        super(context);
        this.context = context;
        setContentView(R.layout.dialog_recorrido_ruta);
        this.fragmentManager = fragmentManager;
        ButterKnife.bind(this);
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        // Set false while this dialog is open; only the llCancelar branch of onClickView sets it
        // back to true.
        FragmentMapa.isBusesAnimado = false;

        initMapView();
    }

    public DialogRutaRecorrido(Context context) {
        super(context);
        this.context = context;
        setContentView(R.layout.dialog_recorrido_ruta);
        ButterKnife.bind(this);
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        FragmentMapa.isBusesAnimado = false;

        initMapView();
    }

    private void initMapView() {
        myMapViewRutaRecorrido = findViewById(R.id.mapViewRutaRecorrido);
        // The map SDK is initialized before the view's create call. The view then gets the
        // dialog's saved-state bundle, is initialized and is resumed, in that order.
        MapsInitializer.initialize(context);
        myMapViewRutaRecorrido.setOnCreate(onSaveInstanceState());
        myMapViewRutaRecorrido.init(context);
        myMapViewRutaRecorrido.onResume();
        llAtras.setVisibility(View.INVISIBLE);
    }

    private void initViews(BusMarker busMarker) {
        // Example: alias ABC and route 12 give "ABC - RUTA - 12 ", with a trailing space.
        this.tvToolbarTexto.setText(String.format(Locale.getDefault(), "%s - RUTA - %s ", busMarker.getAliasEmpresa(), busMarker.getNomRuta()));
    }

    public void setGoogleMapStyle() {
        myMapViewRutaRecorrido.getMapStyle();
    }

    private BusquedaRecorridoRutaTask busquedaRecorridoRutaTask;
    public void verRutaRecorrido(BusMarker busMarker, DialogCargandoAuxiliar dialogCargandoAuxiliar) {
        initViews(busMarker);
        dialogCargandoAuxiliar.setCallBack(() -> {
            if (busquedaRecorridoRutaTask != null) {
                busquedaRecorridoRutaTask.cancel(true);
                busquedaRecorridoRutaTask.cancel();
                dismiss();
            }
        });
        // The search is keyed by company code, route name and side. The callback receives a
        // status, a message, the encoded route polyline and the stops.
        busquedaRecorridoRutaTask = new BusquedaRecorridoRutaTask(busMarker.getCodEmpresa(), busMarker.getNomRuta(), busMarker.getLado(), (status, text, encodedPolilinea, stops) -> {
            // Status 1 is the success path; any other status clears the map and only shows the
            // message. Both paths dismiss the loading dialog.
            if (status == 1) {
                dialogCargandoAuxiliar.dismiss();
                new Utils().toast(text, context);

                //RELOJ
                Handler handler = new Handler();
                // The drawing runs 100 ms later on the Looper of the thread that created this
                // Handler. The polyline is decoded to LatLng points and drawn, and then the stops
                // are added as markers.
                handler.postDelayed(() -> {
                    //DIBUJAR LA POLILINEA DE RUTA
                    List<LatLng> decodePoly = PolyUtilAbx.decode(encodedPolilinea);
                    this.myMapViewRutaRecorrido.drawPolilineaRecorrido(decodePoly);
                    this.myMapViewRutaRecorrido.addAllMarkerParadero(stops);
                }, 100);
            } else {
                this.myMapViewRutaRecorrido.clearMap();
                dialogCargandoAuxiliar.dismiss();
                new Utils().toast(text, context);
            }
        });
        busquedaRecorridoRutaTask.execute();
    }

    @OnClick({R.id.llCancelar, R.id.llIrAMiUbicacion})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.llCancelar:
                FragmentMapa.isBusesAnimado = true;
                dismiss();
                break;
            case R.id.llIrAMiUbicacion:
                if (this.myMapViewRutaRecorrido != null)
                    this.myMapViewRutaRecorrido.animateCamera(Comun.getLatLngUsuario(), 15.0f);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Because setCancelable(false) was called, the default Dialog handling does not cancel, so
        // back leaves the dialog open.
        super.onBackPressed();
    }
}
