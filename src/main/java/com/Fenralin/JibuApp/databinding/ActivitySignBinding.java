/*
 * Binds the activity_sign layout: two Buttons, five TextViews, an ImageButton and a TextClock
 * under a LinearLayout root. inflate builds the tree and calls bind, which resolves the nine IDs
 * one after another. It either throws naming the first absent one or passes all of them with the
 * root to the private constructor. The object holds no other state; every field is final and set
 * once there.
 */
package com.Fenralin.JibuApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Fenralin.JibuApp.R;

public final class ActivitySignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is non-null after bind, because bind throws before constructing if any
   * one is absent.
   */
  @NonNull
  public final Button signClosingTimeBtn;

  @NonNull
  public final TextView signClosingTimeTv;

  @NonNull
  public final ImageButton signHelpImbtn;

  @NonNull
  public final TextView signOfficeLocationTv;

  @NonNull
  public final TextView signPunchInRecordTv;

  @NonNull
  public final TextClock signTimeTc;

  @NonNull
  public final TextView signTodayTv;

  @NonNull
  public final Button signWorkingTimeBtn;

  @NonNull
  public final TextView signWorkingTimeTv;

  /**
   * Arguments follow the same order as the lookups in bind; swapping two of the same type, such as
   * the two Buttons, would compile yet bind the wrong views.
   */
  private ActivitySignBinding(@NonNull LinearLayout rootView, @NonNull Button signClosingTimeBtn,
      @NonNull TextView signClosingTimeTv, @NonNull ImageButton signHelpImbtn,
      @NonNull TextView signOfficeLocationTv, @NonNull TextView signPunchInRecordTv,
      @NonNull TextClock signTimeTc, @NonNull TextView signTodayTv,
      @NonNull Button signWorkingTimeBtn, @NonNull TextView signWorkingTimeTv) {
    this.rootView = rootView;
    this.signClosingTimeBtn = signClosingTimeBtn;
    this.signClosingTimeTv = signClosingTimeTv;
    this.signHelpImbtn = signHelpImbtn;
    this.signOfficeLocationTv = signOfficeLocationTv;
    this.signPunchInRecordTv = signPunchInRecordTv;
    this.signTimeTc = signTimeTc;
    this.signTodayTv = signTodayTv;
    this.signWorkingTimeBtn = signWorkingTimeBtn;
    this.signWorkingTimeTv = signWorkingTimeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent without attaching, so the root gets the parent's layout params;
    // attachment, if asked for, happens just below via addView and then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out with its ID.
    int id;
    // Lookups run in field-name order from sign_closingTime_btn to sign_workingTime_tv, and that
    // order decides which ID the exception reports when several are absent.
    missingId: {
      // findChildViewById is generic, so a view of another class under this ID fails with
      // ClassCastException at this assignment rather than giving null.
      Button signClosingTimeBtn = ViewBindings.findChildViewById(rootView, R.id.sign_closingTime_btn);
      if (signClosingTimeBtn == null) {
        id = R.id.sign_closingTime_btn;
        break missingId;
      }

      TextView signClosingTimeTv = ViewBindings.findChildViewById(rootView, R.id.sign_closingTime_tv);
      if (signClosingTimeTv == null) {
        id = R.id.sign_closingTime_tv;
        break missingId;
      }

      ImageButton signHelpImbtn = ViewBindings.findChildViewById(rootView, R.id.sign_help_imbtn);
      if (signHelpImbtn == null) {
        id = R.id.sign_help_imbtn;
        break missingId;
      }

      TextView signOfficeLocationTv = ViewBindings.findChildViewById(rootView, R.id.sign_officeLocation_tv);
      if (signOfficeLocationTv == null) {
        id = R.id.sign_officeLocation_tv;
        break missingId;
      }

      TextView signPunchInRecordTv = ViewBindings.findChildViewById(rootView, R.id.sign_punchInRecord_tv);
      if (signPunchInRecordTv == null) {
        id = R.id.sign_punchInRecord_tv;
        break missingId;
      }

      TextClock signTimeTc = ViewBindings.findChildViewById(rootView, R.id.sign_time_tc);
      if (signTimeTc == null) {
        id = R.id.sign_time_tc;
        break missingId;
      }

      TextView signTodayTv = ViewBindings.findChildViewById(rootView, R.id.sign_today_tv);
      if (signTodayTv == null) {
        id = R.id.sign_today_tv;
        break missingId;
      }

      Button signWorkingTimeBtn = ViewBindings.findChildViewById(rootView, R.id.sign_workingTime_btn);
      if (signWorkingTimeBtn == null) {
        id = R.id.sign_workingTime_btn;
        break missingId;
      }

      TextView signWorkingTimeTv = ViewBindings.findChildViewById(rootView, R.id.sign_workingTime_tv);
      if (signWorkingTimeTv == null) {
        id = R.id.sign_workingTime_tv;
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast of the root throws
      // ClassCastException if the layout's root is not a LinearLayout.
      return new ActivitySignBinding((LinearLayout) rootView, signClosingTimeBtn, signClosingTimeTv,
          signHelpImbtn, signOfficeLocationTv, signPunchInRecordTv, signTimeTc, signTodayTv,
          signWorkingTimeBtn, signWorkingTimeTv);
    }
    // getResourceName gives the package:type/entry form of the ID, so the message names the layout
    // entry instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
