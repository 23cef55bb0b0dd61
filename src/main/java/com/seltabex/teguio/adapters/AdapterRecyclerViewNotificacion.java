/*
 * Shows notifications in a RecyclerView using two row layouts. getItemViewType maps simple-text
 * and big-text notification types to the simple layout and every other type to the compound
 * layout, which also has an image. onCreateViewHolder inflates the matching layout and creates
 * only the matching inner holder. onBindViewHolder repeats the same type test to pick which inner
 * holder's setViews to call, so the two tests have to stay in step. Both inner holders turn the
 * stored date string into elapsed-time text through calcularHora.
 */
package com.seltabex.teguio.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seltabex.teguio.R;
import com.seltabex.teguio.entities.Notificacion;
import com.seltabex.teguio.notification.NotificationBuilder;
import com.seltabex.teguio.utils.GlideUtils;
import com.seltabex.teguio.utils.Utils;

import java.util.ArrayList;
import java.util.Date;

public class AdapterRecyclerViewNotificacion extends RecyclerView.Adapter<AdapterRecyclerViewNotificacion.ViewHolder> {

    /**
     * Overwritten by onBindViewHolder with the item of the most recent bind, so it is shared by
     * all rows and not tied to any one of them.
     */
    Notificacion notificacion;
    ArrayList<Notificacion> alNotificacion;
    Context context;
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private static final int LIST_ITEM_TYPE_1 =0;
    private static final int LIST_ITEM_TYPE_2 =1;

    public AdapterRecyclerViewNotificacion(Context context, ArrayList<Notificacion> alNotificacion) {
        this.context = context;
        this.alNotificacion = alNotificacion;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Example: a simple-text or big-text type gives 0 (simple layout), and any other type
        // gives 1 (compound layout).
        return alNotificacion.get(position).getTipoNotificacion()== NotificationBuilder.TYPENOTIFICATION.SIMPLE_TEXT_NOTIFICATION.getInt()||
                alNotificacion.get(position).getTipoNotificacion()== NotificationBuilder.TYPENOTIFICATION.BIG_TEXT_NOTIFICATION.getInt()?
                LIST_ITEM_TYPE_1:LIST_ITEM_TYPE_2;

    }

    @Override
    public int getItemCount() {
        return alNotificacion.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder vh;
        View view;
        switch (viewType){
            case LIST_ITEM_TYPE_1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notificacion_simple, null, false);
                vh = new ViewHolder(view);
                // Only the inner holder for this view type is created, and the other field stays
                // null, so binding has to choose by the same rule.
                vh.setViewHolderNotifiacionSimple(view);
                break;
            case LIST_ITEM_TYPE_2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notificacion_compuesto, null, false);
                vh = new ViewHolder(view);
                vh.setViewHolderNotificacionCompuesta(view);
                break;
            default:
                vh = new ViewHolder(null);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        notificacion = alNotificacion.get(position);

        // Same condition as getItemViewType, so the inner holder called here is the one
        // onCreateViewHolder created for this row.
        if(notificacion.getTipoNotificacion()== NotificationBuilder.TYPENOTIFICATION.SIMPLE_TEXT_NOTIFICATION.getInt() ||
                alNotificacion.get(position).getTipoNotificacion()== NotificationBuilder.TYPENOTIFICATION.BIG_TEXT_NOTIFICATION.getInt() ){
            holder.viewHolderNotifiacionSimple.setViews(notificacion);
        }
        else
            holder.viewHolderNotificacionCompuesta.setViews(notificacion);
    }

    /**
     * Wraps the row view and holds whichever layout-specific holder its view type needs, set once
     * right after inflation.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        ViewHolderNotifiacionSimple viewHolderNotifiacionSimple;
        ViewHolderNotificacionCompuesta viewHolderNotificacionCompuesta;

        private ViewHolder(View view) {
            super(view);
        }

        private void setViewHolderNotificacionCompuesta(View view){
            viewHolderNotificacionCompuesta = new ViewHolderNotificacionCompuesta(view);
        }

        private void setViewHolderNotifiacionSimple(View view){
            viewHolderNotifiacionSimple = new ViewHolderNotifiacionSimple(view);
        }
    }

    public class ViewHolderNotificacionCompuesta{
        TextView tvTitulo;
        TextView tvDescripcion;
        TextView tvTiempo;
        ImageView ivImagen;

        public ViewHolderNotificacionCompuesta(View view) {
            ivImagen = view.findViewById(R.id.ivImagen);
            tvTitulo = view.findViewById(R.id.tvTitulo);
            tvDescripcion = view.findViewById(R.id.tvDescripcion);
            tvTiempo = view.findViewById(R.id.tvTiempo);

            ivImagen.setOnClickListener((View listener) -> {
                Notificacion notificacion = AdapterRecyclerViewNotificacion.this.notificacion;
            });

        }

        public void setViews(Notificacion notificacion){
            // The load callback ignores its status, so the image's success or failure does not
            // change the row.
            GlideUtils.setFotoNotificacion(context,notificacion.getUrlImagen(),ivImagen, status -> {});
            // Uses the big title when the small title is the empty string, e.g. small "" and big
            // "Aviso" shows "Aviso".
            tvTitulo.setText(notificacion.getTitleSmall().equals("")?notificacion.getTitleBig():notificacion.getTitleSmall());
            tvDescripcion.setText(notificacion.getContentSmall());
            // The date string is parsed by Utils.stringToDateStatic outside calcularHora's try
            // block, so only failures in the difference step are caught.
            tvTiempo.setText(
                    calcularHora(
                            Utils.stringToDateStatic(notificacion.getFechaHora())
                    )
            );
        }
    }

    /**
     * Holder for simple and big-text notifications: it has no image and always shows the small
     * title.
     */
    public class ViewHolderNotifiacionSimple{
        TextView tvTitulo;
        TextView tvDescripcion;
        TextView tvTiempo;

        public ViewHolderNotifiacionSimple(View view) {
            tvTitulo = view.findViewById(R.id.tvTitulo);
            tvDescripcion = view.findViewById(R.id.tvDescripcion);
            tvTiempo = view.findViewById(R.id.tvTiempo);
        }

        public void setViews(Notificacion notificacion){
            tvTitulo.setText(notificacion.getTitleSmall());
            tvDescripcion.setText(notificacion.getContentSmall());
            tvTiempo.setText(
                    calcularHora(
                            Utils.stringToDateStatic(notificacion.getFechaHora())
                    )
            );
        }
    }
    /**
     * Returns Utils.diferenciaFechaDDHHMMSS for the date, or an empty string if that call throws
     * any exception, so the time field is left blank and the bind still completes.
     */
    private String calcularHora(Date fecha) {
        String hora="";
        try {
            hora = Utils.diferenciaFechaDDHHMMSS(fecha);
        } catch (Exception e) {
            hora="";
        }
        return hora;
    }
}
