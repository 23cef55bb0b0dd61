/*
 * Shows recently chosen destinations as rows of place name and address, and reports a tapped row's
 * LugarDestino through OnRecienteCallBack. getView reuses a recycled row when given one, binds it
 * through a fresh ViewHolder and sets the row click on every call.
 */
package com.seltabex.teguio.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltabex.teguio.R;
import com.seltabex.teguio.entities.LugarDestino;

import java.util.ArrayList;

public class AdapterRecientes extends BaseAdapter {
    private Context                     context;
    /**
     * Held by reference, so changes the caller makes to this list show after notifyDataSetChanged.
     */
    private ArrayList<LugarDestino>     alLugarDestino;
    private OnRecienteCallBack          onRecienteCallBack;

    public AdapterRecientes(Context context, ArrayList<LugarDestino> alLugarDestino, OnRecienteCallBack onRecienteCallBack) {
        this.context                = context;
        this.alLugarDestino         = alLugarDestino;
        this.onRecienteCallBack     = onRecienteCallBack;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        View item = convertView;

        // Only a null convertView is inflated; a recycled row already has the layout and is just
        // rebound.
        if (item == null){
            item = LayoutInflater.from(context).inflate(R.layout.item_lugar_destino_reciente,viewGroup,false);
        }

        LugarDestino lugarDestino = getItem(position);
        final AdapterRecientes.ViewHolder viewHolder = new AdapterRecientes.ViewHolder(item);
        viewHolder.setTextCustom(lugarDestino);

        // Set on each bind so a recycled row reports the destination now at its position.
        viewHolder.rlRecientes.setOnClickListener(view -> onRecienteCallBack.onReciente(lugarDestino));

        return item;
    }

    /**
     * The position doubles as the id, so ids follow positions and shift when the list changes.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getCount() {
        return alLugarDestino.size();
    }

    @Override
    public LugarDestino getItem(int position) {
        return alLugarDestino.get(position);
    }

    private class ViewHolder {
        TextView                tvNombreLugar;
        TextView                tvDireccion;
        RelativeLayout          rlRecientes;

        ViewHolder(View view) {
            tvNombreLugar                      = view.findViewById(R.id.tvNombreLugar);
            tvDireccion                        = view.findViewById(R.id.tvDireccion);
            rlRecientes                        = view.findViewById(R.id.rlRecientes);
        }

        private void setTextCustom(LugarDestino recientes) {
            tvNombreLugar.setText(recientes.getLugarNombre());
            tvDireccion.setText(recientes.getLugarDireccion());
        }
    }


    public interface OnRecienteCallBack{
        void onReciente(LugarDestino lugarDestino);
    }
}
