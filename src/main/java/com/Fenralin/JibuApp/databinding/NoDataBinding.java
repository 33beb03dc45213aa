/*
 * Wraps the no_data layout, whose only referenced view is its LinearLayout root. inflate creates
 * the layout and passes it to bind, which checks that the root is not null and casts it.
 */
package com.Fenralin.JibuApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Fenralin.JibuApp.R;

public final class NoDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private NoDataBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached so that the inflater returns it rather than the parent, then
   * added only on request. parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static NoDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoDataBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else would touch rootView before the cast. A cast of null
    // succeeds, so without this check a null root would produce a binding whose getRoot returns
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is not a LinearLayout.
    return new NoDataBinding((LinearLayout) rootView);
  }
}
