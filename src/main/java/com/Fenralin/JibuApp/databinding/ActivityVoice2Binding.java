/*
 * Gives typed references to the views of the activity_voice2 layout, so callers never have to look
 * them up by id themselves. The two inflate methods build the tree from that layout and pass its
 * root to bind. bind looks up each of the eighteen required children under that root in a fixed
 * order, and either builds a holder or throws. The private constructor leaves inflate and bind as
 * the only ways to get an instance, and every field is final, so one holder stays tied to the one
 * tree it was built from.
 */
package com.Fenralin.JibuApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Fenralin.JibuApp.R;

public final class ActivityVoice2Binding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind stores it only after casting the given view to
   * LinearLayout, so it is never null and never another type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView courseAmount;

  @NonNull
  public final ImageView infoBt;

  @NonNull
  public final TextView infoDetail;

  @NonNull
  public final SeekBar musicSeekBar;

  @NonNull
  public final RecyclerView videiRc;

  @NonNull
  public final TextView videoMainTime;

  @NonNull
  public final TextView videoMainTitle;

  @NonNull
  public final LinearLayout videoOther;

  @NonNull
  public final TextView viewAmount;

  @NonNull
  public final ImageView voiceIm;

  @NonNull
  public final ImageView voiceImBG;

  @NonNull
  public final TextView voiceLeftTime;

  @NonNull
  public final LinearLayout voiceNextBt;

  @NonNull
  public final ImageButton voicePlayBt;

  @NonNull
  public final LinearLayout voicePrevBt;

  @NonNull
  public final TextView voiceRightTime;

  @NonNull
  public final RecyclerView wacthRV;

  /**
   * Private so that instances come only from bind, which has already checked each argument against
   * null; since many arguments share a type, their order must match the order bind passes them in.
   */
  private ActivityVoice2Binding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull TextView courseAmount, @NonNull ImageView infoBt, @NonNull TextView infoDetail,
      @NonNull SeekBar musicSeekBar, @NonNull RecyclerView videiRc, @NonNull TextView videoMainTime,
      @NonNull TextView videoMainTitle, @NonNull LinearLayout videoOther,
      @NonNull TextView viewAmount, @NonNull ImageView voiceIm, @NonNull ImageView voiceImBG,
      @NonNull TextView voiceLeftTime, @NonNull LinearLayout voiceNextBt,
      @NonNull ImageButton voicePlayBt, @NonNull LinearLayout voicePrevBt,
      @NonNull TextView voiceRightTime, @NonNull RecyclerView wacthRV) {
    this.rootView = rootView;
    this.back = back;
    this.courseAmount = courseAmount;
    this.infoBt = infoBt;
    this.infoDetail = infoDetail;
    this.musicSeekBar = musicSeekBar;
    this.videiRc = videiRc;
    this.videoMainTime = videoMainTime;
    this.videoMainTitle = videoMainTitle;
    this.videoOther = videoOther;
    this.viewAmount = viewAmount;
    this.voiceIm = voiceIm;
    this.voiceImBG = voiceImBG;
    this.voiceLeftTime = voiceLeftTime;
    this.voiceNextBt = voiceNextBt;
    this.voicePlayBt = voicePlayBt;
    this.voicePrevBt = voicePrevBt;
    this.voiceRightTime = voiceRightTime;
    this.wacthRV = wacthRV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so no parent supplies layout params and the returned root
   * stays detached until the caller adds getRoot to a window or view.
   */
  @NonNull
  public static ActivityVoice2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoice2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false: the parent only shapes the root's layout params here, and
    // the addView below does any attaching, so the tree is added once. When attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_voice2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the addView, so if a view is missing the exception is thrown with the root
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityVoice2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still names the view that was not
      // found; the checks run in this order, so only the first absent view is reported even when
      // several are missing.
      id = R.id.back;
      // The view's class comes from the local variable's type, so a view with this id but another
      // class fails with ClassCastException rather than being treated as missing.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.courseAmount;
      TextView courseAmount = ViewBindings.findChildViewById(rootView, id);
      if (courseAmount == null) {
        break missingId;
      }

      id = R.id.infoBt;
      ImageView infoBt = ViewBindings.findChildViewById(rootView, id);
      if (infoBt == null) {
        break missingId;
      }

      id = R.id.infoDetail;
      TextView infoDetail = ViewBindings.findChildViewById(rootView, id);
      if (infoDetail == null) {
        break missingId;
      }

      id = R.id.musicSeekBar;
      SeekBar musicSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (musicSeekBar == null) {
        break missingId;
      }

      id = R.id.videiRc;
      RecyclerView videiRc = ViewBindings.findChildViewById(rootView, id);
      if (videiRc == null) {
        break missingId;
      }

      id = R.id.videoMainTime;
      TextView videoMainTime = ViewBindings.findChildViewById(rootView, id);
      if (videoMainTime == null) {
        break missingId;
      }

      id = R.id.videoMainTitle;
      TextView videoMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoMainTitle == null) {
        break missingId;
      }

      // The resource id is video_other while the field is videoOther, so searching the layout for
      // the field name will not find it.
      id = R.id.video_other;
      LinearLayout videoOther = ViewBindings.findChildViewById(rootView, id);
      if (videoOther == null) {
        break missingId;
      }

      id = R.id.viewAmount;
      TextView viewAmount = ViewBindings.findChildViewById(rootView, id);
      if (viewAmount == null) {
        break missingId;
      }

      id = R.id.voiceIm;
      ImageView voiceIm = ViewBindings.findChildViewById(rootView, id);
      if (voiceIm == null) {
        break missingId;
      }

      id = R.id.voiceImBG;
      ImageView voiceImBG = ViewBindings.findChildViewById(rootView, id);
      if (voiceImBG == null) {
        break missingId;
      }

      id = R.id.voiceLeftTime;
      TextView voiceLeftTime = ViewBindings.findChildViewById(rootView, id);
      if (voiceLeftTime == null) {
        break missingId;
      }

      id = R.id.voiceNextBt;
      LinearLayout voiceNextBt = ViewBindings.findChildViewById(rootView, id);
      if (voiceNextBt == null) {
        break missingId;
      }

      id = R.id.voicePlayBt;
      ImageButton voicePlayBt = ViewBindings.findChildViewById(rootView, id);
      if (voicePlayBt == null) {
        break missingId;
      }

      id = R.id.voicePrevBt;
      LinearLayout voicePrevBt = ViewBindings.findChildViewById(rootView, id);
      if (voicePrevBt == null) {
        break missingId;
      }

      id = R.id.voiceRightTime;
      TextView voiceRightTime = ViewBindings.findChildViewById(rootView, id);
      if (voiceRightTime == null) {
        break missingId;
      }

      id = R.id.wacthRV;
      RecyclerView wacthRV = ViewBindings.findChildViewById(rootView, id);
      if (wacthRV == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups found a view; rootView itself must be a
      // LinearLayout or this cast throws ClassCastException.
      return new ActivityVoice2Binding((LinearLayout) rootView, back, courseAmount, infoBt,
          infoDetail, musicSeekBar, videiRc, videoMainTime, videoMainTitle, videoOther, viewAmount,
          voiceIm, voiceImBG, voiceLeftTime, voiceNextBt, voicePlayBt, voicePrevBt, voiceRightTime,
          wacthRV);
    }
    // Example: if every lookup up to videoMainTitle succeeds but video_other is absent, id still
    // holds R.id.video_other and the message ends with its full resource name in
    // package:id/video_other form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
