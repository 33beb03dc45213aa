/*
 * Runs the app's entry screen. It holds first use behind a privacy dialog and sends the user to
 * InitialSystem while no system is selected. It then signs the user in with either account and
 * password or phone number and SMS code. Every server request goes through call, which shows the
 * progress bar, unwraps the Status/Data envelope and passes Data to a callback. The bar's
 * visibility also serves as the busy flag that login checks. A successful login fills
 * MyApplication with the user, then loadSettings chains GetAppFuncSet and GetWorkbench before
 * opening the main page and finishing this activity.
 */
package com.Fenralin.JibuApp.ui.Login;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.Fenralin.JibuApp.Common.Adapter.SystemListAdpter;
import com.Fenralin.JibuApp.Common.Util.BaseUtil;
import com.Fenralin.JibuApp.Common.Util.CommonUtil;
import com.Fenralin.JibuApp.Common.Util.CommonViewUtil;
import com.Fenralin.JibuApp.Common.Util.CountDownTimerUtils;
import com.Fenralin.JibuApp.Common.Util.EmptyUtils;
import com.Fenralin.JibuApp.Common.Util.LogsUtil;
import com.Fenralin.JibuApp.Common.Util.SystemInfoUtil;
import com.Fenralin.JibuApp.Common.Util.WebServiceUtils;
import com.Fenralin.JibuApp.R;
import com.Fenralin.JibuApp.databinding.ActivityLoginBinding;
import com.Fenralin.JibuApp.databinding.DialogLoginBinding;
import com.Fenralin.JibuApp.databinding.DialogPrivacyShowBinding;
import com.Fenralin.JibuApp.plug_In_unit.SharePreHelper;
import com.Fenralin.JibuApp.sqliteHelper;
import com.Fenralin.JibuApp.statement.MyApplication;
import com.Fenralin.JibuApp.ui.BaseActivity;
import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 登录页（启动页）：隐私同意、所选系统与切换、账号密码登录、手机验证码登录。
 * 登录成功后保存会话、功能设置（GetAppFuncSet）和工作台菜单（GetWorkbench），再进入主界面。
 */
public class LoginPage extends BaseActivity {

    ActivityLoginBinding binding;
    Context context = this;
    /**
     * The preferences file holds login_account, login_password, privacy_agree, system_name and
     * system_icon for this screen.
     */
    SharedPreferences sp;
    /**
     * Created only after a verification code was sent; onDestroy cancels it when present.
     */
    CountDownTimerUtils countDownTimer;
    /**
     * Which form is active; login reads it to choose the request method and whether to save
     * credentials.
     */
    boolean phoneLogin = false;

    /**
     * Receives the Data string of a successful response; it may throw, because call catches
     * anything thrown here and shows a generic failure.
     */
    interface OnData {
        void data(String data) throws Exception;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    protected void init() {
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        sp = getSharedPreferences("user_intital_info", MODE_PRIVATE);
        // 记住的账号密码
        binding.loginAccountLoginUserNameEt.setText(sp.getString("login_account", ""));
        binding.loginAccountloginPasswordEt.setText(sp.getString("login_password", ""));
        // The remember box starts ticked exactly when a password was stored, so saving continues
        // until the user unticks it.
        binding.loginAccountLoginRememberpsdCb.setChecked(sp.contains("login_password"));

        binding.loginSystemNameTv.setOnClickListener(v -> showSystemDialog());
        binding.loginSystemIconImg.setOnClickListener(v -> showSystemDialog());
        // Each tap swaps the visible form and relabels the link with the other mode. For example,
        // the first tap sets phoneLogin true, shows the phone form and makes the link read
        // account-and-password login.
        binding.loginAccountToPhoneTv.setOnClickListener(v -> {
            phoneLogin = !phoneLogin;
            binding.loginAccountLogin.setVisibility(phoneLogin ? View.GONE : View.VISIBLE);
            binding.loginPhoneNumberLogin.setVisibility(phoneLogin ? View.VISIBLE : View.GONE);
            binding.loginAccountToPhoneTv.setText(phoneLogin ? "账号密码登录" : "手机号登录");
        });
        binding.forgotPasswordTv.setOnClickListener(v -> CommonViewUtil.onlinetextdialog(context, "请联系你的企业管理员为您初始化密码。"));
        binding.privacypolicy.setOnClickListener(v -> openUrl("http://www.company.example/ServiceDescription/PrivacyPolicy.html"));
        binding.TermOfService.setOnClickListener(v -> openUrl("http://www.company.example/ServiceDescription/TermOfService.html"));
        binding.loginPhoneLoginGetcheckcodeTv.setOnClickListener(v -> getCheckCode());
        binding.loginLoginBt.setOnClickListener(v -> login());

        // Consent comes first; the system check runs here on later launches and from the agree
        // button on the first.
        if (sp.getBoolean("privacy_agree", false)) {
            checkSystem();
        } else {
            showPrivacy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The system is chosen in InitialSystem, so it is reread on every resume; otherwise
        // returning from there would leave the old name and icon.
        showSystem();
    }

    /** 显示当前所选系统 */
    private void showSystem() {
        String name = sp.getString("system_name", "");
        binding.loginSystemNameTv.setText(EmptyUtils.isEmpty(name) ? "请选择系统" : name);
        if (EmptyUtils.isNotEmpty(sp.getString("system_icon", ""))) {
            Glide.with(this).load(sp.getString("system_icon", "")).into(binding.loginSystemIconImg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancle();
        }
    }

    /** 首次使用前的隐私政策：同意则记住并继续，不同意则退出 */
    private void showPrivacy() {
        DialogPrivacyShowBinding dialogBinding = DialogPrivacyShowBinding.inflate(getLayoutInflater());
        // Not cancelable, so back or an outside tap cannot close it; the user must press one of
        // the two buttons.
        Dialog dialog = new AlertDialog.Builder(this, R.style.RoundCornerDialog).setView(dialogBinding.getRoot()).setCancelable(false).create();
        dialogBinding.privacyArgee.setOnClickListener(v -> {
            // commit writes synchronously, so the flag is stored before checkSystem may start
            // another activity.
            sp.edit().putBoolean("privacy_agree", true).commit();
            dialog.dismiss();
            checkSystem();
        });
        dialogBinding.privacyDisargee.setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });
        dialog.show();
    }

