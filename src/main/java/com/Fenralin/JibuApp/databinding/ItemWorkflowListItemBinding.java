/*
 * Gives typed access to the item_workflow_list_item layout: a LinearLayout root holding the
 * orderId text view and the tableLl container. inflate creates the layout and passes it to bind,
 * which looks up both children by id. bind returns a binding only when both are found, and
 * otherwise throws a NullPointerException naming the missing id.
 */
package com.Fenralin.JibuApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Fenralin.JibuApp.R;

public final class ItemWorkflowListItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView orderId;

  public final LinearLayout tableLl;

  private ItemWorkflowListItemBinding(LinearLayout rootView, TextView orderId,
      LinearLayout tableLl) {
    this.rootView = rootView;
    this.orderId = orderId;
    this.tableLl = tableLl;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemWorkflowListItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is always inflated unattached and added by hand, so bind receives the item root
   * rather than the parent. attachToParent true with a null parent throws at addView.
   */
  public static ItemWorkflowListItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_workflow_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemWorkflowListItemBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // order_id is checked before table_ll, so if both are missing the error names order_id.
      id = R.id.order_id;
      TextView orderId = ViewBindings.findChildViewById(rootView, id);
      if (orderId == null) {
        break missingId;
      }

      id = R.id.table_ll;
      LinearLayout tableLl = ViewBindings.findChildViewById(rootView, id);
      if (tableLl == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; otherwise ClassCastException is
      // thrown after both lookups succeed.
      return new ItemWorkflowListItemBinding((LinearLayout) rootView, orderId, tableLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
