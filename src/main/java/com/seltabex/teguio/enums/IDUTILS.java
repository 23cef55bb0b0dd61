package com.seltabex.teguio.enums;

/**
 * Date/time pattern ids; Utils.getFechaHora maps each to its pattern.
 */
public enum IDUTILS {
    HHMMSS,
    DDHHMMSS,
    DDHHMMSSSS,
    DDHHMMSSSSM,
    DDMMA,
    DDMMAA,
    YYYYMMMDD
}
