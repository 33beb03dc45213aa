/*
 * Holds typed references to the eight views of the activity_workflow_wait_detail_list layout,
 * whose root must be a LinearLayout; among them are two RecyclerView fields and one EditText. Both
 * inflate methods inflate the layout unattached, optionally add it to a parent, and hand the root
 * to bind. bind resolves each ID in field order and throws on the first one it cannot find, so a
 * built instance always holds every view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Fenralin.JibuApp.R;

public final class ActivityWorkflowWaitDetailListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout backLl;

  @NonNull
  public final TextView noInfo;

  @NonNull
  public final LinearLayout processll;

  @NonNull
  public final TextView searchBt;

  @NonNull
  public final EditText searchInfoEt;

  @NonNull
  public final RecyclerView tableRc;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RecyclerView wfBottomTypeRc;

  /**
   * Private and unchecked; only bind calls it, after confirming that all eight views exist.
   */
  private ActivityWorkflowWaitDetailListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout backLl, @NonNull TextView noInfo, @NonNull LinearLayout processll,
      @NonNull TextView searchBt, @NonNull EditText searchInfoEt, @NonNull RecyclerView tableRc,
      @NonNull TextView titleTv, @NonNull RecyclerView wfBottomTypeRc) {
    this.rootView = rootView;
    this.backLl = backLl;
    this.noInfo = noInfo;
    this.processll = processll;
    this.searchBt = searchBt;
    this.searchInfoEt = searchInfoEt;
    this.tableRc = tableRc;
    this.titleTv = titleTv;
    this.wfBottomTypeRc = wfBottomTypeRc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkflowWaitDetailListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkflowWaitDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the layout root rather than the parent;
    // when attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_workflow_wait_detail_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkflowWaitDetailListBinding bind(@NonNull View rootView) {
    // Records the ID being looked up, so that the code after the labelled block can report
    // whichever lookup broke out.
    int id;
    missingId: {
      id = R.id.back_ll;
      LinearLayout backLl = ViewBindings.findChildViewById(rootView, id);
      if (backLl == null) {
        break missingId;
      }

      id = R.id.no_info;
      TextView noInfo = ViewBindings.findChildViewById(rootView, id);
      if (noInfo == null) {
        break missingId;
      }

      id = R.id.processll;
      LinearLayout processll = ViewBindings.findChildViewById(rootView, id);
      if (processll == null) {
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

      // Lookups run in field order, so if table_rc and wf_bottom_type_rc were both missing, only
      // table_rc would be reported.
      id = R.id.table_rc;
      RecyclerView tableRc = ViewBindings.findChildViewById(rootView, id);
      if (tableRc == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.wf_bottom_type_rc;
      RecyclerView wfBottomTypeRc = ViewBindings.findChildViewById(rootView, id);
      if (wfBottomTypeRc == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all eight lookups succeed.
      return new ActivityWorkflowWaitDetailListBinding((LinearLayout) rootView, backLl, noInfo,
          processll, searchBt, searchInfoEt, tableRc, titleTv, wfBottomTypeRc);
    }
    // The resource name is attached to the message so that the failure identifies the view by
    // name; no partly filled binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
