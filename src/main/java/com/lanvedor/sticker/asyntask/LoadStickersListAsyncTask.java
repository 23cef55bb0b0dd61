/*
 * Checks, off the main thread, the pack list already loaded into StickerContentProvider: each
 * pack's tray image and every sticker file must open from assets under {identifier}/{file}. The
 * background step either returns the list, or stores a localized message in mensajeError and
 * returns null. onPostExecute then calls exactly one of the two IStickerResult methods.
 * initContentProvider must therefore run before execute, or the empty-list message is reported.
 */
package com.lanvedor.sticker.asyntask;

import android.app.Activity;
import android.os.AsyncTask;

import com.lanvedor.sticker.StickerContentProvider;
import com.lanvedor.sticker.StickerPack;
import com.lanvedor.sticker.entities.StickerGson;
import com.seltabex.teguio.R;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Takes the packs held by StickerContentProvider and checks that every file they name is in the
 * assets ({identifier}/{file}); reports the packs or the first problem found.
 */
public class LoadStickersListAsyncTask extends AsyncTask<Void, Void, ArrayList<StickerPack>> {
    /**
     * Held weakly so the task does not keep the activity alive; once the reference is cleared, the
     * task ends without any callback.
     */
    private final WeakReference<Activity> activityReference;
    private final IStickerResult iStickerResult;
    /**
     * Written in doInBackground and read in onPostExecute; AsyncTask runs these two in order, so
     * the field holds the message that goes with the null result.
     */
    private String mensajeError = "";

    public LoadStickersListAsyncTask(Activity activity, IStickerResult iStickerResult) {
        this.activityReference = new WeakReference<>(activity);
        this.iStickerResult = iStickerResult;
    }

    @Override
    protected ArrayList<StickerPack> doInBackground(Void... voids) {
        Activity activity = activityReference.get();
        // Returning null here also produces no callback, since onPostExecute finds the reference
        // cleared as well.
        if (activity == null) return null;
        ArrayList<StickerPack> alStickerPack = StickerContentProvider.getStickerPackList();
        if (alStickerPack.isEmpty()) {
            mensajeError = activity.getString(R.string.sticker_sin_paquetes);
            return null;
        }
        for (StickerPack stickerPack : alStickerPack) {
            ArrayList<String> archivos = new ArrayList<>();
            // The tray image is checked first, then the stickers in list order.
            archivos.add(stickerPack.tray_image_file);
            for (StickerGson sticker : stickerPack.stickers) archivos.add(sticker.image_file);
            for (String archivo : archivos) {
                // Opening the stream is the existence test, and try-with-resources closes it
                // immediately.
                try (InputStream ignored = activity.getAssets().open(stickerPack.identifier + "/" + archivo)) {
                    // the file exists
                } catch (Exception e) {
                    // The first missing file stops the whole check. For example, a missing 03.webp
                    // in the second pack reports 03.webp, even if later packs are also missing
                    // files.
                    mensajeError = activity.getString(R.string.sticker_archivo_no_encontrado, archivo);
                    return null;
                }
            }
        }
        return alStickerPack;
    }

    @Override
    protected void onPostExecute(ArrayList<StickerPack> alStickerPack) {
        // No callback is made once the activity is gone.
        if (activityReference.get() == null) return;
        if (alStickerPack == null) {
            iStickerResult.onShowErrorMessage(mensajeError);
        } else {
            iStickerResult.onShowStickerPack(alStickerPack);
        }
    }

    public interface IStickerResult {
        void onShowErrorMessage(String message);

        void onShowStickerPack(ArrayList<StickerPack> stickerPackList);
    }
}
