/*
 * Shows the packs received as a Parcelable ArrayList extra, one row per pack with its name,
 * publisher and tray icon. Tapping a row starts StickerPackDetailsActivity with that pack and with
 * show_up_button set to true.
 */
package com.lanvedor.sticker;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seltabex.teguio.R;

import java.util.ArrayList;

/**
 * Lists the packs of extra "sticker_pack_list"; a tap opens the pack's details.
 */
public class StickerPackListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_pack_list);
        // Precondition: the extra must be present, because getItemCount and binding dereference it
        // without a null check.
        ArrayList<StickerPack> alStickerPack = getIntent().getParcelableArrayListExtra("sticker_pack_list");

        RecyclerView rvStickerPack = findViewById(R.id.rvStickerPack);
        rvStickerPack.setLayoutManager(new LinearLayoutManager(this));
        rvStickerPack.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_sticker_pack, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                StickerPack stickerPack = alStickerPack.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tvNombrePack)).setText(stickerPack.name);
                ((TextView) holder.itemView.findViewById(R.id.tvPublisherPack)).setText(stickerPack.publisher);
                // Reuses the details screen's asset loader, so the icon path is
                // {identifier}/{tray_image_file}.
                StickerPackDetailsActivity.cargarAsset(holder.itemView.findViewById(R.id.ivTrayImage), stickerPack, stickerPack.tray_image_file);
                // The listener is set again on each bind, so a recycled row opens the pack it
                // shows now, not the one it held before.
                holder.itemView.setOnClickListener(v -> {
                    Intent intent = new Intent(StickerPackListActivity.this, StickerPackDetailsActivity.class);
                    intent.putExtra("show_up_button", true);
                    // The pack travels as a Parcelable, and the details screen rebuilds it through
                    // StickerPack.CREATOR.
                    intent.putExtra("sticker_pack", stickerPack);
                    startActivity(intent);
                });
            }

            @Override
            public int getItemCount() {
                return alStickerPack.size();
            }
        });
    }
}
