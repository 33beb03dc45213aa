/*
 * Saves and reads boolean, String and int values, and removes keys, in one private
 * SharedPreferences file named "config", opening it on every call. Writes use commit(), which
 * stores synchronously on the calling thread. Only getString guards against a null context, so
 * every other method needs a non-null one.
 */
package com.Fenralin.JibuApp.Common.Util;

import android.content.Context;

public class SPUtils {
 
    private static final String NAME = "config";
 
    /**
     * 保存boolean值
     */
    public static void putBoolean(String key, boolean value,Context context) {
        
            // commit blocks until the value is written and returns a success flag, which is
            // discarded here.
            context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }
 
    /**
     * 获取boolean值
     */
    public static boolean getBoolean(String key, boolean defValue,Context context) {
        return  context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    /**
     * 保存String值
     */
    public static void putString(String key, String value,Context context) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }
 
    /**
     * 获取String值，context为空时返回空字符串
     */
    public static String getString(String key, String defValue,Context context) {

        // A null context returns "" rather than defValue.
        if (context!=null){
            return  context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key,
                    defValue);
        }
        else
        {return "";}
    }
 
    /**
     * 保存int值
     *
     * @param key
     * @param value
     */
    public static void putInt(String key, int value,Context context) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }
 
    /**
     * 获取int值
     */
    public static int getInt(String key, int defValue,Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getInt(key, defValue);
    }

    /**
     * 移除key值对应的数据
     */
    public static void remove(String key,Context context) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().remove(key).commit();
    }
}