    /** 还没有选择系统时先去选择 */
    private void checkSystem() {
        if (EmptyUtils.isEmpty(SharePreHelper.getSystemShowId(this))) {
            startActivity(new Intent(this, InitialSystem.class));
        }
    }

    /** 切换系统：已保存的系统列表，或添加新系统 */
    private void showSystemDialog() {
        DialogLoginBinding dialogBinding = DialogLoginBinding.inflate(getLayoutInflater());
        Dialog dialog = new AlertDialog.Builder(this, R.style.RoundCornerDialog).setView(dialogBinding.getRoot()).create();
        // Lists the locally stored systems. Picking one makes it current through
        // InitialSystem.select and refreshes the header at once, because no resume happens while
        // the dialog is open.
        SystemListAdpter adapter = new SystemListAdpter(new SystemInfoUtil(this).GetSystemListDb(), this);
        adapter.setOnItemClickListener((view, db) -> {
            InitialSystem.select(this, db);
            dialog.dismiss();
            showSystem();
        });
        dialogBinding.loginAlertDialogSystemRg.setVisibility(View.GONE);
        dialogBinding.loginAlertDialogSystemRv.setLayoutManager(new LinearLayoutManager(this));
        dialogBinding.loginAlertDialogSystemRv.setAdapter(adapter);
        // This button adds a new system in InitialSystem rather than confirming a list choice.
        dialogBinding.loginAlertDialogSureBt.setOnClickListener(v -> {
            dialog.dismiss();
            startActivity(new Intent(this, InitialSystem.class));
        });
        dialogBinding.loginAlertDialogCancelBt.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    private void getCheckCode() {
        String phone = binding.loginPhoneLoginPhoneNumberEt.getText().toString().trim();
        if (!CommonUtil.isMobileNO(phone)) {
            toast("请输入正确的手机号");
            return;
        }
        Map<String, Object> props = new HashMap<>();
        props.put("deviceid", deviceid);
        props.put("phonenum", phone);
        call("AppUserLoginVerificationCode", props, data -> {
            toast("验证码已发送");
            // The countdown starts only after the server accepted the request; it drives the
            // get-code text and is given 60000 and 1000.
            countDownTimer = new CountDownTimerUtils(binding.loginPhoneLoginGetcheckcodeTv, 60000, 1000);
            countDownTimer.start();
        });
    }

    private void login() {
        // A visible progress bar means a call is still pending, so repeated taps are ignored until
        // its response hides the bar.
        if (binding.loginWaitPb.getVisibility() == View.VISIBLE) {
            return;
        }
        if (EmptyUtils.isEmpty(SharePreHelper.getSystemShowId(this))) {
            startActivity(new Intent(this, InitialSystem.class));
            return;
        }
        Map<String, Object> props = new HashMap<>();
        props.put("deviceid", deviceid);
        String method;
        String account = binding.loginAccountLoginUserNameEt.getText().toString().trim();
        String password = binding.loginAccountloginPasswordEt.getText().toString();
        if (phoneLogin) {
            String phone = binding.loginPhoneLoginPhoneNumberEt.getText().toString().trim();
            String code = binding.loginPhoneLoginCheckcodeEt.getText().toString().trim();
            if (EmptyUtils.isEmpty(phone) || EmptyUtils.isEmpty(code)) {
                toast("请输入手机号和验证码");
                return;
            }
            if (!CommonUtil.isMobileNO(phone)) {
                toast("请输入正确的手机号");
                return;
            }
            props.put("phonenum", phone);
            props.put("checkcode", code);
            method = "AppUserLoginByPhoneNum";
        } else {
            if (EmptyUtils.isEmpty(account) || EmptyUtils.isEmpty(password)) {
                toast("请输入账号和密码");
                return;
            }
            props.put("userid", account);
            // 记住的密码只存其MD5，原样发送
            props.put("userpwd", password.equals(sp.getString("login_password", null)) ? password : BaseUtil.md5(password));
            method = "AppUserLoginByID";
        }
        if (!binding.agreeLoginCheck.isChecked()) {
            toast("请先阅读并同意《隐私政策》和《服务协议》");
            return;
        }
        if (!new CommonUtil().isNetOk(this)) {
            toast("网络不可用，请检查网络连接");
            return;
        }
        call(method, props, data -> {
            // UserID, UserCode and UserName must exist. A missing one throws into call, which
            // shows the retry message and skips everything below.
            JSONObject user = new JSONObject(data);
            MyApplication app = (MyApplication) getApplication();
            userid = user.getString("UserID");
            userCode = user.getString("UserCode");
            userName = user.getString("UserName");
            app.setUser_data(user.toString());
            app.setUserid(userid);
            app.setUserCode(userCode);
            app.setUserName(userName);
            // A missing sex or an empty token keeps the value MyApplication already holds.
            app.setUserSex(user.optString("UserSex", app.getUserSex()));
            if (EmptyUtils.isNotEmpty(user.optString("Token"))) {
                app.setJwtToken(user.getString("Token"));
            }
            // Only account login saves credentials. The stored password is the exact value sent,
            // which the comparison above relies on; unticking the box deletes it.
            if (!phoneLogin) {
                SharedPreferences.Editor editor = sp.edit().putString("login_account", account);
                if (binding.loginAccountLoginRememberpsdCb.isChecked()) {
                    editor.putString("login_password", (String) props.get("userpwd"));
                } else {
                    editor.remove("login_password");
                }
                editor.commit();
            }
            loadSettings(user.optString("AppType", "oa"));
        });
    }

    /** 功能设置和工作台菜单，之后进入主界面（"tonghang" 或 "oa"） */
    private void loadSettings(String appType) {
        Map<String, Object> props = new HashMap<>();
        props.put("deviceid", deviceid);
        props.put("userid", userid);
        // Both requests share props with the new userid. The menu is fetched only after the
        // settings are saved, and the main page opens only after the menu is written, so a failure
        // at either step leaves the user here with the bar hidden.
        call("GetAppFuncSet", props, data -> {
            JSONObject set = new JSONObject(data);
            Map<String, String> funcSet = new HashMap<>();
            Iterator<String> keys = set.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                funcSet.put(key, set.getString(key));
            }
            SharePreHelper.setFuncSet(this, funcSet);
            call("GetWorkbench", props, menu -> {
                saveWorkbench(new JSONArray(menu));
                CommonUtil.toMainPage(this, appType);
                finish();
            });
        });
    }

