/*
 * On start, shows the user and date, sends two web calls for the attendance setting and today's
 * punches, and starts location once permission is granted. The location callback and the setting
 * reply both call check_range. check_range does nothing until both a location and a setting are
 * present, so whichever arrives second works out the range state. punch relies on that state and
 * on day_record to pick the punch type, then refreshes day_record after a successful punch.
 */
package com.Fenralin.JibuApp.ui.clock;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.location.LocationManagerCompat;

import com.Fenralin.JibuApp.Common.Util.CommonUtil;
import com.Fenralin.JibuApp.Common.Util.DateUtil;
import com.Fenralin.JibuApp.Common.Util.EmptyUtils;
import com.Fenralin.JibuApp.Common.Util.PermissionUtil;
import com.Fenralin.JibuApp.Common.Util.WebServiceUtils;
import com.Fenralin.JibuApp.R;
import com.Fenralin.JibuApp.databinding.ActivityClockInBinding;
import com.Fenralin.JibuApp.plug_In_unit.LocationUtils;
import com.Fenralin.JibuApp.statement.MyApplication;
import com.Fenralin.JibuApp.ui.BaseActivity;

import org.json.JSONObject;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Clock-in. Shows the user, the office's attendance place, range and times (AppOfficeAttendanceSetting) and today's
 * sign-in/sign-out (AppUserAttendanceDayRecord). The device location (LocationUtils) is checked against the place's
 * range; only within range does the round button punch (AppUserAttendanceRecord): sign in ("AM") while today has
 * none, sign out ("PM") after that, where a later sign-out replaces an earlier one.
 */
public class ClockActivity extends BaseActivity {

    private ActivityClockInBinding binding;
    CommonUtil commonUtil = new CommonUtil();
    /** OfficeName, Address, Longitude, Latitude, Radius (metres), AMStart, PMEnd. */
    JSONObject setting;
    /** Today's punches by AttTimeType ("AM", "PM"). */
    Map<String, Map<String, String>> day_record = new HashMap<>();
    /**
     * Latest fix from LocationUtils; null until the first callback.
     */
    Location location;
    /**
     * Stays false until check_range computes a distance, so punch refuses before then.
     */
    boolean in_range = false;

    @Override
    protected void init() {
        binding = ActivityClockInBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        show_user();
        binding.timeOfTheDayTv.setText(DateUtil.dateToStr(new Date()) + " " + DateUtil.getWeekStr(DateUtil.dateToStr(new Date())));
        binding.backLl.setOnClickListener(v -> finish());
        binding.punchInRecordTv.setOnClickListener(v -> startActivity(new Intent(this, ClockRecord.class)));
        binding.clockInBt.setOnClickListener(v -> punch());
        get_setting();
        get_day_record();
        // Without permission, the answer to the request is handled in onRequestPermissionsResult.
        if (PermissionUtil.checkLOCATION(this)) {
            start_location();
        } else {
            PermissionUtil.askLOCATION(this);
        }
    }

    private void show_user() {
        binding.userNameTv.setText(userName);
        MyApplication app = (MyApplication) getApplication();
        try {
            binding.userDepartmentTv.setText(new JSONObject(app.getUser_data()).optString("OrgName"));
        } catch (Exception e) {
            Log.d(TAG, "show_user: " + e.getMessage());
        }
        // Any value other than "女", null included, shows the male photo.
        binding.personHeadPortraitIm.setImageResource("女".equals(app.getUserSex()) ? R.drawable.photo_woman : R.drawable.photo_man);
    }

