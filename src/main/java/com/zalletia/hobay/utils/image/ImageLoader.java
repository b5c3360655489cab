package com.zalletia.hobay.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;


import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.zalletia.hobay.App;
import com.zalletia.hobay.R;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.module.config.UrlBuilder;

import java.io.File;

/**
 * Loads the backend's images into views: a path without a host is taken from the image host of the
 * server the app uses.
 */
public class ImageLoader {
    public static String getImageUrl(String path) {
        if (TextUtils.isEmpty(path) || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return UrlBuilder.getImageUrl() + (path.startsWith("/") ? path.substring(1) : path);
    }

    public static void load(ImageView view, String path) {
        load(view, path, 0);
    }

    /**
     * @param placeholder shown while loading and when there is no image; 0 for none
     */
    public static void loadNormalImg(ImageView view, String path) {
        load(view, path);
    }

    public static void load(ImageView view, String path, int placeholder) {
        if (view == null) {
            return;
        }
        Context context = view.getContext();
        if (context instanceof android.app.Activity && ((android.app.Activity) context).isDestroyed()) {
            return;
        }
        Glide.with(view).load(getImageUrl(path)).placeholder(placeholder).error(placeholder).into(view);
    }

    /**
     * A large picture, downloaded to a file and shown from there.
     */
    public static void loadImage(SubsamplingScaleImageView view, String path) {
        Glide.with(view).asFile().load(getImageUrl(path)).into(new CustomTarget<java.io.File>() {
            @Override
            public void onResourceReady(@NonNull java.io.File resource, @Nullable Transition<? super java.io.File> transition) {
                view.setImage(ImageSource.uri(Uri.fromFile(resource)));
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /**
     * A picture from a local file.
     */
    public static void loadFile(ImageView view, java.io.File file) {
        Glide.with(view).load(file).into(view);
    }

    public static void loadLocalFile(ImageView view, java.io.File file) {
        loadFile(view, file);
    }

    /** A small picture shown while the large one loads. */
    public static void loadThumbnail(ImageView view, String path) {
        load(view, path);
    }

    /**
     * A picture as a bitmap, the listener told how its loading ends; a size of -1 keeps the
     * picture's own.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void loadImageWithListener(ImageView view, String path, com.bumptech.glide.request.RequestListener listener,
                                             int width, int height) {
        com.bumptech.glide.RequestBuilder<Bitmap> request = Glide.with(view).asBitmap().load(getImageUrl(path)).listener(listener);
        if (width > 0 && height > 0) {
            request = request.override(width, height);
        }
        request.into(view);
    }

    public static void loadInto(ImageView view, String path) {
        load(view, path);
    }

    public static void loadWithPlaceholder(ImageView view, String path, int placeholder) {
        load(view, path, placeholder);
    }

    /**
     * A user's head picture, the default head while there is none.
     */
    public static void loadHeadImage(ImageView view, String path) {
        loadAvatar(view, path);
    }

    public static void loadAvatar(ImageView view, String path) {
        load(view, path, R.drawable.ic_default_header);
    }

    public static String formatUrl(String path) {
        return getImageUrl(path);
    }

    /**
     * An icon: loaded as it is, without a fade.
     */
    public static void loadIcon(ImageView view, String path) {
        if (view == null) {
            return;
        }
        Glide.with(view).load(getImageUrl(path)).dontAnimate().into(view);
    }

    /**
     * The full address of a backend image path.
     */
    public static String buildUrl(String path) {
        return getImageUrl(path);
    }

    public static void loadImage(ImageView view, String path) {
        load(view, path);
    }

    public static void loadUrl(ImageView view, String path) {
        load(view, path);
    }

    public static void loadProductImage(ImageView view, String path) {
        load(view, path);
    }

    public static void showImage(ImageView view, String path) {
        load(view, path);
    }

    public static void display(ImageView view, String path) {
        load(view, path);
    }

    public static String toImageUrl(String path) {
        return getImageUrl(path);
    }

    /**
     * Saves the picture to the phone's gallery and tells the user whether it worked.
     */
    public static void saveImage(Fragment owner, Bitmap bitmap) {
        String uri = MediaStore.Images.Media.insertImage(owner.requireContext().getContentResolver(), bitmap,
                "hobay_" + System.currentTimeMillis(), null);
        ToastUtils.show(uri == null ? R.string.save_image_fail : R.string.save_image_success);
    }

    /**
     * Forgets the images kept in memory, e.g. when the server changes.
     */
    public static void clear() {
        Glide.get(App.getContext()).clearMemory();
    }
}
