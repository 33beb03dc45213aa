/*
 * Binds the activity_model_info_page layout, which has no views bound by id, so an instance only
 * wraps its ConstraintLayout root.
 */
package com.Fenralin.JibuApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.Fenralin.JibuApp.R;

public final class ActivityModelInfoPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityModelInfoPageBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModelInfoPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModelInfoPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_model_info_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModelInfoPageBinding bind(@NonNull View rootView) {
    // With no view lookups that could fail, this check is what rejects null: casting null succeeds
    // in Java, so without it the constructor would store a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root of another class throws ClassCastException.
    return new ActivityModelInfoPageBinding((ConstraintLayout) rootView);
  }
}
