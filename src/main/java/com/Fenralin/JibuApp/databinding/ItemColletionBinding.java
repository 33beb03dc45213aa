/*
 * Provides typed access to the item_colletion layout, a LinearLayout root holding an ImageView and
 * a TextView whose ids start with workbench_item. Instances come only through inflate or bind,
 * since the constructor is private, and bind guarantees both fields are non-null by throwing a
 * NullPointerException for the first id it cannot find.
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

public final class ItemColletionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView workbenchItemImg;

  @NonNull
  public final TextView workbenchItemTv;

  private ItemColletionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView workbenchItemImg, @NonNull TextView workbenchItemTv) {
    this.rootView = rootView;
    this.workbenchItemImg = workbenchItemImg;
    this.workbenchItemTv = workbenchItemTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemColletionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemColletionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is never attached here even when attachToParent is true, because attaching during
    // inflation would return the parent instead of the item's root.
    View root = inflater.inflate(R.layout.item_colletion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemColletionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ImageView workbenchItemImg = ViewBindings.findChildViewById(rootView, R.id.workbench_item_img);
      if (workbenchItemImg == null) {
        id = R.id.workbench_item_img;
        break missingId;
      }

      TextView workbenchItemTv = ViewBindings.findChildViewById(rootView, R.id.workbench_item_tv);
      if (workbenchItemTv == null) {
        id = R.id.workbench_item_tv;
        break missingId;
      }

      // Both views were found; the root is cast to LinearLayout, which throws ClassCastException
      // for any other root type.
      return new ItemColletionBinding((LinearLayout) rootView, workbenchItemImg, workbenchItemTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
