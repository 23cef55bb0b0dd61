/*
 * Checks the search-range setting, a seek bar whose value tvMetrosUnidad shows in metres.
 * arrastrar and the thumb-release test send real touch events, so the bar's own listeners run.
 * With a session, releasing the thumb stores the new range in SPF and in the AjusteUsuario row for
 * the session's user. Without a session the bar returns to the saved 500 m and nothing is written.
 */
package com.seltabex.teguio.fragments.tabdinamicoajustes;

import static com.seltabex.teguio.AppTestSupport.*;
import static org.junit.Assert.*;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import com.seltabex.teguio.AppTestSupport;
import com.seltabex.teguio.R;
import com.seltabex.teguio.dao.AjusteUsuarioDAO;
import com.seltabex.teguio.dao.UsuarioSesionDAO;
import com.seltabex.teguio.entities.AjusteUsuario;
import com.seltabex.teguio.spf.SPF;
import com.seltabex.teguio.utils.Utils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The search range in metres (100 to 2000), kept in the settings and the AjusteUsuario table. */
@RunWith(RobolectricTestRunner.class)
public class FragmentRangoTest {
    @Rule public AppTestSupport.Principal app = new AppTestSupport.Principal();

    /** The user drags the bar's thumb to that end (0 left, 1 right) and lets go. */
    private void arrastrar(float fraccion) {
        // The SeekBar is the first child of the sbUnidadesMetros container, not that view itself.
        SeekBar barra = (SeekBar) ((ViewGroup) app.get().findViewById(R.id.sbUnidadesMetros)).getChildAt(0);
        // x is the given fraction of the width, so 1 touches the right end and 0 the left end,
        // which the bar takes as its maximum and minimum; y is the vertical middle.
        float y = barra.getHeight() / 2f, x = barra.getWidth() * fraccion;
        long t = SystemClock.uptimeMillis();
        // The drag starts mid-bar so the move is a real drag; after the up event ends it, the
        // label, toast and stored range are checked.
        barra.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, barra.getWidth() / 2f, y, 0));
        barra.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y, 0));
        barra.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0));
        idle(1);
    }

    private String etiqueta() {
        return ((TextView) app.get().findViewById(R.id.tvMetrosUnidad)).getText().toString();
    }

    @Test
    public void guardaElRango() throws Exception {
        login("ana01", "clave123");
        ajuste(app.get(), "Rango");
        // The range before any change is 500 m.
        assertEquals("500 m", etiqueta());
        arrastrar(1);
        assertEquals("2000 m", etiqueta());
        assertEquals("Rango Actualizado", ShadowToast.getTextOfLatestToast());
        AjusteUsuario ajuste = new AjusteUsuarioDAO(app.get()).getAjusteUsuario();
        assertEquals(new UsuarioSesionDAO(app.get()).getUltimaSesion().getCodUsuario(), ajuste.getCodUsuario());
        assertEquals(2000, ajuste.getNumRangoMetros());
        // Route search sends the range in km.
        assertEquals("2.00", Utils.convertirMetrosToKilometros(SPF.getInstance(app.get()).getKeyRangoMetros()));

        arrastrar(0);
        assertEquals("100 m", etiqueta());
        assertEquals(100, SPF.getInstance(app.get()).getKeyRangoMetros());
        assertEquals(100, new AjusteUsuarioDAO(app.get()).getAjusteUsuario().getNumRangoMetros());
    }

    @Test
    public void soltarElPulgarSinMoverloGuardaElMismoRango() throws Exception {
        login("ana01", "clave123");
        ajuste(app.get(), "Rango");
        SeekBar barra = (SeekBar) ((ViewGroup) app.get().findViewById(R.id.sbUnidadesMetros)).getChildAt(0);
        // x is the thumb's current centre in bar coordinates (left padding minus thumb offset plus
        // the centre of its drawable bounds), so down and up land on the thumb without moving it.
        float x = barra.getPaddingLeft() - barra.getThumbOffset() + barra.getThumb().getBounds().exactCenterX(), y = barra.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        barra.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        barra.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0));
        idle(1);
        assertEquals("500 m", etiqueta());
        assertEquals(500, SPF.getInstance(app.get()).getKeyRangoMetros());
        assertEquals(500, new AjusteUsuarioDAO(app.get()).getAjusteUsuario().getNumRangoMetros());
    }

    @Test
    public void sinSesionVuelveAlRangoGuardado() {
        ajuste(app.get(), "Rango");
        arrastrar(1);
        assertEquals("Inicia sesión para habilitar el guardado de rango", ShadowToast.getTextOfLatestToast());
        assertEquals("500 m", etiqueta());
        assertEquals(500, SPF.getInstance(app.get()).getKeyRangoMetros());
        // With no session, getAjusteUsuario returns an object whose user code is 0, so no row was
        // saved for a user.
        assertEquals(0, new AjusteUsuarioDAO(app.get()).getAjusteUsuario().getCodUsuario());
    }
}
