/*
 * Reads Retrofit bodies and JSON fields with defaults instead of exceptions, so a bad or missing
 * value turns into "", 0 or an empty object.
 */
package com.seltabex.teguio.utils;

import org.json.JSONObject;

import retrofit2.Response;

/**
 * JSON reading that gives a default ("", 0, an empty object) instead of failing.
 */
public class JSONUtils {

    public static String verificarBody(Response<String> response) {
        // Retrofit's body() is null for unsuccessful responses, which then give "".
        return response.body() == null ? "" : response.body();
    }

    public static JSONObject verificarJSONObject(String json) {
        try {
            return new JSONObject(json);
        } catch (Exception e) {
            e.printStackTrace();
            // Unparsable text gives an empty object, so later reads of it return their defaults.
            return new JSONObject();
        }
    }

    public static int verificarInteger(JSONObject jsonObject, String nombre) {
        // A missing or unconvertible field gives 0; numeric strings such as "5" convert.
        return jsonObject.optInt(nombre, 0);
    }

    public static String verificarString(JSONObject jsonObject, String nombre) {
        // Without isNull a JSON null would come back as the text "null"; a missing key also gives
        // "".
        return jsonObject.isNull(nombre) ? "" : jsonObject.optString(nombre, "");
    }
}
