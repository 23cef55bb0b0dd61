/*
 * Stores the transport companies received in the parameter sync. The constructor points
 * AbstractDAO at the Empresa table and its _id column. transformarEnContentValues maps a company's
 * fields onto columns for insertEmpresa, and transformEnEntidad rebuilds a company from a row.
 * FechaHora goes into SQLite's yyyy-MM-dd HH:mm:ss form when written and comes back as dd/MM/yyyy
 * HH:mm:ss when read.
 */
package com.seltabex.teguio.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.seltabex.teguio.datacontractenum.EmpresaDataContract;
import com.seltabex.teguio.entities.Empresa;
import com.seltabex.teguio.utils.CursorUtils;

/**
 * Empresas recibidas en la sincronizacion de parametros.
 */
public class EmpresaDAO extends AbstractDAO<Empresa> {

    public EmpresaDAO(Context context) {
        super(context);
        // Needed before any inherited query or insert runs, since those build their SQL from
        // TABLA.
        TABLA = EmpresaDataContract.TABLA.getValue();
        IDENTIFICADOR = EmpresaDataContract.ID.getValue();
    }

    @Override
    protected ContentValues transformarEnContentValues(Empresa entidad) {
        ContentValues values = new ContentValues();
        values.put(EmpresaDataContract.NOMEMPRESA.getValue(), entidad.getNomEmpresa());
        values.put(EmpresaDataContract.CODEMPRESA.getValue(), entidad.getCodEmpresa());
        values.put(EmpresaDataContract.ISTRACKING.getValue(), entidad.getIsTracking());
        values.put(EmpresaDataContract.ISPASAJE.getValue(), entidad.getIsPasaje());
        // Text that does not parse in the dd/MM/yyyy HH:mm:ss form is stored as it came.
        values.put(EmpresaDataContract.FECHAHORA.getValue(), convertFechaSQLite(entidad.getFechaHora()));
        return values;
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
    protected ContentValues transformarEstadoEnContentValues(Empresa entidad) {
        return new ContentValues();
    }

    /**
     * Every column is read by name, so this also works on rows from a SELECT * with extra columns.
     */
    @Override
    public Empresa transformEnEntidad(Cursor cursor) {
        Empresa entidad = new Empresa();
        entidad.setID(CursorUtils.verificarInteger(cursor, EmpresaDataContract.ID.getValue()));
        entidad.setNomEmpresa(CursorUtils.verificarString(cursor, EmpresaDataContract.NOMEMPRESA.getValue()));
        entidad.setCodEmpresa(CursorUtils.verificarInteger(cursor, EmpresaDataContract.CODEMPRESA.getValue()));
        entidad.setIsTracking(CursorUtils.verificarInteger(cursor, EmpresaDataContract.ISTRACKING.getValue()));
        entidad.setIsPasaje(CursorUtils.verificarInteger(cursor, EmpresaDataContract.ISPASAJE.getValue()));
        entidad.setFechaHora(convertFechaNoSQLite(CursorUtils.verificarString(cursor, EmpresaDataContract.FECHAHORA.getValue())));
        return entidad;
    }

    public int insertarEmpresa(Empresa entidad) {
        // Returns the new row id, or -1 when SQLite rejects the row.
        return insertEntidad(entidad);
    }
}
