/*
 * Lists stops in a RecyclerView, with getParaderoInicio choosing the row layout. A value of 1 gets
 * the principal layout and any other value gets the secondary layout. onCreateViewHolder creates
 * only the inner holder for that layout, and onBindViewHolder tests the same field again to pick
 * it. Principal rows show "name - company code", the route title and a circle background.
 * Secondary rows show only "name - company code".
 */
package com.seltabex.teguio.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.seltabex.teguio.R;
import com.seltabex.teguio.application.Comun;
import com.seltabex.teguio.entities.Paradero;

import java.text.MessageFormat;
import java.util.ArrayList;

public class AdapterRecyclerViewParaderos extends RecyclerView.Adapter<AdapterRecyclerViewParaderos.ViewHolder>{
    /**
     * Held as passed in. The RecyclerView reflects changes to it only after the adapter is
     * notified.
     */
    private ArrayList<Paradero> alParadero;
    private static final int LIST_ITEM_TYPE_1 =0;
    private static final int LIST_ITEM_TYPE_2 =1;
    
    public AdapterRecyclerViewParaderos(ArrayList<Paradero> alParadero) {
        this.alParadero = alParadero;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Example: paraderoInicio 1 gives type 0 (principal layout), and 0 or any other value
        // gives type 1 (secondary layout).
        return alParadero.get(position).getParaderoInicio()==1?
                LIST_ITEM_TYPE_1:LIST_ITEM_TYPE_2;

    }

    @Override
    public int getItemCount() {
        return alParadero.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder vh;
        View view;
        switch (viewType){
            case LIST_ITEM_TYPE_1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lista_paradero_principal, null, false);
                vh = new ViewHolder(view);
                // Only the principal holder is filled for this type, and the secondary field stays
                // null.
                vh.setViewHolderParaderoPrincipal(view);
                break;
            case LIST_ITEM_TYPE_2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lista_paraderos_secundarios, null, false);
                vh = new ViewHolder(view);
                vh.setViewHolderParaderoSecundario(view);
                break;
            default:
                vh = new ViewHolder(null);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Paradero paradero = alParadero.get(position);

        // A value other than 0 or 1 gets the secondary layout from getItemViewType but no setViews
        // call here, so the row keeps whatever its view last showed.
        if(paradero.getParaderoInicio()==1)
            holder.viewHolderParaderoPrincipal.setViews(paradero);
        else
            if(paradero.getParaderoInicio()==0)
                holder.viewHolderParaderoSecundario.setViews(paradero);
    }

    /**
     * Wraps the row view and keeps the one layout-specific holder created for its view type.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        ViewHolderParaderoPrincipal viewHolderParaderoPrincipal;
        ViewHolderParaderoSecundario viewHolderParaderoSecundario;

        private ViewHolder(View view) {
            super(view);
        }

        private void setViewHolderParaderoSecundario(View view){
            viewHolderParaderoSecundario = new ViewHolderParaderoSecundario(view);
        }

        private void setViewHolderParaderoPrincipal(View view){
            viewHolderParaderoPrincipal = new ViewHolderParaderoPrincipal(view);
        }
    }

    public class ViewHolderParaderoPrincipal{
        LinearLayout llIconParaderoLinea;
        LinearLayout llIconParaderoCirculo;
        RelativeLayout llItemRuta;
        TextView tvNombreParadero;
        TextView tvHoraDeLlegada;
        TextView tvTituloParadero;

        public ViewHolderParaderoPrincipal(View view) {
            llItemRuta = view.findViewById(R.id.llItemRuta);
            llIconParaderoCirculo = view.findViewById(R.id.llIconParaderoCirculo);
            llIconParaderoLinea = view.findViewById(R.id.llIconParaderoLinea);
            tvHoraDeLlegada = view.findViewById(R.id.tvHoraDeLlegada);
            tvNombreParadero = view.findViewById(R.id.tvNombreParadero);
            tvTituloParadero = view.findViewById(R.id.tvTitulo);
        }

        public void setViews(Paradero paradero){
            // MessageFormat joins the two values, e.g. name "Central" and code "E1" give "Central
            // - E1".
            tvNombreParadero.setText(MessageFormat.format("{0} - {1}", paradero.getNombreParadero(),paradero.getCodEmpresa()));
            tvTituloParadero.setText(paradero.getNomRecorrido());
            // The circle background is reset on every bind, using the drawable loaded through
            // Comun.getContext().
            llIconParaderoCirculo.setBackground(ContextCompat.getDrawable(Comun.getContext(), R.drawable.shape_circular_amarillo_paradero));
        }
    }

    /**
     * Looks up the same icon, container and arrival-time views as the principal holder, but
     * setViews writes only the name text.
     */
    public class ViewHolderParaderoSecundario{
        LinearLayout llIconParaderoLinea;
        LinearLayout llIconParaderoCirculo;
        RelativeLayout llItemRuta;
        TextView tvNombreParadero;
        TextView tvHoraDeLlegada;

        public ViewHolderParaderoSecundario(View view) {
            llItemRuta = view.findViewById(R.id.llItemRuta);
            llIconParaderoCirculo = view.findViewById(R.id.llIconParaderoCirculo);
            llIconParaderoLinea = view.findViewById(R.id.llIconParaderoLinea);
            tvHoraDeLlegada = view.findViewById(R.id.tvHoraDeLlegada);
            tvNombreParadero = view.findViewById(R.id.tvNombreParadero);
        }

        public void setViews(Paradero paradero){
            tvNombreParadero.setText(MessageFormat.format("{0} - {1}", paradero.getNombreParadero(),paradero.getCodEmpresa()));
        }
    }
}
