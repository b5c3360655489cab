package com.zalletia.hobay.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * Streams and files.
 */
public class IoUtils {
    /**
     * Closes what is there; a null or a failing close is passed over.
     */
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
