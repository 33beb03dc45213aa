/*
 * Shows one workflow template's work items, picked by the WFT_ID extra, as a paged list of field
 * tables, with a three-tab bar at the bottom for the pending (1), notice (4) and overstep (6) work
 * types. init reads the intent, then fetches the per-type counts for the tabs and the first page
 * of items. Tab clicks, the search button and any RESULT_OK activity result reset PageIndex to 1
 * and request page one again. Each server page is a flowsdata row set plus a flowssetting field
 * list, which analysis_data turns into one list_db per WORKID holding its fields in AVF_Index
 * order. Scrolling to the last row appends a footer and requests the next page, and con_get
 * removes the footer and reopens paging. list_dbList is the same list object the row adapter
 * shows, so the adapter's footer and append helpers edit it directly.
 */
package com.Fenralin.JibuApp.ui.flow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Fenralin.JibuApp.Common.Util.CommonUtil;
import com.Fenralin.JibuApp.Common.Util.CommonViewUtil;
import com.Fenralin.JibuApp.Common.Util.DigitalToChineseUtil;
import com.Fenralin.JibuApp.Common.Util.EmptyUtils;
import com.Fenralin.JibuApp.Common.Util.WebServiceUtils;
import com.Fenralin.JibuApp.R;
import com.Fenralin.JibuApp.databinding.ActivityWorkflowWaitDetailListBinding;
import com.Fenralin.JibuApp.ui.BaseActivity;
import com.Fenralin.JibuApp.ui.model.fragment.show_format_table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 审批流程列表页
 */
public class WorkFlowApproveList extends BaseActivity{

