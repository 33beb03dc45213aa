/*
 * Provides typed access to the item_file layout, a LinearLayout root with two ImageViews and a
 * TextView stored as final fields. bind resolves arrow_right_im, file_icon and file_name in that
 * order, and the first one missing ends the labeled block so its id alone is reported in a
 * NullPointerException; the inflate overloads only build the tree and optionally add it to a
 * parent before calling bind.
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

public final class ItemFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowRightIm;

  @NonNull
  public final ImageView fileIcon;

  @NonNull
  public final TextView fileName;

  private ItemFileBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowRightIm,
      @NonNull ImageView fileIcon, @NonNull TextView fileName) {
    this.rootView = rootView;
    this.arrowRightIm = arrowRightIm;
    this.fileIcon = fileIcon;
    this.fileName = fileName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the inflater returns the item's root rather than the
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.item_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileBinding bind(@NonNull View rootView) {
    int id;
    // For example, a layout with arrow_right_im but no file_icon sets id to R.id.file_icon, skips
    // the file_name lookup, and throws.
    missingId: {
      ImageView arrowRightIm = ViewBindings.findChildViewById(rootView, R.id.arrow_right_im);
      if (arrowRightIm == null) {
        id = R.id.arrow_right_im;
        break missingId;
      }

      ImageView fileIcon = ViewBindings.findChildViewById(rootView, R.id.file_icon);
      if (fileIcon == null) {
        id = R.id.file_icon;
        break missingId;
      }

      TextView fileName = ViewBindings.findChildViewById(rootView, R.id.file_name);
      if (fileName == null) {
        id = R.id.file_name;
        break missingId;
      }

      return new ItemFileBinding((LinearLayout) rootView, arrowRightIm, fileIcon, fileName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