    private void start_location() {
        // Each new fix replaces the previous one and re-checks the range.
        LocationUtils.getInstance().start(this, loc -> {
            location = loc;
            check_range();
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 101 is the request code of PermissionUtil.askLOCATION
        if (requestCode == 101 && PermissionUtil.checkLOCATION(this)) {
            start_location();
        } else if (requestCode == 101) {
            // The range notice tells the user that punching is blocked.
            binding.clockRangeNoticeTv.setText("未获得定位权限，无法打卡");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // back from the location settings that LocationUtils opened while location was off
        if (requestCode == LocationUtils.OPEN_GPS_CODE && LocationManagerCompat.isLocationEnabled((LocationManager) getSystemService(LOCATION_SERVICE))) {
            start_location();
        } else if (requestCode == LocationUtils.OPEN_GPS_CODE) {
            // Same notice as a denied permission, for location services left off.
            binding.clockRangeNoticeTv.setText("未开启定位服务，无法打卡");
        }
    }

    private Map<String, Object> para(String spara) {
        Map<String, Object> para = new HashMap<>();
        para.put("deviceid", deviceid);
        para.put("userid", userid);
        // spara is left out when null, as for the setting call.
        if (spara != null) para.put("spara", spara);
        return para;
    }

    /** The Data text when Status is "0", else null. */
    private String data(String result) {
        try {
            JSONObject json = new JSONObject(result);
            // getString turns a numeric Status into text, so 0 and "0" both count as success; any
            // other status shows the server's Message, and that case and unparsable text both
            // return null.
            if ("0".equals(json.getString("Status"))) return json.getString("Data");
            Toast.makeText(this, json.optString("Message"), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.d(TAG, "data: " + e.getMessage());
        }
        return null;
    }

    private void get_setting() {
        WebServiceUtils.callWebService(this, "AppOfficeAttendanceSetting", para(null), result -> {
            try {
                // When data() returns null, or text that is not a JSON object, parsing throws and
                // setting keeps its earlier value, null on first load, so check_range and punch
                // stay blocked.
                setting = new JSONObject(data(result));
            } catch (Exception e) {
                binding.locationInfoTv.setText("未设置考勤地点");
                return;
            }
            binding.workTimeTv.setText("上班时间 " + setting.optString("AMStart"));
            binding.workoffTimeTv.setText("下班时间 " + setting.optString("PMEnd"));
            binding.locationInfoTv.setText("考勤地点：" + setting.optString("OfficeName") + " " + setting.optString("Address"));
            check_range();
        });
    }

    private void get_day_record() {
        // Today's date as DateUtil formats it, the same string shown in the header.
        String spara = "{day:\"" + DateUtil.dateToStr(new Date()) + "\"}";
        WebServiceUtils.callWebService(this, "AppUserAttendanceDayRecord", para(spara), result -> {
            String data = data(result);
            // A failed reply keeps the previous day_record and labels.
            if (data == null) return;
            // A fresh map, so a punch missing from the new reply is dropped.
            day_record = new HashMap<>();
            for (Map<String, String> row : commonUtil.analysis_jsonarray(data)) {
                // Rows with an empty AttendanceTime are ignored; when two rows share a type, the
                // later one in the array wins.
                if (EmptyUtils.isNotEmpty(row.get("AttendanceTime"))) day_record.put(row.get("AttTimeType"), row);
            }
            show_punch(day_record.get("AM"), binding.workOkNoticeTv, binding.workOkNoticeIm);
            show_punch(day_record.get("PM"), binding.workoffOkNoticeTv, binding.workoffOkNoticeIm);
            // Once an AM punch exists the hint switches to sign-out, matching the type punch()
            // chooses.
            binding.noticeInfoTv.setText(day_record.containsKey("AM") ? "下班打卡" : "上班打卡");
        });
    }

    private void show_punch(Map<String, String> row, TextView tv, ImageView im) {
        if (row == null) {
            tv.setText("未打卡");
            im.setVisibility(View.GONE);
        } else {
            tv.setText("已打卡 " + commonUtil.date_format_get_hm(row.get("AttendanceTime")) + " " + row.get("AttStateTitle"));
            im.setVisibility(View.VISIBLE);
        }
    }

    /** In range when the location is within the place's Radius (metres), the edge included. */
    void check_range() {
        if (location == null || setting == null) return;
        binding.clockLoadLocationRl.setVisibility(View.GONE);
        try {
            double distance = LocationUtils.GetDistance(location.getLongitude(), location.getLatitude(),
                    setting.getDouble("Longitude"), setting.getDouble("Latitude"));
            // For example, 150 m from the place with a Radius of 200 is in range, and exactly 200
            // is too; a missing or non-numeric Longitude, Latitude or Radius throws and counts as
            // out of range.
            in_range = distance <= setting.getDouble("Radius");
            binding.recordLocationTv.setText("当前位置距" + setting.optString("OfficeName") + Math.round(distance) + "米");
        } catch (Exception e) {
            in_range = false;
            Log.d(TAG, "check_range: " + e.getMessage());
        }
        binding.clockRangeNoticeTv.setText(in_range ? "已进入考勤范围：" + setting.optString("OfficeName") : "不在考勤范围内");
        // Blue when in range, grey otherwise.
        binding.mainCricleV.setBackgroundTintList(ColorStateList.valueOf(in_range ? 0xFF3A75C5 : 0xFFBDBDBD));
    }

    private void punch() {
        if (location == null || setting == null) {
            Toast.makeText(this, "正在定位，请稍候", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!in_range) {
            Toast.makeText(this, "不在考勤范围内，无法打卡", Toast.LENGTH_SHORT).show();
            return;
        }
        // No AM punch yet gives "AM"; after that every punch is "PM", so repeated sign-outs are
        // each sent as PM.
        String type = day_record.containsKey("AM") ? "PM" : "AM";
        // The Address sent is the office name from the setting.
        String spara = String.format("{AttTimeType:\"%s\",Longitude:\"%s\",Latitude:\"%s\",Address:\"%s\"}",
                type, location.getLongitude(), location.getLatitude(), setting.optString("OfficeName"));
        WebServiceUtils.callWebService(this, "AppUserAttendanceRecord", para(spara), result -> {
            if (data(result) != null) {
                Toast.makeText(this, "AM".equals(type) ? "签到成功" : "签退成功", Toast.LENGTH_SHORT).show();
                // Reloads today's record so the labels and the next punch type reflect the new
                // punch.
                get_day_record();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Called before super.onDestroy, so LocationUtils is told while the activity is still
        // alive.
        LocationUtils.getInstance().onDestroy();
        super.onDestroy();
    }
}
