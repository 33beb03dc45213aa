/*
 * Holds typed references to the views of the activity_clock_in layout, so callers need no repeated
 * id lookups. Either inflate overload builds the layout and hands its root to bind, which finds
 * twenty-five child views by id in a fixed order and passes them all to the private constructor.
 * bind can also be called directly on a view inflated elsewhere. The result is all or nothing: one
 * missing id stops the lookups and throws, so an instance is never built with a null field. The
 * root must be a LinearLayout, because bind casts it before construction.
 */
package com.Fenralin.JibuApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Fenralin.JibuApp.R;

/**
 * ViewBinding asks only for getRoot; every other field is public and final, so an instance cannot
 * be changed once built and stays tied to the one view tree it was bound to.
 */
public final class ActivityClockInBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it typed as LinearLayout; it is the
   * same object that was passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout backLl;

  @NonNull
  public final LinearLayout clockIconLl;

  /**
   * Typed as plain View, so bind accepts any view class under this id, and only View methods are
   * available without a cast.
   */
  @NonNull
  public final View clockInBt;

  @NonNull
  public final RelativeLayout clockInRl;

  @NonNull
  public final RelativeLayout clockLoadLocationRl;

  @NonNull
  public final TextView clockRangeNoticeTv;

  @NonNull
  public final LinearLayout clockTextLl;

  @NonNull
  public final TextView locationInfoTv;

  /**
   * Plain View as well, as is mainCricleV below, so neither lookup can fail on the view's class.
   */
  @NonNull
  public final View mainCricleEdgeV;

  @NonNull
  public final View mainCricleV;

  @NonNull
  public final TextView noticeInfoTv;

  @NonNull
  public final ImageView personHeadPortraitIm;

  @NonNull
  public final TextView punchInRecordTv;

  @NonNull
  public final TextView recordLocationTv;

  /**
   * A TextClock rather than a TextView, so a layout that gives this id to a plain TextView fails
   * with a ClassCastException in bind.
   */
  @NonNull
  public final TextClock timeInfoTv;

  @NonNull
  public final TextView timeOfTheDayTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView userDepartmentTv;

  @NonNull
  public final TextView userNameTv;

  @NonNull
  public final ImageView workOkNoticeIm;

  @NonNull
  public final TextView workOkNoticeTv;

  @NonNull
  public final TextView workTimeTv;

  @NonNull
  public final ImageView workoffOkNoticeIm;

  @NonNull
  public final TextView workoffOkNoticeTv;

  @NonNull
  public final TextView workoffTimeTv;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null; the constructor itself does no checks and only stores the references.
   */
  private ActivityClockInBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout backLl,
      @NonNull LinearLayout clockIconLl, @NonNull View clockInBt, @NonNull RelativeLayout clockInRl,
      @NonNull RelativeLayout clockLoadLocationRl, @NonNull TextView clockRangeNoticeTv,
      @NonNull LinearLayout clockTextLl, @NonNull TextView locationInfoTv,
      @NonNull View mainCricleEdgeV, @NonNull View mainCricleV, @NonNull TextView noticeInfoTv,
      @NonNull ImageView personHeadPortraitIm, @NonNull TextView punchInRecordTv,
      @NonNull TextView recordLocationTv, @NonNull TextClock timeInfoTv,
      @NonNull TextView timeOfTheDayTv, @NonNull TextView titleTv,
      @NonNull TextView userDepartmentTv, @NonNull TextView userNameTv,
      @NonNull ImageView workOkNoticeIm, @NonNull TextView workOkNoticeTv,
      @NonNull TextView workTimeTv, @NonNull ImageView workoffOkNoticeIm,
      @NonNull TextView workoffOkNoticeTv, @NonNull TextView workoffTimeTv) {
    this.rootView = rootView;
    this.backLl = backLl;
    this.clockIconLl = clockIconLl;
    this.clockInBt = clockInBt;
    this.clockInRl = clockInRl;
    this.clockLoadLocationRl = clockLoadLocationRl;
    this.clockRangeNoticeTv = clockRangeNoticeTv;
    this.clockTextLl = clockTextLl;
    this.locationInfoTv = locationInfoTv;
    this.mainCricleEdgeV = mainCricleEdgeV;
    this.mainCricleV = mainCricleV;
    this.noticeInfoTv = noticeInfoTv;
    this.personHeadPortraitIm = personHeadPortraitIm;
    this.punchInRecordTv = punchInRecordTv;
    this.recordLocationTv = recordLocationTv;
    this.timeInfoTv = timeInfoTv;
    this.timeOfTheDayTv = timeOfTheDayTv;
    this.titleTv = titleTv;
    this.userDepartmentTv = userDepartmentTv;
    this.userNameTv = userNameTv;
    this.workOkNoticeIm = workOkNoticeIm;
    this.workOkNoticeTv = workOkNoticeTv;
    this.workTimeTv = workTimeTv;
    this.workoffOkNoticeIm = workoffOkNoticeIm;
    this.workoffOkNoticeTv = workoffOkNoticeTv;
    this.workoffTimeTv = workoffTimeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout attributes have no container to be resolved against, and
   * the result is left unattached.
   */
  @NonNull
  public static ActivityClockInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClockInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than parent,
    // which is what bind must search and cast. parent is still passed so the root gets layout
    // params suited to it, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_clock_in, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClockInBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named after the break.
    int id;
    // Each lookup sets id first and breaks out of this labelled block on a null result. Found
    // views live only in locals, so nothing is built until every lookup succeeds. The first
    // missing id wins: if both back_ll and title_tv were absent, only back_ll would be reported.
    missingId: {
      id = R.id.back_ll;
      // The search runs only below rootView. The generic return type is inferred from the local's
      // type, so a view of the wrong class under this id throws ClassCastException at the
      // assignment instead of taking the missing-id path.
      LinearLayout backLl = ViewBindings.findChildViewById(rootView, id);
      if (backLl == null) {
        break missingId;
      }

      id = R.id.clock_icon_ll;
      LinearLayout clockIconLl = ViewBindings.findChildViewById(rootView, id);
      if (clockIconLl == null) {
        break missingId;
      }

      id = R.id.clock_in_bt;
      // Stored as View, so this lookup can only fail by returning null, never on the view's class.
      View clockInBt = ViewBindings.findChildViewById(rootView, id);
      if (clockInBt == null) {
        break missingId;
      }

      id = R.id.clock_in_rl;
      RelativeLayout clockInRl = ViewBindings.findChildViewById(rootView, id);
      if (clockInRl == null) {
        break missingId;
      }

      id = R.id.clock_load_location_rl;
      RelativeLayout clockLoadLocationRl = ViewBindings.findChildViewById(rootView, id);
      if (clockLoadLocationRl == null) {
        break missingId;
      }

      id = R.id.clock_range_notice_tv;
      TextView clockRangeNoticeTv = ViewBindings.findChildViewById(rootView, id);
      if (clockRangeNoticeTv == null) {
        break missingId;
      }

      id = R.id.clock_text_ll;
      LinearLayout clockTextLl = ViewBindings.findChildViewById(rootView, id);
      if (clockTextLl == null) {
        break missingId;
      }

      id = R.id.location_info_tv;
      TextView locationInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (locationInfoTv == null) {
        break missingId;
      }

      id = R.id.main_cricle_edge_v;
      View mainCricleEdgeV = ViewBindings.findChildViewById(rootView, id);
      if (mainCricleEdgeV == null) {
        break missingId;
      }

      id = R.id.main_cricle_v;
      View mainCricleV = ViewBindings.findChildViewById(rootView, id);
      if (mainCricleV == null) {
        break missingId;
      }

      id = R.id.notice_info_tv;
      TextView noticeInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (noticeInfoTv == null) {
        break missingId;
      }

      id = R.id.person_head_portrait_im;
      ImageView personHeadPortraitIm = ViewBindings.findChildViewById(rootView, id);
      if (personHeadPortraitIm == null) {
        break missingId;
      }

      id = R.id.punch_in_record_tv;
      TextView punchInRecordTv = ViewBindings.findChildViewById(rootView, id);
      if (punchInRecordTv == null) {
        break missingId;
      }

      id = R.id.record_location_tv;
      TextView recordLocationTv = ViewBindings.findChildViewById(rootView, id);
      if (recordLocationTv == null) {
        break missingId;
      }

      id = R.id.time_info_tv;
      // The only lookup that needs a TextClock; the checked cast at this assignment fails for any
      // other view class.
      TextClock timeInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (timeInfoTv == null) {
        break missingId;
      }

      id = R.id.time_of_the_day_tv;
      TextView timeOfTheDayTv = ViewBindings.findChildViewById(rootView, id);
      if (timeOfTheDayTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.user_department_tv;
      TextView userDepartmentTv = ViewBindings.findChildViewById(rootView, id);
      if (userDepartmentTv == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      id = R.id.work_ok_notice_im;
      ImageView workOkNoticeIm = ViewBindings.findChildViewById(rootView, id);
      if (workOkNoticeIm == null) {
        break missingId;
      }

      id = R.id.work_ok_notice_tv;
      TextView workOkNoticeTv = ViewBindings.findChildViewById(rootView, id);
      if (workOkNoticeTv == null) {
        break missingId;
      }

      id = R.id.work_time_tv;
      TextView workTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (workTimeTv == null) {
        break missingId;
      }

      id = R.id.workoff_ok_notice_im;
      ImageView workoffOkNoticeIm = ViewBindings.findChildViewById(rootView, id);
      if (workoffOkNoticeIm == null) {
        break missingId;
      }

      id = R.id.workoff_ok_notice_tv;
      TextView workoffOkNoticeTv = ViewBindings.findChildViewById(rootView, id);
      if (workoffOkNoticeTv == null) {
        break missingId;
      }

      id = R.id.workoff_time_tv;
      TextView workoffTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (workoffTimeTv == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups returned non-null. rootView itself is cast here,
      // so a root of another class throws ClassCastException even after every child was found.
      return new ActivityClockInBinding((LinearLayout) rootView, backLl, clockIconLl, clockInBt,
          clockInRl, clockLoadLocationRl, clockRangeNoticeTv, clockTextLl, locationInfoTv,
          mainCricleEdgeV, mainCricleV, noticeInfoTv, personHeadPortraitIm, punchInRecordTv,
          recordLocationTv, timeInfoTv, timeOfTheDayTv, titleTv, userDepartmentTv, userNameTv,
          workOkNoticeIm, workOkNoticeTv, workTimeTv, workoffOkNoticeIm, workoffOkNoticeTv,
          workoffTimeTv);
    }
    // id still holds the lookup that failed, so the message names it; getResourceName gives the
    // package:type/entry form, for example ending in id/back_ll when back_ll was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so a caller that wants to handle a missing view must catch
    // that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
