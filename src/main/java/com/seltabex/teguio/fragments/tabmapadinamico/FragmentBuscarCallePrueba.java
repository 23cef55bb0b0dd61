/*
 * Destination search screen of the map tab. A destination can come from a place autocomplete list,
 * from a list of recent destinations stored through LugarDestinoDAO, or from voice input that
 * fills the search box. Either list turns the pick into an OrigenMarker, taken from the current
 * CoordenadaSingleton position, and a DestinoMarker, then hands both to the static
 * OnMapaSelectCallBack with MAPA_VIAJE. One shared instance is kept by newInstance until
 * destroyInstance clears it. Each time the pager reports the fragment visible, the recent list is
 * reloaded, and voice search starts on its own if FragmentMapa.ISMICROFONO is set.
 */
package com.seltabex.teguio.fragments.tabmapadinamico;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltabex.teguio.R;
import com.seltabex.teguio.adapters.AdapterPagerBuscarCalle;
import com.seltabex.teguio.adapters.AdapterRecyclerViewBusquedaReciente;
import com.seltabex.teguio.controlador.CoordenadaSingleton;
import com.seltabex.teguio.dao.LugarDestinoDAO;
import com.seltabex.teguio.entities.DestinoMarker;
import com.seltabex.teguio.entities.LugarDestino;
import com.seltabex.teguio.entities.OrigenMarker;
import com.seltabex.teguio.enums.EFRAGMENTMAPA;
import com.seltabex.teguio.microphone.SpeechToText;
import com.seltabex.teguio.utils.Utils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.pelrino.librarygeolocation.adapter.PlacesAutoCompleteAdapterV2;
import com.pelrino.librarygeolocation.watcher.TextWatcherInfoPlace;

import java.util.ArrayList;

