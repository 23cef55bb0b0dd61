/*
 * Settings screen where the signed-in user types a report and sends it, with a list of app
 * comments fetched for that user. onCreateView binds the views, hides the cancel button, sets the
 * toolbar title, registers a keyboard listener and swipe-to-refresh, then starts the comment
 * fetch; pulling to refresh repeats that fetch. Sending first stores the report through
 * ReporteUsuarioDAO, then reads back the latest stored report and hands it to
 * RegistroReporteUsuarioTask, whose callback shows the result and, on code 1, clears the text and
 * asks the host for the settings list. Navigation goes through the OnAjusteSelectCallBack given to
 * newInstance.
 */
package com.seltabex.teguio.fragments.tabdinamicoajustes;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.seltabex.teguio.R;
import com.seltabex.teguio.adapters.AdapterRecyclerViewComentario;
import com.seltabex.teguio.asyntask.ListaComentarioAplicativoTask;
import com.seltabex.teguio.asyntask.RegistroReporteUsuarioTask;
import com.seltabex.teguio.dao.ReporteUsuarioDAO;
import com.seltabex.teguio.dao.UsuarioSesionDAO;
import com.seltabex.teguio.entities.ComentarioAplicativo;
import com.seltabex.teguio.entities.ReporteUsuario;
import com.seltabex.teguio.enums.AJUSTES;
import com.seltabex.teguio.enums.EFRAGMENT;
import com.seltabex.teguio.fragments.tabmapadinamico.BaseFragment;
import com.seltabex.teguio.utils.InfoDeviceUtils;
import com.seltabex.teguio.utils.InternetUtils;
import com.seltabex.teguio.utils.Utils;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.rw.keyboardlistener.KeyboardUtils;

import java.util.ArrayList;

