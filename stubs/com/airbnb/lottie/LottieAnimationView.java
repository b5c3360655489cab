// Stand-in for Lottie (com.airbnb.lottie): an ImageView that keeps the animation it was given and shows no frames.
package com.airbnb.lottie;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that only stores the asset folder, animation id and a playing flag; unlike Lottie,
 * setAnimation loads nothing and playAnimation draws no frames.
 */
public class LottieAnimationView extends AppCompatImageView {
    private String imageAssetsFolder;
    private int animationRes;
    private boolean animating;

    public LottieAnimationView(Context context) {
        super(context);
    }

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageAssetsFolder(String imageAssetsFolder) {
        this.imageAssetsFolder = imageAssetsFolder;
    }

    public String getImageAssetsFolder() {
        return imageAssetsFolder;
    }

    public void setAnimation(int rawRes) {
        animationRes = rawRes;
    }

    public void playAnimation() {
        animating = true;
    }

    public void cancelAnimation() {
        animating = false;
    }

    public boolean isAnimating() {
        return animating;
    }
}
