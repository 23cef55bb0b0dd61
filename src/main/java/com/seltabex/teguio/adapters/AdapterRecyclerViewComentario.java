/*
 * Shows app comments in two alternating row layouts, left and right, chosen by whether
 * Utils.isNumberPair accepts the row's index. getItemViewType returns the position itself, so
 * onCreateViewHolder receives the index, inflates the matching layout and builds only one of the
 * two inner holders. onBindViewHolder runs the same test on the position to pick the inner holder
 * to fill. Both inner holders show the photo, name, elapsed time, text and rating in the same way,
 * and both pass card taps to IAdapterRvComentario.onClickItem.
 */
package com.seltabex.teguio.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.seltabex.teguio.R;
import com.seltabex.teguio.entities.ComentarioAplicativo;
import com.seltabex.teguio.utils.GlideUtils;
import com.seltabex.teguio.utils.Utils;

import java.util.ArrayList;
import java.util.Date;

public class AdapterRecyclerViewComentario extends RecyclerView.Adapter<AdapterRecyclerViewComentario.ViewHolder> {

    private Context context;
    /**
     * The constructor replaces this empty list with the caller's list, which is kept as is rather
     * than copied.
     */
    private ArrayList<ComentarioAplicativo> alComentarioAplicativo = new ArrayList<>();
    private IAdapterRvComentario iAdapterRvComentario;


    public AdapterRecyclerViewComentario(Context context, ArrayList<ComentarioAplicativo> alComentarioAplicativo, IAdapterRvComentario iAdapterRvComentario) {
        this.context = context;
        this.alComentarioAplicativo = alComentarioAplicativo;
        this.iAdapterRvComentario = iAdapterRvComentario;
    }

    @Override
    public long getItemId(int i) {
        return super.getItemId(i);
    }

    @Override
    public int getItemCount() {
        return this.alComentarioAplicativo.size();
    }

