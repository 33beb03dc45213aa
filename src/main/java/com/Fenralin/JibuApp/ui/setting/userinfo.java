/*
 * Shows the signed-in user's profile by calling the getUserInfo web service with the user id and
 * copying the name, phone, company and department from the reply into the layout. init inflates
 * the binding before onclick and getuserinfo run, since both use its views. The back button is the
 * only control.
 */
package com.Fenralin.JibuApp.ui.setting;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import com.Fenralin.JibuApp.Common.DB.mine_db;
import com.Fenralin.JibuApp.Common.Util.CommonViewUtil;
import com.Fenralin.JibuApp.Common.Util.WebServiceUtils;
import com.Fenralin.JibuApp.databinding.ActivityUserinfoBinding;
import com.Fenralin.JibuApp.ui.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class userinfo extends BaseActivity {
    ActivityUserinfoBinding binding;
    Context context;
    CommonViewUtil commonViewUtil=new CommonViewUtil();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        binding=ActivityUserinfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ActionBar actionBar=getSupportActionBar();
        if(actionBar!=null){
            actionBar.hide();
        }
        context=this;
        onclick();
        getuserinfo();
    }
    private void onclick(){
        binding.backLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    private void getuserinfo(){
        Map<String,Object> map=new HashMap<>();
        // userid and TAG are inherited fields and are not declared in this class.
        map.put("userid",userid);
        WebServiceUtils.callWebService(this, "getUserInfo", map, new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String result) {
                try {
                    Log.d(TAG, "callBack: "+result);
                    JSONObject js=new JSONObject(result);
                    // Only a Status of "0" fills the screen. Any other status is ignored without a
                    // message, so the views keep what the layout gave them. Data is read as a
                    // string and then parsed as its own JSON object.
                    if(js.getString("Status").equals("0")){
                        JSONObject data=new JSONObject(js.getString("Data"));
                        analysis(data);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    private void analysis(JSONObject data){
        ArrayList<mine_db> dbs =new ArrayList<>();
        try {
            // Each view is set only when its key is present, so a reply without PhoneNumber leaves
            // the phone view unchanged. A JSONException here is rethrown unchecked, whereas the
            // web service callback only prints it.
            if(data.has("UserName"))binding.userinfoName.setText(data.getString("UserName"));
            if(data.has("PhoneNumber"))binding.userinfoPhone.setText(data.getString("PhoneNumber"));
            if(data.has("CompanyName"))binding.userinfoCompany.setText(data.getString("CompanyName"));
            if(data.has("OrgName"))binding.userinfoDepts.setText(data.getString("OrgName"));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

}
