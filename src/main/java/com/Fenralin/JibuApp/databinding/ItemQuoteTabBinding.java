/*
 * Binds the item_quote_tab layout: a LinearLayout root containing a plain View and a name
 * TextView. inflate produces the view tree and calls bind. bind looks up the line view, then the
 * name view, and throws naming whichever is found missing first.
 */
package com.Fenralin.JibuApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Fenralin.JibuApp.R;

public final class ItemQuoteTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so only base View methods are available on it without a cast.
   */
  @NonNull
  public final View quoteTabLine;

  @NonNull
  public final TextView quoteTabName;

  /**
   * Private; instances come only from bind after both lookups succeed.
   */
  private ItemQuoteTabBinding(@NonNull LinearLayout rootView, @NonNull View quoteTabLine,
      @NonNull TextView quoteTabName) {
    this.rootView = rootView;
    this.quoteTabLine = quoteTabLine;
    this.quoteTabName = quoteTabName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuoteTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuoteTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from returning the parent; the root is attached manually below only
    // when asked.
    View root = inflater.inflate(R.layout.item_quote_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuoteTabBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out of this block jumps to the throw below. For example, a layout lacking
    // quoteTabName passes the first lookup and is then reported as missing quoteTabName.
    missingId: {
      id = R.id.quoteTabLine;
      View quoteTabLine = ViewBindings.findChildViewById(rootView, id);
      if (quoteTabLine == null) {
        break missingId;
      }

      id = R.id.quoteTabName;
      TextView quoteTabName = ViewBindings.findChildViewById(rootView, id);
      if (quoteTabName == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new ItemQuoteTabBinding((LinearLayout) rootView, quoteTabLine, quoteTabName);
    }
    // id holds the lookup that failed, so this resolves that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
