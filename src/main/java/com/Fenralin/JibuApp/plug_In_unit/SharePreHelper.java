package com.Fenralin.JibuApp.plug_In_unit;

import android.content.Context;
import android.content.SharedPreferences;

import com.Fenralin.JibuApp.Common.Util.CommonUtil;
import com.Fenralin.JibuApp.statement.MyApplication;

import java.util.Map;

/**
 * Settings kept in the "user_intital_info" preferences, the same file SystemInfoUtil.changeSelectSystem
 * and MyApplication.getDeviceId_2 use. The function settings (bids, home list, clock) are stored
 * after login under the key names their getters read.
 */
public class SharePreHelper {
    private static final String FILE = "user_intital_info";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    private static String get(Context context, String key) {
        // A null context reads as "", the same as an unset key.
        return context == null ? "" : sp(context).getString(key, "");
    }

    private static void put(Context context, String key, String value) {
        // commit() writes synchronously, so the value is on disk before the caller continues.
        sp(context).edit().putString(key, value).commit();
    }

    /** Host of the chosen system (no trailing slash); "" until a system is chosen. */
    public static String getHttpUrl() {
        return get(MyApplication.getContext(), "system_url");
    }

    public static void setHttpUrl(String url) {
        put(MyApplication.getContext(), "system_url", url);
    }

    /** A fixed host ("oa_host", "api_host") that a setting may move; defaultValue when unset. */
    public static String getHost(String key, String defaultValue) {
        String host = get(MyApplication.getContext(), key);
        // An empty stored value counts as unset, so setHost(key, "") brings back defaultValue.
        return host.isEmpty() ? defaultValue : host;
    }

    public static void setHost(String key, String value) {
        put(MyApplication.getContext(), key, value);
    }

    /** "java" or "csharp". */
    public static String getNetType(Context context) {
        // Empty until set; OkHttpUtil treats any value other than "java", ignoring case, as C#.
        return get(context, "net_type");
    }

    public static void setNetType(Context context, String netType) {
        put(context, "net_type", netType);
    }

    /** The id this install sends as deviceid; made once and kept. */
    public static String getDeviceId(Context context) {
        String id = get(context, "deviceid");
        // An id is only made when there is a context, so a null context returns "" and stores
        // nothing; after that the stored id is returned unchanged.
        if (id.isEmpty() && context != null) {
            id = CommonUtil.getUUID();
            put(context, "deviceid", id);
        }
        return id;
    }

    public static String getSystemShowId(Context context) {
        return get(context, "showAppID");
    }

    /** Stores each function setting (Bulletin, Trends, HomeFuncList, Clock, ApplyWF, ...) under its own key. */
    public static void setFuncSet(Context context, Map<String, String> funcSet) {
        // One editor and one commit for all entries; null values are stored as "", so getters
        // can't tell them from unset keys.
        SharedPreferences.Editor editor = sp(context).edit();
        for (Map.Entry<String, String> entry : funcSet.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        editor.commit();
    }

    public static String getBulletin(Context context) {
        return get(context, "Bulletin");
    }

    public static String getTrends(Context context) {
        return get(context, "Trends");
    }

    /** JSON array of {menuTitle, menuContent}. */
    public static String getHomeFuncList(Context context) {
        return get(context, "HomeFuncList");
    }

    /** Whether the home grid shows the sign-in tile ("true" or "1"). */
    public static boolean getClock(Context context) {
        String clock = get(context, "Clock");
        // Any other value, including unset, hides the tile.
        return "1".equals(clock) || "true".equalsIgnoreCase(clock);
    }

    public static String getApplyWF(Context context) {
        return get(context, "ApplyWF");
    }

    public static String getApproveWF(Context context) {
        return get(context, "ApproveWF");
    }

    public static String getWorkCondition(Context context) {
        return get(context, "WorkCondition");
    }

    public static String getWorkOverTime(Context context) {
        return get(context, "WorkOverTime");
    }

    public static String getCardReplacement(Context context) {
        return get(context, "CardReplacement");
    }
}
