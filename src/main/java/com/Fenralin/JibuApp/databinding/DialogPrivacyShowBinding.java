/*
 * Binds the privacy dialog layout, a LinearLayout root with four required text views: two text
 * blocks and two choices. inflate produces the tree and bind fetches the children in field order.
 * The binding is created only after all four are found, so no field is ever null. A missing child
 * stops the search and throws with its resource name. getRoot gives back the root that bind
 * received.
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
 * A view binding class that maps to {@link R.layout#dialog_privacy_show}.
 */
public final class DialogPrivacyShowBinding implements ViewBinding {
  /**
   * Holds the view given to bind after the cast to LinearLayout; the four child fields were looked
   * up under it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView privacyArgee;

  @NonNull
  public final TextView privacyDisargee;

  @NonNull
  public final TextView privacyText1;

  @NonNull
  public final TextView privacyText2;

  private DialogPrivacyShowBinding(@NonNull LinearLayout rootView, @NonNull TextView privacyArgee,
      @NonNull TextView privacyDisargee, @NonNull TextView privacyText1,
      @NonNull TextView privacyText2) {
    this.rootView = rootView;
    this.privacyArgee = privacyArgee;
    this.privacyDisargee = privacyDisargee;
    this.privacyText1 = privacyText1;
    this.privacyText2 = privacyText2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate from returning parent, since bind needs the layout's own root. parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_privacy_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyShowBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Four sequential lookups. If, for example, privacy_argee, privacy_disargee and privacy_text1
    // are found but privacy_text2 is not, the break leaves id at privacy_text2, and that is the id
    // reported.
    missingId: {
      id = R.id.privacy_argee;
      TextView privacyArgee = ViewBindings.findChildViewById(rootView, id);
      if (privacyArgee == null) {
        break missingId;
      }

      id = R.id.privacy_disargee;
      TextView privacyDisargee = ViewBindings.findChildViewById(rootView, id);
      if (privacyDisargee == null) {
        break missingId;
      }

      id = R.id.privacy_text1;
      TextView privacyText1 = ViewBindings.findChildViewById(rootView, id);
      if (privacyText1 == null) {
        break missingId;
      }

      id = R.id.privacy_text2;
      TextView privacyText2 = ViewBindings.findChildViewById(rootView, id);
      if (privacyText2 == null) {
        break missingId;
      }

      // Every local here was checked non-null above, which is what allows the fields to carry
      // @NonNull.
      return new DialogPrivacyShowBinding((LinearLayout) rootView, privacyArgee, privacyDisargee,
          privacyText1, privacyText2);
    }
    // Converts the remembered id to its package:id/entry name for the exception message; only the
    // first missing view is reported, even if later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
