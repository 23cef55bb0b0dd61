/*
 * Logged in as ana01, opens "Canjes" and checks that the back-end's prize list holds three
 * products under a "Canjes" toolbar title. Tapping the third product's exchange button should show
 * that product's name in a toast, and the device back key should bring back the settings list.
 */
package com.seltabex.teguio.fragments.tabdinamicoajustes;

import static com.seltabex.teguio.AppTestSupport.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.seltabex.teguio.AppTestSupport;
import com.seltabex.teguio.R;
import com.seltabex.teguio.activities.ActivityPrincipal;
import com.seltabex.teguio.fragments.FragmentTabAjustesDinamico;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The prizes the back-end lists ("Canjes"); "Canjear" names the product. */
@RunWith(RobolectricTestRunner.class)
public class FragmentCanjeProductosTest {
    @Rule public AppTestSupport.Principal app = new AppTestSupport.Principal("ana01", "clave123");

    @Test
    public void muestraLosProductos() {
        ActivityPrincipal a = app.get();
        ajuste(a, "Canjes");
        RecyclerView rv = a.findViewById(R.id.rvProductos);
        // The adapter is set only after the back-end answers; idle then lays out the rows, so
        // findViewHolderForAdapterPosition(2) does not return null.
        assertTrue(waitFor(() -> rv.getAdapter() != null));
        idle(1);
        assertEquals(3, rv.getAdapter().getItemCount());
        // The toolbar title is looked up from the list's parent view, which holds both the list
        // and the toolbar.
        assertEquals("Canjes", ((TextView) ((View) rv.getParent()).findViewById(R.id.tvToolbarTexto)).getText().toString());
        rv.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.btCanjearProducto).performClick();
        assertEquals("Entrada al cine", ShadowToast.getTextOfLatestToast());
        // The device's back key returns to the list.
        a.onBackPressed();
        idle(1);
        assertEquals("FragmentListaConfiguracion", FragmentTabAjustesDinamico.TAG_FRAGMENT_TAB_AJUSTE);
    }
}
