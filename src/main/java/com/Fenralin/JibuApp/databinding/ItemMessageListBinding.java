/*
 * Binds the item_message_list layout, a LinearLayout root with one ImageView and five TextViews.
 * The inflate overloads inflate the layout with an optional parent, add it to that parent when
 * attachToParent is true, and pass the root to bind. bind resolves the six children by id in
 * declaration order, and the binding exists only once each lookup has succeeded, so every public
 * field is non-null.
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

public final class ItemMessageListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView messageListItemPic;

  @NonNull
  public final TextView messageListItemTxInfo;

  @NonNull
  public final TextView messageListItemTxTime;

  @NonNull
  public final TextView messageListItemTxTime1;

  @NonNull
  public final TextView messageListItemTxTitle;

  @NonNull
  public final TextView noticeTv;

  private ItemMessageListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView messageListItemPic, @NonNull TextView messageListItemTxInfo,
      @NonNull TextView messageListItemTxTime, @NonNull TextView messageListItemTxTime1,
      @NonNull TextView messageListItemTxTitle, @NonNull TextView noticeTv) {
    this.rootView = rootView;
    this.messageListItemPic = messageListItemPic;
    this.messageListItemTxInfo = messageListItemTxInfo;
    this.messageListItemTxTime = messageListItemTxTime;
    this.messageListItemTxTime1 = messageListItemTxTime1;
    this.messageListItemTxTitle = messageListItemTxTitle;
    this.noticeTv = noticeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes no parent and no attaching, so the root gets no parent-derived
    // layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_message_list, parent, false);
    // parent is dereferenced here, so attachToParent true needs a non-null parent despite its
    // Nullable mark.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageListBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out to the shared error path with id still set to the view being
    // sought.
    missingId: {
      id = R.id.message_list_item_pic;
      ImageView messageListItemPic = ViewBindings.findChildViewById(rootView, id);
      if (messageListItemPic == null) {
        break missingId;
      }

      id = R.id.message_list_item_tx_info;
      TextView messageListItemTxInfo = ViewBindings.findChildViewById(rootView, id);
      if (messageListItemTxInfo == null) {
        break missingId;
      }

      id = R.id.message_list_item_tx_time;
      TextView messageListItemTxTime = ViewBindings.findChildViewById(rootView, id);
      if (messageListItemTxTime == null) {
        break missingId;
      }

      // message_list_item_tx_time and message_list_item_tx_time_1 are distinct ids; both must be
      // present, and a missing second one is reported by its own name.
      id = R.id.message_list_item_tx_time_1;
      TextView messageListItemTxTime1 = ViewBindings.findChildViewById(rootView, id);
      if (messageListItemTxTime1 == null) {
        break missingId;
      }

      id = R.id.message_list_item_tx_title;
      TextView messageListItemTxTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageListItemTxTitle == null) {
        break missingId;
      }

      id = R.id.notice_tv;
      TextView noticeTv = ViewBindings.findChildViewById(rootView, id);
      if (noticeTv == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; another root type throws
      // ClassCastException here, after all six lookups passed.
      return new ItemMessageListBinding((LinearLayout) rootView, messageListItemPic,
          messageListItemTxInfo, messageListItemTxTime, messageListItemTxTime1,
          messageListItemTxTitle, noticeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
