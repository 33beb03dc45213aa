/*
 * Holds a LinearLayout root and four ImageButton references from the dialog_annex_alter layout.
 * inflate produces the root unattached, optionally adds it to a parent, and passes it to bind.
 * bind finds each button by ID in field order and throws an exception naming the first missing ID,
 * so a built instance never holds a null button.
 */
package com.Fenralin.JibuApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Fenralin.JibuApp.R;

public final class DialogAnnexAlterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton closeImbt;

  @NonNull
  public final ImageButton dialogAlterAlbumImbt;

  @NonNull
  public final ImageButton dialogAlterCameraImbt;

  @NonNull
  public final ImageButton dialogAlterFolderImbt;

  /**
   * Private, so every instance comes from bind after all four buttons have been found.
   */
  private DialogAnnexAlterBinding(@NonNull LinearLayout rootView, @NonNull ImageButton closeImbt,
      @NonNull ImageButton dialogAlterAlbumImbt, @NonNull ImageButton dialogAlterCameraImbt,
      @NonNull ImageButton dialogAlterFolderImbt) {
    this.rootView = rootView;
    this.closeImbt = closeImbt;
    this.dialogAlterAlbumImbt = dialogAlterAlbumImbt;
    this.dialogAlterCameraImbt = dialogAlterCameraImbt;
    this.dialogAlterFolderImbt = dialogAlterFolderImbt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAnnexAlterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnnexAlterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root; the manual addView below needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_annex_alter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnnexAlterBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of the block with id still set; for example, if only
    // dialog_alter_folder_imbt is absent, the first three lookups pass and the exception names
    // that ID.
    missingId: {
      id = R.id.close_imbt;
      // A view under this ID that is not an ImageButton causes a ClassCastException at this
      // assignment rather than a null result.
      ImageButton closeImbt = ViewBindings.findChildViewById(rootView, id);
      if (closeImbt == null) {
        break missingId;
      }

      id = R.id.dialog_alter_album_imbt;
      ImageButton dialogAlterAlbumImbt = ViewBindings.findChildViewById(rootView, id);
      if (dialogAlterAlbumImbt == null) {
        break missingId;
      }

      id = R.id.dialog_alter_camera_imbt;
      ImageButton dialogAlterCameraImbt = ViewBindings.findChildViewById(rootView, id);
      if (dialogAlterCameraImbt == null) {
        break missingId;
      }

      id = R.id.dialog_alter_folder_imbt;
      ImageButton dialogAlterFolderImbt = ViewBindings.findChildViewById(rootView, id);
      if (dialogAlterFolderImbt == null) {
        break missingId;
      }

      // Reached only when all four buttons were found; the root's type is checked only by this
      // cast.
      return new DialogAnnexAlterBinding((LinearLayout) rootView, closeImbt, dialogAlterAlbumImbt,
          dialogAlterCameraImbt, dialogAlterFolderImbt);
    }
    // The numeric ID is converted to its resource name so that the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
