/*
 * Binds the activity_message_detail layout with a LinearLayout root and four required views: a
 * LinearLayout, two TextViews and a RecyclerView. bind looks them up in the order back_ll,
 * deleteAllMesTv, message_detail_rc, title_tv and builds the instance only when all four exist;
 * inflate creates the tree and delegates to bind.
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

public final class ActivityMessageDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout backLl;

  @NonNull
  public final TextView deleteAllMesTv;

  /**
   * The RecyclerView is handed over as found; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView messageDetailRc;

  @NonNull
  public final TextView titleTv;

  /**
   * Private, so only bind constructs it, after every argument has been checked non-null.
   */
  private ActivityMessageDetailBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout backLl,
      @NonNull TextView deleteAllMesTv, @NonNull RecyclerView messageDetailRc,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.backLl = backLl;
    this.deleteAllMesTv = deleteAllMesTv;
    this.messageDetailRc = messageDetailRc;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the returned view is the layout's own root; the parent,
    // when given, only supplies layout params before the optional addView.
    View root = inflater.inflate(R.layout.activity_message_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.back_ll;
      LinearLayout backLl = ViewBindings.findChildViewById(rootView, id);
      if (backLl == null) {
        break missingId;
      }

      id = R.id.deleteAllMesTv;
      TextView deleteAllMesTv = ViewBindings.findChildViewById(rootView, id);
      if (deleteAllMesTv == null) {
        break missingId;
      }

      id = R.id.message_detail_rc;
      // A view with this id that is not a RecyclerView makes the assignment throw
      // ClassCastException rather than break out.
      RecyclerView messageDetailRc = ViewBindings.findChildViewById(rootView, id);
      if (messageDetailRc == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new ActivityMessageDetailBinding((LinearLayout) rootView, backLl, deleteAllMesTv,
          messageDetailRc, titleTv);
    }
    // E.g. when only title_tv is absent, the first three checks pass and id ends as R.id.title_tv,
    // which names the view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
