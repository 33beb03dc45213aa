/*
 * Provides typed access to the fragment_print_page layout, a RelativeLayout root holding a
 * ProgressBar, a TextView and a WebView. inflate first builds the tree from
 * R.layout.fragment_print_page and then calls bind, which locates the three views by id and
 * constructs the holder.
 */
package com.Fenralin.JibuApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Fenralin.JibuApp.R;

public final class FragmentPrintPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar loadPb;

  @NonNull
  public final TextView noInfoTv;

  /**
   * The platform WebView; no settings or content are applied to it here.
   */
  @NonNull
  public final WebView printWeb;

  private FragmentPrintPageBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar loadPb,
      @NonNull TextView noInfoTv, @NonNull WebView printWeb) {
    this.rootView = rootView;
    this.loadPb = loadPb;
    this.noInfoTv = noInfoTv;
    this.printWeb = printWeb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrintPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrintPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to resolve the root's layout params; attaching happens separately
    // through addView when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_print_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrintPageBinding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first required child view that is missing.
    int id;
    missingId: {
      // Lookups run load_pb, no_info_tv, print_web, so the error names the first of these that is
      // absent.
      id = R.id.load_pb;
      ProgressBar loadPb = ViewBindings.findChildViewById(rootView, id);
      if (loadPb == null) {
        break missingId;
      }

      id = R.id.no_info_tv;
      TextView noInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (noInfoTv == null) {
        break missingId;
      }

      id = R.id.print_web;
      WebView printWeb = ViewBindings.findChildViewById(rootView, id);
      if (printWeb == null) {
        break missingId;
      }

      // Cast to RelativeLayout to match the root field's type; a layout with a different root type
      // fails here.
      return new FragmentPrintPageBinding((RelativeLayout) rootView, loadPb, noInfoTv, printWeb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
