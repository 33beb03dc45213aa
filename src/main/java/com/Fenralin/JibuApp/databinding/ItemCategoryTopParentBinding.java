/*
 * Binds the item_category_top_parent layout: a LinearLayout root holding a RecyclerView and a
 * TextView, reachable as final fields once bind succeeds. The single-argument inflate delegates
 * with a null parent and no attachment, the three-argument one inflates and optionally adds the
 * root to parent, and both then call bind to resolve the children.
 */
package com.Fenralin.JibuApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Fenralin.JibuApp.R;

public final class ItemCategoryTopParentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView childRV;

  @NonNull
  public final TextView parentCategoryTV;

  private ItemCategoryTopParentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView childRV, @NonNull TextView parentCategoryTV) {
    this.rootView = rootView;
    this.childRV = childRV;
    this.parentCategoryTV = parentCategoryTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryTopParentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no LayoutParams from its XML layout attributes until it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryTopParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_category_top_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryTopParentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup set id and jump straight to the throw, so only the
    // first missing view is reported; e.g. a layout lacking childRV reports childRV even if
    // parentCategoryTV is also absent.
    missingId: {
      RecyclerView childRV = ViewBindings.findChildViewById(rootView, R.id.childRV);
      if (childRV == null) {
        id = R.id.childRV;
        break missingId;
      }

      TextView parentCategoryTV = ViewBindings.findChildViewById(rootView, R.id.parentCategoryTV);
      if (parentCategoryTV == null) {
        id = R.id.parentCategoryTV;
        break missingId;
      }

      return new ItemCategoryTopParentBinding((LinearLayout) rootView, childRV, parentCategoryTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
