// Stand-in for the Facebook SDK GraphRequest (not served here): answers /me from the signed-in account's data
// (id, name, first_name, last_name, email, picture.data.url), on the main thread.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the /me answer locally from the access token's extras rather than calling the Graph API,
 * and ignores the Bundle given to setParameters, so a requested field list has no effect.
 */
public class GraphRequest {
    private final AccessToken token;
    private final GraphJSONObjectCallback callback;
    private Bundle parametros = new Bundle();

    private GraphRequest(AccessToken token, GraphJSONObjectCallback callback) {
        this.token = token;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken token, GraphJSONObjectCallback callback) {
        return new GraphRequest(token, callback);
    }

    public void setParameters(Bundle parametros) {
        this.parametros = parametros;
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(yo(), new GraphResponse()));
    }

    private JSONObject yo() {
        try {
            JSONObject yo = new JSONObject();
            for (String campo : new String[]{"id", "name", "first_name", "last_name", "email"}) {
                if (token.cuenta.getString(campo) != null) yo.put(campo, token.cuenta.getString(campo));
            }
            String foto = token.cuenta.getString("picture", "");
            yo.put("picture", new JSONObject().put("data", new JSONObject().put("url", foto)));
            return yo;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }
}
