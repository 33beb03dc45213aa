/*
 * Holds the item_clock_record_month layout's RelativeLayout root and its three children, two
 * TextViews and an ImageView, as final fields. Inflating goes through the layout inflater and then
 * bind, which resolves the children in the order day, icon, name and stops at the first one
 * absent, throwing a NullPointerException that names it. The root type is RelativeLayout here, so
 * getRoot returns that narrower type.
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

public final class ItemClockRecordMonthBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemMonthDay;

  @NonNull
  public final ImageView itemMonthIcon;

  @NonNull
  public final TextView itemMonthName;

  private ItemClockRecordMonthBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemMonthDay, @NonNull ImageView itemMonthIcon,
      @NonNull TextView itemMonthName) {
    this.rootView = rootView;
    this.itemMonthDay = itemMonthDay;
    this.itemMonthIcon = itemMonthIcon;
    this.itemMonthName = itemMonthName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClockRecordMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClockRecordMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_clock_record_month, parent, false);
    // Adding the view after an unattached inflate gives the same attachment as inflating with
    // attachment, while still letting bind receive the layout's own root rather than the parent
    // the inflater would otherwise return.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClockRecordMonthBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      TextView itemMonthDay = ViewBindings.findChildViewById(rootView, R.id.item_month_day);
      if (itemMonthDay == null) {
        id = R.id.item_month_day;
        break missingId;
      }

      ImageView itemMonthIcon = ViewBindings.findChildViewById(rootView, R.id.item_month_icon);
      if (itemMonthIcon == null) {
        id = R.id.item_month_icon;
        break missingId;
      }

      TextView itemMonthName = ViewBindings.findChildViewById(rootView, R.id.item_month_name);
      if (itemMonthName == null) {
        id = R.id.item_month_name;
        break missingId;
      }

      // All three lookups succeeded by this point; the cast fails with ClassCastException if the
      // root is not a RelativeLayout.
      return new ItemClockRecordMonthBinding((RelativeLayout) rootView, itemMonthDay, itemMonthIcon,
          itemMonthName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
