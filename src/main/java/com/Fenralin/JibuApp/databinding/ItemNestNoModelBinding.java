/*
 * Binds the item_nest_no_model layout, whose LinearLayout root holds a delete button, a title text
 * view and a RecyclerView. inflate creates the view tree and delegates to bind. bind resolves the
 * three ids in order and returns the binding only when all three exist. Otherwise it throws with
 * the name of the first absent id.
 */
package com.Fenralin.JibuApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Fenralin.JibuApp.R;

public final class ItemNestNoModelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton itemNestDeleteImbt;

  @NonNull
  public final TextView itemNestTitleTv;

  /**
   * The list is exposed as a bare RecyclerView; its adapter and layout manager are left for the
   * caller to set.
   */
  @NonNull
  public final RecyclerView listRv;

  /**
   * Private: bind is the only place that creates instances, after every lookup has succeeded.
   */
  private ItemNestNoModelBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton itemNestDeleteImbt, @NonNull TextView itemNestTitleTv,
      @NonNull RecyclerView listRv) {
    this.rootView = rootView;
    this.itemNestDeleteImbt = itemNestDeleteImbt;
    this.itemNestTitleTv = itemNestTitleTv;
    this.listRv = listRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNestNoModelBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached and without a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNestNoModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root rather than the parent. Attachment,
    // when requested, happens on the next line.
    View root = inflater.inflate(R.layout.item_nest_no_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNestNoModelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Leaving this block with break goes straight to the throw. For example, a layout lacking only
    // list_rv passes the first two lookups and then reports list_rv.
    missingId: {
      id = R.id.item_nest_delete_imbt;
      ImageButton itemNestDeleteImbt = ViewBindings.findChildViewById(rootView, id);
      if (itemNestDeleteImbt == null) {
        break missingId;
      }

      id = R.id.item_nest_title_tv;
      TextView itemNestTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemNestTitleTv == null) {
        break missingId;
      }

      id = R.id.list_rv;
      RecyclerView listRv = ViewBindings.findChildViewById(rootView, id);
      if (listRv == null) {
        break missingId;
      }

      // The cast to LinearLayout requires the layout's outermost element to be one, or it throws
      // ClassCastException.
      return new ItemNestNoModelBinding((LinearLayout) rootView, itemNestDeleteImbt,
          itemNestTitleTv, listRv);
    }
    // id is the last value assigned inside the block, which is the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
