/*
 * Wraps item_work_info, a LinearLayout root with five text views, one image view and two inner
 * LinearLayouts, exposed as final public fields. Both inflate overloads end in bind. bind looks up
 * all eight views under the root in a fixed order and returns a holder only when every one is
 * found. The first missing view stops the search and its resource name goes into a
 * NullPointerException, so no partly bound holder is returned.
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

public final class ItemWorkInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same view passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView modelListCardDec;

  @NonNull
  public final LinearLayout modelListCardMoneyLl;

  @NonNull
  public final TextView modelListCardMoneyTv;

  @NonNull
  public final TextView modelListCardStatus;

  @NonNull
  public final TextView modelListCardTime;

  @NonNull
  public final TextView modelListCardTitle;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final LinearLayout statusLl;

  private ItemWorkInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView modelListCardDec,
      @NonNull LinearLayout modelListCardMoneyLl, @NonNull TextView modelListCardMoneyTv,
      @NonNull TextView modelListCardStatus, @NonNull TextView modelListCardTime,
      @NonNull TextView modelListCardTitle, @NonNull ImageView statusIcon,
      @NonNull LinearLayout statusLl) {
    this.rootView = rootView;
    this.modelListCardDec = modelListCardDec;
    this.modelListCardMoneyLl = modelListCardMoneyLl;
    this.modelListCardMoneyTv = modelListCardMoneyTv;
    this.modelListCardStatus = modelListCardStatus;
    this.modelListCardTime = modelListCardTime;
    this.modelListCardTitle = modelListCardTitle;
    this.statusIcon = statusIcon;
    this.statusLl = statusLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToParent false makes the inflater return the item root
    // rather than the parent, which is the view bind must receive. Attaching only when asked
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_work_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup overwrites id before it runs, so id always holds the view that was just sought.
    // Example: if the first three model_list_card views are found but model_list_card_status is
    // not, the block ends with id equal to R.id.model_list_card_status and the remaining four
    // lookups are skipped.
    missingId: {
      id = R.id.model_list_card_dec;
      TextView modelListCardDec = ViewBindings.findChildViewById(rootView, id);
      if (modelListCardDec == null) {
        break missingId;
      }

      id = R.id.model_list_card_money_ll;
      LinearLayout modelListCardMoneyLl = ViewBindings.findChildViewById(rootView, id);
      if (modelListCardMoneyLl == null) {
        break missingId;
      }

      id = R.id.model_list_card_money_tv;
      TextView modelListCardMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (modelListCardMoneyTv == null) {
        break missingId;
      }

      id = R.id.model_list_card_status;
      TextView modelListCardStatus = ViewBindings.findChildViewById(rootView, id);
      if (modelListCardStatus == null) {
        break missingId;
      }

      id = R.id.model_list_card_time;
      TextView modelListCardTime = ViewBindings.findChildViewById(rootView, id);
      if (modelListCardTime == null) {
        break missingId;
      }

      id = R.id.model_list_card_title;
      TextView modelListCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (modelListCardTitle == null) {
        break missingId;
      }

      // status_icon and status_ll are checked last, so they are reported missing only when every
      // model_list_card view is present.
      id = R.id.status_icon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.status_ll;
      LinearLayout statusLl = ViewBindings.findChildViewById(rootView, id);
      if (statusLl == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; otherwise a ClassCastException
      // is thrown instead of the NullPointerException below.
      return new ItemWorkInfoBinding((LinearLayout) rootView, modelListCardDec,
          modelListCardMoneyLl, modelListCardMoneyTv, modelListCardStatus, modelListCardTime,
          modelListCardTitle, statusIcon, statusLl);
    }
    // The numeric id becomes its full resource name, so the message identifies which of the eight
    // views was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
