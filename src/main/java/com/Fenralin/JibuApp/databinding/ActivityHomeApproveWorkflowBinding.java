/*
 * Binds the activity_home_approve_workflow layout, keeping typed references to eight child views,
 * among them an EditText, a RecyclerView and an androidx Toolbar. inflate creates the tree and
 * passes its root to bind. bind checks each id in turn and constructs the binding only when all
 * eight views are found; otherwise it throws with the first missing id.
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

public final class ActivityHomeApproveWorkflowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout backLl;

  @NonNull
  public final LinearLayout mainLl;

  @NonNull
  public final TextView noInfo;

  /**
   * Declared as TextView rather than Button, so bind accepts any TextView subclass under this id.
   */
  @NonNull
  public final TextView searchBt;

  @NonNull
  public final EditText searchInfoEt;

  @NonNull
  public final RecyclerView tableRc;

  /**
   * This is the androidx.appcompat Toolbar, not android.widget.Toolbar, so a layout using the
   * framework class under this id fails the cast in bind.
   */
  @NonNull
  public final Toolbar titleBar;

  @NonNull
  public final TextView titleTv;

  private ActivityHomeApproveWorkflowBinding(@NonNull LinearLayout rootView,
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
  public static ActivityHomeApproveWorkflowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeApproveWorkflowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout's own root; parent, if given, only
    // supplies layout params until the optional addView below, which needs it to be non-null.
    View root = inflater.inflate(R.layout.activity_home_approve_workflow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeApproveWorkflowBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named after the break.
    int id;
    // Every lookup records its id before searching, and a null result breaks straight to the error
    // path. For example, if search_bt were missing, search_info_et, table_rc, title_bar and
    // title_tv would not be searched.
    missingId: {
      id = R.id.back_ll;
      LinearLayout backLl = ViewBindings.findChildViewById(rootView, id);
      if (backLl == null) {
        break missingId;
      }

      id = R.id.main_ll;
      LinearLayout mainLl = ViewBindings.findChildViewById(rootView, id);
      if (mainLl == null) {
        break missingId;
      }

      id = R.id.no_info;
      TextView noInfo = ViewBindings.findChildViewById(rootView, id);
      if (noInfo == null) {
        break missingId;
      }

      id = R.id.search_bt;
      TextView searchBt = ViewBindings.findChildViewById(rootView, id);
      if (searchBt == null) {
        break missingId;
      }

      id = R.id.search_info_et;
      EditText searchInfoEt = ViewBindings.findChildViewById(rootView, id);
      if (searchInfoEt == null) {
        break missingId;
      }

      id = R.id.table_rc;
      RecyclerView tableRc = ViewBindings.findChildViewById(rootView, id);
      if (tableRc == null) {
        break missingId;
      }

      id = R.id.title_bar;
      Toolbar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is cast here, so the layout's top element must be a LinearLayout even when all
      // eight children exist.
      return new ActivityHomeApproveWorkflowBinding((LinearLayout) rootView, backLl, mainLl, noInfo,
          searchBt, searchInfoEt, tableRc, titleBar, titleTv);
    }
    // Builds the message from the failed id's resource name, in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
