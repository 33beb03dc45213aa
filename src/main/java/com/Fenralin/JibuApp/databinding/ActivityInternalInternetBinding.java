/*
 * Inflates or wraps the activity_internal_internet layout and exposes its ConstraintLayout root, a
 * WebView and a LinearLayout as final fields. Both inflate overloads end in bind, which is the
 * only path to the private constructor, so an instance exists only after every required view was
 * found.
 */
package com.Fenralin.JibuApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Fenralin.JibuApp.R;

public final class ActivityInternalInternetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView iiWeb;

  @NonNull
  public final LinearLayout iiWebLinear;

  private ActivityInternalInternetBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView iiWeb, @NonNull LinearLayout iiWebLinear) {
    this.rootView = rootView;
    this.iiWeb = iiWeb;
    this.iiWebLinear = iiWebLinear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInternalInternetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInternalInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns the layout's own root rather
    // than the parent; the parent, when given, still supplies layout params, and the addView below
    // gives the attached result.
    View root = inflater.inflate(R.layout.activity_internal_internet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInternalInternetBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.ii_web;
      WebView iiWeb = ViewBindings.findChildViewById(rootView, id);
      if (iiWeb == null) {
        break missingId;
      }

      id = R.id.ii_web_linear;
      LinearLayout iiWebLinear = ViewBindings.findChildViewById(rootView, id);
      if (iiWebLinear == null) {
        break missingId;
      }

      return new ActivityInternalInternetBinding((ConstraintLayout) rootView, iiWeb, iiWebLinear);
    }
    // id holds the first lookup that failed in the order above; e.g. if ii_web is found but
    // ii_web_linear is not, the message names ii_web_linear.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
