/*
 * Lets a logged-in user choose, for each company and route, which frequent routes are tracked, and
 * whether they also serve as preferred routes. Loading runs BusquedaConfigTrackUnidadTask for the
 * session user, keeps a copy of the result as a baseline, and gives the list to
 * AdapterRecyclerViewBusquedaConfigTrackUnidad, whose static alConfigTrackUnidad holds the edits.
 * Saving pairs each baseline entry with the adapter entry at the same index and sends only the
 * changed companies through EdicionConfigTrackUnidadTask. It also stores the preferred-route list
 * in SPF. One shared instance is held statically, and init runs again each time the fragment
 * becomes visible.
 */
package com.seltabex.teguio.fragments.tabdinamicoajustes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltabex.teguio.R;
import com.seltabex.teguio.adapters.AdapterRecyclerViewBusquedaConfigTrackUnidad;
import com.seltabex.teguio.asyntask.BusquedaConfigTrackUnidadTask;
import com.seltabex.teguio.asyntask.EdicionConfigTrackUnidadTask;
import com.seltabex.teguio.dao.UsuarioSesionDAO;
import com.seltabex.teguio.dialog.DialogCargando;
import com.seltabex.teguio.dto.RutaPreferidaDTO;
import com.seltabex.teguio.entities.ConfigTrackUnidad;
import com.seltabex.teguio.entities.RutaTrackUnidad;
import com.seltabex.teguio.entities.UpdateTrackEmpresasRequest;
import com.seltabex.teguio.enums.AJUSTES;
import com.seltabex.teguio.enums.EFRAGMENT;
import com.seltabex.teguio.fragments.tabmapadinamico.BaseFragment;
import com.seltabex.teguio.spf.SPF;
import com.seltabex.teguio.utils.RutaPreferidaMapperUtils;
import com.seltabex.teguio.utils.Utils;

import java.util.ArrayList;

public class FragmentRutaFrecuente extends BaseFragment {

	public static final String TAG = "FragmentRutaFrecuente";

	/**
	 * Shared instance that newInstance reuses until destroyInstance sets it back to null.
	 */
	private static FragmentRutaFrecuente fragmentRutaFrecuente;

	private OnAjusteSelectCallBack onAjusteSelectCallBack;

	@BindView(R.id.rvConfigTrackUnidad)
	RecyclerView rvConfigTrackUnidad;
	@BindView(R.id.btGuardarTrackUnidad)
	Button btGuardarTrackUnidad;
	@BindView(R.id.llCancelar)
	LinearLayout llCancelar;
	@BindView(R.id.tvToolbarTexto)
	TextView tvToolbarTexto;
	@BindView(R.id.cbSelectAllEmpresa)
	CheckBox cbSelectAllEmpresa;
	@BindView(R.id.cbHabilitarRutaPreferida)
	CheckBox cbHabilitarRutaPreferida;

	DialogCargando dialogCargando;

	/**
	 * Baseline of the last loaded list; saving compares it with the adapter's list, so edits must
	 * never reach it.
	 */
	private ArrayList<ConfigTrackUnidad> alConfigTrackUnidad;

	private String MESSAGE_ERROR_CARGA = "Lo sentimos, no se pudo cargar la lista de empresa en estos momentos. Intente de nuevo en unos momentos.";

	/**
	 * Creates the instance only when none is held, and always replaces its callback with the one
	 * given.
	 */
	public static FragmentRutaFrecuente newInstance(OnAjusteSelectCallBack onAjusteSelectCallBack) {
		if (fragmentRutaFrecuente == null) {
			fragmentRutaFrecuente = new FragmentRutaFrecuente();
		}
		fragmentRutaFrecuente.onAjusteSelectCallBack = onAjusteSelectCallBack;
		return fragmentRutaFrecuente;
	}

	public static void destroyInstance() {
		fragmentRutaFrecuente = null;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View vista = inflater.inflate(R.layout.fragment_ruta_frecuente, container, false);
		ButterKnife.bind(this, vista);

		llCancelar.setVisibility(View.GONE);
		tvToolbarTexto.setText(AJUSTES.CONFIGTRACKUNIDAD.getString());

		init();

		return vista;
	}

	@OnClick({R.id.btGuardarTrackUnidad, R.id.llAtras})
	public void guardarConfigTrackUnidad(View view) {
		// One handler serves both the save button and the back control, which it tells apart by
		// view id.
		switch (view.getId()) {
			case R.id.btGuardarTrackUnidad:
				actualizarConfigTrackUnidad();
				break;

			case R.id.llAtras:
				if (onAjusteSelectCallBack != null) onAjusteSelectCallBack.idFragment(EFRAGMENT.LISTA_CONFIGURACION, FragmentRango.TAG);
				break;
		}
	}

