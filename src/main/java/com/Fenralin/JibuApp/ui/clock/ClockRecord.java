/*
 * Screen that shows clock-in records by day, month or year for a chosen year and month. init
 * inflates the layout, styles the status bar and seeds Year and Month from today. It then calls
 * initFragment to add a day fragment and onclick to wire the controls. Year and Month are the
 * shared state: the picker callback writes them, and viewchange reads them each time it builds a
 * fragment for the checked tab. Fragments stack in one container, and earlier ones are hidden
 * rather than removed.
 */
package com.Fenralin.JibuApp.ui.clock;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.Fenralin.JibuApp.Common.Util.CommonUtil;
import com.Fenralin.JibuApp.Common.Util.DateUtil;
import com.Fenralin.JibuApp.R;
import com.Fenralin.JibuApp.databinding.ActivityClockInRecordBinding;
import com.Fenralin.JibuApp.ui.BaseActivity;
import com.Fenralin.JibuApp.ui.clock.fragment.clockRecordDayFragment;
import com.Fenralin.JibuApp.ui.clock.fragment.clockRecordMonthFragment;
import com.Fenralin.JibuApp.ui.clock.fragment.clockRecordYearFragment;
import com.Fenralin.JibuApp.ui.other.list_calender;

import java.lang.reflect.Field;
import java.util.Date;

public class ClockRecord extends BaseActivity {

    private ActivityClockInRecordBinding binding;

    private FragmentManager manager;

    private FragmentTransaction transaction;

    private clockRecordDayFragment frDay;

    private clockRecordMonthFragment frMouth;

    private clockRecordYearFragment frYear;

    /**
     * These starting values are replaced in init with today's year and month before any fragment
     * reads them.
     */
    private int Year = 2023;

    private int Month  = 12;

