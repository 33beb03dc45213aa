/*
 * Binds the item_music_notifaction layout, a RelativeLayout root with eleven child views: two
 * ImageButtons, two ImageViews, four TextViews, two LinearLayouts and a ProgressBar. The inflate
 * overloads inflate the layout, attach it to parent only when asked, and give the root to bind.
 * bind looks up every child by id in a fixed order inside a labeled block and builds the binding
 * only when all eleven are found; otherwise it throws a NullPointerException that names the first
 * missing id.
 */
package com.Fenralin.JibuApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Fenralin.JibuApp.R;

public final class ItemMusicNotifactionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton notiCloseBt;

  @NonNull
  public final ImageView notiIM;

  @NonNull
  public final ImageView notiIMBg;

  @NonNull
  public final TextView notiInfo;

  @NonNull
  public final TextView notiLeftTime;

  /**
   * notiNextBt and notiPrevBt are LinearLayout containers rather than buttons; the binding exposes
   * the container, not any view inside it.
   */
  @NonNull
  public final LinearLayout notiNextBt;

  @NonNull
  public final ProgressBar notiPB;

  @NonNull
  public final ImageButton notiPlayBt;

  @NonNull
  public final LinearLayout notiPrevBt;

  @NonNull
  public final TextView notiRightTime;

  @NonNull
  public final TextView notiTitle;

  private ItemMusicNotifactionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton notiCloseBt, @NonNull ImageView notiIM, @NonNull ImageView notiIMBg,
      @NonNull TextView notiInfo, @NonNull TextView notiLeftTime, @NonNull LinearLayout notiNextBt,
      @NonNull ProgressBar notiPB, @NonNull ImageButton notiPlayBt, @NonNull LinearLayout notiPrevBt,
      @NonNull TextView notiRightTime, @NonNull TextView notiTitle) {
    this.rootView = rootView;
    this.notiCloseBt = notiCloseBt;
    this.notiIM = notiIM;
    this.notiIMBg = notiIMBg;
    this.notiInfo = notiInfo;
    this.notiLeftTime = notiLeftTime;
    this.notiNextBt = notiNextBt;
    this.notiPB = notiPB;
    this.notiPlayBt = notiPlayBt;
    this.notiPrevBt = notiPrevBt;
    this.notiRightTime = notiRightTime;
    this.notiTitle = notiTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicNotifactionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater drops the root's layout_ attributes from the XML, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicNotifactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from parent while returning the root
    // itself; attaching is left to addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_music_notifaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicNotifactionBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress; with notiCloseBt through notiPB present and notiPlayBt
    // missing, the eighth check breaks out and the message names notiPlayBt.
    missingId: {
      id = R.id.notiCloseBt;
      ImageButton notiCloseBt = ViewBindings.findChildViewById(rootView, id);
      if (notiCloseBt == null) {
        break missingId;
      }

      id = R.id.notiIM;
      ImageView notiIM = ViewBindings.findChildViewById(rootView, id);
      if (notiIM == null) {
        break missingId;
      }

      id = R.id.notiIMBg;
      ImageView notiIMBg = ViewBindings.findChildViewById(rootView, id);
      if (notiIMBg == null) {
        break missingId;
      }

      id = R.id.notiInfo;
      TextView notiInfo = ViewBindings.findChildViewById(rootView, id);
      if (notiInfo == null) {
        break missingId;
      }

      id = R.id.notiLeftTime;
      TextView notiLeftTime = ViewBindings.findChildViewById(rootView, id);
      if (notiLeftTime == null) {
        break missingId;
      }

      id = R.id.notiNextBt;
      // findChildViewById casts to the variable's type, so a view with this id of another class
      // throws ClassCastException instead of reaching the null check.
      LinearLayout notiNextBt = ViewBindings.findChildViewById(rootView, id);
      if (notiNextBt == null) {
        break missingId;
      }

      id = R.id.notiPB;
      ProgressBar notiPB = ViewBindings.findChildViewById(rootView, id);
      if (notiPB == null) {
        break missingId;
      }

      id = R.id.notiPlayBt;
      ImageButton notiPlayBt = ViewBindings.findChildViewById(rootView, id);
      if (notiPlayBt == null) {
        break missingId;
      }

      id = R.id.notiPrevBt;
      LinearLayout notiPrevBt = ViewBindings.findChildViewById(rootView, id);
      if (notiPrevBt == null) {
        break missingId;
      }

      id = R.id.notiRightTime;
      TextView notiRightTime = ViewBindings.findChildViewById(rootView, id);
      if (notiRightTime == null) {
        break missingId;
      }

      id = R.id.notiTitle;
      TextView notiTitle = ViewBindings.findChildViewById(rootView, id);
      if (notiTitle == null) {
        break missingId;
      }

      // All eleven views are non-null here; the constructor stores them as given and getRoot
      // returns the RelativeLayout.
      return new ItemMusicNotifactionBinding((RelativeLayout) rootView, notiCloseBt, notiIM,
          notiIMBg, notiInfo, notiLeftTime, notiNextBt, notiPB, notiPlayBt, notiPrevBt,
          notiRightTime, notiTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
