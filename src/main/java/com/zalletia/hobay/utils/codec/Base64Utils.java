package com.zalletia.hobay.utils.codec;

import android.util.Base64;

/**
 * Base64 data of the server (the partner contract's pages) as bytes.
 */
public class Base64Utils {

    public static byte[] decode(String data) {
        return Base64.decode(data, Base64.DEFAULT);
    }
}
