/*
 * Shows one sub-module's records as a read-only list, loaded by a single web-service call.
 * onCreateView derives bizid, binds the views, then requests "BizSingleView" data. The callback
 * reads JSON arrays whose keys end in ChildBissID. When a mobile template exists, each data row is
 * rendered through it into show_data_list_DB items for show_data_list_Adapter. Otherwise each row
 * is flattened into a numbered sentence for no_template_adapter. The empty-state text appears when
 * the status is not "0", when there is no main-info row, or when there are no data rows.
 */
package com.Fenralin.JibuApp.ui.model.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Fenralin.JibuApp.Common.DB.showinfo_db;
import com.Fenralin.JibuApp.Common.Util.CommonUtil;
import com.Fenralin.JibuApp.Common.Util.EmptyUtils;
import com.Fenralin.JibuApp.Common.Util.WebServiceUtils;
import com.Fenralin.JibuApp.R;
import com.Fenralin.JibuApp.plug_In_unit.show_data_Util;
import com.Fenralin.JibuApp.ui.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Expects ChildBissID and para_string from the two-argument constructor; with the no-argument one
 * both stay null, and string concatenation then builds keys such as "refMaininfonull".
 */
public class fragment_reference_list extends BaseFragment {
    TextView title_tv;
    CommonUtil commonUtil=new CommonUtil();
    RecyclerView list_rc;
    String para_string;
    TextView nodata_tv;
    String bizid;

    /**
     * Filled by the response callback; the item, parameter and mobile-setting lists are read only
     * when refData has at least one row.
     */
    List<Map<String,String>> child_item_list;
    List<Map<String,String>> child_para_list;
    List<Map<String,String>> child_data_list;
    List<Map<String, String>> child_mobilesetting_list;
    List<Map<String,String>> child_maininfo_list;
    String methodname;
    String ChildBissID;//子模块
    /**
     * ChildBissID picks which "ref…" arrays are read from the response; para_string is sent as
     * "spara" and also yields bizid.
     */
    public fragment_reference_list(String ChildBissID,String para_string){
        this.ChildBissID=ChildBissID;
        this.para_string=para_string;
    }
    public fragment_reference_list(){
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound before the request because the callback writes to title_tv and
        // nodata_tv.
        View view=inflater.inflate(R.layout.fragment_reference_list,container,false);
        getinfo();
        initView(view);
        connect_getsingledata();
        return view;

    }

    private void getinfo() {
        // bizid comes from para_to_bid on para_string, so para_string must be set before
        // onCreateView runs.
        bizid=commonUtil.para_to_bid(para_string);
    }

    private void initView(View view) {
        title_tv=view.findViewById(R.id.model_title);
        nodata_tv=view.findViewById(R.id.reference_nodata_tv);
        // Stays hidden until a response shows there is nothing to list; a parse failure leaves it
        // hidden too.
        nodata_tv.setVisibility(View.GONE);
        list_rc=view.findViewById(R.id.reference_list_rc);
    }

