/*
 * Binds the activity_test layout, exposing its VerticalRollTextView as announcementTv alongside
 * the LinearLayout root. inflate passes the new tree to bind. bind finds announcement_tv, throws
 * with its resource name if absent, and otherwise builds the instance.
 */
package com.Fenralin.JibuApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Fenralin.JibuApp.R;
import com.Fenralin.JibuApp.ui.other.VerticalRollTextView;

public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's own VerticalRollTextView, so the layout must place that class under
   * announcement_tv or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final VerticalRollTextView announcementTv;

  private ActivityTestBinding(@NonNull LinearLayout rootView,
      @NonNull VerticalRollTextView announcementTv) {
    this.rootView = rootView;
    this.announcementTv = announcementTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its ID.
    int id;
    missingId: {
      VerticalRollTextView announcementTv = ViewBindings.findChildViewById(rootView, R.id.announcement_tv);
      if (announcementTv == null) {
        id = R.id.announcement_tv;
        break missingId;
      }

      // The root is cast without a check; a layout whose root is not a LinearLayout throws here.
      return new ActivityTestBinding((LinearLayout) rootView, announcementTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
