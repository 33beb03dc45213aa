/*
 * Binds the item_category_left_parent layout, exposing a TextView and a nested RecyclerView under
 * a LinearLayout root. Inflation goes through bind, which finds categoryParentTV and then childRV
 * and builds the binding only when both exist.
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

public final class ItemCategoryLeftParentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView categoryParentTV;

  /**
   * Non-null after construction; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView childRV;

  private ItemCategoryLeftParentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView categoryParentTV, @NonNull RecyclerView childRV) {
    this.rootView = rootView;
    this.categoryParentTV = categoryParentTV;
    this.childRV = childRV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryLeftParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryLeftParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached so bind gets the layout root; with attachToParent true the root is
    // added to parent afterwards.
    View root = inflater.inflate(R.layout.item_category_left_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryLeftParentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // If categoryParentTV is missing, childRV is never looked up and the message names
    // categoryParentTV.
    missingId: {
      id = R.id.categoryParentTV;
      TextView categoryParentTV = ViewBindings.findChildViewById(rootView, id);
      if (categoryParentTV == null) {
        break missingId;
      }

      id = R.id.childRV;
      RecyclerView childRV = ViewBindings.findChildViewById(rootView, id);
      if (childRV == null) {
        break missingId;
      }

      return new ItemCategoryLeftParentBinding((LinearLayout) rootView, categoryParentTV, childRV);
    }
    // For example, with categoryParentTV present and childRV absent, id still equals R.id.childRV
    // here and the message ends in childRV's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
