/*
 * Binds the three TextViews of the dialog_initial_system layout to public fields. inflate builds
 * the tree from that layout, and bind checks each child before the private constructor stores them
 * alongside the root.
 */
package com.Fenralin.JibuApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Fenralin.JibuApp.R;

/**
 * Each field is set once in the constructor and stays non-null for the life of the object.
 */
public final class DialogInitialSystemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView initialScan;

  @NonNull
  public final TextView initialShow;

  @NonNull
  public final TextView privacyText2;

  private DialogInitialSystemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView initialScan, @NonNull TextView initialShow,
      @NonNull TextView privacyText2) {
    this.rootView = rootView;
    this.initialScan = initialScan;
    this.initialShow = initialShow;
    this.privacyText2 = privacyText2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInitialSystemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInitialSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, so root is the layout's own top view; addView then
    // attaches it when asked.
    View root = inflater.inflate(R.layout.dialog_initial_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInitialSystemBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // On the first failed lookup, control leaves the block, so id names the missing view and later
    // lookups are skipped. For example, if initial_show is absent, privacy_text2 is never
    // searched.
    missingId: {
      id = R.id.initial_scan;
      TextView initialScan = ViewBindings.findChildViewById(rootView, id);
      if (initialScan == null) {
        break missingId;
      }

      id = R.id.initial_show;
      TextView initialShow = ViewBindings.findChildViewById(rootView, id);
      if (initialShow == null) {
        break missingId;
      }

      id = R.id.privacy_text2;
      TextView privacyText2 = ViewBindings.findChildViewById(rootView, id);
      if (privacyText2 == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new DialogInitialSystemBinding((LinearLayout) rootView, initialScan, initialShow,
          privacyText2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
