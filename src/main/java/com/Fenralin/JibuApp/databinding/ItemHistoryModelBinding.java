/*
 * Binds the item_history_model layout, a LinearLayout root holding two ImageViews and a TextView.
 * The inflate overloads inflate the layout against an optional parent and pass the root to bind.
 * bind resolves each child by id before building the binding, so a returned instance always has
 * all three fields set.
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

public final class ItemHistoryModelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowRightIm;

  @NonNull
  public final ImageView modelIcon;

  @NonNull
  public final TextView modelName;

  private ItemHistoryModelBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrowRightIm, @NonNull ImageView modelIcon, @NonNull TextView modelName) {
    this.rootView = rootView;
    this.arrowRightIm = arrowRightIm;
    this.modelIcon = modelIcon;
    this.modelName = modelName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps parent's layout params on the root but returns the root itself;
    // addView then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_history_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryModelBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first miss, so if both model_icon and
    // model_name were absent, id would still hold model_icon and only it is reported.
    missingId: {
      id = R.id.arrow_right_im;
      ImageView arrowRightIm = ViewBindings.findChildViewById(rootView, id);
      if (arrowRightIm == null) {
        break missingId;
      }

      id = R.id.model_icon;
      ImageView modelIcon = ViewBindings.findChildViewById(rootView, id);
      if (modelIcon == null) {
        break missingId;
      }

      id = R.id.model_name;
      TextView modelName = ViewBindings.findChildViewById(rootView, id);
      if (modelName == null) {
        break missingId;
      }

      return new ItemHistoryModelBinding((LinearLayout) rootView, arrowRightIm, modelIcon,
          modelName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
