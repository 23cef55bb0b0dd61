/*
 * Lists the point history of the user from the latest stored session, together with the total.
 * onCreate binds the views, hides the cancel button and starts BusquedaHistorialPuntoTask while a
 * DialogCargando is shown. The task's callback closes the dialog and then either fills the
 * RecyclerView and sums the points, or shows the returned message where the total would go.
 */
package com.seltabex.teguio.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltabex.teguio.R;
import com.seltabex.teguio.adapters.AdapterRecyclerViewHistorialPuntos;
import com.seltabex.teguio.application.Comun;
import com.seltabex.teguio.asyntask.BusquedaHistorialPuntoTask;
import com.seltabex.teguio.dao.UsuarioSesionDAO;
import com.seltabex.teguio.dialog.DialogCargando;
import com.seltabex.teguio.entities.HistorialPunto;
import com.seltabex.teguio.enums.EVENTANA;

import java.util.ArrayList;

public class ActivityHistorialPunto extends BaseActivity {

    @BindView(R.id.llCancelar)
    LinearLayout llCancelar;
    @BindView(R.id.llAtras)
    LinearLayout llAtras;
    @BindView(R.id.tvToolbarTexto)
    TextView tvToolbarTexto;
    @BindView(R.id.rvHistorialPunto)
    RecyclerView rvHistorialPunto;
    @BindView(R.id.tvPuntosTotales)
    TextView tvPuntosTotales;
    @BindView(R.id.tvPts)
    TextView tvPts;

    /**
     * A new adapter is built on each successful result and replaces the previous one in the
     * RecyclerView.
     */
    private AdapterRecyclerViewHistorialPuntos adapterRecyclerViewHistorialPuntos;
    //Dialogs
    DialogCargando dialogCargando;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_historial_punto);
        ButterKnife.bind(this );
        llCancelar.setVisibility(View.GONE);
        tvToolbarTexto.setText("Historial de puntos");
        init();

        // Runs after init, so the history task has already been started when the current window
        // value is passed to Comun.
        Comun.setVentanaActual( EVENTANA.ACTIVITYHISTORIALPUNTO.getInt());
    }

    private void init(){
        listarHistorialPuntos();
    }

    private void listarHistorialPuntos(){

        // The dialog is built once and reused on later calls.
        if (dialogCargando == null) {
            dialogCargando = new DialogCargando(this);
        }
        dialogCargando.show();

        new BusquedaHistorialPuntoTask( this, new UsuarioSesionDAO( this ).getUltimaSesion() ,
                new BusquedaHistorialPuntoTask.OnBusquedaPuntoCallBack() {
                    @Override
                    public void onHistorialPuntoResult(int resultado, String mensaje , ArrayList<HistorialPunto> historialPuntos) {

                        // Dismissed before either branch, so the loading dialog also closes when
                        // the search fails.
                        dialogCargando.dismiss();

                        // Only 1 counts as success; any other code goes to the message branch.
                        if (resultado == 1) {
                            int puntosTotales = 0;
                            adapterRecyclerViewHistorialPuntos = new AdapterRecyclerViewHistorialPuntos( ActivityHistorialPunto.this , historialPuntos );

                            rvHistorialPunto.setLayoutManager( new LinearLayoutManager(ActivityHistorialPunto.this , LinearLayoutManager.VERTICAL, false));
                            rvHistorialPunto.setAdapter(adapterRecyclerViewHistorialPuntos);

                            // The sum is the plain int total of every item, so points of 10, 25
                            // and -5 display as 30. An empty list shows 0.
                            for (HistorialPunto item: historialPuntos){
                                puntosTotales += item.getCantPuntoGanado();
                            }
                            tvPuntosTotales.setText( String.valueOf(puntosTotales) );
                        } else {
                            // setTextSize takes sp, so the message is drawn at 10 sp in the
                            // total's place, and the "pts" label is hidden because there is no
                            // number for it.
                            tvPuntosTotales.setTextSize( 10 );
                            tvPuntosTotales.setText( mensaje );
                            tvPts.setVisibility( View.GONE );
                        }
                    }
                }).execute();
    }

    /**
     * The only wired view is llAtras, which closes the screen.
     */
    @OnClick({R.id.llAtras})
    public void onClick( View view ) {
        switch (view.getId()) {
            case R.id.llAtras:
                finish();
                break;
        }
    }

}
