/*
 * Wraps the inflated item_for_clock_recork_spiner layout, exposing only its ConstraintLayout root;
 * both inflate overloads end in bind, which checks for null and casts.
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

public final class ItemForClockRecorkSpinerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemForClockRecorkSpinerBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForClockRecorkSpinerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForClockRecorkSpinerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root params from parent but returns the root itself;
    // addView then attaches it, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_for_clock_recork_spiner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForClockRecorkSpinerBinding bind(@NonNull View rootView) {
    // This layout has no child lookups to fail, so this explicit check is what rejects a null
    // rootView, with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemForClockRecorkSpinerBinding((ConstraintLayout) rootView);
  }
}
