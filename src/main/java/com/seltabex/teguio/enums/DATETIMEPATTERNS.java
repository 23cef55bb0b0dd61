/*
 * Holds date and time format pattern strings in Java's date-format letter syntax, each returned
 * as-is by getString.
 */
package com.seltabex.teguio.enums;

public enum DATETIMEPATTERNS
{
    NOSQLITE_DATETIME_FORMAT("dd/MM/yyyy HH:mm:ss"),
    /**
     * Year-month-day order lets these strings sort chronologically as text, unlike the day-first
     * form above.
     */
    SQLITE_DATETIME_FORMAT("yyyy-MM-dd HH:mm:ss"),
    DD_MM_AAAA_DATE_FORMAT("dd/MM/yyyy"),
    DD_MM_AA_DATE_FORMAT("dd/MM/yy"),
    EEE_MMM_D_DATE_FORMAT_TEXT("EEE d 'de' MMM"),
    E("E"),
    YYYY("yyyy"),
    SS("ss"),
    MM_SS("mm:ss"),
    HH_MM_SS("HH:mm:ss"),
    DD_DAY_FORMAT("dd"),
    HH_MM("HH:mm");

    String patron = "";

    DATETIMEPATTERNS(final String patron)
    {
        this.patron = patron;
    }

    public String getString()
    {
        return this.patron;
    }
}
