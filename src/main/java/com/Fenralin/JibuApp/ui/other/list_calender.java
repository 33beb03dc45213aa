/*
 * Shows a centered dialog where the user picks a date and time from up to five scrolling lists:
 * year, month, day, hour and minute. The lists start from the Date passed to the constructor. The
 * constructor copies that date into the int fields, uses date_type to build some columns and hide
 * the rest, then shows the dialog. Each list's click handler updates its field and header text,
 * and year and month clicks rebuild the day list when the month length changes. The confirm button
 * passes the five current fields to SuccessClick, if one is set, and closes the dialog.
 */
package com.Fenralin.JibuApp.ui.other;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Fenralin.JibuApp.Common.Util.CommonUtil;
import com.Fenralin.JibuApp.Common.Util.DateUtil;
import com.Fenralin.JibuApp.R;
import com.Fenralin.JibuApp.databinding.DialogListCalenderBinding;

import java.util.ArrayList;
import java.util.Date;

public class list_calender {
    Context context;
    DialogListCalenderBinding binding;

    /**
     * Chooses the visible columns. Values 1 to 5 add one column at a time from year down to
     * minute. 20, 23, 30, 40, 45 and 50 show month, month and day, day, hour, hour and minute, and
     * minute alone. Any other value shows all five.
     */
    int date_type = 1;
    SuccessClick successClick;

    CommonUtil commonUtil = new CommonUtil();

    /**
     * Holds the current selection. add_view fills it from date, list clicks change it, and confirm
     * passes it to SuccessClick. Columns hidden by date_type keep the value read from date.
     */
    int year = 0;
    int month = 0;
    int day = 0;
    int hour = 0;
    int minute = 0;

    /**
     * Length of the month shown in the day list. list_day stores its argument here, and year and
     * month clicks compare a newly computed length against it to decide whether to rebuild the day
     * rows.
     */
    int day_sum1 = 30;
    Date date;

    /**
     * Added to the selected row's index to get the scroll target, so smoothScrollToPosition aims
     * two rows past the selection. For example, 2012 is index 2 in the year list and the target is
     * 4.
     */
    int position_add = 2;

    /**
     * The dialog is built and shown inside the constructor, so callers set the callback
     * afterwards. This works because the confirm handler reads successClick only at click time.
     */
    public list_calender(Context context, int date_type, Date date ) {
        this.context = context;
        this.date_type = date_type;
        this.date = date;
        AlertDialog.Builder builder = new AlertDialog.Builder(context , R.style.RoundCornerDialog);
        //设置对话框布局
        binding = DialogListCalenderBinding.inflate(LayoutInflater.from(context));
        LinearLayout view = binding.getRoot();
        // Lists and header texts are filled before the dialog is shown with this root view.
        add_view();
        create_dialog(builder, view);
    }


    /**
     * Copies the date's parts into the int fields and header texts, then maps date_type to the
     * five visibility flags. The hour and minute headers take DateUtil's string getters, while
     * year, month and day print the ints.
     */
    private void add_view() {
        year = DateUtil.get_int_year_in_date(date);
        month = DateUtil.get_int_month_in_date(date);
        day = DateUtil.get_int_day_in_date(date);
        hour = DateUtil.get_int_hour_in_date(date);
        minute = DateUtil.get_int_minute_in_date(date);
        String temp_hour =  DateUtil.get_hour_in_date(date);
        String temp_minute = DateUtil.get_minute_in_date(date);

        binding.tvYear.setText(year + "");
        binding.tvMonth.setText(month + "");
        binding.tvDay.setText(day + "");
        binding.tvHour.setText(temp_hour);
        binding.tvMinute.setText(temp_minute);

        switch (date_type) {
            case 1: { //只有年
                view_visable(1, 0, 0, 0, 0);
                break;
            }
            case 2: { //年、月
                view_visable(1, 1, 0, 0, 0);
                break;
            }
            case 3: { //年、月、日
                view_visable(1, 1, 1, 0, 0);
                break;
            }
            case 4: { //年、月、日、时
                view_visable(1, 1, 1, 1, 0);
                break;
            }
            case 5: { //全部
                view_visable(1, 1, 1, 1, 1);
                break;
            }
            case 20: { //只有月
                view_visable(0, 1, 0, 0, 0);
                break;
            }
            case 23: { //月、日
                view_visable(0, 1, 1, 0, 0);
                break;
            }
            case 30: { //只有日
                view_visable(0, 0, 1, 0, 0);
                break;
            }
            case 40:{ //只有时
                view_visable(0, 0, 0, 1, 0);
                break;
            }
            case 45: { //时、分
                view_visable(0, 0, 0, 1, 1);
                break;
            }
            case 50: {     // 只有分钟
                view_visable(0, 0, 0, 0, 1);
                break;
            }
            // An unknown type falls back to the full five-column picker, the same as type 5.
            default: {
                view_visable(1, 1, 1, 1, 1);
                break;
            }
        }
    }

