/*
 * Lists transport companies with a checkbox, a bus icon, a photo and a horizontal strip of route
 * chips, letting the user pick which companies and routes to track. Selection lives in the check
 * flags of ConfigTrackUnidad and RutaTrackUnidad. The company checkbox and the chips toggle those
 * flags, and a separate select-all checkbox sets every company flag and rebinds each row. The
 * company list is a static field, so every instance reads and writes the same list, and each bound
 * row gets its own nested adapter over that company's routes.
 */
package com.seltabex.teguio.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seltabex.teguio.R;
import com.seltabex.teguio.entities.BusMarker;
import com.seltabex.teguio.entities.ConfigTrackUnidad;
import com.seltabex.teguio.entities.RutaTrackUnidad;
import com.seltabex.teguio.googleapi.MyMapView;
import com.seltabex.teguio.utils.GlideUtils;

import java.util.ArrayList;

public class AdapterRecyclerViewBusquedaConfigTrackUnidad extends RecyclerView.Adapter <AdapterRecyclerViewBusquedaConfigTrackUnidad.ViewHolder>{
    private Context context;
    /**
     * Static, so each constructor call replaces the list for all instances, and the select-all
     * listener always works on the latest one.
     */
    public static ArrayList<ConfigTrackUnidad> alConfigTrackUnidad;
    private CheckBox cbSelectAllEmpresa;
    /**
     * Stored as a chip's view tag to mirror its route's check flag, so onClick can tell the
     * current state from the view alone.
     */
    private final int TAG_SELECT            = 1;
    private final int TAG_UNSELECT          = 0;

    public AdapterRecyclerViewBusquedaConfigTrackUnidad(Context context, ArrayList<ConfigTrackUnidad> alConfigTrackUnidad, CheckBox cbSelectAllEmpresa) {
        this.context                = context;
        this.alConfigTrackUnidad    = alConfigTrackUnidad;
        this.cbSelectAllEmpresa     = cbSelectAllEmpresa;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_config_track_unidad,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        final ConfigTrackUnidad configTrackUnidad = alConfigTrackUnidad.get(position);

        viewHolder.tvAliasEmpresa.setText(configTrackUnidad.getAliasEmpresa());

        // A throwaway marker that carries only the company code and is used to pick the company's
        // icon resource.
        BusMarker busMarker = new BusMarker();
        busMarker.setCodEmpresa(configTrackUnidad.getCodEmpresa());

        viewHolder.ivIconBus.setImageResource(MyMapView.addIconMarker(busMarker));

        viewHolder.setChecked();

        // The photo-found result is ignored; the image is only displayed.
        GlideUtils.setFotoUnidad(context, configTrackUnidad.getUrlImage(), viewHolder.ivIcon, has_pict -> {});

        // A new inner adapter is made on each bind over the company's own route list, so chip taps
        // change that company's RutaTrackUnidad objects directly.
        AdapterTestItem adapterTestItem = new AdapterTestItem(context, configTrackUnidad.getAlNomRuta());
        viewHolder.rvNomRutaTest.setAdapter(adapterTestItem);
        viewHolder.rvNomRutaTest.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
    }

    @Override
    public int getItemCount() {
        return alConfigTrackUnidad.size();
    }

    public class AdapterTestItem extends RecyclerView.Adapter<AdapterTestItem.ViewHolder> {
        Context context;
        ArrayList<RutaTrackUnidad> alNomRutas;
        public AdapterTestItem(Context context, ArrayList<RutaTrackUnidad> alNomRuta) {
            this.context                    = context;
            this.alNomRutas                 = alNomRuta;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflate_son_nomruta_test,parent,false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            RutaTrackUnidad rutaTrackUnidad = alNomRutas.get(position);
            holder.tvNomRuta.setText(rutaTrackUnidad.getNomRuta());
            // Tag and background are both set from the flag so a recycled chip starts in step with
            // its route.
            holder.tvNomRuta.setTag(rutaTrackUnidad.isCheck()? TAG_SELECT : TAG_UNSELECT);
            holder.tvNomRuta.setBackground(rutaTrackUnidad.isCheck()? ContextCompat.getDrawable(context,R.drawable.shape_ruta_empresa) : ContextCompat.getDrawable(context,R.drawable.shape_ruta_empresa_off));
        }

