/*
 * Lists route results as rows showing origin, destination, walking distances, company and arrival
 * time, plus a strip of stop segments sized by distance. getView binds each row through a
 * ViewHolder. layoutInfalterEscalas then reads the route's search history entries from
 * HistorialBusquedaDAO and pairs the i-th entry with the i-th value of the route's pipe-separated
 * stop distances. convertItemRutaInView turns each pair into a child view with a photo, a GPS
 * label and a kilometre text. Taps go to OnItemCallback: the origin text, the route block and the
 * go icon ask to go to the destination, and the arrival time text asks for the arrival time.
 */
package com.seltabex.teguio.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltabex.teguio.R;
import com.seltabex.teguio.dao.HistorialBusquedaDAO;
import com.seltabex.teguio.dao.PathImagenDAO;
import com.seltabex.teguio.dialog.DialogFoto;
import com.seltabex.teguio.entities.HistorialBusqueda;
import com.seltabex.teguio.entities.Ruta;
import com.seltabex.teguio.enums.EMPRESAS;
import com.seltabex.teguio.utils.GlideUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Locale;

public class AdapterListaRuta extends BaseAdapter {
    private Context context;
    private OnItemCallback onItemCallback;
    /**
     * Rows are read from this list; clear() swaps in a new empty list, so the list passed to the
     * constructor is left unchanged.
     */
    private ArrayList<Ruta> alRuta;
    private ArrayList<LinearLayout> alLinearLayout = new ArrayList<>();

    public AdapterListaRuta(Context context, ArrayList<Ruta> alRuta, OnItemCallback onItemCallback) {
        this.context            = context;
        this.alRuta         = alRuta;
        this.onItemCallback     = onItemCallback;

    }

    @Override
    public int getCount() {
        return alRuta.size();
    }

