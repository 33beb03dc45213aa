/*
 * Binds the dialog_list_calender layout, which holds seventeen required children: five
 * RecyclerViews, six LinearLayouts, five TextViews and one ImageButton. inflate builds the tree
 * from the layout, and bind finds each child by id, in alphabetical order of id name, before
 * handing them all with the root to the private constructor. Each of day, hour, minute, month and
 * year names one RecyclerView, one TextView and one LinearLayout field, and sureLl and closeImbt
 * stand alone. The binding holds all these views independently and links none of them to another.
 */
package com.Fenralin.JibuApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Fenralin.JibuApp.R;

/**
 * Immutable after construction: all seventeen view references are final and set together, so a
 * half-filled instance cannot exist.
 */
public final class DialogListCalenderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton closeImbt;

  @NonNull
  public final RecyclerView dayList;

  @NonNull
  public final RecyclerView hourList;

  /**
   * The hour and minute containers use an Ll suffix, while llDay, llMonth and llYear use an ll
   * prefix. All five are LinearLayout, so search both patterns when renaming.
   */
  @NonNull
  public final LinearLayout hourLl;

  @NonNull
  public final LinearLayout llDay;

  @NonNull
  public final LinearLayout llMonth;

  @NonNull
  public final LinearLayout llYear;

  @NonNull
  public final RecyclerView minuteList;

  @NonNull
  public final LinearLayout minuteLl;

  @NonNull
  public final RecyclerView monthList;

  @NonNull
  public final LinearLayout sureLl;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvYear;

  @NonNull
  public final RecyclerView yearList;

  /**
   * Private, so the only way in is bind, which has already checked every argument against the
   * layout.
   */
  private DialogListCalenderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton closeImbt, @NonNull RecyclerView dayList,
      @NonNull RecyclerView hourList, @NonNull LinearLayout hourLl, @NonNull LinearLayout llDay,
      @NonNull LinearLayout llMonth, @NonNull LinearLayout llYear,
      @NonNull RecyclerView minuteList, @NonNull LinearLayout minuteLl,
      @NonNull RecyclerView monthList, @NonNull LinearLayout sureLl, @NonNull TextView tvDay,
      @NonNull TextView tvHour, @NonNull TextView tvMinute, @NonNull TextView tvMonth,
      @NonNull TextView tvYear, @NonNull RecyclerView yearList) {
    this.rootView = rootView;
    this.closeImbt = closeImbt;
    this.dayList = dayList;
    this.hourList = hourList;
    this.hourLl = hourLl;
    this.llDay = llDay;
    this.llMonth = llMonth;
    this.llYear = llYear;
    this.minuteList = minuteList;
    this.minuteLl = minuteLl;
    this.monthList = monthList;
    this.sureLl = sureLl;
    this.tvDay = tvDay;
    this.tvHour = tvHour;
    this.tvMinute = tvMinute;
    this.tvMonth = tvMonth;
    this.tvYear = tvYear;
    this.yearList = yearList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogListCalenderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, which returns a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogListCalenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root. Passing parent still lets
    // its layout params apply to that root.
    View root = inflater.inflate(R.layout.dialog_list_calender, parent, false);
    if (attachToParent) {
      // parent must be non-null here, since attaching dereferences it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogListCalenderBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Seventeen lookups share this block, and each sets id before searching, so whichever fails
    // first leaves its own id for the message. For example, if only tv_hour were missing, the
    // first twelve lookups would succeed, id would be R.id.tv_hour, and the error would name
    // tv_hour.
    missingId: {
      id = R.id.close_imbt;
      ImageButton closeImbt = ViewBindings.findChildViewById(rootView, id);
      if (closeImbt == null) {
        break missingId;
      }

      id = R.id.day_list;
      RecyclerView dayList = ViewBindings.findChildViewById(rootView, id);
      if (dayList == null) {
        break missingId;
      }

      id = R.id.hour_list;
      RecyclerView hourList = ViewBindings.findChildViewById(rootView, id);
      if (hourList == null) {
        break missingId;
      }

      id = R.id.hour_ll;
      LinearLayout hourLl = ViewBindings.findChildViewById(rootView, id);
      if (hourLl == null) {
        break missingId;
      }

      id = R.id.ll_day;
      LinearLayout llDay = ViewBindings.findChildViewById(rootView, id);
      if (llDay == null) {
        break missingId;
      }

      id = R.id.ll_month;
      LinearLayout llMonth = ViewBindings.findChildViewById(rootView, id);
      if (llMonth == null) {
        break missingId;
      }

      id = R.id.ll_year;
      LinearLayout llYear = ViewBindings.findChildViewById(rootView, id);
      if (llYear == null) {
        break missingId;
      }

      id = R.id.minute_list;
      RecyclerView minuteList = ViewBindings.findChildViewById(rootView, id);
      if (minuteList == null) {
        break missingId;
      }

      id = R.id.minute_ll;
      LinearLayout minuteLl = ViewBindings.findChildViewById(rootView, id);
      if (minuteLl == null) {
        break missingId;
      }

      id = R.id.month_list;
      RecyclerView monthList = ViewBindings.findChildViewById(rootView, id);
      if (monthList == null) {
        break missingId;
      }

      id = R.id.sure_ll;
      LinearLayout sureLl = ViewBindings.findChildViewById(rootView, id);
      if (sureLl == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tv_minute;
      TextView tvMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      id = R.id.year_list;
      RecyclerView yearList = ViewBindings.findChildViewById(rootView, id);
      if (yearList == null) {
        break missingId;
      }

      // Reached only after all seventeen children were found. The root must be a LinearLayout, or
      // this cast throws ClassCastException.
      return new DialogListCalenderBinding((LinearLayout) rootView, closeImbt, dayList, hourList,
          hourLl, llDay, llMonth, llYear, minuteList, minuteLl, monthList, sureLl, tvDay, tvHour,
          tvMinute, tvMonth, tvYear, yearList);
    }
    // getResourceName gives the id's full package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
