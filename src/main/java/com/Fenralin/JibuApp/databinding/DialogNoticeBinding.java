/*
 * Binds a notice layout whose root must be a LinearLayout and exposes its three required children
 * as final fields. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up the children one at a time and returns a binding only when all of them are found;
 * otherwise it throws, naming the first id that is missing.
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
 * A view binding class that maps to {@link R.layout#dialog_notice}.
 */
public final class DialogNoticeBinding implements ViewBinding {
  /**
   * The same view that was passed to bind. getRoot returns it, and the child fields were all found
   * beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonTv;

  @NonNull
  public final TextView noticeTv;

  @NonNull
  public final LinearLayout sureLl;

  private DialogNoticeBinding(@NonNull LinearLayout rootView, @NonNull TextView buttonTv,
      @NonNull TextView noticeTv, @NonNull LinearLayout sureLl) {
    this.rootView = rootView;
    this.buttonTv = buttonTv;
    this.noticeTv = noticeTv;
    this.sureLl = sureLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which is the
    // view bind needs; parent still supplies layout params. When attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoticeBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Each break leaves this block with id still holding the lookup that failed, so the code after
    // the block can report it.
    missingId: {
      id = R.id.button_tv;
      TextView buttonTv = ViewBindings.findChildViewById(rootView, id);
      if (buttonTv == null) {
        break missingId;
      }

      id = R.id.notice_tv;
      TextView noticeTv = ViewBindings.findChildViewById(rootView, id);
      if (noticeTv == null) {
        break missingId;
      }

      id = R.id.sure_ll;
      LinearLayout sureLl = ViewBindings.findChildViewById(rootView, id);
      if (sureLl == null) {
        break missingId;
      }

      // If rootView is not a LinearLayout, the cast throws ClassCastException instead of the
      // missing-view error.
      return new DialogNoticeBinding((LinearLayout) rootView, buttonTv, noticeTv, sureLl);
    }
    // getResourceName turns the numeric id into a name of the form package:id/notice_tv, so the
    // message names the view rather than printing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