    @Override
    public Ruta getItem(int position) {
        return alRuta.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Empties the adapter: getCount then returns 0 and the list redraws with no rows.
     */
    public void clear(){
        this.alRuta = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        View item = convertView;
        // Any failure while binding, such as a missing stop distance, a non-numeric value or a
        // null name, is only printed. The row is still returned, but hidden so no partly
        // refreshed content or old click target from its previous use is shown.
        try{

            // A recycled row keeps its inflated layout; only a null convertView is inflated, using
            // the parent's layout params without being added to it.
            if (item == null){
                item = LayoutInflater.from(context).inflate(R.layout.item_fragment_adapter_lista_rutas,viewGroup,false);
            }
            // Reset to visible because a recycled row may have been hidden by an earlier failed
            // bind.
            item.setVisibility(View.VISIBLE);

            Ruta ruta = getItem(position);

            // The holder is built fresh on each call and looks its views up again, rather than
            // being stored on the row.
            ViewHolder viewHolder = new ViewHolder(item);
            viewHolder.setTextCustom(ruta);


//             AGREGA LAS ESCALAS QUE EXISTE HASTA LLEGAR A LA RUTA DESTINO
            layoutInfalterEscalas(viewHolder.llPadre,ruta);
            alLinearLayout.clear();



            // Listeners are set on every bind so a recycled row reports the Ruta now at its
            // position, not the one it showed before.
            viewHolder.tvPOrigen.setOnClickListener(v -> {

                onItemCallback.onItemClickIrADestino(ruta);

            });
            viewHolder.rlRutaDeViaje.setOnClickListener(v -> {

                onItemCallback.onItemClickIrADestino(ruta);

            });
            viewHolder.ivIrADestino.setOnClickListener(v -> {

                onItemCallback.onItemClickIrADestino(ruta);

            });
            viewHolder.tvTiempoDeLLegada.setOnClickListener(v -> {
                onItemCallback.onItemClickTiempoDeLlegada(ruta);
            });

        }catch (Exception ex){
            ex.printStackTrace();
            if (item != null) item.setVisibility(View.INVISIBLE);
        }

        return item;
    }

    /**
     * Integer division truncates: 1999 m gives 1 km and 999 m gives 0.
     */
    private int metrosAKilometros(int value) {
        return value / 1000;
    }

    private void layoutInfalterEscalas(LinearLayout linearLayout, Ruta ruta) throws Exception {
        LayoutInflater layoutInflater   = LayoutInflater.from(context);
        HistorialBusquedaDAO historialBusquedaDAOo  = new HistorialBusquedaDAO(context);
        ArrayList<HistorialBusqueda> alHistorialBusqueda = historialBusquedaDAOo.getAlEntidadJoinRecorridoByIdRuta(ruta.getIdRuta());
        // Old children are removed first so a recycled row does not keep the previous route's
        // stops.
        linearLayout.removeAllViews();
        // Splits on a literal pipe, so "1200|3400" gives two stop distances, read by the same
        // index as the history entries.
        String[] listStringEscala = ruta.getDistanciasEscalas().split("\\|");

        int kmRecorrido = metrosAKilometros(ruta.getDistanciaRecorrido());
        // A trip under 1 km would give 0 and a division by zero in the weight, so it counts as 1
        // km.
        if(kmRecorrido == 0) kmRecorrido = 1;

        for(int i = 0; i < alHistorialBusqueda.size(); i++){
            // A width of 0 lets the weight alone decide each child's share of the row.
            LinearLayout.LayoutParams params =  new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);

            int kmEscala = metrosAKilometros(Integer.valueOf(listStringEscala[i]));
            // A stop under 1 km still shows as 1 km and gets a non-zero share of the strip.
            if(kmEscala == 0) kmEscala = 1;

            // The weight is in tenths of the whole trip, kept fractional. A 3 km stop on a
            // 12 km trip gives 3*10/12 = 2.5.
            float peso = kmEscala * 10f / kmRecorrido;
            int codEmpresa = alHistorialBusqueda.get(i).getCodEmpresa();
            View view = convertItemRutaInView(layoutInflater, kmEscala, alHistorialBusqueda.get(i), codEmpresa);

            params.weight = peso;
            view.setLayoutParams(params);
            linearLayout.addView(view);
        }
    }

    private View convertItemRutaInView(LayoutInflater layoutInflater, int kilometraje,HistorialBusqueda historialBusqueda, int codEmpresa) {
        PathImagenDAO pathImagenDAO = new PathImagenDAO(context);

        // The photo address is the stored image path prefix followed by the route name and .jpg;
        // it is saved on the entry so DialogFoto can use it.
        String pathUrlUnidad = pathImagenDAO.getPathImageUnidadMoovit().getPathImagen()+historialBusqueda.getNomRuta()+".jpg";
            historialBusqueda.setFotoUrlImagen(pathUrlUnidad);
        // Inflated without a parent, so the layout root's own params are dropped and replaced by
        // the weighted params the caller sets.
        View son = layoutInflater.inflate(R.layout.inflate_son_escalas_v3,null);

        CircleImageView ivFotoUnidad                = son.findViewById(R.id.ivFotoUnidad);
        LinearLayout llSon                          = son.findViewById(R.id.llSon);
        TextView tvTieneGps                         = son.findViewById(R.id.tvTieneGps);
        TextView tvKilometrajeCustom                = son.findViewById(R.id.tvKilometrajeCustom);

        alLinearLayout.add(llSon);

        boolean isCodEmpresa = false;
        // A company counts as having GPS if any EMPRESAS constant's getIntV2 equals its code.
        for (EMPRESAS codigoEmpresa: EMPRESAS.values()) {
            if (codigoEmpresa.getIntV2() == codEmpresa){
                isCodEmpresa = true;
                break;
            }
        }

        // The click listener is set inside the load callback, and the photo dialog opens only when
        // GlideUtils reports a photo, so a tap before that or on a missing photo does nothing.
        GlideUtils.setFotoUnidad(context,historialBusqueda.getFotoUrlImagen(),ivFotoUnidad,  hayFoto -> {
            ivFotoUnidad.setOnClickListener(v -> {
                if(hayFoto){
                    DialogFoto dialogFoto = new DialogFoto(context, historialBusqueda);
                    dialogFoto.show();
                }
            });
        });

        if (isCodEmpresa){
            tvTieneGps.setVisibility(View.VISIBLE);
            ivFotoUnidad.setBorderColor(context.getResources().getColor(R.color.amarillo_2));
        }else {
            tvTieneGps.setVisibility(View.INVISIBLE);
            ivFotoUnidad.setBorderColor(context.getResources().getColor(R.color.blanco));
        }

        // Shows the truncated, clamped km value, so a 2500 m stop displays 2KM.
        tvKilometrajeCustom.setText(String.format(Locale.getDefault(), "%dKM",kilometraje));

        return son;
    }


