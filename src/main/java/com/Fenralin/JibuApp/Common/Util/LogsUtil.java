/*
 * Both overloads of dolog end in one insert, getLog reads pages back, and DeleteLog empties the
 * table. Each database call opens its own sqliteHelper and closes it in finally. The three that
 * touch the database are static synchronized on the class, so a write, a read and a delete never
 * overlap.
 */
package com.Fenralin.JibuApp.Common.Util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.Fenralin.JibuApp.sqliteHelper;
import com.Fenralin.JibuApp.statement.MyApplication;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The app log: each entry goes to logcat and to the table Eis_App_Log (NTime, Ncontent), which the
 * log screen pages through, newest first.
 */
public class LogsUtil {

    public static synchronized void dolog(String content) {
        Log.e("dolog", String.valueOf(content));
        Context context = MyApplication.getContext();
        // Without an application context the entry reaches logcat only.
        if (context == null) return;
        sqliteHelper helper = new sqliteHelper(context);
        try {
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
            // Bound arguments keep quotes in the content from breaking the SQL; a null content is
            // stored as the text "null".
            helper.getWritableDatabase().execSQL("INSERT INTO Eis_App_Log(NTime,Ncontent) VALUES(?,?)", new Object[]{now, String.valueOf(content)});
        } catch (Exception e) {
            // Reports to logcat only, because calling dolog here would retry the same failing
            // insert.
            Log.e("dolog", "日志写入失败：" + e.getMessage());
        } finally {
            helper.close();
        }
    }

    public static void dolog(Throwable e) {
        StringWriter trace = new StringWriter();
        e.printStackTrace(new PrintWriter(trace));
        dolog(trace.toString());
    }

    /** One page (pageIndex from 1) of entries with keys NTime and Ncontent. */
    public static synchronized List<Map<String, String>> getLog(int pageIndex, int pageSize) {
        Context context = MyApplication.getContext();
        if (context == null) return new ArrayList<>();
        sqliteHelper helper = new sqliteHelper(context);
        try {
            SQLiteDatabase db = helper.getReadableDatabase();
            // The limit is offset then count: page 3 of 20 gives "40,20", and a page index below 1
            // is treated as 1.
            String limit = (Math.max(pageIndex, 1) - 1) * pageSize + "," + pageSize;
            return sqliteHelper.CursorToListMap(db.query("Eis_App_Log", new String[]{"NTime", "Ncontent"},
                    null, null, null, null, "LogID DESC", limit));
        } finally {
            // Query errors are not caught here and reach the caller after the helper is closed.
            helper.close();
        }
    }

    public static synchronized void DeleteLog() {
        Context context = MyApplication.getContext();
        if (context == null) return;
        sqliteHelper helper = new sqliteHelper(context);
        try {
            helper.getWritableDatabase().delete("Eis_App_Log", null, null);
        } finally {
            helper.close();
        }
    }
}
