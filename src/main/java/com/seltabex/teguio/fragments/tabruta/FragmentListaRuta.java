/*
 * Shows a list of routes in a ListView through AdapterListaRuta, passes a tapped route to a
 * registered callback, and opens ActivityImagePicker for a camera or gallery image when the
 * adapter asks for a unit photo. A list that arrives before the view exists is kept in
 * alRutaSinVista and applied in onCreateView. The first and last visible row positions are written
 * to the public static LISTVIEW_FIRST_LAST_VISIBLE_POSITION. FragmentMapaRuta reads that list to
 * choose which routes it draws. newInstance returns one shared instance until destroyInstance
 * clears it.
 */
package com.seltabex.teguio.fragments.tabruta;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.seltabex.teguio.R;
import com.seltabex.teguio.activities.ActivityImagePicker;
import com.seltabex.teguio.adapters.AdapterListaRuta;
import com.seltabex.teguio.entities.Ruta;
import com.seltabex.teguio.utils.Utils;

import java.util.ArrayList;

public class FragmentListaRuta extends Fragment {

    /**
     * Shared instance handed out by newInstance; stays set until destroyInstance resets it to
     * null.
     */
    private static FragmentListaRuta fmListaRuta = null;
    /**
     * Request code for the gallery path, so a returning result can be told apart from a camera
     * capture.
     */
    public static final int REQUEST_IMAGE = 198;
    public static final int REQUEST_CAPTURE = 199;
    /**
     * Pair [first, last] of visible row positions, replaced on each scroll-state change and reset
     * to [0, 2] when a new list is shown; FragmentMapaRuta reads index 0 and 1 to pick the routes
     * to draw.
     */
    public static ArrayList<Integer> LISTVIEW_FIRST_LAST_VISIBLE_POSITION = new ArrayList<>();
    private ListView lvListaRuta;
    private AdapterListaRuta adapter;
    /** A list handed on before the pager built this page's view; shown once the view exists. */
    private ArrayList<Ruta> alRutaSinVista;

    public interface OnFragmentListaRutaCallback {
        void onResult(Ruta ruta);
    }


    /**
     * Receives the route of a tapped row; it must be set before any row is tapped, since the click
     * handler calls it directly.
     */
    OnFragmentListaRutaCallback onFragmentListaRutaCallback;

    /**
     * Each call returns the same fragment until destroyInstance is called.
     */
    public static FragmentListaRuta newInstance() {
        if (fmListaRuta == null) fmListaRuta = new FragmentListaRuta();
        return fmListaRuta;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * After this, the next newInstance call builds a fresh fragment.
     */
    public static void destroyInstance() {
        fmListaRuta = null;
    }


    public void setOnFragmentListaRutaCallback(OnFragmentListaRutaCallback onFragmentListaRutaCallback) {
        this.onFragmentListaRutaCallback = onFragmentListaRutaCallback;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View currView = inflater.inflate(R.layout.fragment_lista_ruta, container, false);
        iniViews(currView, getActivity());
        // lvListaRuta is set by now, so setListaOrdenadaRutas clears alRutaSinVista and fills the
        // adapter instead of storing the list again.
        if (alRutaSinVista != null) setListaOrdenadaRutas(alRutaSinVista);
        return currView;
    }

    @Override
    public void onDestroyView() {
        // With lvListaRuta null, later setListaOrdenadaRutas calls store their list until
        // onCreateView runs again.
        lvListaRuta = null;
        super.onDestroyView();
    }

    private void iniViews(View v, Context context) {
        try {
            lvListaRuta = v.findViewById(R.id.lvListaRuta);
            // Positions are recorded only when the scroll state changes, not on every onScroll
            // frame.
            lvListaRuta.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView absListView, int i) {
                    int firstVisibleItem = lvListaRuta.getFirstVisiblePosition();
                    int lastVisibleChild = lvListaRuta.getLastVisiblePosition();
                    // A new list each time keeps exactly two entries: index 0 the first visible
                    // position, index 1 the last.
                    LISTVIEW_FIRST_LAST_VISIBLE_POSITION = new ArrayList<>();
                    LISTVIEW_FIRST_LAST_VISIBLE_POSITION.add(firstVisibleItem);
                    LISTVIEW_FIRST_LAST_VISIBLE_POSITION.add(lastVisibleChild);


                }

                @Override
                public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Either stores the list for later or rebuilds the adapter; a non-empty list also resets the
     * shared visible range, while an empty one only shows a toast and leaves the previous adapter
     * and range in place.
     */
    public void setListaOrdenadaRutas(ArrayList<Ruta> alRuta) {
        // Example: called before onCreateView, lvListaRuta is null, so the list is stored and the
        // method returns; called after, alRutaSinVista becomes null and the adapter is built.
        alRutaSinVista = lvListaRuta == null ? alRuta : null;
        if (alRutaSinVista != null) return;
        try {
            if (alRuta.size() > 0) {
                // The old adapter is detached before a new one replaces it.
                lvListaRuta.setAdapter(null);
                adapter = null;
                adapter = new AdapterListaRuta(getContext(), alRuta, new AdapterListaRuta.OnItemCallback() {
                    @Override
                    public void onItemClickIrADestino(Ruta ruta) {
                        Utils.LOG_E("" + ruta);
                        onFragmentListaRutaCallback.onResult(ruta);
                    }

                    @Override
                    public void onItemClickTiempoDeLlegada(Ruta ruta) {

                    }

                    @Override
                    public void onAceptarTomarFotoUnidad() {
                        mostrarDialogoImagenOpcion();
                    }
                });
                lvListaRuta.setAdapter(adapter);
                // Handler() binds to the calling thread's looper, so the refresh runs on a later
                // pass, after setAdapter has taken effect.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });
                // Rango visible inicial por defecto
                LISTVIEW_FIRST_LAST_VISIBLE_POSITION = new ArrayList<>();
                // With [0, 2] the map page takes up to the first three routes, since its loop
                // includes both ends, until the user scrolls.
                LISTVIEW_FIRST_LAST_VISIBLE_POSITION.add(0);
                LISTVIEW_FIRST_LAST_VISIBLE_POSITION.add(2);
                Utils.LOG_I("" + LISTVIEW_FIRST_LAST_VISIBLE_POSITION);


            } else {
                new Utils().toast("Lista de rutas vacia", getActivity());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Each picker choice starts ActivityImagePicker with its own option code and request code.
     */
    private void mostrarDialogoImagenOpcion() {
        ActivityImagePicker.showImagePickerOptions(getContext(), new ActivityImagePicker.PickerOptionListener() {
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
        Intent intent = new Intent(getActivity(), ActivityImagePicker.class);
        // Option 0 is what the camera path sends; the gallery path sends 1.
        intent.putExtra("image_picker_option", 0);

        // setting aspect ratio
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);

        int message = 2;
        intent.putExtra("message_screen", message);
        // Started from the fragment so the result comes back here under REQUEST_CAPTURE.
        startActivityForResult(intent, REQUEST_CAPTURE);

    }

    private void launchGalleryIntent() {
        Intent intent = new Intent(getActivity(), ActivityImagePicker.class);
        intent.putExtra("image_picker_option", 1);

        // setting aspect ratio
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 1);

        int message = 2;
        intent.putExtra("message_screen", message);
        // The result comes back under REQUEST_IMAGE, separating it from a camera capture.
        startActivityForResult(intent, REQUEST_IMAGE);
    }
}
