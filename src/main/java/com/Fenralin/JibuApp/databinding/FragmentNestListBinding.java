/*
 * Wraps the fragment_nest_list layout: three TextViews, a RecyclerView and an inner LinearLayout.
 * inflate always defers to bind, which resolves the five ids in order and aborts at the first
 * absent one. The resulting holder exposes each view as a final field and the root through
 * getRoot.
 */
package com.Fenralin.JibuApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Fenralin.JibuApp.R;

public final class FragmentNestListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTst;

  /**
   * Uses the same R.id.model_title constant as FragmentReferenceListBinding; ids are shared
   * app-wide, and each binding searches only beneath its own root.
   */
  @NonNull
  public final TextView modelTitle;

  @NonNull
  public final TextView nestAddnewTv;

  @NonNull
  public final RecyclerView nestListRc;

  /**
   * Bound alongside nestListRc; this class sets no visibility on it or on the list.
   */
  @NonNull
  public final TextView nestNodataTv;

  private FragmentNestListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llTst,
      @NonNull TextView modelTitle, @NonNull TextView nestAddnewTv,
      @NonNull RecyclerView nestListRc, @NonNull TextView nestNodataTv) {
    this.rootView = rootView;
    this.llTst = llTst;
    this.modelTitle = modelTitle;
    this.nestAddnewTv = nestAddnewTv;
    this.nestListRc = nestListRc;
    this.nestNodataTv = nestNodataTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNestListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNestListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the inflated root, which is then optionally added
    // to parent.
    View root = inflater.inflate(R.layout.fragment_nest_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNestListBinding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first required child view that is missing.
    int id;
    missingId: {
      // ll_tst is the first lookup, so a root with none of the expected children reports ll_tst.
      id = R.id.ll_tst;
      LinearLayout llTst = ViewBindings.findChildViewById(rootView, id);
      if (llTst == null) {
        break missingId;
      }

      id = R.id.model_title;
      TextView modelTitle = ViewBindings.findChildViewById(rootView, id);
      if (modelTitle == null) {
        break missingId;
      }

      id = R.id.nest_addnew_tv;
      TextView nestAddnewTv = ViewBindings.findChildViewById(rootView, id);
      if (nestAddnewTv == null) {
        break missingId;
      }

      id = R.id.nest_list_rc;
      RecyclerView nestListRc = ViewBindings.findChildViewById(rootView, id);
      if (nestListRc == null) {
        break missingId;
      }

      id = R.id.nest_nodata_tv;
      TextView nestNodataTv = ViewBindings.findChildViewById(rootView, id);
      if (nestNodataTv == null) {
        break missingId;
      }

      return new FragmentNestListBinding((LinearLayout) rootView, llTst, modelTitle, nestAddnewTv,
          nestListRc, nestNodataTv);
    }
    // Only reachable via break missingId, since the labelled block otherwise returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
