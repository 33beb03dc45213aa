/*
 * Gives typed access to the item_dynamic_card layout: a LinearLayout root with an ImageView and a
 * TextView, both stored as final fields once bind has found them. Whether the caller inflates
 * through this class or passes an existing root to bind, the same two lookups run in order, image
 * first, and the first absent view stops binding with a NullPointerException that names its id.
 */
package com.Fenralin.JibuApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Fenralin.JibuApp.R;

public final class ItemDynamicCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemDynamicIv;

  @NonNull
  public final TextView itemDynamicTv;

  private ItemDynamicCardBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemDynamicIv, @NonNull TextView itemDynamicTv) {
    this.rootView = rootView;
    this.itemDynamicIv = itemDynamicIv;
    this.itemDynamicTv = itemDynamicTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDynamicCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamicCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding the root afterwards means the returned binding always wraps
    // the item's own root, with parent used only for LayoutParams.
    View root = inflater.inflate(R.layout.item_dynamic_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDynamicCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ImageView itemDynamicIv = ViewBindings.findChildViewById(rootView, R.id.item_dynamic_iv);
      if (itemDynamicIv == null) {
        id = R.id.item_dynamic_iv;
        break missingId;
      }

      TextView itemDynamicTv = ViewBindings.findChildViewById(rootView, R.id.item_dynamic_tv);
      if (itemDynamicTv == null) {
        id = R.id.item_dynamic_tv;
        break missingId;
      }

      // The root must be a LinearLayout; another root type fails this cast.
      return new ItemDynamicCardBinding((LinearLayout) rootView, itemDynamicIv, itemDynamicTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