    /** 工作台菜单写入 menu_intial_info（工作页和搜索按列序读取） */
    private void saveWorkbench(JSONArray menu) throws Exception {
        String[] columns = {"menuCode", "menuTitle", "menuOrder", "menuIcon", "menuContent", "parentMenuCode", "levelCode", "levelType"};
        sqliteHelper helper = new sqliteHelper(this);
        SQLiteDatabase db = helper.getWritableDatabase();
        // Clearing first makes the table hold exactly the latest menu; an empty array leaves it
        // empty.
        db.delete("menu_intial_info", null, null);
        for (int i = 0; i < menu.length(); i++) {
            JSONObject row = menu.getJSONObject(i);
            ContentValues values = new ContentValues();
            for (String column : columns) {
                // optString gives an empty string for a missing field, so every row gets all eight
                // columns.
                values.put(column, row.optString(column));
            }
            db.insert("menu_intial_info", null, values);
        }
        helper.close();
    }

    /** 调用接口：等待时显示进度，Status 非 0 时提示服务器返回的信息 */
    private void call(String method, Map<String, Object> props, OnData onData) {
        binding.loginWaitPb.setVisibility(View.VISIBLE);
        WebServiceUtils.callWebService(context, method, props, s -> {
            binding.loginWaitPb.setVisibility(View.GONE);
            try {
                JSONObject jsonObject = new JSONObject(s);
                // Only Status "0" counts as success; Data is passed on as a string and each caller
                // parses it.
                if ("0".equals(jsonObject.getString("Status"))) {
                    onData.data(jsonObject.getString("Data"));
                } else {
                    toast(EmptyUtils.isEmpty(jsonObject.optString("Message")) ? "请求失败" : jsonObject.getString("Message"));
                }
            } catch (Exception e) {
                // Covers a malformed envelope and any exception from onData, including parse
                // errors in nested responses.
                LogsUtil.dolog(method + "：" + e.getMessage());
                toast("请求失败，请稍后重试");
            }
        });
    }

    private void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    private void toast(String s) {
        Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
    }
}
