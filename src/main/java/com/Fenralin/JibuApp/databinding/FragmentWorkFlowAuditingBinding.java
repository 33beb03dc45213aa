/*
 * Binds the fragment_work_flow_auditing layout, exposing its LinearLayout root and thirteen child
 * views: LinearLayout and RelativeLayout containers, a RecyclerView, TextViews and an EditText.
 * Both inflate overloads produce the tree and pass its root to bind, which resolves all thirteen
 * ids in a fixed sequence inside one labelled block. The constructor runs only after every lookup
 * succeeds, so each public field is non-null. Otherwise the first failing lookup leaves its id
 * behind for the exception message.
 */
package com.Fenralin.JibuApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Fenralin.JibuApp.R;

public final class FragmentWorkFlowAuditingBinding implements ViewBinding {
  /**
   * Root of the tree passed to bind. getRoot returns it, and it is not one of the thirteen
   * looked-up children.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout auditFunciotnLl;

  @NonNull
  public final LinearLayout auditLl;

  @NonNull
  public final RelativeLayout dataProcessingRl;

  /**
   * Declared as RelativeLayout; bind assigns the func_ll lookup to this type, so the view in the
   * layout must be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout funcLl;

  @NonNull
  public final RecyclerView nextNodeRc;

  @NonNull
  public final LinearLayout nextNodell;

  @NonNull
  public final LinearLayout pageLl;

  @NonNull
  public final TextView passWorkflow;

  @NonNull
  public final TextView returnWorkflow;

  @NonNull
  public final EditText reviewComments;

  @NonNull
  public final TextView reviewerName;

  @NonNull
  public final LinearLayout waitLl;

  @NonNull
  public final LinearLayout worksubmitLl;

  /**
   * Private and only called from bind once all thirteen lookups have returned non-null views, so
   * instances never hold a null field.
   */
  private FragmentWorkFlowAuditingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout auditFunciotnLl, @NonNull LinearLayout auditLl,
      @NonNull RelativeLayout dataProcessingRl, @NonNull RelativeLayout funcLl,
      @NonNull RecyclerView nextNodeRc, @NonNull LinearLayout nextNodell,
      @NonNull LinearLayout pageLl, @NonNull TextView passWorkflow,
      @NonNull TextView returnWorkflow, @NonNull EditText reviewComments,
      @NonNull TextView reviewerName, @NonNull LinearLayout waitLl,
      @NonNull LinearLayout worksubmitLl) {
    this.rootView = rootView;
    this.auditFunciotnLl = auditFunciotnLl;
    this.auditLl = auditLl;
    this.dataProcessingRl = dataProcessingRl;
    this.funcLl = funcLl;
    this.nextNodeRc = nextNodeRc;
    this.nextNodell = nextNodell;
    this.pageLl = pageLl;
    this.passWorkflow = passWorkflow;
    this.returnWorkflow = returnWorkflow;
    this.reviewComments = reviewComments;
    this.reviewerName = reviewerName;
    this.waitLl = waitLl;
    this.worksubmitLl = worksubmitLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkFlowAuditingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkFlowAuditingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout root. When attachToParent is true,
    // addView attaches it afterwards, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.fragment_work_flow_auditing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkFlowAuditingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The thirteen checks run in the order below; reordering them changes which id is reported
    // when more than one view is missing.
    missingId: {
      id = R.id.audit_funciotn_ll;
      LinearLayout auditFunciotnLl = ViewBindings.findChildViewById(rootView, id);
      if (auditFunciotnLl == null) {
        break missingId;
      }

      id = R.id.audit_ll;
      LinearLayout auditLl = ViewBindings.findChildViewById(rootView, id);
      if (auditLl == null) {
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

      id = R.id.nextNodeRc;
      // findChildViewById returns its type parameter through an unchecked cast, so a view with
      // this id that is not a RecyclerView fails here with ClassCastException rather than
      // returning null.
      RecyclerView nextNodeRc = ViewBindings.findChildViewById(rootView, id);
      if (nextNodeRc == null) {
        break missingId;
      }

      id = R.id.nextNodell;
      LinearLayout nextNodell = ViewBindings.findChildViewById(rootView, id);
      if (nextNodell == null) {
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

      id = R.id.wait_ll;
      LinearLayout waitLl = ViewBindings.findChildViewById(rootView, id);
      if (waitLl == null) {
        break missingId;
      }

      id = R.id.worksubmit_ll;
      LinearLayout worksubmitLl = ViewBindings.findChildViewById(rootView, id);
      if (worksubmitLl == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens only after all children are found, so a missing
      // child is reported before a wrong root type is.
      return new FragmentWorkFlowAuditingBinding((LinearLayout) rootView, auditFunciotnLl, auditLl,
          dataProcessingRl, funcLl, nextNodeRc, nextNodell, pageLl, passWorkflow, returnWorkflow,
          reviewComments, reviewerName, waitLl, worksubmitLl);
    }
    // Example: if every view up to reviewer_name exists but wait_ll does not, id is R.id.wait_ll
    // and the message ends with its full resource name. worksubmit_ll is not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
