/*
 * Builds the settings screen from three vertical lists, each a mine_rv_adapter over a hard-coded
 * list of mine_db rows, plus a logout button and a back button. Each list's click listener
 * switches on the row name, so a row label must match its case string exactly or the click does
 * nothing. Rows open web pages, system settings pages, other activities or a confirm dialog for
 * account deletion. Account deletion calls the doLogOffAccount web service and, on success, clears
 * the session values in MyApplication and restarts the task at the login page, the same steps the
 * logout button takes.
 */
package com.Fenralin.JibuApp.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Fenralin.JibuApp.Common.Adapter.mine_rv_adapter;
import com.Fenralin.JibuApp.Common.DB.mine_db;
import com.Fenralin.JibuApp.Common.Util.WebServiceUtils;
import com.Fenralin.JibuApp.R;
import com.Fenralin.JibuApp.databinding.ActivitySettingBinding;
import com.Fenralin.JibuApp.statement.MyApplication;
import com.Fenralin.JibuApp.ui.BaseActivity;
import com.Fenralin.JibuApp.ui.Login.LoginPage;
import com.Fenralin.JibuApp.ui.other.NoticeDialogSureCancel;
import com.Fenralin.JibuApp.ui.other.testActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class system_setting extends BaseActivity {
    ActivitySettingBinding binding;
    Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void init() {
        context=this;
        binding=ActivitySettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ActionBar actionBar=getSupportActionBar();
        if(actionBar!=null){
            actionBar.hide();
        }
        initRv1();
        initRv2();
        initRv3();
        onclick();
    }
    /**
     * Fills settingRv2 with the privacy policy, terms of service and third-party sharing rows,
     * each of which opens an external web page.
     */
    private void initRv1(){
        ArrayList<mine_db> dbs=new ArrayList<>();
        dbs.add(new mine_db("隐私政策",null, R.drawable.ic_mine_list3_1));
        dbs.add(new mine_db("服务条款",null,R.drawable.ic_mine_list2_3));
        dbs.add(new mine_db("第三方共享清单",null,R.drawable.ic_grid_8));

        mine_rv_adapter rv2_adapter=new mine_rv_adapter(context,dbs);
        binding.settingRv2.setAdapter(rv2_adapter);
        binding.settingRv2.setLayoutManager(new LinearLayoutManager(context,RecyclerView.VERTICAL,false));
        rv2_adapter.setOnItemClickListener(new mine_rv_adapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, mine_db mine_db) {
                // str stays empty for any name that no case below matches, and the check further
                // down then skips starting a browser.
                String str ="";
                switch (mine_db.getName()){
                    case "隐私政策":
                        str="http://www.company.example/ServiceDescription/PrivacyPolicy.html";
                        break;
                    case "服务条款":
                        str="http://www.company.example/ServiceDescription/TermOfService.html";
                        break;
                    case "第三方共享清单":
                        str="http://www.company.example/ServiceDescription/Sharing.html";
                        break;
                }
                if(!str.equals("")){
                    // 使用Intent打开网页
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // ACTION_VIEW with an http URI lets the system choose an app, usually a
                    // browser, to show the page.
                    intent.setData(Uri.parse(str));
                    startActivity(intent);
                }
            }
        });
    }
    /**
     * Fills settingRv1 with the new-message notification, personal-info lookup and
     * permission-management rows.
     */
    private void initRv2(){
        ArrayList<mine_db> db2s=new ArrayList<>();
        db2s.add(new mine_db("新消息通知",null, R.drawable.ic_mine_list2_5));
        db2s.add(new mine_db("个人信息查询",null, R.drawable.ic_bottom_mine_b));
        db2s.add(new mine_db("系统权限管理",null, R.drawable.ic_mine_list2_4));
        mine_rv_adapter rv1_adapter=new mine_rv_adapter(context,db2s);
        binding.settingRv1.setAdapter(rv1_adapter);
        binding.settingRv1.setLayoutManager(new LinearLayoutManager(context,RecyclerView.VERTICAL,false));
        rv1_adapter.setOnItemClickListener(new mine_rv_adapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, mine_db mine_db) {
                Intent intent;
                // A switch on a String compares with equals, so a null row name would throw a
                // NullPointerException here.
                switch (mine_db.getName()){
                    case "个人信息查询":
                        intent=new Intent(context, userinfo.class);
                        startActivity(intent);
                        break;
                    case "系统权限管理":
                        intent=new Intent(context, system_auth.class);
                        startActivity(intent);
                        break;
                    case "新消息通知":
                        // The toast tells the user that notification permission is needed for
                        // important pushes before sending them to the system page.
                        Toast.makeText(system_setting.this, "您需要打开消息通知权限才能获取到重要的消息推送", Toast.LENGTH_SHORT).show();
                        Intent localIntent = new Intent();
                        //直接跳转到应用通知设置的代码：
                        localIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                        // EXTRA_APP_PACKAGE tells the app-notification settings screen which app's
                        // notification settings to open.
                        localIntent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                        startActivity(localIntent);
                        break;
                }
            }
        });
    }

    /**
     * Fills settingRv3 with the change-password, account-deletion and log-management rows.
     */
    private void initRv3(){
        ArrayList<mine_db> db3s=new ArrayList<>();
        db3s.add(new mine_db("修改密码",null, R.drawable.ic_change_pwd));
        db3s.add(new mine_db("注销账号",null, R.drawable.ic_log_off));
        db3s.add(new mine_db("日志管理",null, R.drawable.ic_mine_list2_1));
        mine_rv_adapter rv3_adapter=new mine_rv_adapter(context,db3s);
        binding.settingRv3.setAdapter(rv3_adapter);
        binding.settingRv3.setLayoutManager(new LinearLayoutManager(context,RecyclerView.VERTICAL,false));

        rv3_adapter.setOnItemClickListener(new mine_rv_adapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, mine_db mine_db) {
                Intent intent;
                switch (mine_db.getName()){
                    case "日志管理":
                         intent=new Intent(system_setting.this,testActivity.class);
                         startActivity(intent);
                        break;
                    case "注销账号":
                        // The dialog receives the warning text and the confirm and cancel labels.
                        // In this class, only the confirm callback registered below calls
                        // do_log_off_account.
                        NoticeDialogSureCancel noticeDialogSureCancel=new NoticeDialogSureCancel(system_setting.this,
                                "  您现在正在注销操作，账号注销后，你将无法再次以本账号身份进入当前系统。\n  " +
                                "如果以后要进行办公操作，请联系企业管理员为你重新分发新的操作操作账号。\n" +
                                "  我们不建议您进行账号注销操作。","确认注销","取消注销");

                        noticeDialogSureCancel.setSureClickLisener(new NoticeDialogSureCancel.sureClick() {
                            @Override
                            public void click() {
                                Toast.makeText(system_setting.this, "正在进行账号注销，请稍后！", Toast.LENGTH_SHORT).show();
                                // The toast only says the request is under way. The result arrives
                                // later through the web service callback.
                                do_log_off_account();
                            }
                        });
                        break;
                    case "修改密码":
                        intent=new Intent(system_setting.this,ChangePwd.class);
                        startActivity(intent);
                        break;
                }
            }
        });
    }
    private void onclick(){
        binding.logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication myApplication= (MyApplication) getApplication();
                // Logging out blanks every session value held by MyApplication (code, name, id,
                // user data and sex) before going to the login page.
                myApplication.setUserCode("");
                myApplication.setUserName("");
                myApplication.setUserid("");
                myApplication.setUser_data("");
                myApplication.setUserSex("");
                Intent intent = new Intent(system_setting.this, LoginPage.class);
                // NEW_TASK combined with CLEAR_TASK discards every activity in the current task,
                // so pressing back from the login page cannot return to these settings screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        binding.backLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    private void do_log_off_account(){
        Map<String,Object> map=new HashMap<>();
        // The request sends only the user id, read from a userid field that is inherited from the
        // superclass rather than declared here.
        map.put("userid",userid);
        WebServiceUtils.callWebService(system_setting.this, "doLogOffAccount", map, new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String result) {
                try {
                    JSONObject js=new JSONObject(result);
                    // A Status of "0" counts as success. Any other status shows the server's
                    // Message text. A malformed reply or a missing field throws JSONException,
                    // which lands in the catch and is only printed.
                    if(js.getString("Status").equals("0")){
                        doLogOffSuccess();
                    }else{
                        Toast.makeText(system_setting.this, js.getString("Message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs after a successful deletion and repeats the logout steps: it clears the MyApplication
     * session values and restarts the task at the login page.
     */
    private void doLogOffSuccess(){
        Toast.makeText(this, "账号注销成功，现为您跳转登录界面！", Toast.LENGTH_SHORT).show();
        MyApplication myApplication= (MyApplication) getApplication();
        myApplication.setUserCode("");
        myApplication.setUserName("");
        myApplication.setUserid("");
        myApplication.setUser_data("");
        myApplication.setUserSex("");
        Intent intent = new Intent(system_setting.this, LoginPage.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
