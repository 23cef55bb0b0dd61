/*
 * Base AsyncTask for Retrofit calls that gives subclasses helpers to turn a response body into a
 * JSON string, optionally narrowed to the nested object named by nomJson. Each helper swallows any
 * exception and returns an empty string, so callers test for "" to detect a bad or unexpected
 * body. checkErrorBody instead reads the error body and posts its ERROR object on the EventBus.
 * The default doInBackground does nothing and returns null, so subclasses override it.
 */
package com.seltabex.teguio.asyntask;

import android.os.AsyncTask;

import com.seltabex.teguio.utils.JSONUtils;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import okhttp3.ResponseBody;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

import retrofit2.Response;

public abstract class AbstractAsyncTask extends AsyncTask<String, Void, String> {

    /**
     * Key of the nested object that the helpers calling getJSONObject(nomJson) extract; subclasses
     * set it in their constructors, and those helpers fall back to "" when the key is absent.
     */
    protected String nomJson;

    public void checkErrorBody(Response<String> response) {
        if (response == null) return;

        try {
            StringBuilder linea = new StringBuilder();
            // Reads the whole error body line by line and joins the lines without separators; an
            // IOException part-way through keeps what was read so far.
            BufferedReader in = new BufferedReader(new InputStreamReader(response.errorBody().byteStream()));
            String responseA = null;
            try {
                while ((responseA = in.readLine()) != null) { // Leer mensajes del servidor linea a linea
                    linea.append(responseA);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Expects an object under the key ERROR. Its codResultado and desResultado are mapped
            // through AbstractEntityGson and posted with an empty tag, and any parse failure is
            // only printed.
            JSONObject jsonObject = JSONUtils.verificarJSONObject(linea.toString()).getJSONObject("ERROR");
            Gson gson = new Gson();
            AbstractEntityGson abstractEntityGson = gson.fromJson(jsonObject.toString(), AbstractEntityGson.class);
            EventBus.getDefault().post(abstractEntityGson, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the whole body as re-serialized JSON, without narrowing to nomJson.
     */
    public String getJsonStringByNameJson(Response<String> response) {
        try {
            JSONObject jsonObject = JSONUtils.verificarJSONObject(response.body());
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public String getTwoJsonStringByNameJson(Response<String> response) {
        try {
            JSONObject jsonObject = JSONUtils.verificarJSONObject(response.body());
            jsonObject = jsonObject.getJSONObject(nomJson);
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public String getJsonStringByBodyNameJson(Response<String> response) {
        try {
            JSONObject jsonObject = JSONUtils.verificarJSONObject(JSONUtils.verificarBody(response));
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public String getTwoJsonStringByBodyNameJson(Response<String> response) {
        try {
            JSONObject jsonObject = JSONUtils.verificarJSONObject(JSONUtils.verificarBody(response));
            jsonObject = jsonObject.getJSONObject(nomJson);
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public String postJsonStringByNameJson(Response<ResponseBody> response) {
        try {
            // An OkHttp response body can be read only once, so string() consumes it; calling a
            // second ResponseBody helper on the same response yields "".
            JSONObject jsonObject = JSONUtils.verificarJSONObject(response.body().string());
            jsonObject = jsonObject.getJSONObject(nomJson);
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public String postTwoJsonStringByBodyNameJson(Response<ResponseBody> response) {
        try {
            JSONObject jsonObject = JSONUtils.verificarJSONObject(response.body().string());
            jsonObject = jsonObject.getJSONObject(nomJson);
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public String postJsonStringByBodyNameJson(Response<ResponseBody> response) {
        try {
            JSONObject jsonObject = JSONUtils.verificarJSONObject(response.body().string());
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    protected String doInBackground(String... params) {
        return null;
    }

}
