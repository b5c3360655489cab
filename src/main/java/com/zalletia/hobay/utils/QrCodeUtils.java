/*
 * Turns a text into a QR code bitmap. The shorter overloads fill in colours or a logo and pass
 * everything to create, which asks ZXing for a module matrix, paints each module in the code
 * colour or the background colour, and then may draw a logo over the centre.
 */
package com.zalletia.hobay.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * QR codes of a text as square bitmaps (ZXing), optionally with a logo in the middle.
 */
public class QrCodeUtils {

    /**
     * A code in the given colour on white, with no logo.
     */
    public static Bitmap createQrCode(String content, int size, int color) {
        return create(content, size, color, Color.WHITE, null);
    }

    public static Bitmap encode(String content, int size) {
        return create(content, size, Color.BLACK, Color.WHITE, null);
    }

    /**
     * The float size is cut to an int, so 299.7 gives a 299-pixel code.
     */
    public static Bitmap encode(String content, float size, int color, int background, Bitmap logo) {
        return create(content, (int) size, color, background, logo);
    }

    /**
     * @param logo drawn over the middle fifth of the code; null for none. The high error
     *             correction level keeps the code readable under it.
     */
    public static Bitmap create(String content, int size, int color, int background, Bitmap logo) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // Leaves a quiet zone one module wide around the code.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException e) {
            // The encoder's checked failure is rethrown unchecked, so callers need no try block.
            throw new IllegalArgumentException(e);
        }
        // The sizes come from the matrix rather than from size, because the encoder can return a
        // larger matrix than the one asked for.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Pixels are stored row by row, so pixel (x, y) sits at y * width + x.
                pixels[y * width + x] = matrix.get(x, y) ? color : background;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (logo != null) {
            // A 500-pixel code gives a 100-pixel logo square running from 200 to 300 on both axes,
            // and the whole logo is scaled into that square.
            int logoSize = width / 5;
            int left = (width - logoSize) / 2;
            int top = (height - logoSize) / 2;
            new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, top, left + logoSize, top + logoSize), null);
        }
        return bitmap;
    }
}