        @Override
        public int getItemCount() {
            return alNomRutas.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
            TextView tvNomRuta;
            public ViewHolder(View itemView) {
                super(itemView);
                tvNomRuta               = itemView.findViewById(R.id.tvNomRuta);
                tvNomRuta.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.tvNomRuta :

                        // The view's tag, not the model, decides the new look; the tag is then
                        // flipped so the next tap reverses it.
                        if((int)v.getTag() == TAG_SELECT){
                            v.setBackground(ContextCompat.getDrawable(context,R.drawable.shape_ruta_empresa_off));
                            v.setTag(TAG_UNSELECT);
                        }else{
                            v.setBackground(ContextCompat.getDrawable(context,R.drawable.shape_ruta_empresa));
                            v.setTag(TAG_SELECT);
                        }

                        // The model flag is toggled separately and stays in step with the tag only
                        // because binding set both from the same flag.
                        boolean isCheck = !alNomRutas.get(getAdapterPosition()).isCheck();
                        alNomRutas.get(getAdapterPosition()).setCheck(isCheck);

                    break;
                }
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView                tvAliasEmpresa;
        AppCompatCheckBox       cbSelectEmpresa;
        LinearLayout            llPadreNomRutas;
        ImageView               ivIconBus;
        ImageView               ivIcon;
        RecyclerView            rvNomRutaTest;
        public ViewHolder(View itemView) {
            super(itemView);
            cbSelectEmpresa             = itemView.findViewById(R.id.cbSelectEmpresa);
            tvAliasEmpresa              = itemView.findViewById(R.id.tvAliasEmpresa);
            llPadreNomRutas             = itemView.findViewById(R.id.llPadreNomRutas);
            ivIconBus                   = itemView.findViewById(R.id.ivIconBus);
            ivIcon                      = itemView.findViewById(R.id.ivIcon);
            rvNomRutaTest               = itemView.findViewById(R.id.rvNomRutaTest);

            cbSelectEmpresa.setOnClickListener(this);
            // Set again for every new holder on the one shared checkbox; each assignment replaces
            // the previous one, and all of them do the same thing.
            cbSelectAllEmpresa.setOnClickListener(v -> {
                // The box has already toggled when the click arrives, so its new state is copied
                // to every company and each row is rebound to show it.
                boolean isCheck = cbSelectAllEmpresa.isChecked();
                // AVISA QUE CAMBIARON SUS ELEMENTOS
                for (int i = 0; i < alConfigTrackUnidad.size(); i++){
                    alConfigTrackUnidad.get(i).setCheck(isCheck);
                    notifyItemChanged(i); //ESTE METODO PERMITE QUE SE LLAME A onBindViewHolder() TOMANDO EN CUENTA QUE CAMBIARON SUS DATOS EL ELEMENTO
                }
            });


        }

        void setChecked() {
            int adapterPosition = getAdapterPosition();
            boolean isCheck = alConfigTrackUnidad.get(adapterPosition).isCheck();
            alConfigTrackUnidad.get(adapterPosition).setCheck(isCheck);

            // Sets the checkbox from the stored flag so a recycled row does not keep the previous
            // company's tick.
            this.cbSelectEmpresa.setChecked(isCheck);
        }


        @Override
        public void onClick(View view) {
            int adapterPosition = getAdapterPosition();
            // The checkbox toggles itself on click, and this inverts the stored flag to match; the
            // select-all box is not updated here.
            boolean isCheck = !alConfigTrackUnidad.get(adapterPosition).isCheck();
            alConfigTrackUnidad.get(adapterPosition).setCheck(isCheck);
        }
    }
}
