// Stand-in for the Facebook SDK CallbackManager (not served here): passes the login and share screens' results to the
// callbacks registered for their request codes. Login result extras (Strings): "id" (required), "name", "first_name",
// "last_name", "email", "picture" (photo URL); "error" gives onError. No "id", or not RESULT_OK: onCancel.
package com.facebook;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class CallbackManager {
    private final Map<Integer, Receptor> receptores = new HashMap<>();

    /** Handles the result of one request code. */
    public interface Receptor {
        void onResult(int resultCode, Intent data);
    }

    public void registrar(int requestCode, Receptor receptor) {
        receptores.put(requestCode, receptor);
    }

    /** True when a callback was registered for requestCode. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Receptor receptor = receptores.get(requestCode);
        if (receptor == null) return false;
        receptor.onResult(resultCode, data);
        return true;
    }

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
