package com.seltabex.teguio.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Password hashing for the login, registration and new-password requests.
 */
public class CryptoUtils {

    /**
     * SHA-1 of the UTF-8 text as 40 lower-case hex digits; "" if the digest is unavailable.
     */
    public String sha1(String texto) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(texto.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
