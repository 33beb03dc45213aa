/*
 * Binds the views of the dialog_eject_tree layout. inflate builds the tree from that layout, and
 * bind resolves eight required children and passes them, with the root, into the private
 * constructor. Callers then read each view from a non-null public final field instead of looking
 * it up by id.
 */
package com.Fenralin.JibuApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Fenralin.JibuApp.R;

public final class DialogEjectTreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout backUpper;

  @NonNull
  public final RecyclerView childRv;

  @NonNull
  public final LinearLayout closeLl;

  @NonNull
  public final ListView ejectDialogSelectedLv;

  @NonNull
  public final TextView ejectDialogTitleTv;

  /**
   * resetLl and sureLl are TextViews in this layout, so the sure_ll id maps to a different view
   * type here than in DialogEjectBinding, where it is a LinearLayout.
   */
  @NonNull
  public final TextView resetLl;

  @NonNull
  public final TextView sureLl;

  @NonNull
  public final RecyclerView titleRc;

  private DialogEjectTreeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout backUpper, @NonNull RecyclerView childRv,
      @NonNull LinearLayout closeLl, @NonNull ListView ejectDialogSelectedLv,
      @NonNull TextView ejectDialogTitleTv, @NonNull TextView resetLl, @NonNull TextView sureLl,
      @NonNull RecyclerView titleRc) {
    this.rootView = rootView;
    this.backUpper = backUpper;
    this.childRv = childRv;
    this.closeLl = closeLl;
    this.ejectDialogSelectedLv = ejectDialogSelectedLv;
    this.ejectDialogTitleTv = ejectDialogTitleTv;
    this.resetLl = resetLl;
    this.sureLl = sureLl;
    this.titleRc = titleRc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEjectTreeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEjectTreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root, which bind
    // needs. Attaching is done by addView, and only when attachToParent is set.
    View root = inflater.inflate(R.layout.dialog_eject_tree, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEjectTreeBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in alphabetical order of id name, so when several views are missing, the message
    // names the first in that order; for example, back_upper is reported before child_rv.
    missingId: {
      id = R.id.back_upper;
      LinearLayout backUpper = ViewBindings.findChildViewById(rootView, id);
      if (backUpper == null) {
        break missingId;
      }

      id = R.id.child_rv;
      RecyclerView childRv = ViewBindings.findChildViewById(rootView, id);
      if (childRv == null) {
        break missingId;
      }

      id = R.id.close_ll;
      LinearLayout closeLl = ViewBindings.findChildViewById(rootView, id);
      if (closeLl == null) {
        break missingId;
      }

      id = R.id.eject_dialog_selected_lv;
      ListView ejectDialogSelectedLv = ViewBindings.findChildViewById(rootView, id);
      if (ejectDialogSelectedLv == null) {
        break missingId;
      }

      id = R.id.eject_dialog_title_tv;
      TextView ejectDialogTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (ejectDialogTitleTv == null) {
        break missingId;
      }

      id = R.id.reset_ll;
      TextView resetLl = ViewBindings.findChildViewById(rootView, id);
      if (resetLl == null) {
        break missingId;
      }

      id = R.id.sure_ll;
      TextView sureLl = ViewBindings.findChildViewById(rootView, id);
      if (sureLl == null) {
        break missingId;
      }

      id = R.id.title_rc;
      RecyclerView titleRc = ViewBindings.findChildViewById(rootView, id);
      if (titleRc == null) {
        break missingId;
      }

      // All eight children were found. The root must be a LinearLayout for this cast to succeed.
      return new DialogEjectTreeBinding((LinearLayout) rootView, backUpper, childRv, closeLl,
          ejectDialogSelectedLv, ejectDialogTitleTv, resetLl, sureLl, titleRc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time rather than leaving a null field, which keeps the @NonNull promise on
    // every public view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
