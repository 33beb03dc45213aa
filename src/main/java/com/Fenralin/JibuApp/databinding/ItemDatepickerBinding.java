/*
 * Wraps the item_datepicker layout, a LinearLayout root holding a single DatePicker that is
 * exposed as a final field. With only one child to find, bind uses a plain null check instead of a
 * labeled block, throwing a NullPointerException with the id's resource name when the DatePicker
 * is absent.
 */
package com.Fenralin.JibuApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Fenralin.JibuApp.R;

public final class ItemDatepickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DatePicker itemDatepicker;

  private ItemDatepickerBinding(@NonNull LinearLayout rootView,
      @NonNull DatePicker itemDatepicker) {
    this.rootView = rootView;
    this.itemDatepicker = itemDatepicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDatepickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no parent LayoutParams, so the caller must add it to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDatepickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_datepicker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDatepickerBinding bind(@NonNull View rootView) {
    DatePicker itemDatepicker = ViewBindings.findChildViewById(rootView, R.id.item_datepicker);
    if (itemDatepicker == null) {
      String missingId = rootView.getResources().getResourceName(R.id.item_datepicker);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast assumes a LinearLayout root; the DatePicker is already known to be non-null here.
    return new ItemDatepickerBinding((LinearLayout) rootView, itemDatepicker);
  }
}
