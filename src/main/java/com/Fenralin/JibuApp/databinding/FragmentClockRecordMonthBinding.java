/*
 * Gives typed, final references to the views of the fragment_clock_record_month layout. Either
 * inflate overload builds the view tree and hands its root to bind, which resolves a RecyclerView,
 * a PieChart and four TextViews by id and fails fast if any is absent. A caller may also skip
 * inflate and call bind on a root view it already holds. Every field is set once in the private
 * constructor and never changes afterwards.
 */
package com.Fenralin.JibuApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Fenralin.JibuApp.R;
import com.github.mikephil.charting.charts.PieChart;

public final class FragmentClockRecordMonthBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout; getRoot returns it, and bind casts to this type, so a
   * layout with a different root type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView monthListRv;

  /**
   * Chart class from the MPAndroidChart library; this class only finds it and does no chart setup.
   */
  @NonNull
  public final PieChart piechartBing;

  @NonNull
  public final TextView view1Askleave;

  @NonNull
  public final TextView view1Attendance;

  @NonNull
  public final TextView view1Late;

  @NonNull
  public final TextView view1NotClock;

  private FragmentClockRecordMonthBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView monthListRv, @NonNull PieChart piechartBing,
      @NonNull TextView view1Askleave, @NonNull TextView view1Attendance,
      @NonNull TextView view1Late, @NonNull TextView view1NotClock) {
    this.rootView = rootView;
    this.monthListRv = monthListRv;
    this.piechartBing = piechartBing;
    this.view1Askleave = view1Askleave;
    this.view1Attendance = view1Attendance;
    this.view1Late = view1Late;
    this.view1NotClock = view1NotClock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClockRecordMonthBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClockRecordMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are resolved against it, but attach is
    // false so the call returns the layout root rather than the parent; attaching is done by
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_clock_record_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClockRecordMonthBinding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first required child view that is missing.
    int id;
    missingId: {
      // id is reassigned before each lookup so that after a break it names the view that failed;
      // e.g. if month_list_rv is found but piechart_bing is not, the error names piechart_bing.
      id = R.id.month_list_rv;
      RecyclerView monthListRv = ViewBindings.findChildViewById(rootView, id);
      if (monthListRv == null) {
        break missingId;
      }

      id = R.id.piechart_bing;
      PieChart piechartBing = ViewBindings.findChildViewById(rootView, id);
      if (piechartBing == null) {
        break missingId;
      }

      id = R.id.view1_askleave;
      TextView view1Askleave = ViewBindings.findChildViewById(rootView, id);
      if (view1Askleave == null) {
        break missingId;
      }

      id = R.id.view1_Attendance;
      TextView view1Attendance = ViewBindings.findChildViewById(rootView, id);
      if (view1Attendance == null) {
        break missingId;
      }

      id = R.id.view1_late;
      TextView view1Late = ViewBindings.findChildViewById(rootView, id);
      if (view1Late == null) {
        break missingId;
      }

      id = R.id.view1_not_clock;
      TextView view1NotClock = ViewBindings.findChildViewById(rootView, id);
      if (view1NotClock == null) {
        break missingId;
      }

      return new FragmentClockRecordMonthBinding((LinearLayout) rootView, monthListRv, piechartBing,
          view1Askleave, view1Attendance, view1Late, view1NotClock);
    }
    // getResourceName turns the numeric id into its readable resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