public class FragmentComentario extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    public static final String TAG = "FragmentComentario";
    /**
     * Minimum count of characters, as given by EditText.length(), that a report needs before it is
     * stored and sent; it is also appended to the rejection toast.
     */
    private final int MIN_LENGTH = 10;
    /**
     * Host callback used to switch screens; each newInstance call overwrites it, so it holds the
     * callback from the latest caller.
     */
    private OnAjusteSelectCallBack onAjusteSelectCallBack;
    private Unbinder unbinder;
    /**
     * Kept so onDestroyView can unregister the exact listener that initKeyBoardListener added.
     */
    private KeyboardUtils.SoftKeyboardToggleListener keyboardToggleListener;
    @BindView(R.id.etReporte)
    EditText etReporte;
    @BindView(R.id.rlDino)
    RelativeLayout rlDino;
    @BindView(R.id.llCancelar)
    LinearLayout llCancelar;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
    @BindView(R.id.tvToolbarTexto)
    TextView tvToolbarTexto;
    @BindView(R.id.srlComentario)
    SwipeRefreshLayout srlComentario;
    @BindView(R.id.sflComentario)
    ShimmerFrameLayout sflComentario;
    @BindView(R.id.rvComentario)
    RecyclerView rvComentario;

    /**
     * Shared instance that newInstance hands out until destroyInstance clears it.
     */
    private static FragmentComentario fragmentComentario;

    /**
     * Creates the fragment only on the first call; later calls return the same object and just
     * swap its callback.
     */
    public static FragmentComentario newInstance(OnAjusteSelectCallBack onAjusteSelected) {
        if (fragmentComentario == null) {
            fragmentComentario = new FragmentComentario();
        }
        fragmentComentario.onAjusteSelectCallBack = onAjusteSelected;
        return fragmentComentario;
    }

    /**
     * Drops the cached instance so the next newInstance builds a new fragment; the fragment itself
     * is not detached here.
     */
    public static void destroyInstance() {
        fragmentComentario = null;
    }

    public FragmentComentario() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_comentario, container, false);
        // Binding has to come first, because every following line uses @BindView fields that stay
        // null until bind returns.
        unbinder = ButterKnife.bind(this, view);
        llCancelar.setVisibility(View.GONE);
        tvToolbarTexto.setText(AJUSTES.COMENTARIO.getString());
        initKeyBoardListener();
        initSwipeRefreshLayout();
        // Starts the fetch right away so the shimmer placeholder shows while the task runs.
        getListaComentarios();
        Utils.toShowSoftKeyboard(getActivity(), etReporte);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener is removed before unbinding because its callback writes to rlDino, which
        // unbind sets to null.
        KeyboardUtils.removeKeyboardToggleListener(keyboardToggleListener);
        keyboardToggleListener = null;
        if (unbinder != null) {
            // Unbinding nulls every bound view field, which is why the fetch callback checks
            // sflComentario before touching any view.
            unbinder.unbind();
            unbinder = null;
        }
    }

    private void initSwipeRefreshLayout() {
        // A pull calls onRefresh on this fragment, which reloads the comment list.
        srlComentario.setOnRefreshListener(this);
        srlComentario.setColorSchemeColors(getResources().getColor(R.color.colorFondoBarraNavegacion));
        srlComentario.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.blanco));
    }

    /**
     * Shows the keyboard for etReporte after a delay: 200 ms when the field is already bound, 1000
     * ms when it is still null, giving the view time to be created. The field is read when the
     * Runnable runs, not when it is posted.
     */
    public void mostrarTeclado() {
        try {
            if (etReporte != null) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Utils.toShowSoftKeyboard(getActivity(), etReporte);
                    }
                }, 200);
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Utils.toShowSoftKeyboard(getActivity(), etReporte);
                    }
                }, 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initKeyBoardListener() {
        try {
            keyboardToggleListener = new KeyboardUtils.SoftKeyboardToggleListener() {
                @Override
                public void onToggleSoftKeyboard(boolean isVisible) {
                    // rlDino is only shown while the keyboard is open
                    if (isVisible) {
                        rlDino.setVisibility(View.VISIBLE);
                    } else {
                        rlDino.setVisibility(View.INVISIBLE);
                    }
                }
            };
            // Registers against the host activity; if this throws, the stack trace is printed and
            // the screen carries on without the listener.
            KeyboardUtils.addKeyboardToggleListener(getActivity(), keyboardToggleListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({
            R.id.llEnviar,
            R.id.llAtras
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llAtras:
                // Hides the keyboard before leaving so it does not stay open over the settings
                // list.
                Utils.toHideSoftKeyboard(getActivity());
                if (onAjusteSelectCallBack != null) onAjusteSelectCallBack.idFragment(EFRAGMENT.LISTA_CONFIGURACION, FragmentComentario.TAG);
                break;
            case R.id.llEnviar:
                // A 9-character entry is rejected with a toast; 10 or more characters are sent.
                if (etReporte.length() >= MIN_LENGTH) {
                    // The report carries the session user's code, the typed text, the app version,
                    // the MAC string from InternetUtils and the device information.
                    ReporteUsuario reporteUsuario = new ReporteUsuario();
                    reporteUsuario.setCodUsuario(new UsuarioSesionDAO(getActivity()).getUltimaSesion().getCodUsuario());
                    reporteUsuario.setDescripcion(etReporte.getText().toString());
                    Utils util = new Utils();
                    reporteUsuario.setVersionApp(util.getVersion(getActivity(), 2));
                    reporteUsuario.setWlan(InternetUtils.getMACAddress());
                    reporteUsuario.setModeloDispositivo(InfoDeviceUtils.getInformation());
                    // The local save must happen before the task is built, because the task is
                    // given whatever getUltimoReporteUsuario returns after this insert.
                    new ReporteUsuarioDAO(getActivity()).insertarReporte(reporteUsuario);
                    new RegistroReporteUsuarioTask(getActivity(), new ReporteUsuarioDAO(getActivity()).getUltimoReporteUsuario(), (codigo, descripcion) -> {
                        // Code 1 is the success path: the field is cleared and the host is asked
                        // for the settings list. Any other code only shows the returned
                        // description and hides the keyboard.
                        if (codigo == 1) {
                            if (etReporte != null) etReporte.setText("");
                            new Utils().toast(descripcion, getActivity());
                            onAjusteSelectCallBack.idFragment(EFRAGMENT.LISTA_CONFIGURACION, "FragmentRango");
                            Utils.toHideSoftKeyboard(getActivity());
                        } else {
                            new Utils().toast(descripcion, getActivity());
                            Utils.toHideSoftKeyboard(getActivity());
                        }
                    }).execute();
                } else {
                    // With MIN_LENGTH at 10, the toast shows the fixed message followed by "10".
                    new Utils().toast("Los caracteres no pueden ser menor a ".concat(String.valueOf(MIN_LENGTH)), getActivity());
                }

                break;
        }
    }

    /**
     * Puts the list area in its loading state: no-data panel hidden, list invisible, shimmer
     * running. The task callback undoes this and stops the refresh spinner, so the first load and
     * pull-to-refresh end the same way.
     */
    private void getListaComentarios() {
        rlNoData.setVisibility(View.GONE);
        rvComentario.setVisibility(View.INVISIBLE);
        sflComentario.setVisibility(View.VISIBLE);
        sflComentario.startShimmerAnimation();
        new ListaComentarioAplicativoTask(getContext(), new UsuarioSesionDAO(getContext()).getUltimaSesion().getCodUsuario(), new ListaComentarioAplicativoTask.IListaComentarioAplicativo() {
            @Override
            public void onListaComentario(int codigo, String descripcion, ArrayList<ComentarioAplicativo> alComentarios) {
                // Returns early once the view is gone, since unbind clears the bound fields while
                // the task can still complete.
                if (sflComentario == null) return;
                sflComentario.setVisibility(View.GONE);
                sflComentario.stopShimmerAnimation();
                rvComentario.setVisibility(View.VISIBLE);
                srlComentario.setRefreshing(false);
                if (codigo == 1) {
                    rlNoData.setVisibility(View.GONE);
                    // A new layout manager and adapter are built on every successful load,
                    // replacing the previous contents.
                    rvComentario.setLayoutManager(new LinearLayoutManager(getContext()));
                    AdapterRecyclerViewComentario adapterRecyclerViewComentario = new AdapterRecyclerViewComentario(getContext(), alComentarios, new AdapterRecyclerViewComentario.IAdapterRvComentario() {
                        @Override
                        public void onClickItem(ComentarioAplicativo comentarioAplicativo) {
                            // Tapping an item only shows the commenter's name in a toast.
                            new Utils().toast(comentarioAplicativo.getNomUsuario(), getContext());
                        }
                    });
                    rvComentario.setAdapter(adapterRecyclerViewComentario);
                } else {
                    // On any code other than 1, the list is hidden again and the no-data panel and
                    // the task's description are shown.
                    rvComentario.setVisibility(View.INVISIBLE);
                    rlNoData.setVisibility(View.VISIBLE);
                    new Utils().toast(descripcion, getContext());
                }
            }
        }).execute();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public String getTagFragment() {
        return TAG;
    }

    @Override
    public void onRefresh() {
        getListaComentarios();
    }
}
