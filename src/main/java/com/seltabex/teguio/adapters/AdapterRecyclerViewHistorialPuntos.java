/*
 * Shows the user's point history, one row per HistorialPunto, with an icon for the concept, the
 * concept name, the points earned and the date. The adapter creates a PuntoConceptoDAO from the
 * context. Each bind compares the entry's concept code with the codes that DAO returns to choose
 * the icon. The date is reformatted to DateUtils.EFORMATO.DDMMAA before display.
 */
package com.seltabex.teguio.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.seltabex.teguio.R;
import com.seltabex.teguio.dao.PuntoConceptoDAO;
import com.seltabex.teguio.entities.HistorialPunto;
import com.seltabex.teguio.utils.DateUtils;

import java.util.ArrayList;

public class AdapterRecyclerViewHistorialPuntos extends RecyclerView.Adapter<AdapterRecyclerViewHistorialPuntos.ViewHolder> {

    private ArrayList<HistorialPunto> alHistorialPunto;
    private Context context;
    /**
     * Created once in the constructor and queried on every bind; its getters supply the concept
     * codes used to match icons.
     */
    private PuntoConceptoDAO puntoConceptoDAO;

    public AdapterRecyclerViewHistorialPuntos(Context context, ArrayList<HistorialPunto> alHistorialPunto) {
        this.alHistorialPunto = alHistorialPunto;
        this.context = context;
        this.puntoConceptoDAO = new PuntoConceptoDAO(context);
    }

    @Override
    public long getItemId(int i) {
        return super.getItemId(i);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return this.alHistorialPunto.size();
    }

    @NonNull
    @Override
    public AdapterRecyclerViewHistorialPuntos.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_historial_punto, null, false);
        return new AdapterRecyclerViewHistorialPuntos.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.setViews(this.alHistorialPunto.get(position));

    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        ImageView ivModalidad;
        TextView tvConcepto;
        TextView tvPunto;
        TextView tvFechaHora;

        private ViewHolder(@NonNull View itemView) {
            super(itemView);

            ivModalidad = itemView.findViewById(R.id.ivModalidad);
            tvConcepto = itemView.findViewById(R.id.tvConcepto);
            tvPunto = itemView.findViewById(R.id.tvPunto);
            tvFechaHora = itemView.findViewById(R.id.tvFechaHora);

        }

        public void setViews(HistorialPunto historialPunto) {

            ivModalidad.setImageDrawable(getConceptoImagen(historialPunto));
            tvConcepto.setText(historialPunto.getNomConcepto());
            // String.valueOf is needed because setText with an int would treat the number as a
            // string resource id rather than text.
            tvPunto.setText(String.valueOf(historialPunto.getCantPuntoGanado()));
            tvFechaHora.setText(DateUtils.cambiarFormato(historialPunto.getFechaHora(), DateUtils.EFORMATO.DDMMAA));
        }

        /**
         * Tests the concepts in a fixed order (comment, social share, initial registration,
         * referral code, Google Play review) and returns the icon of the first match. A code that
         * matches none gets the sun icon. One call can query the DAO up to five times.
         */
        private Drawable getConceptoImagen(HistorialPunto historialPunto) {
            Drawable drawable;
            if (historialPunto.getCodConcepto() == puntoConceptoDAO.getComentar().getCodPuntoConcepto()){
                drawable = itemView.getResources().getDrawable(R.drawable.ic_comentario_64_circle);

            }else if (historialPunto.getCodConcepto() == puntoConceptoDAO.getCompartirRedSocial().getCodPuntoConcepto()){
                drawable = itemView.getResources().getDrawable(R.drawable.ic_invitar_64);

            }else if (historialPunto.getCodConcepto() == puntoConceptoDAO.getRegistroInicial().getCodPuntoConcepto()){
                drawable = itemView.getResources().getDrawable(R.drawable.ic_registro_inicial_64_circle);

            }else if (historialPunto.getCodConcepto() == puntoConceptoDAO.getCompartirCodigoReferido().getCodPuntoConcepto()){
                drawable = itemView.getResources().getDrawable(R.drawable.ic_referidos_64);

            }else if (historialPunto.getCodConcepto() == puntoConceptoDAO.getComentarGooglePlay().getCodPuntoConcepto()){
                drawable = itemView.getResources().getDrawable(R.drawable.ic_playstore_64_circle);

            }else {
                drawable = itemView.getResources().getDrawable(R.drawable.ic_sol_64);
            }
            return drawable;
        }
    }
}
