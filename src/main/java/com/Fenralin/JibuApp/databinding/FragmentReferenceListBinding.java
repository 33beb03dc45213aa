/*
 * Holds the three required views of the fragment_reference_list layout: two TextViews and a
 * RecyclerView. Either inflate overload produces the root and calls bind, which looks up
 * model_title, reference_list_rc and reference_nodata_tv in that order. If all three are found it
 * returns a holder with the LinearLayout root; otherwise it throws with the missing id's resource
 * name.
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

public final class FragmentReferenceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same id constant as FragmentNestListBinding.modelTitle; here the lookup searches only beneath
   * this layout's root.
   */
  @NonNull
  public final TextView modelTitle;

  @NonNull
  public final RecyclerView referenceListRc;

  @NonNull
  public final TextView referenceNodataTv;

  /**
   * Private; bind has already ensured that none of the arguments is null.
   */
  private FragmentReferenceListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView modelTitle, @NonNull RecyclerView referenceListRc,
      @NonNull TextView referenceNodataTv) {
    this.rootView = rootView;
    this.modelTitle = modelTitle;
    this.referenceListRc = referenceListRc;
    this.referenceNodataTv = referenceNodataTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReferenceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReferenceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_reference_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root rather than parent, since inflate was called with attach
    // false.
    return bind(root);
  }

  @NonNull
  public static FragmentReferenceListBinding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.model_title;
      TextView modelTitle = ViewBindings.findChildViewById(rootView, id);
      if (modelTitle == null) {
        break missingId;
      }

      id = R.id.reference_list_rc;
      RecyclerView referenceListRc = ViewBindings.findChildViewById(rootView, id);
      if (referenceListRc == null) {
        break missingId;
      }

      id = R.id.reference_nodata_tv;
      TextView referenceNodataTv = ViewBindings.findChildViewById(rootView, id);
      if (referenceNodataTv == null) {
        break missingId;
      }

      return new FragmentReferenceListBinding((LinearLayout) rootView, modelTitle, referenceListRc,
          referenceNodataTv);
    }
    // E.g. a layout lacking reference_nodata_tv passes the first two checks and arrives here with
    // id set to R.id.reference_nodata_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
