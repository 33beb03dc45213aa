/*
 * Turns the activity_userinfo layout into typed references: a back container, a title, an image,
 * and four more text fields. inflate builds the tree and hands its root to bind, which looks up
 * seven children by id in a fixed order. A lookup that returns null stops bind with an exception
 * naming that id, so an instance exists only when every child was found. getRoot returns the
 * LinearLayout that bind received.
 */
package com.Fenralin.JibuApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Fenralin.JibuApp.R;

public final class ActivityUserinfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout backLl;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final TextView userinfoCompany;

    @NonNull
    public final TextView userinfoDepts;

    /**
     * The only ImageView here; the view under userinfo_icon_img must be an ImageView or a subclass
     * of it.
     */
    @NonNull
    public final ImageView userinfoIconImg;

    @NonNull
    public final TextView userinfoName;

    @NonNull
    public final TextView userinfoPhone;

    /**
     * Private, so bind is the only place instances are created, and only after all seven lookups
     * have succeeded.
     */
    private ActivityUserinfoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout backLl,
            @NonNull TextView titleTv, @NonNull TextView userinfoCompany,
            @NonNull TextView userinfoDepts, @NonNull ImageView userinfoIconImg,
            @NonNull TextView userinfoName, @NonNull TextView userinfoPhone) {
        this.rootView = rootView;
        this.backLl = backLl;
        this.titleTv = titleTv;
        this.userinfoCompany = userinfoCompany;
        this.userinfoDepts = userinfoDepts;
        this.userinfoIconImg = userinfoIconImg;
        this.userinfoName = userinfoName;
        this.userinfoPhone = userinfoPhone;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToRoot false gives the root the parent's layout
        // parameters without adding it yet. The optional addView that follows needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_userinfo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUserinfoBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Order of checks: back_ll, title_tv, userinfo_company, userinfo_depts, userinfo_icon_img,
        // userinfo_name, userinfo_phone. id is written before each lookup, so after a break it
        // holds the first id in this order that was not found.
        missingId: {
            id = R.id.back_ll;
            LinearLayout backLl = ViewBindings.findChildViewById(rootView, id);
            if (backLl == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            id = R.id.userinfo_company;
            TextView userinfoCompany = ViewBindings.findChildViewById(rootView, id);
            if (userinfoCompany == null) {
                break missingId;
            }

            id = R.id.userinfo_depts;
            TextView userinfoDepts = ViewBindings.findChildViewById(rootView, id);
            if (userinfoDepts == null) {
                break missingId;
            }

            id = R.id.userinfo_icon_img;
            // The generic result is cast on assignment, so a view under this id that is not an
            // ImageView throws ClassCastException rather than breaking out.
            ImageView userinfoIconImg = ViewBindings.findChildViewById(rootView, id);
            if (userinfoIconImg == null) {
                break missingId;
            }

            id = R.id.userinfo_name;
            TextView userinfoName = ViewBindings.findChildViewById(rootView, id);
            if (userinfoName == null) {
                break missingId;
            }

            id = R.id.userinfo_phone;
            TextView userinfoPhone = ViewBindings.findChildViewById(rootView, id);
            if (userinfoPhone == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a LinearLayout; another root type
            // throws ClassCastException.
            return new ActivityUserinfoBinding((LinearLayout) rootView, backLl, titleTv,
                    userinfoCompany, userinfoDepts, userinfoIconImg, userinfoName, userinfoPhone);
        }
        // For example, if userinfo_depts and userinfo_phone are both missing, the first three
        // checks pass, the fourth breaks, and the message ends in id/userinfo_depts.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
