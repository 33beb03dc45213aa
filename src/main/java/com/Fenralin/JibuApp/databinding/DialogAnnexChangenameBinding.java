/*
 * Holds a LinearLayout root and four views from the dialog_annex_changename layout: an EditText,
 * two TextViews and an ImageView. Callers either inflate the layout through inflate, which ends in
 * bind, or call bind on a root they already have. bind resolves the four IDs in field order and
 * throws on the first one that is missing, so the public fields of a built instance are never
 * null.
 */
package com.Fenralin.JibuApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Fenralin.JibuApp.R;

public final class DialogAnnexChangenameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText dialogAnnexNewfilename;

  @NonNull
  public final TextView dialogAnnexRenameCancel;

  @NonNull
  public final TextView dialogAnnexRenameSure;

  @NonNull
  public final ImageView fileTypeIcon;

  /**
   * Stores the references without checking them; bind is its only caller and has already ensured
   * that none is null.
   */
  private DialogAnnexChangenameBinding(@NonNull LinearLayout rootView,
      @NonNull EditText dialogAnnexNewfilename, @NonNull TextView dialogAnnexRenameCancel,
      @NonNull TextView dialogAnnexRenameSure, @NonNull ImageView fileTypeIcon) {
    this.rootView = rootView;
    this.dialogAnnexNewfilename = dialogAnnexNewfilename;
    this.dialogAnnexRenameCancel = dialogAnnexRenameCancel;
    this.dialogAnnexRenameSure = dialogAnnexRenameSure;
    this.fileTypeIcon = fileTypeIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAnnexChangenameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnnexChangenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is inflated without attaching so that bind receives the root itself; if
    // attachToParent is true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_annex_changename, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnnexChangenameBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each lookup, a break leaves it holding the failing ID; for example,
    // if file_type_icon is absent after the other three are found, the message names
    // file_type_icon.
    missingId: {
      id = R.id.dialog_annex_newfilename;
      EditText dialogAnnexNewfilename = ViewBindings.findChildViewById(rootView, id);
      if (dialogAnnexNewfilename == null) {
        break missingId;
      }

      id = R.id.dialog_annex_rename_cancel;
      TextView dialogAnnexRenameCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogAnnexRenameCancel == null) {
        break missingId;
      }

      id = R.id.dialog_annex_rename_sure;
      TextView dialogAnnexRenameSure = ViewBindings.findChildViewById(rootView, id);
      if (dialogAnnexRenameSure == null) {
        break missingId;
      }

      id = R.id.file_type_icon;
      // file_type_icon is looked up last, so it is reported only when the three earlier views
      // exist.
      ImageView fileTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (fileTypeIcon == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all four lookups succeed.
      return new DialogAnnexChangenameBinding((LinearLayout) rootView, dialogAnnexNewfilename,
          dialogAnnexRenameCancel, dialogAnnexRenameSure, fileTypeIcon);
    }
    // getResourceName gives the readable package:type/name form of the missing ID for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
