package com.Fenralin.JibuApp.Common.Util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ConvertUtils {

    /** Decodes image bytes; null when there are none or they are no image. */
    public static Bitmap bytes2Bitmap(byte[] bytes) {
        // Guards before decoding so empty or null input returns null directly.
        if (bytes == null || bytes.length == 0) return null;
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
