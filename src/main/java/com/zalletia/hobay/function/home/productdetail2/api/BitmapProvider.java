/*
 * Declares one call, captureBitmap, that returns a Bitmap chosen by the implementer.
 */
package com.zalletia.hobay.function.home.productdetail2.api;

import android.graphics.Bitmap;

public interface BitmapProvider {
    Bitmap captureBitmap();
}
