/*
 * Lists the systems the user can pick, first from the local Eis_App_ShowSystem rows and then
 * refreshed by the getAppShowSystem web call. That call saves each returned system and its network
 * type, then reloads the list from the database. Picking a row selects the system, and so does a
 * successful scan in the scanning screen; either way this screen closes with RESULT_OK. Each
 * system's network type lives in the user_intital_info preferences: keepNetType writes it and
 * select copies it into the current network type.
 */
package com.Fenralin.JibuApp.ui.Login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.Fenralin.JibuApp.Common.Adapter.SystemListAdpter;
import com.Fenralin.JibuApp.Common.DB.System_db;
import com.Fenralin.JibuApp.Common.Util.EmptyUtils;
import com.Fenralin.JibuApp.Common.Util.SystemInfoUtil;
import com.Fenralin.JibuApp.Common.Util.WebServiceUtils;
import com.Fenralin.JibuApp.R;
import com.Fenralin.JibuApp.databinding.ActivityInitialSystemBinding;
import com.Fenralin.JibuApp.databinding.DialogInitialSystemBinding;
import com.Fenralin.JibuApp.plug_In_unit.SharePreHelper;
import com.Fenralin.JibuApp.plug_In_unit.scanning;
import com.Fenralin.JibuApp.ui.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 选择系统：列表来自 getAppShowSystem，保存在 Eis_App_ShowSystem；也可扫描系统初始化二维码添加。
 * 选中后写入所选系统（changeSelectSystem）和它的网络类型，返回 RESULT_OK。
 */
public class InitialSystem extends BaseActivity {

    ActivityInitialSystemBinding binding;
    SystemInfoUtil systemInfoUtil;
    /**
     * Shared with the adapter, so it is refilled in place rather than replaced.
     */
    List<System_db> list = new ArrayList<>();
    SystemListAdpter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // init() is called by BaseActivity.onCreate.
        super.onCreate(savedInstanceState);

    }
    @Override
    protected void init() {
        binding = ActivityInitialSystemBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        // 还没有网络类型时，系统列表走 java 接口
        if (EmptyUtils.isEmpty(SharePreHelper.getNetType(this))) {
            // Done before loadSystems below and before any keepNetType fallback reads the current
            // type.
            SharePreHelper.setNetType(this, "java");
        }
        systemInfoUtil = new SystemInfoUtil(this);
        list.addAll(systemInfoUtil.GetSystemListDb());
        adapter = new SystemListAdpter(list, this);
        adapter.setOnItemClickListener((view, db) -> {
            select(this, db);
            setResult(RESULT_OK);
            finish();
        });
        binding.initialSystemRc.setLayoutManager(new LinearLayoutManager(this));
        binding.initialSystemRc.setAdapter(adapter);
        binding.backLl.setOnClickListener(v -> finish());
        binding.initialSystemButton.setOnClickListener(v -> startActivityForResult(new Intent(this, scanning.class), 1));
        // The dialog opens only when nothing is stored locally; the web refresh still runs and may
        // fill the list behind it.
        if (list.isEmpty()) {
            showInitialDialog();
        }
        loadSystems();
    }

    /** 首次使用：扫码或从列表选择 */
    private void showInitialDialog() {
        DialogInitialSystemBinding dialogBinding = DialogInitialSystemBinding.inflate(getLayoutInflater());
        Dialog dialog = new AlertDialog.Builder(this, R.style.RoundCornerDialog).setView(dialogBinding.getRoot()).create();
        dialogBinding.initialScan.setOnClickListener(v -> {
            dialog.dismiss();
            // Request code 1 is what onActivityResult checks for.
            startActivityForResult(new Intent(this, scanning.class), 1);
        });
        dialogBinding.initialShow.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    private void loadSystems() {
        Map<String, Object> props = new HashMap<>();
        props.put("deviceid", deviceid);
        WebServiceUtils.callWebService(this, "getAppShowSystem", props, s -> {
            try {
                JSONObject jsonObject = new JSONObject(s);
                // Only code "0" counts as success; otherwise the reply's message is appended to
                // the toast.
                if (!"0".equals(jsonObject.getString("code"))) {
                    Toast.makeText(this, "获取系统列表失败\n" + jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                    return;
                }
                // "data" holds the array as a string, so it is parsed a second time.
                JSONArray array = new JSONArray(jsonObject.getString("data"));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.getJSONObject(i);
                    System_db db = new System_db(o.getString("showAppID"), o.getString("system_name"), o.getString("server_host_ip"), o.getString("system_icon"));
                    // Each system is saved before the next is read, so a malformed item stops the
                    // loop but keeps those already saved, and the list is then not reloaded.
                    systemInfoUtil.sava_userinfo_insql(db);
                    keepNetType(this, db.getShowAppID(), o.optString("net_type"));
                }
                list.clear();
                // The list is rebuilt from the database rather than from the reply.
                list.addAll(systemInfoUtil.GetSystemListDb());
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                Toast.makeText(this, "获取系统列表失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 扫码已添加并选中系统
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // scanning has already selected the system, so only the result is passed on.
            setResult(RESULT_OK);
            finish();
        }
    }

    /** Eis_App_ShowSystem 没有网络类型一列，每个系统的网络类型记在 user_intital_info 的 netType_<showAppID> */
    public static void keepNetType(Context context, String showAppID, String netType) {
        if (EmptyUtils.isEmpty(netType)) {
            // An empty netType takes the current global type, so a system without net_type
            // inherits it.
            netType = SharePreHelper.getNetType(context);
        }
        // commit() writes synchronously, so a select() right after this reads the new value.
        context.getSharedPreferences("user_intital_info", Context.MODE_PRIVATE).edit().putString("netType_" + showAppID, netType).commit();
    }

    /** 切换到该系统：地址、名称、图标，以及它的网络类型 */
    public static void select(Context context, System_db db) {
        SharedPreferences sp = context.getSharedPreferences("user_intital_info", Context.MODE_PRIVATE);
        SystemInfoUtil.changeSelectSystem(db, context);
        // If the system has no stored entry, the current network type is kept unchanged.
        SharePreHelper.setNetType(context, sp.getString("netType_" + db.getShowAppID(), SharePreHelper.getNetType(context)));
    }
}
