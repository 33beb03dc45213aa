/*
 * Shows a permission-management screen whose only actions are going back and opening this app's
 * page in the system settings, where the user can grant or revoke permissions.
 */
package com.Fenralin.JibuApp.ui.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.Fenralin.JibuApp.databinding.ActivitySystemAuthBinding;

public class system_auth extends AppCompatActivity {
    ActivitySystemAuthBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding has to be inflated and set as the content view before onclick runs, because
        // the listeners are attached to views that the binding holds.
        binding=ActivitySystemAuthBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ActionBar actionBar=getSupportActionBar();
        if(actionBar!=null){
            actionBar.hide();
        }
        onclick();
    }
    private void onclick(){
        binding.backLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.toSystemTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uri.fromParts builds a package URI that names this app, which the
                // application-details settings screen uses to pick which app to show.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.fromParts("package", getPackageName(), null));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }
}
