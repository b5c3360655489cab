package com.zalletia.hobay.utils;

import android.text.TextUtils;

/**
 * Addresses as one line.
 */
public class AddressUtils {
    /**
     * The parts in order, the empty ones left out: province, city, area, street.
     */
    public static String joinAddress(String[] parts) {
        StringBuilder address = new StringBuilder();
        for (String part : parts) {
            if (!TextUtils.isEmpty(part)) {
                address.append(part);
            }
        }
        return address.toString();
    }

    /**
     * The number in the text, or null when it is not one.
     */
    public static Double parseDouble(String text) {
        try {
            return Double.valueOf(text.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
    }
}
