/*
 * Binds the item_category_left_child layout: a LinearLayout root holding one required TextView,
 * categoryChild. Both inflate overloads end in bind, which throws if that view is absent and
 * otherwise wraps the root and the view.
 */
package com.Fenralin.JibuApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Fenralin.JibuApp.R;

public final class ItemCategoryLeftChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView categoryChild;

  private ItemCategoryLeftChildBinding(@NonNull LinearLayout rootView,
      @NonNull TextView categoryChild) {
    this.rootView = rootView;
    this.categoryChild = categoryChild;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryLeftChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryLeftChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_category_left_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryLeftChildBinding bind(@NonNull View rootView) {
    // Only one child is required, so the id is referenced directly in the lookup and the error
    // path instead of through a shared variable.
    TextView categoryChild = ViewBindings.findChildViewById(rootView, R.id.categoryChild);
    if (categoryChild == null) {
      String missingId = rootView.getResources().getResourceName(R.id.categoryChild);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast only after the child check, so a missing categoryChild is reported before a
    // non-LinearLayout root would fail the cast.
    return new ItemCategoryLeftChildBinding((LinearLayout) rootView, categoryChild);
  }
}