    private void connect_getsingledata() {
        // The request names the device and user, asks for the "BizSingleView" data type and passes
        // the raw parameter string unchanged.
        methodname = "getSystemDataWithParams";
        Map<String, Object> map = new HashMap<>();
        map.put("deviceID", deviceId);
        map.put("userid", userId);
        map.put("datatype", "BizSingleView");
        map.put("spara", para_string);
        WebServiceUtils.callWebService(getActivity(), methodname, map, new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String result) {
                // A result that arrives after the fragment has left its activity is dropped, so no
                // detached views or null Context are touched.
                if (getActivity() == null) return;
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    // Only "0" takes the success path; any other status shows the empty-state
                    // text. A missing "Status" or "Data" key throws, which the catch below only
                    // prints.
                    String status=jsonObject.getString("Status");
                    if (status.equals("0")){
                        // "Data" holds a JSON object encoded as a string, so it is parsed a second
                        // time.
                        JSONObject Data=new JSONObject(jsonObject.getString("Data"));
                        // Only the first row of refMaininfo is used. Its "ebtTitle" becomes both
                        // the header title and the base of every untemplated row title; without
                        // that row the empty-state text shows.
                        child_maininfo_list=commonUtil.analysis_jsonarray(Data.getString("refMaininfo"+ChildBissID));
                        if (child_maininfo_list.isEmpty()){
                            nodata_tv.setVisibility(View.VISIBLE);
                            return;
                        }
                        String titlestr=child_maininfo_list.get(0).get("ebtTitle");
                        title_tv.setText(titlestr);
                        // An empty refData shows the empty-state text without reading the other
                        // three arrays.
                        child_data_list=commonUtil.analysis_jsonarray(Data.getString("refData"+ChildBissID));
                        if (child_data_list.size()>0){
                            // A missing key among these three throws JSONException; the list then
                            // stays blank and the empty-state text stays hidden.
                            child_mobilesetting_list =commonUtil.analysis_jsonarray(Data.getString("refMobileSetting"+ChildBissID));
                            child_item_list=commonUtil.analysis_jsonarray(Data.getString("refSetting"+ChildBissID));
                            child_para_list=commonUtil.analysis_jsonarray(Data.getString("refParas"+ChildBissID));
                            show_data_list();
                        }
                        else {
                            nodata_tv.setVisibility(View.VISIBLE);
                        }

                    }
                    else {
                        nodata_tv.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    // Printing is the only handling, so a malformed response leaves the screen
                    // with a title at most and no rows.
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * A non-empty refMobileSetting selects the templated layout; otherwise every row is shown as
     * "title：value" pairs built from refSetting.
     */
    private void show_data_list() {
        if (EmptyUtils.isNotEmpty(child_mobilesetting_list)){
            ArrayList<show_data_list_DB> show_data_list=new ArrayList<>();
            try {
                // Only the first setting row is used. Its MobileTempString is a JSON object
                // mapping slot names (title, desc, amount, time) to templates that getmobilestring
                // fills from each data row.
                JSONObject MobileTempString=new JSONObject(child_mobilesetting_list.get(0).get("MobileTempString"));
                Map<String,String> mobilesetting_map=new HashMap<>();
                Iterator<String> iterator=MobileTempString.keys();
                while (iterator.hasNext()) {
                    String key=iterator.next();
                    mobilesetting_map.put(key,  MobileTempString.getString(key));
                }
                for (int i = 0; i <child_data_list.size() ; i++) {
                    Map<String,String> map=child_data_list.get(i);
                    String title=null;
                    String desc=null;
                    String time=null;
                    String money=null;
                    // A flag is set only when its slot exists in the template. For example, a
                    // template with only title and amount gives money_show true and time_show
                    // false, so the adapter hides the time block.
                    boolean time_show=false;
                    boolean money_show=false;
                    if (mobilesetting_map.containsKey("title")){
                        title=commonUtil.getmobilestring(map,mobilesetting_map.get("title"));
                    }
                    if (mobilesetting_map.containsKey("desc")){
                        desc=commonUtil.getmobilestring(map,mobilesetting_map.get("desc"));
                    }
                    if (mobilesetting_map.containsKey("amount")){
                        money=commonUtil.getmobilestring(map,mobilesetting_map.get("amount"));
                        money_show=true;
                    }
                    if (mobilesetting_map.containsKey("time")){
                        time=commonUtil.getmobilestring(map,mobilesetting_map.get("time"));
                        time_show=true;
                    }
                    show_data_list_DB showDataListDB=new show_data_list_DB(title,desc,time,money,time_show,money_show);
                    show_data_list.add(showDataListDB);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            initRecyclerView(show_data_list);
        }
        else {
            Log.d(TAG, "show_data_list: 开始显示数据");
            ArrayList<no_template_db> show_data_list=new ArrayList<>();
            try {
                // Rows are numbered from 1 and titled ebtTitle plus that number, e.g. "Order1",
                // "Order2".
                int p=1;
                Iterator it = child_data_list.iterator();
                while (it.hasNext()){
                    String info="";
                    Map<String,String>map= (Map<String, String>) it.next();
                    String title=child_maininfo_list.get(0).get("ebtTitle");
                    // show_data_Util pairs this data row with the refSetting list to produce
                    // title/info pairs; an empty result makes info "" below.
                    show_data_Util showdataUtil=new show_data_Util(getActivity(),map,child_item_list);
                    List<showinfo_db> mlist=showdataUtil.get_listItem_list();
                    Iterator iterator=mlist.iterator();
                    while (iterator.hasNext()){
                        showinfo_db showinfoDb= (showinfo_db) iterator.next();
                        // Each pair is appended with a full-width colon and semicolon, e.g. "Qty：3
                        // ；".
                        String str=showinfoDb.getTitle()+"："+showinfoDb.getInfo()+" ；";
                        info=info+str;
                    }
                    //去除为空的时候，添加的null字段
                    info=info.replace("null","");
                    //去掉末尾的“；”添加的“。”
                    info=info.substring(0,info.length()-1);
                    info=info+"。";
                    Log.d(TAG, "show_data_list: 日志"+info);
                    no_template_db s=new no_template_db(title+p,info);
                    show_data_list.add(s);
                    p++;
                }
                Log.d(TAG, "show_data_list: 数据加载结束");
                // The adapter is set only after every row succeeds; any exception in the loop
                // leaves the list blank.
                init_no_template_all_RecyclerView(show_data_list);
            } catch (Exception e) {
                e.printStackTrace();
            }
            
        }
    }

    /**
     * Replaces any adapter already on list_rc and lays the rows out vertically.
     */
    private void init_no_template_all_RecyclerView(ArrayList<no_template_db> show_data_list) {
        no_template_adapter adapter=new no_template_adapter(getActivity(),show_data_list);
        list_rc.setAdapter(adapter);
        list_rc.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false) );
    }

    private void initRecyclerView(ArrayList<show_data_list_DB> show_data_list) {
        show_data_list_Adapter adapter=new show_data_list_Adapter(getActivity(),show_data_list);
        list_rc.setAdapter(adapter);
        list_rc.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false) );
    }

    /**
     * Binds templated rows to R.layout.item_nest; position indexes straight into the list given at
     * construction.
     */
    static class show_data_list_Adapter extends RecyclerView.Adapter<show_data_list_Adapter.myViewHodler> {
        private Context context;
        private ArrayList<show_data_list_DB> Show_data_list;

        public show_data_list_Adapter(Context context, ArrayList<show_data_list_DB> Show_data_list) {
            this.context = context;
            this.Show_data_list = Show_data_list;
        }

        public show_data_list_Adapter.myViewHodler onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflated without a parent, so the layout's own layout params are not applied.
            View view = View.inflate(context, R.layout.item_nest, null);
            show_data_list_Adapter.myViewHodler hodler = new show_data_list_Adapter.myViewHodler(view);
            return hodler;
        }

        @Override
        public void onBindViewHolder(show_data_list_Adapter.myViewHodler hodler, final int position) {
            final show_data_list_DB DB = Show_data_list.get(position);
            // When neither amount nor time is in the template, the whole time/money row is hidden;
            // otherwise only the missing part's block is hidden.
            if (DB.isMoney_show()||DB.isTime_show()){
                if (DB.isMoney_show()){
                    hodler.money.setText(DB.getMoney());
                }
                else {
                    hodler.money_ll.setVisibility(View.GONE);
                }
                if (DB.isTime_show()){
                    hodler.time.setText(DB.getTime());
                }
                else {
                    hodler.time_ll.setVisibility(View.GONE);
                }

            }
            else {
                hodler.time_money_rl.setVisibility(View.GONE);
            }
            // Title and desc are set even when their slot was absent from the template, in which
            // case they are null.
            hodler.title.setText(DB.getTitle());
            hodler.desc.setText(DB.getContent());
        }

        @Override
        public int getItemCount() {
            return Show_data_list.size();
        }

        /**
         * The list is read-only, so the delete button is hidden once when each holder is created.
         */
        class myViewHodler extends RecyclerView.ViewHolder {
            private TextView title;
            private TextView desc;
        private ImageButton delete;
            private TextView time;
            private TextView money;
        private LinearLayout time_ll;
        private LinearLayout money_ll;
        private RelativeLayout time_money_rl;

            public myViewHodler(View rootView) {
                super(rootView);
                this.title = rootView.findViewById(R.id.item_nest_title_tv);
                this.desc = rootView.findViewById(R.id.item_nest_content_tv);
                this.delete = rootView.findViewById(R.id.item_nest_delete_imbt);
                delete.setVisibility(View.GONE);
                this.money = rootView.findViewById(R.id.money_tv);
        this.time = rootView.findViewById(R.id.time_tv);
        this.money_ll = rootView.findViewById(R.id.money_ll);
        this.time_ll = rootView.findViewById(R.id.time_ll);
        this.time_money_rl = rootView.findViewById(R.id.time_money_rl);

            }

        }
    }


