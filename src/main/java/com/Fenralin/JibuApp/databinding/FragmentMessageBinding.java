/*
 * Binds the fragment_message layout: two ImageButtons, a RecyclerView, a RelativeLayout and an
 * included nodata section. bind finds each by id and, for nodata, wraps the found view in its own
 * NoDataBinding, so callers reach that section's views through a nested holder. A missing view at
 * any step ends in a NullPointerException naming its id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Fenralin.JibuApp.R;

public final class FragmentMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton cleanImbt;

  @NonNull
  public final RecyclerView messageRv;

  @NonNull
  public final RelativeLayout msgLoadLl;

  /**
   * Nested holder built from the view found under R.id.nodata, not that view itself.
   */
  @NonNull
  public final NoDataBinding nodata;

  @NonNull
  public final ImageButton searchImbt;

  private FragmentMessageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton cleanImbt, @NonNull RecyclerView messageRv,
      @NonNull RelativeLayout msgLoadLl, @NonNull NoDataBinding nodata,
      @NonNull ImageButton searchImbt) {
    this.rootView = rootView;
    this.cleanImbt = cleanImbt;
    this.messageRv = messageRv;
    this.msgLoadLl = msgLoadLl;
    this.nodata = nodata;
    this.searchImbt = searchImbt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.clean_imbt;
      ImageButton cleanImbt = ViewBindings.findChildViewById(rootView, id);
      if (cleanImbt == null) {
        break missingId;
      }

      id = R.id.message_rv;
      RecyclerView messageRv = ViewBindings.findChildViewById(rootView, id);
      if (messageRv == null) {
        break missingId;
      }

      id = R.id.msg_load_ll;
      RelativeLayout msgLoadLl = ViewBindings.findChildViewById(rootView, id);
      if (msgLoadLl == null) {
        break missingId;
      }

      id = R.id.nodata;
      // Looked up as a plain View because its own children are resolved by NoDataBinding.bind, not
      // here.
      View nodata = ViewBindings.findChildViewById(rootView, id);
      if (nodata == null) {
        break missingId;
      }
      // The nested bind runs before search_imbt is checked, so the nodata section is bound even on
      // a path that then fails on search_imbt.
      NoDataBinding binding_nodata = NoDataBinding.bind(nodata);

      id = R.id.search_imbt;
      ImageButton searchImbt = ViewBindings.findChildViewById(rootView, id);
      if (searchImbt == null) {
        break missingId;
      }

      return new FragmentMessageBinding((LinearLayout) rootView, cleanImbt, messageRv, msgLoadLl,
          binding_nodata, searchImbt);
    }
    // id is the last value assigned before the break, e.g. R.id.msg_load_ll when only that view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