public class FragmentBuscarCallePrueba extends BaseFragment
        implements
        GoogleApiClient.OnConnectionFailedListener,
        GoogleApiClient.ConnectionCallbacks {
    public static final String TAG = "FragmentBuscarCalle";

    // Request code used when launching speech recognition
    private static final int SPEECH_TO_TEXT = 20;

    /**
     * Shared instance handed out by newInstance and cleared only by destroyInstance.
     */
    private static FragmentBuscarCallePrueba fragmentBuscarCalle;



    private PlacesAutoCompleteAdapterV2 placesAutoCompleteAdapterV2;

    @BindView(R.id.pbCargando)
    ProgressBar pbCargando;

    @BindView(R.id.etNombreLugar)
    EditText etNombreLugar;

    @BindView(R.id.rvBuscarCalle)
    RecyclerView rvBuscarCalle;

    @BindView(R.id.rvReciente)
    RecyclerView rvReciente;

    @BindView(R.id.llBuscarCalle)
    LinearLayout llBuscarCalle;

    /**
     * Static, so the callback given to the latest newInstance call replaces any earlier one, even
     * on the reused instance.
     */
    private static OnMapaSelectCallBack onMapaSelectCallBack;

    /**
     * Set in onViewCreated, after ButterKnife has bound etNombreLugar, so mostrarTeclado never
     * touches the field before the view exists.
     */
    boolean isVistaCreada = false;

    /**
     * Returns the same fragment on every call until destroyInstance runs, but always stores the
     * new callback.
     */
    public static FragmentBuscarCallePrueba newInstance(OnMapaSelectCallBack onMapaSelectCallBack) {
        if (fragmentBuscarCalle == null) {
            fragmentBuscarCalle = new FragmentBuscarCallePrueba();
        }
        FragmentBuscarCallePrueba.onMapaSelectCallBack = onMapaSelectCallBack;
        return fragmentBuscarCalle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_buscar_calle, container, false);
        ButterKnife.bind(this, view);

        // The place library is set up with the maps key before init() builds the autocomplete
        // adapter.
        PlacesAutoCompleteAdapterV2.initializeLibraryPlace(getActivity(),
                getResources().getString(R.string.google_maps_key));

        init();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Utils.toShowSoftKeyboard(getActivity(), etNombreLugar);
        isVistaCreada = true;
    }

    /**
     * Does nothing before the view has been created; after that, it shows the keyboard on the
     * search field.
     */
    public void mostrarTeclado() {
        if (isVistaCreada)
            Utils.toShowSoftKeyboard(getActivity(), etNombreLugar);
    }

    /**
     * The next newInstance call will then build a new fragment; the pager adapter's cached
     * instances are cleared too.
     */
    public static void destroyInstance() {
        fragmentBuscarCalle = null;
        AdapterPagerBuscarCalle.destroyInstances();
    }

    private void init() {
        placeAutoComplete();
    }

    /**
     * Any exception while wiring the search is printed and swallowed, so the screen still opens
     * without the lists.
     */
    private void placeAutoComplete() {
        try {
            placesAutoCompleteAdapterV2 =
                    new PlacesAutoCompleteAdapterV2(getActivity(), (place) -> {
                        DestinoMarker destinoMarker = new DestinoMarker();
                        destinoMarker.setCity(place.getName());
                        destinoMarker.setStreetName(place.getName());
                        destinoMarker.setFormattedAddress(place.getAddress());
                        // Markers hold coordinates as strings, so a latitude of -12.05 is stored
                        // as "-12.05". Recent entries already store them as strings.
                        destinoMarker.setLatString(String.valueOf(place.getLatLng().latitude));
                        destinoMarker.setLngString(String.valueOf(place.getLatLng().longitude));

                        OrigenMarker origenMarker = new OrigenMarker();
                        // The trip origin is always the current position held by
                        // CoordenadaSingleton, not anything typed here.
                        origenMarker.setLatString(CoordenadaSingleton.getInstance().getLatString());
                        origenMarker.setLngString(CoordenadaSingleton.getInstance().getLngString());

                        // Cleared before leaving, so setMenuVisibility does not start voice search
                        // again when this tab is shown next.
                        FragmentMapa.ISMICROFONO = false;
                        onMapaSelectCallBack.getFragmentBuscarCalle(EFRAGMENTMAPA.MAPA_VIAJE, origenMarker, destinoMarker);
                    });
            // Each text change goes to TextWatcherInfoPlace, together with the adapter, the
            // progress bar and both lists.
            etNombreLugar
                    .addTextChangedListener(
                            new TextWatcherInfoPlace(
                                    placesAutoCompleteAdapterV2, pbCargando, rvBuscarCalle, rvReciente)
                    );
            rvBuscarCalle.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvBuscarCalle.setAdapter(placesAutoCompleteAdapterV2);
            listarRecientes();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds a new adapter on every call and replaces the previous one, so the list shows the rows
     * stored at that moment.
     */
    private void listarRecientes() {
        try {
            // Only destinations stored with the RECIENTES preference are listed.
            ArrayList<LugarDestino> lugarDestinos = new LugarDestinoDAO(getContext()).getAlLugarDestinoByFilterPreferencia(LugarDestino.RECIENTES);
            AdapterRecyclerViewBusquedaReciente adapterBusquedaReciente = new AdapterRecyclerViewBusquedaReciente(getContext(), lugarDestinos, new AdapterRecyclerViewBusquedaReciente.IRecienteCallBack() {
                @Override
                public void onReciente(LugarDestino lugarDestino) {
                    DestinoMarker destinoMarker = new DestinoMarker();
                    destinoMarker.setCity(lugarDestino.getLugarNombre());
                    // Unlike the autocomplete path, the city takes the stored place name and the
                    // street takes the stored address.
                    destinoMarker.setStreetName(lugarDestino.getLugarDireccion());
                    destinoMarker.setFormattedAddress(lugarDestino.getLugarDireccion());
                    destinoMarker.setLatString(lugarDestino.getLat());
                    destinoMarker.setLngString(lugarDestino.getLng());

                    OrigenMarker origenMarker = new OrigenMarker();
                    origenMarker.setLatString(CoordenadaSingleton.getInstance().getLatString());
                    origenMarker.setLngString(CoordenadaSingleton.getInstance().getLngString());

                    FragmentMapa.ISMICROFONO = false;
                    onMapaSelectCallBack.getFragmentBuscarCalle(EFRAGMENTMAPA.MAPA_VIAJE, origenMarker, destinoMarker);
                }

                @Override
                public void onEliminado(LugarDestino lugarDestino) {
                    try {
                        new LugarDestinoDAO(getContext()).deleteFila(lugarDestino.getID());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            rvReciente.setLayoutManager(new LinearLayoutManager(getContext()));
            rvReciente.setAdapter(adapterBusquedaReciente);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.llAtras, R.id.llBuscarCalle, R.id.ivBuscarRutaPorVoz})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llAtras:
                Utils.toHideSoftKeyboard(getActivity());
                // Hides the keyboard first, then asks the host to switch back to the main map,
                // passing this tag and "FragmentMapa".
                onMapaSelectCallBack.idFragmentTest(EFRAGMENTMAPA.MAPA_PRINCIPAL, TAG, "FragmentMapa");
                break;
            case R.id.llBuscarCalle:
                // Tapping the search bar itself only hides the keyboard.
                Utils.toHideSoftKeyboard(getActivity());
                break;
            case R.id.ivBuscarRutaPorVoz:
                buscarPorVoz();
                break;
        }
    }


    /**
     * SpeechToText builds the recognizer intent and returns it through the callback. Launching it
     * from the fragment sends the result to this fragment's onActivityResult. Failures are only
     * logged.
     */
    private void buscarPorVoz() {
        try {
            new SpeechToText(getActivity(), new SpeechToText.OnSpeechToTextCallback() {
                @Override
                public void onSpeechToText(Intent speechRecognizerIntent, int requestCode) {
                    startActivityForResult(speechRecognizerIntent, requestCode);
                }

                @Override
                public void onError(String msg) {
                    Utils.LOG_D(msg);
                }
            }).speechToText();
        } catch (Exception ex) {
            Utils.LOG_E(getClass().getName() + " -> " + ex.getMessage());
        }
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        // Runs each time the pager shows this page; when the page is hidden, the method only calls
        // super.
        if (menuVisible) {

            if (FragmentMapa.ISMICROFONO) {
                // Waits 500 ms before starting voice search.
                new Handler().postDelayed(() -> {
                    buscarPorVoz();
                }, 500);
            }
            // Reloaded on every show, so entries added or removed elsewhere show up.
            listarRecientes();
        }
        super.setMenuVisibility(menuVisible);
    }

    @Override
    public String getTagFragment() {
        return TAG;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reports this fragment's tag to the host each time it starts.
        onMapaSelectCallBack.eFragmentBackPressed(TAG);
    }

    /**
     * Needed for the GoogleApiClient listener interfaces; all three callbacks do nothing.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reads the result only when the request code matches SPEECH_TO_TEXT, the user did not
        // cancel and data was returned.
        if (requestCode == SPEECH_TO_TEXT && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<String> result = data.getStringArrayListExtra(
                    RecognizerIntent.EXTRA_RESULTS);
            // The first recognized phrase becomes the search text. setText fires the attached
            // TextWatcher, which starts the autocomplete search as if the text had been typed.
            etNombreLugar.setText(result.get(0));
        }
    }
}
