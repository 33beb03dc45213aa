/*
 * Creates the local SQLite schema on the first open of JibuApp.db and turns query cursors into
 * lists of column-name maps for callers.
 */
package com.Fenralin.JibuApp;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's local database: chosen systems, the workbench menu, messages and the app log.
 * menu_intial_info is read by column index (WorkFragment, search), so its column order is fixed.
 */
public class sqliteHelper extends SQLiteOpenHelper {

    public sqliteHelper(Context context) {
        // Schema version 1; onCreate runs only when the database file does not yet exist, so
        // changed CREATE statements apply only to new databases.
        super(context, "JibuApp.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // showAppID is UNIQUE, so a second row with the same system id violates the constraint.
        db.execSQL("CREATE TABLE Eis_App_ShowSystem(showAppID TEXT UNIQUE, system_name TEXT, server_host_ip TEXT, system_icon TEXT)");
        db.execSQL("CREATE TABLE menu_intial_info(menuCode TEXT, menuTitle TEXT, menuOrder TEXT, menuIcon TEXT, menuContent TEXT,"
                + " parentMenuCode TEXT, levelCode TEXT, levelType TEXT)");
        // MAIId here and LogID below are assigned by SQLite when an insert omits them.
        db.execSQL("CREATE TABLE Eis_App_MesAppInfo(MAIId INTEGER PRIMARY KEY AUTOINCREMENT, ASIID TEXT, AppName TEXT, AppIconUrl TEXT,"
                + " Count INTEGER, LastDealTime TEXT, SystemShowId TEXT, UserCode TEXT)");
        db.execSQL("CREATE TABLE Eis_App_MesDetail(MesID TEXT, ASIID TEXT, FromName TEXT, AppName TEXT, Title TEXT, Description TEXT,"
                + " CreateTime TEXT, OPUrl TEXT, Status INTEGER, SystemShowId TEXT, UserCode TEXT)");
        db.execSQL("CREATE TABLE Eis_App_Log(LogID INTEGER PRIMARY KEY AUTOINCREMENT, NTime TEXT, Ncontent TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Every row as column name → text value; closes the cursor. */
    public static List<Map<String, String>> CursorToListMap(Cursor cursor) {
        // An empty cursor gives an empty list.
        List<Map<String, String>> list = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                Map<String, String> row = new HashMap<>();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    // getString gives null for a NULL column, so maps can hold null values;
                    // INTEGER columns come back as their text.
                    row.put(cursor.getColumnName(i), cursor.getString(i));
                }
                list.add(row);
            }
        } finally {
            // In finally, so the cursor is closed even when reading throws; callers must not use
            // it afterwards.
            cursor.close();
        }
        return list;
    }
}
