/*
 * Wraps item_workflow_insingle_child_page, a LinearLayout root containing an inner LinearLayout,
 * an image view and three text views. inflate creates the tree and passes its root to bind. bind
 * looks up the five views in a fixed order, starting with childLl, and returns a holder only when
 * all are found. A missing view ends the lookups and is reported through a NullPointerException
 * carrying its resource name.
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

public final class ItemWorkflowInsingleChildPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An inner LinearLayout found under the root. It is separate from rootView, which getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout childLl;

  @NonNull
  public final ImageView workflowInsingleIconIm;

  @NonNull
  public final TextView workflowInsingleInfoTv;

  @NonNull
  public final TextView workflowInsingleNameTv;

  @NonNull
  public final TextView workflowInsingleTimeTv;

  private ItemWorkflowInsingleChildPageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout childLl, @NonNull ImageView workflowInsingleIconIm,
      @NonNull TextView workflowInsingleInfoTv, @NonNull TextView workflowInsingleNameTv,
      @NonNull TextView workflowInsingleTimeTv) {
    this.rootView = rootView;
    this.childLl = childLl;
    this.workflowInsingleIconIm = workflowInsingleIconIm;
    this.workflowInsingleInfoTv = workflowInsingleInfoTv;
    this.workflowInsingleNameTv = workflowInsingleNameTv;
    this.workflowInsingleTimeTv = workflowInsingleTimeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkflowInsingleChildPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkflowInsingleChildPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false applies its layout params and makes the
    // inflater return the inflated root, which bind needs. The later addView needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_workflow_insingle_child_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkflowInsingleChildPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if child_ll and workflow_insingle_icon_im are found but workflow_insingle_info_tv
    // is not, the block ends with id equal to R.id.workflow_insingle_info_tv. The name and time
    // lookups are skipped, so only that first missing view appears in the message.
    missingId: {
      id = R.id.child_ll;
      LinearLayout childLl = ViewBindings.findChildViewById(rootView, id);
      if (childLl == null) {
        break missingId;
      }

      id = R.id.workflow_insingle_icon_im;
      ImageView workflowInsingleIconIm = ViewBindings.findChildViewById(rootView, id);
      if (workflowInsingleIconIm == null) {
        break missingId;
      }

      id = R.id.workflow_insingle_info_tv;
      TextView workflowInsingleInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (workflowInsingleInfoTv == null) {
        break missingId;
      }

      id = R.id.workflow_insingle_name_tv;
      TextView workflowInsingleNameTv = ViewBindings.findChildViewById(rootView, id);
      if (workflowInsingleNameTv == null) {
        break missingId;
      }

      id = R.id.workflow_insingle_time_tv;
      TextView workflowInsingleTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (workflowInsingleTimeTv == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout's root is not a LinearLayout.
      return new ItemWorkflowInsingleChildPageBinding((LinearLayout) rootView, childLl,
          workflowInsingleIconIm, workflowInsingleInfoTv, workflowInsingleNameTv,
          workflowInsingleTimeTv);
    }
    // The id is converted to its full resource name so the error names the view that could not be
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
