/*
 * Shows the office main screen: init inflates the layout and links the bottom navigation bar to
 * the navigation host, and every resume checks for login data, sending the user to the login page
 * when none is held.
 */
package com.Fenralin.JibuApp;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.Fenralin.JibuApp.Common.Util.EmptyUtils;
import com.Fenralin.JibuApp.databinding.ActivityNormalMainBinding;
import com.Fenralin.JibuApp.statement.MyApplication;
import com.Fenralin.JibuApp.ui.BaseActivity;
import com.Fenralin.JibuApp.ui.Login.LoginPage;
import com.google.android.material.navigation.NavigationBarView;

/**
 * 办公(oa)主界面：首页、工作、消息、我的四个页签，结构同 TH.THMainActivity。
 */
public class main extends BaseActivity {

    private ActivityNormalMainBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

    }
    @Override
    protected void init(){
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        binding = ActivityNormalMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Labels show on every tab, not only on the selected one.
        binding.navView.setLabelVisibilityMode(NavigationBarView.LABEL_VISIBILITY_LABELED);
        // Listing all four tabs as top-level destinations means none of them shows an up arrow.
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(
                R.id.navigation_home, R.id.navigation_work, R.id.navigation_message, R.id.navigation_mine)
                .build();
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_activity_main);
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
        NavigationUI.setupWithNavController(binding.navView, navController);
    }
    @Override
    protected void onResume(){
        // The check runs on every resume, not only at creation, so returning here after the login
        // data is cleared also leads to the login page.
        super.onResume();
        try {
            // 没有登录信息时回到登录页
            if (EmptyUtils.isEmpty(((MyApplication) getApplication()).getUser_data())){
                startActivity(new Intent(this, LoginPage.class));
                // Finishing removes this screen from the back stack, so pressing back on the login
                // page does not return here.
                finish();
            }
        } catch (Exception e) {
        }
    }
}
