/*
 * Gives typed access to the views of the activity_search layout, including two RecyclerViews, an
 * EditText, two ImageButtons and an androidx Toolbar. inflate creates the layout and hands its
 * root to bind; bind can also wrap a root that already exists. bind looks up ten required child
 * views in a fixed order and constructs the binding only when each is found, otherwise it throws a
 * NullPointerException naming the first missing ID. The fields are final, so the binding keeps the
 * views found at bind time.
 */
package com.Fenralin.JibuApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Fenralin.JibuApp.R;

public final class ActivitySearchBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts its argument to LinearLayout, so a root of another type fails
   * with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout backLl;

  @NonNull
  public final ImageButton clearHistoryImbt;

  @NonNull
  public final ImageButton clearIm;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final LinearLayout historyLl;

  @NonNull
  public final LinearLayout modelLl;

  @NonNull
  public final RecyclerView modelRv;

  @NonNull
  public final TextView searchClick;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final Toolbar titleBar;

  /**
   * Private, so instances come only from bind after all ten lookups succeeded.
   */
  private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout backLl,
      @NonNull ImageButton clearHistoryImbt, @NonNull ImageButton clearIm,
      @NonNull RecyclerView historyList, @NonNull LinearLayout historyLl,
      @NonNull LinearLayout modelLl, @NonNull RecyclerView modelRv, @NonNull TextView searchClick,
      @NonNull EditText searchEt, @NonNull Toolbar titleBar) {
    this.rootView = rootView;
    this.backLl = backLl;
    this.clearHistoryImbt = clearHistoryImbt;
    this.clearIm = clearIm;
    this.historyList = historyList;
    this.historyLl = historyLl;
    this.modelLl = modelLl;
    this.modelRv = modelRv;
    this.searchClick = searchClick;
    this.searchEt = searchEt;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params here; attachToRoot is false, and
    // attachment, when asked for, happens through addView just below.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A failed lookup breaks out of this block, skipping the constructor, with id left holding the
    // ID that was tried last.
    missingId: {
      id = R.id.back_ll;
      // findChildViewById searches the views below the root, so none of these IDs can match the
      // root itself.
      LinearLayout backLl = ViewBindings.findChildViewById(rootView, id);
      if (backLl == null) {
        break missingId;
      }

      id = R.id.clear_history_imbt;
      ImageButton clearHistoryImbt = ViewBindings.findChildViewById(rootView, id);
      if (clearHistoryImbt == null) {
        break missingId;
      }

      id = R.id.clear_im;
      ImageButton clearIm = ViewBindings.findChildViewById(rootView, id);
      if (clearIm == null) {
        break missingId;
      }

      id = R.id.history_list;
      RecyclerView historyList = ViewBindings.findChildViewById(rootView, id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.history_ll;
      LinearLayout historyLl = ViewBindings.findChildViewById(rootView, id);
      if (historyLl == null) {
        break missingId;
      }

      id = R.id.model_ll;
      LinearLayout modelLl = ViewBindings.findChildViewById(rootView, id);
      if (modelLl == null) {
        break missingId;
      }

      id = R.id.model_rv;
      RecyclerView modelRv = ViewBindings.findChildViewById(rootView, id);
      if (modelRv == null) {
        break missingId;
      }

      id = R.id.search_click;
      TextView searchClick = ViewBindings.findChildViewById(rootView, id);
      if (searchClick == null) {
        break missingId;
      }

      id = R.id.search_et;
      EditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // The Toolbar type is the androidx appcompat one, so the view in the layout must be that
      // class or a subclass of it.
      Toolbar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when every one of the ten lookups returned a view.
      return new ActivitySearchBinding((LinearLayout) rootView, backLl, clearHistoryImbt, clearIm,
          historyList, historyLl, modelLl, modelRv, searchClick, searchEt, titleBar);
    }
    // getResourceName turns the failing ID into its full name, e.g. a message ending in
    // ":id/history_list" when that list is absent; lookups after it are not attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
