// Stand-in for PhotoView (com.github.chrisbanes.photoview): told of a tap on the picture.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    /** x and y are the tap's place on the picture, 0..1 from its left and top. */
    void onPhotoTap(ImageView view, float x, float y);
}
