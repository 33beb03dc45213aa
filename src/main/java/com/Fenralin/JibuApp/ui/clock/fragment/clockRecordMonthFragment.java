/*
 * Shows one month's attendance summary for the current user: the year and month given to the
 * constructor become a request to the AppUserAttendanceSummary web service. The reply's first
 * summary record fills a two-column grid of six counts, four text views and a five-slice pie
 * chart. The chart must be set up by initchart before any data arrives, so onCreateView calls it
 * before the request. Tapping a grid cell opens ModelListPage with a query string built from the
 * same year and month.
 */
package com.Fenralin.JibuApp.ui.clock.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Fenralin.JibuApp.Common.Util.CommonUtil;
import com.Fenralin.JibuApp.Common.Util.EmptyUtils;
import com.Fenralin.JibuApp.Common.Util.WebServiceUtils;
import com.Fenralin.JibuApp.R;
import com.Fenralin.JibuApp.databinding.FragmentClockRecordMonthBinding;
import com.Fenralin.JibuApp.plug_In_unit.SharePreHelper;
import com.Fenralin.JibuApp.ui.BaseFragment;
import com.Fenralin.JibuApp.ui.model.ModelListPage;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class clockRecordMonthFragment extends BaseFragment {
    private FragmentClockRecordMonthBinding binding;
    String year;
    String month;
    PieChart mPieChart;
    /**
     * Turns the reply's "sum" field into the list of maps stored in sum_list.
     */
    CommonUtil commonUtil= new CommonUtil();
    public clockRecordMonthFragment(){
    }
    /**
     * year and month must both be set before onCreateView runs, because con_get_userinfo parses
     * month with Integer.parseInt and does not catch a failure.
     */
    public clockRecordMonthFragment(String year,String month){
        this.year=year;
        this.month=month;

    }
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {


        binding = FragmentClockRecordMonthBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        mPieChart=binding.piechartBing;
        initchart();
        // The request is sent after initchart, so the chart is already configured when setData
        // runs from the reply.
        con_get_userinfo(year,month);

        return root;
    }

    /**
     * Months below ten are given a leading zero only in this local copy. For month "3", temp_month
     * is 3 and 3/10 is 0, so spara becomes {sumRange:"Y-03",sumType:"month"} for year Y, while
     * month "11" is used unchanged.
     */
    private void con_get_userinfo(String year, String month) {

        int temp_month=Integer.parseInt(month);
        String spara="";

        spara="{sumRange:"+"\""+year+"-";
        if(temp_month/10==0){
            month="0"+temp_month;
        }
        spara=spara+month+"\"";
        spara+=",sumType:"+"\"month\"}";
        Map<String, Object> params = new HashMap<>();
        params.put("deviceid", deviceId);
        params.put("userid", userId);
        params.put("spara", spara);
        Log.d(TAG, "con_get_userinfo: spara :"+spara);
        WebServiceUtils.callWebService(getActivity(), "AppUserAttendanceSummary", params, new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String result) {
                try {
                    org.json.JSONObject object = new org.json.JSONObject(result);
                    // Only a Status of "0" is handled; any other status leaves the grid and chart
                    // empty.
                    if(object.getString("Status").equals("0")){
                        // Data arrives as a JSON string, so it is parsed a second time before its
                        // "sum" field is read.
                        JSONObject temp_json=new JSONObject(object.getString("Data"));

                        sum_list= commonUtil.analysis_jsonarray(temp_json.getString("sum"));

                        analysis_data();
                    }
                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                }

            }
        });

    }
    /**
     * Written by the web-service callback and read only by analysis_data.
     */
    List<Map<String,String>>sum_list;
    private void analysis_data() {
        // Each count defaults to "0" and is replaced only when its key is present and not empty,
        // so a partial record still fills every cell.
        String Attendance="0";
        String Leave="0";
        String Travel="0";
        String Late="0";
        String NotClock="0";
        String Overtime="0";
        try {
            if(EmptyUtils.isNotEmpty(sum_list)) {//第一个是总体数据
                Map<String, String> temp_map = sum_list.get(0);


                if (EmptyUtils.isNotEmpty(temp_map.get("Attendance"))) {
                    Attendance = temp_map.get("Attendance");
                }
                if (EmptyUtils.isNotEmpty(temp_map.get("Leave"))) {
                    Leave = temp_map.get("Leave");
                }
                if (EmptyUtils.isNotEmpty(temp_map.get("Travel"))) {
                    Travel = temp_map.get("Travel");
                }
                if (EmptyUtils.isNotEmpty(temp_map.get("Late"))) {
                    Late = temp_map.get("Late");
                }
                // The reply key MissCard feeds NotClock, and WorkTime feeds Overtime.
                if (EmptyUtils.isNotEmpty(temp_map.get("MissCard"))) {
                    NotClock = temp_map.get("MissCard");
                }
                if (EmptyUtils.isNotEmpty(temp_map.get("WorkTime"))) {
                    Overtime = temp_map.get("WorkTime");
                }

                ArrayList<month_item_db> temp_datalist = new ArrayList<>();

                // The six labels, values and icons are matched by index, so the three arrays must
                // keep the same order and length. The label order also drives the tag switch in
                // the adapter's click handler.
                String[] month_item_name = new String[]{"出勤", "迟到/早退", "请假", "未打卡", "出差", "加班"};
                String[] month_item_day = new String[]{Attendance, Late, Leave, NotClock, Travel, Overtime};

                int[] icons = new int[]{R.drawable.p_clock_record_mouth_1, R.drawable.p_clock_record_mouth_2, R.drawable.p_clock_record_mouth_3,
                        R.drawable.p_clock_record_mouth_4, R.drawable.p_clock_record_mouth_5, R.drawable.p_clock_record_mouth_6,};

                for (int i = 0; i < month_item_name.length; i++) {
                    temp_datalist.add(new month_item_db(month_item_name[i], month_item_day[i], icons[i]));
                }
                init_month_recycleview(temp_datalist);

                binding.view1NotClock.setText(NotClock+"天");
                binding.view1Late.setText(Late+"天");
                binding.view1Attendance.setText(Attendance+"天");
                // Overtime and Travel appear only in the grid and are not shown here or in the
                // pie.
                binding.view1Askleave.setText(Leave+"天");
                //更新饼图数据
                updata_piechart(new float[]{Float.parseFloat(Attendance), Float.parseFloat(Leave), Float.parseFloat(Late), Float.parseFloat(NotClock),0});
            }
            else{
                updata_piechart(new float[]{0,0,0,0,0});
            }



        }
        catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * A new adapter and layout manager are created on each call, so the grid always shows only the
     * latest list.
     */
    private void init_month_recycleview(ArrayList<month_item_db> temp_datalist) {
        month_list_adpter m_adpter=new month_list_adpter(getActivity(),temp_datalist);
        RecyclerView recyclerView=binding.monthListRv;
        recyclerView.setAdapter(m_adpter);
        GridLayoutManager layoutManager=new GridLayoutManager(getActivity(),2);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * The passed array is changed in place. With percentages turned on, {3,1,0,0,0} sums to 4 and
     * draws slices of 75% and 25%. An all-zero array gets 100 in index 4, so the chart shows one
     * full filler ring instead of nothing.
     */
    private void updata_piechart(float[] toFloatArray) {

        float sum=0;
        for(float temp:toFloatArray){
            sum+=temp;
        }
        if(sum==0){
            toFloatArray[4]=100;
        }
        ArrayList<PieEntry> yVals1 = new ArrayList<>();
        yVals1.add(new PieEntry(toFloatArray[0]));
        yVals1.add(new PieEntry(toFloatArray[1]));
        yVals1.add(new PieEntry(toFloatArray[2]));
        yVals1.add(new PieEntry(toFloatArray[3]));
        yVals1.add(new PieEntry(toFloatArray[4]));
        setData(yVals1);
    }
    private void initchart() {
        // Slices are sized by their share of the total, which is why the filler value 100 fills
        // the whole circle.
        mPieChart.setUsePercentValues(true);  //设置使用百分比显示

        mPieChart.getDescription().setEnabled(false);

        mPieChart.setDragDecelerationFrictionCoef(0f);

        mPieChart.setDrawHoleEnabled(true); //设置饼图中间是否有洞，false为饼图，
        mPieChart.setHoleColor(Color.WHITE); //设置圆心处洞的颜色，默认为白色

        mPieChart.setTransparentCircleColor(Color.WHITE); //设置HoleText与扇形交界线的颜色

        mPieChart.setTransparentCircleAlpha(140);

        // The transparent circle is one unit wider than the hole, which leaves a thin translucent
        // white ring around the hole.
        mPieChart.setHoleRadius(60f);

        mPieChart.setTransparentCircleRadius(61f);

        mPieChart.setDrawCenterText(false);

        mPieChart.setRotationAngle(90);

        // Rotation and tap highlighting are off, so the chart only displays data and never
        // responds to touch.
        mPieChart.setRotationEnabled(false);

        mPieChart.setHighlightPerTapEnabled(false);



        Legend l = mPieChart.getLegend();

        //设置显示位置

        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);

        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);

        l.setOrientation(Legend.LegendOrientation.VERTICAL);

        l.setDrawInside(false);



        l.setFormSize(10f);   //设置表情图例的大小

        l.setXEntrySpace(0f);  //设置表情图例的x方向的间隔

        l.setYEntrySpace(0f);  //设置表情图例的y方向的间隔

        l.setYOffset(0f);     //设置表情图例的y方向距最顶部的距离

        // The position and spacing settings above have no visible effect while the legend stays
        // disabled.
        l.setEnabled(false); //不显示表情图例

    }

    /**
     * 在饼图中添加数据的值和颜色，最终呈现在饼图上
     * */
    private void setData(ArrayList<PieEntry> yVals) {

        PieDataSet dataSet = new PieDataSet(yVals, "");

        dataSet.setSliceSpace(0f);  //设置每一块之间的空隙

        dataSet.setSelectionShift(5f);  //设置某块独立出来对应的偏移值


        // The colors match the entries by index: attendance, leave, late, not clocked, then the
        // filler slice.
        ArrayList<Integer> colors = new ArrayList<>();  //设置每一个饼图块的所对应的颜色

        //添加颜色
        colors.add(Color.rgb(58, 117, 197));
        colors.add(Color.rgb(66, 213, 172));
        colors.add(Color.rgb(255, 173, 40));
        colors.add(Color.rgb(255, 41, 41));
        colors.add(Color.rgb(221, 221, 221));

        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);

        // Slice values are drawn in a transparent color, so no numbers appear on the chart and the
        // counts are shown only in the text views.
        data.setValueTextColor(Color.TRANSPARENT);  //设置值为透明

        mPieChart.setData(data);

        // Clears any leftover highlight before the chart is redrawn with the new data.
        mPieChart.highlightValues(null);

        mPieChart.invalidate();

    }
    private void tolistpage(String tag) {
        String postData="";
        // This uses the month field as stored, not the zero-padded copy built inside
        // con_get_userinfo.
        String checktime = year+"-"+month;

        // The tag is inserted without quotes, so it reaches the list page as a number. The bid
        // value comes from SharePreHelper.getWorkCondition.
        postData = String.format("{bid:"+ SharePreHelper.getWorkCondition(getActivity())+",AttTime:\"%s\",AttState:%s,UserCode:\"%s\"}", checktime,tag,userCode);

        Intent intent=new Intent(getActivity(), ModelListPage.class);
        intent.putExtra("url",postData);
        startActivity(intent);

    }
    private void toWorkOvertimeListPage() {
        String postData="";
        String checktime = year+"-"+month;
        // Same request shape as tolistpage, but bid comes from getWorkOverTime, AuditState is
        // fixed at 1, and the year-month goes in small_time.
        postData = String.format("{bid:"+ SharePreHelper.getWorkOverTime(getActivity())+",AuditState:1,small_time:\"%s\",user_code:\"%s\"}", checktime,userCode);
        Intent intent=new Intent(getActivity(), ModelListPage.class);
        intent.putExtra("url",postData);
        startActivity(intent);
    }

    class month_list_adpter extends RecyclerView.Adapter<month_list_adpter.myViewHodler>{
        private ArrayList<month_item_db> data_list;
        private Context context;

        public month_list_adpter(Context context,ArrayList<month_item_db> data_list) {
            this.context = context;
            this.data_list = data_list;
        }

        @Override
        public myViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
            // The view is inflated with no parent, so layout parameters from the item XML's root
            // are not applied against the RecyclerView.
            View view=View.inflate(context, R.layout.item_clock_record_month,null);
            return new myViewHodler(view);
        }

        @Override
        public void onBindViewHolder(myViewHodler holder, int position) {

            month_item_db data=data_list.get(position);
            holder.name.setText(data.getName());
            holder.day.setText(data.getDay());
            holder.icon.setImageResource(data.getIcon());
            //跳转界面
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String item_name=data.getName();
                    String tag="";
                    // Five labels map to attendance-state tags 0, 1, 4, 5 and 3. The sixth label,
                    // which is paired with Overtime, matches no case, so tag stays empty and the
                    // overtime list opens instead.
                    switch(item_name){
                        case "出勤":
                            tag="0";
                            break;
                        case "迟到/早退":
                            tag="1";
                            break;
                        case "请假":
                            tag="4";
                            break;
                        case "未打卡":
                            tag="5";
                            break;
                        case "出差":
                            tag="3";
                            break;

                    }
                    if(EmptyUtils.isNotEmpty(tag)) {
                        tolistpage(tag);
                    }
                    else {
                        toWorkOvertimeListPage();

                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return data_list.size();
        }

        /**
         * Caches the three child views of one grid cell so binding avoids repeated lookups.
         */
        class myViewHodler extends RecyclerView.ViewHolder{
            private TextView name;
            private TextView day;
            private ImageView icon;

            public myViewHodler(View itemview){
                super(itemview);
                name=itemview.findViewById(R.id.item_month_name);
                day=itemview.findViewById(R.id.item_month_day);
                icon=itemview.findViewById(R.id.item_month_icon);
            }
        }

    }
    /**
     * Holds one grid cell. day is kept as the raw count string and shown without the unit suffix
     * that the four text views add.
     */
    class month_item_db{

        private int icon;
        private String name;
        private String day;

        public month_item_db(String name,String day,int icon){
            this.day=day;
            this.icon=icon;
            this.name=name;
        }


        public String getName(){
            return this.name;
        }
        public String getDay(){
            return this.day;

        }
        public int getIcon(){
            return this.icon;
        }

    }


}
