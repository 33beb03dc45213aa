/*
 * Gives typed access to the item_change_system layout, whose LinearLayout root contains an
 * ImageView and a TextView. Callers either inflate a new copy, optionally attaching it to a
 * parent, or hand an already inflated root to bind; either way the two children are located once
 * and stored in final fields.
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

public final class ItemChangeSystemBinding implements ViewBinding {
  /**
   * Private; getRoot returns it as the view callers place in the hierarchy.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView systemIcon;

  @NonNull
  public final TextView systemName;

  private ItemChangeSystemBinding(@NonNull LinearLayout rootView, @NonNull ImageView systemIcon,
      @NonNull TextView systemName) {
    this.rootView = rootView;
    this.systemIcon = systemIcon;
    this.systemName = systemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChangeSystemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChangeSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_change_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChangeSystemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ImageView systemIcon = ViewBindings.findChildViewById(rootView, R.id.system_icon);
      if (systemIcon == null) {
        id = R.id.system_icon;
        break missingId;
      }

      TextView systemName = ViewBindings.findChildViewById(rootView, R.id.system_name);
      if (systemName == null) {
        id = R.id.system_name;
        break missingId;
      }

      return new ItemChangeSystemBinding((LinearLayout) rootView, systemIcon, systemName);
    }
    // Reached only when a lookup failed; getResourceName turns the numeric id into its
    // package:type/name form for the message, and throws Resources.NotFoundException if the id is
    // unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
