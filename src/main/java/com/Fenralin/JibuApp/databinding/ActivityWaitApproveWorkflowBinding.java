/*
 * Binds the activity_wait_approve_workflow layout: two LinearLayouts, three TextViews, an
 * EditText, a RecyclerView and a Toolbar under a LinearLayout root. inflate builds the tree and
 * calls bind, which resolves the eight IDs in turn and throws on the first absent one. Otherwise
 * it hands them with the root to the private constructor. The instance keeps only these final
 * references, so it stays valid as long as the inflated views are.
 */
package com.Fenralin.JibuApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Fenralin.JibuApp.R;

public final class ActivityWaitApproveWorkflowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout backLl;

  @NonNull
  public final LinearLayout mainLl;

  @NonNull
  public final TextView noInfo;

  /**
   * Typed TextView, so the layout may place a TextView or any subclass under search_bt; another
   * class fails with ClassCastException in bind.
   */
  @NonNull
  public final TextView searchBt;

  @NonNull
  public final EditText searchInfoEt;

  @NonNull
  public final RecyclerView tableRc;

  /**
   * This is the androidx AppCompat Toolbar, not android.widget.Toolbar, so the layout must use
   * that class under title_bar.
   */
  @NonNull
  public final Toolbar titleBar;

  @NonNull
  public final TextView titleTv;

  /**
   * Parameter order must match the arguments passed in bind; backLl and mainLl share a type, as do
   * the three TextViews, so a swap would compile and bind the wrong views.
   */
  private ActivityWaitApproveWorkflowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout backLl, @NonNull LinearLayout mainLl, @NonNull TextView noInfo,
      @NonNull TextView searchBt, @NonNull EditText searchInfoEt, @NonNull RecyclerView tableRc,
      @NonNull Toolbar titleBar, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.backLl = backLl;
    this.mainLl = mainLl;
    this.noInfo = noInfo;
    this.searchBt = searchBt;
    this.searchInfoEt = searchInfoEt;
    this.tableRc = tableRc;
    this.titleBar = titleBar;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWaitApproveWorkflowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWaitApproveWorkflowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done below and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_wait_approve_workflow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWaitApproveWorkflowBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out with its ID.
    int id;
    // Eight lookups run from back_ll through title_tv; with both no_info and title_bar absent, the
    // message names no_info because it is checked first.
    missingId: {
      LinearLayout backLl = ViewBindings.findChildViewById(rootView, R.id.back_ll);
      if (backLl == null) {
        id = R.id.back_ll;
        break missingId;
      }

      LinearLayout mainLl = ViewBindings.findChildViewById(rootView, R.id.main_ll);
      if (mainLl == null) {
        id = R.id.main_ll;
        break missingId;
      }

      TextView noInfo = ViewBindings.findChildViewById(rootView, R.id.no_info);
      if (noInfo == null) {
        id = R.id.no_info;
        break missingId;
      }

      TextView searchBt = ViewBindings.findChildViewById(rootView, R.id.search_bt);
      if (searchBt == null) {
        id = R.id.search_bt;
        break missingId;
      }

      EditText searchInfoEt = ViewBindings.findChildViewById(rootView, R.id.search_info_et);
      if (searchInfoEt == null) {
        id = R.id.search_info_et;
        break missingId;
      }

      RecyclerView tableRc = ViewBindings.findChildViewById(rootView, R.id.table_rc);
      if (tableRc == null) {
        id = R.id.table_rc;
        break missingId;
      }

      Toolbar titleBar = ViewBindings.findChildViewById(rootView, R.id.title_bar);
      if (titleBar == null) {
        id = R.id.title_bar;
        break missingId;
      }

      TextView titleTv = ViewBindings.findChildViewById(rootView, R.id.title_tv);
      if (titleTv == null) {
        id = R.id.title_tv;
        break missingId;
      }

      return new ActivityWaitApproveWorkflowBinding((LinearLayout) rootView, backLl, mainLl, noInfo,
          searchBt, searchInfoEt, tableRc, titleBar, titleTv);
    }
    // The message carries the resource name in package:type/entry form, built from the ID left by
    // the failed check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
