/*
 * Lists redeemable products with a redeem button on each row; a tap on the button shows a toast
 * with that row's product name. The row count follows the size of the list passed in, which the
 * adapter keeps as is rather than copying.
 */
package com.seltabex.teguio.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.seltabex.teguio.R;
import com.seltabex.teguio.entities.CanjeProductos;
import com.seltabex.teguio.utils.Utils;

import java.util.ArrayList;

public class AdapterRecyclerViewCanjeProductos extends RecyclerView.Adapter<AdapterRecyclerViewCanjeProductos.ViewHolder> {

    Context context;
    private ArrayList<CanjeProductos> alCanjeProductos;

    public AdapterRecyclerViewCanjeProductos(Context context, ArrayList<CanjeProductos> alCanjeProductos) {
        this.context = context;
        this.alCanjeProductos = alCanjeProductos;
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
        return this.alCanjeProductos.size();
    }

    @NonNull
    @Override
    public AdapterRecyclerViewCanjeProductos.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_canje_productos, null, false);
        return new AdapterRecyclerViewCanjeProductos.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        Button btCanjearProducto;

        public ViewHolder(@NonNull View itemView) {

            super(itemView);

            // The listener is set once per holder, and getAdapterPosition is read at click time,
            // so the toast matches the row the holder currently shows. The empty-string prefix
            // turns the name into text, which gives "null" for a null name.
            btCanjearProducto = itemView.findViewById(R.id.btCanjearProducto);

            btCanjearProducto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new Utils().toast("" + alCanjeProductos.get(getAdapterPosition()).getNombreProducto(), context);
                }
            });

        }
    }

}
