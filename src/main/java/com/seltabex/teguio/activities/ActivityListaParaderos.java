/*
 * Shows a list of stops passed in the Intent under INTENT_PARADEROS, in reverse order and scrolled
 * to the end. onCreate binds the toolbar views, publishes the list view through the static
 * rvParaderos, reverses the received list, attaches the adapter and scrolls. Both toolbar buttons
 * close the screen, and onDestroy clears the static reference only if it still belongs to this
 * instance.
 */
package com.seltabex.teguio.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltabex.teguio.R;
import com.seltabex.teguio.adapters.AdapterRecyclerViewParaderos;
import com.seltabex.teguio.application.Comun;
import com.seltabex.teguio.enums.EVENTANA;

import java.util.ArrayList;
import java.util.Collections;

public class ActivityListaParaderos extends AppCompatActivity {

    /**
     * Static, so it refers to the list view of the most recently created instance until that instance is destroyed.
     */
    public static RecyclerView rvParaderos;
    public static final String INTENT_PARADEROS = "PARADEROS";

    @BindView(R.id.llCancelar)
    LinearLayout llCancelar;
    @BindView(R.id.tvToolbarTexto)
    TextView tvToolbarTexto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lista_paraderos);

        ButterKnife.bind(this );

        // Looked up by hand because ButterKnife cannot bind static fields.
        rvParaderos = findViewById(R.id.rvParaderos);

        llCancelar.setVisibility(View.GONE);
        tvToolbarTexto.setText("Lista de Paraderos");

        Intent intent = getIntent();
        if (intent.getSerializableExtra(INTENT_PARADEROS) != null) {
            // The list is raw and is reversed in place before it reaches the adapter.
            ArrayList listaParaderos = (ArrayList) intent.getSerializableExtra(INTENT_PARADEROS);
            Collections.reverse( listaParaderos);

            AdapterRecyclerViewParaderos adapter = new AdapterRecyclerViewParaderos( listaParaderos );
            rvParaderos.setLayoutManager( new LinearLayoutManager(this , LinearLayoutManager.VERTICAL, false));
            rvParaderos.setAdapter(adapter);

            // After reversing, the last position holds what was first in the extra: [A, B, C]
            // becomes [C, B, A] and the scroll goes to index 2, which shows A.
            rvParaderos.scrollToPosition( listaParaderos.size() - 1);
        }

        Comun.setVentanaActual( EVENTANA.ACTIVITYLISTAPARADEROS.getInt());
    }

    /**
     * Evento click
     * **/
    @OnClick({R.id.llCancelar , R.id.llAtras})
    public void onClickCerrar()
    {
        finish();
    }

    @Override
    protected void onDestroy() {
        // A newer instance may already have replaced the static view, and comparing it with this
        // instance's own view keeps that newer reference from being cleared.
        if (rvParaderos != null && rvParaderos == findViewById(R.id.rvParaderos)) {
            rvParaderos = null;
        }
        super.onDestroy();
    }

}
