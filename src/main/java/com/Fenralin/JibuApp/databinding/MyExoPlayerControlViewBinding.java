/*
 * Gives typed access to the my_exo_player_control_view layout: a ConstraintLayout root holding
 * ExoPlayer playback controls and the views whose ids start with speed and video. Both inflate
 * methods create the layout and then call bind, which looks up twelve children by id in a fixed
 * order. The thirteenth view, myExoPlayer, is not looked up at all and is taken from the root. A
 * missing child stops bind with a NullPointerException naming its resource id, so a binding never
 * holds a null field.
 */
package com.Fenralin.JibuApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Fenralin.JibuApp.R;
import com.google.android.exoplayer2.ui.DefaultTimeBar;

public final class MyExoPlayerControlViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final LinearLayout exoFullscreenButton;

  @NonNull
  public final ImageButton exoPause;

  @NonNull
  public final ImageButton exoPlay;

  @NonNull
  public final TextView exoPosition;

  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final LinearLayout ll2;

  /**
   * Refers to the same object as rootView, because bind fills it by casting the root rather than
   * by an id lookup.
   */
  @NonNull
  public final ConstraintLayout myExoPlayer;

  @NonNull
  public final LinearLayout speedLL;

  @NonNull
  public final RecyclerView speedRv;

  @NonNull
  public final TextView speedTv;

  @NonNull
  public final LinearLayout videoBack;

  @NonNull
  public final TextView videoTitle;

  /**
   * Private; bind supplies the checked children and passes the root twice, once as rootView and
   * once as myExoPlayer.
   */
  private MyExoPlayerControlViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView exoDuration, @NonNull LinearLayout exoFullscreenButton,
      @NonNull ImageButton exoPause, @NonNull ImageButton exoPlay, @NonNull TextView exoPosition,
      @NonNull DefaultTimeBar exoProgress, @NonNull LinearLayout ll2,
      @NonNull ConstraintLayout myExoPlayer, @NonNull LinearLayout speedLL,
      @NonNull RecyclerView speedRv, @NonNull TextView speedTv, @NonNull LinearLayout videoBack,
      @NonNull TextView videoTitle) {
    this.rootView = rootView;
    this.exoDuration = exoDuration;
    this.exoFullscreenButton = exoFullscreenButton;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.ll2 = ll2;
    this.myExoPlayer = myExoPlayer;
    this.speedLL = speedLL;
    this.speedRv = speedRv;
    this.speedTv = speedTv;
    this.videoBack = videoBack;
    this.videoTitle = videoTitle;
  }

  /**
   * Returns the same instance as the public myExoPlayer field.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyExoPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachment off makes the inflater return the control-view root, not the parent,
   * which bind needs for its cast. The root is then attached with addView only on request. A null
   * parent with attachToParent true throws NullPointerException there.
   */
  @NonNull
  public static MyExoPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_exo_player_control_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyExoPlayerControlViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks to the error path with id still set to the failed lookup. The
    // return at the end runs only when all twelve looked-up children exist.
    missingId: {
      // The ids are checked in this order, so only the first absent one is reported; if exo_play
      // and speedRv are both missing, the message names exo_play.
      id = R.id.exo_duration;
      TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_fullscreen_button;
      LinearLayout exoFullscreenButton = ViewBindings.findChildViewById(rootView, id);
      if (exoFullscreenButton == null) {
        break missingId;
      }

      id = R.id.exo_pause;
      ImageButton exoPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPause == null) {
        break missingId;
      }

      id = R.id.exo_play;
      ImageButton exoPlay = ViewBindings.findChildViewById(rootView, id);
      if (exoPlay == null) {
        break missingId;
      }

      id = R.id.exo_position;
      TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      DefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      // ll2 is the last id set before the root cast below, so a failure at any later lookup
      // overwrites it with that later id.
      id = R.id.ll2;
      LinearLayout ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      // No lookup and no null check are needed, since this is the root itself. A root that is not
      // a ConstraintLayout throws ClassCastException here, before the remaining four lookups.
      ConstraintLayout myExoPlayer = (ConstraintLayout) rootView;

      id = R.id.speedLL;
      LinearLayout speedLL = ViewBindings.findChildViewById(rootView, id);
      if (speedLL == null) {
        break missingId;
      }

      id = R.id.speedRv;
      RecyclerView speedRv = ViewBindings.findChildViewById(rootView, id);
      if (speedRv == null) {
        break missingId;
      }

      id = R.id.speedTv;
      TextView speedTv = ViewBindings.findChildViewById(rootView, id);
      if (speedTv == null) {
        break missingId;
      }

      id = R.id.videoBack;
      LinearLayout videoBack = ViewBindings.findChildViewById(rootView, id);
      if (videoBack == null) {
        break missingId;
      }

      id = R.id.videoTitle;
      TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      // The same cast is repeated for rootView, so rootView and myExoPlayer end up referring to
      // one object.
      return new MyExoPlayerControlViewBinding((ConstraintLayout) rootView, exoDuration,
          exoFullscreenButton, exoPause, exoPlay, exoPosition, exoProgress, ll2, myExoPlayer,
          speedLL, speedRv, speedTv, videoBack, videoTitle);
    }
    // Only reached after a break, with id holding the first missing view; its resource name is put
    // into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
