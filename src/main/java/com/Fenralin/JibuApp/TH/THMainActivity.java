/*
 * Hosts the main screen: init hides the action bar, inflates the view binding and connects the
 * bottom navigation bar to a NavController with four top-level destinations. On every resume, it
 * sends the user to LoginPage and closes itself when the application holds no user data.
 */
package com.Fenralin.JibuApp.TH;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.Fenralin.JibuApp.Common.Util.DateUtil;
import com.Fenralin.JibuApp.Common.Util.EmptyUtils;
import com.Fenralin.JibuApp.R;
import com.Fenralin.JibuApp.databinding.ActivityThmainBinding;
import com.Fenralin.JibuApp.statement.MyApplication;
import com.Fenralin.JibuApp.ui.BaseActivity;
import com.Fenralin.JibuApp.ui.Login.LoginPage;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;

public class THMainActivity extends BaseActivity {

    private ActivityThmainBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

    }
    @Override
    protected void init(){
        DateUtil.getNowDate();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        binding = ActivityThmainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Labels are shown on all items, not only the selected one.
        BottomNavigationView navView = findViewById(R.id.nav_view);
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        navView.setLabelVisibilityMode(NavigationBarView.LABEL_VISIBILITY_LABELED);
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(
                R.id.navigation_message, R.id.navigation_mine, R.id.navigation_work, R.id.navigation_study)
                .build();
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_activity_thmain);
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
        NavigationUI.setupWithNavController(binding.navView, navController);

    }
    @Override
    protected void onResume(){
        super.onResume();
        try {
            // Checked on every resume, so returning after the user data is cleared redirects to
            // login; any exception here is swallowed and the screen stays.
            if (EmptyUtils.isEmpty(((MyApplication) getApplication()).getUser_data())){
                startActivity(new Intent(this, LoginPage.class));
                // Finishing removes this screen, so going back from LoginPage does not return to
                // it.
                finish();
            }
        } catch (Exception e) {
        }

    }
}