	private void init() {
		// Without a logged-in user, nothing is loaded and no view state is changed.
		if (Utils.isUsuarioLogueado(getActivity())) {
			try {

				// Save stays hidden while the list loads and is shown only when the task returns
				// 1, so it cannot run before a baseline exists.
				btGuardarTrackUnidad.setVisibility(View.GONE);

				// The checkbox is checked when SPF already holds at least one preferred route.
				cbHabilitarRutaPreferida.setChecked( isRutasPreferidasConfiguradas() );

				showDialog();

				int codUsuario = new UsuarioSesionDAO(getActivity()).getUltimaSesion().getCodUsuario();
				new BusquedaConfigTrackUnidadTask(getContext(), codUsuario, (resultado, mensaje, alConfigTrackUnidad) -> {

					hideDialog();

					// A result of 1 means the list arrived; any other value shows the task's
					// message and keeps save hidden.
					if (resultado == 1) {
						cbSelectAllEmpresa.setVisibility(View.VISIBLE);

						listarConfigTrackUnidad(alConfigTrackUnidad);

						btGuardarTrackUnidad.setVisibility(View.VISIBLE);
					} else {
						new Utils().toast(mensaje, getActivity());

						btGuardarTrackUnidad.setVisibility(View.GONE);
					}
				}).execute();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void actualizarEstadoRutasPreferidas() {
		// Preferred routes are built from the adapter's edited list, not from the baseline.
		// Unchecking the box stores an empty list, which isRutasPreferidasConfiguradas later reads
		// as disabled.
		ArrayList<RutaPreferidaDTO> rutas = RutaPreferidaMapperUtils.mapperToRutaPreferidaDTOList( AdapterRecyclerViewBusquedaConfigTrackUnidad.alConfigTrackUnidad );
		if( cbHabilitarRutaPreferida.isChecked() ) {
			SPF.getInstance( getActivity() ).guardarRutaPreferidaList( rutas );
		} else {
			SPF.getInstance( getActivity() ).guardarRutaPreferidaList( new ArrayList<>() );
		}
	}

	private boolean isRutasPreferidasConfiguradas() {
		// Relies on SPF returning a list and not null; a single entry is enough to count as
		// configured.
		ArrayList<RutaPreferidaDTO> rutas = SPF.getInstance( getActivity() ).getRutaPreferidadList();
		return rutas.size() > 0;
	}

	private void actualizarConfigTrackUnidad() {

		try {

			// Stops when neither list exists, or when both exist with different sizes, because the
			// loop below pairs entries by index. For example, 5 loaded companies against 4 in the
			// adapter would pair the wrong entries.
			if (
					(alConfigTrackUnidad == null && AdapterRecyclerViewBusquedaConfigTrackUnidad.alConfigTrackUnidad == null) ||
							(
									alConfigTrackUnidad != null && AdapterRecyclerViewBusquedaConfigTrackUnidad.alConfigTrackUnidad != null &&
											alConfigTrackUnidad.size() != AdapterRecyclerViewBusquedaConfigTrackUnidad.alConfigTrackUnidad.size()
							)
			) {

				new Utils().toast( MESSAGE_ERROR_CARGA, getContext() );

				return;

			}

			// Preferred routes are written to SPF before the server request, so they change even
			// if that request fails.
			actualizarEstadoRutasPreferidas();

			showDialog();
			btGuardarTrackUnidad.setEnabled(false);

			int codUsuario = new UsuarioSesionDAO(getActivity()).getUltimaSesion().getCodUsuario();

			UpdateTrackEmpresasRequest request = new UpdateTrackEmpresasRequest();
			request.codUsuario = codUsuario;

			ArrayList<UpdateTrackEmpresasRequest.Linea> alLineaUpdate = new ArrayList<>();
			for (int x = 0; x < alConfigTrackUnidad.size(); x++) {
				ConfigTrackUnidad original = alConfigTrackUnidad.get( x );

				// getDifferenceCheck returns null for an unchanged entry, so only changed
				// companies go into the request.
				ConfigTrackUnidad modificado = original.getDifferenceCheck( AdapterRecyclerViewBusquedaConfigTrackUnidad.alConfigTrackUnidad.get( x ) );

				if( modificado != null ) {
					UpdateTrackEmpresasRequest.Linea lineaUpdate = new UpdateTrackEmpresasRequest.Linea();
					ArrayList<UpdateTrackEmpresasRequest.Ruta> alRutaUpdate = new ArrayList<>();

					lineaUpdate.codEmpresa = modificado.getCodEmpresa();

					// When the company's own check changed and no route-level changes are listed,
					// every route of the baseline entry gets the company's new check state.
					// Otherwise only the listed routes are sent, each with its own state. Example:
					// unchecking a company that has 3 routes, with no route edits, sends those 3
					// routes as inactive.
					if( 	modificado.isCheckMainModificado &&
							modificado.getAlNomRuta().size() <= 0
					) {

						for(RutaTrackUnidad ruta : original.getAlNomRuta() ) {
							UpdateTrackEmpresasRequest.Ruta rutaUpdate = new UpdateTrackEmpresasRequest.Ruta();
							rutaUpdate.nomRuta = ruta.getNomRuta();
							rutaUpdate.activo = modificado.isCheck();
							alRutaUpdate.add( rutaUpdate );
						}

					} else {
						for(RutaTrackUnidad ruta : modificado.getAlNomRuta() ) {
							UpdateTrackEmpresasRequest.Ruta rutaUpdate = new UpdateTrackEmpresasRequest.Ruta();
							rutaUpdate.nomRuta = ruta.getNomRuta();
							rutaUpdate.activo = ruta.isCheck();
							alRutaUpdate.add( rutaUpdate );
						}
					}

					lineaUpdate.rutas = alRutaUpdate;
					alLineaUpdate.add( lineaUpdate );
				}

			}

			request.lineasFrecuente = alLineaUpdate;

			// With no changes there is nothing to send, so the dialog closes, navigation returns
			// to the configuration list and save is enabled again.
			if( request.lineasFrecuente.size() <= 0 ) {
				hideDialog();
				onAjusteSelectCallBack.idFragment(EFRAGMENT.LISTA_CONFIGURACION, "FragmentListaConfiguracion");
				btGuardarTrackUnidad.setEnabled(true);
				return;
			}

			// The result is moved to the UI thread before any view is touched. The message is
			// always shown, navigation happens only on result 1, and save is enabled again in
			// every case.
			new EdicionConfigTrackUnidadTask(getActivity(), request, (result, message) -> requireActivity().runOnUiThread(() -> {
				hideDialog();

				new Utils().toast(message, getActivity());

				if (result == 1) {
					onAjusteSelectCallBack.idFragment(EFRAGMENT.LISTA_CONFIGURACION, "FragmentListaConfiguracion");
				}

				btGuardarTrackUnidad.setEnabled(true);
			})).execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void listarConfigTrackUnidad(ArrayList<ConfigTrackUnidad> alConfigTrackUnidad) {
		try {

			// Each loaded entry goes through the ConfigTrackUnidad constructor into a new list
			// that serves as the baseline, while the adapter receives the list as loaded.
			this.alConfigTrackUnidad = new ArrayList<>();
			for( ConfigTrackUnidad ctu : alConfigTrackUnidad ) {
				this.alConfigTrackUnidad.add( new ConfigTrackUnidad( ctu ) );
			}

			AdapterRecyclerViewBusquedaConfigTrackUnidad adapter = new AdapterRecyclerViewBusquedaConfigTrackUnidad(getContext(), alConfigTrackUnidad, cbSelectAllEmpresa);
			rvConfigTrackUnidad.setAdapter(adapter);
			rvConfigTrackUnidad.setLayoutManager(new LinearLayoutManager(getContext()));

			DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(rvConfigTrackUnidad.getContext(),
					DividerItemDecoration.VERTICAL);
			// init can run many times, so the divider is added only when the list has no
			// decoration yet; repeated loads then do not stack dividers.
			if (rvConfigTrackUnidad.getItemDecorationCount() == 0) {
				rvConfigTrackUnidad.addItemDecoration(dividerItemDecoration);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A single dialog is created on first use and reused by every show and hide.
	 */
	public void showDialog() {
		if (dialogCargando == null) {
			dialogCargando = new DialogCargando(requireActivity());
		}

		dialogCargando.show();
	}

	public void hideDialog() {
		if (dialogCargando != null) {
			dialogCargando.dismiss();
		}
	}

	@Override
	public void setMenuVisibility(boolean visible) {
		super.setMenuVisibility(visible);
		// Becoming visible reloads the list, but only once the views are bound, which a non-null
		// checkbox indicates.
		if( visible ) {
			if(cbSelectAllEmpresa!=null){
				init();
			}
		}
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public String getTagFragment() {
		return FragmentRutaFrecuente.TAG;
	}

}
