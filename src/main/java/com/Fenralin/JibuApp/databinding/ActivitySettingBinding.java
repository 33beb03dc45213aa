/*
 * Turns the activity_setting layout into typed references to its views. inflate builds the view
 * tree and passes its root to bind. bind looks up each required child by id and stores it in a
 * final field, so callers read views from the returned object instead of calling findViewById. If
 * any lookup comes back null, bind throws an exception that names the missing id, so an instance
 * that exists holds all six children. getRoot returns the same LinearLayout that bind received.
 */
package com.Fenralin.JibuApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Fenralin.JibuApp.R;

public final class ActivitySettingBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout backLl;

    @NonNull
    public final TextView logout;

    @NonNull
    public final RecyclerView settingRv1;

    @NonNull
    public final RecyclerView settingRv2;

    @NonNull
    public final RecyclerView settingRv3;

    @NonNull
    public final TextView titleTv;

    /**
     * Private, so every instance comes from bind after all six lookups have succeeded.
     */
    private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout backLl,
            @NonNull TextView logout, @NonNull RecyclerView settingRv1,
            @NonNull RecyclerView settingRv2, @NonNull RecyclerView settingRv3,
            @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.backLl = backLl;
        this.logout = logout;
        this.settingRv1 = settingRv1;
        this.settingRv2 = settingRv2;
        this.settingRv3 = settingRv3;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no layout parameters from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToRoot false lets the parent supply layout
        // parameters while the attach is left to the next step. When attachToParent is true,
        // parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.activity_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step stores the id in id before the lookup, so a break leaves id holding the first
        // id that was not found. If back_ll and logout are both absent, only back_ll is reported.
        missingId: {
            id = R.id.back_ll;
            LinearLayout backLl = ViewBindings.findChildViewById(rootView, id);
            if (backLl == null) {
                break missingId;
            }

            id = R.id.logout;
            TextView logout = ViewBindings.findChildViewById(rootView, id);
            if (logout == null) {
                break missingId;
            }

            id = R.id.setting_rv_1;
            RecyclerView settingRv1 = ViewBindings.findChildViewById(rootView, id);
            if (settingRv1 == null) {
                break missingId;
            }

            id = R.id.setting_rv_2;
            RecyclerView settingRv2 = ViewBindings.findChildViewById(rootView, id);
            if (settingRv2 == null) {
                break missingId;
            }

            id = R.id.setting_rv_3;
            RecyclerView settingRv3 = ViewBindings.findChildViewById(rootView, id);
            if (settingRv3 == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other root type fails
            // here with ClassCastException.
            return new ActivitySettingBinding((LinearLayout) rootView, backLl, logout, settingRv1,
                    settingRv2, settingRv3, titleTv);
        }
        // getResourceName turns the int back into its full resource name, so a missing
        // setting_rv_2 gives a message ending in id/setting_rv_2.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
