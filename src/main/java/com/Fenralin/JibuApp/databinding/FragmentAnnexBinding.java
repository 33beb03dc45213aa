/*
 * Binds a list screen layout: a LinearLayout root holding a RecyclerView, a text view shown
 * alongside it, and two containers. Either inflate overload feeds its root to bind. bind resolves
 * the four children in field order and builds the binding only when none is null. Otherwise it
 * throws, naming the first id it could not find. Callers reach the list and the other children
 * through the public final fields, and the root through getRoot.
 */
package com.Fenralin.JibuApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Fenralin.JibuApp.R;

/**
 * A view binding class that maps to {@link R.layout#fragment_annex}.
 */
public final class FragmentAnnexBinding implements ViewBinding {
  /**
   * The root passed to bind, which must be a LinearLayout because of the cast there; getRoot
   * returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout annexUpLl;

  @NonNull
  public final RecyclerView fragmentAnnexListRc;

  @NonNull
  public final TextView fragmentAnnexNodataTv;

  @NonNull
  public final RelativeLayout llTst;

  private FragmentAnnexBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout annexUpLl,
      @NonNull RecyclerView fragmentAnnexListRc, @NonNull TextView fragmentAnnexNodataTv,
      @NonNull RelativeLayout llTst) {
    this.rootView = rootView;
    this.annexUpLl = annexUpLl;
    this.fragmentAnnexListRc = fragmentAnnexListRc;
    this.fragmentAnnexNodataTv = fragmentAnnexNodataTv;
    this.llTst = llTst;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnnexBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, so the root has no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnnexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using attachToRoot false means inflate returns the layout root itself. The manual addView
    // then attaches it only on request, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_annex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnnexBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Each lookup writes its id before searching, so a break always leaves id matching the view
    // that was not found.
    missingId: {
      id = R.id.annex_up_ll;
      LinearLayout annexUpLl = ViewBindings.findChildViewById(rootView, id);
      if (annexUpLl == null) {
        break missingId;
      }

      id = R.id.fragment_annex_list_rc;
      // findChildViewById is generic, so the cast happens at this assignment; a view with this id
      // that is not a RecyclerView throws ClassCastException here rather than taking the
      // missing-view path.
      RecyclerView fragmentAnnexListRc = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAnnexListRc == null) {
        break missingId;
      }

      id = R.id.fragment_annex_nodata_tv;
      TextView fragmentAnnexNodataTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAnnexNodataTv == null) {
        break missingId;
      }

      id = R.id.ll_tst;
      RelativeLayout llTst = ViewBindings.findChildViewById(rootView, id);
      if (llTst == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed.
      return new FragmentAnnexBinding((LinearLayout) rootView, annexUpLl, fragmentAnnexListRc,
          fragmentAnnexNodataTv, llTst);
    }
    // For example, a layout without ll_tst reaches this point with id set to ll_tst, and the
    // message ends with package:id/ll_tst.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
