/*
 * Shows one month of attendance punch records in a calendar, with a morning and an afternoon
 * detail row for the chosen day and links to reissue a missed punch or view a pending request.
 * onCreateView locks the calendar to the given year and month and requests that month's records
 * from the web service. The callback stores the rows in data_list, analysis_data indexes them by
 * day and AM/PM in dayinfo_map and groups them by day, and initData turns each day's statuses into
 * calendar markers and then shows today's details. Selecting a date calls change_item_ui, which
 * reads dayinfo_map together with the shared year and month fields.
 */
package com.Fenralin.JibuApp.ui.clock.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.Fenralin.JibuApp.Common.Util.CommonUtil;
import com.Fenralin.JibuApp.Common.Util.DateUtil;
import com.Fenralin.JibuApp.Common.Util.EmptyUtils;
import com.Fenralin.JibuApp.Common.Util.WebServiceUtils;
import com.Fenralin.JibuApp.databinding.FragmentClockRecordDayBinding;
import com.Fenralin.JibuApp.plug_In_unit.SharePreHelper;
import com.Fenralin.JibuApp.ui.BaseFragment;
import com.Fenralin.JibuApp.ui.model.ModelAlterPage;
import com.Fenralin.JibuApp.ui.model.ModelSinglePage;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Of the listener interfaces, only the calendar-select listener is registered, in onCreateView.
 * The year-change and click callbacks have empty bodies.
 */
public class clockRecordDayFragment extends BaseFragment implements CalendarView.OnCalendarSelectListener , CalendarView.OnYearChangeListener , View.OnClickListener  {

    private FragmentClockRecordDayBinding binding;
    CommonUtil commonUtil = new CommonUtil();
    CalendarView mCalendarView;
    /**
     * year and month stay 0 when the no-argument constructor is used. Otherwise month is a 1-based
     * calendar month, which is padded to two digits for the request and used directly for markers
     * and the header.
     */
    int year=0;
    int month=0;
    /**
     * Rows from the last response with Status "0", each mapping a field name to its string value.
     */
    List<Map<String,String>> data_list;
    /**
     * Keys join the day number without a leading zero and the AttTimeType value, e.g. "7_AM". This
     * matches the string form of calendar.getDay() that change_item_ui builds its lookups from.
     */
    Map<String,day_info> dayinfo_map =new HashMap<>();
    /**
     * Read from preferences in onCreateView and sent as the bid to both the reissue page and the
     * request detail page.
     */
    String CardReplacementBid ;

    public clockRecordDayFragment() {
    }

    public clockRecordDayFragment(int year, int month) {
        this.year=year;
        this.month=month;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        binding = FragmentClockRecordDayBinding.inflate(inflater, container, false);
        // Both reissue rows start hidden until change_item_ui finds a missed or pending record for
        // a day.
        binding.view1MissLl.setVisibility(View.GONE);
        binding.view2MissLl.setVisibility(View.GONE);

        // Today's date is shown until initData replaces the header with today's day number inside
        // the displayed month.
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy年MM月dd日");
        Date today=new Date();
        binding.clockDayInfoTv.setText(simpleDateFormat.format(today));

        mCalendarView = binding.clockRecordInDayCalendar;
        // Ending the range on day 31 lets the single permitted month reach its last day whatever
        // its length.
        mCalendarView.setRange(year,month,1,year,month,31);//设置打卡记录月的范围

        // month/10 is 0 only for months 1 to 9, so month 3 is sent as "03" while 11 stays "11".
        if(month/10==0){
            con_get_record_month_data(year+"","0"+month);
        }else{
            con_get_record_month_data(year+"",month+"");
        }
        CardReplacementBid=SharePreHelper.getCardReplacement(getActivity());
        // Together with setMonthViewScrollable(false), this keeps the view on the one requested
        // month.
        mCalendarView.setOnlyCurrentMode();
        mCalendarView.setOnCalendarSelectListener(this);
        LinearLayout view = binding.getRoot();

        mCalendarView.setMonthViewScrollable(false);

        return view;
    }


