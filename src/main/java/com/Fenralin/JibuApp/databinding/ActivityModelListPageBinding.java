/*
 * Gives typed access to the views of the activity_model_list_page layout so callers avoid repeated
 * ID lookups. An instance comes either from inflate, which builds the layout and passes its root
 * to bind, or from bind on a root that already exists. bind finds all seventeen required child
 * views by ID and constructs the binding only when every one is present; otherwise it throws,
 * naming the first ID it could not find. The fields are final, so each keeps the view found at
 * bind time for the life of the binding.
 */
package com.Fenralin.JibuApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Fenralin.JibuApp.R;

public final class ActivityModelListPageBinding implements ViewBinding {
  /**
   * Outermost view of the layout, returned by getRoot; bind casts the given root to LinearLayout,
   * so a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout backLl;

  @NonNull
  public final TextView functionCountTv;

  @NonNull
  public final NestedScrollView listpageSv;

  @NonNull
  public final TextView mainFunTvs;

  @NonNull
  public final LinearLayout mainFunll;

  @NonNull
  public final LinearLayout modelListFunLl;

  @NonNull
  public final RelativeLayout modelListFunRl;

  @NonNull
  public final LinearLayout modelListNoinfoIm;

  @NonNull
  public final RecyclerView modelListpageRc;

  @NonNull
  public final LinearLayout pageLl;

  @NonNull
  public final LinearLayout processll;

  @NonNull
  public final TextView quoteTv;

  @NonNull
  public final LinearLayout quotell;

  @NonNull
  public final TextView searchBt;

  @NonNull
  public final EditText searchInfoEt;

  @NonNull
  public final LinearLayout selectionLl;

  @NonNull
  public final TextView titleTv;

  /**
   * Private, so instances come only from bind, which has already checked that every child view is
   * non-null before passing it in.
   */
  private ActivityModelListPageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout backLl,
      @NonNull TextView functionCountTv, @NonNull NestedScrollView listpageSv,
      @NonNull TextView mainFunTvs, @NonNull LinearLayout mainFunll,
      @NonNull LinearLayout modelListFunLl, @NonNull RelativeLayout modelListFunRl,
      @NonNull LinearLayout modelListNoinfoIm, @NonNull RecyclerView modelListpageRc,
      @NonNull LinearLayout pageLl, @NonNull LinearLayout processll, @NonNull TextView quoteTv,
      @NonNull LinearLayout quotell, @NonNull TextView searchBt,
      @NonNull EditText searchInfoEt, @NonNull LinearLayout selectionLl,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.backLl = backLl;
    this.functionCountTv = functionCountTv;
    this.listpageSv = listpageSv;
    this.mainFunTvs = mainFunTvs;
    this.mainFunll = mainFunll;
    this.modelListFunLl = modelListFunLl;
    this.modelListFunRl = modelListFunRl;
    this.modelListNoinfoIm = modelListNoinfoIm;
    this.modelListpageRc = modelListpageRc;
    this.pageLl = pageLl;
    this.processll = processll;
    this.quoteTv = quoteTv;
    this.quotell = quotell;
    this.searchBt = searchBt;
    this.searchInfoEt = searchInfoEt;
    this.selectionLl = selectionLl;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object that was handed to bind, not a copy or a child.
    return rootView;
  }

  @NonNull
  public static ActivityModelListPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModelListPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attachToRoot
    // is false here, and any attachment is done just below with addView.
    View root = inflater.inflate(R.layout.activity_model_list_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding straight after inflation means a layout lacking any required ID fails at this point
    // rather than when a field is first used.
    return bind(root);
  }

  @NonNull
  public static ActivityModelListPageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block past the constructor call; id then
    // still holds the ID tried last, which is the one that was not found.
    missingId: {
      id = R.id.back_ll;
      // findChildViewById searches the views beneath the root, not the root itself.
      LinearLayout backLl = ViewBindings.findChildViewById(rootView, id);
      if (backLl == null) {
        break missingId;
      }

      id = R.id.functionCountTv;
      TextView functionCountTv = ViewBindings.findChildViewById(rootView, id);
      if (functionCountTv == null) {
        break missingId;
      }

      id = R.id.listpage_sv;
      NestedScrollView listpageSv = ViewBindings.findChildViewById(rootView, id);
      if (listpageSv == null) {
        break missingId;
      }

      id = R.id.mainFunTvs;
      TextView mainFunTvs = ViewBindings.findChildViewById(rootView, id);
      if (mainFunTvs == null) {
        break missingId;
      }

      id = R.id.mainFunll;
      LinearLayout mainFunll = ViewBindings.findChildViewById(rootView, id);
      if (mainFunll == null) {
        break missingId;
      }

      id = R.id.model_list_fun_ll;
      LinearLayout modelListFunLl = ViewBindings.findChildViewById(rootView, id);
      if (modelListFunLl == null) {
        break missingId;
      }

      id = R.id.model_list_fun_rl;
      RelativeLayout modelListFunRl = ViewBindings.findChildViewById(rootView, id);
      if (modelListFunRl == null) {
        break missingId;
      }

      id = R.id.model_list_noinfo_im;
      LinearLayout modelListNoinfoIm = ViewBindings.findChildViewById(rootView, id);
      if (modelListNoinfoIm == null) {
        break missingId;
      }

      id = R.id.model_listpage_rc;
      RecyclerView modelListpageRc = ViewBindings.findChildViewById(rootView, id);
      if (modelListpageRc == null) {
        break missingId;
      }

      id = R.id.page_ll;
      LinearLayout pageLl = ViewBindings.findChildViewById(rootView, id);
      if (pageLl == null) {
        break missingId;
      }

      id = R.id.processll;
      LinearLayout processll = ViewBindings.findChildViewById(rootView, id);
      if (processll == null) {
        break missingId;
      }

      id = R.id.quote_tv;
      TextView quoteTv = ViewBindings.findChildViewById(rootView, id);
      if (quoteTv == null) {
        break missingId;
      }

      id = R.id.quotell;
      LinearLayout quotell = ViewBindings.findChildViewById(rootView, id);
      if (quotell == null) {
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

      id = R.id.selection_ll;
      LinearLayout selectionLl = ViewBindings.findChildViewById(rootView, id);
      if (selectionLl == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded, so every field of the new binding is
      // non-null.
      return new ActivityModelListPageBinding((LinearLayout) rootView, backLl, functionCountTv,
          listpageSv, mainFunTvs, mainFunll, modelListFunLl, modelListFunRl, modelListNoinfoIm,
          modelListpageRc, pageLl, processll, quoteTv, quotell, searchBt, searchInfoEt,
          selectionLl, titleTv);
    }
    // getResourceName turns the numeric ID into its full resource name, so a missing back_ll
    // yields a message ending in ":id/back_ll".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID is reported; lookups that come after it in the sequence are never
    // attempted.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
