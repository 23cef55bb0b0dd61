/*
 * Shows recent destination searches as swipeable cards and leaves out any LugarDestino already
 * flagged eliminado. The constructor copies the entries that are not eliminated into the adapter's
 * own list. Each bind fills a card and attaches a start-to-end swipe listener and a click
 * listener. A completed swipe flags the item, rebuilds the list through getItemNoEliminados,
 * redraws every row and reports through IRecienteCallBack.onEliminado, while a tap reports through
 * onReciente. Drag state changes go to aplicarEstadoDeArrastre, so the list stops taking touches
 * while a card is being swiped.
 */
package com.seltabex.teguio.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.seltabex.teguio.R;
import com.seltabex.teguio.entities.LugarDestino;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;

public class AdapterRecyclerViewBusquedaReciente extends RecyclerView.Adapter<AdapterRecyclerViewBusquedaReciente.ViewHolder> {

    private Context context;
    /**
     * Holds only entries that are not eliminado, but they are the same objects as in the caller's
     * list, so flagging one here also changes the caller's object.
     */
    private ArrayList<LugarDestino> alLugarDestino;
    private IRecienteCallBack iRecienteCallBack;

    public AdapterRecyclerViewBusquedaReciente(Context context, ArrayList<LugarDestino> alLugarDestino , IRecienteCallBack iRecienteCallBack) {
        this.context = context;
        this.alLugarDestino = getItemNoEliminados(alLugarDestino);
        this.iRecienteCallBack = iRecienteCallBack;
    }

    /**
     * Builds a new list in input order and skips flagged entries. For example, A, B (eliminado), C
     * gives A, C, and getItemCount returns 2. An empty input gives an empty list, and the input
     * list itself is not modified.
     */
    private ArrayList<LugarDestino> getItemNoEliminados(ArrayList<LugarDestino> alLugarDestinoLocal) {
        ArrayList<LugarDestino> alLugarDestinoFiltro = new ArrayList<>();
        for (LugarDestino lugarDestino : alLugarDestinoLocal) {
            if (!lugarDestino.isEliminado()){
                alLugarDestinoFiltro.add(lugarDestino);
            }
        }
        return alLugarDestinoFiltro;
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
        return this.alLugarDestino.size();
    }

    @NonNull
    @Override
    public AdapterRecyclerViewBusquedaReciente.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_lugar_destino_reciente_2, null, false);
        return new AdapterRecyclerViewBusquedaReciente.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        final LugarDestino lugarDestino = this.alLugarDestino.get(position);
        holder.setViews(lugarDestino, position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView tvNombreLugar;
        TextView tvDireccion;
        /**
         * Each holder creates one behavior and reuses it across binds; setViews replaces its
         * listener every time, so the listener refers to the item currently bound.
         */
        SwipeDismissBehavior<View> swipeDismissBehavior;
        CoordinatorLayout.LayoutParams coordinatorParams;
        MaterialCardView cardContentLayout;
        CoordinatorLayout container;

        private ViewHolder(@NonNull View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.card_container);
            cardContentLayout = itemView.findViewById(R.id.card_content_layout);
            swipeDismissBehavior = new SwipeDismissBehavior<>();
            swipeDismissBehavior.setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END);
            // The cast requires the card's parent in item_lugar_destino_reciente_2 to be a
            // CoordinatorLayout; attaching the behavior to these params is what makes the card
            // swipeable.
            coordinatorParams = (CoordinatorLayout.LayoutParams) cardContentLayout.getLayoutParams();
            coordinatorParams.setBehavior(swipeDismissBehavior);
            tvNombreLugar = itemView.findViewById(R.id.tvNombreLugar);
            tvDireccion = itemView.findViewById(R.id.tvDireccion);



        }

        public void setViews(final LugarDestino lugarDestino, final int position) {

            // A recycled holder may still show a card that was swiped away earlier, so the card is
            // restored before the new content is shown.
            if (!lugarDestino.isEliminado()){
                resetCard(cardContentLayout);
            }

            tvNombreLugar.setText(lugarDestino.getLugarNombre());
            tvDireccion.setText(lugarDestino.getLugarDireccion());

            swipeDismissBehavior.setListener(new SwipeDismissBehavior.OnDismissListener() {
                @Override
                public void onDismiss(View view) {
                    // Flags the entry at the position captured when the row was bound, then
                    // rebuilds the list without it before notifying, so the row count has already
                    // shrunk when every row is rebound.
                    alLugarDestino.get(position).setEliminado(true);
                    alLugarDestino = getItemNoEliminados(alLugarDestino);
                    notifyDataSetChanged();
                    iRecienteCallBack.onEliminado(lugarDestino);
                }

                @Override
                public void onDragStateChanged(int state) {
                    aplicarEstadoDeArrastre(state, container, cardContentLayout);
                }
            });

            cardContentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    iRecienteCallBack.onReciente(lugarDestino);
                }
            });

        }

    }

    /**
     * Runs on each drag state change from the swipe behavior; a state value other than these three
     * leaves the container and the card unchanged.
     */
    private void aplicarEstadoDeArrastre(int state, CoordinatorLayout container, MaterialCardView cardContentLayout) {
        switch (state) {
            case SwipeDismissBehavior.STATE_DRAGGING:
            case SwipeDismissBehavior.STATE_SETTLING:
                // Prevent the RecyclerView from scrolling
                container.requestDisallowInterceptTouchEvent(true);
                // Mark the card as being dragged
                cardContentLayout.setDragged(true);
                break;

            case SwipeDismissBehavior.STATE_IDLE:
                // Allow the RecyclerView to scroll
                container.requestDisallowInterceptTouchEvent(false);
                // Clear the card's dragged state
                cardContentLayout.setDragged(false);
                break;
        }
    }

    // Reset the CardView layout
    private void resetCard(MaterialCardView cardContentLayout) {
        CoordinatorLayout.LayoutParams layoutParams =
                (CoordinatorLayout.LayoutParams) cardContentLayout.getLayoutParams();
        // Margins are 5 pixels on every side and alpha goes back to fully opaque; requestLayout
        // makes the changed params take effect.
        layoutParams.setMargins(5, 5, 5, 5);
        cardContentLayout.setAlpha(1.0f);
        cardContentLayout.requestLayout();
    }

    /**
     * The hosting screen implements this: onReciente receives a tapped entry, and onEliminado
     * receives a swiped entry after it has already been flagged and dropped from the adapter.
     */
    public interface IRecienteCallBack {
        void onReciente(LugarDestino lugarDestino);
        void onEliminado(LugarDestino lugarDestino);
    }

}
