/*
 * Lists the ways to earn points, filling each concept's point value from PuntoConceptoDAO into a
 * string resource, and handles four earning paths: a Facebook share of the store link, the
 * referral screen, a switch to the settings tab for commenting, and a Play Store review. A
 * Facebook share that succeeds registers a point through RegistroPuntoTask. For the Play Store
 * path, the launch time goes into a static field and is compared with the time on return. At least
 * 10 seconds away, together with no earlier record of that concept in the history, leads to a
 * registered point. Each comment row is shown only while the history has no record of its concept.
 */
package com.seltabex.teguio.fragments.tabdinamicodineropunto;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltabex.teguio.R;
import com.seltabex.teguio.asyntask.BusquedaHistorialPuntoEspecificoTask;
import com.seltabex.teguio.asyntask.RegistroPuntoTask;
import com.seltabex.teguio.dao.PuntoConceptoDAO;
import com.seltabex.teguio.dao.UsuarioSesionDAO;
import com.seltabex.teguio.enums.EFRAGMENTDINEROPUNTO;
import com.seltabex.teguio.enums.IDUTILS;
import com.seltabex.teguio.fragments.tabmapadinamico.BaseFragment;
import com.seltabex.teguio.utils.DateUtils;
import com.seltabex.teguio.utils.Utils;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import java.util.Locale;

import org.simple.eventbus.EventBus;

public class FragmentDineroPuntoGanarMas extends BaseFragment {
    public static final String TAG = "fragmentDineroPuntoGanarMas";

    private OnDineroPuntoSelectCallBack onDineroPuntoSelectCallBack;
    private static FragmentDineroPuntoGanarMas fragmentDineroPuntoGanarMas;

    //facebook
    ShareDialog shareDialog;

    /**
     * Carries activity results to the share dialog's callback, so onActivityResult has to forward
     * to it for the share outcome to arrive.
     */
    CallbackManager callbackManager;

    @BindView(R.id.ivAtras)
    ImageView ivAtras;
    @BindView(R.id.tvToolbarTexto)
    TextView tvToolbarTexto;
    @BindView(R.id.llCancelar)
    LinearLayout llCancelar;

    @BindView(R.id.tvCompartirAplicacion)
    TextView tvCompartirAplicacion;
    @BindView(R.id.tvDescripcionReferido)
    TextView tvDescripcionReferido;

    @BindView(R.id.tvDescripcionComentario)
    TextView tvDescripcionComentario;

    @BindView(R.id.tvDescripcionComentarioGooglePlay)
    TextView tvDescripcionComentarioGooglePlay;

    @BindView(R.id.rlComentario)
    RelativeLayout rlComentario;

    @BindView(R.id.rlComentarioGooglePlay)
    RelativeLayout rlComentarioGooglePlay;
    /**
     * Lets onActivityResult recognise the return from the Play Store.
     */
    private static final int REQUEST_CODE_GOOGLE_PLAY = 30;
    /**
     * Launch time of the latest Play Store visit in DDHHMMSS form, empty until the first launch
     * and shared by every instance because it is static.
     */
    private static String FECHA_INICIO_GP = "";

    /**
     * Reuses the shared instance when there is one and replaces its callback on each call.
     */
    public static FragmentDineroPuntoGanarMas newInstance(OnDineroPuntoSelectCallBack onDineroPuntoSelectCallBack) {
        if (fragmentDineroPuntoGanarMas == null) {
            fragmentDineroPuntoGanarMas = new FragmentDineroPuntoGanarMas();
        }
        fragmentDineroPuntoGanarMas.onDineroPuntoSelectCallBack = onDineroPuntoSelectCallBack;
        return fragmentDineroPuntoGanarMas;
    }

