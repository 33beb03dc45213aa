/*
 * Binds the activity_initial_system layout to four typed child views. inflate creates the tree and
 * calls bind, which looks up back_ll, initialSystemButton, initialSystemRc and title_tv in that
 * order. It builds the binding only if all four exist, and otherwise throws with the name of the
 * first one missing.
 */
package com.Fenralin.JibuApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Fenralin.JibuApp.R;

public final class ActivityInitialSystemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout backLl;

  /**
   * Typed as LinearLayout; bind fails with ClassCastException if the view under this id is of
   * another class.
   */
  @NonNull
  public final LinearLayout initialSystemButton;

  @NonNull
  public final RecyclerView initialSystemRc;

  @NonNull
  public final TextView titleTv;

  private ActivityInitialSystemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout backLl,
      @NonNull LinearLayout initialSystemButton, @NonNull RecyclerView initialSystemRc,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.backLl = backLl;
    this.initialSystemButton = initialSystemButton;
    this.initialSystemRc = initialSystemRc;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInitialSystemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInitialSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout's own root comes back for bind; a true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_initial_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInitialSystemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named after the break.
    int id;
    // A null from any lookup leaves the block with id still set to that view's id. If
    // initialSystemRc were absent, title_tv would never be searched.
    missingId: {
      id = R.id.back_ll;
      LinearLayout backLl = ViewBindings.findChildViewById(rootView, id);
      if (backLl == null) {
        break missingId;
      }

      id = R.id.initialSystemButton;
      LinearLayout initialSystemButton = ViewBindings.findChildViewById(rootView, id);
      if (initialSystemButton == null) {
        break missingId;
      }

      id = R.id.initialSystemRc;
      RecyclerView initialSystemRc = ViewBindings.findChildViewById(rootView, id);
      if (initialSystemRc == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Casting rootView requires a LinearLayout root, checked only after all four children are
      // found.
      return new ActivityInitialSystemBinding((LinearLayout) rootView, backLl, initialSystemButton,
          initialSystemRc, titleTv);
    }
    // Turns the failed id into its package:id/name resource name, so the exception says which view
    // was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
