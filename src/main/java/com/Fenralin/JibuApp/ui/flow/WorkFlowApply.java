/*
 * Shows a searchable, paged list of workflow records fetched from a web service, with more pages
 * loaded as the user scrolls. init builds the view, getinfo picks the title and the bid sent to
 * the server from the "type" extra, and con_getlistinfo requests the first page. Its callback
 * parses the rows into datasource_list, and analysis_data turns them into row objects and installs
 * a fresh adapter with a scroll listener. Reaching the bottom adds a footer row, advances
 * PageIndex and calls con_get_nextlistinfo, whose result goes through con_get, which drops the
 * footer and clears isLoadingNextPage. Paging state (PageIndex, PageCount, searchindex, bizid,
 * isLoadingNextPage) is shared by all of these steps.
 */
package com.Fenralin.JibuApp.ui.flow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Fenralin.JibuApp.Common.Util.CommonUtil;
import com.Fenralin.JibuApp.Common.Util.EmptyUtils;
import com.Fenralin.JibuApp.Common.Util.WebServiceUtils;
import com.Fenralin.JibuApp.R;
import com.Fenralin.JibuApp.databinding.ActivityWorkflowApplyBinding;
import com.Fenralin.JibuApp.plug_In_unit.SharePreHelper;
import com.Fenralin.JibuApp.ui.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WorkFlowApply extends BaseActivity {
    ActivityWorkflowApplyBinding binding;
    /**
     * Kept only when the "type" extra holds a value other than the two cases getinfo handles;
     * every other path in getinfo overwrites it.
     */
    String bizid="18695";
    String methodname;
    /**
     * Rows of the first page as parsed maps; reset to null on each first-page response and read by
     * analysis_data.
     */
    List<Map<String , String>> datasource_list = null;
    CommonUtil commonUtil = new CommonUtil();

    /**
     * post下拉刷新
     */
    boolean isRefreshing = false;
    /**
     * 记录当前是否正在加载下一页
     */
    boolean isLoadingNextPage = false;

    /**
     * Search text sent with every request; the search button sets it and resets paging.
     */
    String searchindex = "";
    /**
     * PageSize is the number of rows per request, PageCount the total number of pages last
     * reported by the server, and PageIndex the 1-based page to request next.
     */
    int PageSize = 10;
    int PageCount = 1;
    int PageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        // The binding must exist before getinfo, which writes the title view.
        binding = ActivityWorkflowApplyBinding.inflate(getLayoutInflater());
        /*去掉系统自带的actionbar*/
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        setContentView(binding.getRoot());
        // getinfo must run before con_getlistinfo, because it sets the bizid that is placed in the
        // request parameters.
        getinfo();
        onClick();
        con_getlistinfo();
    }

    private void onClick(){
        binding.backLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.searchBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String index = binding.searchInfoEt.getText().toString();
                // Normalizes empty input to "", so the request always carries a quoted string.
                if (EmptyUtils.isEmpty(index)) index = "";
                searchindex = index;
                // A new search starts again from page 1; PageCount is refreshed by the response.
                PageIndex = 1;
                con_getlistinfo();
            }
        });
    }

    private void getinfo(){  //获取传递的参数
        Intent intent = getIntent();
        if (intent.hasExtra("type") && EmptyUtils.isNotEmpty(intent.getStringExtra("type"))){
            String intentType = intent.getStringExtra("type");
            switch (intentType){
                case "workflow_apply":  //  我的申请
                    binding.titleTv.setText("我的申请");
                    bizid = SharePreHelper.getApplyWF(this);
                    break;
                case "workflow_Reviewed":  //  已审核
                    binding.titleTv.setText("已审核流程");
                    bizid = SharePreHelper.getApproveWF(this);
                    break;
            }
        }else {
            binding.titleTv.setText("已审核流程");
            bizid = "10308";
        }
    }

    /**
     * 获取列表数据
     */
    private void con_getlistinfo(){
        methodname = "getSystemDataWithParams";
        // The scroll listener sets this flag, so clearing it lets paging resume in the list this
        // query builds.
        isLoadingNextPage = false;  //新查询不受上一列表未结束的加载影响
        // Builds a loose object literal with unquoted keys and a raw bid; only searchindex is
        // escaped and quoted by JSONObject.quote. Example: bid 10308, PageCount 1, PageIndex 1,
        // PageSize 10, search abc gives
        // {bid:10308,PageCount:1,PageIndex:1,PageSize:10,searchindex:"abc"}.
        String para = "{bid:"+bizid+",PageCount:"+PageCount+",PageIndex:"+PageIndex+",PageSize:"+PageSize+",searchindex:"+JSONObject.quote(searchindex)+"}";
        Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("deviceID", deviceid);
        jsonParams.put("userid", userid);
        jsonParams.put("datatype", "BizListDataSource");
        jsonParams.put("spara", para);
        WebServiceUtils.callWebService(this, methodname, jsonParams, new WebServiceUtils.WebServiceCallBack() {
            public void callBack(String data) {
                try{
                    JSONObject js = new JSONObject(data);
                    // The "Data" field holds JSON as a string, so it is parsed a second time.
                    JSONObject json_data = new JSONObject(js.getString("Data"));
                    // An empty datasource string leaves datasource_list cleared, so
                    // analysis_data shows the empty state rather than the previous rows.
                    datasource_list = null;
                    // If "datasource" is absent, getString throws and the catch below skips
                    // analysis_data, so the loading view stays up.
                    if (json_data.getString("datasource").length()>0){
                        datasource_list = commonUtil.analysis_jsonarray(json_data.getString("datasource"));
                    }
                    if (json_data.has("PageCount")){
                        // PageCount arrives as a JSON array string whose first element holds the
                        // value, e.g. [{"PageCount":"3"}] gives PageCount 3.
                        List<Map<String, String>> m = commonUtil.analysis_jsonarray(json_data.getString("PageCount"));
                        PageCount = Integer.parseInt(m.get(0).get("PageCount"));
                    }

                    analysis_data();

                }catch (JSONException e1){
                    e1.printStackTrace();
                }
            }
        });
    }

    private void con_get_nextlistinfo(workflow_apply_adpter listviewAdapter1){
        // PageIndex has already been advanced by the scroll listener. With PageCount 3, a scroll
        // after page 3 makes PageIndex 4; 3 >= 4 is false, so no request is sent and only the
        // no-more-data path runs.
        if (PageCount >= PageIndex){
            methodname = "getSystemDataWithParams";
            String para = "{bid:"+bizid+",PageCount:"+PageCount+",PageIndex:"+PageIndex+",PageSize:"+PageSize+",searchindex:"+JSONObject.quote(searchindex)+"}";
            Map<String, Object> jsonParams = new HashMap<>();
            jsonParams.put("deviceID", deviceid);
            jsonParams.put("userid", userid);
            jsonParams.put("datatype", "BizListDataSource");
            jsonParams.put("spara", para);
            WebServiceUtils.callWebService(this, methodname, jsonParams, new WebServiceUtils.WebServiceCallBack() {
                public void callBack(String data) {
                    try{
                        JSONObject jo = new JSONObject(data);
                        // Only Status "0" is handled. Any other status leaves the footer in place
                        // and isLoadingNextPage set to true, so no further page is requested until
                        // the next search.
                        if(jo.getString("Status").equals("0")){
                            JSONObject js = new JSONObject(jo.getString("Data"));
                            // A response without "datasource", or with an empty array, is treated
                            // as the end of the data.
                            if (js.has("datasource")){
                                List<Map<String, String>> list_jo = commonUtil.analysis_jsonarray(js.getString("datasource"));
                                if(EmptyUtils.isNotEmpty(list_jo)){
                                    analysis_add_listinfo(list_jo,listviewAdapter1);
                                }else {  //无信息可加载
                                    no_add_list_info(listviewAdapter1);
                                }
                            }else {
                                no_add_list_info(listviewAdapter1);
                            }

                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                }
            });
        }else{
            no_add_list_info(listviewAdapter1);  //无信息可加载
        }


    }
    /**
     * The parameter shadows the field of the same name. The footer is removed through con_get
     * before the new rows are appended, so they follow the existing ones.
     */
    private void analysis_add_listinfo(List<Map<String, String>> datasource_list,workflow_apply_adpter listviewAdapter1) {
        con_get(listviewAdapter1);
        listviewAdapter1.addData(getlist(datasource_list));
    }
    /**
     * Converts later pages to row objects. The date is taken from NoteDateTime, else from
     * WFI_ActionTime, else left as "". analysis_data reads only NoteDateTime for the first page.
     */
    private List<workflow_apply_db> getlist(List<Map<String, String>> datasource_list){
        List<workflow_apply_db> workflow_list = new ArrayList<workflow_apply_db>();
        for (Map<String, String> m : datasource_list){
            String workId = m.get("WorkID");   // 事务id
            String title = m.get("WFT_Title");  //  标题
            String content = m.get("WorkFormContent");   // 内容
            String date = "";
            if (m.containsKey("NoteDateTime")) {
                date = m.get("NoteDateTime"); // 时间
            } else if (m.containsKey("WFI_ActionTime")) {
                date = m.get("WFI_ActionTime");
            }
            String wftId = m.get("wft_id");
            workflow_list.add(new workflow_apply_db(title,content,date,wftId,workId));
        }
        return workflow_list;
    }
    /**
     * Runs on the UI thread, where the adapter change and the flag reset take effect. Clearing
     * isLoadingNextPage lets the next scroll to the bottom request another page.
     */
    private void con_get(workflow_apply_adpter adapter_rv){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter_rv.removeLoadItem();
                isLoadingNextPage = false;
            }
        });
    }
    /**
     * PageIndex stays advanced, so each later scroll to the bottom increments it again, shows this
     * toast again and removes the footer again.
     */
    private void no_add_list_info(workflow_apply_adpter listviewAdapter1){  //无信息可加载
        Toast.makeText(WorkFlowApply.this, "已无历史记录可加载", Toast.LENGTH_SHORT).show();
        con_get(listviewAdapter1);
    }
    private void analysis_data(){
        // The loading view is hidden whether rows arrived or not.
        binding.loadLl.setVisibility(View.GONE);
        try{
            // With no rows, the empty-state image replaces the list.
            if (EmptyUtils.isNotEmpty(datasource_list)){
                binding.modelListNoinfoIm.setVisibility(View.GONE);
                binding.modelListpageRc.setVisibility(View.VISIBLE);
                ArrayList<workflow_apply_db> workflow_list = new ArrayList<workflow_apply_db>();
                String workId = "";
                String title = "";
                String content = "";
                String date = "";
                String wftId = "";
                for (Map<String , String> m : datasource_list){
                    workId = m.get("WorkID");   // 事务id
                    title = m.get("WFT_Title");  //  标题
                    content = m.get("WorkFormContent");   // 内容
                    date = m.get("NoteDateTime"); // 时间
                    wftId = m.get("wft_id");
                    workflow_list.add(new workflow_apply_db(title,content,date,wftId,workId));
                }
                // Builds a new adapter each time, so a new search replaces the rows rather than
                // adding to them.
                add_list(workflow_list);
            }else {
                binding.modelListNoinfoIm.setVisibility(View.VISIBLE);
                binding.modelListpageRc.setVisibility(View.GONE);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }
    private void add_list(ArrayList<workflow_apply_db> workflow_list){
        // The adapter holds this ArrayList itself, and addLoadItem, removeLoadItem and addData
        // change it in place.
        workflow_apply_adpter listviewAdapter1 = new workflow_apply_adpter(this,workflow_list);
        binding.modelListpageRc.setAdapter(listviewAdapter1);
        binding.modelListpageRc.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        listviewAdapter1.setOnItemClickListener(new workflow_apply_adpter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, workflow_apply_db data) {
                Intent intent = new Intent(WorkFlowApply.this, WorkFlowDetailPage.class);
                // Passes the selected row's ids to the detail page as a JSON string. Values are
                // inserted unescaped, e.g. wftId 12 and workId 345 give
                // {"wftId":"12","workId":"345"}.
                intent.putExtra("para", "{\"wftId\":\"" + data.getWftId() + "\",\"workId\":\"" + data.getWorkId() + "\"}");
                WorkFlowApply.this.startActivity(intent);
            }
        });

        binding.modelListpageRc.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The check runs on every scroll state change. It fires only when the last adapter
                // position is visible and no refresh or page load is in progress.
                int lastItem = layoutManager.findLastVisibleItemPosition();
                int count = layoutManager.getItemCount();

                if (lastItem == count - 1 && !isRefreshing && !isLoadingNextPage) {
                    // Last Item wants to fall to footer
                    if (count > 0) {
                        // addLoadItem adds nothing if a footer is already last, so repeated
                        // triggers show one footer.
                        listviewAdapter1.addLoadItem();
                        PageIndex++;
                        con_get_nextlistinfo(listviewAdapter1);
                    }
                    // The flag is set even when count is 0, so an empty list never asks for a next
                    // page. It is cleared by con_get on the UI thread, once a page has been
                    // appended or "no more data" has been reported, and by a new search.
                    isLoadingNextPage = true;
                }
            }
        });
    }


    /**
     * One list row. Data rows keep the int default type 0, and the footer row uses TYPE_FOOTER;
     * fields not set by a constructor stay "".
     */
    public static class workflow_apply_db{
        String info_title ="";
        String info_desc ="";
        String info_date ="";
        String info_audit ="";
        String info_amount ="";
        String info_id ="";
        public int type;
        String wftId = "";
        String workId = "";
        public workflow_apply_db(){

        }
        /**
         * Used for every row built from server data in this file. It sets title, description, date
         * and the two ids; id, audit and amount stay "".
         */
        public workflow_apply_db(String info_title, String info_desc, String info_date,String wftId,String workId){
            this.info_title = info_title;
            this.info_desc = info_desc;
            this.info_date = info_date;
            this.wftId = wftId;
            this.workId = workId;
        }
        /**
         * Sets id, audit and amount, which drive the status and amount views in onBindViewHolder.
         */
        public workflow_apply_db(String info_id,String info_title,String info_desc,String info_date,String info_audit,String info_amount){
            this.info_id = info_id;
            this.info_title = info_title;
            this.info_desc = info_desc;
            this.info_date = info_date;
            this.info_audit = info_audit;
            this.info_amount = info_amount;
        }

        public int getType() {
            return type;
        }

        public String getWftId() {
            return wftId;
        }public String getWorkId() {
            return workId;
        }

        public String getInfo_id() {
            return info_id;
        }

        public String getInfo_desc() {
            return info_desc;
        }

        public String getInfo_audit() {
            return info_audit;
        }

        public String getInfo_date() {
            return info_date;
        }

        public String getInfo_title() {
            return info_title;
        }

        public String getInfo_amount() {
            return info_amount;
        }
    }


    /**
     * Binds workflow rows to item_work_info cards and manages one trailing loading footer. It
     * inflates the same layout for every view type, so the footer appears as a card with blank
     * title and description and hidden date, amount and status.
     */
    public static class workflow_apply_adpter extends RecyclerView.Adapter<workflow_apply_adpter.myViewHodler> {
        private Context context;
        private ArrayList<workflow_apply_db> workflow_apply_dbs;
        public final static int TYPE_NORMAL = -1000;
        public final static int TYPE_FOOTER = -1001 ;  // 最后加一个加载更多的item类型

        public workflow_apply_adpter(Context context, ArrayList<workflow_apply_db> workflow_apply_dbs){
            this.context = context;
            this.workflow_apply_dbs = workflow_apply_dbs;
        }

        class myViewHodler extends RecyclerView.ViewHolder {
            private TextView title;
            private TextView desc;
            private TextView date;
            private TextView audit;
            private TextView amount;
            private LinearLayout money_ll;
            private LinearLayout status_ll;
            private ImageView status_icon;
            public myViewHodler(@NonNull View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.model_list_card_title);
                desc = itemView.findViewById(R.id.model_list_card_dec);
                date = itemView.findViewById(R.id.model_list_card_time);
                audit = itemView.findViewById(R.id.model_list_card_status);
                amount = itemView.findViewById(R.id.model_list_card_money_tv);
                money_ll = itemView.findViewById(R.id.model_list_card_money_ll);
                status_ll = itemView.findViewById(R.id.status_ll);
                status_icon = itemView.findViewById(R.id.status_icon);
            }

        }

        @NonNull
        @Override
        public myViewHodler onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            @SuppressLint("InflateParams")
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_work_info, viewGroup, false);
            return new myViewHodler(view);
        }

        @Override
        public void onBindViewHolder(@NonNull myViewHodler myViewHodler, int i) {
            workflow_apply_db db = workflow_apply_dbs.get(i);
            myViewHodler.title.setText(db.getInfo_title());   // 标题
            myViewHodler.desc.setText(db.getInfo_desc());  // 内容
            // Empty values hide their views, and the else branches show them again, because
            // holders are reused across rows.
            if (EmptyUtils.isEmpty(db.getInfo_date())){ // 时间
                myViewHodler.date.setVisibility(View.GONE);
            }else {
                myViewHodler.date.setVisibility(View.VISIBLE);
                myViewHodler.date.setText(db.getInfo_date());
            }
            if (EmptyUtils.isEmpty(db.getInfo_amount())){ // 金额
                myViewHodler.money_ll.setVisibility(View.GONE);
            }else {
                myViewHodler.amount.setText(db.getInfo_amount());
                myViewHodler.money_ll.setVisibility(View.VISIBLE);
            }
            // Status codes map to a label and an icon; any code not listed shows "未知" with the
            // no-info icon.
            if (EmptyUtils.isEmpty(db.getInfo_audit())){
                myViewHodler.status_ll.setVisibility(View.GONE);
            }else {
                switch (db.getInfo_audit()){   // 审核状态
                    case "0":  // 表示审核中
                        myViewHodler.audit.setText("审核中");
                        myViewHodler.status_icon.setImageResource(R.drawable.ic_status_in_review_y);
                        break;
                    case "9":
                        myViewHodler.audit.setText("已核销");
                        myViewHodler.status_icon.setImageResource(R.drawable.ic_status_check_ok);
                        break;
                    case "1":
                        myViewHodler.audit.setText("已通过审核");
                        myViewHodler.status_icon.setImageResource(R.drawable.ic_status_pass);
                        break;
                    case "-1":
                        myViewHodler.audit.setText("未提交");
                        myViewHodler.status_icon.setImageResource(R.drawable.ic_status_no_submit);
                        break;
                    case "-2":
                        myViewHodler.audit.setText("已退回");
                        myViewHodler.status_icon.setImageResource(R.drawable.ic_status_back);
                        break;
                    case "-3":
                        myViewHodler.audit.setText("已中止");
                        myViewHodler.status_icon.setImageResource(R.drawable.ic_status_stop);
                        break;
                    // The last two calls overwrite the first two, so "-5" shows the same label and
                    // icon as "-3".
                    case "-5":
                        myViewHodler.audit.setText("已作废");
                        myViewHodler.status_icon.setImageResource(R.drawable.ic_status_return_back);
                        myViewHodler.audit.setText("已中止");
                        myViewHodler.status_icon.setImageResource(R.drawable.ic_status_stop);
                        break;

                    default:
                        myViewHodler.audit.setText("未知");
                        myViewHodler.status_icon.setImageResource(R.drawable.ic_status_noinfo);
                        break;

                }
            }

            // The row object is captured at bind time. The listener field is read at click time,
            // so a listener set after binding still receives clicks.
            myViewHodler.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.OnItemClick(v, db);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return workflow_apply_dbs.size();
        }

        private OnItemClickListener onItemClickListener;

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        public interface OnItemClickListener {
            void OnItemClick(View view, workflow_apply_db data);
        }

        @Override
        public int getItemViewType(int position) {
            // Returns 0 for data rows and TYPE_FOOTER for the footer; onCreateViewHolder ignores
            // the value.
            return workflow_apply_dbs.get(position).getType();
        }

        public void addLoadItem() {
            // Keeps at most one footer, and only at the end of the list.
            if (this.workflow_apply_dbs.size() > 0 && this.workflow_apply_dbs.get(this.workflow_apply_dbs.size() - 1).getType() == TYPE_FOOTER) {
                return;
            }
            workflow_apply_db promotionTypeEntry = new workflow_apply_db();
            promotionTypeEntry.type = TYPE_FOOTER;
            this.workflow_apply_dbs.add(promotionTypeEntry);
            notifyItemInserted(this.workflow_apply_dbs.size() - 1);
        }

        /**
         * Removes only a trailing footer; a list that is empty or ends with a data row is left
         * unchanged.
         */
        public void removeLoadItem() {
            if (this.workflow_apply_dbs.size() == 0) {
                return;
            }
            if (this.workflow_apply_dbs.get(this.workflow_apply_dbs.size() - 1).getType() != TYPE_FOOTER) {
                return;
            }
            this.workflow_apply_dbs.remove(this.workflow_apply_dbs.size() - 1);
            // After removal the size equals the footer's old position. Example: 11 rows with the
            // footer at 10 become 10, so position 10 is reported removed.
            notifyItemRemoved(this.workflow_apply_dbs.size());
        }

        /**
         * Appends in order and reports each insert at the new last position. Example: 10 rows plus
         * 10 new ones report inserts at 10 through 19.
         */
        public void addData(List<workflow_apply_db> create_apply_fwdbs) {
            for (workflow_apply_db dbitem:create_apply_fwdbs){
                this.workflow_apply_dbs.add(dbitem);
                notifyItemInserted(this.workflow_apply_dbs.size() - 1);
            }
        }


    }

}
