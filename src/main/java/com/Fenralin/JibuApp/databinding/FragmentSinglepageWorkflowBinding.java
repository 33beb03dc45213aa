/*
 * Binds the fragment_singlepage_workflow layout, holding its LinearLayout root and two
 * LinearLayout children. Inflation goes through bind, which resolves title_ll and then workflow_ll
 * and builds the instance only when both are present.
 */
package com.Fenralin.JibuApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Fenralin.JibuApp.R;

public final class FragmentSinglepageWorkflowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout titleLl;

  @NonNull
  public final LinearLayout workflowLl;

  /**
   * Private, so instances come only from bind, which guarantees all arguments are non-null.
   */
  private FragmentSinglepageWorkflowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout titleLl, @NonNull LinearLayout workflowLl) {
    this.rootView = rootView;
    this.titleLl = titleLl;
    this.workflowLl = workflowLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSinglepageWorkflowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSinglepageWorkflowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached and then added by hand when attachToParent is true, so bind
    // always receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_singlepage_workflow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSinglepageWorkflowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // If title_ll is found but workflow_ll is not, id ends as R.id.workflow_ll and the exception
    // names workflow_ll. If title_ll is missing, workflow_ll is never looked up.
    missingId: {
      id = R.id.title_ll;
      LinearLayout titleLl = ViewBindings.findChildViewById(rootView, id);
      if (titleLl == null) {
        break missingId;
      }

      id = R.id.workflow_ll;
      LinearLayout workflowLl = ViewBindings.findChildViewById(rootView, id);
      if (workflowLl == null) {
        break missingId;
      }

      return new FragmentSinglepageWorkflowBinding((LinearLayout) rootView, titleLl, workflowLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
