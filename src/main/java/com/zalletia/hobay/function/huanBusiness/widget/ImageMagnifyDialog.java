/*
 * Shows one bitmap enlarged in a titleless dialog that closes when the user taps outside it. The
 * bitmap passed to the constructor is kept until onCreate inflates the layout and puts it into the
 * image view.
 */
package com.zalletia.hobay.function.huanBusiness.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import com.zalletia.hobay.R;

/**
 * 展示图片放大Dialog
 */
public class ImageMagnifyDialog extends Dialog {
    private Context context;
    private Bitmap bitmap;

    /**
     * Leaves bitmap null, so the image view is given no bitmap when the dialog is created.
     */
    public ImageMagnifyDialog(Context context) {
        super(context);
    }

    public ImageMagnifyDialog(Context context, Bitmap bitmap) {
        super(context);
        this.context = context;
        this.bitmap = bitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, so this call stays ahead of the
        // layout inflation.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_image_magnify_dialog);
        setCanceledOnTouchOutside(true);           //点击外部可取消
        // Runs after setContentView because findViewById needs the inflated layout.
        loadImage();
    }


    private void loadImage() {
        ImageView image = findViewById(R.id.image);
        image.setImageBitmap(bitmap);
    }

}