    CommonUtil commonUtil = new CommonUtil();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        try {
            binding = ActivityClockInRecordBinding.inflate(getLayoutInflater());
            View view = binding.getRoot();
            setContentView(view);
            // On API 23 and above the status bar turns white, and the light-status-bar flag makes
            // its icons dark so they stay visible on it.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.white));
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            if (getSupportActionBar() != null) {
                getSupportActionBar().hide();
            }
            Date date = new Date();
            Year = DateUtil.get_int_year_in_date(date);
            Month = DateUtil.get_int_month_in_date(date);
            // The label uses the unpadded month, e.g. "2024年5月", while the picker callback writes
            // a zero-padded month such as "2024年05月".
            binding.yearMonthRangeTv.setText(Year + "年" + (Month) + "月");

            // initFragment runs before onclick, so its rg_day check happens while no change
            // listener is attached and the first day fragment is added only once, by hand.
            initFragment();
            onclick();
        }catch (Exception exception){
            Log.d(TAG, "init: " + exception.getMessage() + exception.getStackTrace());
        }
    }

    /*
    init 中调用
        设置默认fragment
     */
    private void initFragment(){
        try {
            manager = getSupportFragmentManager();
            // Fragments the system restores after a rotation go at once, as the screen builds its
            // view again, for this month.
            for (Fragment f : manager.getFragments()) {
                manager.beginTransaction().remove(f).commitNow();
            }
            transaction = manager.beginTransaction();
            // Checking rg_day here only marks the tab, since no listener exists yet, which is why
            // the fragment below is added explicitly.
            binding.clockRecordDateRg.check(R.id.rg_day);
            frDay = new clockRecordDayFragment(Year,Month);
            transaction.add(R.id.clock_record_fragment_ll, frDay);//第一次使用add
            transaction.commit();
        }catch (Exception exception){
            Log.d(TAG, "initFragment: " + exception.getMessage());
        }
    }

    private void onclick(){
        binding.rangeLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = binding.clockRecordDateRg.getCheckedRadioButtonId();
                // The picker opens on a date taken from the label's text, not from the Year and
                // Month fields.
                Date date = DateUtil.monthYearToDate(String.valueOf(
                        commonUtil.string_get_integer(binding.yearMonthRangeTv.getText().toString()))
                );
                new list_calender(ClockRecord.this,2,date).setSuccessClick(new list_calender.SuccessClick() {
                    @Override
                    public void click(int item1, int item2, int item3, int item4, int item5) {
                        String month = "" + item2;
                        // Months below 10 get a leading zero, e.g. 7 becomes "07", so the label
                        // reads "2024年07月".
                        if (item2/10 < 1){
                            month = "0" + item2;
                        }
                        // A new fragment is built only when the picked year-month differs from the
                        // label text. The current tab's id is passed on so the new period appears
                        // in the same mode.
                        if (!binding.yearMonthRangeTv.getText().toString().equals(item1 + "年" + month + "月")){
                            binding.yearMonthRangeTv.setText(item1 + "年" + month + "月");
                            Year = item1;
                            Month = item2;
                            int ids = binding.clockRecordDateRg.getCheckedRadioButtonId();
                            viewchange(binding.clockRecordDateRg,ids);
                        }
                    }
                });

            }
        });
        // Each tab change builds a new fragment from the current Year and Month.
        binding.clockRecordDateRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                viewchange(group, checkedId);

            }
        });

        binding.backLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Hides every fragment the fields point to, then adds a new fragment of the kind named by
     * checkedId, built from Year and Month. Older fragments stay attached but hidden, so each
     * switch grows the manager's list. Ids other than the three tabs do nothing. The month
     * fragment takes year and month as strings; the year fragment takes only the year.
     */
    private void viewchange(RadioGroup group, int checkedId){
        switch (checkedId) {
            case R.id.rg_day: {
                FragmentTransaction transaction = manager.beginTransaction();
                hideAll(transaction);
                frDay = new clockRecordDayFragment(Year,Month);
                Log.d(TAG, "viewchange: qiri " + Year + Month);
                //每次切换都需要新建一个fragment

                transaction.add(R.id.clock_record_fragment_ll, frDay);
                transaction.commit();
                break;
            }
            case R.id.rg_month: {
                FragmentTransaction transaction = manager.beginTransaction();
                hideAll(transaction);
                frMouth = new clockRecordMonthFragment(Year + "",Month + "");
                Log.d(TAG, "viewchange: 月份");
                transaction.add(R.id.clock_record_fragment_ll, frMouth);//记得commit
                transaction.commit();
                break;
            }
            case R.id.rg_year: {
                FragmentTransaction transaction = manager.beginTransaction();
                hideAll(transaction);
                frYear =  new clockRecordYearFragment(Year);
                transaction.add(R.id.clock_record_fragment_ll, frYear);
                transaction.commit();
                break;
            }
        }
    }


    /**
     * Hides each tracked fragment that exists, since a field stays null until its tab is first
     * shown. Only the latest instance of each kind is reachable here, and earlier instances were
     * already hidden when they were replaced.
     */
    private void hideAll(FragmentTransaction transaction){
        if (transaction == null){
            return;
        }
        if (frDay != null){
            transaction.hide(frDay);
        }
        if (frMouth != null){
            transaction.hide(frMouth);
        }
        if (frYear != null){
            transaction.hide(frYear);
        }
    }



    // 隐藏日期
    private void hideDay(DatePicker mDatePicker) {
        // Removes the day column from a DatePicker so that only month and year stay visible.
        try {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // 5.0以上api变了
                int day_id = Resources.getSystem().getIdentifier("day", "id", "android");
                // getIdentifier returns 0 when the platform has no view id named "day", and
                // findViewById can still return null for a picker layout without it. Either case
                // leaves the picker unchanged.
                if (day_id != 0) {
                    View day_view = mDatePicker.findViewById(day_id);
                    if (day_view != null) {
                        day_view.setVisibility(View.GONE);
                    }
                }
            } else {
                // Below API 21 the day spinner is reached by reflection over the picker's declared
                // fields, matching either of two field names.
                Field[] datePickerfFields = mDatePicker.getClass().getDeclaredFields();
                for (Field datePickerField : datePickerfFields) {
                    if ("mDaySpinner".equals(datePickerField.getName()) || ("mDayPicker").equals(datePickerField.getName())) {

                        // setAccessible lets get() read the field even though it is not public.
                        datePickerField.setAccessible(true);
                        Object dayPicker = new Object();
                        try {
                            dayPicker = datePickerField.get(mDatePicker);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                        ((View) dayPicker).setVisibility(View.GONE);

                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
