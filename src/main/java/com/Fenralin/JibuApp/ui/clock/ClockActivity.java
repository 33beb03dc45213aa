package com.Fenralin.JibuApp.ui.clock;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.location.Location;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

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
import java.util.List;
import java.util.Map;

/**
 * Clock-in. Shows the user, the office's attendance places and times (AppOfficeAttendanceSetting) and today's
 * sign-in/sign-out (AppUserAttendanceDayRecord). The device location (LocationUtils) is checked against every
 * place's range; only within range does the round button punch (AppUserAttendanceRecord): sign in ("AM") while
 * today has none, sign out ("PM") after that, where a later sign-out replaces an earlier one.
 */
public class ClockActivity extends BaseActivity {

    private ActivityClockInBinding binding;
    CommonUtil commonUtil = new CommonUtil();
    /** Places: PlaceName, Longitude, Latitude, Range (metres), WorkTime, OffWorkTime. */
    List<Map<String, String>> place_list;
    /** Today's punches by AttTimeType ("AM", "PM"). */
    Map<String, Map<String, String>> day_record = new HashMap<>();
    Location location;
    boolean in_range = false;
    String place_name = "";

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
        binding.personHeadPortraitIm.setImageResource("女".equals(app.getUserSex()) ? R.drawable.photo_woman : R.drawable.photo_man);
    }

    private void start_location() {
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
        } else if (requestCode == 101 && grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            binding.clockRangeNoticeTv.setText("未获得定位权限，无法打卡");
        }
    }

    private Map<String, Object> para(String spara) {
        Map<String, Object> para = new HashMap<>();
        para.put("deviceid", deviceid);
        para.put("userid", userid);
        if (spara != null) para.put("spara", spara);
        return para;
    }

    /** Status "0" gives Data as rows, anything else null. */
    private List<Map<String, String>> rows(String result) {
        try {
            JSONObject json = new JSONObject(result);
            if ("0".equals(json.getString("Status"))) return commonUtil.analysis_jsonarray(json.getString("Data"));
            Log.d(TAG, "rows: " + json.optString("Message"));
        } catch (Exception e) {
            Log.d(TAG, "rows: " + e.getMessage());
        }
        return null;
    }

    private void get_setting() {
        WebServiceUtils.callWebService(this, "AppOfficeAttendanceSetting", para(null), result -> {
            place_list = rows(result);
            if (EmptyUtils.isEmpty(place_list)) {
                binding.locationInfoTv.setText("未设置考勤地点");
                return;
            }
            Map<String, String> first = place_list.get(0);
            binding.workTimeTv.setText("上班时间 " + first.get("WorkTime"));
            binding.workoffTimeTv.setText("下班时间 " + first.get("OffWorkTime"));
            StringBuilder names = new StringBuilder();
            for (Map<String, String> place : place_list) {
                names.append(names.length() > 0 ? "、" : "").append(place.get("PlaceName"));
            }
            binding.locationInfoTv.setText("考勤地点：" + names);
            check_range();
        });
    }

    private void get_day_record() {
        String spara = "{day:\"" + DateUtil.dateToStr(new Date()) + "\"}";
        WebServiceUtils.callWebService(this, "AppUserAttendanceDayRecord", para(spara), result -> {
            List<Map<String, String>> list = rows(result);
            if (list == null) return;
            day_record = new HashMap<>();
            for (Map<String, String> row : list) {
                if (EmptyUtils.isNotEmpty(row.get("AttendanceTime"))) day_record.put(row.get("AttTimeType"), row);
            }
            show_punch(day_record.get("AM"), binding.workOkNoticeTv, binding.workOkNoticeIm);
            show_punch(day_record.get("PM"), binding.workoffOkNoticeTv, binding.workoffOkNoticeIm);
            binding.noticeInfoTv.setText(day_record.containsKey("AM") ? "下班打卡" : "上班打卡");
        });
    }

    private void show_punch(Map<String, String> row, android.widget.TextView tv, android.widget.ImageView im) {
        if (row == null) {
            tv.setText("未打卡");
            im.setVisibility(View.GONE);
        } else {
            tv.setText("已打卡 " + commonUtil.date_format_get_hm(row.get("AttendanceTime")) + " " + row.get("AttStateTitle"));
            im.setVisibility(View.VISIBLE);
        }
    }

    /** In range when the location is within the Range (metres) of any place; shows the nearest place. */
    void check_range() {
        if (location == null || place_list == null) return;
        double nearest = -1;
        in_range = false;
        for (Map<String, String> place : place_list) {
            try {
                double distance = LocationUtils.GetDistance(location.getLongitude(), location.getLatitude(),
                        Double.parseDouble(place.get("Longitude")), Double.parseDouble(place.get("Latitude")));
                if (nearest < 0 || distance < nearest) {
                    nearest = distance;
                    place_name = place.get("PlaceName");
                }
                if (distance <= Double.parseDouble(place.get("Range"))) in_range = true;
            } catch (Exception e) {
                Log.d(TAG, "check_range: " + e.getMessage());
            }
        }
        binding.clockLoadLocationRl.setVisibility(View.GONE);
        if (nearest < 0) return;
        binding.recordLocationTv.setText("当前位置距" + place_name + Math.round(nearest) + "米");
        binding.clockRangeNoticeTv.setText(in_range ? "已进入考勤范围：" + place_name : "不在考勤范围内");
        binding.mainCricleV.setBackgroundTintList(ColorStateList.valueOf(in_range ? 0xFF3A75C5 : 0xFFBDBDBD));
    }

    private void punch() {
        if (location == null || place_list == null) {
            Toast.makeText(this, "正在定位，请稍候", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!in_range) {
            Toast.makeText(this, "不在考勤范围内，无法打卡", Toast.LENGTH_SHORT).show();
            return;
        }
        String type = day_record.containsKey("AM") ? "PM" : "AM";
        String spara = String.format("{AttTimeType:\"%s\",Longitude:\"%s\",Latitude:\"%s\",Address:\"%s\"}",
                type, location.getLongitude(), location.getLatitude(), place_name);
        WebServiceUtils.callWebService(this, "AppUserAttendanceRecord", para(spara), result -> {
            try {
                JSONObject json = new JSONObject(result);
                if ("0".equals(json.getString("Status"))) {
                    Toast.makeText(this, "AM".equals(type) ? "签到成功" : "签退成功", Toast.LENGTH_SHORT).show();
                    get_day_record();
                } else {
                    Toast.makeText(this, "打卡失败\n" + json.optString("Message"), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                Log.d(TAG, "punch: " + e.getMessage());
            }
        });
    }

    @Override
    protected void onDestroy() {
        LocationUtils.getInstance().onDestroy();
        super.onDestroy();
    }
}
