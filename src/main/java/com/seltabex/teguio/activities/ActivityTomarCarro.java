/*
 * Shows the trip records saved for one route and lets the user pick a vehicle photo from the
 * camera or the gallery. onCreate reads the Ruta passed under RUTAS and calls mostrar, which shows
 * a loading dialog, fetches the route's rows from HistorialBusquedaDAO and runs
 * BusquedaFotoUnidadTask on them. A successful result fills the list through AdapterViajeUsuario.
 * The adapter's callback opens the picker options, and each choice starts ActivityImagePicker with
 * its own request code. onActivityResult then turns the returned Uri into a bitmap and resizes it.
 */
package com.seltabex.teguio.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltabex.teguio.R;
import com.seltabex.teguio.adapters.AdapterViajeUsuario;
import com.seltabex.teguio.application.Comun;
import com.seltabex.teguio.asyntask.BusquedaFotoUnidadTask;
import com.seltabex.teguio.dao.HistorialBusquedaDAO;
import com.seltabex.teguio.dialog.DialogCargando;
import com.seltabex.teguio.entities.Ruta;
import com.seltabex.teguio.enums.EVENTANA;
import com.seltabex.teguio.utils.ImageUtils;
import com.seltabex.teguio.utils.Utils;

import java.util.ArrayList;

public class ActivityTomarCarro extends AppCompatActivity {
    /**
     * Created once and then reused, so repeated mostrar calls share one dialog.
     */
    DialogCargando dialogCargando;

    @BindView(R.id.ivTest)
    ImageView ivTest;

    @BindView(R.id.llCancelar)
    LinearLayout llCancelar;
    @BindView(R.id.tvToolbarTexto)
    TextView tvToolbarTexto;

    @BindView(R.id.lvTomarCarro)
    ListView lvTomarCarro;
    public static final String RUTAS = "RUTAS";

    /**
     * In onActivityResult, REQUEST_CAPTURE marks camera results and REQUEST_IMAGE marks gallery
     * results.
     */
    public static final int REQUEST_CAPTURE = 201;
    public static final int REQUEST_GALLERY_IMAGE = 1;
    public static final int REQUEST_IMAGE_CAPTURE = 0;
    public static final int REQUEST_IMAGE = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tomar_carro);
        ButterKnife.bind(this);

        // If the RUTAS extra is missing, getIdRuta throws on null and the catch only prints it,
        // leaving the cancel button visible and the toolbar text unchanged.
        try {
            Ruta ruta = (Ruta) getIntent().getSerializableExtra(RUTAS);
            mostrar(ruta.getIdRuta());


            llCancelar.setVisibility(View.GONE);
            tvToolbarTexto.setText("Detalle de la ruta");

        } catch (Exception e) {
            e.printStackTrace();
        }
        Comun.setVentanaActual(EVENTANA.ACTIVITYTOMARCARRO.getInt());
    }

    public void mostrar(int idRuta) {

        if (dialogCargando == null) {
            dialogCargando = new DialogCargando(this);
        }

        dialogCargando.show();

        HistorialBusquedaDAO historialBusquedaDAO = new HistorialBusquedaDAO(this);
        // The query runs on the calling thread, before the task starts.
        ArrayList alEntidadJoinRecorrido = historialBusquedaDAO.getAlEntidadJoinRecorridoByIdRuta(idRuta);

        BusquedaFotoUnidadTask busquedaFotoUnidadTask = new BusquedaFotoUnidadTask(this, alEntidadJoinRecorrido, ( codigoRespuesta,  mensajeRespuesta,  listaEntidadJoinRecorrido) -> {
            // The dialog is dismissed for every response code, but only code 1 fills the list, so
            // any other code leaves it empty with no message.
            dialogCargando.dismiss();
            if (codigoRespuesta == 1) {
                AdapterViajeUsuario adapterViajeUsuario = new AdapterViajeUsuario(ActivityTomarCarro.this, listaEntidadJoinRecorrido, new AdapterViajeUsuario.IAdapterViajeUsuario() {
                    @Override
                    public void onAceptarTomarFotoUnidad() {
                        mostrarDialogoImagenOpcion();
                    }
                });
                lvTomarCarro.setAdapter(adapterViajeUsuario);

            }

        });
        busquedaFotoUnidadTask.execute();

    }


    /**
     * Called from the adapter when the user agrees to photograph the vehicle; each listener choice
     * leads to one of the two launch methods.
     */
    final void mostrarDialogoImagenOpcion() {
        ActivityImagePicker.showImagePickerOptions(ActivityTomarCarro.this, new ActivityImagePicker.PickerOptionListener() {
            @Override
            public void onTakeCameraSelected() {
                launchPhoto();
            }

            @Override
            public void onChooseGallerySelected() {
                launchGalleryIntent();
            }
        });
    }

    private void launchPhoto() {
        Intent intent = new Intent(ActivityTomarCarro.this, ActivityImagePicker.class);
        // launchPhoto passes 0 as image_picker_option and launchGalleryIntent passes 1. Apart from
        // that and the request code, both send identical extras, which fix a 1:1 crop.
        intent.putExtra("image_picker_option", 0);
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);
        intent.putExtra("message_screen", 2);
        startActivityForResult(intent, REQUEST_CAPTURE);
    }


    private void launchGalleryIntent() {
        Intent intent = new Intent(ActivityTomarCarro.this, ActivityImagePicker.class);
        intent.putExtra("image_picker_option", 1);
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);
        intent.putExtra("message_screen", 2);
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches read the picked image's Uri from the path extra; a non-OK result, such as
        // backing out, shows a toast instead.
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == Activity.RESULT_OK) {
                Uri uri = data.getParcelableExtra("path");

                try {
                    // getBitmap decodes the full image first. Failures such as an unreadable Uri
                    // are caught and printed, so nothing reaches the user.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);

                    ImageUtils.redimensionarImagen(bitmap, 600, 600);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                new Utils().toast("Cancelaste", this);
            }
        } else if (requestCode == REQUEST_CAPTURE) {
            if (resultCode == Activity.RESULT_OK) {
                Uri uri = data.getParcelableExtra("path");

                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);

                    ImageUtils.redimensionarImagen(bitmap, 600, 600);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {

                new Utils().toast("Cancelaste", this);
            }
        }
    }

    /**
     * The back arrow and the cancel button both just close the screen.
     */
    @OnClick({R.id.llAtras, R.id.llCancelar})
    public void onClickCerrar() {
        finish();
    }
}
