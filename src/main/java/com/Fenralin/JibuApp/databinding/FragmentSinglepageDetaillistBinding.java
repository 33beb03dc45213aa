/*
 * Binds the fragment_singlepage_detaillist layout, whose only required child is table_ll. Both
 * inflate overloads end in bind, which returns the binding when that view is found and throws
 * otherwise.
 */
package com.Fenralin.JibuApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Fenralin.JibuApp.R;

public final class FragmentSinglepageDetaillistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout tableLl;

  private FragmentSinglepageDetaillistBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout tableLl) {
    this.rootView = rootView;
    this.tableLl = tableLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSinglepageDetaillistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSinglepageDetaillistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_singlepage_detaillist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSinglepageDetaillistBinding bind(@NonNull View rootView) {
    // With a single lookup the id is used directly, so no shared id variable or labelled block is
    // needed to remember which view was missing.
    LinearLayout tableLl = ViewBindings.findChildViewById(rootView, R.id.table_ll);
    if (tableLl == null) {
      String missingId = rootView.getResources().getResourceName(R.id.table_ll);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the root to be a LinearLayout; any other root type throws
    // ClassCastException here after the child check has passed.
    return new FragmentSinglepageDetaillistBinding((LinearLayout) rootView, tableLl);
  }
}
