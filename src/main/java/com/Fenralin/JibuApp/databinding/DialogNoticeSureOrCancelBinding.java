/*
 * Binds a two-choice notice layout: a LinearLayout root holding a message and two text views that
 * serve as buttons. inflate creates the tree and bind collects the children in the order
 * cancel_bt, notice_tv, sure_bt. Construction happens only after all three are found. The first
 * failed lookup stops the search and raises an exception that names its id.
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
 * A view binding class that maps to {@link R.layout#dialog_notice_sure_or_cancel}.
 */
public final class DialogNoticeSureOrCancelBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; no other method here changes it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelBt;

  @NonNull
  public final TextView noticeTv;

  @NonNull
  public final TextView sureBt;

  private DialogNoticeSureOrCancelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelBt, @NonNull TextView noticeTv, @NonNull TextView sureBt) {
    this.rootView = rootView;
    this.cancelBt = cancelBt;
    this.noticeTv = noticeTv;
    this.sureBt = sureBt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoticeSureOrCancelBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root with no parent layout params. Add it to a container yourself if you
    // need it attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoticeSureOrCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is called with attachToRoot false so that it returns the inflated root, not parent.
    // Attaching is then done by hand, and that step throws if attachToParent is true while parent
    // is null.
    View root = inflater.inflate(R.layout.dialog_notice_sure_or_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoticeSureOrCancelBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Lookups run in the same order as the fields. If cancel_bt is present but notice_tv is not,
    // the break leaves id set to notice_tv, and sure_bt is never searched.
    missingId: {
      id = R.id.cancel_bt;
      TextView cancelBt = ViewBindings.findChildViewById(rootView, id);
      if (cancelBt == null) {
        break missingId;
      }

      id = R.id.notice_tv;
      TextView noticeTv = ViewBindings.findChildViewById(rootView, id);
      if (noticeTv == null) {
        break missingId;
      }

      id = R.id.sure_bt;
      TextView sureBt = ViewBindings.findChildViewById(rootView, id);
      if (sureBt == null) {
        break missingId;
      }

      // Reached only when every lookup is non-null. The cast still needs rootView to be a
      // LinearLayout.
      return new DialogNoticeSureOrCancelBinding((LinearLayout) rootView, cancelBt, noticeTv,
          sureBt);
    }
    // Because the method returns early on success, only a break can reach this point, and id
    // identifies the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
