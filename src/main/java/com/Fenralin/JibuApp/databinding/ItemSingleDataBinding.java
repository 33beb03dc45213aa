/*
 * Binds the item_single_data layout: a LinearLayout root with a description TextView and a title
 * TextView. inflate builds the view tree and passes its root to bind. bind resolves the
 * description first and then the title, and throws naming the first id missing.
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

public final class ItemSingleDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView singledataDesc;

  @NonNull
  public final TextView singledataTitle;

  /**
   * Private; bind calls it only after both text views are found.
   */
  private ItemSingleDataBinding(@NonNull LinearLayout rootView, @NonNull TextView singledataDesc,
      @NonNull TextView singledataTitle) {
    this.rootView = rootView;
    this.singledataDesc = singledataDesc;
    this.singledataTitle = singledataTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSingleDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSingleDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the layout root. When attachToParent is
    // true, the root is added to parent just below.
    View root = inflater.inflate(R.layout.item_single_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSingleDataBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking from this block sends control to the throw below. Note that the description is
    // looked up before the title, so a layout missing both reports singledata_desc.
    missingId: {
      id = R.id.singledata_desc;
      TextView singledataDesc = ViewBindings.findChildViewById(rootView, id);
      if (singledataDesc == null) {
        break missingId;
      }

      id = R.id.singledata_title;
      TextView singledataTitle = ViewBindings.findChildViewById(rootView, id);
      if (singledataTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the inflated root is a LinearLayout.
      return new ItemSingleDataBinding((LinearLayout) rootView, singledataDesc, singledataTitle);
    }
    // id holds the failing lookup here, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
