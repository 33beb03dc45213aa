/*
 * Binds a day-record layout: a LinearLayout root that holds a CalendarView from the
 * com.haibin.calendarview library plus eleven text views and containers. Most of these come in
 * pairs with the suffixes 1 and 2. Either inflate overload builds the tree and passes its root to
 * bind. bind looks up all twelve children in the same order as the fields and the constructor
 * parameters. It constructs the binding only when every lookup succeeds and otherwise throws,
 * naming the first id it could not find. getRoot returns the root that bind received.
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
import com.haibin.calendarview.CalendarView;

/**
 * A view binding class that maps to {@link R.layout#fragment_clock_record_day}.
 */
public final class FragmentClockRecordDayBinding implements ViewBinding {
  /**
   * The root given to bind, cast to LinearLayout; the twelve child fields were located beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cardReplacement1;

  @NonNull
  public final TextView cardReplacement2;

  @NonNull
  public final TextView clockDayInfoTv;

  @NonNull
  public final TextView clockInfo1Tv;

  @NonNull
  public final TextView clockInfo2Tv;

  /**
   * Typed as the calendar library's CalendarView, not android.widget.CalendarView, because of the
   * import above.
   */
  @NonNull
  public final CalendarView clockRecordInDayCalendar;

  @NonNull
  public final LinearLayout normalClock1Ll;

  @NonNull
  public final LinearLayout normalClock2Ll;

  @NonNull
  public final TextView officeLocation1Tv;

  @NonNull
  public final TextView officeLocation2Tv;

  @NonNull
  public final LinearLayout view1MissLl;

  @NonNull
  public final LinearLayout view2MissLl;

  private FragmentClockRecordDayBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cardReplacement1, @NonNull TextView cardReplacement2,
      @NonNull TextView clockDayInfoTv, @NonNull TextView clockInfo1Tv,
      @NonNull TextView clockInfo2Tv, @NonNull CalendarView clockRecordInDayCalendar,
      @NonNull LinearLayout normalClock1Ll, @NonNull LinearLayout normalClock2Ll,
      @NonNull TextView officeLocation1Tv, @NonNull TextView officeLocation2Tv,
      @NonNull LinearLayout view1MissLl, @NonNull LinearLayout view2MissLl) {
    this.rootView = rootView;
    this.cardReplacement1 = cardReplacement1;
    this.cardReplacement2 = cardReplacement2;
    this.clockDayInfoTv = clockDayInfoTv;
    this.clockInfo1Tv = clockInfo1Tv;
    this.clockInfo2Tv = clockInfo2Tv;
    this.clockRecordInDayCalendar = clockRecordInDayCalendar;
    this.normalClock1Ll = normalClock1Ll;
    this.normalClock2Ll = normalClock2Ll;
    this.officeLocation1Tv = officeLocation1Tv;
    this.officeLocation2Tv = officeLocation2Tv;
    this.view1MissLl = view1MissLl;
    this.view2MissLl = view2MissLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClockRecordDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and does not attach, so the returned root stands alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClockRecordDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's root, not parent. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_clock_record_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClockRecordDayBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Twelve lookups, each of which sets id before searching. If the first eleven succeed and
    // view2_miss_ll is absent, the break leaves id at view2_miss_ll, and that is the id reported.
    missingId: {
      id = R.id.card_replacement_1;
      TextView cardReplacement1 = ViewBindings.findChildViewById(rootView, id);
      if (cardReplacement1 == null) {
        break missingId;
      }

      id = R.id.card_replacement_2;
      TextView cardReplacement2 = ViewBindings.findChildViewById(rootView, id);
      if (cardReplacement2 == null) {
        break missingId;
      }

      // Field names drop the underscores and digit separators of their ids; for example
      // clockInfo1Tv comes from clock_info_1_tv. A missing view is reported under the id spelling.
      id = R.id.clock_day_info_tv;
      TextView clockDayInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (clockDayInfoTv == null) {
        break missingId;
      }

      id = R.id.clock_info_1_tv;
      TextView clockInfo1Tv = ViewBindings.findChildViewById(rootView, id);
      if (clockInfo1Tv == null) {
        break missingId;
      }

      id = R.id.clock_info_2_tv;
      TextView clockInfo2Tv = ViewBindings.findChildViewById(rootView, id);
      if (clockInfo2Tv == null) {
        break missingId;
      }

      id = R.id.clock_record_in_day_calendar;
      // The assignment casts to the library CalendarView, so a view with this id of another class
      // throws ClassCastException here rather than taking the missing-view path.
      CalendarView clockRecordInDayCalendar = ViewBindings.findChildViewById(rootView, id);
      if (clockRecordInDayCalendar == null) {
        break missingId;
      }

      id = R.id.normal_clock1_ll;
      LinearLayout normalClock1Ll = ViewBindings.findChildViewById(rootView, id);
      if (normalClock1Ll == null) {
        break missingId;
      }

      id = R.id.normal_clock2_ll;
      LinearLayout normalClock2Ll = ViewBindings.findChildViewById(rootView, id);
      if (normalClock2Ll == null) {
        break missingId;
      }

      id = R.id.office_location1_tv;
      TextView officeLocation1Tv = ViewBindings.findChildViewById(rootView, id);
      if (officeLocation1Tv == null) {
        break missingId;
      }

      id = R.id.office_location2_tv;
      TextView officeLocation2Tv = ViewBindings.findChildViewById(rootView, id);
      if (officeLocation2Tv == null) {
        break missingId;
      }

      id = R.id.view1_miss_ll;
      LinearLayout view1MissLl = ViewBindings.findChildViewById(rootView, id);
      if (view1MissLl == null) {
        break missingId;
      }

      id = R.id.view2_miss_ll;
      LinearLayout view2MissLl = ViewBindings.findChildViewById(rootView, id);
      if (view2MissLl == null) {
        break missingId;
      }

      // Reached only when all twelve locals are non-null. Argument order matches the constructor
      // parameters, which match the field order.
      return new FragmentClockRecordDayBinding((LinearLayout) rootView, cardReplacement1,
          cardReplacement2, clockDayInfoTv, clockInfo1Tv, clockInfo2Tv, clockRecordInDayCalendar,
          normalClock1Ll, normalClock2Ll, officeLocation1Tv, officeLocation2Tv, view1MissLl,
          view2MissLl);
    }
    // Only a break reaches here. getResourceName converts id to a package:id/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