    /**
     * 非0 表示可见
     * 0 表示隐藏
     */
    private void view_visable(int year, int month, int day, int hour, int minute) {
        // A zero flag hides both the column's header row and its list. A non-zero flag only builds
        // the list and leaves visibility as it is.
        if (year == 0) {
            binding.llYear.setVisibility(View.GONE);
            binding.yearList.setVisibility(View.GONE);
        } else {
            list_year();
        }
        if (month == 0) {
            binding.llMonth.setVisibility(View.GONE);
            binding.monthList.setVisibility(View.GONE);
        } else {
            list_month();
        }
        if (day == 0) {
            binding.llDay.setVisibility(View.GONE);
            binding.dayList.setVisibility(View.GONE);
        } else {
            // Uses this.year and this.month because the parameters with those names hide the
            // fields. The result is the month length, which list_day uses as its row count.
            day_sum1 = DateUtil.getEndDateOfMonth(this.year, this.month);
            list_day(day_sum1);
        }
       if (hour == 0) {
           binding.hourLl.setVisibility(View.GONE);
           binding.hourList.setVisibility(View.GONE);
       } else {
           list_hour();
       }

        if (minute == 0) {
            binding.minuteLl.setVisibility(View.GONE);
            binding.minuteList.setVisibility(View.GONE);
        } else {
            list_minute();
        }
    }

