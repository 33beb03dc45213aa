/*
 * Wraps the item_category_top_child layout in an object that holds typed references to its root
 * LinearLayout and its two named children. Both inflate overloads end in bind, which looks the
 * children up in a fixed order and throws a NullPointerException naming the first id it cannot
 * find, so a returned instance always has every field set.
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

public final class ItemCategoryTopChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout childBorder;

  @NonNull
  public final TextView childTv;

  private ItemCategoryTopChildBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout childBorder, @NonNull TextView childTv) {
    this.rootView = rootView;
    this.childBorder = childBorder;
    this.childTv = childTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryTopChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryTopChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so that a non-null parent only supplies LayoutParams; attaching happens
    // below, which requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_category_top_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryTopChildBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      LinearLayout childBorder = ViewBindings.findChildViewById(rootView, R.id.childBorder);
      if (childBorder == null) {
        id = R.id.childBorder;
        break missingId;
      }

      TextView childTv = ViewBindings.findChildViewById(rootView, R.id.childTv);
      if (childTv == null) {
        id = R.id.childTv;
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // a ClassCastException.
      return new ItemCategoryTopChildBinding((LinearLayout) rootView, childBorder, childTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
