/*
 * Turns the activity_test2 layout into typed references to seven child views. One of them has the
 * app's own drawtext type. inflate builds the tree and hands its root to bind, which looks up each
 * child by id in a fixed order and stores it in a final field. The first child that cannot be
 * found stops bind with an exception carrying that id's resource name, so a returned instance
 * holds all seven. getRoot returns the root LinearLayout that bind received.
 */
package com.Fenralin.JibuApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Fenralin.JibuApp.R;
import com.Fenralin.JibuApp.plug_In_unit.drawtext;

public final class ActivityTest2Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button deleteLog;

    @NonNull
    public final LinearLayout fragLl;

    @NonNull
    public final RecyclerView logrc;

    @NonNull
    public final Button riqi;

    @NonNull
    public final LinearLayout testFragment;

    /**
     * Typed as drawtext rather than a framework widget, so the view found under testtext must be
     * that class.
     */
    @NonNull
    public final drawtext testtext;

    @NonNull
    public final Button wenjianjia;

    /**
     * Private, so every instance is built by bind once all lookups have succeeded.
     */
    private ActivityTest2Binding(@NonNull LinearLayout rootView, @NonNull Button deleteLog,
            @NonNull LinearLayout fragLl, @NonNull RecyclerView logrc, @NonNull Button riqi,
            @NonNull LinearLayout testFragment, @NonNull drawtext testtext,
            @NonNull Button wenjianjia) {
        this.rootView = rootView;
        this.deleteLog = deleteLog;
        this.fragLl = fragLl;
        this.logrc = logrc;
        this.riqi = riqi;
        this.testFragment = testFragment;
        this.testtext = testtext;
        this.wenjianjia = wenjianjia;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTest2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTest2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, supplies layout parameters only. Attaching is done separately, and
        // with attachToParent true, parent must be non-null.
        View root = inflater.inflate(R.layout.activity_test2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTest2Binding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups run in the order deleteLog, frag_ll, logrc, riqi, test_fragment, testtext,
        // wenjianjia. id is updated before each lookup, so a break reports the earliest of these
        // that is missing.
        missingId: {
            id = R.id.deleteLog;
            Button deleteLog = ViewBindings.findChildViewById(rootView, id);
            if (deleteLog == null) {
                break missingId;
            }

            id = R.id.frag_ll;
            LinearLayout fragLl = ViewBindings.findChildViewById(rootView, id);
            if (fragLl == null) {
                break missingId;
            }

            id = R.id.logrc;
            RecyclerView logrc = ViewBindings.findChildViewById(rootView, id);
            if (logrc == null) {
                break missingId;
            }

            id = R.id.riqi;
            Button riqi = ViewBindings.findChildViewById(rootView, id);
            if (riqi == null) {
                break missingId;
            }

            id = R.id.test_fragment;
            LinearLayout testFragment = ViewBindings.findChildViewById(rootView, id);
            if (testFragment == null) {
                break missingId;
            }

            id = R.id.testtext;
            // findChildViewById returns a generic type, so assigning its result to drawtext
            // inserts a cast. A view under this id of another class throws ClassCastException here
            // rather than returning null.
            drawtext testtext = ViewBindings.findChildViewById(rootView, id);
            if (testtext == null) {
                break missingId;
            }

            id = R.id.wenjianjia;
            Button wenjianjia = ViewBindings.findChildViewById(rootView, id);
            if (wenjianjia == null) {
                break missingId;
            }

            // The root cast requires the layout's top element to be a LinearLayout.
            return new ActivityTest2Binding((LinearLayout) rootView, deleteLog, fragLl, logrc, riqi,
                    testFragment, testtext, wenjianjia);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // For example, a layout without riqi passes the first three checks, breaks with id set to
        // R.id.riqi, and the message ends in id/riqi.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
