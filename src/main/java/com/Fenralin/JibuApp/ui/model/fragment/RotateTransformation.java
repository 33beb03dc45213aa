/*
 * Glide bitmap transformation that rotates an image by a fixed number of degrees. equals, hashCode
 * and the disk cache key are all built from that angle, so Glide caches each angle separately.
 */
package com.Fenralin.JibuApp.ui.model.fragment;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide 变换：把图片顺时针旋转给定角度（附件大图的“旋转”按钮用）。
 */
public class RotateTransformation extends BitmapTransformation {
    private static final String ID = "com.Fenralin.JibuApp.ui.model.fragment.RotateTransformation";
    private final float degrees;

    public RotateTransformation(float degrees) {
        this.degrees = degrees;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Multiples of 360, such as 0 or -720, return the original bitmap untouched.
        if (degrees % 360 == 0)
            return toTransform;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // The filter flag smooths the rotated pixels; at 90 degrees width and height swap, e.g.
        // 400×300 becomes 300×400.
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RotateTransformation && ((RotateTransformation) o).degrees == degrees;
    }

    @Override
    public int hashCode() {
        // Agrees with equals: the same angle gives the same hash.
        return ID.hashCode() * 31 + Float.floatToIntBits(degrees);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // E.g. 90 gives the ID followed by "90.0", as float concatenation writes it.
        messageDigest.update((ID + degrees).getBytes(StandardCharsets.UTF_8));
    }
}
