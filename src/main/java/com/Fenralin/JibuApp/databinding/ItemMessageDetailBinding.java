/*
 * Binds the item_message_detail layout: a LinearLayout root with four TextViews, two ImageViews
 * and two nested LinearLayouts, each kept in a public final field. Either inflate overload
 * inflates the layout, attaches it to parent only when asked, and passes the root to bind. bind
 * looks up the eight children one by one in a labeled block and constructs the binding only after
 * all are found, so callers can use every field without null checks.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Fenralin.JibuApp.R;

public final class ItemMessageDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateInfo;

  @NonNull
  public final TextView detailInfo;

  @NonNull
  public final LinearLayout detailLL;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final ImageView noReadIcon;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final LinearLayout statusLl;

  @NonNull
  public final TextView subTitle;

  /**
   * Only bind calls this constructor, after confirming every argument is non-null.
   */
  private ItemMessageDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView dateInfo,
      @NonNull TextView detailInfo, @NonNull LinearLayout detailLL, @NonNull TextView mainTitle,
      @NonNull ImageView noReadIcon, @NonNull ImageView statusIcon, @NonNull LinearLayout statusLl,
      @NonNull TextView subTitle) {
    this.rootView = rootView;
    this.dateInfo = dateInfo;
    this.detailInfo = detailInfo;
    this.detailLL = detailLL;
    this.mainTitle = mainTitle;
    this.noReadIcon = noReadIcon;
    this.statusIcon = statusIcon;
    this.statusLl = statusLl;
    this.subTitle = subTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is null the inflater ignores the root's layout_ attributes from the XML; a
    // non-null parent supplies params even though attaching waits for addView.
    View root = inflater.inflate(R.layout.item_message_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that, on any break, it names the missing view; with
    // dateInfo present but detailInfo absent, the exception reports detailInfo and the remaining
    // six ids are never checked.
    missingId: {
      id = R.id.dateInfo;
      TextView dateInfo = ViewBindings.findChildViewById(rootView, id);
      if (dateInfo == null) {
        break missingId;
      }

      id = R.id.detailInfo;
      TextView detailInfo = ViewBindings.findChildViewById(rootView, id);
      if (detailInfo == null) {
        break missingId;
      }

      id = R.id.detailLL;
      // findChildViewById takes its return type from the target variable, so a view with this id
      // that is not a LinearLayout surfaces as ClassCastException rather than null.
      LinearLayout detailLL = ViewBindings.findChildViewById(rootView, id);
      if (detailLL == null) {
        break missingId;
      }

      id = R.id.mainTitle;
      TextView mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.noReadIcon;
      ImageView noReadIcon = ViewBindings.findChildViewById(rootView, id);
      if (noReadIcon == null) {
        break missingId;
      }

      id = R.id.status_icon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.status_ll;
      LinearLayout statusLl = ViewBindings.findChildViewById(rootView, id);
      if (statusLl == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      return new ItemMessageDetailBinding((LinearLayout) rootView, dateInfo, detailInfo, detailLL,
          mainTitle, noReadIcon, statusIcon, statusLl, subTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
