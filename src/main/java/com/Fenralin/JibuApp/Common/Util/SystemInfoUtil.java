/*
 * Stores and reads rows of the Eis_App_ShowSystem table, where each row is a showAppID with a
 * name, a server address and an icon. The constructor opens one writable database through
 * sqliteHelper, and every instance method uses that handle. Rows are upserted by showAppID, from
 * either a JSON string or a System_db, and read back as column maps or as System_db objects. The
 * static changeSelectSystem copies one chosen entry into the "user_intital_info" preferences and
 * into the HTTP base URL.
 */
package com.Fenralin.JibuApp.Common.Util;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.Fenralin.JibuApp.Common.DB.System_db;
import com.Fenralin.JibuApp.plug_In_unit.SharePreHelper;
import com.Fenralin.JibuApp.sqliteHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SystemInfoUtil {

    private sqliteHelper myhelper;
    private SQLiteDatabase db;

    Context mcontext;
    public SystemInfoUtil(Context context){
        this.mcontext=context;
        myhelper=new sqliteHelper(this.mcontext);
        // Opened once here and reused by the save and list methods.
        db = myhelper.getWritableDatabase();
    }
    public void sava_userinfo_insql(String code){
        try {
            // The input must hold a "systemconfig" value that is parsed again as a JSON object,
            // for example {"systemconfig":"{\"showAppID\":\"7\",\"system_name\":\"A\",...}"}.
            JSONObject j1 = new JSONObject(code);
            String sustr=j1.getString("systemconfig");
            JSONObject j2 = new JSONObject(sustr);
            // 使用参数绑定写入，避免值中的引号破坏语句
            String usermsg= "INSERT INTO Eis_App_ShowSystem(showAppID,system_name,server_host_ip,system_icon)VALUES (?1,?2,?3,?4) " +
                            "ON CONFLICT (showAppID)DO UPDATE SET  system_name=?2,server_host_ip=?3,system_icon=?4";

            // The numbered placeholders let ?2 to ?4 be reused in the update clause, so saving an
            // existing showAppID overwrites its other three columns. A missing key makes getString
            // throw, in which case nothing is written and the exception is only printed.
            db.execSQL(usermsg, new Object[]{j2.getString("showAppID"),j2.getString("system_name"),j2.getString("server_host_ip"),j2.getString("system_icon")});
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    public void sava_userinfo_insql(System_db system_db){
        try {

            String usermsg= "INSERT INTO Eis_App_ShowSystem(showAppID,system_name,server_host_ip,system_icon)VALUES (?1,?2,?3,?4) " +
                            "ON CONFLICT (showAppID)DO UPDATE SET  system_name=?2,server_host_ip=?3,system_icon=?4";

            // Getter values are bound in order to ?1 to ?4, with the same overwrite-on-conflict
            // rule as the JSON variant.
            db.execSQL(usermsg, new Object[]{system_db.getShowAppID(),system_db.getSystem_name(),system_db.getServer_host_ip(),system_db.getSystem_icon()});
        } catch (Exception e) {

            e.printStackTrace();
        }
    }


    public List<Map<String,String>> GetSystemList(){
        // Only two columns are selected, so each map holds only system_name and showAppID.
        Cursor cursor=db.query("Eis_App_ShowSystem", new String[]{"system_name", "showAppID"},  null, null,
                null, null, null);
        List<Map<String,String>> list =sqliteHelper.CursorToListMap(cursor);
        return  list;
    }


    public List<System_db> GetSystemListDb(){
        Cursor cursor=db.rawQuery("select * from Eis_App_ShowSystem",null);
        // CursorToListMap turns each row into a map keyed by column name, which the loop then
        // reads by name to build System_db objects.
        List<Map<String,String>> list =sqliteHelper.CursorToListMap(cursor);
        List<System_db> system_dbList=new ArrayList<>();
      for (Map<String,String> m:list) {
          system_dbList.add(new System_db(m.get("showAppID"),m.get("system_name"),m.get("server_host_ip"),m.get("system_icon")));
      }
      return system_dbList;
    }

    /**
     * Static and independent of the database: it writes the chosen entry into the
     * "user_intital_info" preferences.
     */
    public  static void changeSelectSystem(System_db system_db, Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("user_intital_info", Context.MODE_PRIVATE);
        //创建Editor进行写入操作
        SharedPreferences.Editor editor= sharedPreferences.edit();
        editor.putString("system_name",system_db.getSystem_name());
        editor.putString("server_host_ip",system_db.getServer_host_ip());
        editor.putString("system_icon",system_db.getSystem_icon());
        editor.putString("showAppID",system_db.getShowAppID());
        // system_url receives the server address as well, so it always equals server_host_ip.
        editor.putString("system_url",system_db.getServer_host_ip());
        // commit writes synchronously, so the preferences are stored before the HTTP base URL is
        // switched below.
        editor.commit();
        //同步更新请求地址
        SharePreHelper.setHttpUrl(system_db.getServer_host_ip());
    }

}
