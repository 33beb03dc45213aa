/*
 * Binds the dialog_loder layout to typed fields. inflate builds it, and bind finds two TextViews,
 * an ImageView and a SeekBar under the root before storing them with it. Callers drive these views
 * through the public final fields, for example setting progress on sbProgress.
 */
package com.Fenralin.JibuApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Fenralin.JibuApp.R;

public final class DialogLoderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loderNotice;

  @NonNull
  public final TextView loderSuccess;

  @NonNull
  public final ImageView loderimg;

  /**
   * Held as a SeekBar, so its progress range and listener come from that widget's API, not from
   * this class.
   */
  @NonNull
  public final SeekBar sbProgress;

  private DialogLoderBinding(@NonNull LinearLayout rootView, @NonNull TextView loderNotice,
      @NonNull TextView loderSuccess, @NonNull ImageView loderimg, @NonNull SeekBar sbProgress) {
    this.rootView = rootView;
    this.loderNotice = loderNotice;
    this.loderSuccess = loderSuccess;
    this.loderimg = loderimg;
    this.sbProgress = sbProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so root stays the layout's top view, which is what bind must
    // receive.
    View root = inflater.inflate(R.layout.dialog_loder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoderBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Four lookups run in alphabetical order of id name, and the first null jumps to the throw
    // with id still set. For example, a missing loderimg is reported even if sb_progress is also
    // missing.
    missingId: {
      id = R.id.loder_notice;
      TextView loderNotice = ViewBindings.findChildViewById(rootView, id);
      if (loderNotice == null) {
        break missingId;
      }

      id = R.id.loder_success;
      TextView loderSuccess = ViewBindings.findChildViewById(rootView, id);
      if (loderSuccess == null) {
        break missingId;
      }

      id = R.id.loderimg;
      ImageView loderimg = ViewBindings.findChildViewById(rootView, id);
      if (loderimg == null) {
        break missingId;
      }

      id = R.id.sb_progress;
      SeekBar sbProgress = ViewBindings.findChildViewById(rootView, id);
      if (sbProgress == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new DialogLoderBinding((LinearLayout) rootView, loderNotice, loderSuccess, loderimg,
          sbProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
