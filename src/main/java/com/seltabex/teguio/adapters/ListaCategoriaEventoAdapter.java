/*
 * Lists event categories in a ListView. Each row shows the category name and its event count
 * followed by " >". A tap on the row container passes that row's category to
 * CategoriaEventoCallBack. getView reuses convertView when available but builds a new ViewHolder
 * on every call, so the views are looked up again each time. Any exception while binding is
 * printed, and the row is returned as it stands.
 */
package com.seltabex.teguio.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltabex.teguio.R;
import com.seltabex.teguio.entities.CategoriaEvento;

import java.util.ArrayList;

public class ListaCategoriaEventoAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<CategoriaEvento> alEvento;
    private CategoriaEventoCallBack categoriaEventoCallBack;

    /**
     * Implemented by the host to receive the category whose row was tapped.
     */
    public interface CategoriaEventoCallBack {
        void onCategoriaEventos(CategoriaEvento categoriaEventoJoinnus);
    }

    public ListaCategoriaEventoAdapter(Context context, ArrayList<CategoriaEvento> alEvento,CategoriaEventoCallBack categoriaEventoCallBack) {
        this.context = context;
        this.alEvento = alEvento;
        this.categoriaEventoCallBack = categoriaEventoCallBack;
    }

    @Override
    public int getCount() {
        return alEvento.size();
    }

    @Override
    public CategoriaEvento getItem(int position) {
        return alEvento.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow list order rather than the category.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder ;
        View rowView = convertView;
        if (rowView == null){
            rowView = LayoutInflater.from(context).inflate(R.layout.item_lista_categoria_evento, parent, false);
        }
        try {
            final CategoriaEvento categoriaEventoJoinnus = getItem(position);
            // The holder is not kept as a view tag, so every call searches the row's views again.
            holder = new ViewHolder(rowView);
            holder.setTextCustom(categoriaEventoJoinnus);
            // The listener is replaced on each bind so it captures this position's category, and a
            // recycled row never fires for its previous category.
            holder.llCategoria.setOnClickListener(v->{
            categoriaEventoCallBack.onCategoriaEventos(categoriaEventoJoinnus);
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return rowView;
    }

    private class ViewHolder {
        TextView tvNombreCategoria;
        TextView tvCantidadEventos;
        ImageView ivCategoriaEvento;
        RelativeLayout rlCategoriaEvento;
        LinearLayout llCategoria;

        ViewHolder(View rowView) {
            tvNombreCategoria = rowView.findViewById(R.id.tvNombreCategoria);
            tvCantidadEventos = rowView.findViewById(R.id.tvCantidadEventos);
            rlCategoriaEvento = rowView.findViewById(R.id.rlCategoriaEvento);
            llCategoria = rowView.findViewById(R.id.llCategoria);
        }

        public void setTextCustom(CategoriaEvento categoriaEventoJoinnus) {
            tvNombreCategoria.setText(categoriaEventoJoinnus.getNombreCategoria());
            // The count is concatenated with " >", e.g. 12 gives "12 >".
            tvCantidadEventos.setText(categoriaEventoJoinnus.getCantidadEventos()+" >");
        }
    }
}
