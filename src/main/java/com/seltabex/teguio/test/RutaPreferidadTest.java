/*
 * Exercises the preferred-route store held by SPF. When the stored list is empty it saves three
 * sample routes; otherwise it saves an empty list. In both cases it reads the list back and shows
 * its size in a toast, then maps the stored list to a query string through
 * RutaPreferidaMapperUtils and shows that too.
 */
package com.seltabex.teguio.test;

import android.content.Context;

import com.seltabex.teguio.dto.RutaPreferidaDTO;
import com.seltabex.teguio.spf.SPF;
import com.seltabex.teguio.utils.RutaPreferidaMapperUtils;
import com.seltabex.teguio.utils.Utils;

import java.util.ArrayList;

public class RutaPreferidadTest {
    public static void main(Context context) {
        ArrayList<RutaPreferidaDTO> rutaPreferidadList = new ArrayList<>();
        rutaPreferidadList.add(
                new RutaPreferidaDTO("A1", 1, 10)
        );
        rutaPreferidadList.add(
                new RutaPreferidaDTO("A2", 2, 10)
        );

        rutaPreferidadList.add(
                new RutaPreferidaDTO("B1", 4, 10)
        );

        // The stored size picks the branch, so the toast prefix "1" or "2" shows which path ran.
        if (SPF.getInstance(context).getRutaPreferidadList().size() == 0) {
            SPF.getInstance(context).guardarRutaPreferidaList(rutaPreferidadList);

            ArrayList<RutaPreferidaDTO> rutaPreferidadList1 = SPF.getInstance(context).getRutaPreferidadList();
            new Utils().toast("1 SIZE LIST " + rutaPreferidadList1.size(), context);
        } else {
            ArrayList<RutaPreferidaDTO> rutaPreferidadList2 = new ArrayList<>();
            SPF.getInstance(context).guardarRutaPreferidaList(rutaPreferidadList2);

            ArrayList<RutaPreferidaDTO> listado = SPF.getInstance(context).getRutaPreferidadList();
            new Utils().toast("2 SIZE LIST " + listado.size(), context);
        }

        // Reads the list again after the save, so the query string reflects what either branch
        // just wrote.
        String queryString = RutaPreferidaMapperUtils.mapperToQueryString(
                SPF.getInstance(context).getRutaPreferidadList()
        );

        new Utils().toast(queryString, context);
    }
}
