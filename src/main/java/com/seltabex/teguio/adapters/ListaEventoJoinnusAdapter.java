/*
 * Lists events in a ListView. For each row, getView formats the start and end dates, stores the
 * result on the event itself, and fills title, address, price and date from the event. It then
 * loads the image through GlideUtils and sets a tap listener. The listener hands the event to
 * EventoJoinusCallBack only when the event has no child events. A new ViewHolder is built on every
 * call, and any exception during binding is printed while the row is still returned.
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
import com.seltabex.teguio.entities.EventoJoinnus;
import com.seltabex.teguio.enums.DATETIMEPATTERNS;
import com.seltabex.teguio.utils.DateUtils;
import com.seltabex.teguio.utils.GlideUtils;

import java.util.ArrayList;
import java.util.Locale;

public class ListaEventoJoinnusAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<EventoJoinnus> alEventoJoinnus;
    private EventoJoinusCallBack eventoJoinusCallBack;
    private boolean isMeInteresa=false;
    private final int COD_EVENTO_CATEGORIA = 0;
    private final int TIEMPO = 3;

    public interface EventoJoinusCallBack {
        void onEventos(EventoJoinnus eventosJoinId);
        void onEventosHijo(ArrayList<EventoJoinnus> alEventoJoinnus);
    }

    public ListaEventoJoinnusAdapter(Context context, ArrayList<EventoJoinnus> alEventoJoinnus,EventoJoinusCallBack eventoJoinusCallBack) {
        this.context = context;
        this.alEventoJoinnus = alEventoJoinnus;
        this.eventoJoinusCallBack = eventoJoinusCallBack;
    }

    @Override
    public int getCount() {
        return alEventoJoinnus.size();
    }

    @Override
    public EventoJoinnus getItem(int position) {
        return alEventoJoinnus.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void clear(){
        // Replaces the reference with a new empty list, so the caller's original list is left
        // untouched. getCount reads the new list, but the ListView redraws only once
        // notifyDataSetChanged is called.
        alEventoJoinnus = new ArrayList<>();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder ;
        View rowView = convertView;
        if (rowView == null){
            rowView = LayoutInflater.from(context).inflate(R.layout.item_lista_evento_joinnus, parent, false);
        }
        try {
            final EventoJoinnus joinnus = getItem(position);
            DateUtils dateUtils = new DateUtils();

            // The formatted text is written back onto the entity, and setTextCustom reads it
            // through getFechaFormateadaAuxiliar, so this step has to run before setTextCustom.
            joinnus.setFechaFormateadaAuxiliar(dateUtils.convertDateToSpecificFormat(joinnus.getDateStart(),joinnus.getDateEnd(), DATETIMEPATTERNS.EEE_MMM_D_DATE_FORMAT_TEXT));

            // The holder is not stored as a view tag, so the views are looked up again on every
            // call.
            holder = new ViewHolder(rowView);
            holder.setTextCustom(joinnus);
            // The load callback ignores its status, so the image's success or failure does not
            // change the row.
            GlideUtils.setFotoEvento(context,joinnus.getImageUrl(),holder.ivEvento, status->{});
            // Only events without child events open directly
            holder.rlEvento.setOnClickListener(v->{
                // Example: childrenQuanty 0 calls onEventos, and 2 makes the tap do nothing.
                if (joinnus.getChildrenQuanty() < 1) {
                    eventoJoinusCallBack.onEventos(joinnus);
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return rowView;
    }

    private class ViewHolder {
        TextView tvTituloEvento;
        ImageView ivEvento;
        TextView tvUbicacionEvento;
        RelativeLayout rlEvento;
        TextView tvPrecioEntrada;
        TextView tvFechaEvento;
        TextView tvFechaInicioEvento;
        TextView tvHoraEvento;
        ImageView ivMeInteresa;
        LinearLayout llMeInteresa;

        ViewHolder(View rowView) {
            tvTituloEvento = rowView.findViewById(R.id.tvTituloEvento);
            ivEvento = rowView.findViewById(R.id.ivEvento);
            rlEvento = rowView.findViewById(R.id.rlEvento);
            tvUbicacionEvento = rowView.findViewById(R.id.tvUbicacionEvento);
            tvPrecioEntrada = rowView.findViewById(R.id.tvPrecioEntrada);
            tvFechaEvento = rowView.findViewById(R.id.tvFechaEvento);
        }

        public void setTextCustom(EventoJoinnus joinnus) {
            tvTituloEvento.setText(joinnus.getTitle());
            tvUbicacionEvento.setText(joinnus.getAddress());
            // Example: currency "S/" and price 25.0 give "S/ : 25.0". A price of 0.0 or below
            // shows "ENTRADA GRATIS ".
            if(joinnus.getPrice()>0.0) {
                tvPrecioEntrada.setText(String.format(Locale.getDefault(),"%s : %s",joinnus.getCurrency(), String.valueOf(joinnus.getPrice())));
            }
            else
                tvPrecioEntrada.setText(String.format(Locale.getDefault(),"%s","ENTRADA GRATIS "));

            // Shows the text that getView stored on the event just before calling this method.
            tvFechaEvento.setText(joinnus.getFechaFormateadaAuxiliar());
        }
    }
}
