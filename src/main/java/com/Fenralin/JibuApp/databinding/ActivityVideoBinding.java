/*
 * Turns the activity_video layout into typed references to eleven children of a RelativeLayout
 * root. These include an ExoPlayer PlayerView, two RecyclerViews, an ImageButton, and several
 * TextViews. inflate builds the tree and passes its root to bind. bind looks up each child by id
 * in a fixed order and stores it in a final field. The first missing child stops bind with an
 * exception carrying that id's resource name, so a returned instance holds every view. getRoot
 * returns the RelativeLayout that bind received.
 */
package com.Fenralin.JibuApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Fenralin.JibuApp.R;
import com.google.android.exoplayer2.ui.PlayerView;

public final class ActivityVideoBinding implements ViewBinding {
    /**
     * The root is a RelativeLayout here, unlike the LinearLayout roots of the other screens, and
     * getRoot is typed to match.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout back;

    @NonNull
    public final TextView courseAmount;

    @NonNull
    public final ImageButton infoBt;

    @NonNull
    public final TextView infoDetail;

    @NonNull
    public final RecyclerView videiRc;

    @NonNull
    public final TextView videoMainTime;

    @NonNull
    public final TextView videoMainTitle;

    @NonNull
    public final LinearLayout videoOther;

    /**
     * Typed as ExoPlayer's PlayerView, so the layout must declare that class under videoView for
     * bind's cast to succeed.
     */
    @NonNull
    public final PlayerView videoView;

    @NonNull
    public final TextView viewAmount;

    /**
     * One of two RecyclerViews in this layout; the other is videiRc. They are separate fields
     * found under separate ids.
     */
    @NonNull
    public final RecyclerView wacthRV;

    /**
     * Private, so every instance comes from bind after all eleven lookups have succeeded.
     */
    private ActivityVideoBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout back,
            @NonNull TextView courseAmount, @NonNull ImageButton infoBt,
            @NonNull TextView infoDetail, @NonNull RecyclerView videiRc,
            @NonNull TextView videoMainTime, @NonNull TextView videoMainTitle,
            @NonNull LinearLayout videoOther, @NonNull PlayerView videoView,
            @NonNull TextView viewAmount, @NonNull RecyclerView wacthRV) {
        this.rootView = rootView;
        this.back = back;
        this.courseAmount = courseAmount;
        this.infoBt = infoBt;
        this.infoDetail = infoDetail;
        this.videiRc = videiRc;
        this.videoMainTime = videoMainTime;
        this.videoMainTitle = videoMainTitle;
        this.videoOther = videoOther;
        this.videoView = videoView;
        this.viewAmount = viewAmount;
        this.wacthRV = wacthRV;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout parameters at inflation. Attachment happens
        // through addView, which needs a non-null parent if attachToParent is true.
        View root = inflater.inflate(R.layout.activity_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVideoBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Checks run in field order from back to wacthRV. id is set before each lookup, so after a
        // break it holds the earliest id in that order that was missing. A later missing view is
        // not reported until the earlier ones exist.
        missingId: {
            id = R.id.back;
            LinearLayout back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.courseAmount;
            TextView courseAmount = ViewBindings.findChildViewById(rootView, id);
            if (courseAmount == null) {
                break missingId;
            }

            id = R.id.infoBt;
            // The generic result is cast to ImageButton on assignment, so a view of another class
            // under infoBt throws ClassCastException instead of reaching the null check.
            ImageButton infoBt = ViewBindings.findChildViewById(rootView, id);
            if (infoBt == null) {
                break missingId;
            }

            id = R.id.infoDetail;
            TextView infoDetail = ViewBindings.findChildViewById(rootView, id);
            if (infoDetail == null) {
                break missingId;
            }

            id = R.id.videiRc;
            RecyclerView videiRc = ViewBindings.findChildViewById(rootView, id);
            if (videiRc == null) {
                break missingId;
            }

            id = R.id.videoMainTime;
            TextView videoMainTime = ViewBindings.findChildViewById(rootView, id);
            if (videoMainTime == null) {
                break missingId;
            }

            id = R.id.videoMainTitle;
            TextView videoMainTitle = ViewBindings.findChildViewById(rootView, id);
            if (videoMainTitle == null) {
                break missingId;
            }

            id = R.id.video_other;
            LinearLayout videoOther = ViewBindings.findChildViewById(rootView, id);
            if (videoOther == null) {
                break missingId;
            }

            id = R.id.videoView;
            // A view under videoView that is not a PlayerView fails the cast on assignment rather
            // than breaking out of the block.
            PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            id = R.id.viewAmount;
            TextView viewAmount = ViewBindings.findChildViewById(rootView, id);
            if (viewAmount == null) {
                break missingId;
            }

            id = R.id.wacthRV;
            RecyclerView wacthRV = ViewBindings.findChildViewById(rootView, id);
            if (wacthRV == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a RelativeLayout; any other root
            // type throws ClassCastException here.
            return new ActivityVideoBinding((RelativeLayout) rootView, back, courseAmount, infoBt,
                    infoDetail, videiRc, videoMainTime, videoMainTitle, videoOther, videoView,
                    viewAmount, wacthRV);
        }
        // For example, if only wacthRV is missing, ten lookups pass, the eleventh breaks with id
        // set to R.id.wacthRV, and the message ends in id/wacthRV.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
