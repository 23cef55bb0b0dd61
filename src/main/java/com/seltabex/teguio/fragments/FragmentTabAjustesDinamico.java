/*
 * Hosts the settings tab as one container that swaps child screens in place. A single cached
 * instance creates the list screen when its view is built. Through the selection callback, it
 * lazily creates each other child screen on first request and adds it to a shared list, so later
 * requests only show that child and hide the rest. The static tag of the shown child drives back
 * handling and the window id sent to Comun when the tab becomes visible. Back presses and requests
 * to open the comment screen also arrive as EventBus events once the view has registered.
 */
package com.seltabex.teguio.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.seltabex.teguio.R;
import com.seltabex.teguio.activities.ActivityLogin;
import com.seltabex.teguio.application.Comun;
import com.seltabex.teguio.dialog.DialogConfirmacionBuilder;
import com.seltabex.teguio.enums.EFRAGMENT;
import com.seltabex.teguio.enums.EVENTANA;
import com.seltabex.teguio.fragments.tabdinamicoajustes.FragmentAcercaDe;
import com.seltabex.teguio.fragments.tabdinamicoajustes.FragmentCanjeProductos;
import com.seltabex.teguio.fragments.tabdinamicoajustes.FragmentComentario;
import com.seltabex.teguio.fragments.tabdinamicoajustes.FragmentListaConfiguracion;
import com.seltabex.teguio.fragments.tabdinamicoajustes.FragmentNotificacion;
import com.seltabex.teguio.fragments.tabdinamicoajustes.FragmentRango;
import com.seltabex.teguio.fragments.tabdinamicoajustes.FragmentRutaFrecuente;
import com.seltabex.teguio.fragments.tabdinamicoajustes.FragmentSticker;
import com.seltabex.teguio.fragments.tabdinamicoajustes.FragmentUsuarioLogueado;
import com.seltabex.teguio.fragments.tabdinamicoajustes.FragmentVisualizacionMapa;
import com.seltabex.teguio.fragments.tabdinamicoajustes.OnAjusteSelectCallBack;
import com.seltabex.teguio.fragments.tabmapadinamico.BaseFragment;
import com.seltabex.teguio.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class FragmentTabAjustesDinamico extends Fragment implements OnAjusteSelectCallBack {

    /**
     * Cached instance returned by newInstance. It is cleared only by destroyInstance, which also
     * uses it to unregister from EventBus.
     */
    private static FragmentTabAjustesDinamico fragmentTabAjustes;
    /**
     * Holds the last value passed to setMenuVisibility. onBackPressed does nothing while this is
     * false.
     */
    boolean isVisible = false;

    private FragmentListaConfiguracion fragmentListaConfiguracion;
    private FragmentRango fragmentRango;
    private FragmentAcercaDe fragmentAcercaDe;
    private FragmentVisualizacionMapa fragmentVisualizacionMapa;
    private FragmentUsuarioLogueado fragmentUsuarioLogueado;
    private FragmentRutaFrecuente fragmentRutaFrecuente;
    private FragmentComentario fragmentComentario;
    private FragmentNotificacion fragmentNotificacion;
    private FragmentSticker fragmentSticker;
    private FragmentCanjeProductos fragmentCanjeProductos;

    private FragmentManager fragmentManager;
    private FragmentTransaction transition;

    /**
     * Tag of the child now shown, written by hideOthersFragment from getTagFragment. Because it is
     * static it outlives any one instance, and onBackPressed and setMenuVisibility compare it
     * against literal class-name strings.
     */
    public static String TAG_FRAGMENT_TAB_AJUSTE = "";

    /**
     * Every child created so far, in creation order. hideOthersFragment only shows or hides
     * members of this list, so each child must be added here before it is first displayed.
     */
    private List<BaseFragment> fragments;

    /**
     * Returns the same object on every call until destroyInstance clears it, so all callers share
     * its child fields and fragment manager.
     */
    public static FragmentTabAjustesDinamico newInstance() {
        if (fragmentTabAjustes == null)
            fragmentTabAjustes = new FragmentTabAjustesDinamico();
        return fragmentTabAjustes;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.LOG_I("******* onCreateView ******** ");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Utils.LOG_I("******* onCreateView ******** ");
        View view = inflater.inflate(R.layout.fragment_tab_ajuste_dinamico, container, false);
        ButterKnife.bind(this, view);
        // Registration lets the @Subscriber methods below receive their tagged events; the
        // matching unregister is in destroyInstance.
        EventBus.getDefault().register(this);
        initView();
        return view;
    }

    /**
     * The list child gets this as its callback, which is how its item selections reach idFragment.
     */
    private void initView() {

        fragmentManager = getFragmentManager();
        fragments = new ArrayList<>();
        fragmentListaConfiguracion = FragmentListaConfiguracion.newInstance(this);
        fragments.add(fragmentListaConfiguracion);
        // The list child is put into fragments first so the loop finds it, records its tag and
        // shows it; isAdd true also places it in frameLayoutAjustes.
        hideOthersFragment(fragmentListaConfiguracion, true);

        Comun.setVentanaActual(EVENTANA.FRAGMENTLISTACONFIGURACION.getInt());
    }

    /**
     * Shows one child and hides all others in a single transaction. isAdd must be true only on a
     * child's first display, because adding an already-added fragment makes FragmentManager throw.
     * The child must already be in fragments, since the loop is the only place that records the
     * tag and calls show. For example, with the list and rango created, switching to rango hides
     * the list, shows rango and sets the tag to rango's getTagFragment value.
     */
    private void hideOthersFragment(Fragment fragment, boolean isAdd) {

        transition = fragmentManager.beginTransaction();

        if (isAdd)
            transition.add(R.id.frameLayoutAjustes, fragment);

        for (BaseFragment fr : fragments){
            if (fragment.equals(fr)){
                TAG_FRAGMENT_TAB_AJUSTE = fr.getTagFragment();
                transition.show(fr);
            }
            else
                transition.hide(fr);
        }

        // commit only schedules the transaction, so the views change after this method returns
        // even though the static tag is already updated.
        transition.commit();
    }

    /**
     * Unregisters the cached instance while the field still holds it, then clears the field and
     * calls each listed child class's static destroyInstance. The next newInstance therefore
     * builds a new object.
     */
    public static void destroyInstance() {
        EventBus.getDefault().unregister(fragmentTabAjustes);
        fragmentTabAjustes = null;
        FragmentAcercaDe.destroyInstance();
        FragmentListaConfiguracion.destroyInstance();
        FragmentRango.destroyInstance();
        FragmentComentario.destroyInstance();
        FragmentRutaFrecuente.destroyInstance();
        FragmentUsuarioLogueado.destroyInstance();
        FragmentVisualizacionMapa.destroyInstance();
    }

    /**
     * Switches the shown child according to the enum value. Each branch creates its child on first
     * request (add plus show) or reuses it (show only), then sends the matching window id to
     * Comun.
     */
    @Override
    public void idFragment(EFRAGMENT fragment, String tagFragment) {
        try {
            if (fragment == EFRAGMENT.LISTA_CONFIGURACION) {
                hideOthersFragment(fragmentListaConfiguracion, false);
                Comun.setVentanaActual(EVENTANA.FRAGMENTLISTACONFIGURACION.getInt());

                Utils.toHideSoftKeyboard(getActivity());

            } else if (fragment == EFRAGMENT.RUTAS_FRECUENTES) {

                // Routes, report, notifications, stickers and prize exchange need a logged-in
                // user. Otherwise a toast is shown and the method returns before any transaction
                // or window change.
                if (!Utils.isUsuarioLogueado(getActivity())){
                    new Utils().toast(getActivity().getResources().getString(R.string.mensaje_usuario_no_registrado), getContext());
                    return;
                }

                // A null field marks a child never shown: it is created, put in fragments and
                // added. Later requests only toggle visibility.
                if (fragmentRutaFrecuente == null) {
                    fragmentRutaFrecuente = FragmentRutaFrecuente.newInstance(this);
                    fragments.add(fragmentRutaFrecuente);
                    hideOthersFragment(fragmentRutaFrecuente, true);
                } else
                    hideOthersFragment(fragmentRutaFrecuente, false);

                fragmentRutaFrecuente.setMenuVisibility(true);

                Comun.setVentanaActual(EVENTANA.FRAGMENTRUTAFRECUENTE.getInt());
            } else if (fragment == EFRAGMENT.CUENTA_LOGIN) {

                // A user who is not logged in gets the login activity instead, so neither the
                // shown fragment nor the window id changes.
                if (!Utils.isUsuarioLogueado(getContext())) {
                    Intent intent = new Intent(getActivity(), ActivityLogin.class);
                    startActivity(intent);
                    // startActivity only queues the launch, so this static flag is set before the
                    // login activity runs.
                    ActivityLogin.ISMOSTRAROMITIR = false;
                } else {

                    if (fragmentUsuarioLogueado == null) {
                        fragmentUsuarioLogueado = FragmentUsuarioLogueado.newInstance(this);
                        fragments.add(fragmentUsuarioLogueado);
                        hideOthersFragment(fragmentUsuarioLogueado, true);
                    } else {
                        hideOthersFragment(fragmentUsuarioLogueado, false);
                        fragmentUsuarioLogueado.cargarDatosUsuario();
                    }

                    Comun.setVentanaActual(EVENTANA.FRAGMENTUSUARIOLOGUEADO.getInt());
                }
            }else if (fragment == EFRAGMENT.VISUALIZACION_MAPA) {

                if (fragmentVisualizacionMapa == null) {
                    fragmentVisualizacionMapa = FragmentVisualizacionMapa.newInstance(this);
                    fragments.add(fragmentVisualizacionMapa);
                    hideOthersFragment(fragmentVisualizacionMapa, true);
                } else
                    hideOthersFragment(fragmentVisualizacionMapa, false);

                Comun.setVentanaActual(EVENTANA.FRAGMENTVISUALIZACIONMAPA.getInt());
            } else if (fragment == EFRAGMENT.ACERCA_DE) {
                if (fragmentAcercaDe == null) {
                    fragmentAcercaDe = FragmentAcercaDe.newInstance(this);
                    fragments.add(fragmentAcercaDe);
                    hideOthersFragment(fragmentAcercaDe, true);
                } else
                    hideOthersFragment(fragmentAcercaDe, false);

                Comun.setVentanaActual(EVENTANA.FRAGMENTACERCADE.getInt());
            } else if (fragment == EFRAGMENT.RANGO) {
                if (fragmentRango == null) {
                    fragmentRango = FragmentRango.newInstance(this);
                    fragments.add(fragmentRango);
                    hideOthersFragment(fragmentRango, true);
                } else {
                    // The seek bar is refreshed only on an existing range child, before it is
                    // shown.
                    fragmentRango.actualizarSeekBar();
                    hideOthersFragment(fragmentRango, false);
                }
                Comun.setVentanaActual(EVENTANA.FRAGMENTRANGO.getInt());
            } else if (fragment == EFRAGMENT.REPORTE) {

                if (!Utils.isUsuarioLogueado(getActivity())){
                    new Utils().toast(getActivity().getResources().getString(R.string.mensaje_usuario_no_registrado), getContext());
                    return;
                }

                if (fragmentComentario == null) {
                    fragmentComentario = FragmentComentario.newInstance(this);
                    fragments.add(fragmentComentario);
                    hideOthersFragment(fragmentComentario, true);
                } else
                    hideOthersFragment(fragmentComentario, false);

                fragmentComentario.mostrarTeclado();

                Comun.setVentanaActual(EVENTANA.FRAGMENTCOMENTARIO.getInt());
            } else if (fragment == EFRAGMENT.NOTIFICACION) {

                if (!Utils.isUsuarioLogueado(getActivity())){
                    new Utils().toast(getActivity().getResources().getString(R.string.mensaje_usuario_no_registrado), getContext());
                    return;
                }

                if (fragmentNotificacion == null) {
                    fragmentNotificacion = FragmentNotificacion.newInstance(this);
                    fragments.add(fragmentNotificacion);
                    hideOthersFragment(fragmentNotificacion, true);
                } else
                {
                    hideOthersFragment(fragmentNotificacion, false);
                    // An existing notification child reloads its list after being shown; a new one
                    // gets no such call here.
                    fragmentNotificacion.listarNotificaciones();
                }

                Comun.setVentanaActual(EVENTANA.FRAGMENTNOTIFICACION.getInt());
            }else if (fragment == EFRAGMENT.STICKER){

                if (!Utils.isUsuarioLogueado(getActivity())){
                    new Utils().toast(getActivity().getResources().getString(R.string.mensaje_usuario_no_registrado), getContext());
                    return;
                }

                if (fragmentSticker == null) {
                    fragmentSticker = FragmentSticker.newInstance(this);
                    fragments.add(fragmentSticker);
                    hideOthersFragment(fragmentSticker, true);
                } else
                    hideOthersFragment(fragmentSticker, false);

                Comun.setVentanaActual(EVENTANA.FRAGMENTSTICKER.getInt());
            }else if (fragment == EFRAGMENT.CANJES_PREMIOS){

                if (!Utils.isUsuarioLogueado(getActivity())){
                    new Utils().toast(getActivity().getResources().getString(R.string.mensaje_usuario_no_registrado), getContext());
                    return;
                }

                if (fragmentCanjeProductos == null) {
                    fragmentCanjeProductos = FragmentCanjeProductos.newInstance(this);
                    fragments.add(fragmentCanjeProductos);
                    hideOthersFragment(fragmentCanjeProductos, true);
                } else
                    hideOthersFragment(fragmentCanjeProductos, false);

                fragmentCanjeProductos.setMenuVisibility(true);

                Comun.setVentanaActual(EVENTANA.FRAGMENTSTICKER.getInt());
            }
        } catch (Exception ex) {
            // Exceptions from any branch are printed and swallowed, so the caller never sees a
            // failed switch.
            ex.printStackTrace();
        }

    }

    /**
     * Handles back only while the tab is visible. On the list screen it asks for confirmation and
     * finishes the host activity on accept; on a child screen it returns to the list. A tag that
     * matches no case, such as the initial empty string, does nothing.
     */
    public void onBackPressed() {

        if (isVisible) {
            switch (TAG_FRAGMENT_TAB_AJUSTE) {

                case "FragmentListaConfiguracion":
                    new DialogConfirmacionBuilder.Builder()
                            .setTitulo(getResources().getString(R.string.salir))
                            .setDescripcion(getResources().getString(R.string.salir_descripcion))
                            .setCancelable(true)
                            .setTextoBtAceptar(getResources().getString(R.string.salir_si))
                            .setTextoBtCancelar(getResources().getString(R.string.salir_no))
                            .setiAceptarCallback(() -> getActivity().finish())
                            .create(getActivity())
                            .show();

                    break;

                // These labels must equal the strings returned by each child's getTagFragment. If
                // one does not match, back does nothing on that screen.
                case "FragmentComentario":
                case "FragmentNotificacion":
                case "FragmentUsuarioLogueado":
                case "FragmentRutaFrecuente":
                case "FragmentVisualizacionMapa":
                case "FragmentAcercaDe":
                case "FragmentRango":
                case "FragmentSticker":
                case "FragmentCanjeProductos":

                    // Goes through idFragment so the list is shown, the window id is reset and the
                    // keyboard is hidden.
                    idFragment(EFRAGMENT.LISTA_CONFIGURACION, TAG_FRAGMENT_TAB_AJUSTE);

                    break;
            }
        }
    }

    /**
     * Records visibility for onBackPressed. When the tab is shown again, it resends the window id
     * of the child the static tag names, and each check skips a child that was never created.
     */
    @Override
    public void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);

        isVisible = visible;
        if (visible) {

            if (fragmentListaConfiguracion != null && TAG_FRAGMENT_TAB_AJUSTE.equals("FragmentListaConfiguracion"))
                Comun.setVentanaActual(EVENTANA.FRAGMENTLISTACONFIGURACION.getInt());
            else if (fragmentRutaFrecuente != null && TAG_FRAGMENT_TAB_AJUSTE.equals("FragmentRutaFrecuente"))
                Comun.setVentanaActual(EVENTANA.FRAGMENTRUTAFRECUENTE.getInt());
            else if (fragmentUsuarioLogueado != null && TAG_FRAGMENT_TAB_AJUSTE.equals("FragmentUsuarioLogueado"))
                Comun.setVentanaActual(EVENTANA.FRAGMENTUSUARIOLOGUEADO.getInt());
            else if (fragmentVisualizacionMapa != null && TAG_FRAGMENT_TAB_AJUSTE.equals("FragmentVisualizacionMapa"))
                Comun.setVentanaActual(EVENTANA.FRAGMENTVISUALIZACIONMAPA.getInt());
            else if (fragmentAcercaDe != null && TAG_FRAGMENT_TAB_AJUSTE.equals("FragmentAcercaDe"))
                Comun.setVentanaActual(EVENTANA.FRAGMENTACERCADE.getInt());
            else if (fragmentRango != null && TAG_FRAGMENT_TAB_AJUSTE.equals("FragmentRango"))
                Comun.setVentanaActual(EVENTANA.FRAGMENTRANGO.getInt());
            else if (fragmentSticker != null && TAG_FRAGMENT_TAB_AJUSTE.equals("FragmentSticker"))
                Comun.setVentanaActual(EVENTANA.FRAGMENTSTICKER.getInt());
            else if (fragmentComentario != null && TAG_FRAGMENT_TAB_AJUSTE.equals("FragmentComentario"))
                Comun.setVentanaActual(EVENTANA.FRAGMENTCOMENTARIO.getInt());
            else if (fragmentNotificacion != null && TAG_FRAGMENT_TAB_AJUSTE.equals("FragmentNotificacion"))
                Comun.setVentanaActual(EVENTANA.FRAGMENTNOTIFICACION.getInt());
        }
    }

    /**
     * Back press delivered through EventBus. The string payload is ignored, and the visibility
     * check in onBackPressed decides whether anything happens.
     */
    @Subscriber(tag = "onBackPressed")
    private void update(String msg) {
        onBackPressed();
    }

    /**
     * Request to open the comment screen. Going through idFragment keeps the login check and the
     * lazy creation.
     */
    @Subscriber(tag = "EnvioFragmentAjusteDinamico")
    private void updateVista(String msg) {
        idFragment(EFRAGMENT.REPORTE, "FragmentComentario");
    }
}
