/*
 * Persists point-concept records and fetches them by a fixed numeric concept code, over the
 * generic AbstractDAO. The constructor binds the inherited table and key column, and the transform
 * methods map code, name and default value plus ID. Six getters each look up one hard-coded
 * CODPUNTOCONCEPTO value from 1 to 6 through getEntidad. Each returns a blank PuntoConcepto when
 * no row carries its code, so callers never receive null from them.
 */
package com.seltabex.teguio.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.seltabex.teguio.datacontractenum.PuntoConceptoDataContract;
import com.seltabex.teguio.entities.PuntoConcepto;
import com.seltabex.teguio.utils.CursorUtils;

import java.util.Locale;

public class PuntoConceptoDAO extends AbstractDAO<PuntoConcepto> {

    private Context context;

    public PuntoConceptoDAO(Context context) {
        super(context);
        this.context = context;
        TABLA = PuntoConceptoDataContract.TABLA.getValue();
        IDENTIFICADOR = PuntoConceptoDataContract.ID.getValue();
    }

    @Override
    protected ContentValues transformarEnContentValues(PuntoConcepto item) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(PuntoConceptoDataContract.CODPUNTOCONCEPTO.getValue(), item.getCodPuntoConcepto());
        contentValues.put(PuntoConceptoDataContract.NOMPUNTOCONCEPTO.getValue(), item.getNomPuntoConcepto());
        contentValues.put(PuntoConceptoDataContract.VALORPUNTODEFECTO.getValue(), item.getValorPuntoDefecto());
        return contentValues;
    }

    @Override
    protected ContentValues transformarEnContentValues(Cursor cursor) {
        return null;
    }

    @Override
    protected ContentValues transformarEnContentValuesWithNull(Cursor cursor) {
        return null;
    }

    @Override
    protected ContentValues transformarEstadoEnContentValues(PuntoConcepto item) {
        ContentValues contentValues = new ContentValues();
        return contentValues;
    }

    @Override
    public PuntoConcepto transformEnEntidad(Cursor cursor) {
        PuntoConcepto puntoConcepto = new PuntoConcepto();
        puntoConcepto.setID(CursorUtils.verificarInteger(cursor, PuntoConceptoDataContract.ID.getValue()));
        puntoConcepto.setCodPuntoConcepto(CursorUtils.verificarInteger(cursor, PuntoConceptoDataContract.CODPUNTOCONCEPTO.getValue()));
        puntoConcepto.setNomPuntoConcepto(CursorUtils.verificarString(cursor, PuntoConceptoDataContract.NOMPUNTOCONCEPTO.getValue()));
        puntoConcepto.setValorPuntoDefecto(CursorUtils.verificarString(cursor, PuntoConceptoDataContract.VALORPUNTODEFECTO.getValue()));
        return puntoConcepto;
    }

    /**
     * Returns insertEntidad's result unchanged.
     */
    public int insertarPuntoConcepto(PuntoConcepto puntoConcepto) {
        return super.insertEntidad(puntoConcepto);
    }

    public PuntoConcepto getRegistroInicial() {
        // The code is written straight into the SQL text rather than through %d, so the default
        // locale cannot alter its digits. This getter uses 1, and the getters below use 2 through
        // 6 in the order they appear.
        String query = String.format(Locale.getDefault(), "WHERE %s == 1", PuntoConceptoDataContract.CODPUNTOCONCEPTO.getValue());
        PuntoConcepto puntoConcepto = super.getEntidad(query, context);
        // With no row for code 1, the fallback is a new PuntoConcepto whose fields hold their
        // initial values.
        return puntoConcepto == null ? new PuntoConcepto() : puntoConcepto;
    }
    public PuntoConcepto getCompartirAmigo() {
        String query = String.format(Locale.getDefault(), "WHERE %s == 2", PuntoConceptoDataContract.CODPUNTOCONCEPTO.getValue());
        PuntoConcepto puntoConcepto = super.getEntidad(query, context);
        return puntoConcepto == null ? new PuntoConcepto() : puntoConcepto;
    }
    public PuntoConcepto getCompartirCodigoReferido() {
        String query = String.format(Locale.getDefault(), "WHERE %s == 3", PuntoConceptoDataContract.CODPUNTOCONCEPTO.getValue());
        PuntoConcepto puntoConcepto = super.getEntidad(query, context);
        return puntoConcepto == null ? new PuntoConcepto() : puntoConcepto;
    }
    public PuntoConcepto getComentar() {
        String query = String.format(Locale.getDefault(), "WHERE %s == 4", PuntoConceptoDataContract.CODPUNTOCONCEPTO.getValue());
        PuntoConcepto puntoConcepto = super.getEntidad(query, context);
        return puntoConcepto == null ? new PuntoConcepto() : puntoConcepto;
    }
    public PuntoConcepto getCompartirRedSocial() {
        String query = String.format(Locale.getDefault(), "WHERE %s == 5", PuntoConceptoDataContract.CODPUNTOCONCEPTO.getValue());
        PuntoConcepto puntoConcepto = super.getEntidad(query, context);
        return puntoConcepto == null ? new PuntoConcepto() : puntoConcepto;
    }
    /**
     * Code 6 is the highest one handled here; a concept stored under any other code has no getter
     * in this class.
     */
    public PuntoConcepto getComentarGooglePlay() {
        String query = String.format(Locale.getDefault(), "WHERE %s == 6", PuntoConceptoDataContract.CODPUNTOCONCEPTO.getValue());
        PuntoConcepto puntoConcepto = super.getEntidad(query, context);
        return puntoConcepto == null ? new PuntoConcepto() : puntoConcepto;
    }
}
