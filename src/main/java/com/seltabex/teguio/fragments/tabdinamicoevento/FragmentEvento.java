/*
 * Shows events fetched by ListaEventoJoinnusTask for the user of the latest stored session,
 * filtered by an event category and a time window of today, this week or this month. The category
 * comes from DialogFiltroEvento and the time window from three tappable text filters. Both are
 * kept in static fields so swipe-to-refresh and later selections reuse them. Every load goes
 * through listaDeEventos, which shows a shimmer placeholder until the task's callback puts in
 * either the list adapter or the no-data panel. Tapping an event hands it to the
 * OnEventoSelectCallBack given to newInstance.
 */
package com.seltabex.teguio.fragments.tabdinamicoevento;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltabex.teguio.R;
import com.seltabex.teguio.activities.ActivityNoticias;
import com.seltabex.teguio.adapters.ListaEventoJoinnusAdapter;
import com.seltabex.teguio.asyntask.ListaEventoJoinnusTask;
import com.seltabex.teguio.dao.UsuarioSesionDAO;
import com.seltabex.teguio.dialog.DialogFiltroEvento;
import com.seltabex.teguio.entities.CategoriaEvento;
import com.seltabex.teguio.entities.EventoJoinnus;
import com.seltabex.teguio.entities.UsuarioSesion;
import com.seltabex.teguio.enums.EFRAGMENTEVENTO;
import com.seltabex.teguio.fragments.tabmapadinamico.BaseFragment;
import com.seltabex.teguio.utils.Utils;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;

