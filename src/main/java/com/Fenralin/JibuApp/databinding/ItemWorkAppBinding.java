/*
 * Wraps item_work_app, a LinearLayout root holding an image view and a text view. inflate builds
 * the tree, and bind checks that both views exist, image first and then text, before creating the
 * holder. A missing view raises a NullPointerException naming its id.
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

public final class ItemWorkAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView workbenchItemImg;

  @NonNull
  public final TextView workbenchItemTv;

  private ItemWorkAppBinding(@NonNull LinearLayout rootView, @NonNull ImageView workbenchItemImg,
      @NonNull TextView workbenchItemTv) {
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
  public static ItemWorkAppBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching returns the item root and still uses the
    // parent's layout params. When attachToParent is true, the parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.item_work_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkAppBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if workbench_item_img is present but workbench_item_tv is not, the block exits with
    // id set to R.id.workbench_item_tv, and the message names that view.
    missingId: {
      id = R.id.workbench_item_img;
      ImageView workbenchItemImg = ViewBindings.findChildViewById(rootView, id);
      if (workbenchItemImg == null) {
        break missingId;
      }

      id = R.id.workbench_item_tv;
      TextView workbenchItemTv = ViewBindings.findChildViewById(rootView, id);
      if (workbenchItemTv == null) {
        break missingId;
      }

      // The root view must be a LinearLayout or this cast throws.
      return new ItemWorkAppBinding((LinearLayout) rootView, workbenchItemImg, workbenchItemTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
