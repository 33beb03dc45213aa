/*
 * Gives typed access to the activity_gps_info layout: an EditText and two Buttons under a
 * LinearLayout root. inflate builds the view tree and hands it to bind. bind looks up the three
 * IDs in a fixed order, stops at the first one absent, and otherwise fills the final fields
 * through the private constructor. Callers keep the returned object and read the fields for as
 * long as the layout lives.
 */
package com.Fenralin.JibuApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Fenralin.JibuApp.R;

public final class ActivityGpsInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText GPSLocationEt;

  @NonNull
  public final Button GPSLocationStartBt;

  @NonNull
  public final Button GPSLocationStopBt;

  /**
   * Private, so every instance comes from bind with all three views already found.
   */
  private ActivityGpsInfoBinding(@NonNull LinearLayout rootView, @NonNull EditText GPSLocationEt,
      @NonNull Button GPSLocationStartBt, @NonNull Button GPSLocationStopBt) {
    this.rootView = rootView;
    this.GPSLocationEt = GPSLocationEt;
    this.GPSLocationStartBt = GPSLocationStartBt;
    this.GPSLocationStopBt = GPSLocationStopBt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGpsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGpsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_gps_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGpsInfoBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out with its ID.
    int id;
    // Checks run EditText, start button, stop button; if the EditText and the stop button are both
    // absent, the exception names only GPS_location_et.
    missingId: {
      EditText GPSLocationEt = ViewBindings.findChildViewById(rootView, R.id.GPS_location_et);
      if (GPSLocationEt == null) {
        id = R.id.GPS_location_et;
        break missingId;
      }

      Button GPSLocationStartBt = ViewBindings.findChildViewById(rootView, R.id.GPS_location_start_bt);
      if (GPSLocationStartBt == null) {
        id = R.id.GPS_location_start_bt;
        break missingId;
      }

      Button GPSLocationStopBt = ViewBindings.findChildViewById(rootView, R.id.GPS_location_stop_bt);
      if (GPSLocationStopBt == null) {
        id = R.id.GPS_location_stop_bt;
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityGpsInfoBinding((LinearLayout) rootView, GPSLocationEt, GPSLocationStartBt,
          GPSLocationStopBt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
