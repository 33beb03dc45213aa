/*
 * Binds the item_course_class layout, a LinearLayout root containing a CardView, two ImageViews
 * and three TextViews, and keeps each as a public final field. The inflate overloads create the
 * tree and call bind; bind also works alone on a root inflated elsewhere. Lookups run in the fixed
 * order card1, courseIm, courseTitle, viewCount, viewStatus, viewTypeIM, and the first one that
 * returns null ends the search and produces a NullPointerException naming that id.
 */
package com.Fenralin.JibuApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Fenralin.JibuApp.R;

public final class ItemCourseClassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView card1;

  @NonNull
  public final ImageView courseIm;

  @NonNull
  public final TextView courseTitle;

  @NonNull
  public final TextView viewCount;

  @NonNull
  public final TextView viewStatus;

  @NonNull
  public final ImageView viewTypeIM;

  /**
   * Private so instances only come from bind, which has already verified that none of the six
   * views is null.
   */
  private ItemCourseClassBinding(@NonNull LinearLayout rootView, @NonNull CardView card1,
      @NonNull ImageView courseIm, @NonNull TextView courseTitle, @NonNull TextView viewCount,
      @NonNull TextView viewStatus, @NonNull ImageView viewTypeIM) {
    this.rootView = rootView;
    this.card1 = card1;
    this.courseIm = courseIm;
    this.courseTitle = courseTitle;
    this.viewCount = viewCount;
    this.viewStatus = viewStatus;
    this.viewTypeIM = viewTypeIM;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with parent only as a source of LayoutParams; when attachToParent is
    // true the root is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_course_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseClassBinding bind(@NonNull View rootView) {
    int id;
    // With six lookups, a layout missing both viewStatus and viewTypeIM reports only viewStatus,
    // since the break on the fifth check skips the sixth.
    missingId: {
      CardView card1 = ViewBindings.findChildViewById(rootView, R.id.card1);
      if (card1 == null) {
        id = R.id.card1;
        break missingId;
      }

      ImageView courseIm = ViewBindings.findChildViewById(rootView, R.id.courseIm);
      if (courseIm == null) {
        id = R.id.courseIm;
        break missingId;
      }

      TextView courseTitle = ViewBindings.findChildViewById(rootView, R.id.courseTitle);
      if (courseTitle == null) {
        id = R.id.courseTitle;
        break missingId;
      }

      TextView viewCount = ViewBindings.findChildViewById(rootView, R.id.viewCount);
      if (viewCount == null) {
        id = R.id.viewCount;
        break missingId;
      }

      TextView viewStatus = ViewBindings.findChildViewById(rootView, R.id.viewStatus);
      if (viewStatus == null) {
        id = R.id.viewStatus;
        break missingId;
      }

      ImageView viewTypeIM = ViewBindings.findChildViewById(rootView, R.id.viewTypeIM);
      if (viewTypeIM == null) {
        id = R.id.viewTypeIM;
        break missingId;
      }

      return new ItemCourseClassBinding((LinearLayout) rootView, card1, courseIm, courseTitle,
          viewCount, viewStatus, viewTypeIM);
    }
    // The id is turned into its full resource name so the message identifies the view by name
    // rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
