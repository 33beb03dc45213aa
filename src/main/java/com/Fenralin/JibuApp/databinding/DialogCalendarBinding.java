/*
 * Holds a LinearLayout root, two TextView fields and a CalendarView from the dialog_calendar
 * layout. inflate creates the root unattached, optionally adds it to a parent, and calls bind.
 * bind looks up the three IDs in order and throws naming the first missing one, so a built
 * instance always holds all three views.
 */
package com.Fenralin.JibuApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Fenralin.JibuApp.R;

public final class DialogCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView calendarCancelTv;

  @NonNull
  public final TextView calendarSureTv;

  @NonNull
  public final CalendarView calenderAlertCv;

  private DialogCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull TextView calendarCancelTv, @NonNull TextView calendarSureTv,
      @NonNull CalendarView calenderAlertCv) {
    this.rootView = rootView;
    this.calendarCancelTv = calendarCancelTv;
    this.calendarSureTv = calendarSureTv;
    this.calenderAlertCv = calenderAlertCv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root rather than the parent; attaching happens below only
    // on request and then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCalendarBinding bind(@NonNull View rootView) {
    int id;
    // The lookups form a chain that stops at the first null; for example, if calendar_cancel_tv
    // and calendar_sure_tv are found but calender_alert_cv is not, id stays at
    // R.id.calender_alert_cv and that ID is reported.
    missingId: {
      id = R.id.calendar_cancel_tv;
      TextView calendarCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (calendarCancelTv == null) {
        break missingId;
      }

      id = R.id.calendar_sure_tv;
      TextView calendarSureTv = ViewBindings.findChildViewById(rootView, id);
      if (calendarSureTv == null) {
        break missingId;
      }

      id = R.id.calender_alert_cv;
      CalendarView calenderAlertCv = ViewBindings.findChildViewById(rootView, id);
      if (calenderAlertCv == null) {
        break missingId;
      }

      // Reached only when all three views exist; the root must be a LinearLayout or this cast
      // throws.
      return new DialogCalendarBinding((LinearLayout) rootView, calendarCancelTv, calendarSureTv,
          calenderAlertCv);
    }
    // The missing ID is turned into its resource name so that the NullPointerException message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
