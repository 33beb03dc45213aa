/*
 * Gives typed access to the views of the activity_scannning layout: a button, a text view, a
 * WebView and two linear layouts under a LinearLayout root. inflate builds the layout and passes
 * its root to bind, which can also be called on an existing root. bind looks up the five children
 * in a fixed order and returns a binding only when all are present; the first one absent ends the
 * lookups and is named in a NullPointerException.
 */
package com.Fenralin.JibuApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Fenralin.JibuApp.R;

public final class ActivityScannningBinding implements ViewBinding {
  /**
   * Outermost view; bind casts its argument to LinearLayout, so any other root type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button scanningCameraBt;

  @NonNull
  public final LinearLayout scanningCameraLinear;

  @NonNull
  public final TextView scanningText;

  @NonNull
  public final WebView scanningWeb;

  @NonNull
  public final LinearLayout scanningWebLinear;

  /**
   * Private, so every instance comes from bind with all five children already verified non-null.
   */
  private ActivityScannningBinding(@NonNull LinearLayout rootView,
      @NonNull Button scanningCameraBt, @NonNull LinearLayout scanningCameraLinear,
      @NonNull TextView scanningText, @NonNull WebView scanningWeb,
      @NonNull LinearLayout scanningWebLinear) {
    this.rootView = rootView;
    this.scanningCameraBt = scanningCameraBt;
    this.scanningCameraLinear = scanningCameraLinear;
    this.scanningText = scanningText;
    this.scanningWeb = scanningWeb;
    this.scanningWebLinear = scanningWebLinear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScannningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScannningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root; attachToRoot is false,
    // and attachment happens through addView below when requested.
    View root = inflater.inflate(R.layout.activity_scannning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScannningBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Any null lookup breaks out of this block past the constructor; id still holds the ID of the
    // view that was not found.
    missingId: {
      id = R.id.scanning_camera_bt;
      Button scanningCameraBt = ViewBindings.findChildViewById(rootView, id);
      if (scanningCameraBt == null) {
        break missingId;
      }

      id = R.id.scanning_camera_linear;
      LinearLayout scanningCameraLinear = ViewBindings.findChildViewById(rootView, id);
      if (scanningCameraLinear == null) {
        break missingId;
      }

      id = R.id.scanning_text;
      TextView scanningText = ViewBindings.findChildViewById(rootView, id);
      if (scanningText == null) {
        break missingId;
      }

      id = R.id.scanning_web;
      // The WebView is found like any other child; nothing here loads content or configures it.
      WebView scanningWeb = ViewBindings.findChildViewById(rootView, id);
      if (scanningWeb == null) {
        break missingId;
      }

      id = R.id.scanning_web_linear;
      LinearLayout scanningWebLinear = ViewBindings.findChildViewById(rootView, id);
      if (scanningWebLinear == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded.
      return new ActivityScannningBinding((LinearLayout) rootView, scanningCameraBt,
          scanningCameraLinear, scanningText, scanningWeb, scanningWebLinear);
    }
    // getResourceName maps the numeric ID to its full name, e.g. a message ending in
    // ":id/scanning_web" if that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
