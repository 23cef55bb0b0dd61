/*
 * Hosts the recargas part of the money tab as one container fragment that swaps child screens
 * inside frameLayoutRecarga. The FragmentDineroRecarga root is added when the view is built, and
 * the Limapass and Metropolitano screens are created on their first request through idFragment and
 * only reshown after that. hideOthersFragment shows one child, hides the rest and stores its tag
 * in the static TAG_FRAGMENT_TAB_RECARGA, which drives back handling and the window reported to
 * Comun. A store list passed through idFragmentTiendas is kept and handed to the Limapass screen
 * whenever it is shown.
 */
package com.seltabex.teguio.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.seltabex.teguio.R;
import com.seltabex.teguio.adapters.AdapterDinero;
import com.seltabex.teguio.application.Comun;
import com.seltabex.teguio.dialog.DialogConfirmacionBuilder;
import com.seltabex.teguio.entities.TiendaContactlessMarker;
import com.seltabex.teguio.enums.EFRAGMENTDINERORECARGA;
import com.seltabex.teguio.enums.EVENTANA;
import com.seltabex.teguio.fragments.tabdinamicodinerorecarga.FragmentDineroRecarga;
import com.seltabex.teguio.fragments.tabdinamicodinerorecarga.FragmentDineroRecargaLimapass;
import com.seltabex.teguio.fragments.tabdinamicodinerorecarga.FragmentDineroRecargaMetropolitano;
import com.seltabex.teguio.fragments.tabdinamicodinerorecarga.OnDineroRecargaSelectCallBack;
import com.seltabex.teguio.fragments.tabmapadinamico.BaseFragment;
import com.seltabex.teguio.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class FragmentTabDineroRecargaDinamico extends Fragment implements OnDineroRecargaSelectCallBack {

    /**
     * Tag of the child currently shown, set only in hideOthersFragment and empty before the first
     * transaction.
     */
    public static String TAG_FRAGMENT_TAB_RECARGA = "";
    private static FragmentTabDineroRecargaDinamico fragmentTabDineroRecargaDinamico;
    private FragmentManager fragmentManager;
    private FragmentTransaction transition;
    /**
     * Children known to the container; only entries here get hidden when another child is shown.
     */
    private List<BaseFragment> listFragment;

    private FragmentDineroRecarga fragmentDineroRecarga;
    private FragmentDineroRecargaLimapass fragmentDineroRecargaLimapass;
    private FragmentDineroRecargaMetropolitano fragmentDineroRecargaMetropolitano;

    /**
     * Last store list received for Limapass; it is kept so it can be passed again each time that
     * screen is shown.
     */
    private ArrayList<TiendaContactlessMarker> alTiendaContactlessMarkerLimaPass;

    public static FragmentTabDineroRecargaDinamico newInstance() {
        if (fragmentTabDineroRecargaDinamico == null) {
            fragmentTabDineroRecargaDinamico = new FragmentTabDineroRecargaDinamico();
        }
        return fragmentTabDineroRecargaDinamico;
    }

    /**
     * Unregisters from EventBus first so the dropped instance receives no more back-press events,
     * then resets each child screen's static instance.
     */
    public static void destroyInstance() {
        EventBus.getDefault().unregister(fragmentTabDineroRecargaDinamico);
        fragmentTabDineroRecargaDinamico = null;
        FragmentDineroRecarga.destroyInstance();
        FragmentDineroRecargaLimapass.destroyInstance();
        FragmentDineroRecargaMetropolitano.destroyInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.LOG_I("******* onCreateView ******** ");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Utils.LOG_I("******* onCreateView ******** ");
        View view = inflater.inflate(R.layout.fragment_dinero_recarga_dinamico, container, false);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        initView();
        return view;
    }

    /**
     * Runs on every view creation. Children that already exist are put back into the new
     * listFragment so they can still be hidden. The root is added to the container only when
     * isAdded reports it is not already there, which avoids adding the same fragment twice.
     */
    private void initView() {
        fragmentManager = getFragmentManager();
        listFragment = new ArrayList<>();
        // The callback switches the parent money tab over to puntos and records that window.
        fragmentDineroRecarga = FragmentDineroRecarga.newInstance(this, new AdapterDinero.OnTabDinero() {
            @Override
            public void selectTab() {
                FragmentTabDinero.newInstance().selectTabPuntos();
                Comun.setVentanaActual(EVENTANA.FRAGMENTDINEROPUNTO.getInt());
            }
        });
        listFragment.add(fragmentDineroRecarga);
        if (fragmentDineroRecargaLimapass != null)
            listFragment.add(fragmentDineroRecargaLimapass);
        if (fragmentDineroRecargaMetropolitano != null)
            listFragment.add(fragmentDineroRecargaMetropolitano);
        hideOthersFragment(fragmentDineroRecarga, !fragmentDineroRecarga.isAdded());
        Comun.setVentanaActual(EVENTANA.FRAGMENTDINERORECARGA.getInt());
    }

    /**
     * One committed transaction: with show set, it first adds fragmentBase to frameLayoutRecarga,
     * then shows the list entry equal to it and hides every other one. Callers put the target into
     * listFragment before calling.
     */
    private void hideOthersFragment(Fragment fragmentBase, boolean show) {
        transition = fragmentManager.beginTransaction();
        if (show)
            transition.add(R.id.frameLayoutRecarga, fragmentBase);
        for (BaseFragment fragment : listFragment) {
            if (fragmentBase.equals(fragment)) {
                TAG_FRAGMENT_TAB_RECARGA = fragment.getTagFragment();
                transition.show(fragment);
            } else {
                transition.hide(fragment);
            }
        }
        transition.commit();
    }

    @Override
    public void idFragment(EFRAGMENTDINERORECARGA efragmentdinerorecarga, String tag) {
        if (efragmentdinerorecarga == EFRAGMENTDINERORECARGA.DINERO_RECARGA) {
            hideOthersFragment(fragmentDineroRecarga, false);
            Comun.setVentanaActual(EVENTANA.FRAGMENTDINERORECARGA.getInt());
        } else if (efragmentdinerorecarga == EFRAGMENTDINERORECARGA.DINERO_RECARGA_LIMAPASS) {
            if (fragmentDineroRecargaLimapass == null) {
                fragmentDineroRecargaLimapass = FragmentDineroRecargaLimapass.newInstance(this);
                listFragment.add(fragmentDineroRecargaLimapass);
                hideOthersFragment(fragmentDineroRecargaLimapass, true);
            } else {
                hideOthersFragment(fragmentDineroRecargaLimapass, false);
            }
            // Runs for both a new and a reshown Limapass screen; when no list was ever received,
            // nothing is passed.
            if (alTiendaContactlessMarkerLimaPass != null)
                fragmentDineroRecargaLimapass.setAlTiendaContactlessMarkerLimaPass(alTiendaContactlessMarkerLimaPass);
            Comun.setVentanaActual(EVENTANA.FRAGMENTDINERORECARGALIMAPASS.getInt());
        } else if (efragmentdinerorecarga == EFRAGMENTDINERORECARGA.DINERO_RECARGA_METROPOLITANO) {
            if (fragmentDineroRecargaMetropolitano == null) {
                fragmentDineroRecargaMetropolitano = FragmentDineroRecargaMetropolitano.newInstance(this);
                listFragment.add(fragmentDineroRecargaMetropolitano);
                hideOthersFragment(fragmentDineroRecargaMetropolitano, true);
            } else {
                hideOthersFragment(fragmentDineroRecargaMetropolitano, false);
            }
            Comun.setVentanaActual(EVENTANA.FRAGMENTDINERORECARGAMETROPOLITANO.getInt());
        }
    }

    @Override
    public void idFragmentTiendas(ArrayList<TiendaContactlessMarker> alTiendaContactlessMarker, EFRAGMENTDINERORECARGA efragmentdinerorecarga, String tag) {
        if (efragmentdinerorecarga == EFRAGMENTDINERORECARGA.DINERO_RECARGA_LIMAPASS) {
            this.alTiendaContactlessMarkerLimaPass = alTiendaContactlessMarker;
            idFragment(efragmentdinerorecarga, tag);
        } else if (efragmentdinerorecarga == EFRAGMENTDINERORECARGA.DINERO_RECARGA_METROPOLITANO) {
        }
    }

    boolean isVisible = false;
    /**
     * Reads the current tag: on the root it asks for confirmation and finishes the activity on
     * accept; from Limapass or Metropolitano it goes back to the root. It does nothing while this
     * page is not visible.
     */
    public void onBackPressed() {
        if (isVisible)
            switch (TAG_FRAGMENT_TAB_RECARGA) {
                case "FragmentDineroRecarga":
                    DialogConfirmacionBuilder dialogConfirmacionBackPressed = new DialogConfirmacionBuilder.Builder()
                            .setTitulo(getResources().getString(R.string.salir))
                            .setDescripcion(getResources().getString(R.string.salir_descripcion))
                            .setCancelable(true)
                            .setTextoBtAceptar(getResources().getString(R.string.salir_si))
                            .setTextoBtCancelar(getResources().getString(R.string.salir_no))
                            .setiAceptarCallback(() -> getActivity().finish())
                            .create(getActivity());
                    dialogConfirmacionBackPressed.show();
                    break;
                case "FragmentDineroRecargaLimapass":
                case "FragmentDineroRecargaMetropolitano":
                    idFragment(EFRAGMENTDINERORECARGA.DINERO_RECARGA, TAG_FRAGMENT_TAB_RECARGA);
                    break;
                default:
                    break;
            }
    }

    @Override
    public void setMenuVisibility(boolean isVisible) {
        super.setMenuVisibility(isVisible);
        this.isVisible = isVisible;
        if (isVisible) {
            if (fragmentDineroRecarga != null && TAG_FRAGMENT_TAB_RECARGA.equals("FragmentDineroRecarga"))
                Comun.setVentanaActual(EVENTANA.FRAGMENTDINERORECARGA.getInt());
            else if (fragmentDineroRecargaLimapass != null && TAG_FRAGMENT_TAB_RECARGA.equals("FragmentDineroRecargaLimapass"))
                Comun.setVentanaActual(EVENTANA.FRAGMENTDINERORECARGALIMAPASS.getInt());
            else if (fragmentDineroRecargaMetropolitano != null && TAG_FRAGMENT_TAB_RECARGA.equals("FragmentDineroRecargaMetropolitano"))
                Comun.setVentanaActual(EVENTANA.FRAGMENTDINERORECARGAMETROPOLITANO.getInt());
        }
    }

    // Handles the back-press event while the money tab is visible
    @Subscriber(tag = "onBackPressed")
    private void update(String data) {
        // The same gate and event tag are used by the points fragment; isVisible inside
        // onBackPressed picks which one responds.
        if (FragmentTabDinero.TAB_DINERO_VISIBLE)
            onBackPressed();
    }

}