    public static void destroyInstance() {
        fragmentDineroPuntoGanarMas = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.LOG_I("******* onCreateView ******** ");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Utils.LOG_I("******* onCreateView ******** ");
        final View view = inflater.inflate(R.layout.fragment_dinero_punto_ganar_mas, container, false);
        ButterKnife.bind(this, view);

        // The callback manager has to exist before the dialog is registered with it; both are
        // built again on every onCreateView.
        callbackManager = CallbackManager.Factory.create();

        shareDialog = new ShareDialog(this);


        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            // A successful share registers the social-share concept for the latest session user,
            // and the task's message is shown whatever code comes back.
            @Override
            public void onSuccess(Sharer.Result result) {

                // registrar el punto ganado
                new RegistroPuntoTask(getContext(), new UsuarioSesionDAO(getActivity()).getUltimaSesion().getCodUsuario(), new PuntoConceptoDAO(getActivity()).getCompartirRedSocial().getCodPuntoConcepto(),(codigo, mensaje) -> {
                    if (codigo == 1) {

                        new Utils().toast(mensaje, getActivity());

                    } else {
                        new Utils().toast(mensaje, getActivity());
                    }
                }).execute();
            }

            @Override
            public void onCancel() {
                new Utils().toast("Cancelaste", getActivity());
            }

            @Override
            public void onError(FacebookException error) {
                new Utils().toast("Error", getActivity());
            }
        });

        FacebookSdk.sdkInitialize(getActivity());


        llCancelar.setVisibility(View.GONE);
        tvToolbarTexto.setText("Formas de ganar puntos");

        // Every default value is a string, and String.format puts it into the matching resource
        // text below as that text's single argument.
        String puntoCompartirApp = new PuntoConceptoDAO(getActivity()).getCompartirRedSocial().getValorPuntoDefecto();
        String puntoCompartirReferido = new PuntoConceptoDAO(getActivity()).getCompartirCodigoReferido().getValorPuntoDefecto();
        String puntoComentar = new PuntoConceptoDAO(getActivity()).getComentar().getValorPuntoDefecto();
        String puntoComentarGooglePlay = new PuntoConceptoDAO(getActivity()).getComentarGooglePlay().getValorPuntoDefecto();
        tvCompartirAplicacion.setText(String.format(Locale.getDefault(),getResources().getString(R.string.compartir_aplicacion), puntoCompartirApp));
        tvDescripcionReferido.setText(String.format(Locale.getDefault(),getResources().getString(R.string.descripcion_referido), puntoCompartirReferido));
        tvDescripcionComentario.setText(String.format(Locale.getDefault(),getResources().getString(R.string.comentar_aplicacion), puntoComentar));
        tvDescripcionComentarioGooglePlay.setText(String.format(Locale.getDefault(),getResources().getString(R.string.comentar_google_play_aplicacion), puntoComentarGooglePlay));


        // listener comentarios del punto que gana el punto
        // mostrar u ocultar esta vista
        actualizarVistas();

        return view;
    }

    /**
     * One handler for the five earning and navigation views.
     */
    @OnClick({R.id.rlComentarioGooglePlay, R.id.llAtras, R.id.rlReferido, R.id.rlComentario, R.id.rlCompartirApp})
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.llAtras:
                // Navigation taps do nothing when no callback was set.
                if (onDineroPuntoSelectCallBack == null) break;
                onDineroPuntoSelectCallBack.idFragment(EFRAGMENTDINEROPUNTO.DINERO_PUNTO, FragmentDineroPuntoGanarMas.TAG);
                break;
            case R.id.rlReferido:
                if (onDineroPuntoSelectCallBack == null) break;
                onDineroPuntoSelectCallBack.idFragment(EFRAGMENTDINEROPUNTO.DINERO_PUNTO_GANAR_MAS_REFERIDO, FragmentDineroPuntoGanarMas.TAG);
                break;
            case R.id.rlCompartirApp:

                // The latest session's referral code is added to the share quote so the person
                // receiving it can register with it.
                String codigoReferido = new UsuarioSesionDAO(getActivity()).getUltimaSesion().getCodigoReferido();

                //mensaje personalizado
                try {
                    // The first attempt puts the store link inside the quote; if showing the
                    // dialog throws ActivityNotFoundException, the second attempt shares the same
                    // content without the link in the quote.
                    ShareLinkContent linkContent = new ShareLinkContent.Builder()
                            .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.seltabex.teguio"))
                            .setQuote("Descarga la mejor aplicación para viajar!\nhttps://play.google.com/store/apps/details?id=com.seltabex.teguio\nSi te registrar usando mi código ganarás 1 punto!\ncódigo: " + codigoReferido)
                            .setShareHashtag(new ShareHashtag.Builder()
                                    .setHashtag("#TeGuioLover")
                                    .build())
                            .build();
                    shareDialog.show(linkContent);
                } catch (ActivityNotFoundException e) {

                    ShareLinkContent linkContent = new ShareLinkContent.Builder()
                            .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.seltabex.teguio"))
                            .setQuote("Descarga la mejor aplicación para viajar!\nSi te registrar usando mi código ganarás 1 punto!\ncódigo: " + codigoReferido)
                            .setShareHashtag(new ShareHashtag.Builder()
                                    .setHashtag("#TeGuioLover")
                                    .build())
                            .build();
                    shareDialog.show(linkContent);
                }
                break;
            case R.id.rlComentario:
                // Posts an empty event tagged CambiarTabAjuste through EventBus and registers no
                // point here; the subscriber to that tag decides what happens next.
                EventBus.getDefault().post("", "CambiarTabAjuste");
                break;
            case R.id.rlComentarioGooglePlay:
                // Recorded before the launch so onActivityResult can measure how long the user
                // stayed away.
                FECHA_INICIO_GP = new Utils().getFechaHora(IDUTILS.DDHHMMSS);

                String packageName = getContext().getPackageName();
                try {
                    // The market: scheme opens the store app, and if no app can handle it the web
                    // address of the same listing is used; both calls use the same request code,
                    // so the return is handled the same way.
                    startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)), REQUEST_CODE_GOOGLE_PLAY);
                } catch (ActivityNotFoundException anfe) {
                    startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)), REQUEST_CODE_GOOGLE_PLAY);
                }

                break;
        }
    }

    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
        if (visible) {
            // Checking again on becoming visible hides rows whose reward was granted while the
            // user was elsewhere.
            actualizarVistas();
        }
    }

    /**
     * For each comment row, looks up the history of its concept for the latest session user: a
     * count below 1 means no reward yet, so the row is shown, and a code other than 1 leaves the
     * row as it is. The null checks skip rows that are not bound yet.
     */
    public void actualizarVistas(){
        //listener comentario
        if (rlComentario != null) {
            // rlComentario starts hidden and appears only after its lookup finds no record, while
            // rlComentarioGooglePlay keeps whatever visibility it has until its own lookup
            // returns.
            rlComentario.setVisibility(View.GONE);
            rlComentario.setVisibility(View.GONE);
            new BusquedaHistorialPuntoEspecificoTask(getContext(), new UsuarioSesionDAO(getActivity()).getUltimaSesion().getCodUsuario(), new PuntoConceptoDAO(getActivity()).getComentar().getCodPuntoConcepto(), (codigo, mensaje, cantidad) -> {
                if (codigo == 1) {
                    if (cantidad < 1) {
                        rlComentario.setVisibility(View.VISIBLE);
                    } else {
                        rlComentario.setVisibility(View.GONE);
                    }
                }
            }).execute();
        }

        //listener comentario de google play
        if (rlComentarioGooglePlay != null) {
            new BusquedaHistorialPuntoEspecificoTask(getContext(), new UsuarioSesionDAO(getActivity()).getUltimaSesion().getCodUsuario(), new PuntoConceptoDAO(getActivity()).getComentarGooglePlay().getCodPuntoConcepto(), (codigo, mensaje, cantidad) -> {
                if (codigo == 1) {
                    if (cantidad < 1) {
                        rlComentarioGooglePlay.setVisibility(View.VISIBLE);
                    } else {
                        rlComentarioGooglePlay.setVisibility(View.GONE);
                    }
                }
            }).execute();
        }

    }

    @Override
    public String getTagFragment() {
        return FragmentDineroPuntoGanarMas.TAG;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // redes sociales
        callbackManager.onActivityResult(requestCode, resultCode, data);

        // Every result has already gone to the Facebook callback manager above, and only the Play
        // Store request code is handled further here.
        switch (requestCode) {
            case REQUEST_CODE_GOOGLE_PLAY:
                try {
                    String FECHA_FIN_GP = new Utils().getFechaHora(IDUTILS.DDHHMMSS);
                    // With a difference of 15 seconds the claim goes ahead; with 9 the user sees
                    // the Cancelaste message.
                    long SEGUNDOS_DIFERENCIA = DateUtils.getSecondComparacionFechas(FECHA_INICIO_GP, FECHA_FIN_GP);
                    if (SEGUNDOS_DIFERENCIA>=10) {
                        // The history is checked again right before registering, so a review that
                        // was already rewarded is not rewarded twice.
                        new BusquedaHistorialPuntoEspecificoTask(getContext(), new UsuarioSesionDAO(getActivity()).getUltimaSesion().getCodUsuario(), new PuntoConceptoDAO(getActivity()).getComentarGooglePlay().getCodPuntoConcepto(), (codigo, mensaje, cantidad) -> {
                            // Returns without action if the fragment has left its activity while
                            // the task ran, because the DAOs and toasts below need it.
                            if (getActivity() == null) return;
                            if (codigo == 1) {
                                if (cantidad < 1) {
                                    new RegistroPuntoTask(getContext(), new UsuarioSesionDAO(getActivity()).getUltimaSesion().getCodUsuario(), new PuntoConceptoDAO(getActivity()).getComentarGooglePlay().getCodPuntoConcepto(),(codigo2, mensaje2) -> {
                                        if (getActivity() == null) return;
                                        if (codigo2 == 1) {
                                            // On success the row is hidden at once, which matches
                                            // what actualizarVistas shows on its next refresh.
                                            rlComentarioGooglePlay.setVisibility(View.GONE);
                                            new Utils().toast(mensaje2, getActivity());
                                        } else {
                                            new Utils().toast(mensaje2, getActivity());
                                        }
                                    }).execute();
                                } else {
                                    new Utils().toast("Ya reclamaste anteriormente", getContext());
                                }
                            } else {
                                new Utils().toast("Algo falló, lo sentimos :(", getContext());
                            }
                        }).execute();
                    } else {
                        new Utils().toast("Cancelaste", getContext());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    new Utils().toast("Algo falló :(", getContext());
                }
                break;
        }
    }
}
