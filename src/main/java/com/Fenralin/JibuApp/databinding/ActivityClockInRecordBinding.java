/*
 * Binds the activity_clock_in_record layout. inflate builds the view tree and calls bind, which
 * finds eight child views by id in a fixed order and constructs the binding only if all of them
 * are present. The three RadioButton fields are held as separate fields alongside the RadioGroup.
 * A missing id throws, naming the first one not found, and the root must be a LinearLayout.
 */
package com.Fenralin.JibuApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Fenralin.JibuApp.R;

public final class ActivityClockInRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout backLl;

  @NonNull
  public final RadioGroup clockRecordDateRg;

  @NonNull
  public final LinearLayout clockRecordFragmentLl;

  @NonNull
  public final LinearLayout rangeLl;

  @NonNull
  public final RadioButton rgDay;

  @NonNull
  public final RadioButton rgMonth;

  @NonNull
  public final RadioButton rgYear;

  @NonNull
  public final TextView yearMonthRangeTv;

  private ActivityClockInRecordBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout backLl,
      @NonNull RadioGroup clockRecordDateRg, @NonNull LinearLayout clockRecordFragmentLl,
      @NonNull LinearLayout rangeLl, @NonNull RadioButton rgDay, @NonNull RadioButton rgMonth,
      @NonNull RadioButton rgYear, @NonNull TextView yearMonthRangeTv) {
    this.rootView = rootView;
    this.backLl = backLl;
    this.clockRecordDateRg = clockRecordDateRg;
    this.clockRecordFragmentLl = clockRecordFragmentLl;
    this.rangeLl = rangeLl;
    this.rgDay = rgDay;
    this.rgMonth = rgMonth;
    this.rgYear = rgYear;
    this.yearMonthRangeTv = yearMonthRangeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClockInRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClockInRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not parent, comes back for bind; parent only
    // lends layout params. Passing true for attachToParent with a null parent fails on addView.
    View root = inflater.inflate(R.layout.activity_clock_in_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClockInRecordBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named after the break.
    int id;
    // Lookups stop at the first null. For example, with rg_month absent, rg_year and
    // year_month_range_tv are never searched, and rg_month is the id reported.
    missingId: {
      id = R.id.back_ll;
      LinearLayout backLl = ViewBindings.findChildViewById(rootView, id);
      if (backLl == null) {
        break missingId;
      }

      id = R.id.clock_record_date_rg;
      RadioGroup clockRecordDateRg = ViewBindings.findChildViewById(rootView, id);
      if (clockRecordDateRg == null) {
        break missingId;
      }

      id = R.id.clock_record_fragment_ll;
      LinearLayout clockRecordFragmentLl = ViewBindings.findChildViewById(rootView, id);
      if (clockRecordFragmentLl == null) {
        break missingId;
      }

      id = R.id.range_ll;
      LinearLayout rangeLl = ViewBindings.findChildViewById(rootView, id);
      if (rangeLl == null) {
        break missingId;
      }

      id = R.id.rg_day;
      // Each RadioButton is checked under its own id, so a layout that keeps the group but drops
      // one button still fails here.
      RadioButton rgDay = ViewBindings.findChildViewById(rootView, id);
      if (rgDay == null) {
        break missingId;
      }

      id = R.id.rg_month;
      RadioButton rgMonth = ViewBindings.findChildViewById(rootView, id);
      if (rgMonth == null) {
        break missingId;
      }

      id = R.id.rg_year;
      RadioButton rgYear = ViewBindings.findChildViewById(rootView, id);
      if (rgYear == null) {
        break missingId;
      }

      id = R.id.year_month_range_tv;
      TextView yearMonthRangeTv = ViewBindings.findChildViewById(rootView, id);
      if (yearMonthRangeTv == null) {
        break missingId;
      }

      // rootView itself is cast, so a root that is not a LinearLayout throws ClassCastException
      // after every child lookup has passed.
      return new ActivityClockInRecordBinding((LinearLayout) rootView, backLl, clockRecordDateRg,
          clockRecordFragmentLl, rangeLl, rgDay, rgMonth, rgYear, yearMonthRangeTv);
    }
    // id is the one that failed, and getResourceName turns it into a readable package:id/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
