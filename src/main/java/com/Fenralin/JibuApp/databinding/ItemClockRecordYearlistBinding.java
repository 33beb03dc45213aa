/*
 * Wraps the item_clock_record_yearlist layout: a LinearLayout root with an ImageView, two
 * TextViews and a ProgressBar, each exposed as a public final field. bind checks the four children
 * in declaration order and, on the first absent one, converts its id to a resource name and
 * throws; otherwise it passes the cast root and all four views to the private constructor. The
 * inflate overloads only create the view tree and defer to bind.
 */
package com.Fenralin.JibuApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Fenralin.JibuApp.R;

public final class ItemClockRecordYearlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconIm;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView value;

  @NonNull
  public final ProgressBar valuePb;

  private ItemClockRecordYearlistBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconIm,
      @NonNull TextView nameTv, @NonNull TextView value, @NonNull ProgressBar valuePb) {
    this.rootView = rootView;
    this.iconIm = iconIm;
    this.nameTv = nameTv;
    this.value = value;
    this.valuePb = valuePb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClockRecordYearlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, so the root is returned detached
    // and the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClockRecordYearlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_clock_record_yearlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClockRecordYearlistBinding bind(@NonNull View rootView) {
    int id;
    // Worked case: if icon_im and name_tv resolve but value does not, id becomes R.id.value, the
    // block exits before value_pb is checked, and the message names the value resource.
    missingId: {
      ImageView iconIm = ViewBindings.findChildViewById(rootView, R.id.icon_im);
      if (iconIm == null) {
        id = R.id.icon_im;
        break missingId;
      }

      TextView nameTv = ViewBindings.findChildViewById(rootView, R.id.name_tv);
      if (nameTv == null) {
        id = R.id.name_tv;
        break missingId;
      }

      TextView value = ViewBindings.findChildViewById(rootView, R.id.value);
      if (value == null) {
        id = R.id.value;
        break missingId;
      }

      ProgressBar valuePb = ViewBindings.findChildViewById(rootView, R.id.value_pb);
      if (valuePb == null) {
        id = R.id.value_pb;
        break missingId;
      }

      return new ItemClockRecordYearlistBinding((LinearLayout) rootView, iconIm, nameTv, value,
          valuePb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
