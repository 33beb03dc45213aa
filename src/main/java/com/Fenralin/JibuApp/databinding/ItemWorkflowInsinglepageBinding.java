/*
 * Gives typed access to the item_workflow_insinglepage layout: a LinearLayout root plus nine child
 * views, of which one is a LinearLayout, two are plain Views, one is an ImageView and five are
 * TextViews. Both inflate methods create the layout and then end in bind, and bind can also be
 * called directly with a root that is already inflated. bind looks up every child by id in a fixed
 * order and builds the object only when all nine are present. The first child that is absent stops
 * the lookups and raises a NullPointerException naming its id.
 */
package com.Fenralin.JibuApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Fenralin.JibuApp.R;

public final class ItemWorkflowInsinglepageBinding implements ViewBinding {
  /**
   * The view handed to bind, exposed only through getRoot; bind casts it to LinearLayout, so it is
   * always that type here.
   */
  private final LinearLayout rootView;

  public final LinearLayout childLl;

  public final View viewBottom;

  public final View viewTop;

  public final ImageView workflowInsingleIconIm;

  public final TextView workflowInsingleInfoTv;

  public final TextView workflowInsingleNameTv;

  public final TextView workflowInsingleTimeTv;

  public final TextView workflowInsingleTitleTv;

  public final TextView workflowInsingleTypeTv;

  /**
   * Private, so bind is the only caller, and it passes only references it has already checked for
   * null.
   */
  private ItemWorkflowInsinglepageBinding(LinearLayout rootView, LinearLayout childLl,
      View viewBottom, View viewTop, ImageView workflowInsingleIconIm,
      TextView workflowInsingleInfoTv, TextView workflowInsingleNameTv,
      TextView workflowInsingleTimeTv, TextView workflowInsingleTitleTv,
      TextView workflowInsingleTypeTv) {
    this.rootView = rootView;
    this.childLl = childLl;
    this.viewBottom = viewBottom;
    this.viewTop = viewTop;
    this.workflowInsingleIconIm = workflowInsingleIconIm;
    this.workflowInsingleInfoTv = workflowInsingleInfoTv;
    this.workflowInsingleNameTv = workflowInsingleNameTv;
    this.workflowInsingleTimeTv = workflowInsingleTimeTv;
    this.workflowInsingleTitleTv = workflowInsingleTitleTv;
    this.workflowInsingleTypeTv = workflowInsingleTypeTv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent with no attachment, so the returned root belongs to no container until
   * the caller adds getRoot itself.
   */
  public static ItemWorkflowInsinglepageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater, but attachment is done separately with addView. With
   * attachToParent true, LayoutInflater.inflate would return the parent instead of the item root,
   * and bind would then search and cast the wrong view. A null parent together with attachToParent
   * true fails at addView with a NullPointerException.
   */
  public static ItemWorkflowInsinglepageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_workflow_insinglepage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemWorkflowInsinglepageBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block is the single failure exit. Each failed lookup breaks out with id still
    // set to the missing view's id, and the return at its end is reached only when all nine
    // lookups succeed.
    missingId: {
      // Lookups run in this order, so only the first missing view is reported. For example, if
      // view_top and workflow_insingle_type_tv are both absent, the message names view_top.
      id = R.id.child_ll;
      LinearLayout childLl = ViewBindings.findChildViewById(rootView, id);
      if (childLl == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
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

      id = R.id.workflow_insingle_title_tv;
      TextView workflowInsingleTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (workflowInsingleTitleTv == null) {
        break missingId;
      }

      id = R.id.workflow_insingle_type_tv;
      TextView workflowInsingleTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (workflowInsingleTypeTv == null) {
        break missingId;
      }

      // The root cast succeeds only for a LinearLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new ItemWorkflowInsinglepageBinding((LinearLayout) rootView, childLl, viewBottom,
          viewTop, workflowInsingleIconIm, workflowInsingleInfoTv, workflowInsingleNameTv,
          workflowInsingleTimeTv, workflowInsingleTitleTv, workflowInsingleTypeTv);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
