/*
 * Wraps the item_eject_tree_title layout: a LinearLayout root with one TextView, exposed as title.
 * Both inflate paths end in bind, which finds that TextView, throws a NullPointerException naming
 * R.id.title when it is absent, and otherwise returns a binding whose fields are all non-null.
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

public final class ItemEjectTreeTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  private ItemEjectTreeTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEjectTreeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent LayoutParams; the caller is responsible for adding
    // it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEjectTreeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_eject_tree_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEjectTreeTitleBinding bind(@NonNull View rootView) {
    TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
    if (title == null) {
      String missingId = rootView.getResources().getResourceName(R.id.title);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the layout's root to be a LinearLayout.
    return new ItemEjectTreeTitleBinding((LinearLayout) rootView, title);
  }
}
