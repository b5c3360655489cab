package com.zalletia.hobay.utils;

import android.os.Environment;

import java.io.File;

/**
 * Places and addresses the app's screens share.
 */
public class AppConfig {
    /**
     * Where saved pictures go: the app's folder under the device's pictures.
     */
    public static final String SAVE_IMAGE_DIR = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            + File.separator + "hobay";
}
