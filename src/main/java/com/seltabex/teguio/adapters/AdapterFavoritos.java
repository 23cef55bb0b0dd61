/*
 * Fills a ListView with favourite destinations, showing each LugarDestino's name and address. A
 * tap on a row passes that entry to the OnFavoritoCallBack given at construction.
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

public class AdapterFavoritos extends BaseAdapter {
    private OnFavoritoCallBack onFavoritoCallBack;
    @Override
    public int getCount() {
        return alLugarDestino.size();
    }

    @Override
    public LugarDestino getItem(int position) {
        return alLugarDestino.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so the ids shift when the list changes.
        return position;
    }

    private Context context;
    private ArrayList<LugarDestino> alLugarDestino;
    public AdapterFavoritos(Context context, ArrayList<LugarDestino> alLugarDestino, OnFavoritoCallBack onFavoritoCallBack) {
        this.context = context;
        this.alLugarDestino = alLugarDestino;
        this.onFavoritoCallBack = onFavoritoCallBack;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A row is inflated only when ListView has none to recycle. A reused row keeps its layout
        // and is simply rebound.
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_lugar_destino_favorito, parent, false);
        }
        LugarDestino lugarDestino = getItem(position);
        // A new holder is built on every call instead of being kept in the view's tag, so each
        // bind repeats the three findViewById lookups.
        viewHolder = new ViewHolder(convertView);
        viewHolder.setTextCustom(lugarDestino);

        // The lambda captures this position's entry, so a recycled row reports the destination it
        // currently shows. The callback must be non-null because it is called without a check.
        viewHolder.rlFavoritos.setOnClickListener(v -> onFavoritoCallBack.onFavorito(lugarDestino));
        return convertView;
    }
    private class ViewHolder {
        TextView tvNombreLugar, tvDireccion;
        RelativeLayout rlFavoritos;
        ViewHolder(View view) {
            tvNombreLugar = view.findViewById(R.id.tvNombreLugar);
            tvDireccion = view.findViewById(R.id.tvDireccion);
            rlFavoritos = view.findViewById(R.id.rlFavoritos);
        }
        private void setTextCustom(LugarDestino lugarDestino){
            tvNombreLugar.setText(lugarDestino.getLugarNombre());
            tvDireccion.setText(lugarDestino.getLugarDireccion());
        }
    }
    public static interface OnFavoritoCallBack{
        public void onFavorito(LugarDestino lugarDestino);
    }
}