    // 获取月打卡记录数据
    private void con_get_record_month_data(String year, String month){
        // The server receives the month as {month:"YYYY-MM"}, with the key left unquoted.
        String spara="{month:\""+year+"-"+month+"\"}";
        Map<String,Object> para=new HashMap<>();
        para.put("deviceid",deviceId);
        para.put("userid",userId);
        para.put("spara",spara);

        WebServiceUtils.callWebService(getActivity(), "AppUserAttendanceMonthRecord", para, new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String result) {
                Log.d("zeng","riqi: "+result);
                try {
                    JSONObject json=new JSONObject(result);
                    // Only Status "0" leads to parsing. Other statuses, and a JSONException from
                    // any of these calls, leave data_list, the markers and the details unchanged.
                    if(json.getString("Status").equals("0")){
                        data_list= commonUtil.analysis_jsonarray(json.getString("Data"));
                        analysis_data();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 解析打卡数据，并按照日期分成Map
    private void analysis_data(){
        List<day_info> day_info_lis=new ArrayList<>();
        Map<String,List<day_info>> day_info_ma=new HashMap<>();
        // With no rows nothing is rebuilt, so dayinfo_map and the markers from any earlier
        // response remain.
        if (EmptyUtils.isNotEmpty(data_list)){
            // A fresh map is made so that entries from a previous response cannot linger.
            dayinfo_map=new HashMap<>();
            for(Map<String,String> mp : data_list){
                String day=mp.get("AttTime");
                Log.d("tag", "analysis_data: day"+": 日"+day);

                // Only the text after the last "-" is kept, and the round trip through Integer
                // strips a leading zero. A value ending in "-07" gives "07", then "7".
                day=day.substring(day.lastIndexOf("-")+1);
                day=String.valueOf(Integer.valueOf(day));       //去掉0 ，10号前的

                String time_type=mp.get("AttTimeType");

                String is_work=mp.get("IsWorkDay");

                String date_time=mp.get("AttendanceTime");

                commonUtil.date_format_get_hm(date_time);

                String status=mp.get("AttStateCase");
                String status_title=mp.get("AttStateTitle");
                String regid=mp.get("RegID");

                // The arguments are passed in the order day, time_type, is_work, which differs
                // from the order in which they are read.
                day_info d_info=new day_info(day,time_type,is_work,status,status_title,regid);
                day_info_lis.add(d_info);
                // If two records share a day and time type, the later one overwrites the earlier
                // in this map, but both stay in day_info_lis.
                dayinfo_map.put(day+"_"+time_type,d_info);
            }

            // Grouping on the stripped day number gives initData each day's records together, e.g.
            // "7" maps to its AM and PM records.
            day_info_ma = day_info_lis.stream().collect(Collectors.groupingBy(day_info::getDay));
            initData(day_info_ma);
        }
    }

    // 对打卡状态的日期处理添加
    private void initData(Map<String,List<day_info>> day_info_ma) {
        Map<String, Calendar> map = new HashMap<>();
        if (EmptyUtils.isNotEmpty(day_info_ma)){
            for(Map.Entry<String, List<day_info>> entry : (day_info_ma.entrySet())) {
                String key = entry.getKey();
                String scheme_str="";
                String day="";
                for(day_info d_info :  entry.getValue()){
                    day=d_info.getDay();
                    String status=d_info.getStatus();
                    // Statuses "5" and "-2" add "miss", "1" adds "late" and "2" adds "vacation".
                    // Other statuses add nothing, and each contains check keeps a tag from
                    // appearing twice.
                    switch(status){
                        case "5":       //漏签
                        case "-2":      //待审核
                            if(!scheme_str.contains("miss")){
                                scheme_str=scheme_str.concat("miss");
                            }
                            break ;

                        case "1":       //迟到早退
                            if(!scheme_str.contains("late")){
                                scheme_str=scheme_str.concat("late");
                            }
                            break;

                        case "2":       //休息
                            if(!scheme_str.contains("vacation")){
                                scheme_str=scheme_str.concat("vacation");
                            }
                            break ;

                        default:
                            break;
                    }
                }
                // Tag order follows record order, so "misslate" and "latemiss" both become
                // "latemiss". This also drops a "vacation" tag: "latemissvacation" becomes
                // "latemiss" and the day is still marked.
                if(scheme_str.contains("late") && scheme_str.contains("miss")){
                    scheme_str="latemiss";
                }

                // Days tagged vacation get no marker. Days whose statuses add no tag, such as "0",
                // still get a marker with an empty scheme text.
                if(!scheme_str.contains("vacation")){
                    // The colour is fixed, so only the scheme text tells markers apart. The map
                    // key is the marker's own toString, built from the same values.
                    map.put(getSchemeCalendar(year, month, Integer.parseInt(day), 0xff3a7535, scheme_str).toString(),
                            getSchemeCalendar(year, month, Integer.parseInt(day), 0xff3a7535, scheme_str));
                }
            }

        }
        // This replaces the whole marker set for the calendar.
        mCalendarView.setSchemeDate(map);   // 设置有标记的日期
        // Today's day number is applied to the displayed year and month. When another month is
        // shown on the 15th, day 15 of that month is detailed.
        change_item_ui(""+LocalDate.now().getDayOfMonth());     // 进入打卡记录详情显示今日详情
    }
    /**
     * Builds a marker date for the calendar with the given colour and scheme text.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme(text);
        return calendar;
    }

    // 更新点击日期后的item
    private void change_item_ui(String day){
        // The header uses the displayed year and month, not today's date.
        binding.clockDayInfoTv.setText(year+"年"+month+"月"+day+"日");
        // With no AM record the text is cleared and the reissue row of the day shown before is
        // hidden.
        if(dayinfo_map.containsKey(day+"_AM")){
            day_info dayInfo=dayinfo_map.get(day+"_AM");
            String status=dayInfo.getStatus();
            // Statuses "-1" and "0" show the server's title. "5" offers a reissue, "-2" opens the
            // pending request, and "1" to "4" show fixed labels. Any other status hides both the
            // normal row and the reissue row.
            switch(status){
                case "-1":
                case "0":
                    binding.normalClock1Ll.setVisibility(View.VISIBLE);
                    binding.view1MissLl.setVisibility(View.GONE);
                    binding.clockInfo1Tv.setText(dayInfo.getStatus_title());
                    break;

                case "5": //漏签
                    binding.normalClock1Ll.setVisibility(View.GONE);
                    binding.view1MissLl.setVisibility(View.VISIBLE);
                    binding.cardReplacement1.setText("补卡");
                    // Each call replaces the listener, so the button acts on the day and period
                    // most recently shown.
                    binding.cardReplacement1.setOnClickListener(
                            new View.OnClickListener(){
                                @Override
                                public void onClick(View view) {
                                card_replacement(day,"AM");
                                }
                            }
                    );
                    break;

                case "-2": //审核中
                    binding.normalClock1Ll.setVisibility(View.GONE);
                    binding.view1MissLl.setVisibility(View.VISIBLE);
                    binding.cardReplacement1.setText("审核中");
                    binding.cardReplacement1.setOnClickListener(
                            new View.OnClickListener(){
                                @Override
                                public void onClick(View view) {
                                    // The RegID of the pending record identifies which request the
                                    // detail page opens.
                                    card_single_info(dayInfo.getRegid());
                                }
                            }
                    );
                    break;
                case "1": //迟到
                    binding.normalClock1Ll.setVisibility(View.VISIBLE);
                    binding.view1MissLl.setVisibility(View.GONE);
                    binding.clockInfo1Tv.setText("迟到");
                    break;

                case "2": //公休
                    binding.normalClock1Ll.setVisibility(View.VISIBLE);
                    binding.view1MissLl.setVisibility(View.GONE);
                    binding.clockInfo1Tv.setText("公休");
                    break;

                case "3": //出差
                    binding.normalClock1Ll.setVisibility(View.VISIBLE);
                    binding.view1MissLl.setVisibility(View.GONE);
                    binding.clockInfo1Tv.setText("出差");
                    break;

                case "4": //请假
                    binding.normalClock1Ll.setVisibility(View.VISIBLE);
                    binding.view1MissLl.setVisibility(View.GONE);
                    binding.clockInfo1Tv.setText("请假");
                    break;



                default:
                    binding.normalClock1Ll.setVisibility(View.GONE);
                    binding.view1MissLl.setVisibility(View.GONE);
                    break;
            }
        }else{
            binding.clockInfo1Tv.setText("");
            binding.view1MissLl.setVisibility(View.GONE);
        }


        // The afternoon row follows the morning rules, except that status "1" is labelled "早退"
        // instead of "迟到".
        if(dayinfo_map.containsKey(day+"_PM")){
            day_info dayInfo=dayinfo_map.get(day+"_PM");
            String status=dayInfo.getStatus();
            switch(status){
                case "-1":
                case "0":
                    binding.normalClock2Ll.setVisibility(View.VISIBLE);
                    binding.view2MissLl.setVisibility(View.GONE);
                    binding.clockInfo2Tv.setText(dayInfo.getStatus_title());
                    break;

                case "5": //漏签
                    binding.normalClock2Ll.setVisibility(View.GONE);
                    binding.view2MissLl.setVisibility(View.VISIBLE);
                    binding.cardReplacement2.setText("补卡");
                    binding.cardReplacement2.setOnClickListener(
                            new View.OnClickListener(){
                                @Override
                                public void onClick(View view) {
                                    card_replacement(day,"PM");
                                }
                            }
                    );
                    break;
                case "-2": //审核中
                    binding.normalClock2Ll.setVisibility(View.GONE);
                    binding.view2MissLl.setVisibility(View.VISIBLE);
                    binding.cardReplacement2.setText("审核中");
                    binding.cardReplacement2.setOnClickListener(
                            new View.OnClickListener(){
                                @Override
                                public void onClick(View view) {
                                    card_single_info(dayInfo.getRegid());
                                }
                            }
                    );
                    break;
                case "1": //早退
                    binding.normalClock2Ll.setVisibility(View.VISIBLE);
                    binding.view2MissLl.setVisibility(View.GONE);
                    binding.clockInfo2Tv.setText("早退");
                    break;

                case "2": //公休
                    binding.normalClock2Ll.setVisibility(View.VISIBLE);
                    binding.view2MissLl.setVisibility(View.GONE);
                    binding.clockInfo2Tv.setText("公休");
                    break;

                case "3": //出差
                    binding.normalClock2Ll.setVisibility(View.VISIBLE);
                    binding.view2MissLl.setVisibility(View.GONE);
                    binding.clockInfo2Tv.setText("出差");
                    break;

                case "4": //请假
                    binding.normalClock2Ll.setVisibility(View.VISIBLE);
                    binding.view2MissLl.setVisibility(View.GONE);
                    binding.clockInfo2Tv.setText("请假");
                    break;

                default:
                    binding.normalClock2Ll.setVisibility(View.GONE);
                    binding.view2MissLl.setVisibility(View.GONE);
                    break;
            }
        }else{
            binding.clockInfo2Tv.setText("");
            binding.view2MissLl.setVisibility(View.GONE);
        }

    }


    private void card_single_info(String RegID){
        // The request is identified by bid and pkvalue inside a JSON string, which is passed to
        // the page in the "url" extra.
        String para=String.format("{\"bid\":\"%s\",\"pkvalue\":\"%s\"}", CardReplacementBid,RegID);
        Intent ite =new Intent(getActivity() , ModelSinglePage.class);
        ite.putExtra("url", para);
        startActivity(ite);
    }

    // 补卡
    private void card_replacement(String day,String AMpm){
        // AM maps to "签到" and PM to "签退". Any other value leaves aState empty.
        String aState="";
        switch(AMpm){
            case "AM": //上午
                aState="签到";
                break;
            case "PM": //下午
                aState="签退";
                break;
            default:
                break;
        }
        // The day comes from dayinfo_map keys, e.g. "7", so the date is built from the displayed
        // year and month.
        Date d =DateUtil.YMDgetTime(String.valueOf(year) ,String.valueOf(month) ,day);
        String now=DateUtil.dateToStr(DateUtil.getNow());
        // getTwoDay's result must parse as an integer. Because the absolute value is used, dates
        // up to 3 days before or after now pass, and a gap of 4 is rejected.
        String dayIntervalStr=DateUtil.getTwoDay(d ,now);
        if(Math.abs(Integer.parseInt(dayIntervalStr))>3){
            Toast.makeText(getActivity(), "该日期距离今天已超过三天，无法补卡", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent ite =new Intent(getActivity() , ModelAlterPage.class);
        String date_str= DateUtil.dateToStr(d);
        // RegID=0 is sent for this new request, and AttState and AttTime carry the period and
        // date.
        ite.putExtra("url", "/SystemPlat/WebCommonItem.aspx?bid=" + CardReplacementBid + "&RegID=0&AttState=" + aState + "&AttTime=" + date_str);
        startActivity(ite);
    }


    /**
     * Holds one attendance record. day has no leading zero, and time_type ("AM" or "PM") forms the
     * second half of the dayinfo_map key.
     */
    class day_info{
        String day;
        String iswork;
        String time_type;
        String status;
        String status_title;
        String regid;

        public day_info(String day, String time_type,String iswork,String status,String status_title,String regid ) {
            this.day=day;
            this.iswork=iswork;
            this.time_type=time_type;
            this.status=status;
            this.status_title=status_title;
            this.regid=regid;
        }

        public String getRegid() {
            return regid;
        }

        public String getDay() {
            return day;
        }

        public String getIswork() {
            return iswork;
        }

        public String getStatus() {
            return status;
        }

        public String getStatus_title() {
            return status_title;
        }

        public String getTime_type() {
            return time_type;
        }
    }


    /**
     * Empty. It is not registered in onCreateView, and the range covers only one month.
     */
    @Override
    public void onYearChange(int year) {

    }

    /**
     * Empty, so taps outside the one-month range do nothing here.
     */
    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    /**
     * isClick is ignored, so both taps and library-driven selections refresh the detail rows.
     */
    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        change_item_ui(""+calendar.getDay());
    }

    /**
     * Empty. The reissue buttons use their own listeners set in change_item_ui.
     */
    @Override
    public void onClick(View view) {

    }
}
