package com.zalletia.hobay.utils;

import java.io.File;

import com.zalletia.hobay.App;

/**
 * Places and addresses the screens share.
 */
public class AppConfig {
    /**
     * Where pictures the user saves (QR cards ...) are written.
     */
    public static final String cachePath = new File(App.getContext().getExternalCacheDir() != null
            ? App.getContext().getExternalCacheDir() : App.getContext().getCacheDir(), "images").getPath();

    /**
     * Where pictures the user keeps (his card ...) are written, among the app's own pictures.
     */
    public static final String SAVE_IMAGE_DIR = new File(App.getContext().getExternalFilesDir(null) != null
            ? App.getContext().getExternalFilesDir(null) : App.getContext().getFilesDir(), "Pictures").getPath();
}
