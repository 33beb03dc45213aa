/*
 * Once the camera permission is held, takes a scanned text and acts on it. A system configuration
 * payload is saved, its network type is kept and the system is selected, then the screen finishes
 * with RESULT_OK. An http or https link opens in the embedded WebView, and any other text is only
 * displayed. The text comes from the starting Intent's "scan_text" extra when present, otherwise
 * from the static cameraText.
 */
package com.Fenralin.JibuApp.plug_In_unit;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;

import com.Fenralin.JibuApp.Common.DB.System_db;
import com.Fenralin.JibuApp.Common.Util.EmptyUtils;
import com.Fenralin.JibuApp.Common.Util.PermissionUtil;
import com.Fenralin.JibuApp.Common.Util.SystemInfoUtil;
import com.Fenralin.JibuApp.databinding.ActivityScannningBinding;
import com.Fenralin.JibuApp.ui.BaseActivity;
import com.Fenralin.JibuApp.ui.Login.InitialSystem;

import org.json.JSONObject;

/**
 * 扫一扫。
 * Camera stand-in: this build has no camera/QR decoder, so "scanning" (after the camera permission,
 * PermissionUtil.askCamera) reads the decoded text from the Intent extra "scan_text", or else from
 * the static {@link #cameraText} (set by tests). What is done with the text is real: a
 * {"systemconfig":"{...}"} payload adds and selects that system (RESULT_OK), a URL opens in the WebView.
 */
public class scanning extends BaseActivity {

    /** Camera stand-in: the text the "camera" decodes. */
    public static String cameraText;
    ActivityScannningBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // init() is run from BaseActivity.onCreate, so nothing more is needed here.
        super.onCreate(savedInstanceState);

    }
    @Override
    protected void init() {
        binding = ActivityScannningBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        binding.scanningCameraBt.setOnClickListener(v -> {
            if (PermissionUtil.checkCAMERA(this)) {
                // When the extra exists it is used even if its value is null; the empty check in
                // scanned() then reports that.
                scanned(getIntent().hasExtra("scan_text") ? getIntent().getStringExtra("scan_text") : cameraText);
            } else {
                PermissionUtil.askCamera(this);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 101 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Repeats the button's path after a grant, so the scan goes on without a second tap; a
            // denial leaves the screen as it was.
            binding.scanningCameraBt.performClick();
        }
    }

    private void scanned(String text) {
        if (EmptyUtils.isEmpty(text)) {
            Toast.makeText(this, "未识别到二维码", Toast.LENGTH_SHORT).show();
            return;
        }
        binding.scanningText.setText(text);
        if (text.contains("systemconfig")) {
            try {
                // The "systemconfig" value is itself a JSON string, so it is parsed twice; a
                // missing field among the four read next throws and ends in the invalid-code
                // toast.
                JSONObject config = new JSONObject(new JSONObject(text).getString("systemconfig"));
                System_db db = new System_db(config.getString("showAppID"), config.getString("system_name"), config.getString("server_host_ip"), config.getString("system_icon"));
                new SystemInfoUtil(this).sava_userinfo_insql(text);
                // Runs before select(), which reads the netType_<showAppID> entry written here; a
                // missing net_type gives "" and keepNetType falls back to the current type.
                InitialSystem.keepNetType(this, db.getShowAppID(), config.optString("net_type"));
                InitialSystem.select(this, db);
                Toast.makeText(this, "已添加系统：" + db.getSystem_name(), Toast.LENGTH_SHORT).show();
                // InitialSystem starts this screen with request code 1 and finishes itself on this
                // result too.
                setResult(RESULT_OK);
                finish();
            } catch (Exception e) {
                Toast.makeText(this, "系统二维码无效", Toast.LENGTH_SHORT).show();
            }
        } else if (text.startsWith("http://") || text.startsWith("https://")) {
            binding.scanningCameraLinear.setVisibility(View.GONE);
            binding.scanningWebLinear.setVisibility(View.VISIBLE);
            binding.scanningWeb.getSettings().setJavaScriptEnabled(true);
            binding.scanningWeb.loadUrl(text);
        }
    }
}
