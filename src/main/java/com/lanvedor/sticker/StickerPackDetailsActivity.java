/*
 * Shows one pack received as a Parcelable extra: its name, its publisher, its tray icon and a
 * four-column grid of its stickers. Glide loads every image straight from the app's assets. A
 * button sends an ENABLE_STICKER_PACK intent carrying the pack identifier, the provider authority
 * and the pack name, so the provider's authority must already be set. The static cargarAsset
 * helper is shared with the list activity, so both screens use the same {identifier}/{file} asset
 * layout that the provider and LoadStickersListAsyncTask rely on.
 */
package com.lanvedor.sticker;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanvedor.sticker.entities.StickerGson;
import com.seltabex.teguio.R;

/**
 * Shows a pack (extra "sticker_pack") and asks WhatsApp to add it. Extra "show_up_button" shows
 * the back arrow.
 */
public class StickerPackDetailsActivity extends AppCompatActivity {
    /**
     * Action sent by agregarStickerPack; if no installed activity handles it, a toast is shown
     * instead.
     */
    private static final String ACTION_ENABLE_STICKER_PACK = "com.whatsapp.intent.action.ENABLE_STICKER_PACK";
    /**
     * Request code passed with the add-pack intent.
     */
    private static final int ADD_PACK = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_pack_details);
        // Precondition: the caller must put a StickerPack under sticker_pack, because every later
        // line dereferences it.
        StickerPack stickerPack = getIntent().getParcelableExtra("sticker_pack");

        ImageView ivAtras = findViewById(R.id.ivAtrasSticker);
        // The back arrow stays hidden unless the caller asks for it; the list activity sets this
        // extra to true.
        ivAtras.setVisibility(getIntent().getBooleanExtra("show_up_button", false) ? View.VISIBLE : View.GONE);
        ivAtras.setOnClickListener(v -> finish());

        ((TextView) findViewById(R.id.tvNombrePack)).setText(stickerPack.name);
        ((TextView) findViewById(R.id.tvPublisherPack)).setText(stickerPack.publisher);
        cargarAsset(findViewById(R.id.ivTrayImage), stickerPack, stickerPack.tray_image_file);

        RecyclerView rvStickers = findViewById(R.id.rvStickers);
        // Four stickers per row.
        rvStickers.setLayoutManager(new GridLayoutManager(this, 4));
        rvStickers.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // An anonymous ViewHolder is enough here because binding looks the image view up
                // by id each time.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_sticker, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // The position indexes straight into the pack's sticker list, whose size
                // getItemCount reports.
                StickerGson sticker = stickerPack.stickers.get(position);
                cargarAsset(holder.itemView.findViewById(R.id.ivSticker), stickerPack, sticker.image_file);
            }

            @Override
            public int getItemCount() {
                return stickerPack.stickers.size();
            }
        });

        findViewById(R.id.btnAgregarSticker).setOnClickListener(v -> agregarStickerPack(stickerPack));
    }

    /**
     * Loads assets/{identifier}/{file} into the view.
     */
    static void cargarAsset(ImageView imageView, StickerPack stickerPack, String archivo) {
        Glide.with(imageView.getContext())
                .load("file:///android_asset/" + stickerPack.identifier + "/" + archivo)
                .into(imageView);
    }

    private void agregarStickerPack(StickerPack stickerPack) {
        // The extras carry the pack's identifier and name plus the authority that the receiving
        // app queries for the pack's metadata and files.
        Intent intent = new Intent(ACTION_ENABLE_STICKER_PACK);
        intent.putExtra("sticker_pack_id", stickerPack.identifier);
        intent.putExtra("sticker_pack_authority", StickerContentProvider.getContentProviderAuthority());
        intent.putExtra("sticker_pack_name", stickerPack.name);
        try {
            // Throws ActivityNotFoundException when no installed app handles the action, and that
            // case shows a long toast instead.
            startActivityForResult(intent, ADD_PACK);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.sticker_whatsapp_no_instalado, Toast.LENGTH_LONG).show();
        }
    }
}