    ActivityWorkflowWaitDetailListBinding binding;
    String WFT_ID;
    /**
     * Set once an activity result comes back RESULT_OK; back_activity then passes RESULT_OK on to
     * this page's caller so that page can refresh too.
     */
    boolean back_refresh = false;
    CommonUtil commonUtil = new CommonUtil();
    CommonViewUtil commonViewUtil = new CommonViewUtil();
    /**
     * Replaced on each full list load. initRecycleview hands this same object to list_adapter,
     * whose addLoadItem, removeLoadItem and addData edit this field rather than the adapter's own
     * list field, so the two must stay the same list.
     */
    List<list_db> list_dbList = new ArrayList<>();
    List<Map<String,String>>flowsdata_list;//流程下面数据
    /**
     * Kept from the last full list load; later pages are parsed against it, because their
     * responses' flowssetting is never read.
     */
    List<Map<String,String>>flowssetting_list;//流程下面数据配置
    int workType = 1;//工作流类型，1待审、4知会、6越级审核
    /**
     * Total pages reported by the last full list load; con_get_nextlistinfo stops requesting once
     * PageIndex passes it.
     */
    int PageCount = 1;//分页页数
    int PageIndex = 1;//分页页码
    String sIndex = "";//搜索关键字
    boolean isRefreshing = false;//加载中
    boolean isLoadingNextPage = false;
    /**
     * Maps i_identy to WORKID so rows can be put back in order; it is never cleared, so a later
     * page overwrites earlier entries that have the same i_identy.
     */
    Map<Integer,String>list_order_map = new HashMap<>();//存放流程顺序
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        // Order matters here: the binding must exist before onclick and getinfo touch its views,
        // and getinfo must set WFT_ID before either request builds its parameters.
        binding = ActivityWorkflowWaitDetailListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null){
            actionBar.hide();
        }
        binding.noInfo.setVisibility(View.GONE);
        onclick();
        getinfo();
        // The summary and first-page requests run independently; each callback fills its own
        // RecyclerView, so they may finish in either order.
        con_get_summary_workflow_list();
        con_get_wait_workflow_list();
    }

    /**
     * Reached from the back button and from onDestroy; a result is set only when an activity
     * result reported a change.
     */
    private void back_activity(){
        if(back_refresh)
            setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        back_activity();
        super.onDestroy();
    }

    private void onclick(){
        binding.searchBt.setOnClickListener(new View.OnClickListener() {//搜索信息
            @Override
            public void onClick(View v) {
                // An empty box clears the keyword. Paging restarts at page 1 and workType is kept,
                // while PageCount keeps its old value until the response replaces it.
                sIndex = binding.searchInfoEt.getText().toString();
                if(EmptyUtils.isEmpty(sIndex))
                    sIndex = "";
                PageIndex = 1;
                con_get_wait_workflow_list();
            }
        });
        binding.backLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back_activity();
            }
        });
    }

    private void getinfo(){
        Intent intent = getIntent();
        WFT_ID = intent.getStringExtra("WFT_ID");
        // When both extras are present, title is applied last and wins over name.
        if(intent.hasExtra("name")){
            String name = intent.getStringExtra("name");
            binding.titleTv.setText(name);
        }
        if(intent.hasExtra("title")){
            String title = intent.getStringExtra("title");
            binding.titleTv.setText(title);
        }
    }

    private void con_get_wait_workflow_list(){//待审流程列表
        // The progress view is hidden only in initRecycleview, so it stays visible if the response
        // is not Status "0" or fails to parse.
        binding.processll.setVisibility(View.VISIBLE);
        isLoadingNextPage = false;//新列表不受上一列表未结束的加载影响
        // spara is a JSON-like string built by concatenation; WFT_ID and sIndex go inside double
        // quotes as given, and pageSize is fixed at 20. Example: workType 4 on page 2 of 3 with no
        // keyword sends workType:4, sIndex "", PagrCount:3 and currPageIndex:2.
        String spara = "{wftId:\""+WFT_ID+"\"" +
                ",workType:"+workType+
                ",sIndex:\""+ sIndex +"\"" +
                ",pageSize:20" +
                ",PagrCount:"+PageCount+
                ",currPageIndex:"+PageIndex+"}";//分页参数
        Map<String,Object> map = new HashMap<>();
        map.put("deviceid",deviceid);
        map.put("userid",userid);
        map.put("datatype","UserSingleTemplateWorks");
        map.put("spara",spara);
        WebServiceUtils.callWebService(this, "getSystemDataWithParams", map,
                new WebServiceUtils.WebServiceCallBack() {
                    @Override
                    public void callBack(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // Only Status "0" is handled; Data is itself a JSON string and is
                            // parsed a second time.
                            if (jsonObject.getString("Status").equals("0")) {
                                JSONObject Data = new JSONObject(jsonObject.getString("Data"));
                                flowsdata_list = commonUtil.analysis_jsonarray(Data.getString("flowsdata"));
                                flowssetting_list = commonUtil.analysis_jsonarray(Data.getString("flowssetting"));
                                List<Map<String,String>> flowspagecount = commonUtil.analysis_jsonarray(Data.getString("flowspagecount"));
                                if(EmptyUtils.isNotEmpty(flowspagecount)){
                                    // PageCount is taken from the first row only, and an empty
                                    // flowspagecount leaves the previous value. A non-numeric
                                    // value makes parseInt throw NumberFormatException.
                                    PageCount = Integer.parseInt(flowspagecount.get(0).get("PageCount"));
                                }
                                // add_view builds a new adapter, which replaces any rows and
                                // footer left from earlier pages.
                                add_view();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void con_get_summary_workflow_list(){//流程汇总信息
        // The summary request uses the lowercase key wftid, unlike wftId in the list request.
        String spara = "{wftid:\""+WFT_ID+"\"}";
        Map<String,Object> map = new HashMap<>();
        map.put("deviceid",deviceid);
        map.put("userid",userid);
        map.put("datatype","UsergetSingleTemplateWorkSummary");
        map.put("spara",spara);
        WebServiceUtils.callWebService(this, "getSystemDataWithParams", map,
                new WebServiceUtils.WebServiceCallBack() {
                    @Override
                    public void callBack(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.getString("Status").equals("0")) {
                                JSONObject Data = new JSONObject(jsonObject.getString("Data"));
                                // Only Table1 is read; analysis_type_data takes its first row for
                                // the three tab counts.
                                List<Map<String,String>> list = commonUtil.analysis_jsonarray(Data.getString("Table1"));
                                analysis_type_data(list);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Turns the last full response into rows and shows the empty-state view when none result.
     */
    private void add_view(){
        list_dbList = analysis_data(flowsdata_list);
        initRecycleview(list_dbList);
        if(EmptyUtils.isEmpty(list_dbList)){
            binding.noInfo.setVisibility(View.VISIBLE);
        }else{
            binding.noInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Works in two passes. First every flowsdata row is crossed with every flowssetting entry,
     * giving one cell per row and field whose value is the row's entry under that field's
     * AVF_FieldTitle. Then the cells are grouped by WORKID, and each group becomes one list_db.
     */
    private List<list_db> analysis_data(List<Map<String,String>>flowsdata_list){
        List<wait_detail_list_item_db> all_data = new ArrayList<>();
        Map<String,List<wait_detail_list_item_db>> ma_map = new HashMap<>();
        List<list_db> li = new ArrayList<>();
        // A missing or non-numeric i_identy or AVF_Index makes parseInt throw
        // NumberFormatException.
        for(int a = 0;a<flowsdata_list.size();a++){
            String order_id = flowsdata_list.get(a).get("WORKID");
            int i_identy = Integer.parseInt(flowsdata_list.get(a).get("i_identy"));//流程顺序
            list_order_map.put(i_identy,order_id);
            for(int b = 0;b<flowssetting_list.size();b++){
                String s_AVF_FieldTitle = flowssetting_list.get(b).get("AVF_FieldTitle");//标题
                // A row that has no key for this title gives a null value for that cell.
                String data = flowsdata_list.get(a).get(s_AVF_FieldTitle);//值
                int index = Integer.parseInt(flowssetting_list.get(b).get("AVF_Index"));//排序
                all_data.add(new wait_detail_list_item_db(
                        s_AVF_FieldTitle,
                        data,
                        order_id,
                        i_identy,
                        index
                ));
            }

        }
        // groupingBy returns a HashMap with no useful order, so row order is rebuilt from
        // list_order_map below.
        ma_map = all_data.stream().collect(Collectors.groupingBy(wait_detail_list_item_db::getWORKID));//先根据ID分类
        if(EmptyUtils.isNotEmpty(ma_map)) {
            binding.noInfo.setVisibility(View.GONE);

            // Rows are emitted by looking up i_identy 1 through the number of WORKID groups, so
            // this page's i_identy values must run from 1 to n with one WORKID each. Example: rows
            // A (i_identy 1) and B (i_identy 2) with settings at AVF_Index 3, 1 and 2 give six
            // cells and two groups, and the output is A then B, each with its fields ordered 1, 2,
            // 3.
            for(int i = 1 ; i <= ma_map.size() ;i++){
                List<wait_detail_list_item_db> list = ma_map.get(list_order_map.get(i));
                // The sort uses only AVF_Index, so the settings, not the row data, fix the field
                // order in every table.
                Collections.sort(list, new Comparator<wait_detail_list_item_db>(){//按照所有信息的升序排列
                    @Override
                    public int compare(wait_detail_list_item_db d1, wait_detail_list_item_db d2){
                        if(d1.getIndex()-d2.getIndex()>0){
                            return 1;
                        }
                        return -1;
                    }
                });
                List<show_format_table.show_data_db> obj = new ArrayList<>();
                for(wait_detail_list_item_db db:list){
                    obj.add(new show_format_table.show_data_db(db.title,db.info,db.index));
                }
                // The WORKID is read from the first cell; all cells in a group share it.
                li.add(new list_db(list.get(0).getWORKID(),obj));
            }

        }
        return li;
    }

    /**
     * Counts default to "" when Table1 has no rows, so all three tabs still appear.
     */
    private void analysis_type_data(List<Map<String,String>> list_data){
        String  WaitAudit = "",
                NoticeAudit = "",
                SuperAudit = "";
        if(EmptyUtils.isNotEmpty(list_data)){
            Map<String,String> data = list_data.get(0);
            WaitAudit = data.get("WaitAudit");//待审数量
            NoticeAudit = data.get("NoticeAudit");//知会数量
            SuperAudit = data.get("SuperAudit");//越级审核数量
        }

        List<wf_type_db> type_dbList = new ArrayList<>();
        // The selected flag follows the current workType, so refreshed counts keep the active tab
        // highlighted.
        wf_type_db wait = new wf_type_db("待审流程",R.drawable.ic_wf_wait,WaitAudit,workType == 1);
        wf_type_db norrice = new wf_type_db("知会流程",R.drawable.ic_wf_notification,NoticeAudit,workType == 4);
        wf_type_db writ_to = new wf_type_db("越级审核",R.drawable.ic_wf_leapfrog,SuperAudit,workType == 6);

        type_dbList.add(wait);
        type_dbList.add(norrice);
        type_dbList.add(writ_to);
        initBottomRc(type_dbList);
    }

    private void initBottomRc(List<wf_type_db> list_data){
        wf_type_adapter adapter = new wf_type_adapter(WorkFlowApproveList.this,list_data);
        binding.wfBottomTypeRc.setAdapter(adapter);
        // Three columns match the three tabs, which places them in one row.
        binding.wfBottomTypeRc.setLayoutManager(new GridLayoutManager(WorkFlowApproveList.this,3));
    }

    private void initRecycleview(List<list_db> list_dbList){
        // Each full load builds a new adapter over the current list_dbList.
        binding.processll.setVisibility(View.GONE);
        // The adapter keeps workType as a string, so its row labels follow the type that was
        // active when the list loaded.
        list_adapter adapter = new list_adapter(WorkFlowApproveList.this,list_dbList,workType+"");
        binding.tableRc.setAdapter(adapter);
        binding.tableRc.setLayoutManager(new LinearLayoutManager(WorkFlowApproveList.this, RecyclerView.VERTICAL,false));

        binding.tableRc.addOnScrollListener(new RecyclerView.OnScrollListener() {//监听列表滚动
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // With no rows, findLastVisibleItemPosition returns NO_POSITION (-1), which equals
                // itemCount - 1. No page is requested, but isLoadingNextPage is still set, and
                // only a new list request clears it.
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                int itemCount = layoutManager.getItemCount();
                // Paging fires only when the last row is visible and neither a refresh nor a page
                // load is running. isLoadingNextPage stays true until con_get clears it or a new
                // list is requested, which blocks repeated triggers while a request is in flight.
                if (lastVisibleItemPosition == (itemCount - 1) && !isRefreshing && !isLoadingNextPage) {
                    if (itemCount > 0) {
                        adapter.addLoadItem();
                        //加载更多
                        PageIndex++;
                        // PageIndex was raised before con_get_nextlistinfo compares it with
                        // PageCount, so repeated attempts past the last page keep increasing it.
                        con_get_nextlistinfo(adapter);
                    }
                    isLoadingNextPage = true;
                }
            }
        });
    }

    /**
     * Requests page PageIndex with the same parameters as the first page when it is within
     * PageCount; otherwise it goes straight to no_add_list_info. Example: with PageCount 3 and
     * PageIndex raised to 4, no request is sent, a toast shows and the footer is removed.
     */
    private void con_get_nextlistinfo(list_adapter adapter){
        if(PageCount>=PageIndex){
            String spara = "{wftId:\""+WFT_ID+"\"" +
                    ",workType:"+workType+
                    ",sIndex:\""+ sIndex +"\"" +
                    ",pageSize:20" +
                    ",PagrCount:"+PageCount+
                    ",currPageIndex:"+PageIndex+"}";//分页参数
            Map<String,Object> map = new HashMap<>();
            map.put("deviceid",deviceid);
            map.put("userid",userid);
            map.put("datatype","UserSingleTemplateWorks");
            map.put("spara",spara);
            WebServiceUtils.callWebService(this, "getSystemDataWithParams", map,
                    new WebServiceUtils.WebServiceCallBack() {
                        @Override
                        public void callBack(String result) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // A Status other than "0", or a JSONException, reaches neither
                                // branch, so con_get is not called and the footer stays.
                                if (jsonObject.getString("Status").equals("0")) {
                                    JSONObject Data = new JSONObject(jsonObject.getString("Data"));

                                    List<Map<String,String>> add_flowsdata = commonUtil.analysis_jsonarray(Data.getString("flowsdata"));
                                    if(EmptyUtils.isNotEmpty(add_flowsdata)){
                                        analysis_data_add_next(add_flowsdata,adapter);
                                    }else{
                                        no_add_list_info(adapter);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }else{
            no_add_list_info(adapter);
        }
    }

    /**
     * Shared end of every page load that adds no rows: a short toast saying there is nothing more
     * to load, then the footer removal.
     */
    private void no_add_list_info(list_adapter adapter){
        Toast.makeText(WorkFlowApproveList.this,"已无历史记录可加载",Toast.LENGTH_SHORT).show();
        con_get(adapter);
    }

    /**
     * If flowssetting_list is empty, analysis_data builds no cells, so even a nonempty page ends
     * in the toast path. New rows are parsed with the settings from the last full load and
     * appended to the shared list.
     */
    private void analysis_data_add_next(List<Map<String,String>>flowsdata_list,list_adapter adapter){
        List<list_db> list = analysis_data(flowsdata_list);
        if(EmptyUtils.isNotEmpty(list)){
            con_get(adapter);
            adapter.addData(list);
        }else{
            no_add_list_info(adapter);
        }
    }

    /**
     * Removing the footer and clearing isLoadingNextPage both happen on the UI thread because they
     * change adapter contents. Every end of a page load, whether it has data or not, must pass
     * through here, or paging stays blocked until a new list is requested.
     */
    private void con_get(list_adapter adapter_rv){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter_rv.removeLoadItem();
                isLoadingNextPage = false;
            }
        });
    }

    /**
     * 返回刷新页面参数
     * @param requestCode 请求码
     * @param resultCode 返回码
     * @param data Intent
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any RESULT_OK counts, whatever the requestCode; the detail page is started with 301.
        // Both the list and the tab counts are fetched again, and workType and sIndex are kept.
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK){//ActivityResult正确的状态码
            back_refresh = true;
            PageIndex = 1;
            PageCount = 1;
            con_get_wait_workflow_list();//重新拉取列表
            con_get_summary_workflow_list();//重新拉取汇总数据
        }
    }

    /**
     * Shows list_db entries from the shared list. type holds the workType string ("1", "4" or "6")
     * and picks the order label, while a list_db whose type is TYPE_FOOTER is drawn as the loading
     * row.
     */
    class list_adapter extends RecyclerView.Adapter<list_adapter.myViewHodler>{
        Context context;
        List<list_db> list;
        String type;
        public list_adapter(Context context, List<list_db> list,String type) {
            this.context = context;
            this.list = list;
            this.type = type;
        }
        /**
         * Data rows built with the two-argument list_db constructor keep type 0;
         * onCreateViewHolder gives every type other than TYPE_FOOTER the item layout.
         */
        public static final int TYPE_NORMAL = -1000;
        public static final int TYPE_FOOTER = -1001;

        @NonNull
        @Override
        public myViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = null;
            if(viewType == TYPE_FOOTER){
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.loading_foot, parent,false);
            }else{
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_workflow_list_item, parent, false);
            }
            myViewHodler myViewHodler = new myViewHodler(view);
            return myViewHodler;
        }

        @Override
        public int getItemViewType(int position) {
            // The view type is read straight from list_db.type, so the footer needs no separate
            // position bookkeeping.
            return list.get(position).type;
        }

        @Override
        public void onBindViewHolder(@NonNull myViewHodler holder, int position) {
            list_db db = list.get(position);
            if(db.type == TYPE_FOOTER){return;}//加载中行没有内容可绑定
            switch (type){
                case "1":
                    holder.order_tv.setVisibility(View.VISIBLE);
                    // Labels number rows by adapter position, so numbering continues across
                    // appended pages; a workType other than 1, 4 or 6 hides the label.
                    holder.order_tv.setText("待审"+ DigitalToChineseUtil.int2chineseNum(position+1));
                    holder.order_tv.setTextColor(Color.parseColor("#FFB750"));
                    holder.order_tv.setBackground(getDrawable(R.drawable.bg_order_tv_yellow));
                    break;
                case "4":
                    holder.order_tv.setVisibility(View.VISIBLE);
                    holder.order_tv.setText("知会"+DigitalToChineseUtil.int2chineseNum(position+1));
                    holder.order_tv.setTextColor(Color.parseColor("#72A8F5"));
                    holder.order_tv.setBackground(getDrawable(R.drawable.bg_order_tv_blue));
                    break;
                case "6":
                    holder.order_tv.setVisibility(View.VISIBLE);
                    holder.order_tv.setText("知晓"+DigitalToChineseUtil.int2chineseNum(position+1));
                    holder.order_tv.setTextColor(Color.parseColor("#eda200"));
                    holder.order_tv.setBackground(getDrawable(R.drawable.bg_order_tv_orange));
                    break;
                default:
                    holder.order_tv.setVisibility(View.GONE);
                    break;
            }
            // A new table view is built from the row's fields on every bind.
            LinearLayout linearLayout = new show_format_table(WorkFlowApproveList.this,db.list).create_table_ll();
            holder.table_ll.removeAllViews();//复用的行先去掉上次绑定的表格
            holder.table_ll.addView(linearLayout);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(WorkFlowApproveList.this,WorkFlowDetailPage.class);
                    // para carries a JSON object with the template id and this row's WORKID; db is
                    // the row captured for this bind.
                    intent.putExtra("para","{\"wftId\":\""+WFT_ID+"\",\"workId\":\""+db.getWORKID()+"\"}");//工作流type,工作流id
                    if(type.equals("6"))//越级审核数据
                        intent.putExtra("overstep",true);
                    // The detail page's result returns to onActivityResult, where RESULT_OK
                    // triggers a reload.
                    startActivityForResult(intent,301);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public class myViewHodler extends RecyclerView.ViewHolder{
            LinearLayout table_ll;
            TextView order_tv;
            public myViewHodler(@NonNull View itemView) {
                super(itemView);
                order_tv = itemView.findViewById(R.id.order_id);
                table_ll = itemView.findViewById(R.id.table_ll);
            }
        }

        /**
         * Works on the outer list_dbList rather than this adapter's list; they are the same object
         * because initRecycleview passes that list in. The check keeps at most one footer, always
         * at the end.
         */
        public void addLoadItem() {
            if(list_dbList.size() > 0){
                if(list_dbList.get(list_dbList.size() - 1).type == TYPE_FOOTER){
                    return;//如果当前已经loading就不添加了
                }
            }
            // The no-argument constructor leaves WORKID and the field list null, which is fine
            // because onBindViewHolder returns early for footers.
            list_db db = new list_db();
            db.type = TYPE_FOOTER;
            list_dbList.add(db);
            notifyItemInserted(list_dbList.size() - 1);
        }

        public void removeLoadItem() {
            if(list_dbList.size() == 0){return;}
            if(list_dbList.get(list_dbList.size() - 1).type != TYPE_FOOTER){return;}
            // Only a footer in the last place is removed, and afterwards the size equals its old
            // position. Example: 21 entries with the footer at 20 become 20, and position 20 is
            // reported removed.
            list_dbList.remove(list_dbList.size() - 1);
            notifyItemRemoved(list_dbList.size());
        }

        /**
         * Rows are appended one by one after whatever is currently last, with one insertion notice
         * each.
         */
        public void addData(List<list_db> data) {
            for(list_db db : data){
                list_dbList.add(db);
                notifyItemInserted(list_dbList.size() - 1);
            }
        }
    }
    //待审详情列表item的类型
    class list_db{
        /**
         * One list row: a WORKID and its field cells for show_format_table, or a footer that has
         * only type set.
         */
        String WORKID;
        List<show_format_table.show_data_db> list;
        /**
         * 0 for data rows, list_adapter.TYPE_FOOTER for the loading row.
         */
        public int type;
        public list_db() {
        }
        public list_db(String workid,List<show_format_table.show_data_db> obj) {
            this.list = obj;
            this.WORKID = workid;
        }
        public int getType() {
            return type;
        }

        public List<show_format_table.show_data_db> getList() {
            return list;
        }

        public String getWORKID() {
            return WORKID;
        }
    }
    //详情块数据
    class wait_detail_list_item_db{
        /**
         * One table cell: a field title and value for one WORKID, with the field's AVF_Index used
         * for sorting and the row's i_identy.
         */
        int index;
        String title;
        String info;
        int i_identy;
        String WORKID;
        public wait_detail_list_item_db(String title,String info,String order_id,int i_identy,int index) {
            this.i_identy = i_identy;
            this.index = index;
            this.title = title;
            this.info = info;
            this.WORKID = order_id;
        }

        public String getTitle() {
            return title;
        }

        public String getInfo() {
            return info;
        }

        public int getI_identy() {
            return i_identy;
        }

        public int getIndex() {
            return index;
        }

        public String getWORKID() {
            return WORKID;
        }
    }

    //类型列别
    class wf_type_db{
        /**
         * One bottom tab: label, icon resource, badge count as text from the summary, and whether
         * it is the selected tab.
         */
        String name;
        /**
         * Holds "" when the summary has no rows, or null when the key is missing from its first
         * row.
         */
        String noticeCount;
        int icon;
        boolean click;
        public wf_type_db(String name,int icon,String noticeCount,boolean click) {
            this.name = name;
            this.click = click;
            this.icon = icon;
            this.noticeCount = noticeCount;
        }

        public boolean isClick() {
            return click;
        }

        public void setClick(boolean click) {
            this.click = click;
        }

        public String getName() {
            return name;
        }

        public int getIcon() {
            return icon;
        }

        public String getNoticeCount() {
            return noticeCount;
        }
    }

    //底部类型适配器
    class wf_type_adapter extends RecyclerView.Adapter<wf_type_adapter.myViewHodler>{
        /**
         * Draws the three tabs and switches workType when an unselected tab is tapped.
         */
        Context context;
        List<wf_type_db> list;
        public wf_type_adapter(Context context,List<wf_type_db> list) {
            this.context = context;
            this.list = list;
        }
        @NonNull
        @Override
        public wf_type_adapter.myViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = View.inflate(context,R.layout.item_workflow_detail_type,null);
            myViewHodler myViewHodler = new myViewHodler(view);
            return myViewHodler;
        }

        @Override
        public void onBindViewHolder(@NonNull wf_type_adapter.myViewHodler holder, int position) {
            wf_type_db db = list.get(position);
            // The badge is hidden when EmptyUtils reports the count empty or it parses to 0; any
            // other text must parse as an integer, or parseInt throws NumberFormatException.
            if(EmptyUtils.isEmpty(db.noticeCount)||Integer.parseInt(db.noticeCount) == 0){
                holder.notice.setVisibility(View.GONE);
            }else{
                holder.notice.setText(db.noticeCount);
            }
            holder.name.setText(db.name);
            // Both states use the same icon; only the tint shows which tab is selected.
            if(db.click){
                holder.icon.setBackground(getDrawable(db.icon));
                holder.icon.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#3b74c5")));
            }else {
                holder.icon.setBackground(getDrawable(db.icon));
                holder.icon.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#666666")));
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the selected tab does nothing. Otherwise all flags are cleared and
                    // set on this tab, paging restarts, and the list reloads for the new type;
                    // sIndex is kept, so the current search still applies.
                    if(!db.click){
                        for(wf_type_db d:list){
                            d.setClick(false);
                        }
                        db.setClick(true);
                        PageIndex = 1;
                        // The cases match the label strings set in analysis_type_data, so a
                        // renamed tab there must be renamed here too.
                        switch (db.name){
                            case "待审流程":
                                workType = 1;
                                PageCount = 1;
                                con_get_wait_workflow_list();
                                break;
                            case "知会流程":
                                workType = 4;
                                PageCount = 1;
                                con_get_wait_workflow_list();
                                break;
                            case "越级审核":
                                workType = 6;
                                PageCount = 1;
                                con_get_wait_workflow_list();
                                break;
                        }

                        // Redraws all tabs so the old selection loses its tint; the summary counts
                        // are not requested again.
                        notifyDataSetChanged();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
        public class myViewHodler extends RecyclerView.ViewHolder{
            ImageView icon;
            TextView name;
            TextView notice;

            public myViewHodler(@NonNull View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.type_icon_im);
                name = itemView.findViewById(R.id.type_name_tv);
                notice = itemView.findViewById(R.id.notice_tv);
            }
        }
    }
}
