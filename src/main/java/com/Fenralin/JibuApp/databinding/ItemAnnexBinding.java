/*
 * Binds the item_annex layout, giving typed access to an ImageView and a TextView under a
 * LinearLayout root. The inflate overloads create the tree and call bind, which returns the
 * binding only when both children are found.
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

public final class ItemAnnexBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemAnnexImg;

  @NonNull
  public final TextView itemAnnexName;

  private ItemAnnexBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemAnnexImg,
      @NonNull TextView itemAnnexName) {
    this.rootView = rootView;
    this.itemAnnexImg = itemAnnexImg;
    this.itemAnnexName = itemAnnexName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnnexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnnexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, is used only for layout parameters during inflation. The tree is
    // attached separately so bind receives the inflated root.
    View root = inflater.inflate(R.layout.item_annex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnnexBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // item_annex_img is checked before item_annex_name, so when both are missing the message names
    // item_annex_img.
    missingId: {
      id = R.id.item_annex_img;
      ImageView itemAnnexImg = ViewBindings.findChildViewById(rootView, id);
      if (itemAnnexImg == null) {
        break missingId;
      }

      id = R.id.item_annex_name;
      TextView itemAnnexName = ViewBindings.findChildViewById(rootView, id);
      if (itemAnnexName == null) {
        break missingId;
      }

      return new ItemAnnexBinding((LinearLayout) rootView, itemAnnexImg, itemAnnexName);
    }
    // Turns the saved id into its package:type/entry name so the thrown NullPointerException
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
