/*
 * Gives typed access to the item_workflow_tempt layout: a LinearLayout root with an icon, three
 * TextViews and the temptWaitLl container. Callers obtain an instance through inflate, which
 * inflates and then delegates to bind, or through bind on an existing root. bind resolves the five
 * children in a fixed order, and the first one that is not found ends the lookups with a
 * NullPointerException carrying its resource name.
 */
package com.Fenralin.JibuApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Fenralin.JibuApp.R;

public final class ItemWorkflowTemptBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView temptIcon;

  public final TextView temptNotice;

  public final TextView temptTitle;

  public final TextView temptWait;

  public final LinearLayout temptWaitLl;

  /**
   * Only bind calls this, after it has confirmed that all five children exist.
   */
  private ItemWorkflowTemptBinding(LinearLayout rootView, ImageView temptIcon,
      TextView temptNotice, TextView temptTitle, TextView temptWait, LinearLayout temptWaitLl) {
    this.rootView = rootView;
    this.temptIcon = temptIcon;
    this.temptNotice = temptNotice;
    this.temptTitle = temptTitle;
    this.temptWait = temptWait;
    this.temptWaitLl = temptWaitLl;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemWorkflowTemptBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachment disabled keeps the returned view as the item root, and addView
   * attaches it afterwards when requested. If attachToParent is true, parent must not be null.
   */
  public static ItemWorkflowTemptBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_workflow_tempt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemWorkflowTemptBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any null lookup jumps past the return to the error path below, with id identifying the view
    // that failed.
    missingId: {
      // The checks run in this sequence; with tempt_wait and tempt_wait_ll both missing, only
      // tempt_wait appears in the message.
      id = R.id.tempt_icon;
      ImageView temptIcon = ViewBindings.findChildViewById(rootView, id);
      if (temptIcon == null) {
        break missingId;
      }

      id = R.id.tempt_notice;
      TextView temptNotice = ViewBindings.findChildViewById(rootView, id);
      if (temptNotice == null) {
        break missingId;
      }

      id = R.id.tempt_title;
      TextView temptTitle = ViewBindings.findChildViewById(rootView, id);
      if (temptTitle == null) {
        break missingId;
      }

      id = R.id.tempt_wait;
      TextView temptWait = ViewBindings.findChildViewById(rootView, id);
      if (temptWait == null) {
        break missingId;
      }

      id = R.id.tempt_wait_ll;
      LinearLayout temptWaitLl = ViewBindings.findChildViewById(rootView, id);
      if (temptWaitLl == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemWorkflowTemptBinding((LinearLayout) rootView, temptIcon, temptNotice, temptTitle,
          temptWait, temptWaitLl);
    }
    // Only reached after a break, when id holds the first missing view, so the exception message
    // carries that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
