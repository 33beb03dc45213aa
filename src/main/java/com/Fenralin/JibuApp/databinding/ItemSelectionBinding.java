/*
 * Binds the item_selection layout, whose LinearLayout root is also exposed as a named field, along
 * with a name TextView and an ImageView. inflate builds the view tree and calls bind. bind checks
 * the two child ids in order and throws naming the first one not found. The root itself needs no
 * lookup, so it cannot cause that exception.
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

public final class ItemSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout object as rootView and getRoot().
   */
  @NonNull
  public final LinearLayout itemSelection;

  @NonNull
  public final TextView selectionName;

  @NonNull
  public final ImageView selectionOc;

  /**
   * Private, so every instance comes from bind with both child views already found.
   */
  private ItemSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemSelection, @NonNull TextView selectionName,
      @NonNull ImageView selectionOc) {
    this.rootView = rootView;
    this.itemSelection = itemSelection;
    this.selectionName = selectionName;
    this.selectionOc = selectionOc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the root rather than the parent; the root is attached
    // afterwards only if requested.
    View root = inflater.inflate(R.layout.item_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out to the throw below. selectionName is looked up before
    // selection_oc, so a layout missing both reports selectionName.
    missingId: {
      // The root view is taken directly instead of searched for, because its id belongs to the
      // root itself. The cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout itemSelection = (LinearLayout) rootView;

      id = R.id.selectionName;
      TextView selectionName = ViewBindings.findChildViewById(rootView, id);
      if (selectionName == null) {
        break missingId;
      }

      id = R.id.selection_oc;
      ImageView selectionOc = ViewBindings.findChildViewById(rootView, id);
      if (selectionOc == null) {
        break missingId;
      }

      // The root is passed twice: once as rootView and once as itemSelection.
      return new ItemSelectionBinding((LinearLayout) rootView, itemSelection, selectionName,
          selectionOc);
    }
    // Looks up the name of the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
