/*
 * Holds typed references to the views of the item_nest layout so callers can reach them without
 * repeated id lookups. Both inflate overloads end in bind, and a caller that already has an
 * inflated view can pass it straight to bind. bind looks up eight child ids in a fixed order and
 * builds the instance only when every one is found. Otherwise it throws, naming the first id that
 * was missing. The root must be a LinearLayout, because bind casts it to one.
 */
package com.Fenralin.JibuApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Fenralin.JibuApp.R;

public final class ItemNestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemNestContentTv;

  @NonNull
  public final ImageButton itemNestDeleteImbt;

  @NonNull
  public final TextView itemNestTitleTv;

  @NonNull
  public final LinearLayout moneyLl;

  @NonNull
  public final TextView moneyTv;

  @NonNull
  public final LinearLayout timeLl;

  @NonNull
  public final RelativeLayout timeMoneyRl;

  @NonNull
  public final TextView timeTv;

  /**
   * Private, so instances only come out of bind, which has already checked that every view
   * argument was found.
   */
  private ItemNestBinding(@NonNull LinearLayout rootView, @NonNull TextView itemNestContentTv,
      @NonNull ImageButton itemNestDeleteImbt, @NonNull TextView itemNestTitleTv,
      @NonNull LinearLayout moneyLl, @NonNull TextView moneyTv, @NonNull LinearLayout timeLl,
      @NonNull RelativeLayout timeMoneyRl, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.itemNestContentTv = itemNestContentTv;
    this.itemNestDeleteImbt = itemNestDeleteImbt;
    this.itemNestTitleTv = itemNestTitleTv;
    this.moneyLl = moneyLl;
    this.moneyTv = moneyTv;
    this.timeLl = timeLl;
    this.timeMoneyRl = timeMoneyRl;
    this.timeTv = timeTv;
  }

  /**
   * Returns the same LinearLayout that bind received, which is the top of the inflated item.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNestBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand afterwards. With true, the inflater would return
    // the parent instead of the layout root, and bind needs the root. The parent, when given,
    // still supplies the layout params for the root.
    View root = inflater.inflate(R.layout.item_nest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNestBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break out of this labelled block skips the return and falls through to the throw below,
    // with id still holding the lookup that failed. For example, if money_ll and time_tv are both
    // absent, the break after money_ll fires first, so the message names money_ll.
    missingId: {
      id = R.id.item_nest_content_tv;
      TextView itemNestContentTv = ViewBindings.findChildViewById(rootView, id);
      if (itemNestContentTv == null) {
        break missingId;
      }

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

      id = R.id.money_ll;
      LinearLayout moneyLl = ViewBindings.findChildViewById(rootView, id);
      if (moneyLl == null) {
        break missingId;
      }

      id = R.id.money_tv;
      TextView moneyTv = ViewBindings.findChildViewById(rootView, id);
      if (moneyTv == null) {
        break missingId;
      }

      id = R.id.time_ll;
      LinearLayout timeLl = ViewBindings.findChildViewById(rootView, id);
      if (timeLl == null) {
        break missingId;
      }

      id = R.id.time_money_rl;
      RelativeLayout timeMoneyRl = ViewBindings.findChildViewById(rootView, id);
      if (timeMoneyRl == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view's root is not a LinearLayout.
      return new ItemNestBinding((LinearLayout) rootView, itemNestContentTv, itemNestDeleteImbt,
          itemNestTitleTv, moneyLl, moneyTv, timeLl, timeMoneyRl, timeTv);
    }
    // Resolves the failed numeric id to its resource name so the exception message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
