/*
 * Collects the seven required views of the fragment_home layout, including a Banner, two
 * RecyclerViews, a Toolbar and a VerticalRollTextView, into one immutable holder. The inflate
 * overloads create the hierarchy from R.layout.fragment_home and always finish in bind, so every
 * path to an instance goes through the same checks. bind looks the views up in a fixed order and
 * stops at the first one absent, which decides the id named in the error.
 */
package com.Fenralin.JibuApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Fenralin.JibuApp.R;
import com.Fenralin.JibuApp.ui.other.VerticalRollTextView;
import com.youth.banner.Banner;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Banner comes from the com.youth.banner library; this class only locates it.
   */
  @NonNull
  public final Banner homeBannerBn;

  @NonNull
  public final RecyclerView homeCollectionGv;

  @NonNull
  public final RecyclerView homeDynamicRc;

  /**
   * Typed as the androidx appcompat Toolbar, so the view under home_tb must be that class and not
   * the platform android.widget.Toolbar, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Toolbar homeTb;

  @NonNull
  public final LinearLayout menuLl;

  @NonNull
  public final VerticalRollTextView messageAnnouncementTv;

  @NonNull
  public final LinearLayout searchLl;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull Banner homeBannerBn,
      @NonNull RecyclerView homeCollectionGv, @NonNull RecyclerView homeDynamicRc,
      @NonNull Toolbar homeTb, @NonNull LinearLayout menuLl,
      @NonNull VerticalRollTextView messageAnnouncementTv, @NonNull LinearLayout searchLl) {
    this.rootView = rootView;
    this.homeBannerBn = homeBannerBn;
    this.homeCollectionGv = homeCollectionGv;
    this.homeDynamicRc = homeDynamicRc;
    this.homeTb = homeTb;
    this.menuLl = menuLl;
    this.messageAnnouncementTv = messageAnnouncementTv;
    this.searchLl = searchLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the fragment_home root itself, which is what bind
    // expects as its argument.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.home_banner_bn;
      Banner homeBannerBn = ViewBindings.findChildViewById(rootView, id);
      if (homeBannerBn == null) {
        break missingId;
      }

      id = R.id.home_collection_gv;
      RecyclerView homeCollectionGv = ViewBindings.findChildViewById(rootView, id);
      if (homeCollectionGv == null) {
        break missingId;
      }

      id = R.id.home_dynamic_rc;
      RecyclerView homeDynamicRc = ViewBindings.findChildViewById(rootView, id);
      if (homeDynamicRc == null) {
        break missingId;
      }

      id = R.id.home_tb;
      Toolbar homeTb = ViewBindings.findChildViewById(rootView, id);
      if (homeTb == null) {
        break missingId;
      }

      id = R.id.menu_ll;
      LinearLayout menuLl = ViewBindings.findChildViewById(rootView, id);
      if (menuLl == null) {
        break missingId;
      }

      id = R.id.message_announcement_tv;
      VerticalRollTextView messageAnnouncementTv = ViewBindings.findChildViewById(rootView, id);
      if (messageAnnouncementTv == null) {
        break missingId;
      }

      // search_ll is checked last, so the error names it only when all six earlier views were
      // found.
      id = R.id.search_ll;
      LinearLayout searchLl = ViewBindings.findChildViewById(rootView, id);
      if (searchLl == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout to match the private root field and the return type of
      // getRoot.
      return new FragmentHomeBinding((LinearLayout) rootView, homeBannerBn, homeCollectionGv,
          homeDynamicRc, homeTb, menuLl, messageAnnouncementTv, searchLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
