/*
 * Hosts the points part of the money tab as one container fragment that swaps child screens inside
 * frameLayoutPunto. The FragmentDineroPunto root screen is added in onCreateView. The Canjear,
 * GanarMas, GanarMasReferido and ParticiparSorteo screens are created the first time a child asks
 * for them through the idFragment callback, and after that they are only shown or hidden.
 * hideOthersFragment shows one child, hides every other one, and stores the shown child's tag in
 * the static TAG_FRAGMENT_TAB_PUNTO, which onBackPressed and setMenuVisibility read. Back presses
 * arrive as an EventBus event, so this fragment is registered in onCreateView and unregistered by
 * destroyInstance.
 */
package com.seltabex.teguio.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.seltabex.teguio.R;
import com.seltabex.teguio.adapters.AdapterDinero;
import com.seltabex.teguio.application.Comun;
import com.seltabex.teguio.dialog.DialogConfirmacionBuilder;
import com.seltabex.teguio.enums.EFRAGMENTDINEROPUNTO;
import com.seltabex.teguio.enums.EVENTANA;
import com.seltabex.teguio.fragments.tabdinamicodineropunto.FragmentDineroPunto;
import com.seltabex.teguio.fragments.tabdinamicodineropunto.FragmentDineroPuntoCanjear;
import com.seltabex.teguio.fragments.tabdinamicodineropunto.FragmentDineroPuntoGanarMas;
import com.seltabex.teguio.fragments.tabdinamicodineropunto.FragmentDineroPuntoGanarMasReferido;
import com.seltabex.teguio.fragments.tabdinamicodineropunto.FragmentDineroPuntoParticiparSorteo;
import com.seltabex.teguio.fragments.tabdinamicodineropunto.OnDineroPuntoSelectCallBack;
import com.seltabex.teguio.fragments.tabmapadinamico.BaseFragment;
import com.seltabex.teguio.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class FragmentTabDineroPuntoDinamico extends Fragment implements OnDineroPuntoSelectCallBack {

    /**
     * Tag of the child currently shown, taken from getTagFragment in hideOthersFragment; it stays
     * empty until the first transaction, so onBackPressed falls to its default branch before then.
     * Being static, it outlives the instance.
     */
    public static String TAG_FRAGMENT_TAB_PUNTO = "";
    /**
     * Single shared instance handed out by newInstance and cleared by destroyInstance.
     */
    private static FragmentTabDineroPuntoDinamico fragmentTabDineroPuntoDinamico;
    private FragmentManager fragmentManager;
    private FragmentTransaction transition;
    /**
     * Every child added to the container, in creation order; hideOthersFragment walks it to hide
     * all but the target, so a child missing from this list would never be hidden.
     */
    private List<BaseFragment> listFragment;

    private FragmentDineroPunto fragmentDineroPunto;
    private FragmentDineroPuntoCanjear fragmentDineroPuntoCanjear;
    private FragmentDineroPuntoGanarMas fragmentDineroPuntoGanarMas;
    private FragmentDineroPuntoGanarMasReferido fragmentDineroPuntoGanarMasReferido;
    private FragmentDineroPuntoParticiparSorteo fragmentDineroPuntoParticiparSorteo;

    public static FragmentTabDineroPuntoDinamico newInstance() {
        if (fragmentTabDineroPuntoDinamico == null) {
            fragmentTabDineroPuntoDinamico = new FragmentTabDineroPuntoDinamico();
        }
        return fragmentTabDineroPuntoDinamico;
    }

    /**
     * Unregisters from EventBus before dropping the reference so the stale instance stops
     * receiving back-press events, then resets each child screen's own static instance so the next
     * newInstance starts from scratch.
     */
    public static void destroyInstance() {
        EventBus.getDefault().unregister(fragmentTabDineroPuntoDinamico);
        fragmentTabDineroPuntoDinamico = null;
        FragmentDineroPunto.destroyInstance();
        FragmentDineroPuntoCanjear.destroyInstance();
        FragmentDineroPuntoGanarMas.destroyInstance();
        FragmentDineroPuntoGanarMasReferido.destroyInstance();
        FragmentDineroPuntoParticiparSorteo.destroyInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.LOG_I("******* onCreateView ******** ");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Utils.LOG_I("******* onCreateView ******** ");
        View view = inflater.inflate(R.layout.fragment_dinero_punto_dinamico, container, false);
        // Registration is needed for the onBackPressed subscriber below to fire.
        EventBus.getDefault().register(this);
        initView();
        return view;
    }

    /**
     * Must run before idFragment, because idFragment relies on fragmentManager, listFragment and
     * fragmentDineroPunto being set here.
     */
    private void initView() {
        fragmentManager = getFragmentManager();
        listFragment = new ArrayList<>();
        // The OnTabDinero callback lets the root screen switch the parent money tab over to
        // recargas and record that window in Comun.
        fragmentDineroPunto = FragmentDineroPunto.newInstance(this, new AdapterDinero.OnTabDinero() {
            @Override
            public void selectTab() {
                FragmentTabDinero.newInstance().selectTabRecargas();
                Comun.setVentanaActual(EVENTANA.FRAGMENTDINERORECARGA.getInt());
            }
        });
        listFragment.add(fragmentDineroPunto);
        // The root is put into listFragment first, so the loop in hideOthersFragment finds it and
        // shows it; show is true because it is not yet in the container.
        hideOthersFragment(fragmentDineroPunto, true);
        Comun.setVentanaActual(EVENTANA.FRAGMENTDINEROPUNTO.getInt());
    }

    /**
     * Builds and commits one transaction: with show set, it first adds fragmentBase to
     * frameLayoutPunto, then shows the list entry equal to it and hides the rest. For example,
     * with listFragment holding [punto, canjear] and a call for canjear with false, punto is
     * hidden, canjear is shown and the tag becomes canjear's. Callers add the target to
     * listFragment before calling; otherwise the tag is left unchanged.
     */
    private void hideOthersFragment(Fragment fragmentBase, boolean show) {
        transition = fragmentManager.beginTransaction();
        if (show)
            transition.add(R.id.frameLayoutPunto, fragmentBase);
        for (BaseFragment fragment : listFragment) {
            if (fragmentBase.equals(fragment)) {
                TAG_FRAGMENT_TAB_PUNTO = fragment.getTagFragment();
                transition.show(fragment);
            } else {
                transition.hide(fragment);
            }
        }
        transition.commit();
    }

    @Override
    public void idFragment(EFRAGMENTDINEROPUNTO efragmentdineropunto, String tag) {
        if (efragmentdineropunto == EFRAGMENTDINEROPUNTO.DINERO_PUNTO) {
            hideOthersFragment(fragmentDineroPunto, false);
            // The root is refreshed with actualizarPunto every time it is returned to, not only on
            // first show.
            fragmentDineroPunto.actualizarPunto();
            Comun.setVentanaActual(EVENTANA.FRAGMENTDINEROPUNTO.getInt());
        } else if (efragmentdineropunto == EFRAGMENTDINEROPUNTO.DINERO_PUNTO_CANJEAR) {
            if (!Utils.isUsuarioLogueado(getActivity())) {
                new Utils().toast(getActivity().getResources().getString(R.string.mensaje_usuario_no_registrado), getContext());
                return;
            }
            if (fragmentDineroPuntoCanjear == null) {
                fragmentDineroPuntoCanjear = FragmentDineroPuntoCanjear.newInstance(this);
                listFragment.add(fragmentDineroPuntoCanjear);
                hideOthersFragment(fragmentDineroPuntoCanjear, true);
            } else {
                hideOthersFragment(fragmentDineroPuntoCanjear, false);
            }
            Comun.setVentanaActual(EVENTANA.FRAGMENTDINEROPUNTOCANJEAR.getInt());
        } else if (efragmentdineropunto == EFRAGMENTDINEROPUNTO.DINERO_PUNTO_GANAR_MAS) {
            if (!Utils.isUsuarioLogueado(getActivity())) {
                new Utils().toast(getActivity().getResources().getString(R.string.mensaje_usuario_no_registrado), getContext());
                return;
            }
            if (fragmentDineroPuntoGanarMas == null) {
                fragmentDineroPuntoGanarMas = FragmentDineroPuntoGanarMas.newInstance(this);
                listFragment.add(fragmentDineroPuntoGanarMas);
                hideOthersFragment(fragmentDineroPuntoGanarMas, true);
            } else {
                hideOthersFragment(fragmentDineroPuntoGanarMas, false);
                // Only the reshown instance gets setMenuVisibility(true) here; a newly added one
                // is left to its own lifecycle.
                fragmentDineroPuntoGanarMas.setMenuVisibility(true);
            }
            Comun.setVentanaActual(EVENTANA.FRAGMENTDINEROPUNTOGANARMAS.getInt());
        } else if (efragmentdineropunto == EFRAGMENTDINEROPUNTO.DINERO_PUNTO_GANAR_MAS_REFERIDO) {
            if (!Utils.isUsuarioLogueado(getActivity())) {
                new Utils().toast(getActivity().getResources().getString(R.string.mensaje_usuario_no_registrado), getContext());
                return;
            }
            if (fragmentDineroPuntoGanarMasReferido == null) {
                fragmentDineroPuntoGanarMasReferido = FragmentDineroPuntoGanarMasReferido.newInstance(this);
                listFragment.add(fragmentDineroPuntoGanarMasReferido);
                hideOthersFragment(fragmentDineroPuntoGanarMasReferido, true);
            } else {
                hideOthersFragment(fragmentDineroPuntoGanarMasReferido, false);
                // A reshown referral screen calls actualizarCodigoReferido so it reflects current
                // data; a new one skips this.
                fragmentDineroPuntoGanarMasReferido.actualizarCodigoReferido();
            }
            Comun.setVentanaActual(EVENTANA.FRAGMENTDINEROPUNTOGANARMASREFERIDO.getInt());
        } else if (efragmentdineropunto == EFRAGMENTDINEROPUNTO.DINERO_PUNTO_PARTICIPAR_SORTEO) {
            if (!Utils.isUsuarioLogueado(getActivity())) {
                new Utils().toast(getActivity().getResources().getString(R.string.mensaje_usuario_no_registrado), getContext());
                return;
            }
            if (fragmentDineroPuntoParticiparSorteo == null) {
                fragmentDineroPuntoParticiparSorteo = FragmentDineroPuntoParticiparSorteo.newInstance(this);
                listFragment.add(fragmentDineroPuntoParticiparSorteo);
                hideOthersFragment(fragmentDineroPuntoParticiparSorteo, true);
            } else {
                hideOthersFragment(fragmentDineroPuntoParticiparSorteo, false);
            }
            Comun.setVentanaActual(EVENTANA.FRAGMENTDINEROPUNTOPARTICIPARSORTEO.getInt());
        }
    }

    /**
     * Mirrors the last setMenuVisibility value; onBackPressed ignores presses while it is false.
     */
    boolean isVisible = false;

    /**
     * Chooses the back action from TAG_FRAGMENT_TAB_PUNTO using exact, case-sensitive string
     * matches against the child tags. On the root it asks for confirmation and finishes the
     * activity on accept; Canjear, ParticiparSorteo and the GanarMas case return to the root. From
     * GanarMasReferido it steps back one level: idFragment(DINERO_PUNTO_GANAR_MAS) reshows
     * GanarMas, and a second back from there reaches the root.
     */
    public void onBackPressed() {
        if (isVisible) {
            switch (TAG_FRAGMENT_TAB_PUNTO) {
                case "FragmentDineroPunto":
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
                case "FragmentDineroPuntoCanjear":
                case "FragmentDineroPuntoParticiparSorteo":
                case "fragmentDineroPuntoGanarMas":
                    idFragment(EFRAGMENTDINEROPUNTO.DINERO_PUNTO, TAG_FRAGMENT_TAB_PUNTO);
                    break;
                case "FragmentDineroPuntoGanarMasReferido":
                    idFragment(EFRAGMENTDINEROPUNTO.DINERO_PUNTO_GANAR_MAS, TAG_FRAGMENT_TAB_PUNTO);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void setMenuVisibility(boolean isVisible) {
        super.setMenuVisibility(isVisible);
        this.isVisible = isVisible;
        if (isVisible) {
            if (!Utils.isUsuarioLogueado(getActivity())) {
                // The sub-screens require login, so a logged-out user is sent back to the root,
                // even when a sub-screen was open before.
                idFragment(EFRAGMENTDINEROPUNTO.DINERO_PUNTO, TAG_FRAGMENT_TAB_PUNTO);
            } else {
                if (fragmentDineroPunto != null && TAG_FRAGMENT_TAB_PUNTO.equals("FragmentDineroPunto")) {
                    // Among the children, only the root and GanarMas get the visibility forwarded
                    // to them; the other branches only update Comun.
                    fragmentDineroPunto.setMenuVisibility(isVisible);
                    Comun.setVentanaActual(EVENTANA.FRAGMENTDINEROPUNTO.getInt());
                } else if (fragmentDineroPuntoCanjear != null && TAG_FRAGMENT_TAB_PUNTO.equals("FragmentDineroPuntoCanjear")) {
                    Comun.setVentanaActual(EVENTANA.FRAGMENTDINEROPUNTOCANJEAR.getInt());
                } else if (fragmentDineroPuntoGanarMas != null && TAG_FRAGMENT_TAB_PUNTO.equals("fragmentDineroPuntoGanarMas")) {
                    Comun.setVentanaActual(EVENTANA.FRAGMENTDINEROPUNTOGANARMAS.getInt());
                    fragmentDineroPuntoGanarMas.setMenuVisibility(true);
                } else if (fragmentDineroPuntoGanarMasReferido != null && TAG_FRAGMENT_TAB_PUNTO.equals("FragmentDineroPuntoGanarMasReferido")) {
                    Comun.setVentanaActual(EVENTANA.FRAGMENTDINEROPUNTOGANARMASREFERIDO.getInt());
                } else if (fragmentDineroPuntoParticiparSorteo != null && TAG_FRAGMENT_TAB_PUNTO.equals("FragmentDineroPuntoParticiparSorteo")) {
                    Comun.setVentanaActual(EVENTANA.FRAGMENTDINEROPUNTOPARTICIPARSORTEO.getInt());
                }
            }
        }
    }

    // Handles the back-press event while the money tab is visible
    @Subscriber(tag = "onBackPressed")
    private void update(String data) {
        // Both this fragment and the recarga fragment subscribe to the same tag, and both are
        // gated by this flag; each one's isVisible check in onBackPressed decides which of them
        // acts.
        if (FragmentTabDinero.TAB_DINERO_VISIBLE) {
            onBackPressed();
        }
    }
}
