/*
 * Installs a fixed sticker pack description and opens the sticker browser for it. onCreate asks
 * Dexter for external storage write permission; only a grant continues to inicializar, while a
 * denial closes the activity. inicializar registers the content provider authority, loads the pack
 * JSON and starts LoadStickersListAsyncTask, whose callbacks either log an error or hand the pack
 * list to showStickerPack. That method opens the list screen when there is more than one pack and
 * the details screen otherwise. It finishes this activity in both cases, so back navigation skips
 * it.
 */
package com.seltabex.teguio.activities;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.seltabex.teguio.R;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.EmptyPermissionRequestErrorListener;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.lanvedor.sticker.StickerContentProvider;
import com.lanvedor.sticker.StickerPack;
import com.lanvedor.sticker.StickerPackDetailsActivity;
import com.lanvedor.sticker.StickerPackListActivity;
import com.lanvedor.sticker.asyntask.LoadStickersListAsyncTask;

import java.util.ArrayList;

public class ActivitySticker extends AppCompatActivity {
    /**
     * Assigned only in inicializar, so it stays null when the permission is denied.
     */
    private LoadStickersListAsyncTask loadListAsyncTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker);

        // onSameThread delivers the listener callbacks on the thread that calls check, here the
        // main thread, so inicializar and finish run there. Request errors go to
        // EmptyPermissionRequestErrorListener, which does nothing with them.
        Dexter.withActivity(this)
                .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new PermissionListener() {

                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        Log.i("dd", "onPermissionGranted..");
                        inicializar();

                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        Log.i("dd", "onPermissionDenied..");
                        finish();
                    }

                    // Continuing the token right away asks the system again without showing the
                    // user any explanation.
                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        Log.i("dd", "onPermissionRationaleShouldBeShown..");
                        token.continuePermissionRequest();
                    }
                })
                .withErrorListener(new EmptyPermissionRequestErrorListener())
                .onSameThread()
                .check();


    }

    /**
     * Runs only after the storage permission has been granted.
     */
    private void inicializar() {
        // Set ahead of initContentProvider and the load task, so both run with the authority
        // already in place.
        StickerContentProvider.setContentProviderAuthority("com.seltabex.teguio.stickercontentprovider");
        // The JSON is an array holding one configuration object. That object describes one pack
        // (identifier "1", image data version "1", avoid_cache false) of sixteen stickers, each
        // listing two emoji strings, with the store links and publisher contact fields left empty.
        // Because there is only one pack, showStickerPack takes its details branch.
        StickerContentProvider.initContentProvider("[{\n" +
                "  \"android_play_store_link\": \"\",\n" +
                "  \"ios_app_store_link\": \"\",\n" +
                "  \"sticker_packs\": [\n" +
                "    {\n" +
                "      \"identifier\": \"1\",\n" +
                "      \"name\": \"TeGuío\",\n" +
                "      \"publisher\": \"EditorEjemplo\",\n" +
                "      \"tray_image_file\": \"teguio_dino.png\",\n" +
                "      \"image_data_version\":\"1\",\n" +
                "      \"avoid_cache\":false,\n" +
                "      \"publisher_email\":\"\",\n" +
                "      \"publisher_website\": \"\",\n" +
                "      \"privacy_policy_website\": \"\",\n" +
                "      \"license_agreement_website\": \"\",\n" +
                "      \"stickers\": [\n" +
                "        {\n" +
                "          \"image_file\": \"teguio_dino_normal.webp\",\n" +
                "          \"emojis\": [\"\\uD83D\\uDE42\",\"🙂\"]\n" +
                "        },\n" +
                "        {\n" +
                "          \"image_file\": \"teguio_dino_riendo.webp\",\n" +
                "          \"emojis\": [\"😆\",\"😂\"]\n" +
                "        },\n" +
                "        {\n" +
                "          \"image_file\": \"teguio_dina_riendo.webp\",\n" +
                "          \"emojis\": [\"😆\",\"😂\"]\n" +
                "        },\n" +
                "        {\n" +
                "          \"image_file\": \"teguio_dino_enamorado_normal.webp\",\n" +
                "          \"emojis\": [\"😍\",\"♥\"]\n" +
                "        },\n" +
                "        {\n" +
                "          \"image_file\": \"teguio_dino_enamorado_2.webp\",\n" +
                "          \"emojis\": [\"😍\",\"💑\"]\n" +
                "        },\n" +
                "        {\n" +
                "          \"image_file\": \"teguio_dina_y_dino.webp\",\n" +
                "          \"emojis\": [\"😍\",\"💑\"]\n" +
                "        },\n" +
                "        {\n" +
                "          \"image_file\": \"teguio_dina_enamorada_2.webp\",\n" +
                "          \"emojis\": [\"😍\",\"\\uD83D\\uDE0D\"]\n" +
                "        },\n" +
                "        {\n" +
                "          \"image_file\": \"teguio_dina_enamorada.webp\",\n" +
                "          \"emojis\": [\"😍\",\"\\uD83D\\uDE0D\"]\n" +
                "        },\n" +
                "        {\n" +
                "          \"image_file\": \"teguio_dino_malo.webp\",\n" +
                "          \"emojis\": [\"😡\",\"😠\"]\n" +
                "        },\n" +
                "        {\n" +
                "          \"image_file\": \"teguio_dino_pacman_molesto.webp\",\n" +
                "          \"emojis\": [\"😡\",\"😤\"]\n" +
                "        },\n" +
                "        {\n" +
                "          \"image_file\": \"teguio_dino_pacman_normal.webp\",\n" +
                "          \"emojis\": [\"😩\",\"😨\"]\n" +
                "        },\n" +
                "        {\n" +
                "          \"image_file\": \"teguio_dina_normal.webp\",\n" +
                "          \"emojis\": [\"😩\",\"😨\"]\n" +
                "        },\n" +
                "        {\n" +
                "          \"image_file\": \"teguio_dino_aturdido.webp\",\n" +
                "          \"emojis\": [\"😩\",\"😨\"]\n" +
                "        },\n" +
                "        {\n" +
                "          \"image_file\": \"teguio_dina_aturdida.webp\",\n" +
                "          \"emojis\": [\"😩\",\"😨\"]\n" +
                "        },\n" +
                "        {\n" +
                "          \"image_file\": \"teguio_dino_pelon.webp\",\n" +
                "          \"emojis\": [\"🍵\",\"😌\"]\n" +
                "        },\n" +
                "        {\n" +
                "          \"image_file\": \"teguio_dino_pelon_molesto.webp\",\n" +
                "          \"emojis\": [\"🍵\",\"😌\"]\n" +
                "        }\n" +
                "      ]\n" +
                "    }\n" +
                "  ]\n" +
                "}\n" +
                "\n" +
                "]");

        // Exactly one of the two callbacks reports the result: a message on failure, or the loaded
        // pack list.
        loadListAsyncTask = new LoadStickersListAsyncTask(this, new LoadStickersListAsyncTask.IStickerResult() {
            @Override
            public void onShowErrorMessage(String message) {
                showErrorMessage(message);
            }

            @Override
            public void onShowStickerPack(ArrayList<StickerPack> stickerPackList) {
                showStickerPack(stickerPackList);
            }
        });
        loadListAsyncTask.execute();
    }

    /**
     * Failures are only logged; the activity stays open and the user sees no message.
     */
    private void showErrorMessage(String s) {
        Log.e(ActivitySticker.class.getSimpleName(), "error fetching sticker packs, " + s);
    }

    /**
     * The branch depends on the pack count. Two or more open StickerPackListActivity with the
     * whole list, while one opens StickerPackDetailsActivity for element 0, so the single pack
     * defined in inicializar goes to the details screen.
     */
    private void showStickerPack(ArrayList<StickerPack> stickerPackList) {
        if (stickerPackList.size() > 1) {
            final Intent intent = new Intent(this, StickerPackListActivity.class);
            // StickerPack values travel as parcelables, so the whole list is passed under
            // sticker_pack_list.
            intent.putParcelableArrayListExtra("sticker_pack_list", stickerPackList);
            startActivity(intent);
            finish();
            overridePendingTransition(0, 0);
        } else {
            final Intent intent = new Intent(this, StickerPackDetailsActivity.class);
            // No up button is shown, which fits because no list screen was opened to return to.
            intent.putExtra("show_up_button", false);
            intent.putExtra("sticker_pack", stickerPackList.get(0));
            startActivity(intent);
            finish();

            // Called after finish with zero ids, so neither the closing screen nor the opening
            // screen animates.
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Permission outcomes arrive through the Dexter listener in onCreate rather than through this
     * override, whose body is empty.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

    }


}
