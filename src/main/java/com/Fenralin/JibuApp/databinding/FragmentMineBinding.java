/*
 * Gathers the nine required child views of the fragment_mine layout into final fields: three
 * TextViews, an ImageView, four RecyclerViews and an inner LinearLayout. Either inflate overload
 * ends in bind, which searches for each id in declaration order and builds the holder only when
 * all nine are found. The constructor is private, so callers receive either a fully resolved
 * binding or a NullPointerException naming the first absent id.
 */
package com.Fenralin.JibuApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Fenralin.JibuApp.R;

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mineCompanyNameTv;

  @NonNull
  public final TextView mineDepartmentTv;

  @NonNull
  public final ImageView minePersonIconIm;

  @NonNull
  public final TextView minePersonNameTv;

  /**
   * The four setting lists are separate views, each required on its own; one missing list fails
   * the whole bind even if the other three exist.
   */
  @NonNull
  public final RecyclerView mineSettingRv1;

  @NonNull
  public final RecyclerView mineSettingRv2;

  @NonNull
  public final RecyclerView mineSettingRv3;

  @NonNull
  public final RecyclerView mineSettingRv4;

  /**
   * Inner LinearLayout distinct from the root, which is also a LinearLayout but is reached only
   * through getRoot.
   */
  @NonNull
  public final LinearLayout mineUserinfoLl;

  private FragmentMineBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mineCompanyNameTv, @NonNull TextView mineDepartmentTv,
      @NonNull ImageView minePersonIconIm, @NonNull TextView minePersonNameTv,
      @NonNull RecyclerView mineSettingRv1, @NonNull RecyclerView mineSettingRv2,
      @NonNull RecyclerView mineSettingRv3, @NonNull RecyclerView mineSettingRv4,
      @NonNull LinearLayout mineUserinfoLl) {
    this.rootView = rootView;
    this.mineCompanyNameTv = mineCompanyNameTv;
    this.mineDepartmentTv = mineDepartmentTv;
    this.minePersonIconIm = minePersonIconIm;
    this.minePersonNameTv = minePersonNameTv;
    this.mineSettingRv1 = mineSettingRv1;
    this.mineSettingRv2 = mineSettingRv2;
    this.mineSettingRv3 = mineSettingRv3;
    this.mineSettingRv4 = mineSettingRv4;
    this.mineUserinfoLl = mineUserinfoLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root while attach stays false, so the value handed to
    // bind is always the inflated root.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Called after any addView, so the same root is bound whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.mine_company_name_tv;
      TextView mineCompanyNameTv = ViewBindings.findChildViewById(rootView, id);
      if (mineCompanyNameTv == null) {
        break missingId;
      }

      id = R.id.mine_department_tv;
      TextView mineDepartmentTv = ViewBindings.findChildViewById(rootView, id);
      if (mineDepartmentTv == null) {
        break missingId;
      }

      id = R.id.mine_person_icon_im;
      ImageView minePersonIconIm = ViewBindings.findChildViewById(rootView, id);
      if (minePersonIconIm == null) {
        break missingId;
      }

      id = R.id.mine_person_name_tv;
      TextView minePersonNameTv = ViewBindings.findChildViewById(rootView, id);
      if (minePersonNameTv == null) {
        break missingId;
      }

      // Resource ids such as mineSetting_rv1 keep their mixed case; the matching fields use the
      // camel-case form.
      id = R.id.mineSetting_rv1;
      RecyclerView mineSettingRv1 = ViewBindings.findChildViewById(rootView, id);
      if (mineSettingRv1 == null) {
        break missingId;
      }

      id = R.id.mineSetting_rv2;
      RecyclerView mineSettingRv2 = ViewBindings.findChildViewById(rootView, id);
      if (mineSettingRv2 == null) {
        break missingId;
      }

      id = R.id.mineSetting_rv3;
      RecyclerView mineSettingRv3 = ViewBindings.findChildViewById(rootView, id);
      if (mineSettingRv3 == null) {
        break missingId;
      }

      id = R.id.mineSetting_rv4;
      RecyclerView mineSettingRv4 = ViewBindings.findChildViewById(rootView, id);
      if (mineSettingRv4 == null) {
        break missingId;
      }

      // mine_userinfo_ll is checked last, after all four lists, so a layout lacking both a list
      // and this view reports the list.
      id = R.id.mine_userinfo_ll;
      LinearLayout mineUserinfoLl = ViewBindings.findChildViewById(rootView, id);
      if (mineUserinfoLl == null) {
        break missingId;
      }

      return new FragmentMineBinding((LinearLayout) rootView, mineCompanyNameTv, mineDepartmentTv,
          minePersonIconIm, minePersonNameTv, mineSettingRv1, mineSettingRv2, mineSettingRv3,
          mineSettingRv4, mineUserinfoLl);
    }
    // The message uses the resource name rather than the raw integer id, so it reads like the id
    // written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
