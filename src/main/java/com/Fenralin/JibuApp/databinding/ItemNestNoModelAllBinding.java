/*
 * Binds the item_nest_no_model_all layout: a LinearLayout root with a delete button and two text
 * views, looked up by id. The inflate overloads inflate the layout and hand the root to bind. bind
 * checks the three ids in order and either returns a filled instance or throws for the first id it
 * cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Fenralin.JibuApp.R;

public final class ItemNestNoModelAllBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton itemNestDeleteImbt;

  @NonNull
  public final TextView itemNestInfoTv;

  @NonNull
  public final TextView itemNestTitleTv;

  /**
   * Only reachable through bind, so the three view fields are always the ones found under the
   * root.
   */
  private ItemNestNoModelAllBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton itemNestDeleteImbt, @NonNull TextView itemNestInfoTv,
      @NonNull TextView itemNestTitleTv) {
    this.rootView = rootView;
    this.itemNestDeleteImbt = itemNestDeleteImbt;
    this.itemNestInfoTv = itemNestInfoTv;
    this.itemNestTitleTv = itemNestTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNestNoModelAllBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller adds the root to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNestNoModelAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root itself. When
    // attachToParent is true, the root is added to parent explicitly before binding.
    View root = inflater.inflate(R.layout.item_nest_no_model_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNestNoModelAllBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block to the throw below. Because the lookups run
    // delete button, info text, then title, the first of these that is missing is the one
    // reported.
    missingId: {
      id = R.id.item_nest_delete_imbt;
      ImageButton itemNestDeleteImbt = ViewBindings.findChildViewById(rootView, id);
      if (itemNestDeleteImbt == null) {
        break missingId;
      }

      id = R.id.item_nest_info_tv;
      TextView itemNestInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (itemNestInfoTv == null) {
        break missingId;
      }

      id = R.id.item_nest_title_tv;
      TextView itemNestTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemNestTitleTv == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException unless the layout's top element is a
      // LinearLayout.
      return new ItemNestNoModelAllBinding((LinearLayout) rootView, itemNestDeleteImbt,
          itemNestInfoTv, itemNestTitleTv);
    }
    // id still holds the value of the lookup that broke out, so the message names exactly that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
