/*
 * Lists a user's trip search history in a ListView. getView reuses convertView when one is given
 * and otherwise inflates item_viaje. On every call it looks the row's views up again and refills
 * them: origin and destination stop names, the unit photo through GlideUtils, and labelled
 * company, route, direction and path text. The photo's click listener is replaced on each bind, so
 * a tap opens DialogFoto for the entry shown in that row.
 */
package com.seltabex.teguio.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltabex.teguio.R;
import com.seltabex.teguio.dialog.DialogFoto;
import com.seltabex.teguio.entities.HistorialBusqueda;
import com.seltabex.teguio.utils.GlideUtils;

import java.util.ArrayList;
import java.util.Locale;

public class AdapterViajeUsuario extends BaseAdapter{
    private Context context;
    private ArrayList<HistorialBusqueda> alHistorialBusqueda;
    /**
     * Host callback stored by the constructor.
     */
    private IAdapterViajeUsuario iAdapterViajeUsuario;

    public AdapterViajeUsuario(Context context, ArrayList<HistorialBusqueda> alHistorialBusqueda, IAdapterViajeUsuario iAdapterViajeUsuario) {
        this.context = context;
        this.alHistorialBusqueda = alHistorialBusqueda;
        this.iAdapterViajeUsuario = iAdapterViajeUsuario;
    }

    @Override
    public int getCount() {
        return alHistorialBusqueda.size();
    }

    @Override
    public HistorialBusqueda getItem(int position) {
        return alHistorialBusqueda.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.item_viaje, parent, false);

        final HistorialBusqueda historialBusqueda = getItem(position);
        TextView tvParaderoInicio = convertView.findViewById(R.id.tvParaderoInicio);
        TextView tvParaderoFin = convertView.findViewById(R.id.tvParaderoFin);
        ImageView ivFotoUnidad = convertView.findViewById(R.id.ivFotoUnidad);
        TextView tvNombreEmpresa = convertView.findViewById(R.id.tvNombreEmpresa);
        TextView tvRecorrido = convertView.findViewById(R.id.tvRecorrido);
        TextView tvSentido = convertView.findViewById(R.id.tvSentido);
        TextView tvRuta = convertView.findViewById(R.id.tvRuta);

        // String.valueOf turns a null name into the text "null" instead of throwing.
        tvParaderoInicio.setText(String.valueOf(historialBusqueda.getOrigenNombreParadero()));
        tvParaderoFin.setText(String.valueOf(historialBusqueda.getDestinoNombreParadero()));


        // The click listener is set only when the load callback runs, so a recycled row has its
        // previous listener cleared until then. A tap opens the photo dialog only if the load reported
        // success.
        ivFotoUnidad.setOnClickListener(null);
        GlideUtils.setFotoUnidad(context,historialBusqueda.getFotoUrlImagen(),ivFotoUnidad,
                new GlideUtils.OnCallback(){
            @Override
            public void onResult(boolean status){
                // Created inside the callback so the tap test uses the status of this particular
                // load.
                ivFotoUnidad.setOnClickListener(listener->{
                   if(status)
                       new DialogFoto(context,historialBusqueda).show();
                });
            }
        });

        // Each value goes after a fixed label with %s, e.g. operator "Línea Sur" gives "Empresa :
        // Línea Sur", and a null value prints "null".
        tvNombreEmpresa.setText(String.format(Locale.getDefault(), "Empresa : %s", historialBusqueda.getOperador()));
        tvRecorrido.setText(String.format(Locale.getDefault(), "Recorrido : %s", historialBusqueda.getNomRecorrido()));
        tvSentido.setText(String.format(Locale.getDefault(), "Sentido : %s", historialBusqueda.getLado()));
        tvRuta.setText(String.format(Locale.getDefault(), "Ruta : %s", historialBusqueda.getNomRuta()));
        return convertView;
    }

    public interface IAdapterViajeUsuario {
        void onAceptarTomarFotoUnidad();
    }
}
