/*
 * Holds typed references to the bar chart and list in the fragment_clock_record_year layout, whose
 * root is a FrameLayout. inflate builds the tree and defers to bind, which requires both children
 * to be present before it creates the holder.
 */
package com.Fenralin.JibuApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Fenralin.JibuApp.R;
import com.github.mikephil.charting.charts.BarChart;

public final class FragmentClockRecordYearBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * BarChart from MPAndroidChart; it is looked up first, so if both children are missing the error
   * names year_barchart.
   */
  @NonNull
  public final BarChart yearBarchart;

  @NonNull
  public final RecyclerView yearListRv;

  private FragmentClockRecordYearBinding(@NonNull FrameLayout rootView,
      @NonNull BarChart yearBarchart, @NonNull RecyclerView yearListRv) {
    this.rootView = rootView;
    this.yearBarchart = yearBarchart;
    this.yearListRv = yearListRv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClockRecordYearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClockRecordYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not parent; the optional
    // addView that follows does the attaching.
    View root = inflater.inflate(R.layout.fragment_clock_record_year, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClockRecordYearBinding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.year_barchart;
      BarChart yearBarchart = ViewBindings.findChildViewById(rootView, id);
      if (yearBarchart == null) {
        break missingId;
      }

      id = R.id.year_list_rv;
      RecyclerView yearListRv = ViewBindings.findChildViewById(rootView, id);
      if (yearListRv == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a FrameLayout; any other root type makes it
      // throw ClassCastException.
      return new FragmentClockRecordYearBinding((FrameLayout) rootView, yearBarchart, yearListRv);
    }
    // Reached only through a break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
