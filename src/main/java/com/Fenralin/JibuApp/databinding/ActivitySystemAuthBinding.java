/*
 * Turns the activity_system_auth layout into typed references. inflate builds the tree and passes
 * its root to bind, which finds back_ll and to_system_tv by id. If either is absent, bind throws
 * instead of returning, so both fields are set on any instance.
 */
package com.Fenralin.JibuApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Fenralin.JibuApp.R;

public final class ActivitySystemAuthBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout backLl;

    @NonNull
    public final TextView toSystemTv;

    /**
     * Private, so instances come only from bind, after both lookups have succeeded.
     */
    private ActivitySystemAuthBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout backLl,
            @NonNull TextView toSystemTv) {
        this.rootView = rootView;
        this.backLl = backLl;
        this.toSystemTv = toSystemTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySystemAuthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySystemAuthBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the parent only supplies layout parameters. When
        // attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.activity_system_auth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySystemAuthBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is set before each lookup, so after a break it names the view that was missing.
        // back_ll is checked first, so it is the one reported when both are absent.
        missingId: {
            id = R.id.back_ll;
            LinearLayout backLl = ViewBindings.findChildViewById(rootView, id);
            if (backLl == null) {
                break missingId;
            }

            id = R.id.to_system_tv;
            TextView toSystemTv = ViewBindings.findChildViewById(rootView, id);
            if (toSystemTv == null) {
                break missingId;
            }

            return new ActivitySystemAuthBinding((LinearLayout) rootView, backLl, toSystemTv);
        }
        // For example, if to_system_tv is absent, the message ends in id/to_system_tv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
