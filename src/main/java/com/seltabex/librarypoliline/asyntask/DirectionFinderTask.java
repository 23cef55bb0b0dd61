/*
 * Fetches walking routes between two points on a background thread and decodes each route's
 * overview polyline into LatLng points. The key comes from the constructor, or from ApiKeyReceiver
 * when the constructor's key is empty. doInBackground turns every network, JSON or decoding error
 * into null. onPostExecute passes on only non-null lists, and such a list can be empty when the
 * service returns no routes.
 */
package com.seltabex.librarypoliline.asyntask;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.maps.android.PolyUtil;
import com.seltabex.librarypoliline.entitites.Route;
import com.seltabex.librarypoliline.receiver.ApiKeyReceiver;
import com.seltabex.teguio.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asks the Directions web service for the walking routes from origin to destination ("lat,lng")
 * and hands the decoded routes to the callback. On any failure the callback is not called.
 */
public class DirectionFinderTask extends AsyncTask<Void, Void, List<Route>> {
    private static final String PATH_DIRECTIONS = "/maps/api/directions/json";

    private final Context context;
    private final String origin;
    private final String destination;
    private final String apiKey;
    private final OnDirectionFinderCallback listener;

    /**
     * apiKey is the Directions key; when empty, the one kept by ApiKeyReceiver is used.
     */
    public DirectionFinderTask(Context context, String origin, String destination, String apiKey, OnDirectionFinderCallback listener) {
        // The application context is kept so that a long request does not hold on to an activity.
        this.context = context.getApplicationContext();
        this.origin = origin;
        this.destination = destination;
        this.apiKey = apiKey;
        this.listener = listener;
    }

    @Override
    protected List<Route> doInBackground(Void... voids) {
        try {
            // TextUtils.isEmpty is true for both null and "", so either one falls back to the
            // stored key.
            String key = TextUtils.isEmpty(apiKey) ? ApiKeyReceiver.getApiKey(context) : apiKey;
            // Every parameter is URL-encoded; for example, the origin 1.5,-2 becomes 1.5%2C-2.
            String url = context.getString(R.string.url_google_apis) + PATH_DIRECTIONS
                    + "?origin=" + URLEncoder.encode(origin, "UTF-8")
                    + "&destination=" + URLEncoder.encode(destination, "UTF-8")
                    + "&mode=walking&key=" + URLEncoder.encode(key, "UTF-8");
            String body;
            // try-with-resources closes the response once the body has been read.
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                body = response.body().string();
            }
            JSONArray jsonRoutes = new JSONObject(body).getJSONArray("routes");
            List<Route> routes = new ArrayList<>();
            for (int i = 0; i < jsonRoutes.length(); i++) {
                Route route = new Route();
                // Only each route's overview_polyline.points string is used, and PolyUtil decodes
                // it into a list of LatLng.
                route.points = PolyUtil.decode(jsonRoutes.getJSONObject(i)
                        .getJSONObject("overview_polyline").getString("points"));
                routes.add(route);
            }
            return routes;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(List<Route> routes) {
        // An empty list still counts as success and reaches the listener.
        if (routes != null) listener.onDirectionFinderSuccess(routes);
    }

    public interface OnDirectionFinderCallback {
        void onDirectionFinderSuccess(List<Route> routes);
    }
}
