package com.zalletia.hobay.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zalletia.hobay.data.response.BaseBean;
import com.zalletia.hobay.data.response.credit.RspFilePathList;
import com.zalletia.hobay.module.api.ApiClient;

import java.io.ByteArrayOutputStream;

import io.reactivex.Flowable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Sends pictures to the server as JPEG; the answer holds their addresses.
 */
public class UploadUtils {

    public Flowable<BaseBean<RspFilePathList>> uploadImage(byte[] jpeg) {
        RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), jpeg);
        return ApiClient.api2().uploadImage(MultipartBody.Part.createFormData("file", "image.jpg", body));
    }

    /**
     * The picture at path as JPEG of at most maxSize bytes where lowering the quality allows it
     * (down to quality 10).
     */
    public static byte[] compress(String path, int maxSize) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return new byte[0];
        }
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
        while (os.size() > maxSize && quality > 10) {
            quality -= 10;
            os.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
        }
        bitmap.recycle();
        return os.toByteArray();
    }
}
