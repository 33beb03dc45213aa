/*
 * Binds the item_selected layout, whose RelativeLayout root holds an ImageButton and a TextView.
 * inflate creates the view tree and calls bind. bind looks up the button, then the text, and
 * returns a binding only when both exist. If either is missing, it throws naming the first absent
 * id.
 */
package com.Fenralin.JibuApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Fenralin.JibuApp.R;

public final class ItemSelectedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton selectedItemBt;

  @NonNull
  public final TextView selectedItemTv;

  /**
   * Private; bind is the only caller and passes only views it has found.
   */
  private ItemSelectedBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton selectedItemBt, @NonNull TextView selectedItemTv) {
    this.rootView = rootView;
    this.selectedItemBt = selectedItemBt;
    this.selectedItemTv = selectedItemTv;
  }

  /**
   * Returns a RelativeLayout, the type bind casts the root to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand that inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is the RelativeLayout root. parent, if given,
    // only supplies layout params until the explicit addView.
    View root = inflater.inflate(R.layout.item_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // break leaves this block for the throw below. If selected_item_bt is absent, selected_item_tv
    // is never looked up, and the message names the button.
    missingId: {
      id = R.id.selected_item_bt;
      ImageButton selectedItemBt = ViewBindings.findChildViewById(rootView, id);
      if (selectedItemBt == null) {
        break missingId;
      }

      id = R.id.selected_item_tv;
      TextView selectedItemTv = ViewBindings.findChildViewById(rootView, id);
      if (selectedItemTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a RelativeLayout.
      return new ItemSelectedBinding((RelativeLayout) rootView, selectedItemBt, selectedItemTv);
    }
    // id still holds the failing lookup's value when control reaches here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
