/*
 * Wraps item_wacth_progress, a LinearLayout root with four text views, an image view and a
 * progress bar, kept in final public fields prefixed wp. inflate builds the tree and passes its
 * root to bind. bind fetches the six views in alphabetical field order and either returns a holder
 * with all six or throws, naming the first one absent. Callers reach the widgets through these
 * fields and the container through getRoot.
 */
package com.Fenralin.JibuApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Fenralin.JibuApp.R;

public final class ItemWacthProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView wpAllNum;

  @NonNull
  public final ImageView wpIMG;

  @NonNull
  public final TextView wpName;

  @NonNull
  public final TextView wpProgress;

  @NonNull
  public final TextView wpViewNum;

  @NonNull
  public final ProgressBar wpViewPB;

  private ItemWacthProgressBinding(@NonNull LinearLayout rootView, @NonNull TextView wpAllNum,
      @NonNull ImageView wpIMG, @NonNull TextView wpName, @NonNull TextView wpProgress,
      @NonNull TextView wpViewNum, @NonNull ProgressBar wpViewPB) {
    this.rootView = rootView;
    this.wpAllNum = wpAllNum;
    this.wpIMG = wpIMG;
    this.wpName = wpName;
    this.wpProgress = wpProgress;
    this.wpViewNum = wpViewNum;
    this.wpViewPB = wpViewPB;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWacthProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWacthProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false applies its layout params and returns the
    // inflated root instead of the parent. A later addView attaches it, and that needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_wacth_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWacthProgressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: with wpAllNum, wpIMG and wpName present but wpProgress missing, id is
    // R.id.wpProgress when the block ends. wpViewNum and wpViewPB are never looked up, so a layout
    // missing several views reports only the earliest one.
    missingId: {
      id = R.id.wpAllNum;
      TextView wpAllNum = ViewBindings.findChildViewById(rootView, id);
      if (wpAllNum == null) {
        break missingId;
      }

      id = R.id.wpIMG;
      ImageView wpIMG = ViewBindings.findChildViewById(rootView, id);
      if (wpIMG == null) {
        break missingId;
      }

      id = R.id.wpName;
      TextView wpName = ViewBindings.findChildViewById(rootView, id);
      if (wpName == null) {
        break missingId;
      }

      id = R.id.wpProgress;
      TextView wpProgress = ViewBindings.findChildViewById(rootView, id);
      if (wpProgress == null) {
        break missingId;
      }

      id = R.id.wpViewNum;
      TextView wpViewNum = ViewBindings.findChildViewById(rootView, id);
      if (wpViewNum == null) {
        break missingId;
      }

      id = R.id.wpViewPB;
      ProgressBar wpViewPB = ViewBindings.findChildViewById(rootView, id);
      if (wpViewPB == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the layout's root is not a LinearLayout.
      return new ItemWacthProgressBinding((LinearLayout) rootView, wpAllNum, wpIMG, wpName,
          wpProgress, wpViewNum, wpViewPB);
    }
    // The id is resolved to its resource name so the thrown message points at the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