    private void create_dialog(AlertDialog.Builder builder, View view) {
        // The content view is set after show(), once the AlertDialog has set up its own layout, so
        // the binding's root replaces it in the window.
        Dialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(view);

        dialog.getWindow().setGravity(Gravity.CENTER);   // 居中
        // Clearing these two flags lets the window take focus and work with the input method,
        // which SOFT_INPUT_STATE_VISIBLE then asks to show.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        // Close dismisses without calling SuccessClick, so the caller gets no result.
        binding.closeImbt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("TAG", "onClick: 关闭啦");
                dialog.dismiss();
            }
        });

        binding.sureLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the five fields as they are now, including values for hidden columns.
                if (successClick != null) {
                    successClick.click(year,month,day, hour, minute);
                }
                dialog.dismiss();
            }
        });
    }

    public void setSuccessClick(SuccessClick successClick) {
        this.successClick = successClick;
    }

    /**
     * Receives the current selection in the order year, month, day, hour, minute.
     */
    public interface SuccessClick {
        void click(int year, int Month, int day, int hour, int minute);
    }

    /**
     * 年份
     */
    private void list_year() {
        // Builds rows for the years 2010 through 2040. A year outside that range gets no checked
        // row, and the scroll target stays 0.
        ArrayList<calender_db> list = new ArrayList<>();
        int temp_position = 0;
        int position_add_temp = 0;
        boolean check = false;
        // position_add_temp counts the rows before the match, so temp_position is that index plus
        // position_add. For example, 2015 is index 5 and the target is 7.
        for (int i = 2010; i <= 2040; i++) {
            if (i == year) {
                check = true;
                temp_position = position_add + position_add_temp;
            } else {
                check = false;
                position_add_temp ++;
            }
            calender_db db = new calender_db(i+ " 年", check);
            list.add(db);
        }
        // Each call builds a new adapter over this list, and the click handler edits the same list
        // objects in place.
        calender_Adapter year_adpter = new calender_Adapter(context, list);
        binding.yearList.setAdapter(year_adpter);
        binding.yearList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        binding.yearList.smoothScrollToPosition(temp_position);
        year_adpter.setOnItemClickListener(new calender_Adapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, calender_db data) {
                Log.d("TAG", "OnItemClick: " + year);
                // Parses the year from the row label with commonUtil. The month length is then
                // recomputed, because it can depend on the year, so the day list follows the new
                // choice.
                year = commonUtil.string_get_integer(data.getDate());
                int temp_number =  DateUtil.getEndDateOfMonth(year, month);
                //判断数字有不有改变天数
                if (temp_number != day_sum1) {
                    Log.d("TAG", "OnItemClick: 天数不一样，变化一下");
                    list_day(temp_number);
                }

                binding.tvYear.setText(year + "");
                // Checks the clicked row and unchecks every other checked row whose label differs,
                // leaving one row checked. notifyDataSetChanged then rebinds all rows with the new
                // states.
                data.setCheck(true);
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isCheck()) {
                        if (!list.get(i).getDate().equals(data.getDate())) {
                            list.get(i).setCheck(false);
                        }
                    }
                }
                year_adpter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 月份
     */
    private void list_month() {
        ArrayList<calender_db> list = new ArrayList<>();
        int temp_position = 0;
        int position_add_temp = 0;
        boolean check = false;
        // Month rows run 1 to 12 with the same scroll rule. For example, month 3 is index 2 and
        // the target is 4.
        for (int i = 1; i <= 12; i++) {
            check = i == month;
            if (check) {
                temp_position = position_add_temp + position_add;
            } else {
                position_add_temp++;
            }

            calender_db db = new calender_db(i + " 月", check);
            list.add(db);
        }
        calender_Adapter month_adpter = new calender_Adapter(context, list);
        binding.monthList.setAdapter(month_adpter);
        binding.monthList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        binding.monthList.smoothScrollToPosition(temp_position);
        month_adpter.setOnItemClickListener(new calender_Adapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, calender_db data) {
                month = commonUtil.string_get_integer(data.getDate());
                binding.tvMonth.setText(month + "");

                // Changing month can change the day count, for example from 31 to 30. The day list
                // is rebuilt only when the new length differs from day_sum1.
                int temp_number =  DateUtil.getEndDateOfMonth(year, month);
                //判断数字有不有改变天数
                if (temp_number != day_sum1) {
                    Log.d("TAG", "OnItemClick: 天数不一样，变化一下");
                    list_day(temp_number);
                }

                data.setCheck(true);
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isCheck()) {
                        if (!list.get(i).getDate().equals(data.getDate())) {
                            list.get(i).setCheck(false);
                        }
                    }
                }
                month_adpter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 日期
     */
    private void list_day(int day_sum) {
        // Stores the length first, so later year and month clicks compare against the list now on
        // screen. Each call replaces the day adapter and layout manager with new ones.
        day_sum1 = day_sum;

        ArrayList<calender_db> day_list = new ArrayList<>();
        int temp_position = 0;
        int position_add_temp = 0;
        boolean check = false;
        // If day is past the new month length (for example 31 after switching to April), it is
        // moved to the last day of the month so that a row is checked.
        if (day > day_sum) {
            day = day_sum;
            binding.tvDay.setText(day + "");
        }
        // For example, day 15 in a 30-day month is index 14, so the scroll target is 16.
        for (int i = 1; i <= day_sum; i++) {
            check = i == day;
            if (check) {
                temp_position = position_add_temp + position_add;
            } else {
                position_add_temp++;
            }
            calender_db db = new calender_db(i + " 日", check);
            day_list.add(db);
        }
        calender_Adapter day_Adapter = new calender_Adapter(context, day_list);
        binding.dayList.setAdapter(day_Adapter);
        binding.dayList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        binding.dayList.smoothScrollToPosition(temp_position);
        day_Adapter.setOnItemClickListener(new calender_Adapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, calender_db data) {
                day = commonUtil.string_get_integer(data.getDate());
                binding.tvDay.setText(day + "");

                data.setCheck(true);
                for (int i = 0; i < day_list.size(); i++) {
                    if (day_list.get(i).isCheck()) {
                        if (!day_list.get(i).getDate().equals(data.getDate())) {
                            day_list.get(i).setCheck(false);
                        }
                    }
                }
                day_Adapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * 时间
     */
    private void list_hour() {
        // Builds hour rows 0 to 23 with labels such as "9时". A click parses the number back out of
        // the label and updates hour and its header.
        ArrayList<calender_db> list = new ArrayList<>();
        int temp_position = 0;
        int position_add_temp = 0;
        boolean check = false;
        for (int i = 0; i <= 23; i++) {
            String date = i + "时";
            if (hour == i) {
                check = true;
                temp_position = position_add + position_add_temp;
            } else {
                position_add_temp++;
                check = false;
            }
            calender_db db = new calender_db(date, check);
            list.add(db);
        }
        calender_Adapter hour_adapter = new calender_Adapter(context, list);
        binding.hourList.setAdapter(hour_adapter);
        binding.hourList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        binding.hourList.smoothScrollToPosition(temp_position);
        hour_adapter.setOnItemClickListener(new calender_Adapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, calender_db data) {
                hour = commonUtil.string_get_integer(data.getDate());
                binding.tvHour.setText(hour + "");

                data.setCheck(true);
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isCheck()) {
                        if (!list.get(i).getDate().equals(data.getDate())) {
                            list.get(i).setCheck(false);
                        }
                    }
                }
                hour_adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Minute rows are 0, 5, …, 55, twelve rows in all. The current minute is rounded up to the
     * next step to pick the checked row.
     */
    private void list_minute() {
        ArrayList<calender_db> list = new ArrayList<>();
        int temp_position = 0;
        int position_add_temp = 0;
        boolean check = false;
        // 分钟按 5 分钟一档，向上取整到最近的一档，最大 55
        int k = 11;
        // Traces: 10 gives k = 2, which is 10 minutes. 12 gives 12 / 5 = 2, plus 1, so k = 3,
        // which is 15. 57 gives 57 / 5 = 11, so k = 11, which is 55, because there is no row 12.
        if (minute % 5 == 0) {
            k = minute / 5;
        } else {
            if (minute / 5 == 11) {
                k = 11;
            } else {
                k = minute / 5 + 1;
            }
        }


        for (int i = 0; i < 12; i++) {
            int minute_value = 5 * i;

            String date = minute_value + "分";
            check = k == i;
            if (check) {
                temp_position = position_add + position_add_temp;
                // The header shows the rounded value, for example "15" for a date at 12 minutes.
                binding.tvMinute.setText(minute_value + "");
            } else {
                position_add_temp++;
            }
            calender_db db = new calender_db(date, check);
            list.add(db);
        }
        calender_Adapter minute_adapter = new calender_Adapter(context, list);
        binding.minuteList.setAdapter(minute_adapter);
        binding.minuteList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        binding.minuteList.smoothScrollToPosition(temp_position);
        minute_adapter.setOnItemClickListener(new calender_Adapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, calender_db data) {
                // A label such as "35分" is parsed to 35.
                minute = commonUtil.string_get_integer(data.getDate());
                binding.tvMinute.setText(minute + "");
                Log.d("TAG", "OnItemClick: 分钟" + minute);

                data.setCheck(true);
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isCheck()) {
                        if (!list.get(i).getDate().equals(data.getDate())) {
                            list.get(i).setCheck(false);
                        }
                    }
                }
                minute_adapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Row model holding a display label and a checked flag. The label is shown, parsed back to a
     * number on click, and compared by the click handlers to uncheck the other rows.
     */
    class calender_db {
        String date;
        boolean check;

        public calender_db(String date, boolean check) {
            this.check = check;
            this.date = date;
        }


        public String getDate() {
            return date;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }

    /**
     * One adapter type serves all five lists. It holds no selection logic: it binds each row's
     * label and checked flag and passes clicks to the listener set by the list builder.
     */
    public static class calender_Adapter extends RecyclerView.Adapter<calender_Adapter.myViewHodler> {

        private Context context;
        private ArrayList<calender_db> calenderDbs;

        private OnItemClickListener onItemClickListener;

        CommonUtil commonUtil = new CommonUtil();
        public calender_Adapter(Context context, ArrayList<calender_db> calenderDbs) {
            this.context = context;
            this.calenderDbs = calenderDbs;
        }

        @NonNull
        @Override
        public myViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = View.inflate(context, R.layout.item_list_calender, null);
            return new myViewHodler(view);
        }

        @Override
        public void onBindViewHolder(@NonNull myViewHodler hodler, int position) {
            calender_db data = calenderDbs.get(position);
            hodler.checkBox.setText(data.getDate());
            hodler.checkBox.setChecked(data.isCheck());
            // Each bind attaches a new listener that captures that position's calender_db, so a
            // recycled view reports the row it currently shows.
            hodler.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d("TAG", "onClick: beidianji ");
                    if (onItemClickListener != null) {
                        onItemClickListener.OnItemClick(view, data);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return calenderDbs.size();
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        /**
         * Holds the row's CheckBox, found by R.id.checkbox, which shows both the label and the
         * checked state.
         */
        class myViewHodler extends RecyclerView.ViewHolder {
            private CheckBox checkBox;
            public myViewHodler(@NonNull View itemView) {
                super(itemView);
                checkBox = itemView.findViewById(R.id.checkbox);
            }
        }

        public interface OnItemClickListener {
            void OnItemClick(View view, calender_db data);
        }
    }
}
