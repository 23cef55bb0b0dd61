/*
 * Static helpers for the socket code: logging under one tag, array joining, a digits-only check
 * and time differences in whole seconds.
 */
package com.pelrino.librarysockethelper.websocket;

import android.text.format.Time;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebSocketUtils {


    /**
     * Matches one or more ASCII digits: "12" passes, while "", "-1" and "1a" fail.
     */
    private static final String INTREGEX = "^([0-9]{1})+$";
    public static final String TAG ="WSUTILS";

    public static void LOG(String message){
        Log.i(TAG,message);
    }

    public static void LOG_E(String message){
        Log.e(TAG,message);
    }

    /**
     * Keeps arr1's items first, then arr2's. For example, lengths 5 and 8 give 13.
     */
    public static String[] unirArrayString(String[] arr1, String[] arr2) {

        String[] arrayUnificandoString = new String[arr1.length + arr2.length];
        System.arraycopy(arr1, 0, arrayUnificandoString, 0, arr1.length);
        System.arraycopy(arr2, 0, arrayUnificandoString, arr1.length, arr2.length);

        return arrayUnificandoString;
    }

    private static SimpleDateFormat simpleDateFormat(String pattern){
        return new SimpleDateFormat(pattern, new Locale("es", "pe"));
    }

    private static String getFechaHora(){
        return simpleDateFormat("dd/MM/yyyy HH:mm:ss")
                .format(Calendar.getInstance().getTime());
    }

    /**
     * Both ends are parsed with the pattern dd/MM/yyyy HH:mm:ss, and a text that does not match
     * throws. A null or empty end means now, formatted first so milliseconds drop. For example,
     * 10:00:00 to 10:01:30 on the same day gives 90.
     */
    public static long getDiferenciaInSeconds(String strDateInicio,String strDateFin) throws Exception {

        Date dateInicio = simpleDateFormat("dd/MM/yyyy HH:mm:ss")
                .parse(strDateInicio);

        Date dateFin = simpleDateFormat("dd/MM/yyyy HH:mm:ss")
                .parse(getFechaHora());

        if(strDateFin!=null && strDateFin.length()>0)
            dateFin = simpleDateFormat("dd/MM/yyyy HH:mm:ss")
                    .parse(strDateFin);

        long diff = dateFin.getTime() - dateInicio.getTime();

        // Truncates toward zero and is negative when the end precedes the start.
        long seconds = TimeUnit.MILLISECONDS.toSeconds(diff);

        return seconds;
    }

    /**
     * Whole seconds from the given Time to now, truncated, so 10.9 s gives 10.
     */
    public static long getDiferenciaInSeconds(Time dateLastUMR){
        Time currentDate = new Time();
        currentDate.setToNow(); // Set the Time to current time

        long lastTime = dateLastUMR.toMillis(true);
        long currentTime = currentDate.toMillis(true);

        long diff = currentTime - lastTime;
        long seconds = TimeUnit.MILLISECONDS.toSeconds(diff);

        return seconds;
    }

    public static  boolean lineIsInt(String line) {

        // The pattern is compiled anew on every call.
        Pattern pattern = Pattern.compile(WebSocketUtils.INTREGEX);
        Matcher matcher = pattern.matcher(line);

        return matcher.matches();
    }
}
