/*
 * Backs a RecyclerView of place suggestions and also acts as a Filterable: filtering a text calls
 * the Places autocomplete web service, and the returned predictions replace the list. Tapping a
 * row starts a thread that fetches that place's details and posts a Place to the callback through
 * the main-thread Handler. The key and base URL are static and shared by every instance, so
 * initializeLibraryPlace must run before any request is built. Network and parsing failures are
 * only logged: a failed search shows an empty list, and a failed detail request never reaches the
 * callback.
 */
package com.pelrino.librarygeolocation.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.seltabex.teguio.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Lists the Places autocomplete predictions of the filtered text; a tap asks for the place details
 * and hands the place to the callback on the main thread.
 */
public class PlacesAutoCompleteAdapterV2 extends RecyclerView.Adapter<PlacesAutoCompleteAdapterV2.PredictionHolder> implements Filterable {
    private static final String PATH_AUTOCOMPLETE = "/maps/api/place/autocomplete/json";
    private static final String PATH_DETAILS = "/maps/api/place/details/json";

    /**
     * Static, so one initializeLibraryPlace call serves every instance; both values stay empty
     * until that call.
     */
    private static String apiKey = "";
    private static String urlBase = "";

    private final Context context;
    private final OnPlaceSelectCallBack onPlaceSelectCallBack;
    /**
     * A main-looper handler, so the callback runs on the UI thread even though the details request
     * runs on a worker thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Replaced as a whole in publishResults rather than edited, so the bound list is only swapped
     * on the main thread.
     */
    private ArrayList<PlaceAutocomplete> alPrediccion = new ArrayList<>();

    /**
     * Must run before the adapter is used: keeps the key and the web-service base URL.
     */
    public static void initializeLibraryPlace(Context context, String key) {
        apiKey = key;
        urlBase = context.getString(R.string.url_google_apis);
    }

    public PlacesAutoCompleteAdapterV2(Context context, OnPlaceSelectCallBack onPlaceSelectCallBack) {
        this.context = context;
        this.onPlaceSelectCallBack = onPlaceSelectCallBack;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                ArrayList<PlaceAutocomplete> resultado = new ArrayList<>();
                if (constraint != null && constraint.length() > 0) {
                    try {
                        resultado = buscarPredicciones(constraint.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = resultado;
                filterResults.count = resultado.size();
                return filterResults;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the main thread; the value is always a non-null list, which may be
                // empty.
                alPrediccion = (ArrayList<PlaceAutocomplete>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Blocking GET that returns the whole body as a string; try-with-resources closes the
     * response, and a new OkHttpClient is built for each call.
     */
    private static String get(String url) throws Exception {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().string();
        }
    }

    private ArrayList<PlaceAutocomplete> buscarPredicciones(String texto) throws Exception {
        // Both the input and the key are URL-encoded; for example, "av. lima 1" becomes
        // av.+lima+1.
        JSONArray predictions = new JSONObject(get(urlBase + PATH_AUTOCOMPLETE
                + "?input=" + URLEncoder.encode(texto, "UTF-8")
                + "&key=" + URLEncoder.encode(apiKey, "UTF-8")))
                .getJSONArray("predictions");
        ArrayList<PlaceAutocomplete> lista = new ArrayList<>();
        // Each prediction must carry place_id, description and structured_formatting.main_text. A
        // missing field throws JSONException, and the whole search then falls back to an empty
        // list.
        for (int i = 0; i < predictions.length(); i++) {
            JSONObject prediction = predictions.getJSONObject(i);
            PlaceAutocomplete placeAutocomplete = new PlaceAutocomplete();
            placeAutocomplete.placeId = prediction.getString("place_id");
            placeAutocomplete.description = prediction.getString("description");
            placeAutocomplete.mainText = prediction.getJSONObject("structured_formatting").getString("main_text");
            lista.add(placeAutocomplete);
        }
        return lista;
    }

    private void buscarDetalle(String placeId) {
        // A separate thread is used because the caller is a click listener on the main thread,
        // where network calls are not allowed.
        new Thread(() -> {
            try {
                JSONObject result = new JSONObject(get(urlBase + PATH_DETAILS
                        + "?place_id=" + URLEncoder.encode(placeId, "UTF-8")
                        + "&key=" + URLEncoder.encode(apiKey, "UTF-8")))
                        .getJSONObject("result");
                // The coordinates come from result.geometry.location.lat and lng.
                JSONObject location = result.getJSONObject("geometry").getJSONObject("location");
                Place place = new Place(result.getString("name"), result.getString("formatted_address"),
                        new LatLng(location.getDouble("lat"), location.getDouble("lng")));
                // Posted to the main thread; when any step above fails, nothing is posted.
                handler.post(() -> onPlaceSelectCallBack.onPlaceSelect(place));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    @NonNull
    @Override
    public PredictionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PredictionHolder(LayoutInflater.from(context).inflate(R.layout.item_place_autocomplete, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PredictionHolder holder, int position) {
        PlaceAutocomplete placeAutocomplete = alPrediccion.get(position);
        holder.tvNombrePlace.setText(placeAutocomplete.mainText);
        holder.tvDireccionPlace.setText(placeAutocomplete.description);
        // The listener captures this row's prediction, so a tap asks for the place shown at bind
        // time.
        holder.itemView.setOnClickListener(v -> buscarDetalle(placeAutocomplete.placeId));
    }

    @Override
    public int getItemCount() {
        return alPrediccion.size();
    }

    static class PredictionHolder extends RecyclerView.ViewHolder {
        final TextView tvNombrePlace;
        final TextView tvDireccionPlace;

        PredictionHolder(View itemView) {
            super(itemView);
            tvNombrePlace = itemView.findViewById(R.id.tvNombrePlace);
            tvDireccionPlace = itemView.findViewById(R.id.tvDireccionPlace);
        }
    }

    /**
     * One prediction: placeId feeds the details request, and description and mainText fill the
     * row's two texts.
     */
    private static class PlaceAutocomplete {
        String placeId;
        String description;
        String mainText;
    }

    /**
     * The chosen place, from the details answer.
     */
    public static class Place {
        private final String name;
        private final String address;
        private final LatLng latLng;

        Place(String name, String address, LatLng latLng) {
            this.name = name;
            this.address = address;
            this.latLng = latLng;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public LatLng getLatLng() {
            return latLng;
        }
    }

    /**
     * Called on the main thread with the chosen place.
     */
    public interface OnPlaceSelectCallBack {
        void onPlaceSelect(Place place);
    }
}
