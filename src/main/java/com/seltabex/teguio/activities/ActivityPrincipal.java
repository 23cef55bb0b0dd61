/*
 * Hosts the main screen: a ViewPager of sections driven by a four-tab bottom bar (Ajustes, Ruta,
 * Eventos, Coins) that starts on Ruta at index 1. It registers with EventBus in onCreate and
 * unregisters in onDestroy. While registered it receives tagged events: two switch tabs and
 * re-post to the fragments, and one shows an update dialog. Lifecycle methods keep Comun's
 * foreground flag current and pause or restart the WebSocket heartbeat. A global layout listener
 * hides the bottom navigation while the soft keyboard is open.
 */
package com.seltabex.teguio.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltabex.teguio.R;
import com.seltabex.teguio.adapters.AdapterPagerNavigation;
import com.seltabex.teguio.application.Comun;
import com.seltabex.teguio.dialog.DialogDeActualizacion;
import com.seltabex.teguio.entities.EventoEBUS;
import com.seltabex.teguio.enums.EVENTANA;
import com.seltabex.teguio.enums.IDUTILS;
import com.seltabex.teguio.socketio.WebSocketHelper;
import com.seltabex.teguio.utils.Utils;
import com.seltabex.teguio.view.ViewPagerCuston;
import com.moos.library.BottomBarLayout;
import com.moos.library.BottomTabView;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ActivityPrincipal extends BaseActivity implements BottomBarLayout.OnTabSelectedListener {

    /**
     * EventBus tags. The first two are received here to switch tabs. The next two are posted here
     * to the map and settings fragments once the tab has changed. TAG_BACK_PRESSED is posted when
     * back is pressed.
     */
    public static final String TAG_CAMBIAR_TAB_MAPA = "CambiarTabMapa";
    public static final String TAG_CAMBIAR_TAB_AJUSTE = "CambiarTabAjuste";
    public static final String TAG_ENVIO_FRAGMENT_MAPA_DINAMICO = "EnvioFragmentMapaDinamico";
    public static final String TAG_ENVIO_FRAGMENT_AJUSTE_DINAMICO = "EnvioFragmentAjusteDinamico";
    public static final String TAG_BACK_PRESSED = "onBackPressed";
    public static boolean CAMINO_LARGO = true;


    @BindView(R.id.vpNavigationView)
    ViewPagerCuston vpNavigationView;
    @BindView(R.id.btNavigation)
    BottomBarLayout btNavigation;
    @BindView(R.id.rlContenido)
    View rlContenido;

    private BottomTabView tabAjustes;
    private BottomTabView tabRuta;
    private BottomTabView tabEventos;
    private BottomTabView tabDinero;

    /**
     * Created on the first update event and reused afterwards; onDestroy dismisses it so it is not
     * left attached to a finished activity.
     */
    private DialogDeActualizacion dialogDeActualizacion;

    public ActivityPrincipal() {
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_principal);
        ButterKnife.bind(this);
        // Pairs with the unregister in onDestroy; the @Subscriber methods below get events only
        // between these two calls.
        EventBus.getDefault().register(this);
        rlContenido.post(new Runnable() {
            @Override
            public void run() {
            }
        });
        // Keeps up to four pages on each side of the current one alive, so switching tabs does not
        // recreate their fragments.
        vpNavigationView.setOffscreenPageLimit(4);


        tabAjustes = new BottomTabView(this);
        tabAjustes.setTabIcon(R.drawable.ic_svg_tab_ajustes);
        tabAjustes.setTabTitle("Ajustes");
        tabRuta = new BottomTabView(this);
        tabRuta.setTabIcon(R.drawable.ic_svg_tab_rutas);
        tabRuta.setTabTitle("Ruta");
        tabEventos = new BottomTabView(this);
        tabEventos.setTabIcon(R.drawable.ic_svg_tab_eventos);
        tabEventos.setTabTitle("Eventos");
        tabDinero = new BottomTabView(this);
        tabDinero.setTabIcon(R.drawable.ic_svg_tab_dinero);
        tabDinero.setTabTitle("Coins");
        // The tab order fixes the indices used elsewhere: 0 is Ajustes and 1 is Ruta, which match
        // the setCurrentTabIndex calls in the subscribers.
        btNavigation.addTab(tabAjustes)
                .addTab(tabRuta)
                .addTab(tabEventos)
                .addTab(tabDinero)
                .create(this);

        vpNavigationView.setAdapter(new AdapterPagerNavigation(getSupportFragmentManager()));
        // Binding after setAdapter ties tab selection to the pager pages; index 1 makes Ruta the
        // starting tab.
        btNavigation.bindViewPager(vpNavigationView);
        btNavigation.setCurrentTabIndex(1);
        View rlNavigation = findViewById(R.id.rlNavigation);

        // ESCUCHADOR DE TECLADO PARA OCULTAR NAVEGACION
        rlNavigation.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            // Runs on every layout pass and treats the gap between the root height and the visible
            // frame as the keyboard height. For example, with a root 1920 px high and a visible
            // frame 1100 px high the gap is 820. That is more than 640, a third of a 1920 px
            // display, so the navigation is hidden.
            final Rect r = new Rect();
            rlNavigation.getWindowVisibleDisplayFrame(r);
            final int screenHeight = rlNavigation.getRootView().getHeight();
            final int keypadHeight = screenHeight - (r.bottom - r.top);
            if (keypadHeight > Resources.getSystem().getDisplayMetrics().heightPixels / 3) {
                rlNavigation.setVisibility(View.GONE);
            } else {
                rlNavigation.setVisibility(View.VISIBLE);
            }
        });
        // Records this screen as the current window in Comun's shared state.
        Comun.setVentanaActual(EVENTANA.ACTIVITYPRINCIPAL.getInt());
    }

    /**
     * Shows rlContenido as a one-second circle growing from its centre out to the corner distance
     * on Lollipop and later, then leaves full-screen mode. For example, a 1080 by 1920 view gives
     * a centre of 540, 960 and a radius of about 1101. Older versions skip the animation and
     * switch the window flags at once.
     */
    protected void revealActivity() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int x = rlContenido.getWidth() / 2;
            int y = rlContenido.getHeight() / 2;

            float radius = (float) Math.hypot(x, y);

            Animator reveal = ViewAnimationUtils.createCircularReveal(rlContenido, x, y, 0, radius);
            reveal.setDuration(1000);
            reveal.setInterpolator(new AccelerateInterpolator());

            reveal.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The window flags change only when the animation ends, so the status bar
                    // comes back once the content is fully revealed.
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                    super.onAnimationEnd(animation);
                }
            });

            rlContenido.setVisibility(View.VISIBLE);
            reveal.start();

        } else {
            rlContenido.setVisibility(View.VISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        AdapterPagerNavigation.destroyInstances();

        if (dialogDeActualizacion != null && dialogDeActualizacion.isShowing()) {
            dialogDeActualizacion.dismiss();
        }

        EventBus eventBus = EventBus.getDefault();

        eventBus.unregister(this);
        // The foreground flag is set true in onStart and onResume and false in onPause and
        // onDestroy.
        Comun.setIsAplicativoPrimerPlano(false);
        Utils.LOG_I("**************** entro en el onDestroy *********************");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The heartbeat on the shared WebSocketHelper runs only while this activity is resumed: it
        // is restarted here and paused in onPause.
        WebSocketHelper.getInstance(this).restartHeartbeat();
        Comun.setIsAplicativoPrimerPlano(true);
        Utils.LOG_I("**************** entro en el onResume *********************");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // ESTA LINEA PAUSA EL HEARTBEAT

        WebSocketHelper.getInstance(this).pauseHeartbeat();
        Comun.setIsAplicativoPrimerPlano(false);
        Utils.LOG_I("**************** entro en el onPause *********************");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Comun.setIsAplicativoPrimerPlano(true);
        Utils.LOG_I("**************** entro en el onStart *********************");
    }

    @Override
    public void onBackPressed() {
        // Back does not close this screen. It only posts the class name and a timestamp under
        // TAG_BACK_PRESSED, and subscribers decide what happens next.
        EventBus.getDefault().post(
                "" + this.getClass().getName() + "_  " + new Utils().getFechaHora(IDUTILS.DDHHMMSS), TAG_BACK_PRESSED);
    }

    @Override
    public void onTabSelected(BottomTabView tab) {
    }

    @Override
    public void onTabUnselected(BottomTabView tab) {
    }


    @Override
    public void onTabReselected(BottomTabView tab) {
    }


    /**
     * Selects the Ruta tab first and then forwards the same event, so the map page is already
     * selected when its fragment receives it.
     */
    @Subscriber(tag = TAG_CAMBIAR_TAB_MAPA)
    private void updateFragmentMapaViajeSeleccionado(EventoEBUS eventoEBUS) {
        // Realiza el cambio del TAB

        btNavigation.setCurrentTabIndex(1);
        EventBus.getDefault().post(eventoEBUS, TAG_ENVIO_FRAGMENT_MAPA_DINAMICO);
    }

    /**
     * The payload is ignored: selecting tab 0 and posting an empty string under the settings tag
     * is what notifies the settings fragment.
     */
    @Subscriber(tag = TAG_CAMBIAR_TAB_AJUSTE)
    private void updateFragmentAjuste(String dataTest) {
        // Realiza el cambio del TAB

        btNavigation.setCurrentTabIndex(0);
        EventBus.getDefault().post("", TAG_ENVIO_FRAGMENT_AJUSTE_DINAMICO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Keeps a single dialog: the first event creates it, and later events reset its text before
     * showing it again.
     */
    @Subscriber(tag = "TAG_DIALOG_ACTUALIZACION")
    private void updateDialogActualizacion(String noNecesario) {

        if (dialogDeActualizacion == null) {
            dialogDeActualizacion = new DialogDeActualizacion(this, "");
        } else {
            dialogDeActualizacion.nuevoTexto("");
        }
        dialogDeActualizacion.show();
    }
}
