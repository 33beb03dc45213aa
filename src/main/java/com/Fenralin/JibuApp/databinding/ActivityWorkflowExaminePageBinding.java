/*
 * Binds the activity_workflow_examine_page layout, exposing eighteen typed references under a
 * LinearLayout root. They cover six layouts, five TextViews, an EditText, a ProgressBar, three
 * RadioButtons with a RadioGroup, and a nested ItemTitleBinding for the title subtree. inflate
 * creates the tree and calls bind, which resolves the IDs one by one and binds the title subtree
 * through ItemTitleBinding.bind. It then either throws naming the first absent ID or passes
 * everything to the private constructor. Each field is final and set once, so the object mirrors
 * one inflated tree for its whole life.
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

public final class ActivityWorkflowExaminePageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout auditFunciotnLl;

  @NonNull
  public final LinearLayout auditLl;

  @NonNull
  public final RelativeLayout dataProcessingRl;

  /**
   * Typed RelativeLayout, so the view under func_ll must be a RelativeLayout or subclass, else the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout funcLl;

  @NonNull
  public final TextView knowWorkflow;

  @NonNull
  public final LinearLayout konwLl;

  /**
   * One of three RadioButtons, with schedule and workflow; this object keeps references only, so
   * checked state lives in the views themselves.
   */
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

  /**
   * Holds the nested binding of the title subtree rather than its root View; title.getRoot()
   * reaches that view.
   */
  @NonNull
  public final ItemTitleBinding title;

  @NonNull
  public final RadioButton workflow;

  @NonNull
  public final RadioGroup workflowRg;

  /**
   * Arguments arrive in the order of the lookups in bind, and many share a type (four
   * LinearLayouts, five TextViews, three RadioButtons), so a swapped pair would compile yet point
   * fields at the wrong views.
   */
  private ActivityWorkflowExaminePageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout auditFunciotnLl, @NonNull LinearLayout auditLl,
      @NonNull RelativeLayout dataProcessingRl, @NonNull RelativeLayout funcLl,
      @NonNull TextView knowWorkflow, @NonNull LinearLayout konwLl, @NonNull RadioButton page,
      @NonNull LinearLayout pageLl, @NonNull TextView passWorkflow, @NonNull ProgressBar process,
      @NonNull TextView returnWorkflow, @NonNull EditText reviewComments,
      @NonNull TextView reviewerName, @NonNull TextView reviewerType,
      @NonNull RadioButton schedule, @NonNull ItemTitleBinding title,
      @NonNull RadioButton workflow, @NonNull RadioGroup workflowRg) {
    this.rootView = rootView;
    this.auditFunciotnLl = auditFunciotnLl;
    this.auditLl = auditLl;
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
    this.title = title;
    this.workflow = workflow;
    this.workflowRg = workflowRg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkflowExaminePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkflowExaminePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_workflow_examine_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkflowExaminePageBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out with its ID.
    int id;
    // Lookups follow field-name order, so when several IDs are absent the exception names the
    // earliest, e.g. audit_ll before workflow_rg.
    missingId: {
      LinearLayout auditFunciotnLl = ViewBindings.findChildViewById(rootView, R.id.audit_funciotn_ll);
      if (auditFunciotnLl == null) {
        id = R.id.audit_funciotn_ll;
        break missingId;
      }

      LinearLayout auditLl = ViewBindings.findChildViewById(rootView, R.id.audit_ll);
      if (auditLl == null) {
        id = R.id.audit_ll;
        break missingId;
      }

      RelativeLayout dataProcessingRl = ViewBindings.findChildViewById(rootView, R.id.data_processing_rl);
      if (dataProcessingRl == null) {
        id = R.id.data_processing_rl;
        break missingId;
      }

      RelativeLayout funcLl = ViewBindings.findChildViewById(rootView, R.id.func_ll);
      if (funcLl == null) {
        id = R.id.func_ll;
        break missingId;
      }

      TextView knowWorkflow = ViewBindings.findChildViewById(rootView, R.id.know_workflow);
      if (knowWorkflow == null) {
        id = R.id.know_workflow;
        break missingId;
      }

      LinearLayout konwLl = ViewBindings.findChildViewById(rootView, R.id.konw_ll);
      if (konwLl == null) {
        id = R.id.konw_ll;
        break missingId;
      }

      RadioButton page = ViewBindings.findChildViewById(rootView, R.id.page);
      if (page == null) {
        id = R.id.page;
        break missingId;
      }

      LinearLayout pageLl = ViewBindings.findChildViewById(rootView, R.id.page_ll);
      if (pageLl == null) {
        id = R.id.page_ll;
        break missingId;
      }

      TextView passWorkflow = ViewBindings.findChildViewById(rootView, R.id.pass_workflow);
      if (passWorkflow == null) {
        id = R.id.pass_workflow;
        break missingId;
      }

      ProgressBar process = ViewBindings.findChildViewById(rootView, R.id.process);
      if (process == null) {
        id = R.id.process;
        break missingId;
      }

      TextView returnWorkflow = ViewBindings.findChildViewById(rootView, R.id.return_workflow);
      if (returnWorkflow == null) {
        id = R.id.return_workflow;
        break missingId;
      }

      EditText reviewComments = ViewBindings.findChildViewById(rootView, R.id.review_comments);
      if (reviewComments == null) {
        id = R.id.review_comments;
        break missingId;
      }

      TextView reviewerName = ViewBindings.findChildViewById(rootView, R.id.reviewer_name);
      if (reviewerName == null) {
        id = R.id.reviewer_name;
        break missingId;
      }

      TextView reviewerType = ViewBindings.findChildViewById(rootView, R.id.reviewer_type);
      if (reviewerType == null) {
        id = R.id.reviewer_type;
        break missingId;
      }

      RadioButton schedule = ViewBindings.findChildViewById(rootView, R.id.schedule);
      if (schedule == null) {
        id = R.id.schedule;
        break missingId;
      }

      // Looked up as a plain View because it is the root of the layout that ItemTitleBinding
      // wraps, whose own children are handled in the next step.
      View title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }
      // Binds the title subtree before the remaining lookups, so anything this call throws leaves
      // workflow and workflow_rg unchecked.
      ItemTitleBinding binding_title = ItemTitleBinding.bind(title);

      RadioButton workflow = ViewBindings.findChildViewById(rootView, R.id.workflow);
      if (workflow == null) {
        id = R.id.workflow;
        break missingId;
      }

      // Each RadioButton is found from the root on its own, so the binding does not depend on
      // whether the buttons sit inside this RadioGroup.
      RadioGroup workflowRg = ViewBindings.findChildViewById(rootView, R.id.workflow_rg);
      if (workflowRg == null) {
        id = R.id.workflow_rg;
        break missingId;
      }

      // Reached only when all eighteen references are in hand; binding_title goes into the title
      // field, and the root cast throws ClassCastException if the root is not a LinearLayout.
      return new ActivityWorkflowExaminePageBinding((LinearLayout) rootView, auditFunciotnLl, auditLl,
          dataProcessingRl, funcLl, knowWorkflow, konwLl, page, pageLl, passWorkflow, process,
          returnWorkflow, reviewComments, reviewerName, reviewerType, schedule, binding_title, workflow,
          workflowRg);
    }
    // The resource name in package:type/entry form replaces the bare int, telling which ID the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
