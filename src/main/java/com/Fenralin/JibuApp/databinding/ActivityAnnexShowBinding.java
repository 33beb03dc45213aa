/*
 * Binds the views of the activity_annex_show layout to typed fields. inflate builds the view tree
 * and hands it to bind. bind looks up each required id under the root in a fixed order and only
 * constructs the binding once all of them are found. The first id that is absent stops the lookup
 * and raises an exception naming that id. getRoot then returns the root LinearLayout.
 */
package com.Fenralin.JibuApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Fenralin.JibuApp.R;
import com.Fenralin.JibuApp.ui.other.ZoomImageView;

/**
 * Instances are created only through bind, so every public view field is non-null once an instance
 * exists.
 */
public final class ActivityAnnexShowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView annexBgIm;

  @NonNull
  public final ZoomImageView annexIm;

  @NonNull
  public final TextView annexShowDeleteTv;

  @NonNull
  public final TextView annexShowDownloadTv;

  @NonNull
  public final TextView annexShowFilenameTv;

  @NonNull
  public final TextView annexShowRenameTv;

  @NonNull
  public final TextView annexShowUploadmanTv;

  @NonNull
  public final WebView annexShowWeb;

  @NonNull
  public final LinearLayout backLl;

  @NonNull
  public final LinearLayout bottomInfoLl;

  @NonNull
  public final RelativeLayout imageRl;

  @NonNull
  public final LinearLayout rotate;

  @NonNull
  public final LinearLayout showUnableLl;

  @NonNull
  public final Toolbar titleBar;

  @NonNull
  public final TextView upTimeTv;

  @NonNull
  public final LinearLayout webviewLl;

  /**
   * Private so the null checks in bind cannot be bypassed; it only stores the references.
   */
  private ActivityAnnexShowBinding(@NonNull LinearLayout rootView, @NonNull ImageView annexBgIm,
      @NonNull ZoomImageView annexIm, @NonNull TextView annexShowDeleteTv,
      @NonNull TextView annexShowDownloadTv, @NonNull TextView annexShowFilenameTv,
      @NonNull TextView annexShowRenameTv, @NonNull TextView annexShowUploadmanTv,
      @NonNull WebView annexShowWeb, @NonNull LinearLayout backLl,
      @NonNull LinearLayout bottomInfoLl, @NonNull RelativeLayout imageRl,
      @NonNull LinearLayout rotate, @NonNull LinearLayout showUnableLl, @NonNull Toolbar titleBar,
      @NonNull TextView upTimeTv, @NonNull LinearLayout webviewLl) {
    this.rootView = rootView;
    this.annexBgIm = annexBgIm;
    this.annexIm = annexIm;
    this.annexShowDeleteTv = annexShowDeleteTv;
    this.annexShowDownloadTv = annexShowDownloadTv;
    this.annexShowFilenameTv = annexShowFilenameTv;
    this.annexShowRenameTv = annexShowRenameTv;
    this.annexShowUploadmanTv = annexShowUploadmanTv;
    this.annexShowWeb = annexShowWeb;
    this.backLl = backLl;
    this.bottomInfoLl = bottomInfoLl;
    this.imageRl = imageRl;
    this.rotate = rotate;
    this.showUnableLl = showUnableLl;
    this.titleBar = titleBar;
    this.upTimeTv = upTimeTv;
    this.webviewLl = webviewLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnnexShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnnexShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout params can be derived from it; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_annex_show, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnnexShowBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that after a break it names the view that was not found.
    int id;
    // Each lookup breaks out of this labeled block on null, skipping the constructor call and
    // reaching the throw below.
    missingId: {
      id = R.id.annex_bg_im;
      // Searches the views under rootView for this id; the root itself is not what is being found.
      ImageView annexBgIm = ViewBindings.findChildViewById(rootView, id);
      if (annexBgIm == null) {
        break missingId;
      }

      id = R.id.annex_im;
      ZoomImageView annexIm = ViewBindings.findChildViewById(rootView, id);
      if (annexIm == null) {
        break missingId;
      }

      id = R.id.annex_show_delete_tv;
      TextView annexShowDeleteTv = ViewBindings.findChildViewById(rootView, id);
      if (annexShowDeleteTv == null) {
        break missingId;
      }

      id = R.id.annex_show_download_tv;
      TextView annexShowDownloadTv = ViewBindings.findChildViewById(rootView, id);
      if (annexShowDownloadTv == null) {
        break missingId;
      }

      id = R.id.annex_show_filename_tv;
      TextView annexShowFilenameTv = ViewBindings.findChildViewById(rootView, id);
      if (annexShowFilenameTv == null) {
        break missingId;
      }

      id = R.id.annex_show_rename_tv;
      TextView annexShowRenameTv = ViewBindings.findChildViewById(rootView, id);
      if (annexShowRenameTv == null) {
        break missingId;
      }

      id = R.id.annex_show_uploadman_tv;
      TextView annexShowUploadmanTv = ViewBindings.findChildViewById(rootView, id);
      if (annexShowUploadmanTv == null) {
        break missingId;
      }

      id = R.id.annex_show_web;
      WebView annexShowWeb = ViewBindings.findChildViewById(rootView, id);
      if (annexShowWeb == null) {
        break missingId;
      }

      id = R.id.back_ll;
      LinearLayout backLl = ViewBindings.findChildViewById(rootView, id);
      if (backLl == null) {
        break missingId;
      }

      id = R.id.bottom_info_ll;
      LinearLayout bottomInfoLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomInfoLl == null) {
        break missingId;
      }

      id = R.id.image_rl;
      RelativeLayout imageRl = ViewBindings.findChildViewById(rootView, id);
      if (imageRl == null) {
        break missingId;
      }

      id = R.id.rotate;
      LinearLayout rotate = ViewBindings.findChildViewById(rootView, id);
      if (rotate == null) {
        break missingId;
      }

      id = R.id.show_unable_ll;
      LinearLayout showUnableLl = ViewBindings.findChildViewById(rootView, id);
      if (showUnableLl == null) {
        break missingId;
      }

      id = R.id.title_bar;
      Toolbar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.up_time_tv;
      TextView upTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (upTimeTv == null) {
        break missingId;
      }

      id = R.id.webview_ll;
      LinearLayout webviewLl = ViewBindings.findChildViewById(rootView, id);
      if (webviewLl == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout, otherwise a
      // ClassCastException is thrown here.
      return new ActivityAnnexShowBinding((LinearLayout) rootView, annexBgIm, annexIm,
          annexShowDeleteTv, annexShowDownloadTv, annexShowFilenameTv, annexShowRenameTv,
          annexShowUploadmanTv, annexShowWeb, backLl, bottomInfoLl, imageRl, rotate, showUnableLl,
          titleBar, upTimeTv, webviewLl);
    }
    // getResourceName gives the full "package:type/entry" form, e.g. a missing annex_im produces a
    // name ending in "id/annex_im".
    String missingId = rootView.getResources().getResourceName(id);
    // A layout missing any of the 16 listed ids fails here rather than leaving a field null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
