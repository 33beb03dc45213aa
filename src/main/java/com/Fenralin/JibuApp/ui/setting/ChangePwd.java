package com.Fenralin.JibuApp.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.Fenralin.JibuApp.Common.Util.BaseUtil;
import com.Fenralin.JibuApp.Common.Util.CommonViewUtil;
import com.Fenralin.JibuApp.Common.Util.EmptyUtils;
import com.Fenralin.JibuApp.Common.Util.WebServiceUtils;
import com.Fenralin.JibuApp.R;
import com.Fenralin.JibuApp.databinding.ActivityChangePwdBinding;
import com.Fenralin.JibuApp.statement.MyApplication;
import com.Fenralin.JibuApp.ui.BaseActivity;
import com.Fenralin.JibuApp.ui.Login.LoginPage;
import com.Fenralin.JibuApp.ui.other.NoticeDialogOne;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePwd extends BaseActivity {

    ActivityChangePwdBinding binding;
    /**
     * This activity as a Context, used for toasts, dialogs and the web-service call.
     */
    Context context=this;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // All view setup lives in init, so nothing else happens here.
        super.onCreate(savedInstanceState);

    }
    @Override
    protected void init() {
        binding = ActivityChangePwdBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        /*隐藏标题栏*/
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        binding.backLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.savePwdBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String oldPwd = binding.oldPwd.getText().toString();
                String newPwd = binding.newPwd.getText().toString();
                String newPwdAgain = binding.newPwdAgain.getText().toString();
                // Checks run in order and the first failure shows its toast and stops: all three
                // fields filled, new password at least eight characters, not only digits, and both
                // new entries equal. For example, "1234567" fails on length, "12345678" passes
                // length but fails the digits-only check, and "abcd1234" against "abcd1235" fails
                // the match.
                if (EmptyUtils.isNotEmpty(oldPwd)&&EmptyUtils.isNotEmpty(newPwd)
                        &&EmptyUtils.isNotEmpty(newPwdAgain)){
                    // Seven characters are rejected and exactly eight are accepted.
                    if (newPwd.length()<8){
                        Toast.makeText(context,"密码长度需要超过八位",Toast.LENGTH_SHORT).show();
                    }else{
                        // matches tests the whole string, so "\\d*" is true only when every
                        // character is a digit; an empty match can't occur here because the length
                        // check already passed.
                        if (newPwd.matches("\\d*")){
                            Toast.makeText(context,"输入的密码不能全为数字类型",Toast.LENGTH_SHORT).show();
                        }else{
                            if (!newPwd.equals(newPwdAgain)){
                                Toast.makeText(context,"两次输入的新密码不相同，请重新输入",Toast.LENGTH_SHORT).show();
                            }else{
                                UpdatePwdToServer(oldPwd,newPwd);
                            }
                        }
                    }
                }else {
                    Toast.makeText(context,"数据输入不完整",Toast.LENGTH_SHORT).show();
                }
            }
        });
        binding.forgetPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonViewUtil.onlinetextdialog(context,"请联系你的企业管理员为您初始化密码。");
            }
        });
        listen();
    }

    /**
     * Only the BaseUtil.md5 digests of both passwords go into the request, together with the
     * device and user ids; the raw response string is handed to analysis.
     */
    private void UpdatePwdToServer(String oldPwd,String newPwd){
        Map<String, Object> props = new HashMap<>();
        props.put("deviceid",deviceid);
        props.put("userid",userid);
        props.put("mdoldpwd", BaseUtil.md5(oldPwd));
        props.put("mdnewpwd",BaseUtil.md5(newPwd));
        WebServiceUtils.callWebService(context, "updatePwd", props, new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String s) {
                analysis(s);
            }
        });
    }
    /**
     * A reply whose "Status" is the string "0" counts as success. A reply that is not JSON, or
     * that lacks "Status" or "Message", throws JSONException, which is only printed, so the user
     * sees no feedback.
     */
    private void analysis(String s){
        try {
            JSONObject jsonObject = new JSONObject(s);
            String statu = jsonObject.getString("Status");
            if (statu.equals("0")){
                NoticeDialogOne noticeDialogOne = new NoticeDialogOne(context, "您已成功修改密码，我们即将返回登陆界面，请重新登录。");
                noticeDialogOne.setSureClickLisener(new NoticeDialogOne.sureClick() {
                    @Override
                    public void click() {
                        // On confirm, the cached user fields are reset to empty strings before
                        // LoginPage starts, and NEW_TASK with CLEAR_TASK removes the existing
                        // activities in the task, so Back cannot return to this screen.
                        MyApplication application = (MyApplication) getApplication();
                        application.setUserCode("");
                        application.setUserName("");
                        application.setUserid("");
                        application.setUser_data("");
                        application.setUserSex("");
                        Intent intent = new Intent(context, LoginPage.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                });

            }else{
                Toast.makeText(context,"修改密码失败\n"+jsonObject.getString("Message"),Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void listen(){
        binding.newPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field again instead of using s; both hold the same text after the
                // edit.
                String password = binding.newPwd.getText().toString();
                int strength = checkPassword(password);
                changePasswordStrengthUI(strength);
            }
        });
    }
    /**
     * 密码强度的可视化
     * @param strength
     */
    private void changePasswordStrengthUI(int strength) {
        // Scores 0 and 1 both show the weak label, but 0 leaves every bar white while 1 colours
        // the first bar red; 2 makes two bars yellow, 3 makes all three green, and any other value
        // leaves the UI unchanged.
        switch (strength) {
            case 0:
                binding.pwdView1.setBackgroundColor(getColor(R.color.white));
                binding.pwdView2.setBackgroundColor(getColor(R.color.white));
                binding.pwdView3.setBackgroundColor(getColor(R.color.white));
                binding.pwdNotiTv.setText("弱");
                break;
            case 1:
                binding.pwdView1.setBackgroundColor(getColor(R.color.pwd_red));
                binding.pwdView2.setBackgroundColor(getColor(R.color.white));
                binding.pwdView3.setBackgroundColor(getColor(R.color.white));
                binding.pwdNotiTv.setText("弱");
                break;
            case 2:
                binding.pwdView1.setBackgroundColor(getColor(R.color.pwd_yellow));
                binding.pwdView2.setBackgroundColor(getColor(R.color.pwd_yellow));
                binding.pwdView3.setBackgroundColor(getColor(R.color.white));
                binding.pwdNotiTv.setText("中");
                break;
            case 3:
                binding.pwdView1.setBackgroundColor(getColor(R.color.pwd_green));
                binding.pwdView2.setBackgroundColor(getColor(R.color.pwd_green));
                binding.pwdView3.setBackgroundColor(getColor(R.color.pwd_green));
                binding.pwdNotiTv.setText("强");
                break;
        }
    }
    /**
     * 密码强度自检
     * @return 密码强度：
     *          0:空
     *          1:纯数字、纯字母、纯特殊字符串
     *          2:两种字符组合
     *          3:包含数字,特殊,字母
     */
    private int checkPassword(String password) {
        // Patterns are tried in order and the first match wins, so each later test only sees
        // strings every earlier one rejected. Examples: "123456" and "abcdef" give 1, "!@#" gives
        // 1, "abc!@#" gives 2 (no digits), "12!@" gives 2 (digits plus symbols), "abc123" gives 2
        // (word characters only), and "abc123!" gives 3 because only the last pattern matches it.
        // Note that \w also counts the underscore, so "abc_" scores 2.
        if (EmptyUtils.isEmpty(password)) {
            return 0;
        }
        if (password.matches("\\d*")) {  //数字类型：
            return 1;
        }
        if (password.matches("[a-zA-Z]+")) { // 字符类型
            return 1;
        }
        if (password.matches("\\W+$")) {
            return 1;
        }
        if (password.matches("\\D*")) {  //除数字类型组合
            return 2;
        }
        if (password.matches("[\\d\\W]*")) { // 数字+特殊字符类型
            return 2;
        }
        if (password.matches("\\w*")) {
            return 2;
        }
        if (password.matches("[\\w\\W]*")) {
            return 3;
        }

        return 0;
    }

}
