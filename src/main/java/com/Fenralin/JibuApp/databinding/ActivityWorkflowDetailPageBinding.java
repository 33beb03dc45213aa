/*
 * Holds typed references to the twenty views of the activity_workflow_detail_page layout, whose
 * root must be a LinearLayout. Both inflate methods inflate that layout and pass its root to bind,
 * and bind can also be called directly with a root that is already inflated. bind looks up every
 * required ID in a fixed order and either builds the object with all references or throws on the
 * first ID it cannot find, so a constructed instance never holds a null view. Every reference is
 * final and is set once in the private constructor.
 */
package com.Fenralin.JibuApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Fenralin.JibuApp.R;

public final class ActivityWorkflowDetailPageBinding implements ViewBinding {
  /**
   * The layout root, reachable only through getRoot; bind casts the view it receives to
   * LinearLayout, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout auditFunciotnLl;

  @NonNull
  public final LinearLayout auditLl;

  @NonNull
  public final LinearLayout backLl;

  @NonNull
  public final RelativeLayout dataProcessingRl;

  @NonNull
  public final RelativeLayout funcLl;

  @NonNull
  public final TextView knowWorkflow;

  @NonNull
  public final LinearLayout konwLl;

  @NonNull
  public final RadioButton page;

  @NonNull
  public final LinearLayout pageLl;

  @NonNull
  public final TextView passWorkflow;

  @NonNull
  public final ProgressBar process;

  @NonNull
  public final TextView returnWorkflow;

  @NonNull
  public final EditText reviewComments;

  @NonNull
  public final TextView reviewerName;

  @NonNull
  public final TextView reviewerType;

  @NonNull
  public final RadioButton schedule;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final LinearLayout waitLl;

  @NonNull
  public final RadioButton workflow;

  @NonNull
  public final RadioGroup workflowRg;

  /**
   * Private, so instances come only from bind, which has already checked every argument; the
   * constructor itself checks nothing and just stores the references.
   */
  private ActivityWorkflowDetailPageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout auditFunciotnLl, @NonNull LinearLayout auditLl,
      @NonNull LinearLayout backLl, @NonNull RelativeLayout dataProcessingRl,
      @NonNull RelativeLayout funcLl, @NonNull TextView knowWorkflow,
      @NonNull LinearLayout konwLl, @NonNull RadioButton page, @NonNull LinearLayout pageLl,
      @NonNull TextView passWorkflow, @NonNull ProgressBar process,
      @NonNull TextView returnWorkflow, @NonNull EditText reviewComments,
      @NonNull TextView reviewerName, @NonNull TextView reviewerType, @NonNull RadioButton schedule,
      @NonNull TextView titleTv, @NonNull LinearLayout waitLl, @NonNull RadioButton workflow,
      @NonNull RadioGroup workflowRg) {
    this.rootView = rootView;
    this.auditFunciotnLl = auditFunciotnLl;
    this.auditLl = auditLl;
    this.backLl = backLl;
    this.dataProcessingRl = dataProcessingRl;
    this.funcLl = funcLl;
    this.knowWorkflow = knowWorkflow;
    this.konwLl = konwLl;
    this.page = page;
    this.pageLl = pageLl;
    this.passWorkflow = passWorkflow;
    this.process = process;
    this.returnWorkflow = returnWorkflow;
    this.reviewComments = reviewComments;
    this.reviewerName = reviewerName;
    this.reviewerType = reviewerType;
    this.schedule = schedule;
    this.titleTv = titleTv;
    this.waitLl = waitLl;
    this.workflow = workflow;
    this.workflowRg = workflowRg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkflowDetailPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout parameters from a
    // parent and placing it is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkflowDetailPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the layout root rather than the parent, which is
    // the view bind needs, while a non-null parent still supplies the root's layout parameters;
    // attaching is then done by hand below.
    View root = inflater.inflate(R.layout.activity_workflow_detail_page, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkflowDetailPageBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so that, after a break, it still holds the ID whose lookup
    // failed.
    int id;
    // Any break skips the constructor call and falls through to the throw after the block, so the
    // lookups form a chain that stops at the first missing view; for example, if audit_funciotn_ll
    // is found but audit_ll is not, id is left at R.id.audit_ll and the message names audit_ll.
    missingId: {
      id = R.id.audit_funciotn_ll;
      // A null result means no view with this ID exists below rootView; because the return type is
      // inferred from the variable, a view of a different class under the same ID fails with
      // ClassCastException instead.
      LinearLayout auditFunciotnLl = ViewBindings.findChildViewById(rootView, id);
      if (auditFunciotnLl == null) {
        break missingId;
      }

      id = R.id.audit_ll;
      LinearLayout auditLl = ViewBindings.findChildViewById(rootView, id);
      if (auditLl == null) {
        break missingId;
      }

      id = R.id.back_ll;
      LinearLayout backLl = ViewBindings.findChildViewById(rootView, id);
      if (backLl == null) {
        break missingId;
      }

      id = R.id.data_processing_rl;
      RelativeLayout dataProcessingRl = ViewBindings.findChildViewById(rootView, id);
      if (dataProcessingRl == null) {
        break missingId;
      }

      id = R.id.func_ll;
      RelativeLayout funcLl = ViewBindings.findChildViewById(rootView, id);
      if (funcLl == null) {
        break missingId;
      }

      id = R.id.know_workflow;
      TextView knowWorkflow = ViewBindings.findChildViewById(rootView, id);
      if (knowWorkflow == null) {
        break missingId;
      }

      id = R.id.konw_ll;
      LinearLayout konwLl = ViewBindings.findChildViewById(rootView, id);
      if (konwLl == null) {
        break missingId;
      }

      id = R.id.page;
      RadioButton page = ViewBindings.findChildViewById(rootView, id);
      if (page == null) {
        break missingId;
      }

      id = R.id.page_ll;
      LinearLayout pageLl = ViewBindings.findChildViewById(rootView, id);
      if (pageLl == null) {
        break missingId;
      }

      id = R.id.pass_workflow;
      TextView passWorkflow = ViewBindings.findChildViewById(rootView, id);
      if (passWorkflow == null) {
        break missingId;
      }

      id = R.id.process;
      ProgressBar process = ViewBindings.findChildViewById(rootView, id);
      if (process == null) {
        break missingId;
      }

      id = R.id.return_workflow;
      TextView returnWorkflow = ViewBindings.findChildViewById(rootView, id);
      if (returnWorkflow == null) {
        break missingId;
      }

      id = R.id.review_comments;
      EditText reviewComments = ViewBindings.findChildViewById(rootView, id);
      if (reviewComments == null) {
        break missingId;
      }

      id = R.id.reviewer_name;
      TextView reviewerName = ViewBindings.findChildViewById(rootView, id);
      if (reviewerName == null) {
        break missingId;
      }

      id = R.id.reviewer_type;
      TextView reviewerType = ViewBindings.findChildViewById(rootView, id);
      if (reviewerType == null) {
        break missingId;
      }

      id = R.id.schedule;
      RadioButton schedule = ViewBindings.findChildViewById(rootView, id);
      if (schedule == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.wait_ll;
      LinearLayout waitLl = ViewBindings.findChildViewById(rootView, id);
      if (waitLl == null) {
        break missingId;
      }

      id = R.id.workflow;
      RadioButton workflow = ViewBindings.findChildViewById(rootView, id);
      if (workflow == null) {
        break missingId;
      }

      id = R.id.workflow_rg;
      RadioGroup workflowRg = ViewBindings.findChildViewById(rootView, id);
      if (workflowRg == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded, and this cast is the only check on the
      // root's type.
      return new ActivityWorkflowDetailPageBinding((LinearLayout) rootView, auditFunciotnLl,
          auditLl, backLl, dataProcessingRl, funcLl, knowWorkflow, konwLl, page, pageLl,
          passWorkflow, process, returnWorkflow, reviewComments, reviewerName, reviewerType,
          schedule, titleTv, waitLl, workflow, workflowRg);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message shows
    // the readable view name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
