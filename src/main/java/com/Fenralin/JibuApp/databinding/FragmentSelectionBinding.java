/*
 * Gives typed access to the fragment_selection layout: its root plus six child views held in
 * public final fields. Both inflate overloads create the view tree and hand its root to bind. bind
 * looks each child up by id and constructs the object only when all six are found; otherwise it
 * throws with the missing view's resource name. Nothing is reassigned after construction, so one
 * instance stays tied to one view tree.
 */
package com.Fenralin.JibuApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Fenralin.JibuApp.R;

public final class FragmentSelectionBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed only through getRoot. bind casts its argument to LinearLayout,
   * so a view tree with a different root type ends in ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field is non-null because bind throws before reaching the constructor when
   * any lookup returns null.
   */
  @NonNull
  public final LinearLayout closeLl;

  @NonNull
  public final ListView quoteRc;

  @NonNull
  public final TextView searchBt;

  @NonNull
  public final EditText searchInfoEt;

  @NonNull
  public final LinearLayout tabLl;

  @NonNull
  public final RecyclerView tabRv;

  private FragmentSelectionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout closeLl,
      @NonNull ListView quoteRc, @NonNull TextView searchBt, @NonNull EditText searchInfoEt,
      @NonNull LinearLayout tabLl, @NonNull RecyclerView tabRv) {
    this.rootView = rootView;
    this.closeLl = closeLl;
    this.quoteRc = quoteRc;
    this.searchBt = searchBt;
    this.searchInfoEt = searchInfoEt;
    this.tabLl = tabLl;
    this.tabRv = tabRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout's own root, which bind
    // needs. Attaching is done afterwards with addView, and passing true with a null parent fails
    // there.
    View root = inflater.inflate(R.layout.fragment_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.close_ll;
      LinearLayout closeLl = ViewBindings.findChildViewById(rootView, id);
      if (closeLl == null) {
        break missingId;
      }

      id = R.id.quoteRc;
      ListView quoteRc = ViewBindings.findChildViewById(rootView, id);
      if (quoteRc == null) {
        break missingId;
      }

      id = R.id.search_bt;
      TextView searchBt = ViewBindings.findChildViewById(rootView, id);
      if (searchBt == null) {
        break missingId;
      }

      id = R.id.search_info_et;
      EditText searchInfoEt = ViewBindings.findChildViewById(rootView, id);
      if (searchInfoEt == null) {
        break missingId;
      }

      id = R.id.tab_ll;
      LinearLayout tabLl = ViewBindings.findChildViewById(rootView, id);
      if (tabLl == null) {
        break missingId;
      }

      id = R.id.tab_rv;
      RecyclerView tabRv = ViewBindings.findChildViewById(rootView, id);
      if (tabRv == null) {
        break missingId;
      }

      return new FragmentSelectionBinding((LinearLayout) rootView, closeLl, quoteRc, searchBt,
          searchInfoEt, tabLl, tabRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
