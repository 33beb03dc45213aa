/*
 * Small device and hashing helpers; md5 turns UTF-8 text into a 32-character digest string and
 * reports failures through the app log.
 */
package com.Fenralin.JibuApp.Common.Util;

import android.os.Build;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class BaseUtil {

    /** 手机厂商 */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /** MD5 as lower-case hex, two digits per byte. */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns a negative byte such as -1 into 255, giving "ff" rather
                // than a sign-extended value.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            LogsUtil.dolog(e);
            return "";
        }
    }
}
