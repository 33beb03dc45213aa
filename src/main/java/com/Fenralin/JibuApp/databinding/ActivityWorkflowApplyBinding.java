/*
 * Gives typed references to the eight required views of the activity_workflow_apply layout, rooted
 * in a LinearLayout. inflate builds the tree from that layout and passes the root to bind, which
 * finds each child by id in field order and throws on the first absent one; the private
 * constructor is reached only from bind. All fields are final, so a holder is fixed to one tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Fenralin.JibuApp.R;

public final class ActivityWorkflowApplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout backLl;

  @NonNull
  public final LinearLayout dataLl;

  @NonNull
  public final LinearLayout loadLl;

  @NonNull
  public final ImageView modelListNoinfoIm;

  @NonNull
  public final RecyclerView modelListpageRc;

  /**
   * A TextView, not a Button: the search_bt id must belong to a TextView or a subclass of it for
   * bind to succeed.
   */
  @NonNull
  public final TextView searchBt;

  /**
   * Must be an EditText or a subclass; another view class with the search_info_et id fails with
   * ClassCastException in bind.
   */
  @NonNull
  public final EditText searchInfoEt;

  @NonNull
  public final TextView titleTv;

  private ActivityWorkflowApplyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout backLl, @NonNull LinearLayout dataLl, @NonNull LinearLayout loadLl,
      @NonNull ImageView modelListNoinfoIm, @NonNull RecyclerView modelListpageRc,
      @NonNull TextView searchBt, @NonNull EditText searchInfoEt, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.backLl = backLl;
    this.dataLl = dataLl;
    this.loadLl = loadLl;
    this.modelListNoinfoIm = modelListNoinfoIm;
    this.modelListpageRc = modelListpageRc;
    this.searchBt = searchBt;
    this.searchInfoEt = searchInfoEt;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkflowApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkflowApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes the parent only a source of layout params; the addView below attaches the
    // root once and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_workflow_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkflowApplyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // back_ll is checked first and title_tv last, so with both absent the exception names
      // back_ll; with only title_tv absent, all seven earlier lookups succeed before the break.
      id = R.id.back_ll;
      LinearLayout backLl = ViewBindings.findChildViewById(rootView, id);
      if (backLl == null) {
        break missingId;
      }

      id = R.id.data_ll;
      LinearLayout dataLl = ViewBindings.findChildViewById(rootView, id);
      if (dataLl == null) {
        break missingId;
      }

      id = R.id.load_ll;
      LinearLayout loadLl = ViewBindings.findChildViewById(rootView, id);
      if (loadLl == null) {
        break missingId;
      }

      id = R.id.model_list_noinfo_im;
      ImageView modelListNoinfoIm = ViewBindings.findChildViewById(rootView, id);
      if (modelListNoinfoIm == null) {
        break missingId;
      }

      id = R.id.model_listpage_rc;
      RecyclerView modelListpageRc = ViewBindings.findChildViewById(rootView, id);
      if (modelListpageRc == null) {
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

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the root must itself be a LinearLayout or
      // this cast throws ClassCastException.
      return new ActivityWorkflowApplyBinding((LinearLayout) rootView, backLl, dataLl, loadLl,
          modelListNoinfoIm, modelListpageRc, searchBt, searchInfoEt, titleTv);
    }
    // Example: a layout lacking only model_listpage_rc breaks at that step, so the message reads
    // the prefix followed by its full name, ending in id/model_listpage_rc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