    /**
     * One templated row; content carries the "desc" slot, and the two flags tell the adapter which
     * of time and money to show.
     */
    public class show_data_list_DB {
        String title;
        String content;

        String time;
        String money;
        boolean time_show;
        boolean money_show;

        public show_data_list_DB(String title,String content,String time,String money,boolean time_show,boolean money_show){
            this.time_show=time_show;
            this.money_show=money_show;
            this.content=content;
            this.title=title;
            this.time=time;
            this.money=money;
        }

        public String getTitle() {
            return title;
        }

        public String getTime() {
            return time;
        }

        public String getMoney() {
            return money;
        }

        public boolean isMoney_show() {
            return money_show;
        }

        public boolean isTime_show() {
            return time_show;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * One untemplated row: the numbered title and the joined "title：value" sentence.
     */
    class no_template_db{
        String title;
        String info;
        no_template_db(String title,String info){
            this.title=title;
            this.info=info;

        }

        public String getInfo() {
            return info;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Binds untemplated rows to R.layout.item_nest_no_model_all, showing only the title and the
     * sentence.
     */
    class no_template_adapter extends RecyclerView.Adapter<no_template_adapter.myViewHodler> {
        ArrayList<no_template_db> list;
        Context context;
        no_template_adapter(Context context,ArrayList<no_template_db> list){
            this.context=context;
            this.list=list;
        }

        @Override
        public myViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
            View view= View.inflate(context,R.layout.item_nest_no_model_all, null);
            myViewHodler myViewHodler=new myViewHodler(view);
            return myViewHodler;
        }

        @Override
        public void onBindViewHolder(myViewHodler holder, int position) {
            no_template_db DB =list.get(position);
            holder.title.setText(DB.getTitle());
            holder.info.setText(DB.getInfo());
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Looks up title, info and delete views once per holder; delete is hidden because these
         * rows cannot be removed.
         */
        public class myViewHodler extends RecyclerView.ViewHolder {
            private TextView title;
            private TextView info;
            private ImageButton delete;
            public myViewHodler(View itemView) {
                super(itemView);
                this.title = itemView.findViewById(R.id.item_nest_title_tv);
                this.info = itemView.findViewById(R.id.item_nest_info_tv);
                this.delete = itemView.findViewById(R.id.item_nest_delete_imbt);
                delete.setVisibility(View.GONE);
            }
        }
    }

}
