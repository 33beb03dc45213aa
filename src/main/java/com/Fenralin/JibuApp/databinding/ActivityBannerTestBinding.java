/*
 * Wraps the activity_banner_test layout so callers reach its Banner through a typed field instead
 * of a lookup by ID. Both inflate overloads end in bind, which checks that the Banner exists,
 * casts the root to LinearLayout and builds the instance through the private constructor. Callers
 * then read bannerTestBn and hand getRoot to the screen.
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
import com.youth.banner.Banner;

public final class ActivityBannerTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Never null once built, because bind throws rather than construct without it.
   */
  @NonNull
  public final Banner bannerTestBn;

  private ActivityBannerTestBinding(@NonNull LinearLayout rootView, @NonNull Banner bannerTestBn) {
    this.rootView = rootView;
    this.bannerTestBn = bannerTestBn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBannerTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBannerTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root receives layout params from it; attaching is left to
    // the next step, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_banner_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBannerTestBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its ID.
    int id;
    missingId: {
      Banner bannerTestBn = ViewBindings.findChildViewById(rootView, R.id.banner_test_bn);
      if (bannerTestBn == null) {
        id = R.id.banner_test_bn;
        break missingId;
      }

      return new ActivityBannerTestBinding((LinearLayout) rootView, bannerTestBn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
