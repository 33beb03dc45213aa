/*
 * Gives typed access to the item_workflow_title layout: a LinearLayout root with two ImageViews,
 * two TextViews and the workflowTitleLl container. The inflate methods both inflate the layout and
 * finish in bind, so inflating and binding an existing root share one validation path. bind looks
 * up the five children by id in a fixed sequence, and an absent one makes it throw a
 * NullPointerException with that view's resource name instead of returning a partly filled
 * binding.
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

public final class ItemWorkflowTitleBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView workflowArrowIm;

  public final ImageView workflowAuditIm;

  public final TextView workflowAuditTv;

  public final LinearLayout workflowTitleLl;

  public final TextView workflowTitleTv;

  /**
   * Private so that instances come only from bind, where every argument has already passed a null
   * check.
   */
  private ItemWorkflowTitleBinding(LinearLayout rootView, ImageView workflowArrowIm,
      ImageView workflowAuditIm, TextView workflowAuditTv, LinearLayout workflowTitleLl,
      TextView workflowTitleTv) {
    this.rootView = rootView;
    this.workflowArrowIm = workflowArrowIm;
    this.workflowAuditIm = workflowAuditIm;
    this.workflowAuditTv = workflowAuditTv;
    this.workflowTitleLl = workflowTitleLl;
    this.workflowTitleTv = workflowTitleTv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Creates an unattached root; the caller decides where getRoot is placed.
   */
  public static ItemWorkflowTitleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching through addView instead of the inflater keeps the inflated item, not the parent, as
   * the view passed to bind. A null parent with attachToParent true throws NullPointerException at
   * addView.
   */
  public static ItemWorkflowTitleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_workflow_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemWorkflowTitleBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking from this block skips the return and leaves id at the view that was not found,
    // which the code after the block reports.
    missingId: {
      // Order matters for the message: if workflow_audit_im and workflow_title_tv are both absent,
      // the exception names workflow_audit_im.
      id = R.id.workflow_arrow_im;
      ImageView workflowArrowIm = ViewBindings.findChildViewById(rootView, id);
      if (workflowArrowIm == null) {
        break missingId;
      }

      id = R.id.workflow_audit_im;
      ImageView workflowAuditIm = ViewBindings.findChildViewById(rootView, id);
      if (workflowAuditIm == null) {
        break missingId;
      }

      id = R.id.workflow_audit_tv;
      TextView workflowAuditTv = ViewBindings.findChildViewById(rootView, id);
      if (workflowAuditTv == null) {
        break missingId;
      }

      id = R.id.workflow_title_ll;
      LinearLayout workflowTitleLl = ViewBindings.findChildViewById(rootView, id);
      if (workflowTitleLl == null) {
        break missingId;
      }

      id = R.id.workflow_title_tv;
      TextView workflowTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (workflowTitleTv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all lookups have
      // passed.
      return new ItemWorkflowTitleBinding((LinearLayout) rootView, workflowArrowIm, workflowAuditIm,
          workflowAuditTv, workflowTitleLl, workflowTitleTv);
    }
    // getResourceName resolves the failing id to its full name, giving a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
