/*
 * Binds the activity_loder layout, whose root is a LinearLayout holding one required Button found
 * by the id bot; an instance can only come from bind, after that lookup succeeds.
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

public final class ActivityLoderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bot;

  private ActivityLoderBinding(@NonNull LinearLayout rootView, @NonNull Button bot) {
    this.rootView = rootView;
    this.bot = bot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoderBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root view is inflated with no parent layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_loder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.bot;
      Button bot = ViewBindings.findChildViewById(rootView, id);
      if (bot == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound layout's root is not a LinearLayout.
      return new ActivityLoderBinding((LinearLayout) rootView, bot);
    }
    // Reached only when the Button is missing; getResourceName gives the full resource name used
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
