/*
 * Binds the item_news layout, whose root is a CardView holding an image view and a text view.
 * inflate builds the view tree and passes its root to bind. bind finds both children by id, in a
 * fixed order, and throws naming the first id that is not present.
 */
package com.Fenralin.JibuApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Fenralin.JibuApp.R;

public final class ItemNewsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView itemNewsImgIv;

  @NonNull
  public final TextView itemNewsInfoTv;

  /**
   * Kept private so a binding exists only after bind has located both child views.
   */
  private ItemNewsBinding(@NonNull CardView rootView, @NonNull ImageView itemNewsImgIv,
      @NonNull TextView itemNewsInfoTv) {
    this.rootView = rootView;
    this.itemNewsImgIv = itemNewsImgIv;
    this.itemNewsInfoTv = itemNewsInfoTv;
  }

  /**
   * The return type is CardView, matching the cast that bind applies to the root.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Asks the inflater not to attach, so the returned view is the card root that bind expects.
    // The optional attach is done explicitly just after.
    View root = inflater.inflate(R.layout.item_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks to the throw below with id set to that lookup. If the image view is
    // missing, the text view is never searched for.
    missingId: {
      id = R.id.item_news_img_iv;
      ImageView itemNewsImgIv = ViewBindings.findChildViewById(rootView, id);
      if (itemNewsImgIv == null) {
        break missingId;
      }

      id = R.id.item_news_Info_tv;
      TextView itemNewsInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (itemNewsInfoTv == null) {
        break missingId;
      }

      // Casting to CardView throws ClassCastException when the layout root is any other view type.
      return new ItemNewsBinding((CardView) rootView, itemNewsImgIv, itemNewsInfoTv);
    }
    // Converts the id that failed into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
