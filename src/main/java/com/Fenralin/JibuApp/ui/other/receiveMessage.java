/*
 * Handles an incoming link by reading the URI from the launching intent and choosing a target
 * screen from its query. A recognized label starts its page and finishes this activity, so it does
 * not stay behind the new screen. A missing query, no "topage", or an empty or unknown label
 * starts LoginPage instead.
 */
package com.Fenralin.JibuApp.ui.other;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.Fenralin.JibuApp.Common.Util.CommonUtil;
import com.Fenralin.JibuApp.Common.Util.LogsUtil;
import com.Fenralin.JibuApp.ui.Login.LoginPage;
import com.Fenralin.JibuApp.ui.clock.ClockActivity;
import com.Fenralin.JibuApp.ui.flow.WorkFlowDetailPage;
import com.Fenralin.JibuApp.ui.model.ModelListPage;
import com.Fenralin.JibuApp.ui.setting.ChangePwd;

public class receiveMessage extends AppCompatActivity {
    Activity activity = this;
    CommonUtil commonUtil = new CommonUtil();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        Uri data = intent.getData();
        // The URI comes from getData(), the data the intent was launched with.
        String url_path = data.toString();
        Log.d("TAG", "onCreate: " +  url_path);
        analysisUrl(url_path);
    }

    private void analysisUrl(String url_path) {
        boolean jump_login = false;
        //判断？符号
        if (url_path.contains("?")) {
            //判断有没有截取到值
            String src = url_path.substring(url_path.indexOf("?") + 1);
            if (src.contains("topage")) {
                //label 标识   msg 附加参数
                //查看有没有附加参数
                String label = "";
                String msg = "";
                // The label runs from the first '=' to the first '&', whatever key comes first,
                // and msg is everything after that '&'. For example, "?topage=WorkFlowInfo&id=7"
                // gives label "WorkFlowInfo" and msg "id=7". Without '&', msg stays empty.
                if (src.contains("&")) {
                    label = src.substring(src.indexOf("=") + 1, src.indexOf("&"));
                    msg = src.substring(src.indexOf("&") + 1);
                } else {
                    label = src.substring(src.indexOf("=") + 1);
                }
                if (!label.isEmpty()) {
                    // msg is passed as the extra "para" for WorkFlowDetailPage and as "url" for
                    // ModelListPage. The other targets ignore it.
                    switch (label) {
                        case "mobile_sign": //冲卡
                            Intent intent = new Intent(activity, ClockActivity.class);
                            startActivity(intent);
                            finish();
                            break;
                        case "WorkFlowInfo": //消息流程界面   msg 带的是标识符
                            Intent intent1 = new Intent(activity, WorkFlowDetailPage.class);
                            Log.d("TAG", "analysisUrl: " + msg);
                            intent1.putExtra("para", msg);
                            startActivity(intent1);
                            finish();
                            break;
                        case "mobileapp": //app 界面  msg 是后缀
                            Intent intent2 = new Intent(activity, ModelListPage.class);
                            intent2.putExtra("url", msg);
                            startActivity(intent2);
                            finish();
                            break;
                        case "UpdatePWD": //修改密码界面
                            Intent intent3 = new Intent(activity, ChangePwd.class);
                            startActivity(intent3);
                            finish();
                            break;
                        default: //没找到就跳转到登录界面
                            LogsUtil.dolog("消息接收没有找到匹配的数据信息" + msg);
                            jump_login = true;
                            break;
                    }

                } else { //跳转回登录界面
                    jump_login = true;
                }
            } else { //跳转到登录界面
                jump_login = true;
            }
        } else { //跳转到登录界面
            jump_login = true;
        }

        // Every unmatched case ends here, so LoginPage is started and this activity finished in
        // one place.
        if (jump_login) {
            Intent intent = new Intent(activity, LoginPage.class);
            startActivity(intent);
            finish();
        }
    }
}
