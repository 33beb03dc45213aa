/*
 * Gives typed references to the eleven required views of the activity_voice layout, whose root
 * must be a LinearLayout. The inflate methods build the tree and hand its root to bind, which
 * finds each child by id in a fixed order and throws on the first one absent; only bind calls the
 * private constructor. Fields are final and set once, so each holder belongs to exactly one
 * inflated tree.
 */
package com.Fenralin.JibuApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Fenralin.JibuApp.R;

public final class ActivityVoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView annexShowFilenameTv;

  @NonNull
  public final LinearLayout backLl;

  /**
   * Typed as plain View, so any view class with the clock_in_bt id is accepted and callers must
   * cast it themselves to reach anything beyond View methods; the same holds for the two circle
   * views below.
   */
  @NonNull
  public final View clockInBt;

  @NonNull
  public final LinearLayout clockTextLl;

  @NonNull
  public final View mainCricleEdgeV;

  @NonNull
  public final View mainCricleV;

  @NonNull
  public final TextView noticeInfoTv;

  @NonNull
  public final TextView pathurl;

  /**
   * This is the androidx.appcompat Toolbar, so a platform android.widget.Toolbar with the
   * title_bar id would fail the cast in bind.
   */
  @NonNull
  public final Toolbar titleBar;

  @NonNull
  public final Button upload;

  @NonNull
  public final RelativeLayout voiceRl;

  private ActivityVoiceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView annexShowFilenameTv, @NonNull LinearLayout backLl, @NonNull View clockInBt,
      @NonNull LinearLayout clockTextLl, @NonNull View mainCricleEdgeV, @NonNull View mainCricleV,
      @NonNull TextView noticeInfoTv, @NonNull TextView pathurl, @NonNull Toolbar titleBar,
      @NonNull Button upload, @NonNull RelativeLayout voiceRl) {
    this.rootView = rootView;
    this.annexShowFilenameTv = annexShowFilenameTv;
    this.backLl = backLl;
    this.clockInBt = clockInBt;
    this.clockTextLl = clockTextLl;
    this.mainCricleEdgeV = mainCricleEdgeV;
    this.mainCricleV = mainCricleV;
    this.noticeInfoTv = noticeInfoTv;
    this.pathurl = pathurl;
    this.titleBar = titleBar;
    this.upload = upload;
    this.voiceRl = voiceRl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent supply layout params without adding the root;
    // addView then attaches it once. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Order matters only for the error: annex_show_filename_tv is checked first, so if it and
      // upload are both missing, only annex_show_filename_tv is named in the exception.
      id = R.id.annex_show_filename_tv;
      TextView annexShowFilenameTv = ViewBindings.findChildViewById(rootView, id);
      if (annexShowFilenameTv == null) {
        break missingId;
      }

      id = R.id.back_ll;
      LinearLayout backLl = ViewBindings.findChildViewById(rootView, id);
      if (backLl == null) {
        break missingId;
      }

      id = R.id.clock_in_bt;
      View clockInBt = ViewBindings.findChildViewById(rootView, id);
      if (clockInBt == null) {
        break missingId;
      }

      id = R.id.clock_text_ll;
      LinearLayout clockTextLl = ViewBindings.findChildViewById(rootView, id);
      if (clockTextLl == null) {
        break missingId;
      }

      id = R.id.main_cricle_edge_v;
      View mainCricleEdgeV = ViewBindings.findChildViewById(rootView, id);
      if (mainCricleEdgeV == null) {
        break missingId;
      }

      id = R.id.main_cricle_v;
      View mainCricleV = ViewBindings.findChildViewById(rootView, id);
      if (mainCricleV == null) {
        break missingId;
      }

      id = R.id.notice_info_tv;
      TextView noticeInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (noticeInfoTv == null) {
        break missingId;
      }

      id = R.id.pathurl;
      TextView pathurl = ViewBindings.findChildViewById(rootView, id);
      if (pathurl == null) {
        break missingId;
      }

      id = R.id.title_bar;
      Toolbar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.upload;
      Button upload = ViewBindings.findChildViewById(rootView, id);
      if (upload == null) {
        break missingId;
      }

      id = R.id.voiceRl;
      RelativeLayout voiceRl = ViewBindings.findChildViewById(rootView, id);
      if (voiceRl == null) {
        break missingId;
      }

      // Runs only after all eleven children were found; a root that is not a LinearLayout throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityVoiceBinding((LinearLayout) rootView, annexShowFilenameTv, backLl,
          clockInBt, clockTextLl, mainCricleEdgeV, mainCricleV, noticeInfoTv, pathurl, titleBar,
          upload, voiceRl);
    }
    // getResourceName turns the int id left from the failed step into its full package:type/entry
    // name, e.g. one ending in id/back_ll when back_ll was the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
