/*
 * Binds the views of the dialog_eject layout to typed fields. inflate builds the view tree from
 * that layout, and bind finds seven required children under the root and passes them, with the
 * root, to the private constructor. Callers then reach each child through a non-null public final
 * field and the root through getRoot, with no id lookups of their own. Instances share no state:
 * each call to inflate or bind yields a new object over the views it was given.
 */
package com.Fenralin.JibuApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Fenralin.JibuApp.R;

/**
 * Instances come only from bind, so every field below points at a view found in the same tree.
 */
public final class DialogEjectBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, and typed LinearLayout because bind casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout closeLl;

  @NonNull
  public final ImageButton ejectDialogSearchBt;

  @NonNull
  public final EditText ejectDialogSearchInfoEt;

  @NonNull
  public final ListView ejectDialogSelectedLv;

  /**
   * This is a RecyclerView, while ejectDialogSelectedLv beside it is a ListView, so each needs its
   * own kind of adapter.
   */
  @NonNull
  public final RecyclerView ejectDialogShowLv;

  @NonNull
  public final TextView ejectDialogTitleTv;

  @NonNull
  public final LinearLayout sureLl;

  private DialogEjectBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout closeLl,
      @NonNull ImageButton ejectDialogSearchBt, @NonNull EditText ejectDialogSearchInfoEt,
      @NonNull ListView ejectDialogSelectedLv, @NonNull RecyclerView ejectDialogShowLv,
      @NonNull TextView ejectDialogTitleTv, @NonNull LinearLayout sureLl) {
    this.rootView = rootView;
    this.closeLl = closeLl;
    this.ejectDialogSearchBt = ejectDialogSearchBt;
    this.ejectDialogSearchInfoEt = ejectDialogSearchInfoEt;
    this.ejectDialogSelectedLv = ejectDialogSelectedLv;
    this.ejectDialogShowLv = ejectDialogShowLv;
    this.ejectDialogTitleTv = ejectDialogTitleTv;
    this.sureLl = sureLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEjectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a parent and comes back
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because LayoutInflater returns the parent rather
    // than the layout root when it attaches, and bind needs the layout root. Passing parent still
    // lets its layout params apply.
    View root = inflater.inflate(R.layout.dialog_eject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEjectBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // The label lets any failed lookup jump straight to the error path below, with id still
    // holding the id that failed.
    missingId: {
      id = R.id.close_ll;
      LinearLayout closeLl = ViewBindings.findChildViewById(rootView, id);
      if (closeLl == null) {
        break missingId;
      }

      id = R.id.eject_dialog_search_bt;
      ImageButton ejectDialogSearchBt = ViewBindings.findChildViewById(rootView, id);
      if (ejectDialogSearchBt == null) {
        break missingId;
      }

      id = R.id.eject_dialog_search_info_et;
      EditText ejectDialogSearchInfoEt = ViewBindings.findChildViewById(rootView, id);
      if (ejectDialogSearchInfoEt == null) {
        break missingId;
      }

      id = R.id.eject_dialog_selected_lv;
      ListView ejectDialogSelectedLv = ViewBindings.findChildViewById(rootView, id);
      if (ejectDialogSelectedLv == null) {
        break missingId;
      }

      id = R.id.eject_dialog_show_lv;
      RecyclerView ejectDialogShowLv = ViewBindings.findChildViewById(rootView, id);
      if (ejectDialogShowLv == null) {
        break missingId;
      }

      id = R.id.eject_dialog_title_tv;
      TextView ejectDialogTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (ejectDialogTitleTv == null) {
        break missingId;
      }

      id = R.id.sure_ll;
      LinearLayout sureLl = ViewBindings.findChildViewById(rootView, id);
      if (sureLl == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast requires the layout root to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new DialogEjectBinding((LinearLayout) rootView, closeLl, ejectDialogSearchBt,
          ejectDialogSearchInfoEt, ejectDialogSelectedLv, ejectDialogShowLv, ejectDialogTitleTv,
          sureLl);
    }
    // getResourceName turns the numeric id into its package:id/entry name, so a missing close_ll
    // is named close_ll in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
