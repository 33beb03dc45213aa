/*
 * Binds the item_eject layout, whose LinearLayout root holds one CheckBox exposed as ejectItemCb.
 * inflate creates the tree and delegates to bind, which looks the CheckBox up once and throws a
 * NullPointerException with its resource name if it is absent.
 */
package com.Fenralin.JibuApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Fenralin.JibuApp.R;

public final class ItemEjectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox ejectItemCb;

  private ItemEjectBinding(@NonNull LinearLayout rootView, @NonNull CheckBox ejectItemCb) {
    this.rootView = rootView;
    this.ejectItemCb = ejectItemCb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_eject, parent, false);
    // parent must be non-null here, since attaching is done by calling addView on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEjectBinding bind(@NonNull View rootView) {
    CheckBox ejectItemCb = ViewBindings.findChildViewById(rootView, R.id.eject_item_cb);
    if (ejectItemCb == null) {
      // Converts the numeric id into its package:type/name form so the failure message names the
      // view.
      String missingId = rootView.getResources().getResourceName(R.id.eject_item_cb);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ItemEjectBinding((LinearLayout) rootView, ejectItemCb);
  }
}
