/*
 * Wraps item_tree_parent, a LinearLayout root holding one required text view, parentTv. inflate
 * builds the view tree and hands it to bind, which checks that the text view is present before
 * creating the holder. Callers then read parentTv or getRoot.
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

public final class ItemTreeParentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView parentTv;

  private ItemTreeParentBinding(@NonNull LinearLayout rootView, @NonNull TextView parentTv) {
    this.rootView = rootView;
    this.parentTv = parentTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTreeParentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTreeParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching returns the new root rather than the parent,
    // so bind receives the right view. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_tree_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTreeParentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // There is a single lookup, so a missing parent_tv is the only way out of the block.
    missingId: {
      id = R.id.parent_tv;
      TextView parentTv = ViewBindings.findChildViewById(rootView, id);
      if (parentTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemTreeParentBinding((LinearLayout) rootView, parentTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
