/*
 * Binds the item_spinner layout: a LinearLayout root with a single TextView. inflate produces the
 * view tree and calls bind. With only one view to find, bind checks it directly instead of using a
 * labelled block, and throws naming its id if it is missing.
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

public final class ItemSpinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView spinnerItem;

  /**
   * Private; only bind constructs it, after the text view has been found.
   */
  private ItemSpinnerBinding(@NonNull LinearLayout rootView, @NonNull TextView spinnerItem) {
    this.rootView = rootView;
    this.spinnerItem = spinnerItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than the parent because the inflater is never asked to
    // attach. Attachment happens explicitly when requested.
    View root = inflater.inflate(R.layout.item_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpinnerBinding bind(@NonNull View rootView) {
    // One lookup needs no shared id variable across steps, so the check and the throw sit inline.
    int id = R.id.spinner_item;
    TextView spinnerItem = ViewBindings.findChildViewById(rootView, id);
    if (spinnerItem == null) {
      // Resolves the id to its resource name so the message names the missing view.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the layout root is not a LinearLayout.
    return new ItemSpinnerBinding((LinearLayout) rootView, spinnerItem);
  }
}
