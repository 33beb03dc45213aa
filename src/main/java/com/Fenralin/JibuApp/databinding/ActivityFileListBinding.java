/*
 * Binds the activity_file_list layout, holding six child views, among them a RecyclerView and two
 * ImageButton fields. inflate creates the view tree and defers to bind, which looks up each id
 * below the root in a fixed order. bind then either builds the binding with all six views or
 * throws, naming the first missing id.
 */
package com.Fenralin.JibuApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Fenralin.JibuApp.R;

public final class ActivityFileListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backImbt;

  @NonNull
  public final ImageButton closeImbt;

  @NonNull
  public final LinearLayout fileBackLl;

  @NonNull
  public final RecyclerView fileListRv;

  @NonNull
  public final TextView filePathTv;

  @NonNull
  public final LinearLayout noDataLl;

  private ActivityFileListBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backImbt,
      @NonNull ImageButton closeImbt, @NonNull LinearLayout fileBackLl,
      @NonNull RecyclerView fileListRv, @NonNull TextView filePathTv,
      @NonNull LinearLayout noDataLl) {
    this.rootView = rootView;
    this.backImbt = backImbt;
    this.closeImbt = closeImbt;
    this.fileBackLl = fileBackLl;
    this.fileListRv = fileListRv;
    this.filePathTv = filePathTv;
    this.noDataLl = noDataLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root because attachToRoot is false. Attaching happens afterwards only
    // when asked for, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_file_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named after the break.
    int id;
    // The labelled block turns any failed lookup into a jump past the return statement to the
    // shared error path below.
    missingId: {
      id = R.id.back_imbt;
      ImageButton backImbt = ViewBindings.findChildViewById(rootView, id);
      if (backImbt == null) {
        break missingId;
      }

      id = R.id.close_imbt;
      ImageButton closeImbt = ViewBindings.findChildViewById(rootView, id);
      if (closeImbt == null) {
        break missingId;
      }

      id = R.id.file_back_ll;
      LinearLayout fileBackLl = ViewBindings.findChildViewById(rootView, id);
      if (fileBackLl == null) {
        break missingId;
      }

      id = R.id.file_list_rv;
      // Typed as RecyclerView, so a view of another class under this id throws ClassCastException
      // at this assignment rather than reaching the missing-id error.
      RecyclerView fileListRv = ViewBindings.findChildViewById(rootView, id);
      if (fileListRv == null) {
        break missingId;
      }

      id = R.id.file_path_tv;
      TextView filePathTv = ViewBindings.findChildViewById(rootView, id);
      if (filePathTv == null) {
        break missingId;
      }

      id = R.id.no_data_ll;
      LinearLayout noDataLl = ViewBindings.findChildViewById(rootView, id);
      if (noDataLl == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new ActivityFileListBinding((LinearLayout) rootView, backImbt, closeImbt, fileBackLl,
          fileListRv, filePathTv, noDataLl);
    }
    // Names the id that broke out of the block, for example ending in id/no_data_ll if only that
    // one was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
