/*
 * Wraps the circle_process layout, whose root must be a LinearLayout, and exposes only that root,
 * because no child views are bound.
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

import java.util.Objects;

public final class CircleProcessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CircleProcessBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CircleProcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircleProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root, not the parent, is handed to bind; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.circle_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircleProcessBinding bind(@NonNull View rootView) {
    // The only check here is for null, which throws NullPointerException with the message
    // rootView; a root that is not a LinearLayout fails at the cast.
    Objects.requireNonNull(rootView, "rootView");

    return new CircleProcessBinding((LinearLayout) rootView);
  }
}
