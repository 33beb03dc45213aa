/*
 * Wraps the item_tree_child layout, whose root is a LinearLayout, and exposes its text view, inner
 * LinearLayout and checkbox as final fields. Both inflate overloads end in bind. bind looks up
 * each required view once and throws if any is absent, so a returned instance always holds all
 * four views.
 */
package com.Fenralin.JibuApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Fenralin.JibuApp.R;

public final class ItemTreeChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView childName;

  @NonNull
  public final LinearLayout dicLl;

  @NonNull
  public final CheckBox ejectItemCb;

  private ItemTreeChildBinding(@NonNull LinearLayout rootView, @NonNull TextView childName,
      @NonNull LinearLayout dicLl, @NonNull CheckBox ejectItemCb) {
    this.rootView = rootView;
    this.childName = childName;
    this.dicLl = dicLl;
    this.ejectItemCb = ejectItemCb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTreeChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTreeChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false lets the inflater take layout params from the
    // parent and still return the inflated root itself, which bind needs. Adding the root
    // afterwards attaches it, and that path requires a non-null parent.
    View root = inflater.inflate(R.layout.item_tree_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTreeChildBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run in a fixed order, so the message names the first id missing in that order.
    // For example, if child_name is found but dic_ll is not, id still holds R.id.dic_ll when the
    // block is left.
    missingId: {
      id = R.id.child_name;
      TextView childName = ViewBindings.findChildViewById(rootView, id);
      if (childName == null) {
        break missingId;
      }

      id = R.id.dic_ll;
      LinearLayout dicLl = ViewBindings.findChildViewById(rootView, id);
      if (dicLl == null) {
        break missingId;
      }

      id = R.id.eject_item_cb;
      CheckBox ejectItemCb = ViewBindings.findChildViewById(rootView, id);
      if (ejectItemCb == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root view fails here
      // with a ClassCastException.
      return new ItemTreeChildBinding((LinearLayout) rootView, childName, dicLl, ejectItemCb);
    }
    // getResourceName turns the numeric id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
