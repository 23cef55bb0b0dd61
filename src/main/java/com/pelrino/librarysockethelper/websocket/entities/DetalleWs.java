/*
 * Turns a list of message fields into typed values by position, which PosParametros fixes from 0
 * to 11. Each element is first tested as digit-only text, and that test, together with its index,
 * picks the field it fills. Any failure is recorded in isError and causaError rather than thrown,
 * so callers must check those after construction.
 */
package com.pelrino.librarysockethelper.websocket.entities;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class DetalleWs {

    /**
     * aqui se van a obtener todos los datos de la congifguracion del objeto
     * que define la estructura standar de la conexion
     */

    int indiceWs=0;
    int subIndiceWs=0;
    int estadoData = 0;
    int codigoData = 0;
    String detalleData = "";
    int codigoAccion = 0;
    String dataAuxiliar = "";
    String dataAuxiliar2 = "";
    String dataAuxiliar3 = "";
    String dataAuxiliar4 = "";
    String dataAuxiliar5 = "";
    String dataAuxiliar6 = "";
    boolean isError = false;
    String causaError = "";

    /**
     * Matches one or more ASCII digits only, with no sign or spaces, so "-1", " 7" and the empty
     * string count as text.
     */
    private static final String INTREGEX="^([0-9]{1})+$";

    public DetalleWs(ArrayList<String> d){
        try{
            // A list of four items sets the error and leaves every field at its default.
            if(d.size()<5){
                isError = true;
                causaError = "Arreglo con tamanio inferior a 5.";
                return;
            }
            for(int x=0;x< d.size();x++){
                // Digit-only value: positions 0–3 and 5 are parsed to int and positions 6–11 are
                // kept as text. Position 4 matches no branch here, so a numeric detail leaves
                // detalleData empty.
                if(lineIsInt(d.get(x))){
                    if(x == PosParametros.INDICE.getInt()){
                        // A digit string beyond int range, such as "3000000000", makes valueOf
                        // throw. The catch then marks the error, and fields already filled from
                        // earlier positions keep their values.
                        indiceWs = Integer.valueOf(d.get(x));
                    }else if(x==PosParametros.SUBINDICE.getInt()){
                        subIndiceWs = Integer.valueOf(d.get(x));
                    } else if(x == PosParametros.ESTADO.getInt()){
                        estadoData = Integer.valueOf(d.get(x));
                    } else if(x== PosParametros.CODDATA.getInt()){
                        codigoData = Integer.valueOf(d.get(x));
                    } else if(x==PosParametros.CODACCION.getInt()){
                        codigoAccion = Integer.valueOf(d.get(x));
                    } else if(x==PosParametros.DATAAUXILIAR.getInt()){
                        dataAuxiliar = d.get(x);
                    } else if(x==PosParametros.DATAAUXILIAR2.getInt()){
                        dataAuxiliar2 = d.get(x);
                    } else if(x==PosParametros.DATAAUXILIAR3.getInt()){
                        dataAuxiliar3 = d.get(x);
                    } else if(x==PosParametros.DATAAUXILIAR4.getInt()){
                        dataAuxiliar4 = d.get(x);
                    } else if(x==PosParametros.DATAAUXILIAR5.getInt()){
                        dataAuxiliar5 = d.get(x);
                    } else if(x==PosParametros.DATAAUXILIAR6.getInt()){
                        dataAuxiliar6 = d.get(x);
                    }
                } else{
                    // Text at positions 0–3 or 5 matches no branch, so those ints stay 0 with no
                    // error raised. Positions past 11 are ignored in both branches.
                    if(x == PosParametros.DETALLEDATA.getInt()){
                        detalleData = d.get(x);
                    }else if(x==PosParametros.DATAAUXILIAR.getInt()){
                        dataAuxiliar = d.get(x);
                    }else if(x==PosParametros.DATAAUXILIAR2.getInt()){
                        dataAuxiliar2 = d.get(x);
                    }else if(x==PosParametros.DATAAUXILIAR3.getInt()){
                        dataAuxiliar3 = d.get(x);
                    }else if(x==PosParametros.DATAAUXILIAR4.getInt()){
                        dataAuxiliar4 = d.get(x);
                    }else if(x==PosParametros.DATAAUXILIAR5.getInt()){
                        dataAuxiliar5 = d.get(x);
                    }else if(x==PosParametros.DATAAUXILIAR6.getInt()){
                        dataAuxiliar6 = d.get(x);
                    }
                }
            }

        }catch (Exception e){
            isError = true;
            causaError = e.getMessage();
        }
    }
    /**
     * The position of each field in the incoming list; the constructor compares its loop index
     * against these.
     */
    public enum PosParametros {

        INDICE(0),SUBINDICE(1),ESTADO(2),CODDATA(3),DETALLEDATA(4),CODACCION(5),
        DATAAUXILIAR(6),
        DATAAUXILIAR2(7),
        DATAAUXILIAR3(8),
        DATAAUXILIAR4(9),
        DATAAUXILIAR5(10),
        DATAAUXILIAR6(11);

        int n;
        PosParametros(int n){
            this.n=n;
        }
        public int getInt(){
            return this.n;
        }
    }

    /**
     * Compiles the pattern on each call and requires the whole string to match.
     */
    public static boolean lineIsInt(String detalleSelect){
        Pattern pat= Pattern.compile(INTREGEX);
        return pat.matcher(detalleSelect).matches();
    }
}
