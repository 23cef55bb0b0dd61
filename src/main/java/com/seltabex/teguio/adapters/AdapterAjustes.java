/*
 * Feeds a ListView of settings rows from a list of Ajuste entries, choosing one of two row layouts
 * and an icon from each entry's item id. Entries for account-and-login, comments and about use the
 * first layout, and all others use the second. ListView recycles rows per view type, so a reused
 * row carries in its tag the holder of its own layout. A click on a row's llAjustes area passes
 * the entry to the OnItemCallback given at construction.
 */
package com.seltabex.teguio.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltabex.teguio.R;
import com.seltabex.teguio.entities.Ajuste;
import com.seltabex.teguio.enums.AJUSTES;

import java.util.ArrayList;

public class AdapterAjustes extends BaseAdapter {
    private Context context;

    private static final int LIST_ITEM_TYPE_1 = 0;
    private static final int LIST_ITEM_TYPE_2 = 1;
    /**
     * Must match the number of distinct values getItemViewType can return, because ListView sizes
     * its recycle pools from it.
     */
    private static final int LIST_ITEM_TYPE_COUNT = 2;

    private ArrayList<Ajuste> alAjuste;

    public AdapterAjustes(Context context, ArrayList<Ajuste> alAjuste, OnItemCallback onItemCallback) {
        this.context = context;
        this.alAjuste = alAjuste;
        this.onItemCallback = onItemCallback;
    }

    @Override
    public int getCount() {
        return alAjuste.size();
    }

    @Override
    public Ajuste getItem(int position) {
        return alAjuste.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so the ids are not stable when the list changes.
        return position;
    }


    @Override
    public int getViewTypeCount() {
        return LIST_ITEM_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        Ajuste ajuste = getItem(position);
        // Example: an entry whose id equals the value of AJUSTES.COMENTARIO gets type 0 and
        // item_ajuste_tipo_1, while an entry with the value of NOTIFICACION gets type 1 and
        // item_ajuste_tipo_2.
        if (ajuste.getIdItem() == AJUSTES.CUENTAYLOGIN.getInt()
                || ajuste.getIdItem() == AJUSTES.COMENTARIO.getInt()
                || ajuste.getIdItem() == AJUSTES.ACERCADE.getInt()
        )
            return LIST_ITEM_TYPE_1;
        return LIST_ITEM_TYPE_2;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder1 = null;
        ViewHolder holder2 = null;
        int type = getItemViewType(position);
        // A fresh row is inflated for its type and gets its holder below. A recycled row already
        // holds one in its tag from an earlier call.
        if (convertView == null) {
            if (type == LIST_ITEM_TYPE_1) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_ajuste_tipo_1, parent, false);
            } else if (type == LIST_ITEM_TYPE_2) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_ajuste_tipo_2, parent, false);
            }
        } else {
            if (type == LIST_ITEM_TYPE_1) {
                holder1 = (ViewHolder) convertView.getTag();
            } else if (type == LIST_ITEM_TYPE_2) {
                holder2 = (ViewHolder) convertView.getTag();
            }
        }
        Ajuste ajuste = getItem(position);

        // The lambda captures this position's entry, so a recycled row reports the entry it now
        // shows.
        View.OnClickListener itemAjusteClickListener = v -> onItemCallback.onItemClick(ajuste);
        int iconAjuste = R.drawable.ic_notificacion_64;
        // Every branch overwrites the starting value. Ids that match none of the listed AJUSTES
        // values get ic_transparente_64.
        if (ajuste.getIdItem() == AJUSTES.CONFIGTRACKUNIDAD.getInt()) {
            iconAjuste = R.drawable.ic_lineas_frecuentes_64;
        } else if (ajuste.getIdItem() == AJUSTES.CUENTAYLOGIN.getInt()) {
            iconAjuste = R.drawable.ic_cuenta_ajuste_64;
        } else if (ajuste.getIdItem() == AJUSTES.VIZUALIZACIONDEMAPA.getInt()) {
            iconAjuste = R.drawable.ic_visualizacion_map_64;
        } else if (ajuste.getIdItem() == AJUSTES.ACERCADE.getInt()) {
            iconAjuste = R.drawable.ic_acerca_de_ajustes_64;
        } else if (ajuste.getIdItem() == AJUSTES.RANGO.getInt()) {
            iconAjuste = R.drawable.ic_rango_64;
        } else if (ajuste.getIdItem() == AJUSTES.COMENTARIO.getInt()) {
            iconAjuste = R.drawable.ic_comentario_64;
        } else if (ajuste.getIdItem() == AJUSTES.STICKER.getInt()) {
            iconAjuste = R.drawable.ic_sticker_64;
        } else if (ajuste.getIdItem() == AJUSTES.NOTIFICACION.getInt() || ajuste.getIdItem() == AJUSTES.CANJES_PREMIOS.getInt()) {
            iconAjuste = R.drawable.ic_notificacion_64;
        }else{
            iconAjuste = R.drawable.ic_transparente_64;
        }

        switch (type) {
            case LIST_ITEM_TYPE_1: {
                if (holder1 == null) {
                    holder1 = new ViewHolder(convertView);
                }
                holder1.tvTitulo.setText(ajuste.getTitulo());
                holder1.ivIcon.setImageDrawable(context.getResources().getDrawable(iconAjuste));
                holder1.llAjustes.setOnClickListener(itemAjusteClickListener);
                // Storing the holder lets the next reuse of this row skip the view lookups.
                convertView.setTag(holder1);
                break;
            }
            case LIST_ITEM_TYPE_2: {
                if (holder2 == null) {
                    holder2 = new ViewHolder(convertView);
                }

                holder2.tvTitulo.setText(ajuste.getTitulo());
                holder2.ivIcon.setImageDrawable(context.getResources().getDrawable(iconAjuste));
                holder2.llAjustes.setOnClickListener(itemAjusteClickListener);
                convertView.setTag(holder2);

                break;
            }
        }


        return convertView;
    }

    // view holder
    public static class ViewHolder {
        LinearLayout llAjustes, llBottom;
        public TextView tvTitulo;
        ImageView ivIcon;

        public ViewHolder(View v) {
            ivIcon = v.findViewById(R.id.ivIconAjuste);
            tvTitulo = v.findViewById(R.id.tvTitulo);
            llAjustes = v.findViewById(R.id.llAjustes);
            llBottom = v.findViewById(R.id.llBottom);
        }
    }

    public interface OnItemCallback {
        void onItemClick(Ajuste ajuste);
    }

    /**
     * Must be non-null, because the click lambda calls it without a check.
     */
    private OnItemCallback onItemCallback;

}
