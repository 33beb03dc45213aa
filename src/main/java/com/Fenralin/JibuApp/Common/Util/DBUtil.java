/*
 * Runs SQL against the app database through sqliteHelper, opening a fresh helper on each call and
 * closing it in finally. Failures are logged under the tag dolog and swallowed, so callers get
 * null from SqlQuery or nothing from nonQuery.
 */
package com.Fenralin.JibuApp.Common.Util;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.Fenralin.JibuApp.sqliteHelper;
import com.Fenralin.JibuApp.statement.MyApplication;

import java.util.List;
import java.util.Map;

public class DBUtil {
    /**
     * Static fields reassigned by every call, so concurrent calls share them.
     */
    private static  sqliteHelper myhelper;
    private static  SQLiteDatabase db;
    public static List<Map<String, String>> SqlQuery(String querySql, String... args)
    {

        try {

            myhelper = new sqliteHelper(MyApplication.getContext());
            db = myhelper.getWritableDatabase();
            // args fill the ? placeholders in order, and the rows are converted to a list of maps
            // before finally closes the helper.
            Cursor cursor = db.rawQuery(querySql, args);
            List<Map<String, String>> rs = sqliteHelper.CursorToListMap(cursor);
            return rs;
        }catch (Exception e){
            Log.d("dolog", "SqlQuery: " + e.getMessage());
            return null;
        }finally {
            myhelper.close();
        }
}

    /** A statement whose values are bound as parameters. */
    public static void nonQuery(String sql, Object... args){
        try {
            myhelper = new sqliteHelper(MyApplication.getContext());
            // Each element of args is bound to a ? placeholder in order.
            myhelper.getWritableDatabase().execSQL(sql, args);
        }catch (Exception e){
            Log.d("dolog", "nonQuery: " + e.getMessage());
        }finally {
            myhelper.close();
        }
    }

    public static void nonQuery(String sql){
        try {
            myhelper = new sqliteHelper(MyApplication.getContext());
            db = myhelper.getWritableDatabase();
            db.execSQL(sql);
        }catch (Exception e){
            Log.d("dolog", "nonQuery: " + e.getMessage());
            return;
        }finally {
            myhelper.close();
        }
    }

}
