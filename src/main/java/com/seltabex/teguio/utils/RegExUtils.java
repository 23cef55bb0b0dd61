/*
 * Precompiled patterns for validating text fields.
 */
package com.seltabex.teguio.utils;

import java.util.regex.Pattern;

public class RegExUtils {
    /**
     * Five to fifteen characters from letters, digits and a few symbols.
     */
    public static final Pattern TEXT_LETRAS_NUMEROS_MIN_5_MAX_15 = Pattern.compile(
            "[a-zA-Z0-9-ñÑ@/.]{5,15}"
    );

    /**
     * Each matches a single character; find() tells whether one appears anywhere.
     */
    public static final Pattern TEXT_SOLO_NUMEROS = Pattern.compile(
            "[0-9]"
    );

    public static final Pattern TEXT_SOLO_LETRAS = Pattern.compile(
            "[a-zA-Z]"
    );
}
