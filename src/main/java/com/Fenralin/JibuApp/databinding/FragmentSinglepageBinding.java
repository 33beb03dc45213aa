/*
 * Binds the fragment_singlepage layout, exposing its root and five child views: one ProgressBar
 * and four LinearLayouts. The inflate overloads build the tree and pass its root to bind. bind
 * checks the five ids in declaration order and either returns a fully populated instance or throws
 * naming the first id it could not find.
 */
package com.Fenralin.JibuApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Fenralin.JibuApp.R;

public final class FragmentSinglepageBinding implements ViewBinding {
  /**
   * Always the view passed to bind, cast to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout annexLl;

  @NonNull
  public final LinearLayout infoLl;

  @NonNull
  public final ProgressBar loadBar;

  @NonNull
  public final LinearLayout referenceLl;

  @NonNull
  public final LinearLayout workflowLl;

  private FragmentSinglepageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout annexLl,
      @NonNull LinearLayout infoLl, @NonNull ProgressBar loadBar,
      @NonNull LinearLayout referenceLl, @NonNull LinearLayout workflowLl) {
    this.rootView = rootView;
    this.annexLl = annexLl;
    this.infoLl = infoLl;
    this.loadBar = loadBar;
    this.referenceLl = referenceLl;
    this.workflowLl = workflowLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSinglepageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the inflater has nothing to resolve the root's layout parameters
    // against, and the new tree is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSinglepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_singlepage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSinglepageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Example: if annex_ll and info_ll exist but load_bar does not, id is left at R.id.load_bar
    // when the block is exited, and the later checks are skipped.
    missingId: {
      id = R.id.annex_ll;
      LinearLayout annexLl = ViewBindings.findChildViewById(rootView, id);
      if (annexLl == null) {
        break missingId;
      }

      id = R.id.info_ll;
      LinearLayout infoLl = ViewBindings.findChildViewById(rootView, id);
      if (infoLl == null) {
        break missingId;
      }

      id = R.id.load_bar;
      ProgressBar loadBar = ViewBindings.findChildViewById(rootView, id);
      if (loadBar == null) {
        break missingId;
      }

      id = R.id.reference_ll;
      LinearLayout referenceLl = ViewBindings.findChildViewById(rootView, id);
      if (referenceLl == null) {
        break missingId;
      }

      id = R.id.workflow_ll;
      LinearLayout workflowLl = ViewBindings.findChildViewById(rootView, id);
      if (workflowLl == null) {
        break missingId;
      }

      return new FragmentSinglepageBinding((LinearLayout) rootView, annexLl, infoLl, loadBar,
          referenceLl, workflowLl);
    }
    // getResourceName turns the integer id into a package:type/entry string, so the exception text
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
