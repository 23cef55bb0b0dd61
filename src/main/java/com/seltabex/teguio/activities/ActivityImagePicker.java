/*
 * Fetches a picture from the camera or the gallery and returns it as a JPEG file Uri. onCreate
 * launches one of the two apps, chosen by the caller's extras. onActivityResult turns the answer
 * into a Bitmap, centre-crops it when the aspect ratio is locked, and writes it to the cache. It
 * then returns the file's Uri under INTENT_PATH. showImagePickerOptions is a static helper that
 * lets callers ask the user for camera or gallery before they start this activity.
 */
package com.seltabex.teguio.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltabex.teguio.R;
import com.seltabex.teguio.dialog.DialogOpcionCamara;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Takes a picture from the camera or gallery app, crops it to the asked aspect ratio and returns
 * its Uri under "path".
 */
public class ActivityImagePicker extends AppCompatActivity {
    public static final String INTENT_IMAGE_PICKER_OPTION = "image_picker_option";
    public static final String INTENT_LOCK_ASPECT_RATIO = "lock_aspect_ratio";
    public static final String INTENT_ASPECT_RATIO_X = "aspect_ratio_x";
    public static final String INTENT_ASPECT_RATIO_Y = "aspect_ratio_Y";
    public static final String INTENT_MESSAGE_SCREEN = "message_screen";
    public static final String INTENT_PATH = "path";
    /**
     * These two codes double as the values of INTENT_IMAGE_PICKER_OPTION.
     */
    public static final int REQUEST_IMAGE_CAPTURE = 0;
    public static final int REQUEST_GALLERY_IMAGE = 1;

    @BindView(R.id.tvObservacion)
    TextView tvObservacion;
    @BindView(R.id.ivTeguioLogo)
    ImageView ivTeguioLogo;

    public interface PickerOptionListener {
        void onTakeCameraSelected();

        void onChooseGallerySelected();
    }

    /**
     * Maps the dialog's gallery and camera buttons onto the listener's two callbacks.
     */
    public static void showImagePickerOptions(Context context, PickerOptionListener listener) {
        new DialogOpcionCamara(context, new DialogOpcionCamara.IDialogOpcionCamara() {
            @Override
            public void onGaleria() {
                listener.onChooseGallerySelected();
            }

            @Override
            public void onCamara() {
                listener.onTakeCameraSelected();
            }
        }).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_picker);
        ButterKnife.bind(this);
        // A value of 1, or no extra at all, shows the profile message; any other value shows the
        // unit message.
        tvObservacion.setText(getIntent().getIntExtra(INTENT_MESSAGE_SCREEN, 1) == 1 ? R.string.picker_mensaje_perfil : R.string.picker_mensaje_unidad);
        // When the activity is recreated, the external app was already launched, and its result
        // still comes back to onActivityResult.
        if (savedInstanceState != null) return;
        // Without the extra, the gallery is used.
        if (getIntent().getIntExtra(INTENT_IMAGE_PICKER_OPTION, REQUEST_GALLERY_IMAGE) == REQUEST_IMAGE_CAPTURE) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_IMAGE_CAPTURE);
        } else {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_GALLERY_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling in the external app, or getting no data back, returns RESULT_CANCELED with no
        // Uri.
        if (resultCode != Activity.RESULT_OK || data == null) {
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }
        try {
            // The gallery gives a Uri; the camera without EXTRA_OUTPUT gives a bitmap in "data".
            Bitmap bitmap = data.getData() != null
                    ? MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData())
                    : (Bitmap) data.getExtras().get("data");
            if (getIntent().getBooleanExtra(INTENT_LOCK_ASPECT_RATIO, false))
                bitmap = recortar(bitmap, getIntent().getIntExtra(INTENT_ASPECT_RATIO_X, 1), getIntent().getIntExtra(INTENT_ASPECT_RATIO_Y, 1));
            // The file name is fixed, so each pick overwrites the previous image in the cache.
            File file = new File(getCacheDir(), "imagen_picker.jpg");
            FileOutputStream fos = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            } finally {
                fos.close();
            }
            Intent intent = new Intent();
            intent.putExtra(INTENT_PATH, Uri.fromFile(file));
            setResult(Activity.RESULT_OK, intent);
        } catch (Exception e) {
            e.printStackTrace();
            setResult(Activity.RESULT_CANCELED);
        }
        finish();
    }

    /**
     * Centre crop to the x:y aspect ratio.
     */
    private Bitmap recortar(Bitmap bitmap, int x, int y) {
        int ancho = bitmap.getWidth();
        int alto = bitmap.getHeight();
        // Compares products, so no division happens before a side is chosen. For example, 400x300
        // at 1:1 gives 400 > 300, so the width becomes 300 and the crop starts at x = 50. A
        // 300x400 image at 16:9 gives 2700 < 6400, so the height becomes 2700/16 = 168 (integer
        // division) and the crop starts at y = 116.
        if (ancho * y > alto * x) ancho = alto * x / y;
        else alto = ancho * y / x;
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - ancho) / 2, (bitmap.getHeight() - alto) / 2, ancho, alto);
    }
}