    private class ViewHolder {

        RelativeLayout rlRutaDeViaje;
        TextView tvNomEmpresa;
        TextView tvPOrigen;
        TextView tvPDestino;
        TextView tvDistanciaOrigenToParadero;
        TextView tvDistanciaDestinoToPuntoDestino;
        ImageView ivIrADestino;
        TextView tvTiempoDeLLegada;
        LinearLayout llPadre;
        ImageView ivIsTieneTrackGps;

        ViewHolder(View view) {
            tvPOrigen                       = view.findViewById(R.id.tvPOrigen);
            tvPDestino                      = view.findViewById(R.id.tvPDestino);
            tvDistanciaOrigenToParadero     = view.findViewById(R.id.tvDistanciaOrigenToParadero);
            tvDistanciaDestinoToPuntoDestino= view.findViewById(R.id.tvDistanciaDestinoToPuntoDestino);
            ivIrADestino                    = view.findViewById(R.id.ivIrADestino);
            tvTiempoDeLLegada               = view.findViewById(R.id.tvTiempoDeLLegada);
            llPadre                         = view.findViewById(R.id.llPadre);
            rlRutaDeViaje                   = view.findViewById(R.id.rlRutaDeViaje);
            tvNomEmpresa                    = view.findViewById(R.id.tvNomEmpresa);
            ivIsTieneTrackGps               = view.findViewById(R.id.ivIsTieneTrackGps);

        }

        public void setTextCustom(Ruta ruta) {
            // Names over 25 characters show their first 25 plus "...", so a 30-character origin is
            // displayed as 28 characters.
            if (ruta.getOrigen().length() > 25 ) {
                tvPOrigen.setText(ruta.getOrigen().substring(0,25) + "...");
            }else {
                tvPOrigen.setText(ruta.getOrigen());
            }

            if (ruta.getDestino().length() > 25) {
                tvPDestino.setText(ruta.getDestino().substring(0,25) + "...");
            }else {
                tvPDestino.setText(ruta.getDestino());
            }

            // The distances are inserted as already formatted values into fixed Spanish sentences.
            tvDistanciaOrigenToParadero.setText(String.format(Locale.getDefault(), "Estas a %s del paradero",  ruta.getDistanciaOrigenAlParadero()));
            tvDistanciaDestinoToPuntoDestino.setText(String.format(Locale.getDefault(),"Tu destino está a %s", ruta.getDistanciaParaderoAlDestino()));

            tvNomEmpresa.setText(ruta.getNomEmpresa());
            tvTiempoDeLLegada.setText(ruta.getTiempoAproximadoLlegado());
        }

    }


    /**
     * Implemented by the screen that hosts the list; this adapter calls only the first two
     * methods.
     */
    public interface OnItemCallback {
        void onItemClickTiempoDeLlegada(Ruta ruta);
        void onItemClickIrADestino(Ruta ruta);
        void onAceptarTomarFotoUnidad();
    }
}
