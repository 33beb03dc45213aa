/*
 * Gives typed access to the loading_foot layout: a LinearLayout root containing the llEnd
 * container, the pbLoading progress bar and the tvLoading text. inflate builds the layout and
 * passes it to bind, which requires all three children. bind fails on the first one missing with a
 * NullPointerException that names its id.
 */
package com.Fenralin.JibuApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Fenralin.JibuApp.R;

public final class LoadingFootBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout llEnd;

  public final ProgressBar pbLoading;

  public final TextView tvLoading;

  /**
   * Called only from bind once all three views are known to be non-null.
   */
  private LoadingFootBinding(LinearLayout rootView, LinearLayout llEnd, ProgressBar pbLoading,
      TextView tvLoading) {
    this.rootView = rootView;
    this.llEnd = llEnd;
    this.pbLoading = pbLoading;
    this.tvLoading = tvLoading;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LoadingFootBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated without attaching, so the inflater returns the footer root itself;
   * addView then attaches it only when asked. parent must be non-null when attachToParent is true.
   */
  public static LoadingFootBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.loading_foot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoadingFootBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks here, skipping the constructor and leaving id on the missing view for
    // the error path.
    missingId: {
      // Checked in this order, so if pb_loading and tv_loading are both absent the message names
      // pb_loading.
      id = R.id.ll_end;
      LinearLayout llEnd = ViewBindings.findChildViewById(rootView, id);
      if (llEnd == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout, otherwise ClassCastException.
      return new LoadingFootBinding((LinearLayout) rootView, llEnd, pbLoading, tvLoading);
    }
    // Reached only via break; the resource name makes the failing view identifiable in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
