/*
 * Shows one year's attendance summary for the user as a six-row list of category totals, each with
 * its share of the year, and as a 12-bar stacked chart of four monthly categories. onCreateView
 * styles the chart and then requests the summary from the web service for the year given to the
 * constructor. The callback stores the parsed "sum" and "detail" rows in sum_list and detail_list
 * and calls analysis_data. analysis_data turns the first sum row into the list (get_day_in_year,
 * add_yearlist_data, init_year_recycleview) and the detail rows into the chart (get_data_in_month,
 * add_monthdata_inui, setChartData).
 */
package com.Fenralin.JibuApp.ui.clock.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Fenralin.JibuApp.Common.Util.CommonUtil;
import com.Fenralin.JibuApp.Common.Util.EmptyUtils;
import com.Fenralin.JibuApp.Common.Util.WebServiceUtils;
import com.Fenralin.JibuApp.R;
import com.Fenralin.JibuApp.databinding.FragmentClockRecordYearBinding;
import com.Fenralin.JibuApp.ui.BaseFragment;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class clockRecordYearFragment extends BaseFragment{
    private FragmentClockRecordYearBinding binding;
    BarChart barChart;
    CommonUtil commonUtil = new CommonUtil();
    /**
     * Stays 0 when the no-arg constructor is used, and is then sent as the requested year.
     */
    int year;
    /**
     * The year is passed only through the constructor. A fragment the system restores through
     * the no-arg constructor is dropped by ClockRecord, which builds its fragments again.
     */
    public clockRecordYearFragment(){
    }
    /**
     * The stored year is read once, in onCreateView, as the sumRange of the request.
     */
    public clockRecordYearFragment(int year){
        this.year = year;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Kept in a field because init_year_recycleview reads binding.yearListRv later, when the
        // response arrives.
        binding = FragmentClockRecordYearBinding.inflate(inflater, container, false);

        View root = binding.getRoot();
        // Assigned before initChart and before the request, since both the styling and the later
        // setChartData use this field.
        barChart =binding.yearBarchart;
        initChart();
        // The request starts only after initChart, so the chart is already styled when the data
        // comes back.
        con_get_rexord_year_data(year);

        return root;
    }


    /**
     * Sets appearance only and adds no data, so the chart stays empty until setChartData runs.
     */
    private void initChart(){
        barChart.getDescription().setEnabled(false);
        //柱子顶部不显示数据
        barChart.setDrawValueAboveBar(false);
        //去除背景网格
        barChart.getXAxis().setDrawGridLines(false);
        // 禁止双指缩放图表
        barChart.setScaleEnabled(false);
        YAxis axisLeft = barChart.getAxisLeft();
        //设置最小值为0，防止柱子靠顶的问题
        axisLeft.setAxisMinimum(0f);
        // The left axis keeps its scale but its labels are drawn transparent, so bar heights show
        // without numbers.
        axisLeft.setTextColor(Color.TRANSPARENT);
        //不显示右侧y轴
        YAxis axisRight = barChart.getAxisRight();
        axisRight.setEnabled(false);
        //左侧Y轴不显示轴线
        axisLeft.setDrawAxisLine(false);



        //x轴
        XAxis xAxis = barChart.getXAxis();
        //设置最小值
        xAxis.setAxisMinimum(0.1f);
        // With bars at x 1 to 12 and width 0.65, the first bar spans 0.675 to 1.325 and the last
        // spans 11.675 to 12.325, both inside 0.1 to 13.
        xAxis.setAxisMaximum(13f);
        //x轴显示在下方
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        Legend legend = barChart.getLegend();
        //对应的值在下方
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        //居中显示
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        //水平显示
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        //不在图表内显示
        legend.setDrawInside(false);
        // The legend is configured above but then disabled, so none is drawn.
        legend.setEnabled(false);

    }


    /**
     * The first call builds the data set. Later calls reuse data set 0 and only replace its
     * values, so colors and bar width set in the else branch are kept.
     */
    private void setChartData(ArrayList<BarEntry> mlist){
        // 如果已经存在数据集，可以重新指定数据
        if (barChart.getData() != null && barChart.getData().getDataSetCount()>0){
            // The cast holds because the else branch adds only a BarDataSet.
            BarDataSet lineset = (BarDataSet) barChart.getData().getDataSetByIndex(0);
            lineset.setValues(mlist);
            barChart.getData().notifyDataChanged();
            // Both notifications are needed: the data recomputes its min and max, and the chart
            // recomputes its axes before invalidate redraws it.
            barChart.notifyDataSetChanged();
        }else {
            // Each entry is a stacked bar. The four colors apply in turn to its four segments, in
            // the order attendance, leave, late or early, missed punch used by analysis_data.
            BarDataSet barDataSet = new BarDataSet(mlist,"");
            //设置柱状图的颜色
            ArrayList<Integer> integers = new ArrayList<>();
            integers.add(Color.rgb(0x3A,0x75,0xC5));//出勤 深蓝色
            integers.add(Color.rgb(0x42,0xD5,0xAC));//请假 浅蓝色
            integers.add(Color.rgb(0xFF,0xAD,0x28));//迟到.早退 橘黄色
            integers.add(Color.rgb(255,41,41));//漏打卡 红色
            barDataSet.setColors(integers);
            ArrayList<IBarDataSet> iBarDataSets = new ArrayList<>();
            iBarDataSets.add(barDataSet);
            BarData barData = new BarData(iBarDataSets);
            // 不显示数值
            barData.setValueTextColor(Color.TRANSPARENT);
            //设置bar的宽度
            barData.setBarWidth(0.65f);
            barChart.setData(barData);
        }

        // 防止2个bar的时候X轴两端的bar只绘制了一半的问题
        barChart.setFitBars(true);
        barChart.invalidate();
    }






    private void con_get_rexord_year_data(int year){
        // For a year value y this gives {sumRange:"y",sumType:"year"}, with unquoted keys.
        String spara = "{sumRange:\""+year+"\",sumType:\"year\"}";

        Map<String,Object> pro = new HashMap<>();
        pro.put("deviceid",deviceId);
        pro.put("userid",userId);
        pro.put("spara",spara);

        // On a Status other than "0" nothing is stored and the view stays as initChart left it.
        WebServiceUtils.callWebService(getActivity(), "AppUserAttendanceSummary", pro, new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String result) {
                try {
                    JSONObject jsonObject  = new JSONObject(result);
                    if (jsonObject.getString("Status").equals("0")){
                        // Data is read as a string and parsed again, so it works when the service
                        // sends Data as JSON text.
                        JSONObject Data = new JSONObject(jsonObject.getString("Data"));

                        // Both lists are replaced on each response. analysis_data reads these
                        // fields rather than taking parameters.
                        sum_list = commonUtil.analysis_jsonarray(Data.getString("sum"));
                        detail_list = commonUtil.analysis_jsonarray(Data.getString("detail"));

                        analysis_data();

                    }
                } catch (JSONException e) {
                    // JSON errors, such as a missing "sum" key, end here with no update to the
                    // list or chart.
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Set only in the web service callback, so both are null until the first successful response.
     */
    List<Map<String,String>> sum_list;
    List<Map<String,String>> detail_list;

    private void analysis_data(){
        try {
            //获取汇总列表数据
            float attenddays = 0f;
            float leavedays = 0f;
            float traveldays = 0f;
            float latedays = 0f;
            float misscarddays = 0f;
            float overworkdays = 0f;
            float[] data = null;
            // Only the first row of sum_list is read. Fields that are missing or empty count as
            // "0".
            if (EmptyUtils.isNotEmpty(sum_list)){
                Map<String,String> map = sum_list.get(0);
                //天数总和
                String attenddays_str = "0";
                String leavedays_str = "0";
                String traveldays_str = "0";
                String latedays_str = "0";
                String misscarddays_str = "0";
                String overworkdays_str = "0";
                if (EmptyUtils.isNotEmpty(map.get("AttendDays"))){
                    attenddays_str = map.get("AttendDays");
                }
                if (EmptyUtils.isNotEmpty(map.get("LeaveDays"))){
                    leavedays_str = map.get("LeaveDays");
                }
                if (EmptyUtils.isNotEmpty(map.get("TravelDays"))){
                    traveldays_str = map.get("TravelDays");
                }
                if (EmptyUtils.isNotEmpty(map.get("LateDays"))){
                    latedays_str = map.get("LateDays");
                }
                if (EmptyUtils.isNotEmpty(map.get("MissCardDays"))){
                    misscarddays_str = map.get("MissCardDays");
                }
                if (EmptyUtils.isNotEmpty(map.get("OverWorkDays"))){
                    overworkdays_str = map.get("OverWorkDays");
                }

                // Text that is not a number throws NumberFormatException, which the catch at the
                // end absorbs, so neither the list nor the chart is updated.
                attenddays = Float.parseFloat(attenddays_str);//出勤天数总和
                leavedays = Float.parseFloat(leavedays_str);//请假天数总和
                traveldays = Float.parseFloat(traveldays_str);//出差天数总和
                latedays = Float.parseFloat(latedays_str);//迟到.早退天数总和
                misscarddays = Float.parseFloat(misscarddays_str);//漏打卡天数总和
                overworkdays = Float.parseFloat(overworkdays_str);//加班总数和
                // This order is the row order of the year list: attendance, late or early, leave,
                // missed punch, travel, overtime. It must match the name and icon arrays in
                // add_yearlist_data.
                data = new float[]{attenddays,latedays,leavedays,misscarddays,traveldays,overworkdays};
            }else{
                // An empty sum_list gives six zeros, so the list still shows six rows with 0.0
                // days and 0%.
                data = new float[]{attenddays,latedays,leavedays,misscarddays,traveldays,overworkdays};
            }
            // The year list is built before the monthly rows are parsed, so a bad detail row still
            // leaves the list shown.
            get_day_in_year(data);

            //获取月度数据
            //12个月
            Map<Integer,float[]> month = new HashMap<>();

            if (EmptyUtils.isNotEmpty(detail_list)){
                for (Map<String,String> map:detail_list){
                    //月度
                    String month_str = map.get("AttTime").substring(map.get("AttTime").indexOf("-")+1);

                    //天数总和
                    String attenddays_str = "0";
                    String leavedays_str = "0";
                    String latedays_str = "0";
                    String misscarddays_str = "0";
                    if (EmptyUtils.isNotEmpty(map.get("Attendance"))){
                        attenddays_str = map.get("Attendance");
                    }
                    if (EmptyUtils.isNotEmpty(map.get("Leave"))){
                        leavedays_str = map.get("Leave");
                    }
                    if (EmptyUtils.isNotEmpty(map.get("Late"))){
                        latedays_str = map.get("Late");
                    }
                    if (EmptyUtils.isNotEmpty(map.get("MissCard"))){
                        misscarddays_str = map.get("MissCard");
                    }

                    float attenddays_month = Float.parseFloat(attenddays_str);//出勤天数总和
                    float leavedays_month = Float.parseFloat(leavedays_str);//请假天数总和
                    float latedays_month = Float.parseFloat(latedays_str);//迟到.早退天数总和
                    float misscarddays_month = Float.parseFloat(misscarddays_str);//漏打卡天数总和

                    // This order differs from the yearly array. It is the stack order and the
                    // color order in setChartData.
                    float[] data1 = new float[]{attenddays_month,leavedays_month,latedays_month,misscarddays_month};
                    // A repeated month replaces the earlier row for that month.
                    month.put(Integer.valueOf(month_str),data1);
                }
            }

            get_data_in_month(month);



        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Builds a 12 by 4 grid, with row month-1 for each month. A month outside 1 to 12 throws
     * ArrayIndexOutOfBoundsException, which analysis_data catches, so the chart is not updated.
     */
    private void get_data_in_month(Map<Integer, float[]> value) {
        float[][] data = new float[12][4];
        for (int i=0;i<12;i++){
            for (int o=0;o<4;o++){
                data[i][o] = 0f;
            }
        }

        if (EmptyUtils.isNotEmpty(value)){
            for (Map.Entry<Integer,float[]> map:value.entrySet()){
                int month = map.getKey();
                float[] value1 = map.getValue();
                for (int p=0;p<4;p++){
                    data[month-1][p] = value1[p];
                }
            }
        }
        add_monthdata_inui(data);
    }

    /**
     * Each month becomes one stacked entry, built from its four grid values.
     */
    private void add_monthdata_inui(float[][] data) {
        ArrayList<BarEntry> mList = new ArrayList<>();

        for (int i=0;i<12;i++){
            // Bar x runs from 1 to 12 for January to December, inside the x axis range 0.1 to 13.
            // Months with no data show as empty bars of height 0.
            mList.add(new BarEntry(i+1,new float[]{data[i][0],data[i][1],data[i][2],data[i][3]}));
        }
        setChartData(mList);
    }

    /**
     * Turns each category into a whole-number percent of the six-category total, then passes days
     * and percents on to the list.
     */
    private void get_day_in_year(float[] data) {
        int[] per = {0,0,0,0,0,0};

        float sum = 0f;
        for (float f:data){
            sum+=f;
        }

        Log.d("TAG", "get_day_in_year: 和为"+sum);

        // If every category is zero, all percents stay 0 and no division by zero happens.
        if (sum>0){
            Log.d("TAG", "get_day_in_year:总和不为零 ");
            for (int i=0;i<data.length;i++){
                if (data[i]>0){
                    // A percent format has no fraction digits by default, so each share rounds to
                    // a whole percent. Locale.ROOT gives ASCII digits and a trailing '%', which
                    // the substring cuts off before parseInt.
                    NumberFormat percentInstance = NumberFormat.getPercentInstance(Locale.ROOT);
                    percentInstance.setMinimumFractionDigits(0);

                    // Share of this category in the year total. For example, 20 attendance days
                    // out of a total of 25 gives 0.8, which formats as "80%" (in every device
                    // locale) and stores 80.
                    float p = data[i]/sum;
                    // Shares are rounded one by one, so their total can differ from 100. For
                    // example, three equal categories give 33 each, 99 in all.
                    String format = percentInstance.format(p);
                    String s = format.substring(0, format.indexOf("%"));
                    per[i] = Integer.parseInt(s);
                }
            }
        }

        add_yearlist_data(data,per);
    }

    /**
     * The name and icon arrays run in parallel with data and per, with six entries each, and are
     * indexed by the same i.
     */
    private void add_yearlist_data(float[] data, int[] per) {
        //出勤、迟到/早退、请假、漏打卡、出差、加班
        String[] name = {"出勤","迟到\\早退","请假","未打卡","出差","加班"};
        int[] icon = {R.drawable.p_clock_record_mouth_1,R.drawable.p_clock_record_mouth_2,R.drawable.p_clock_record_mouth_3,
                R.drawable.p_clock_record_mouth_4,R.drawable.p_clock_record_mouth_5,R.drawable.p_clock_record_mouth_6};

        ArrayList<year_data> list_data = new ArrayList<>();

        for (int i=0;i<6;i++){
            list_data.add(new year_data(name[i],data[i],per[i],icon[i]));
        }
        init_year_recycleview(list_data);
    }

    /**
     * A new adapter and layout manager are set on every response.
     */
    private void init_year_recycleview(ArrayList<year_data> list_data){
        year_list_adpter adpter = new year_list_adpter(getActivity(),list_data);
        RecyclerView recyclerView = binding.yearListRv;

        recyclerView.setAdapter(adpter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
    }

    /**
     * One list row, where value is days and pbvalue is the whole percent from get_day_in_year.
     */
    class year_data{
        String name;
        float value;
        int pbvalue;
        int icon;

        public year_data(String name, float value, int pbvalue, int icon) {
            this.icon = icon;
            this.value = value;
            this.name = name;
            this.pbvalue = pbvalue;
        }

        public String getName() {
            return name;
        }

        public float getValue() {
            return value;
        }

        public int getPbvalue() {
            return pbvalue;
        }

        public int getIcon() {
            return icon;
        }
    }
    class year_list_adpter extends RecyclerView.Adapter<year_list_adpter.myViewHodler>{
        private ArrayList<year_data> data_list;
        private Context context;

        public year_list_adpter(Context context,ArrayList<year_data> data_list) {
            this.context = context;
            this.data_list = data_list;
        }

        @NonNull
        @Override
        public myViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates one row view for each new holder.
            View view = View.inflate(context, R.layout.item_clock_record_yearlist,null);
            myViewHodler myViewHodler = new myViewHodler(view);
            return myViewHodler;
        }

        @Override
        public void onBindViewHolder(@NonNull myViewHodler holder, int position) {
            year_data year_data = data_list.get(position);

            holder.name.setText(year_data.getName());
            // Concatenating the float with "" prints 12 days as "12.0".
            holder.value.setText(year_data.getValue()+"");
            // The percent goes straight in as the bar's progress.
            holder.pbvalue.setProgress(year_data.getPbvalue());
            holder.icon.setBackground(getActivity().getDrawable(year_data.getIcon()));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }

        @Override
        public int getItemCount() {
            return data_list.size();
        }

        /**
         * Looks up the row's views once, so binding only sets their contents.
         */
        class myViewHodler extends RecyclerView.ViewHolder {
            private TextView name;
            private TextView value;
            private ImageView icon;

            private ProgressBar pbvalue;

            public myViewHodler(@NonNull View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.name_tv);
                value = itemView.findViewById(R.id.value);
                icon = itemView.findViewById(R.id.icon_im);
                pbvalue = itemView.findViewById(R.id.value_pb);
            }
        }
    }
}
