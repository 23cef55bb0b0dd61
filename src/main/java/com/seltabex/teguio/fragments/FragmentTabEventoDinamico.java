/*
 * Runs an events tab that swaps a list screen, a simple detail, a compound detail and a points
 * view inside one frame layout, showing one child fragment and hiding the rest in a single
 * transaction. Children report a selection through the callback methods, which store it in a field
 * and then call idFragment to switch screens and pass the stored data to the child being shown.
 * The static TAG_FRAGMENT_TAB_EVENTO records which child is showing. It drives both the back
 * handling received over EventBus and the window id written to Comun when the tab becomes visible.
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
import com.seltabex.teguio.application.Comun;
import com.seltabex.teguio.dialog.DialogConfirmacionBuilder;
import com.seltabex.teguio.entities.EventoJoinnus;
import com.seltabex.teguio.enums.EFRAGMENTEVENTO;
import com.seltabex.teguio.enums.EVENTANA;
import com.seltabex.teguio.fragments.tabdinamicoevento.FragmentEvento;
import com.seltabex.teguio.fragments.tabdinamicoevento.FragmentEventoDetalleTipoCompuesto;
import com.seltabex.teguio.fragments.tabdinamicoevento.FragmentEventoDetalleTipoSimple;
import com.seltabex.teguio.fragments.tabdinamicoevento.FragmentEventoVerPuntos;
import com.seltabex.teguio.fragments.tabdinamicoevento.OnEventoSelectCallBack;
import com.seltabex.teguio.fragments.tabmapadinamico.BaseFragment;
import com.seltabex.teguio.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class FragmentTabEventoDinamico extends Fragment implements OnEventoSelectCallBack {

    /**
     * The one shared instance handed out by newInstance and cleared by destroyInstance.
     */
    private static FragmentTabEventoDinamico fragmentTabEventoDinamico;
    private FragmentManager fragmentManager;
    /**
     * Children added so far, each at most once, in the order first shown; hideOthersFragment walks
     * this list to decide what to show and hide.
     */
    private List<BaseFragment> fragments;
    private FragmentTransaction transition;
    /**
     * Set from the shown child's getTagFragment; onBackPressed and setMenuVisibility compare it
     * with literal class-name strings, so those strings must match what each child returns.
     */
    public static String TAG_FRAGMENT_TAB_EVENTO = "";
    private FragmentEvento fragmentEvento;
    private FragmentEventoDetalleTipoSimple fragmentEventoDetalleTipoSimple;
    private FragmentEventoDetalleTipoCompuesto fragmentEventoDetalleTipoCompuesto;
    private FragmentEventoVerPuntos fragmentEventoVerPuntos;
    private EventoJoinnus eventoJoinnus;
    private ArrayList<EventoJoinnus> alEventoJoinnus;
    /**
     * Mirrors the last setMenuVisibility value; back events are ignored while it is false.
     */
    private boolean isVisible = false;


    /**
     * Lazy singleton: later calls return the same object, so the fragments list and stored
     * selections survive until destroyInstance.
     */
    public static FragmentTabEventoDinamico newInstance() {
        if (fragmentTabEventoDinamico == null) {
            fragmentTabEventoDinamico = new FragmentTabEventoDinamico();
        }
        return fragmentTabEventoDinamico;
    }

    public static void destroyInstance(){
        // Unregisters before clearing the field, because onCreateView registered this same object
        // with the default bus.
        EventBus.getDefault().unregister(fragmentTabEventoDinamico);
        fragmentTabEventoDinamico = null;
        FragmentEvento.destroyInstance();
        FragmentEventoDetalleTipoSimple.destroyInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.LOG_I("******* onCreate******** ");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Utils.LOG_I("******* onCreateView ******** ");

        View view;
        view = inflater.inflate(R.layout.fragment_tab_evento_dinamico, container, false);

        // Registration is what routes "onBackPressed" events to updateBackPressed.
        EventBus.getDefault().register(this);

        initView();

        return view;
    }

    private void initView() {
        fragmentManager = getFragmentManager();
        // The list is kept when the view is recreated, and the contains check stops the list
        // screen from being listed twice.
        if (fragments == null)
            fragments = new ArrayList<>();

        fragmentEvento = FragmentEvento.newInstance(this);
        if (!fragments.contains(fragmentEvento))
            fragments.add(fragmentEvento);
        // The list screen is added to the transaction only if it is not already attached, so a
        // recreated view does not add it a second time.
        hideOthersFragment(fragmentEvento, !fragmentEvento.isAdded());

        Comun.setVentanaActual(EVENTANA.FRAGMENTEVENTO.getInt());
    }

    /**
     * Builds one transaction that optionally adds the fragment to frameLayoutEvento, then shows it
     * and hides every other listed child. The fragment must already be in the list, or nothing is
     * shown and the tag keeps its old value. Example: list [evento, simple], fragment simple gives
     * evento hidden, simple shown, tag set to simple's tag.
     */
    private void hideOthersFragment(Fragment fragment, boolean add) {
        transition = fragmentManager.beginTransaction();
        if(add)
            transition.add(R.id.frameLayoutEvento, fragment);

        for(BaseFragment fragmentAux : fragments) {
            if (fragment.equals(fragmentAux)) {
                TAG_FRAGMENT_TAB_EVENTO = fragmentAux.getTagFragment();
                transition.show(fragmentAux);
            } else {
                transition.hide(fragmentAux);
            }
        }
        transition.commit();
    }

    /**
     * The tag argument is not read. Each detail screen is created, listed and added on its first
     * request only; later requests just show it again.
     */
    @Override
    public void idFragment(EFRAGMENTEVENTO eFragmentEvento, String tag) {

        if(eFragmentEvento == EFRAGMENTEVENTO.EVENTO){
            hideOthersFragment(fragmentEvento, false);

            Comun.setVentanaActual(EVENTANA.FRAGMENTEVENTO.getInt());
        }
        else if(eFragmentEvento == EFRAGMENTEVENTO.EVENTO_DETALLE_TIPO_SIMPLE) {
            if (fragmentEventoDetalleTipoSimple == null) {
                fragmentEventoDetalleTipoSimple = FragmentEventoDetalleTipoSimple.newInstance(this);
                fragments.add(fragmentEventoDetalleTipoSimple);
                hideOthersFragment(fragmentEventoDetalleTipoSimple, true);
            }
            else {
                hideOthersFragment(fragmentEventoDetalleTipoSimple, false);
            }

            // Enviamos el evento al detalle
            if(eventoJoinnus!=null)
                fragmentEventoDetalleTipoSimple.setEvento(eventoJoinnus);
            Comun.setVentanaActual(EVENTANA.FRAGMENTEVENTODETALLETIPOSIMPLE.getInt());
        }
        else if(eFragmentEvento == EFRAGMENTEVENTO.EVENTO_DETALLE_TIPO_COMPUESTO) {
            // Same create-once pattern as the simple detail, so a second request reuses the
            // existing child.
            if (fragmentEventoDetalleTipoCompuesto == null) {
                fragmentEventoDetalleTipoCompuesto = FragmentEventoDetalleTipoCompuesto.newInstance(this);
                fragments.add(fragmentEventoDetalleTipoCompuesto);
                hideOthersFragment(fragmentEventoDetalleTipoCompuesto, true);
            }
            else {
                hideOthersFragment(fragmentEventoDetalleTipoCompuesto, false);
            }

            // Passes the list stored by getFragmentBuscarEventoHijo; while none is stored, the
            // child keeps whatever it already had.
            if(alEventoJoinnus!=null)
                fragmentEventoDetalleTipoCompuesto.setEventosHijo(alEventoJoinnus);
            Comun.setVentanaActual(EVENTANA.FRAGMENTEVENTODETALLETIPOCOMPUESTO.getInt());
        }
        else if(eFragmentEvento == EFRAGMENTEVENTO.EVENTO_VER_PUNTOS) {
            if (fragmentEventoVerPuntos == null) {
                fragmentEventoVerPuntos = FragmentEventoVerPuntos.newInstance(this);
                fragments.add(fragmentEventoVerPuntos);
                hideOthersFragment(fragmentEventoVerPuntos, true);
            }
            else {
                hideOthersFragment(fragmentEventoVerPuntos, false);
            }

            // The points view receives the same stored list as the compound detail.
            if(alEventoJoinnus!=null)
                fragmentEventoVerPuntos.setEvento(alEventoJoinnus);
            Comun.setVentanaActual(EVENTANA.FRAGMENTEVENTOVERPUNTOS.getInt());
        }
    }

    /**
     * The enum argument is ignored; the stored event is always shown in the simple detail.
     */
    @Override
    public void getFragmentBuscarEvento(EFRAGMENTEVENTO eFragmentEvento, EventoJoinnus eventoJoinnus) {
        this.eventoJoinnus = eventoJoinnus;

        idFragment(EFRAGMENTEVENTO.EVENTO_DETALLE_TIPO_SIMPLE, TAG_FRAGMENT_TAB_EVENTO);
    }

    @Override
    public void getFragmentBuscarEventoHijo(EFRAGMENTEVENTO eFragmentEvento, ArrayList<EventoJoinnus> alEventoJoinnus) {
        this.alEventoJoinnus = alEventoJoinnus;
        // Stores the child events first, because idFragment reads the field to feed the compound
        // detail.
        idFragment(EFRAGMENTEVENTO.EVENTO_DETALLE_TIPO_COMPUESTO, TAG_FRAGMENT_TAB_EVENTO);
    }

    /**
     * Both detail screens go back to the list, and the points view goes back to the compound
     * detail. On the list screen a confirmation dialog finishes the activity when accepted. Any
     * other tag value does nothing.
     */
    private void onBackPressed(){
        if(isVisible) {
            switch (TAG_FRAGMENT_TAB_EVENTO) {
                case "FragmentEventoDetalleTipoCompuesto":
                case "FragmentEventoDetalleTipoSimple":
                    idFragment(EFRAGMENTEVENTO.EVENTO, TAG_FRAGMENT_TAB_EVENTO);
                    break;
                case "FragmentEventoVerPuntos":
                    idFragment(EFRAGMENTEVENTO.EVENTO_DETALLE_TIPO_COMPUESTO, TAG_FRAGMENT_TAB_EVENTO);
                    break;
                case "FragmentEvento":
                    new DialogConfirmacionBuilder.Builder()
                            .setTitulo(getResources().getString(R.string.salir))
                            .setDescripcion(getResources().getString(R.string.salir_descripcion))
                            .setCancelable(true)
                            .setTextoBtAceptar(getResources().getString(R.string.salir_si))
                            .setTextoBtCancelar(getResources().getString(R.string.salir_no))
                            .setiAceptarCallback(() -> getActivity().finish())
                            .create(getActivity()).show();
                    break;
            }
        }
    }

    /**
     * Records visibility and, when true, writes to Comun the window id of the child whose tag is
     * current and whose field is set, so the current window follows the shown screen.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        isVisible = menuVisible;

        if (menuVisible) {
            if (fragmentEvento != null && TAG_FRAGMENT_TAB_EVENTO.equals("FragmentEvento")){
                Comun.setVentanaActual(EVENTANA.FRAGMENTEVENTO.getInt());
            }
            else if (fragmentEventoDetalleTipoSimple != null && TAG_FRAGMENT_TAB_EVENTO.equals("FragmentEventoDetalleTipoSimple")){
                Comun.setVentanaActual(EVENTANA.FRAGMENTEVENTODETALLETIPOSIMPLE.getInt());
            }
            else if (fragmentEventoDetalleTipoCompuesto != null && TAG_FRAGMENT_TAB_EVENTO.equals("FragmentEventoDetalleTipoCompuesto")){
                Comun.setVentanaActual(EVENTANA.FRAGMENTEVENTODETALLETIPOCOMPUESTO.getInt());
            }
            else if (fragmentEventoVerPuntos != null && TAG_FRAGMENT_TAB_EVENTO.equals("FragmentEventoVerPuntos")){
                Comun.setVentanaActual(EVENTANA.FRAGMENTEVENTOVERPUNTOS.getInt());
            }
        }
    }

    /**
     * Receives String events posted with tag "onBackPressed" on the default bus; the payload is
     * not used.
     */
    @Subscriber(tag = "onBackPressed")
    private void updateBackPressed(String event) {
        onBackPressed();
    }
}
