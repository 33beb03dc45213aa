/*
 * Binds the activity_model_alter_page layout: a LinearLayout root, five LinearLayout views and one
 * TextView, each looked up by id and kept in a public final field. bind is the single entry to the
 * private constructor and checks the ids in the order back_ll, setting_page_alter_ll,
 * setting_page_annex_ll, setting_page_funciton_ll, setting_page_nest_ll, title_tv; the first
 * missing one aborts binding with its resource name. Both inflate overloads build the view tree
 * and then delegate to bind.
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

public final class ActivityModelAlterPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout backLl;

  @NonNull
  public final LinearLayout settingPageAlterLl;

  @NonNull
  public final LinearLayout settingPageAnnexLl;

  @NonNull
  public final LinearLayout settingPageFuncitonLl;

  @NonNull
  public final LinearLayout settingPageNestLl;

  @NonNull
  public final TextView titleTv;

  /**
   * Parameter order mirrors the lookup order in bind; keep them aligned when adding a view, since
   * several parameters share the type LinearLayout and a swap would still compile.
   */
  private ActivityModelAlterPageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout backLl, @NonNull LinearLayout settingPageAlterLl,
      @NonNull LinearLayout settingPageAnnexLl, @NonNull LinearLayout settingPageFuncitonLl,
      @NonNull LinearLayout settingPageNestLl, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.backLl = backLl;
    this.settingPageAlterLl = settingPageAlterLl;
    this.settingPageAnnexLl = settingPageAnnexLl;
    this.settingPageFuncitonLl = settingPageFuncitonLl;
    this.settingPageNestLl = settingPageNestLl;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModelAlterPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModelAlterPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself, which bind needs; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.activity_model_alter_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModelAlterPageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The same id name back_ll is bound by another layout's binding too; each binding resolves
      // it only within its own rootView.
      id = R.id.back_ll;
      LinearLayout backLl = ViewBindings.findChildViewById(rootView, id);
      if (backLl == null) {
        break missingId;
      }

      id = R.id.setting_page_alter_ll;
      LinearLayout settingPageAlterLl = ViewBindings.findChildViewById(rootView, id);
      if (settingPageAlterLl == null) {
        break missingId;
      }

      id = R.id.setting_page_annex_ll;
      LinearLayout settingPageAnnexLl = ViewBindings.findChildViewById(rootView, id);
      if (settingPageAnnexLl == null) {
        break missingId;
      }

      id = R.id.setting_page_funciton_ll;
      LinearLayout settingPageFuncitonLl = ViewBindings.findChildViewById(rootView, id);
      if (settingPageFuncitonLl == null) {
        break missingId;
      }

      id = R.id.setting_page_nest_ll;
      LinearLayout settingPageNestLl = ViewBindings.findChildViewById(rootView, id);
      if (settingPageNestLl == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout root and throws ClassCastException otherwise.
      return new ActivityModelAlterPageBinding((LinearLayout) rootView, backLl, settingPageAlterLl,
          settingPageAnnexLl, settingPageFuncitonLl, settingPageNestLl, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
