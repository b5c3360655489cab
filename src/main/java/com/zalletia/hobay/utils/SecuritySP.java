package com.zalletia.hobay.utils;

/**
 * The pay password as it is sent to the server: never in clear text.
 */
public class SecuritySP {
    public static String encryptionPossword(String password) {
        return EncryptUtils.encrypt(password);
    }
}
