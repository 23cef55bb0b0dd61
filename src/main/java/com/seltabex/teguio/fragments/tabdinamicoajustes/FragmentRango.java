/*
 * Shows and edits a range in meters with a discrete seek bar on a settings screen. When the view
 * opens, the label and the bar take the range stored in SPF. Dragging only updates the label.
 * Releasing the bar saves the value to SPF and then inserts or updates the user's AjusteUsuario
 * row through AjusteUsuarioDAO. Without a logged-in user, releasing the bar puts it back to the
 * stored value instead. One shared instance is kept in a static field, and the back button hands
 * navigation to the OnAjusteSelectCallBack.
 */
package com.seltabex.teguio.fragments.tabdinamicoajustes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltabex.teguio.R;
import com.seltabex.teguio.dao.AjusteUsuarioDAO;
import com.seltabex.teguio.dao.UsuarioSesionDAO;
import com.seltabex.teguio.entities.AjusteUsuario;
import com.seltabex.teguio.enums.AJUSTES;
import com.seltabex.teguio.enums.EFRAGMENT;
import com.seltabex.teguio.fragments.tabmapadinamico.BaseFragment;
import com.seltabex.teguio.spf.SPF;
import com.seltabex.teguio.utils.Utils;

import java.util.Locale;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class FragmentRango extends BaseFragment {

    public static final String TAG = "FragmentRango";

    /**
     * Shared instance that every newInstance call reuses until destroyInstance sets it back to
     * null.
     */
    private static FragmentRango fragmentRango;
    private OnAjusteSelectCallBack onAjusteSelectCallBack;

    @BindView(R.id.sbUnidadesMetros)
    DiscreteSeekBar sbUnidadesMetros;
    @BindView(R.id.tvMetrosUnidad)
    TextView tvMetrosUnidad;
    @BindView(R.id.llCancelar)
    LinearLayout llCancelar;
    @BindView(R.id.tvToolbarTexto)
    TextView tvToolbarTexto;

    /**
     * Creates the instance only when none is held, but always replaces its callback, so the back
     * button reports to whichever caller came last; a null callback is allowed because onClick
     * checks for it.
     */
    public static FragmentRango newInstance(OnAjusteSelectCallBack onAjusteSelectCallBack) {
        if(fragmentRango == null){
            fragmentRango = new FragmentRango();
        }

        fragmentRango.onAjusteSelectCallBack = onAjusteSelectCallBack;

        return fragmentRango;
    }

    public static void destroyInstance(){
        fragmentRango = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View vista = inflater.inflate(R.layout.fragment_rango, container, false);
        // Binding has to come before the lines below, which use the @BindView fields that
        // ButterKnife fills from the inflated layout.
        ButterKnife.bind(this, vista);

        // Hides the cancel control of the shared toolbar and takes the title from the RANGO
        // setting.
        llCancelar.setVisibility(View.GONE);
        tvToolbarTexto.setText(AJUSTES.RANGO.getString() );

        init();

        return vista;
    }

    private void init() {
        // The label and the bar both start from the range stored in SPF; for example, a stored 800
        // shows "800 m" with the bar at 800.
        tvMetrosUnidad.setText(String.format(Locale.getDefault(), "%s m", SPF.getInstance(getActivity()).getKeyRangoMetros()  ) );
        sbUnidadesMetros.setProgress( SPF.getInstance(getActivity()).getKeyRangoMetros() );
        sbUnidadesMetros.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {

            // Holds the last value the bar reported, starting from the value just set, so
            // releasing the bar without moving it saves that same value.
            private int valorSeekBar = sbUnidadesMetros.getProgress();
            int progressChanged = 500;

            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                // Each move refreshes only the label; nothing is saved until the touch ends.
                progressChanged = 500 + value;
                valorSeekBar = value;
                tvMetrosUnidad.setText(String.format(Locale.getDefault(), "%s m", valorSeekBar));
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                // Saving needs a logged-in user; otherwise the else branch resets the bar to the
                // stored value, so the screen never shows a range that was not saved.
                if( Utils.isUsuarioLogueado( getActivity() ) ) {
                    try {
                        // SPF is written first, so the local value changes even if the database
                        // steps below throw; any exception is only printed.
                        SPF.getInstance(getActivity()).guardarKeyRangoMetros( valorSeekBar );

                        int codUsuario = new UsuarioSesionDAO(getActivity()).getUltimaSesion().getCodUsuario();

                        boolean resultado;

                        AjusteUsuarioDAO ajusteUsuarioDAO = new AjusteUsuarioDAO(getActivity());
                        AjusteUsuario ajusteUsuario = ajusteUsuarioDAO.getAjusteUsuario();

                        // A codUsuario of 0 on the row from getAjusteUsuario is taken to mean that
                        // no settings row exists yet, so a new one is inserted with the session
                        // user's code and range; otherwise only the range column of that user's
                        // row is updated.
                        if( ajusteUsuario.getCodUsuario() == 0 ) {
                            ajusteUsuario = new AjusteUsuario();
                            ajusteUsuario.setCodUsuario( codUsuario );
                            ajusteUsuario.setNumRangoMetros( valorSeekBar );
                            resultado = new AjusteUsuarioDAO(getActivity()).insertarAjusteUsuario( ajusteUsuario ) > 0;
                        } else {
                            resultado = new AjusteUsuarioDAO(getActivity()).updateCampoRangoUsuario(valorSeekBar, codUsuario) > 0;
                        }

                        // A toast appears only when the insert or update returns more than zero; a
                        // failure shows nothing.
                        if (resultado) {
                            new Utils().toast("Rango Actualizado", getActivity());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {

                    actualizarSeekBar();

                    new Utils().toast( getResources().getString(R.string.inicio_sesion) + " el guardado de rango", getActivity());
                }

            }
        });
    }

    /**
     * Resets the bar to the range in SPF; the null check covers calls made before onCreateView has
     * bound the views.
     */
    public void actualizarSeekBar() {
        if( sbUnidadesMetros != null ) {
            sbUnidadesMetros.setProgress( SPF.getInstance(getActivity()).getKeyRangoMetros() );
        }
    }

    @OnClick(R.id.llAtras)
    public void onClick(View view) {
        // Only the back control is bound here; when a callback is set, it asks that callback to
        // show the configuration list.
        switch (view.getId()) {
            case R.id.llAtras:
                if (onAjusteSelectCallBack != null) onAjusteSelectCallBack.idFragment(EFRAGMENT.LISTA_CONFIGURACION, "FragmentListaConfiguracion");
                break;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public String getTagFragment() {
        return FragmentRango.TAG;
    }
}