public class FragmentEvento extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    public static final String TAG = "FragmentEvento";
    /**
     * Current category and time filters; being static, they are shared by every instance and keep
     * their values after destroyInstance. The time filter starts at 1, the same value as
     * ETAGEVENTO.HOY.
     */
    public static int FILTRO_CATEGORIA = 0;
    public static int FILTRO_TIEMPO = 1;

    /**
     * Shared instance handed out by newInstance and cleared by destroyInstance.
     */
    private static FragmentEvento fragmentEvento;
    @BindView(R.id.lvEventos)
    ListView lvEventos;
    @BindView(R.id.sflEvento)
    ShimmerFrameLayout sflEvento;
    @BindView(R.id.ivFiltroCategoria)
    ImageView ivFiltroCategoria;
    @BindView(R.id.tvFiltroHoy)
    TextView tvFiltroHoy;
    @BindView(R.id.tvFiltroSemana)
    TextView tvFiltroSemana;
    @BindView(R.id.tvFiltroMes)
    TextView tvFiltroMes;
    private TextView[] listTextviews;

    @BindView(R.id.swipeContainer)
    SwipeRefreshLayout swipeContainer;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
    @BindView(R.id.rlContenedorEventos)
    RelativeLayout rlContenedorEventos;

    /**
     * Tags in the same order as listTextviews, so index i pairs a filter view with the tag that
     * selects it.
     */
    private int[] listTagSeleccionado = {
            ETAGEVENTO.HOY.getInt(),
            ETAGEVENTO.ESTASEMANA.getInt(),
            ETAGEVENTO.ESTEMES.getInt()
    };

    OnEventoSelectCallBack onEventoSelectCallBack;

    public FragmentEvento() {
        // Required empty public constructor
    }

    /**
     * Returns the shared instance of this fragment, creating it if needed,
     * and sets the given callback on it.
     */
    public static FragmentEvento newInstance(OnEventoSelectCallBack onEventoSelectCallBack) {
        if (fragmentEvento == null) {
            fragmentEvento = new FragmentEvento();
        }
        // The callback is replaced on every call, so the latest caller receives selections even
        // when the instance is reused.
        fragmentEvento.onEventoSelectCallBack = onEventoSelectCallBack;
        return fragmentEvento;
    }

    public static void destroyInstance() {
        // The next newInstance call then builds a new fragment; the static filters keep their
        // values.
        fragmentEvento = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.LOG_I("******* onCreate******** ");
    }

    @Override
    public View onCreateView
            (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Utils.LOG_I("******* onCreateView ******** ");
        View v = inflater.inflate(R.layout.fragment_tab_evento, container, false);

        ButterKnife.bind(this, v);
        // Built after ButterKnife.bind so it holds the bound views, in the order of
        // listTagSeleccionado.
        listTextviews = new TextView[]{tvFiltroHoy, tvFiltroSemana, tvFiltroMes};
        initSwipeRefreshLayout();
        // Highlights the today filter and loads its events, which also sets FILTRO_TIEMPO to 1.
        seleccionDefault();
        listaDeEventos(FILTRO_CATEGORIA, ETAGEVENTO.HOY.getInt());

        return v;
    }

    private void initSwipeRefreshLayout() {
        swipeContainer.setOnRefreshListener(this);
        swipeContainer.setColorSchemeColors(getResources().getColor(R.color.colorFondoBarraNavegacion));
        swipeContainer.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.blanco));
    }

    @OnClick(R.id.vVerNoticias)
    public void onClickVerNoticias() {
        startActivity(new Intent(getContext(), ActivityNoticias.class));
    }

    @OnClick(R.id.rlFiltroCategoria)
    public void onClickFiltroCategoria() {
        // The dialog reports the chosen category through seleccion.
        DialogFiltroEvento dialogFiltroEvento = new DialogFiltroEvento(getActivity(), this::seleccion);
        dialogFiltroEvento.show();
    }

    private void seleccion(CategoriaEvento categoriaEvento) {
        // Loads the new category with the time filter already selected, then stores the code for
        // refreshes and later time taps; with this week (2) selected, choosing category 5 loads
        // category 5 for time 2.
        listaDeEventos(categoriaEvento.getCodCategoriaEvento(), FILTRO_TIEMPO);
        FILTRO_CATEGORIA = categoriaEvento.getCodCategoriaEvento();
    }

    @OnClick({R.id.tvFiltroHoy, R.id.tvFiltroSemana, R.id.tvFiltroMes})
    public void onClick(View view) {
        textoClick(view);
    }

    /**
     * Highlights the time filter whose tag matches the view's tag and reloads the events for it.
     */
    public void textoClick(View v) {
        // A view without a tag selects nothing and starts no load.
        if (v.getTag() == null) {
            return;
        }
        // All filter views are reset to a transparent background and black text, then only the one
        // whose paired tag equals the clicked tag is highlighted and loaded. For example, tag 2
        // matches index 1, tvFiltroSemana, so this week's events load and FILTRO_TIEMPO becomes 2.
        // A tag that matches no entry leaves all three unhighlighted and loads nothing.
        for (int index = 0; index < listTextviews.length; index++) {
            listTextviews[index].setBackgroundColor(getResources().getColor(android.R.color.transparent));
            listTextviews[index].setTextColor(getResources().getColor(R.color.negro));
            // The tag is parsed from its string form, so it may be an Integer, as seleccionDefault
            // sets, or a numeric string.
            if (listTagSeleccionado[index] == Integer.parseInt(v.getTag().toString())) {
                listTextviews[index].setBackground(getResources().getDrawable(R.drawable.shape_drag_filtro_evento_select));
                listTextviews[index].setTextColor(getResources().getColor(R.color.blanco));

                if (listTagSeleccionado[index] == ETAGEVENTO.HOY.getInt()) {
                    listaDeEventos(FILTRO_CATEGORIA, ETAGEVENTO.HOY.getInt());
                    FILTRO_TIEMPO = ETAGEVENTO.HOY.getInt();
                } else if (listTagSeleccionado[index] == ETAGEVENTO.ESTASEMANA.getInt()) {
                    listaDeEventos(FILTRO_CATEGORIA, ETAGEVENTO.ESTASEMANA.getInt());
                    FILTRO_TIEMPO = ETAGEVENTO.ESTASEMANA.getInt();
                } else if (listTagSeleccionado[index] == ETAGEVENTO.ESTEMES.getInt()) {
                    listaDeEventos(FILTRO_CATEGORIA, ETAGEVENTO.ESTEMES.getInt());
                    FILTRO_TIEMPO = ETAGEVENTO.ESTEMES.getInt();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Numeric codes of the time filters: the filter views carry them as tags, FILTRO_TIEMPO stores
     * them and the event task receives them.
     */
    enum ETAGEVENTO {
        HOY(1),
        ESTASEMANA(2),
        ESTEMES(3);

        int value;

        ETAGEVENTO(int i) {
            value = i;
        }

        int getInt() {
            return value;
        }
    }

    private void seleccionDefault() {
        // A detached TextView suffices because textoClick reads only the tag of the view it is
        // given.
        TextView textView = new TextView(getContext());
        textView.setTag(ETAGEVENTO.HOY.getInt());
        textoClick(textView);
    }

    private void listaDeEvento(int idCategoria, int idTiempo) {
    }

    private void listaDeEventos(int idCategoria, int idTiempo) {
        // The shimmer placeholder replaces the list and the no-data panel until the task answers.
        rlNoData.setVisibility(View.GONE);
        lvEventos.setVisibility(View.INVISIBLE);
        sflEvento.setVisibility(View.VISIBLE);
        sflEvento.startShimmerAnimation();


        UsuarioSesion usuarioSesion = new UsuarioSesionDAO(getContext()).getUltimaSesion();
        new ListaEventoJoinnusTask(getContext(), usuarioSesion.getCodUsuario(), idCategoria, idTiempo, (code, message, list) -> {

            // The placeholder is removed whatever the result; the code then decides between the
            // list and the no-data panel.
            sflEvento.setVisibility(View.GONE);
            sflEvento.stopShimmerAnimation();
            lvEventos.setVisibility(View.VISIBLE);

            switch (code) {
                // Code 1 carries events to show; tapping one forwards it to the callback as
                // EVENTO_DETALLE_TIPO_SIMPLE.
                case 1:
                    rlNoData.setVisibility(View.GONE);
                    ListaEventoJoinnusAdapter eventoJoinnusAdapter = new ListaEventoJoinnusAdapter(getActivity(), list, new ListaEventoJoinnusAdapter.EventoJoinusCallBack() {
                        @Override
                        public void onEventos(EventoJoinnus eventoJoinnus) {
                            onEventoSelectCallBack.getFragmentBuscarEvento(EFRAGMENTEVENTO.EVENTO_DETALLE_TIPO_SIMPLE, eventoJoinnus);
                        }

                        @Override
                        public void onEventosHijo(ArrayList<EventoJoinnus> eventosHijos) {

                        }
                    });
                    lvEventos.setAdapter(eventoJoinnusAdapter);
                    // Every branch clears the refresh spinner that a swipe may have started.
                    swipeContainer.setRefreshing(false);
                    break;
                // Code 0 and any other code are handled alike, showing the no-data panel in place
                // of the list.
                case 0:
                    lvEventos.setVisibility(View.INVISIBLE);
                    rlNoData.setVisibility(View.VISIBLE);
                    swipeContainer.setRefreshing(false);
                    break;
                default:
                    lvEventos.setVisibility(View.INVISIBLE);
                    rlNoData.setVisibility(View.VISIBLE);
                    swipeContainer.setRefreshing(false);
                    break;
            }


        }).execute();

    }

    @Override
    public String getTagFragment() {
        return TAG;
    }

    @Override
    public void onRefresh() {
        // Repeats the load with the stored category and time filters.
        listaDeEventos(FILTRO_CATEGORIA, FILTRO_TIEMPO);
    }

}
