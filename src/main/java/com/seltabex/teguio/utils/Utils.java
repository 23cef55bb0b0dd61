/*
 * Shared helpers for date parsing and formatting, relative-time text, distance text, soft keyboard
 * control, form error display, device and package queries, and logging that DEBUG switches on.
 * Formatting goes through a new SimpleDateFormat on each call with a fixed es-PE locale, while the
 * parsers use the device default locale. For relative time, diferenciaFechaDDHHMMSS gets the
 * current second from obtenerDate and getFechaHoraStatic. It then builds the unit label with
 * mostrarTexto and verificarNumero. Some helpers are instance methods, so static callers such as
 * mostrarMensajeError create a Utils object to reach them.
 */
package com.seltabex.teguio.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.drawable.Drawable;
import android.os.BatteryManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.format.Time;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.seltabex.teguio.dao.UsuarioSesionDAO;
import com.seltabex.teguio.enums.IDUTILS;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.security.MessageDigest;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public class Utils {

    /**
     * Compile-time switch for the LOG_ helpers; while it is false they write nothing.
     */
    public static final boolean DEBUG = false;
    /**
     * Matches one or more ASCII digits and nothing else; lineIsInt compiles the same pattern
     * inline.
     */
    private final static String INTREGEX = "^([0-9]{1})+$";
    private static final String TAG = "APPTEGUIO";

    /**
     * Parses yyyy/MM/dd to midnight local time. Null or malformed input prints a stack trace and
     * returns the current date and time instead.
     */
    public static Date stringToDate(String strDate) {
        Date date = new Date();
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
            date = simpleDateFormat.parse(strDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Logs a Base64 SHA digest of each signing certificate of the fixed package under the tag
     * KeyHash; any failure only prints a stack trace.
     */
    public static void keyHash(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo("com.seltabex.teguio", PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A last active session with a nonzero ID counts as logged in, and ID 0 means no session.
     */
    public static boolean isUsuarioLogueado(Context context) {
        boolean resultado = false;

        UsuarioSesionDAO usuarioSesionDAO = new UsuarioSesionDAO(context);

        if (usuarioSesionDAO.getUltimaSesionActiva().getID() != 0) {
            resultado = true;
        }


        return resultado;
    }

    public static void setFotoPerfil(Context context, String urlFoto, ImageView imgView) {
    }

    public static void setFotoUnidad(Context context, String urlFoto, ImageView imgView) {
    }


    /**
     * An instance method, so static callers have to construct a Utils to use it.
     */
    public void toast(String mensaje, Context contexto) {

        Toast.makeText(contexto, mensaje, Toast.LENGTH_SHORT).show();

    }

    /**
     * The window token comes from the focused view, so with nothing focused the call does nothing.
     */
    public static void toHideSoftKeyboard(Activity activity) {
        if (activity.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) activity.
                    getSystemService(Context.
                            INPUT_METHOD_SERVICE);

            imm.hideSoftInputFromWindow(
                    activity.
                            getCurrentFocus().
                            getWindowToken(), 0);
        }
    }

    public static void toShowSoftKeyboard(Activity activity, View view) {

        InputMethodManager imm = (InputMethodManager) activity.
                getSystemService(Context.
                        INPUT_METHOD_SERVICE);

        // Focus is requested first because the input method attaches to the focused view.
        view.requestFocus();

        imm.showSoftInput(
                view, 0);

    }

    public static boolean validarEmail(String correo) {
        return Patterns.EMAIL_ADDRESS.matcher(correo).matches();
    }

    /**
     * Moves the cursor to the end of the field and focuses it, shows mensajeError through the
     * layout, then shows mensajeToast as a short toast.
     */
    public static void mostrarMensajeError(Context contexto, TextInputEditText textInputEditText, TextInputLayout textInputLayout, String mensajeError, String mensajeToast) {

        textInputEditText.setSelection(textInputEditText.length());
        textInputEditText.requestFocus();

        textInputLayout.setError(mensajeError);

        Utils utils = new Utils();
        utils.toast(mensajeToast, contexto);

    }


    /**
     * True only for one or more digits: "123" passes, while "", "-1" and "1.5" fail. The pattern
     * is compiled again on every call.
     */
    public boolean lineIsInt(String line) {
        return Pattern.compile("^([0-9]{1})+$").matcher(line).matches();
    }

    /**
     * tipo 1 gives versionCode and any other value gives versionName, either turned into text by
     * appending it to an empty string. Any exception, such as an unknown package, yields an empty
     * string.
     */
    public String getVersion(Context context, int tipo) {
        try {
            String stringBuilder = "";
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (packageInfo == null) {
                return "";
            }

            if (tipo == 1) {
                stringBuilder = stringBuilder + packageInfo.versionCode;
            } else {
                stringBuilder = stringBuilder + packageInfo.versionName;
            }
            return stringBuilder;
        } catch (Exception exception) {
            return "";
        }
    }

    public String getImei(Context context) {
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
    }

    /**
     * Registering a null receiver returns the last sticky battery broadcast without registering
     * anything. The result is the raw EXTRA_LEVEL, or -1 when absent, not scaled by EXTRA_SCALE.
     */
    public int getBattery(Context context) {

        Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        return intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
    }


    /**
     * Formats the current time with a pattern picked by id. DDHHMMSSSSM uses the 12-hour hh field
     * with no AM/PM marker, and an id that matches no branch leaves the pattern empty, which gives
     * empty output.
     */
    public String getFechaHora(IDUTILS id) {

        String dateFormat = "";
        if (id == IDUTILS.HHMMSS) {
            dateFormat = "HH:mm:ss";
        } else if (id == IDUTILS.DDHHMMSS) {
            dateFormat = "dd/MM/yyyy HH:mm:ss";
        } else if (id == IDUTILS.DDHHMMSSSSM) {
            dateFormat = "dd/MM/yyyy hh:mm:ss";
        } else if (id == IDUTILS.DDHHMMSSSS) {
            dateFormat = "dd/MM/yyyy HH:mm:ss.SSS";
        } else if (id == IDUTILS.YYYYMMMDD) {
            dateFormat = "yyyy-MM-dd";
        } else if (id == IDUTILS.DDMMAA) {
            dateFormat = "dd/MM/yyyy";
        } else if (id == IDUTILS.DDMMA) {
            dateFormat = "dd/MM/yy";
        }

        return simpleDateFormat(dateFormat).format(Calendar.getInstance().getTime());
    }

    /**
     * Seconds since time, positive when time is in the past; TimeUnit truncates, so 1999 ms gives
     * 1.
     */
    public long getDiferenciaInSeconds(Time time) {

        Time now = new Time();
        now.setToNow();

        long milliseconds = now.toMillis(true) - time.toMillis(true);

        return TimeUnit.MILLISECONDS.toSeconds(milliseconds);
    }


    /**
     * Copies arr1, then arr2, into a new array: {"a"} and {"b","c"} give {"a","b","c"}.
     */
    public String[] unirArrayString(String[] arr1, String[] arr2) {
        int longitud = arr1.length + arr2.length;
        String[] arrCombinado = new String[longitud];
        System.arraycopy(arr1, 0, arrCombinado, 0, arr1.length);
        System.arraycopy(arr2, 0, arrCombinado, arr1.length, arr2.length);
        return arrCombinado;
    }

    /**
     * A new formatter on each call, because SimpleDateFormat keeps mutable state and cannot be
     * shared across threads.
     */
    private SimpleDateFormat simpleDateFormat(String format) {
        return new SimpleDateFormat(format, new Locale("es", "pe"));
    }


    /**
     * View.setBackground exists only from API 16, so older versions go through
     * setBackgroundDrawable.
     */
    public void pintarBackground(View view, Drawable drawable) throws Exception {

        int version = Build.VERSION.SDK_INT;
        if (version < 16) {
            view.setBackgroundDrawable(drawable);
        } else {
            view.setBackground(drawable);
        }
    }

    /**
     * 1500 gives "1.50", with two decimals and the default locale's separator; zero or negative
     * input gives an empty string.
     */
    public static String convertirMetrosToKilometros(int metros) {

        String sKilometros = "";

        if (metros > 0) {

            float fMetros = Float.parseFloat(String.valueOf(metros));
            float fKilometros = fMetros / 1000;
            sKilometros = String.format(Locale.getDefault(), "%.2f", fKilometros);


        }

        return sKilometros;
    }

    /**
     * Values under 1000 stay in meters and larger ones are divided: "850" gives "850.0M" and
     * "1500" gives "1.5KM". An empty string returns empty, and non-numeric text throws
     * NumberFormatException.
     */
    public static String convertirMetrosToKilometros(String metrosString) {


        String sKilometros = "";

        if (!metrosString.equals("")) {

            float fMetros = Float.parseFloat(metrosString);

            if (fMetros >= 1000) {
                float fKilometros = fMetros / 1000;
                sKilometros = String.format(Locale.getDefault(), "%.1fKM", fKilometros);
            } else {
                sKilometros = String.format(Locale.getDefault(), "%.1fM", fMetros);
            }

        }

        return sKilometros;
    }

    /**
     * Adds a leading zero up to 9: 5 gives "05" and 12 gives "12".
     */
    public static String twoDigits(int n) {
        return (n <= 9) ? ("0" + n) : String.valueOf(n);
    }

    /**
     * Builds a Spanish "Hace ..." label for the time from DateStart to the current whole second,
     * naming only the largest nonzero unit.
     */
    public static String diferenciaFechaDDHHMMSS(final Date DateStart) {
        String mostrarFecha = "Sin fecha";
        try {

            long diferencia = obtenerDate().getTime() - DateStart.getTime();
            long segundos = 0;
            long minutos = 0;
            long horas = 0;
            long dias = 0;

            Date endDate = obtenerDate();

            System.out.println("startDate : " + DateStart);
            System.out.println("endDate : " + endDate);
            System.out.println("diferencia : " + diferencia);

            // Each unit is found by division, and the remainder is passed on to the next smaller
            // unit. For 90061000 ms this gives 1 day, 1 hour, 1 minute and 1 second, so the label
            // is "Hace 1 Dia"; 7200000 ms gives "Hace 2 Horas".
            dias = (diferencia / (1000 * 60 * 60 * 24));
            diferencia %= (1000 * 60 * 60 * 24);

            horas = (diferencia / (1000 * 60 * 60));
            diferencia %= (1000 * 60 * 60);

            minutos = (diferencia / (1000 * 60));
            diferencia %= (1000 * 60);

            segundos = (diferencia / 1000);
            diferencia %= 1000;

            if (dias > 0) {
                mostrarFecha = MessageFormat.format("Hace {0} " + mostrarTexto((int) dias, "D"), dias);
            } else if (horas > 0) {
                mostrarFecha = MessageFormat.format("Hace {0} " + mostrarTexto((int) horas, "H"), horas);
            } else if (minutos > 0) {
                mostrarFecha = MessageFormat.format("Hace {0} " + mostrarTexto((int) minutos, "M"), minutos);
            } else if (segundos >= 0) {
                mostrarFecha = MessageFormat.format("Hace {0} " + mostrarTexto((int) segundos, "S"), segundos);
            } else {
                mostrarFecha = "";
            }


        } catch (Exception e) {
        }

        return mostrarFecha;
    }

    /**
     * Maps the unit code D, H, M or S to its Spanish word with the plural suffix added: (2, "H")
     * gives "Horas" and (1, "H") gives "Hora". Any other code gives an empty string.
     */
    private static String mostrarTexto(int cantidad, String dato) {
        String datoTexto = "";


        switch (dato) {
            case "D":
                datoTexto = "Dia" + verificarNumero(cantidad);
                break;
            case "H":
                datoTexto = "Hora" + verificarNumero(cantidad);
                break;
            case "M":
                datoTexto = "Minuto" + verificarNumero(cantidad);
                break;
            case "S":
                datoTexto = "Segundo" + verificarNumero(cantidad);
                break;
        }

        return datoTexto;
    }

    /**
     * Gets the current time cut to whole seconds by formatting it with es-PE and parsing it back
     * with the default locale. If parsing fails, the current time is returned with its
     * milliseconds.
     */
    public static Date obtenerDate() {
        Date date;

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

        try {

            date = simpleDateFormat.parse(getFechaHoraStatic());

        } catch (ParseException e) {
            date = new Date();
        }

        return date;
    }

    /**
     * Like stringToDate but expects dd/MM/yyyy HH:mm:ss, and also falls back to the current time.
     */
    public static Date stringToDateStatic(String strDate) {
        Date date = new Date();
        try {


            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault());
            date = simpleDateFormat.parse(strDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    private static String getFechaHoraStatic() {
        String dateFormat = "dd/MM/yyyy HH:mm:ss";
        return simpleDateFormatStatic(dateFormat).format(Calendar.getInstance().getTime());
    }

    private static SimpleDateFormat simpleDateFormatStatic(String format) {
        return new SimpleDateFormat(format, new Locale("es", "pe"));
    }

    /**
     * Returns "s" only above 1, so 0 and 1 stay singular.
     */
    private static String verificarNumero(int cantidad) {
        String verificador = "";
        if (cantidad > 1) {
            verificador = "s";
        }
        return verificador;
    }

    /**
     * Works for negatives too: -4 % 2 is 0, while -3 % 2 is -1 and gives false.
     */
    public static boolean isNumberPair(int numero) {

        return (numero % 2 == 0);
    }

    public static void snackBar(View view, String mensaje, int id) {
    }

    /**
     * Milliseconds since the epoch, as a decimal string.
     */
    public String getFechaHoraTimeStamp() {
        Date date = new Date();
        return String.valueOf(date.getTime());
    }

    /**
     * Each LOG_ helper writes under TAG only when DEBUG is true.
     */
    public static void LOG_E(String mensaje) {
        if (Utils.DEBUG) {
            Log.e(TAG, mensaje);
        }
    }

    public static void LOG_D(String mensaje) {

        if (Utils.DEBUG) {
            Log.d(TAG, mensaje);
        }

    }

    public static void LOG_I(String mensaje) {
        if (Utils.DEBUG) {
            Log.i(TAG, mensaje);
        }
    }


}
