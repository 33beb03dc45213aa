/*
 * Binds the item_title layout: a LinearLayout root containing a back LinearLayout, an androidx
 * Toolbar and a title TextView. inflate creates the view tree and hands it to bind. bind resolves
 * the three ids in order, returning a binding when all are present. Otherwise it throws naming the
 * first missing id.
 */
package com.Fenralin.JibuApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Fenralin.JibuApp.R;

public final class ItemTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout backLl;

  /**
   * Typed as the androidx.appcompat Toolbar, so the layout must use that class for this id.
   */
  @NonNull
  public final Toolbar titleBar;

  @NonNull
  public final TextView titleTv;

  /**
   * Private; bind is the only path to an instance and passes only views it has located.
   */
  private ItemTitleBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout backLl,
      @NonNull Toolbar titleBar, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.backLl = backLl;
    this.titleBar = titleBar;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the root; the optional attachment to parent is done by hand
    // below.
    View root = inflater.inflate(R.layout.item_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out to the throw below. For example, with title_bar missing, back_ll
    // passes and title_tv is never searched for, so the message names title_bar.
    missingId: {
      id = R.id.back_ll;
      LinearLayout backLl = ViewBindings.findChildViewById(rootView, id);
      if (backLl == null) {
        break missingId;
      }

      id = R.id.title_bar;
      Toolbar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root of the layout is a LinearLayout.
      return new ItemTitleBinding((LinearLayout) rootView, backLl, titleBar, titleTv);
    }
    // Converts the id of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
