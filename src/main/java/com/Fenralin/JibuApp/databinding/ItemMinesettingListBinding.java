/*
 * Binds the item_minesetting_list layout, whose root is a RelativeLayout holding two TextViews and
 * an ImageView. The inflate overloads inflate the layout against an optional parent, attach it
 * only on request, and pass the root to bind, which resolves the three children and throws naming
 * the first one absent.
 */
package com.Fenralin.JibuApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Fenralin.JibuApp.R;

public final class ItemMinesettingListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemMinesettingInfoTv;

  @NonNull
  public final ImageView itemMinesettingIv;

  @NonNull
  public final TextView itemMinesettingNameTv;

  private ItemMinesettingListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemMinesettingInfoTv, @NonNull ImageView itemMinesettingIv,
      @NonNull TextView itemMinesettingNameTv) {
    this.rootView = rootView;
    this.itemMinesettingInfoTv = itemMinesettingInfoTv;
    this.itemMinesettingIv = itemMinesettingIv;
    this.itemMinesettingNameTv = itemMinesettingNameTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMinesettingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMinesettingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so inflate always returns the layout root;
    // parent still provides layout params, and addView attaches afterwards.
    View root = inflater.inflate(R.layout.item_minesetting_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMinesettingListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go in the order info, icon, name; if the info TextView is missing, id stays
      // item_minesetting_info_tv and the other two are never looked up.
      id = R.id.item_minesetting_info_tv;
      TextView itemMinesettingInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (itemMinesettingInfoTv == null) {
        break missingId;
      }

      id = R.id.item_minesetting_iv;
      ImageView itemMinesettingIv = ViewBindings.findChildViewById(rootView, id);
      if (itemMinesettingIv == null) {
        break missingId;
      }

      id = R.id.item_minesetting_name_tv;
      TextView itemMinesettingNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemMinesettingNameTv == null) {
        break missingId;
      }

      // The RelativeLayout cast matches getRoot's return type; a layout with another root class
      // throws ClassCastException.
      return new ItemMinesettingListBinding((RelativeLayout) rootView, itemMinesettingInfoTv,
          itemMinesettingIv, itemMinesettingNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
