/*
 * Gives typed references to the wait_bt button and the wait_ll layout inside the
 * activity_wait_news_page layout, whose root must be a LinearLayout; inflate builds the tree, and
 * bind finds both children or throws for the first absent one.
 */
package com.Fenralin.JibuApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Fenralin.JibuApp.R;

public final class ActivityWaitNewsPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button waitBt;

  @NonNull
  public final LinearLayout waitLl;

  private ActivityWaitNewsPageBinding(@NonNull LinearLayout rootView, @NonNull Button waitBt,
      @NonNull LinearLayout waitLl) {
    this.rootView = rootView;
    this.waitBt = waitBt;
    this.waitLl = waitLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWaitNewsPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWaitNewsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false limits the parent to supplying layout params; addView attaches the root once,
    // and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_wait_news_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWaitNewsPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // wait_bt is checked before wait_ll, so if both are missing the exception names wait_bt.
      id = R.id.wait_bt;
      Button waitBt = ViewBindings.findChildViewById(rootView, id);
      if (waitBt == null) {
        break missingId;
      }

      id = R.id.wait_ll;
      LinearLayout waitLl = ViewBindings.findChildViewById(rootView, id);
      if (waitLl == null) {
        break missingId;
      }

      // Reached only when both children were found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityWaitNewsPageBinding((LinearLayout) rootView, waitBt, waitLl);
    }
    // The message is the fixed prefix followed by the full resource name of the absent id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
