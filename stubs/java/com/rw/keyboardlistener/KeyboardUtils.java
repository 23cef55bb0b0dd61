// Stand-in for KeyboardListener (com.rw.keyboardlistener, not served here): tells a listener when the soft keyboard
// shows or hides, judged from how much of the activity's window the keyboard covers.
package com.rw.keyboardlistener;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.HashMap;
import java.util.Map;

public class KeyboardUtils {
    /** The keyboard counts as shown when it covers more than this height, in dp. */
    private static final int ALTURA_MINIMA_DP = 150;
    private static final Map<SoftKeyboardToggleListener, Runnable> QUITAR = new HashMap<>();

    public static void addKeyboardToggleListener(Activity activity, SoftKeyboardToggleListener listener) {
        final View raiz = activity.findViewById(android.R.id.content).getRootView();
        final float densidad = raiz.getResources().getDisplayMetrics().density;
        ViewTreeObserver.OnGlobalLayoutListener medida = new ViewTreeObserver.OnGlobalLayoutListener() {
            private Boolean visible;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                raiz.getWindowVisibleDisplayFrame(r);
                boolean ahora = raiz.getHeight() - r.height() > ALTURA_MINIMA_DP * densidad;
                if (visible == null || visible != ahora) {
                    visible = ahora;
                    listener.onToggleSoftKeyboard(ahora);
                }
            }
        };
        raiz.getViewTreeObserver().addOnGlobalLayoutListener(medida);
        QUITAR.put(listener, () -> raiz.getViewTreeObserver().removeOnGlobalLayoutListener(medida));
    }

    public static void removeKeyboardToggleListener(SoftKeyboardToggleListener listener) {
        Runnable quitar = QUITAR.remove(listener);
        if (quitar != null) quitar.run();
    }

    public interface SoftKeyboardToggleListener {
        void onToggleSoftKeyboard(boolean isVisible);
    }
}
