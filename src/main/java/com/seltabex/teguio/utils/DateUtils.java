/*
 * Converts date-time text, Date, Calendar and epoch milliseconds into one another, and compares or
 * formats them. Most string input goes through convertStringtoDate, which rejects anything shorter
 * than 19 characters and then parses "dd/MM/yyyy HH:mm:ss". Output goes through
 * convertCalendarToString, which formats with a Spanish (Peru) locale. Many methods catch their
 * exceptions, print the stack trace and return a fallback: an empty string, "0", false or the
 * input unchanged. A caller can tell failure apart from a real result only by that fallback. The
 * fields hold constants only, and the shown methods create a new SimpleDateFormat on each call
 * rather than sharing one.
 */
package com.seltabex.teguio.utils;

import com.seltabex.teguio.enums.DATETIMEPATTERNS;
import com.seltabex.teguio.enums.IDUTILS;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class DateUtils {

    /**
     * Patterns of the year-first date and the day-first date, which convertFechaNoSQLite converts
     * between.
     */
    public static final String FORMATODATESQLITE = "yyyy-MM-dd";
    public static final String FORMATODATENOSQLITE = "dd/MM/yyyy";
    private static final int TAMANIODATE = 10;

    /**
     * Result of getEnumComparacionFechas. MAYOR means the elapsed seconds exceed the threshold,
     * MENOR means they fall below it, and IGUAL means they match it or, in the String overload,
     * that an input was too short to compare.
     */
    public enum EDATE {
        MAYOR,
        MENOR,
        IGUAL
    }

    /**
     * SimpleDateFormat patterns for cambiarFormatoFecha and cambiarFormato. convertNumInTimeString
     * also uses this enum, but only to pick a layout, and it handles only SS, MM_SS and HH_MM_SS.
     */
    public enum EFORMATO {
        DDMMAA_HHMM("dd/MM/yy HH:mm"),
        DDMMAAAA_HHMMSS("dd/MM/yyyy HH:mm:ss"),
        DDMMAA("dd/MM/yy"),
        DD("dd"),
        E("E"),
        SS("ss"),
        MM_SS("mm:ss"),
        HH_MM_SS("HH:mm:ss"),
        HH_MM("HH:mm");

        String pattern = "";

        EFORMATO(String value) {
            this.pattern = value;
        }

        public String getString() {
            return pattern;
        }
    }



    /**
     * Regresara como HOY A LAS 13:07, MAÑANA A LAS 07:04,
     * la fecha o el rango de fechas.
     */
    public String convertDateToSpecificFormat(String today, String given, DATETIMEPATTERNS patron) {
        String dateFormat = "";
        try {
            // "Now" comes from Utils in the form that convertStringtoDateFormatSpecific parses, so
            // that all three Dates share the precision of that pattern.
            Date hoy = convertStringtoDateFormatSpecific(new Utils().getFechaHora(IDUTILS.DDHHMMSS));
            Date dateToday = convertStringtoDateFormatSpecific(today);
            Date dateGiven = convertStringtoDateFormatSpecific(given);

            // Equal instants mean a single moment rather than a range.
            if (dateToday.equals(dateGiven)) {
                // This is exact equality with "now" at the parse pattern's precision, so "HOY" is
                // chosen only when the moment matches the current instant.
                if(dateGiven.compareTo(hoy) == 0){
                    String hora = convertDateToSpecificFormat(today, DATETIMEPATTERNS.HH_MM);
                    dateFormat = String.format(Locale.getDefault() , "HOY A LAS %s", hora);
                } else {
                    // Holds the current calendar year (Calendar.YEAR). It is compared with the
                    // year of today to decide whether "del <year>" is appended.
                    int DIA_ACTUAL = Calendar.getInstance().get(Calendar.YEAR);
                    int DIA = Integer.valueOf(convertDateToSpecificFormat(today, DATETIMEPATTERNS.YYYY));
                    long diffInMs = dateToday.getTime() - hoy.getTime();
                    // TimeUnit.DAYS.convert truncates toward zero, so the difference equals 1 only
                    // from 24 hours up to just under 48 hours after now. For example, 30 hours
                    // gives 1 and 23 hours gives 0.
                    long diff = TimeUnit.DAYS.convert(diffInMs, TimeUnit.MILLISECONDS);
                    if(diff == 1){
                        String hora = convertDateToSpecificFormat(today, DATETIMEPATTERNS.HH_MM);
                        dateFormat = String.format(Locale.getDefault() , "MAÑANA A LAS %s", hora);
                    }
                    else{
                        String fecha = convertDateToSpecificFormat(today, DATETIMEPATTERNS.EEE_MMM_D_DATE_FORMAT_TEXT);
                        dateFormat = (DIA_ACTUAL == DIA) ?
                                String.format(Locale.getDefault() , "%s", fecha) :
                                String.format(Locale.getDefault() , "%s del %d", fecha, DIA);
                    }
                }
            } else if (dateToday.before(dateGiven)) {
                // Even for a range, the day count is measured from now to the start, not from the
                // start to the end. When today falls after given, neither branch runs and the
                // result stays empty.
                long diffInMs = dateToday.getTime() - hoy.getTime();
                long diff = TimeUnit.DAYS.convert(diffInMs, TimeUnit.MILLISECONDS);
                if(diff == 1){
                    String hora = convertDateToSpecificFormat(today, DATETIMEPATTERNS.HH_MM);
                    dateFormat = String.format(Locale.getDefault() , "MAÑANA A LAS %s", hora);
                }
                else{
                    String fechaInicio = convertDateToSpecificFormat(today, DATETIMEPATTERNS.EEE_MMM_D_DATE_FORMAT_TEXT);
                    String fechaFin = convertDateToSpecificFormat(given, DATETIMEPATTERNS.EEE_MMM_D_DATE_FORMAT_TEXT);
                    dateFormat = String.format(Locale.getDefault() , "%s - %s", fechaInicio, fechaFin);
                }
            }

        } catch (Exception e ){
            e.printStackTrace();
        }
        // On any exception dateFormat is still "", so the method returns an empty string.
        return dateFormat.toUpperCase();
    }

    /**
     * Has the same 19-character guard as convertStringtoDate, but parses with the
     * DATETIMEPATTERNS.DD_MM_AAAA_DATE_FORMAT pattern instead of the fixed one.
     */
    private Date convertStringtoDateFormatSpecific(String string) throws Exception{
        if(string.length() < 19){
            throw new Exception(string + " is incompleto..");
        }
        SimpleDateFormat format = new SimpleDateFormat(DATETIMEPATTERNS.DD_MM_AAAA_DATE_FORMAT.getString(), Locale.getDefault());
        return format.parse(string);
    }

    /**
     * Parses the fixed "dd/MM/yyyy HH:mm:ss" input and reformats it in the Spanish (Peru) locale
     * with the given pattern. Returns "" when parsing fails.
     */
    public String convertDateToSpecificFormat(String string, DATETIMEPATTERNS patron) {
        String dateFormat = "";
        try {
            Date date = convertStringtoDate(string);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(date.getTime());

            dateFormat = convertCalendarToString(calendar, patron.getString());
        } catch (Exception e ){
            e.printStackTrace();
        }
        return dateFormat;
    }

    /**
     * Formats an epoch-millisecond instant with the given pattern, returning "" on failure.
     */
    public String convertDateTimeLongToString(long activeFinishedTimeInMillis, DATETIMEPATTERNS patron) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(activeFinishedTimeInMillis);
        String formatoFecha = "";
        try {
            formatoFecha = convertCalendarToString(calendar, patron.getString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return formatoFecha;
    }

    /**
     * The current time as epoch milliseconds in decimal text.
     */
    public String getFechaHora(){
        return String.valueOf((new Date().getTime()));
    }

    /**
     * Parses "dd/MM/yyyy HH:mm:ss" and reformats the value. For example, "…14:07:09" with HH_MM
     * gives "14:07". Input that can't be parsed is returned unchanged.
     */
    public static String cambiarFormatoFecha(String fecha, EFORMATO hh_mm) {
        try {
            SimpleDateFormat desde = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault());
            Date fechaintermedia = desde.parse(fecha);
            SimpleDateFormat hasta = new SimpleDateFormat(hh_mm.getString(), Locale.getDefault());
            return hasta.format(fechaintermedia);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return fecha;
    }

    /**
     * Maps English three-letter day abbreviations to an index, then the index to a Spanish day
     * name. Any other text falls through both switches and is returned unchanged. A null argument
     * throws in the String switch, is caught, and yields "".
     */
    public static String cambiarDiaEspaniol(String dia) {
        try {
            int resul = -1;
            switch (dia) {
                case "Mon":
                    resul = 0;
                    break;
                case "Tue":
                    resul = 1;
                    break;
                case "Wed":
                    resul = 2;
                    break;
                case "Thu":
                    resul = 3;
                    break;
                case "Fri":
                    resul = 4;
                    break;
                case "Sat":
                    resul = 5;
                    break;
                case "Sun":
                    resul = 6;
                    break;
            }
            switch (resul) {
                case 0:
                    dia = "Lunes";
                    break;
                case 1:
                    dia = "Martes";
                    break;
                case 2:
                    dia = "Miercoles";
                    break;
                case 3:
                    dia = "Jueves";
                    break;
                case 4:
                    dia = "Viernes";
                    break;
                case 5:
                    dia = "Sabado";
                    break;
                case 6:
                    dia = "Domingo";
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            dia = "";
        }
        return dia;
    }

    /**
     * Formats epoch milliseconds year-first with slashes, for example "yyyy/MM/dd HH:mm:ss".
     */
    public String convertFechaLongToString(long milisegundos) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milisegundos);
        String formatoFecha = "";
        try {
            formatoFecha = convertCalendarToString(calendar, "yyyy/MM/dd HH:mm:ss");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return formatoFecha;
    }

    /**
     * Returns the whole minutes from start to end as text; for example, 10:00 to 11:30 gives "90".
     * Parsing stops at "HH:mm", so any trailing ":ss" is ignored and seconds never count. A null
     * or empty horaFinal measures up to now. An end before the start gives a negative count, and a
     * parse failure gives "0".
     */
    public String obtenerDiferenciaEntreFechas(String horaInicio, String horaFinal) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
            Date startDate = format.parse(horaInicio);
            String strFechaActual = new Utils().getFechaHora(IDUTILS.DDHHMMSS);
            Date currentDate = format.parse(strFechaActual);
            Date endDate = horaFinal != null && horaFinal.length() > 0 ? new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).parse(horaFinal) : currentDate;

            long difference = endDate.getTime() - startDate.getTime();
            return String.valueOf(TimeUnit.MILLISECONDS.toMinutes(difference));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return "0";
    }

    /**
     * The input must pass convertStringtoDate, so it needs the full "dd/MM/yyyy HH:mm:ss" form. On
     * failure the input comes back unchanged.
     */
    public static String cambiarFormato(String fecha, EFORMATO ref) {
        try {
            String PATTERN = "";
            // SS, MM_SS and HH_MM_SS have no case here, so they take the enum's own pattern.
            switch (ref) {
                case DDMMAA_HHMM: PATTERN = "dd/MM/yy HH:mm";break;
                case DDMMAAAA_HHMMSS: PATTERN = "dd/MM/yyyy HH:mm:ss";break;
                case DDMMAA: PATTERN = "dd/MM/yy";break;
                case HH_MM: PATTERN = "HH:mm"; break;
                case E: PATTERN = "E"; break;
                case DD: PATTERN = "dd"; break;
                default: PATTERN = ref.getString(); break;
            }
            SimpleDateFormat hasta = new SimpleDateFormat(PATTERN, Locale.getDefault());

            DateUtils utils = new DateUtils();
            return hasta.format(utils.convertStringtoDate(fecha));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return fecha;
    }

    /**
     * True only when the current instant lies inside [inicio, fin], with both ends included. Any
     * parse failure gives false.
     */
    public static boolean  isDentroDeRango(String inicio, String fin){
        boolean _return = false;
        try {
            Date dInicio = new DateUtils().convertStringtoDate(inicio);
            Date dFin = new DateUtils().convertStringtoDate(fin);

            Date ahora = new Date();
            if(ahora.getTime() >= dInicio.getTime() && ahora.getTime() <= dFin.getTime()){
                _return = true;
            }

        } catch (Exception e){
            e.printStackTrace();
        }
        return _return;
    }

    /**
     * Input of 16 characters or fewer returns IGUAL without parsing. If either string contains
     * '-', both have hyphens replaced by '/', so day-first dates with hyphens also parse. Parse
     * errors reach the caller.
     */
    public static EDATE getEnumComparacionFechas(String fechaInicio, String fechaFinal, int count) throws Exception {
        EDATE _return = EDATE.IGUAL;
        if(fechaInicio.length() <= 16 || fechaFinal.length() <= 16){
            return _return;
        }

        if(fechaInicio.contains("-") || fechaFinal.contains("-")){
            fechaInicio = fechaInicio.replace("-", "/");
            fechaFinal = fechaFinal.replace("-", "/");
        }

        Date horaInicio = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault()).parse(fechaInicio);
        Date horaFinal = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault()).parse(fechaFinal);

        // Integer division truncates toward zero, so 2999 ms counts as 2 seconds. With count 5, a
        // gap of 7 s gives MAYOR, 5 s gives IGUAL and 3 s gives MENOR.
        long differenceInSeconds
                = (horaFinal.getTime() - horaInicio.getTime())
                / 1000;

        if(differenceInSeconds > count){
            _return = EDATE.MAYOR;
        } else if(differenceInSeconds < count){
            _return = EDATE.MENOR;
        }

        return _return;
    }

    /**
     * Makes the same three-way comparison of truncated elapsed seconds against count, but on
     * Calendar instants.
     */
    public static EDATE getEnumComparacionFechas(Calendar horaInicio, Calendar horaFinal, int count) throws Exception {
        long differenceInSeconds
                = (horaFinal.getTimeInMillis() - horaInicio.getTimeInMillis())
                / 1000;

        if(differenceInSeconds > count){
            return EDATE.MAYOR;
        } else if(differenceInSeconds < count){
            return EDATE.MENOR;
        }

        return EDATE.IGUAL;
    }

    /**
     * Whole seconds from horaInicio to horaFinal, truncated toward zero; the result is negative
     * when the final instant is earlier.
     */
    public static long getESecondsComparacionFechas(Calendar horaInicio, Calendar horaFinal) throws Exception {
        long _return;
        long differenceInMiliSeconds
                = (horaFinal.getTimeInMillis() - horaInicio.getTimeInMillis());

        _return = differenceInMiliSeconds / 1000;
        return _return;
    }

    /**
     * Applies the same length guard and hyphen replacement as getEnumComparacionFechas. A short
     * input returns 0, which looks the same as two equal instants.
     */
    public static long getSecondComparacionFechas(String fechaInicio, String fechaFinal) throws Exception {
        long _return;
        if(fechaInicio.length() <= 16 || fechaFinal.length() <= 16){
            return 0;
        }

        if(fechaInicio.contains("-") || fechaFinal.contains("-")){
            fechaInicio = fechaInicio.replace("-", "/");
            fechaFinal = fechaFinal.replace("-", "/");
        }

        Date horaInicio = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault()).parse(fechaInicio);
        Date horaFinal = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault()).parse(fechaFinal);

        _return = (horaFinal.getTime() - horaInicio.getTime()) / 1000;
        return _return;
    }

    /**
     * The Spanish (Peru) locale makes day and month names Spanish whatever the device locale is.
     */
    public static String convertCalendarToString(Calendar c, String format) throws Exception {
        return new SimpleDateFormat(format, new Locale("es", "PE")).format(c.getTime());
    }

    /**
     * 19 is the length of "dd/MM/yyyy HH:mm:ss", so shorter text throws before parsing. Longer
     * text is accepted, and parse ignores whatever follows the pattern.
     */
    public Date convertStringtoDate(String string) throws Exception{
        if(string.length() < 19){
            throw new Exception(string + " is incompleto..");
        }
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault());
        return format.parse(string);
    }

    /**
     * True only when convertStringtoDate parses the string without throwing.
     */
    public boolean isStringDateValido(String string){
        try {
            convertStringtoDate(string);
        } catch (Exception e ){
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Splits a count of seconds into hours, minutes and seconds. For example, 3725 gives 1 h with
     * a remainder of 125, that is 2 min 5 s. So HH_MM_SS gives "01:02:05", MM_SS gives "02:05"
     * (hours dropped) and SS gives "05". Any other format gives "00:00:00".
     */
    public String convertNumInTimeString(int countdown, EFORMATO ref) {
        int horas = countdown / 3600;
        int resto = countdown % 3600;
        int minutos = resto / 60;
        int segundos = resto % 60;
        String _return = "";

        switch (ref) {
            case SS:
                _return = (segundos < 10) ? "0" + segundos : String.valueOf(segundos);
                break;
            case MM_SS:
                String silabaMM = (minutos < 10) ? "0" + minutos : String.valueOf(minutos);
                String silabaSS = (segundos < 10) ? "0" + segundos : String.valueOf(segundos);
                _return = silabaMM + ":" + silabaSS;
                break;
            case HH_MM_SS:
                String sHoras = (horas < 10) ? "0" + horas : String.valueOf(horas);
                // Reuses the MM_SS branch for the minutes and seconds, so the two layouts pad in
                // the same way.
                _return = sHoras + ":" + convertNumInTimeString(countdown, DateUtils.EFORMATO.MM_SS);
                break;
            default:
                _return = "00:00:00";
                break;
        }


        return _return;
    }

    /**
     * mes follows Calendar's zero-based months, with 0 meaning January. Minutes and seconds are
     * zeroed, and the output uses the default-locale "dd/MM/yyyy HH:mm:ss" pattern.
     */
    public String getFechaEstablecida(int anio, int mes, int dia, int hora) {

        Calendar calendario = Calendar.getInstance();
        calendario.setTime(new Date());

        calendario.set(anio, mes, dia);
        calendario.set(Calendar.HOUR_OF_DAY, hora);
        calendario.set(Calendar.MINUTE, 0);
        calendario.set(Calendar.SECOND, 0);

        Date formateaFecha = calendario.getTime();
        SimpleDateFormat formateador = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        return formateador.format(formateaFecha);
    }

    /**
     * Milliseconds from hora to now; the result is positive when hora lies in the past.
     */
    public static long compararTimeInMilis(Calendar hora){
        long _return = 0;
        Calendar horaActual = Calendar.getInstance();
        _return = (horaActual.getTimeInMillis() - hora.getTimeInMillis());
        return _return;
    }

    /**
     * Reads the given Calendar field constant, such as Calendar.DAY_OF_WEEK, from the current
     * time.
     */
    public static int getNumCalendar(int calendar){
        int _return = 0;
        Calendar c = Calendar.getInstance(Locale.getDefault());
        _return = c.get(calendar);

        return _return;
    }

    public static String cambiarFormato(String origen, String destino, String strFecha) throws Exception {
        String _return = "";

        SimpleDateFormat formatter = new SimpleDateFormat(origen, new Locale("es", "pe"));
        Date date = formatter.parse(strFecha);
        SimpleDateFormat newFormat = formatter;
        formatter.applyPattern(destino);
        _return = newFormat.format(date);

        return _return;
    }

    /**
     * Converts year-first "yyyy-MM-dd" text to day-first "dd/MM/yyyy" text. Input shorter than 10
     * characters, or any conversion failure, returns the input unchanged.
     */
    public static String convertFechaNoSQLite(String fecha) {
        if(fecha.length() < 10){ return fecha;}
        try {
            fecha = cambiarFormato("yyyy-MM-dd", "dd/MM/yyyy", fecha);
        }catch (Exception e){}

        return fecha;

    }
}