    @NonNull
    @Override
    public AdapterRecyclerViewComentario.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        ViewHolder viewHolder;
        // viewType equals the row position here, so the layout choice follows the row's index:
        // accepted indexes get the left layout and the rest get the right.
        if (Utils.isNumberPair(viewType)){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comentario_user_left, null, false);
            viewHolder = new AdapterRecyclerViewComentario.ViewHolder(view);
            viewHolder.setViewHolderParaderoPrincipal(view);
        }else{
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comentario_user_right, null, false);
            viewHolder = new AdapterRecyclerViewComentario.ViewHolder(view);
            viewHolder.setViewHolderParaderoSecundario(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterRecyclerViewComentario.ViewHolder holder, int position) {
        ComentarioAplicativo comentarioAplicativo = this.alComentarioAplicativo.get(position);
        // This is the same test as in onCreateViewHolder, and every position is its own view type,
        // so a holder is only bound at the position it was created for; the inner holder used here
        // is therefore always the one that was built.
        if (Utils.isNumberPair(position)) {
            holder.viewHolderParaderoPrincipal.setViews(comentarioAplicativo);
        } else {
            holder.viewHolderParaderoSecundario.setViews(comentarioAplicativo);
        }
    }

    /**
     * Turns the comment time into elapsed-time text through Utils.diferenciaFechaDDHHMMSS; if that
     * call throws anything, the result is an empty string, so the row shows no time instead of
     * failing to bind.
     */
    private String calcularHora(Date fechaHoraSolicitud) {
        String fecha;
        try {
            fecha = Utils.diferenciaFechaDDHHMMSS(fechaHoraSolicitud);
        } catch (Exception e) {
            fecha = "";
        }
        return fecha;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so the RecyclerView never
        // moves a holder from one row to another, and each comment gets its own inflated view.
        return position;
    }

    /**
     * Only one of the two inner holders is set, depending on the branch onCreateViewHolder took;
     * the other stays null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        ViewHolderParaderoPrincipal viewHolderParaderoPrincipal;
        ViewHolderParaderoSecundario viewHolderParaderoSecundario;

        private ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        private void setViewHolderParaderoSecundario(View view) {
            viewHolderParaderoSecundario = new AdapterRecyclerViewComentario.ViewHolderParaderoSecundario(view);
        }

        private void setViewHolderParaderoPrincipal(View view) {
            viewHolderParaderoPrincipal = new AdapterRecyclerViewComentario.ViewHolderParaderoPrincipal(view);
        }

    }

    /**
     * Looks up and fills the views of the left layout; the callback passed to GlideUtils ignores
     * whether the photo loaded correctly.
     */
    public class ViewHolderParaderoPrincipal {

        CardView cvContenido;
        ImageView ivFotoUsuario;
        TextView tvNombreUsuario;
        TextView tvFechaComentario;
        TextView tvComentarioUsuario;
        RatingBar rbCalificacion;

        public ViewHolderParaderoPrincipal(@NonNull View itemView) {

            cvContenido = itemView.findViewById(R.id.cvContenido);
            ivFotoUsuario = itemView.findViewById(R.id.ivFotoUsuario);
            tvNombreUsuario = itemView.findViewById(R.id.tvNombreUsuario);
            tvFechaComentario = itemView.findViewById(R.id.tvFechaComentario);
            tvComentarioUsuario = itemView.findViewById(R.id.tvComentarioUsuario);
            rbCalificacion = itemView.findViewById(R.id.rbCalificacion);

        }

        public void setViews(final ComentarioAplicativo comentarioAplicativo) {
            GlideUtils.setFotoPerfil(context, comentarioAplicativo.getuRLFoto(), ivFotoUsuario, new GlideUtils.OnCallback() {
                @Override
                public void onResult(boolean esFotoCorrecta) {
                }
            });
            tvNombreUsuario.setText(comentarioAplicativo.getNomUsuario());
            // The registration time arrives as text; Utils.stringToDateStatic parses it, and
            // calcularHora turns the date into elapsed time.
            tvFechaComentario.setText(calcularHora(Utils.stringToDateStatic(comentarioAplicativo.getFechaHoraRegistro())));
            tvComentarioUsuario.setText(comentarioAplicativo.getDescripcion());
            rbCalificacion.setRating(comentarioAplicativo.getCalificacion());

            cvContenido.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    iAdapterRvComentario.onClickItem(comentarioAplicativo);
                }
            });
        }
    }

    /**
     * Works the same way as ViewHolderParaderoPrincipal but on the right layout; both layouts use
     * the same view ids, so the lookups are identical.
     */
    public class ViewHolderParaderoSecundario {

        CardView cvContenido;
        ImageView ivFotoUsuario;
        TextView tvNombreUsuario;
        TextView tvFechaComentario;
        TextView tvComentarioUsuario;
        RatingBar rbCalificacion;

        public ViewHolderParaderoSecundario(@NonNull View itemView) {

            cvContenido = itemView.findViewById(R.id.cvContenido);
            ivFotoUsuario = itemView.findViewById(R.id.ivFotoUsuario);
            tvNombreUsuario = itemView.findViewById(R.id.tvNombreUsuario);
            tvFechaComentario = itemView.findViewById(R.id.tvFechaComentario);
            tvComentarioUsuario = itemView.findViewById(R.id.tvComentarioUsuario);
            rbCalificacion = itemView.findViewById(R.id.rbCalificacion);

        }

        public void setViews(final ComentarioAplicativo comentarioAplicativo) {

            GlideUtils.setFotoPerfil(context, comentarioAplicativo.getuRLFoto(), ivFotoUsuario, new GlideUtils.OnCallback() {
                @Override
                public void onResult(boolean esFotoCorrecta) {
                }
            });
            tvNombreUsuario.setText(comentarioAplicativo.getNomUsuario());
            tvFechaComentario.setText(calcularHora(Utils.stringToDateStatic(comentarioAplicativo.getFechaHoraRegistro())));
            tvComentarioUsuario.setText(comentarioAplicativo.getDescripcion());
            rbCalificacion.setRating(comentarioAplicativo.getCalificacion());

            cvContenido.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    iAdapterRvComentario.onClickItem(comentarioAplicativo);
                }
            });
        }
    }

    /**
     * The hosting screen implements this to receive the comment whose card was tapped.
     */
    public interface IAdapterRvComentario{
        void onClickItem(ComentarioAplicativo comentarioAplicativo);
    }
}
