/*
 * Wraps item_video, a LinearLayout root with an icon, an inner LinearLayout named videoStatusll,
 * and two text views. inflate creates the tree and passes its root to bind. bind fetches the four
 * views in a fixed order and either returns a holder with all of them or throws, naming the first
 * absent id. The fields are final, so a holder keeps pointing at the same views for its whole
 * lifetime.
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

public final class ItemVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView videoIcon;

  @NonNull
  public final LinearLayout videoStatusll;

  @NonNull
  public final TextView videoTime;

  @NonNull
  public final TextView videoTitle;

  private ItemVideoBinding(@NonNull LinearLayout rootView, @NonNull ImageView videoIcon,
      @NonNull LinearLayout videoStatusll, @NonNull TextView videoTime,
      @NonNull TextView videoTitle) {
    this.rootView = rootView;
    this.videoIcon = videoIcon;
    this.videoStatusll = videoStatusll;
    this.videoTime = videoTime;
    this.videoTitle = videoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the item root and still uses the
    // parent for layout params. Attaching happens only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if videoIcon and videoStatusll are found but videoTime is not, the block is left
    // with id equal to R.id.videoTime. The lookup of videoTitle then never runs, so only the
    // earliest missing view is reported.
    missingId: {
      id = R.id.videoIcon;
      ImageView videoIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoIcon == null) {
        break missingId;
      }

      id = R.id.videoStatusll;
      LinearLayout videoStatusll = ViewBindings.findChildViewById(rootView, id);
      if (videoStatusll == null) {
        break missingId;
      }

      id = R.id.videoTime;
      TextView videoTime = ViewBindings.findChildViewById(rootView, id);
      if (videoTime == null) {
        break missingId;
      }

      id = R.id.videoTitle;
      TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a LinearLayout; otherwise a
      // ClassCastException is thrown here.
      return new ItemVideoBinding((LinearLayout) rootView, videoIcon, videoStatusll, videoTime,
          videoTitle);
    }
    // The numeric id is turned into its resource name so the NullPointerException identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
