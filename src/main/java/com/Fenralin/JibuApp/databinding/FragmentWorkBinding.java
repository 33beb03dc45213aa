/*
 * Binds the fragment_work layout: a LinearLayout root with two LinearLayout children, a
 * RelativeLayout and an ImageButton. The inflate methods build the tree and pass its root to bind.
 * bind looks the four children up in order and either constructs the binding or throws naming the
 * first one that is absent.
 */
package com.Fenralin.JibuApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Fenralin.JibuApp.R;

public final class FragmentWorkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout borderLl;

  @NonNull
  public final LinearLayout fragmentWorkMainLl;

  /**
   * Typed as RelativeLayout, unlike the other containers here. The view with id load_ll must be
   * that class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout loadLl;

  @NonNull
  public final ImageButton searchImbt;

  private FragmentWorkBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout borderLl,
      @NonNull LinearLayout fragmentWorkMainLl, @NonNull RelativeLayout loadLl,
      @NonNull ImageButton searchImbt) {
    this.rootView = rootView;
    this.borderLl = borderLl;
    this.fragmentWorkMainLl = fragmentWorkMainLl;
    this.loadLl = loadLl;
    this.searchImbt = searchImbt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the tree unattached and without a parent for layout parameters; callers add getRoot
    // to a container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The four lookups stop at the first null, so the exception reports only one missing id even
    // when several are absent.
    missingId: {
      id = R.id.border_ll;
      LinearLayout borderLl = ViewBindings.findChildViewById(rootView, id);
      if (borderLl == null) {
        break missingId;
      }

      id = R.id.fragment_work_main_ll;
      LinearLayout fragmentWorkMainLl = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWorkMainLl == null) {
        break missingId;
      }

      id = R.id.load_ll;
      RelativeLayout loadLl = ViewBindings.findChildViewById(rootView, id);
      if (loadLl == null) {
        break missingId;
      }

      id = R.id.search_imbt;
      ImageButton searchImbt = ViewBindings.findChildViewById(rootView, id);
      if (searchImbt == null) {
        break missingId;
      }

      return new FragmentWorkBinding((LinearLayout) rootView, borderLl, fragmentWorkMainLl, loadLl,
          searchImbt);
    }
    // Reached only through a break, so id always holds the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
