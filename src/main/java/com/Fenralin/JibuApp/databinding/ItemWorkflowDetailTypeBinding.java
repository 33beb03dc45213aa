/*
 * Wraps item_workflow_detail_type, a LinearLayout root holding two text views and an image view.
 * inflate creates the tree and passes it to bind. bind fetches noticeTv, typeIconIm and typeNameTv
 * in that order and returns a holder only when all three exist; otherwise it throws, naming the
 * first one absent.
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

public final class ItemWorkflowDetailTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noticeTv;

  @NonNull
  public final ImageView typeIconIm;

  @NonNull
  public final TextView typeNameTv;

  private ItemWorkflowDetailTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView noticeTv,
      @NonNull ImageView typeIconIm, @NonNull TextView typeNameTv) {
    this.rootView = rootView;
    this.noticeTv = noticeTv;
    this.typeIconIm = typeIconIm;
    this.typeNameTv = typeNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkflowDetailTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root has no parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkflowDetailTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching returns the new root, not the parent, and
    // still applies the parent's layout params. Attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.item_workflow_detail_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkflowDetailTypeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if notice_tv is found but type_icon_im is not, id holds R.id.type_icon_im when the
    // block is left, and type_name_tv is never looked up.
    missingId: {
      id = R.id.notice_tv;
      TextView noticeTv = ViewBindings.findChildViewById(rootView, id);
      if (noticeTv == null) {
        break missingId;
      }

      id = R.id.type_icon_im;
      ImageView typeIconIm = ViewBindings.findChildViewById(rootView, id);
      if (typeIconIm == null) {
        break missingId;
      }

      id = R.id.type_name_tv;
      TextView typeNameTv = ViewBindings.findChildViewById(rootView, id);
      if (typeNameTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemWorkflowDetailTypeBinding((LinearLayout) rootView, noticeTv, typeIconIm,
          typeNameTv);
    }
    // Resolving the id to its resource name makes the NullPointerException message point at the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
