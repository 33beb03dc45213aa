/*
 * Shows the records of one business module as a list inside another screen, and lets the user add,
 * edit or delete them through ModelAlterPage and the web service. When the view is created it
 * reads the module id from url, fetches the module settings (main data, parameters, functions,
 * list template and list items), and only then fetches the rows, using para_string as the query
 * parameters. Rows are drawn either through a mobile template with title, description, amount and
 * time, or, without a template, as a numbered title with joined item text. EventBus messages
 * reload the rows or rebuild para_string from the outer screen's main data, and para_string is
 * also the base for the parameters sent to ModelAlterPage. A delete first fetches the row's single
 * view, then runs the delete function and reloads the rows on success.
 */
package com.Fenralin.JibuApp.ui.model.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Fenralin.JibuApp.Common.DB.MessageEvent;
import com.Fenralin.JibuApp.Common.DB.showinfo_db;
import com.Fenralin.JibuApp.Common.Util.CommonUtil;
import com.Fenralin.JibuApp.Common.Util.EmptyUtils;
import com.Fenralin.JibuApp.Common.Util.LogsUtil;
import com.Fenralin.JibuApp.Common.Util.WebServiceUtils;
import com.Fenralin.JibuApp.R;
import com.Fenralin.JibuApp.plug_In_unit.show_data_Util;
import com.Fenralin.JibuApp.statement.MyApplication;
import com.Fenralin.JibuApp.ui.BaseFragment;
import com.Fenralin.JibuApp.ui.model.ModelAlterPage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Settings lists and rows are kept as fields because each web-service callback fills some of them,
 * and later callbacks and click handlers read them.
 */
public class fragment_nest_list extends BaseFragment {
    /**
     * Module id sent as bid in the requests; whatever the constructor stores is replaced by the
     * value getinfo parses from url.
     */
    int bizid;
    String methodName;
    /**
     * JSON-like parameter text sent as spara when loading rows and used as the base for the url
     * extra of ModelAlterPage; mainDataChange rewrites it.
     */
    String para_string;
    private String url;

    /**
     * Parameter rows from the outer screen; only those whose BPSTID is 1 are used, to pull values
     * out of mainDataMap.
     */
    List<Map<String, String>> mainNestParaList = new ArrayList<>();

    Map<String, String> mainDataMap = new HashMap<>();
    TextView title_tv,
            add_new_tv,
            nodata_tv;
    /**
     * The first six are filled by the settings reply. Row 0 of maindata_list gives the title and,
     * in ebtDataKeyA, the name of the row key field. datasource_list holds the rows from the
     * latest list load.
     */
    List<Map<String, String>> maindata_list,
            para_list,
            function_list,
            functrol_list,
            mobilelistString_list,
            list_item_list,
            datasource_list;
    CommonUtil commonUtil = new CommonUtil();
    RecyclerView list_rc;
    /**
     * Only stores the arguments; nothing is requested until onCreateView.
     */
    public fragment_nest_list(String url, String para_string,
                                    int bizid, List<Map<String, String>> mainNestParaList,Map<String, String> mainDataMap) {
        this.url = url;
        this.para_string = para_string;

        this.bizid = bizid;
        this.mainNestParaList = mainNestParaList;
        this.mainDataMap = mainDataMap;
    }

    /**
     * Android recreates fragments through a public no-argument constructor; in that case url and
     * para_string stay null, and the parameter list and main data keep their empty initial
     * collections.
     */
    public fragment_nest_list() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so events are delivered for the fragment's
        // whole lifetime, not only while its view exists.
        EventBus.getDefault().register(this); // 注册EventBus
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this); // 注销EventBus
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        try {
            // changlist reloads the rows with the current para_string. mainDataChange swaps in the
            // new main data and rebuilds para_string but does not reload by itself, so the change
            // shows on the next load.
            switch (messageEvent.getCode()) {
                case "changlist":
                    connect_getmodellist();
                    break;
                case "mainDataChange":
                    // The event object is cast without a check; anything other than a map throws
                    // ClassCastException, which the catch below logs.
                    mainDataMap = (Map) messageEvent.getObj();
                    mainDataChange();
                    break;

            }
        } catch (Exception error) {
            LogsUtil.dolog("接收事件处理出错" + error.getMessage()+error.getStackTrace());
        }

    }
    /**
     * Collects values into new_list keyed by ParameterSource and passes them with the old
     * para_string to getparentpara_ms, whose result replaces para_string. With no nest parameters,
     * para_string is left as it was. A parameter without BPSTID makes trim throw; the catch logs
     * it and para_string is again unchanged, because the assignment is never reached.
     */
    private void mainDataChange() {
        try {
            if(mainNestParaList!=null&&mainNestParaList.size()>0){
                Map<String,String>new_list=new HashMap<>();
                for (Map<String, String> paraMap : this.mainNestParaList.stream().filter((paras) -> paras.get("BPSTID").trim().equals("1")).collect(Collectors.toList())) {
                    // Copies the main-data field named by ParameterSource into the nest parameter of
                    // the same name. Names that are missing from mainDataMap are skipped.
                    if (mainDataMap.containsKey(paraMap.get("ParameterSource"))) {
                        new_list.put(paraMap.get("ParameterSource"), mainDataMap.get(paraMap.get("ParameterSource")));
                    }
                }
                para_string=CommonUtil. getparentpara_ms(new_list, this.para_string);
            }

        } catch (Exception error) {
            LogsUtil.dolog("处理嵌套项参数出错，请查验");
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nest_list, container, false);
        // getinfo must run before the settings request because that request sends bizid. initView
        // must also run first because the callbacks write to title_tv, list_rc and nodata_tv.
        getinfo();
        initView(view);
        // The list is requested once the settings reply has arrived, because show_data_list reads
        // maindata_list, mobilelistString_list and list_item_list from it.
        connect_getmodelsetting();
        onclick();
        return view;
    }
    /**
     * 获取参数信息
     */
    private void getinfo() {

        // Parses the text para_to_bid returns for url; a non-numeric result makes parseInt throw
        // NumberFormatException, which is not caught here.
        bizid = Integer.parseInt(commonUtil.para_to_bid(this.url));
    }

    /**
     * 初始化控件
     * @param view
     */
    private void initView(View view) {
        title_tv = view.findViewById(R.id.model_title);
        add_new_tv = view.findViewById(R.id.nest_addnew_tv);
        nodata_tv = view.findViewById(R.id.nest_nodata_tv);
        // Starts hidden; only connect_getmodellist shows it, when the load reports a failure
        // status or returns no rows.
        nodata_tv.setVisibility(View.GONE);

        list_rc = view.findViewById(R.id.nest_list_rc);
    }


    /**
     * 控件的方法
     */
    private void onclick() {
        add_new_tv.setClickable(true);
        add_new_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until the settings reply has loaded maindata_list a tap does nothing.
                if (maindata_list == null) return;
                Intent modelAlterPage=new Intent(getActivity(), ModelAlterPage.class);
                //获取key值
                String key = maindata_list.get(0).get("ebtDataKeyA");
                // Turns the JSON-like para_string into one more entry. For example "{bid:5}" with
                // key "id" becomes "{bid:5,id:0}". A value of 0 for the data key tells the edit
                // page this is a new record. This assumes para_string holds a single closing brace.
                String para=para_string.replace("}",",")+ key + ":0}";
                modelAlterPage.putExtra("url", para);
                startActivity(modelAlterPage);
            }
        });
    }
    /**
     * 获取model的详细信息
     */
    private void connect_getmodelsetting() {
        // Requests the module configuration; spara is a JSON object with bid as a string, for
        // example {"bid":"12"} for bizid 12. The reply is handled in the callback, which then
        // chains into the row request.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("deviceID", deviceId);
        map.put("userid", userId);
        map.put("datatype", "BizModuleSetting");
        map.put("spara", "{\"bid\":\"" + bizid + "\"}");
        WebServiceUtils.callWebService(getActivity(), "getSystemDataWithParams", map, new WebServiceUtils.WebServiceCallBack() {

            @Override
            public void callBack(String result) {
                try {
                    // Data holds JSON text rather than an object, so it is parsed a second time
                    // before its arrays are read.
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject data = new JSONObject(jsonObject.getString("Data"));
                    // MainData must hold at least one row: get(0) here and in the later handlers
                    // reads the title and the ebtDataKeyA field name from it.
                    maindata_list = commonUtil.analysis_jsonarray(data.getString("MainData"));
                    title_tv.setText(maindata_list.get(0).get("ebtTitle"));
                    //ParaList
                    para_list = commonUtil.analysis_jsonarray(data.getString("Paras"));
                    //functions
                    function_list = commonUtil.analysis_jsonarray(data.getString("Functions"));
                    //fControls
                    functrol_list = commonUtil.analysis_jsonarray(data.getString("FControls"));
                    // An empty MobileListTempate array selects the untemplated display in
                    // show_data_list.
                    mobilelistString_list = commonUtil.analysis_jsonarray(data.getString("MobileListTempate"));
                    list_item_list = commonUtil.analysis_jsonarray(data.getString("ListItems"));
                    connect_getmodellist();
                } catch (JSONException e) {
                    // On a malformed reply the exception is only printed. Lists whose keys come
                    // after the failing key stay null, and the rows are never requested.
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * 获取model的数据类表
     */
    private void connect_getmodellist() {
        // Loads the rows using para_string as spara, so it picks up any change made by
        // mainDataChange. Called after the settings load, on a changlist event and after a
        // successful delete.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("deviceID", deviceId);
        map.put("userid", userId);
        map.put("datatype", "BizListDataSource");
        map.put("spara", para_string);
        WebServiceUtils.callWebService(getActivity(), "getSystemDataWithParams", map, new WebServiceUtils.WebServiceCallBack() {

            @Override
            public void callBack(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Status "0" is the success value checked throughout this fragment. Any other
                    // status shows the no-data text and leaves list_rc's visibility as it was.
                    if (jsonObject.getString("Status").equals("0")) {
                        JSONObject data = new JSONObject(jsonObject.getString("Data"));
                        datasource_list = commonUtil.analysis_jsonarray(data.getString("datasource"));
                        // Every successful non-empty load builds a new adapter from scratch rather
                        // than updating the current one.
                        if (datasource_list.size() > 0) {
                            list_rc.setVisibility(View.VISIBLE);
                            nodata_tv.setVisibility(View.GONE);
                            show_data_list();

                        } else {
                            list_rc.setVisibility(View.GONE);
                            nodata_tv.setVisibility(View.VISIBLE);
                        }
                    } else {
                        nodata_tv.setVisibility(View.VISIBLE);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }
    /**
     * 显示数据，有模板和无模板
     */
    private void show_data_list() {
        // Builds one display object per row in datasource_list. With a template, MobileTempString
        // is a JSON object whose title, desc, amount and time entries each tell getmobilestring
        // how to build that text from the row. A missing entry leaves that field null.
        if (EmptyUtils.isNotEmpty(mobilelistString_list)) {
            ArrayList<show_data_list_DB> data_list = new ArrayList<>();
            // The flags record whether the template defines time and amount. Because the template
            // is the same for every row, the flags end the loop as they were after the first row,
            // and the adapter uses them to show or hide those columns for all rows.
            boolean time_flag = false;
            boolean money_flag = false;
            try {
                JSONObject string_json = new JSONObject(mobilelistString_list.get(0).get("MobileTempString"));
                Map<String, String> new_map = new HashMap<>();
                // Copies the template into a plain map so the per-row lookups below are simple
                // containsKey and get calls.
                Iterator iterator_string = string_json.keys();
                while (iterator_string.hasNext()) {
                    String key = (String) iterator_string.next();
                    String value = string_json.getString(key);
                    new_map.put(key, value);
                }
                for (int n = 0; n < datasource_list.size(); n++) {
                    Map<String, String> map = datasource_list.get(n);
                    // datakey is the row's value in the field named by ebtDataKeyA. It becomes the
                    // row id that is later sent as pkvalue on delete.
                    String datakey = map.get(maindata_list.get(0).get("ebtDataKeyA"));
                    String content = null;
                    String title = null;
                    String money=null;
                    String time=null;
                    if (new_map.containsKey("title")) {
                        title = commonUtil.getmobilestring(map, new_map.get("title"));
                    }
                    if (new_map.containsKey("desc")) {
                        content = commonUtil.getmobilestring(map, new_map.get("desc"));
                    }
                    if (new_map.containsKey("amount")) {
                        money = commonUtil.getmobilestring(map, new_map.get("amount"));
                        money_flag=true;
                    }
                    if (new_map.containsKey("time")) {
                        time = commonUtil.getmobilestring(map, new_map.get("time"));
                        time_flag=true;
                    }

                    data_list.add(new show_data_list_DB(datakey, title, content,money,time,map));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            //然后是刷新RecyclerView
            init_hava_template_RecyclerView(data_list,time_flag,money_flag);
        } else {
            ArrayList<no_template_all_db> data_list = new ArrayList<>();
            try {
                int n = 1;
                // Each untemplated row's title is ebtTitle plus a running number starting at 1, so
                // with ebtTitle "Order" the rows read Order1, Order2 and so on. n - 1 is the
                // current row's index, so datasource_list.get(n - 1) is the same map as the loop
                // variable.
                for (Map map : datasource_list) {
                    String datakey = (String) map.get(maindata_list.get(0).get("ebtDataKeyA"));
                    String title = maindata_list.get(0).get("ebtTitle");
                    // The pairs show_data_Util returns for this row and list_item_list are joined
                    // into a single text.
                    List<showinfo_db> showinfo_dbList=new show_data_Util(getActivity(),map,list_item_list).get_listItem_list();
                    String info = "";
                    for (showinfo_db db
                            : showinfo_dbList) {
                        // Each pair adds "title：info ；"; for the pairs (Name, Bob) and (Qty, 3),
                        // info becomes "Name：Bob ；Qty：3 ；".
                        info += db.getTitle() + "：" + db.getInfo() + " ；";
                    }
                    //去除info末尾的分号
                    info = info.replace("null","");
                    // Dropping the last character removes the final "；" but keeps the space before
                    // it, and "。" is then appended, giving "Name：Bob ；Qty：3 。". At least one pair
                    // is needed: with none, info is empty, substring throws, and the catch below
                    // skips showing the list.
                    info = info.substring(0, info.length() - 1);
                    info += "。";
                    data_list.add(new no_template_all_db((title+n), info,datakey,datasource_list.get(n-1)));
                    n += 1;
                }
                init_no_template_all_RecyclerView(data_list);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * One untemplated row: its display title and joined text, the data key value as id, and the
     * full row map that fills function parameters on edit and delete.
     */
    class no_template_all_db {
        String title;
        String info;
        String id;
        Map<String, String> datamap;

        public no_template_all_db(String title, String info, String id, Map<String, String> datamap) {
            this.title = title;
            this.info = info;
            this.id = id;
            this.datamap = datamap;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getInfo() {
            return info;
        }

        public Map<String, String> getDatamap() {
            return datamap;
        }
    }

    /**
     * Attaches the untemplated adapter, then wires row taps to the edit page and delete-button
     * taps to the two-step delete. Each load creates a new adapter and a new layout manager.
     */
    private void init_no_template_all_RecyclerView(ArrayList<no_template_all_db> data_list) {
        Log.d(TAG, "initRecyclerView: 开始加载3");
        no_template_all_adapter adapter = new no_template_all_adapter(getActivity(), data_list);
        list_rc.setAdapter(adapter);
        //设置布局管理器
        list_rc.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // 添加 Item 点击事件监听器
        adapter.setOnItemClickListener(new no_template_all_adapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, no_template_all_db data) {
                Intent modelAlterPage = new Intent(getActivity(), ModelAlterPage.class);

                // An edit opens the update function, its parameters read from the clicked row.
                String functionid = commonUtil.getfuncitonid(function_list, "update");
                // getparentpara_ms merges these parameters into para_string to form the url extra;
                // the para_string field itself is not reassigned.
                Map<String, String> new_map = add_functrol_para_indatalist(functionid, data.getDatamap());
                String para = commonUtil.getparentpara_ms(new_map, para_string);
                modelAlterPage.putExtra("url", para);
                startActivity(modelAlterPage);
            }
        });
        // 设置删除按钮点击事件监听器
        adapter.setOnDeleteButtonListener(new no_template_all_adapter.OnDeleteButtonClickListener() {
            @Override
            public void OnDeleteButtonClick(View view, no_template_all_db data) {
                // Deleting takes two calls. The first, BizSingleView, fetches the full record for
                // this key with a parameter such as {bid:"12",pkvalue:"7"}, and its reply supplies
                // the post data for the second call.
                String para_string1 = "{bid:\"" + bizid + "\",pkvalue:\"" + data.getId() + "\"}";
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("deviceID", deviceId);
                map.put("userid", userId);
                map.put("datatype", "BizSingleView");
                map.put("spara", para_string1);
                WebServiceUtils.callWebService(getActivity(), "getSystemDataWithParams", map, new WebServiceUtils.WebServiceCallBack() {

                    @Override
                    public void callBack(String result) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(result);


                            JSONObject data1 = new JSONObject(jsonObject.getString("Data"));
                            List<Map<String, String>> list = commonUtil.analysis_jsonarray(data1.getString("svdata"));
                            // Only the first svdata row is sent; when there is none, post_string
                            // stays empty.
                            String post_string = list.size() > 0 ? commonUtil.map_to_addmain_js_String(list.get(0)) : "";
                            String get_id = "";
                            // With no record, a toast shows and get_id stays empty, so the guard
                            // below skips the delete. An empty id returned by getfuncitonid skips
                            // it as well.
                            if (list.size() > 0) {
                                get_id = commonUtil.getfuncitonid(function_list, "delete");
                            } else {
                                Toast.makeText(getActivity(), "没有功能", Toast.LENGTH_SHORT).show();
                            }
                            // delete_para carries bizid unquoted and the function id quoted, for
                            // example {bid:12,functionid:"9"}. getparentpara_ms then adds the
                            // delete function's parameters, taken from the clicked row.
                            String delete_para = "{bid:" + bizid + ",functionid:\"" + get_id + "\"}";
                            if(get_id.trim().length() > 0) {
                                Map<String, String> new_map = add_functrol_para_indatalist(get_id, data.getDatamap());
                                String para = commonUtil.getparentpara_ms(new_map, delete_para);
                                delete(post_string, para);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                });

            }
        });
    }

    /**
     * Same wiring as the untemplated list, but for templated rows; the two flags are passed
     * through to decide the time and amount columns.
     */
    private void init_hava_template_RecyclerView(ArrayList<show_data_list_DB> data_list,boolean time_flag,boolean money_flag) {
        show_data_list_Adapter adapter = new show_data_list_Adapter(getActivity(), data_list,time_flag,money_flag);
        list_rc.setAdapter(adapter);
        //设置布局管理器
        list_rc.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // 添加 Item 点击事件监听器
        adapter.setOnItemClickListener(new show_data_list_Adapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, show_data_list_DB data) {
                Intent modelAlterPage = new Intent(getActivity(), ModelAlterPage.class);
                String functionid = commonUtil.getfuncitonid(function_list, "update");
                Map<String, String> new_map = add_functrol_para_indatalist(functionid, data.getDataMap());
                String para = commonUtil.getparentpara_ms(new_map, para_string);
                modelAlterPage.putExtra("url", para);
                startActivity(modelAlterPage);
            }
        });
        // 设置删除按钮点击事件监听器
        adapter.setOnDeleteButtonListener(new show_data_list_Adapter.OnDeleteButtonClickListener() {
            @Override
            public void OnDeleteButtonClick(View view, show_data_list_DB data) {
                // Follows the same two-step delete as the untemplated list, using this row's id
                // and dataMap.
                String para_string1 = "{bid:\"" + bizid + "\",pkvalue:\"" + data.getId() + "\"}";
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("deviceID", deviceId);
                map.put("userid", userId);
                map.put("datatype", "BizSingleView");
                map.put("spara", para_string1);
                WebServiceUtils.callWebService(getActivity(), "getSystemDataWithParams", map, new WebServiceUtils.WebServiceCallBack() {

                    @Override
                    public void callBack(String result) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(result);


                            JSONObject data1 = new JSONObject(jsonObject.getString("Data"));
                            List<Map<String, String>> list = commonUtil.analysis_jsonarray(data1.getString("svdata"));
                            String post_string = list.size() > 0 ? commonUtil.map_to_addmain_js_String(list.get(0)) : "";
                            String get_id = "";
                            if (list.size() > 0) {
                                get_id = commonUtil.getfuncitonid(function_list, "delete");
                            } else {
                                Toast.makeText(getActivity(), "没有功能", Toast.LENGTH_SHORT).show();
                            }
                            String delete_para = "{bid:" + bizid + ",functionid:\"" + get_id + "\"}";
                            if(get_id.trim().length() > 0) {
                                Map<String, String> new_map = add_functrol_para_indatalist(get_id, data.getDataMap());
                                String para = commonUtil.getparentpara_ms(new_map, delete_para);
                                delete(post_string, para);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                });

            }
        });
    }

    /**
     * One templated row: the texts produced from the template, the data key value as id, and the
     * full row map passed on when building function parameters. Any text may be null when the
     * template lacks its entry.
     */
    public class show_data_list_DB {
        String money;
        String time;
        String content;
        String title;
        String id;

        Map<String, String> dataMap = new HashMap<>();

        public Map<String, String> getDataMap() {
            return dataMap;
        }

        public String getMoney() {
            return money;
        }

        public String getTime() {
            return time;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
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

        public show_data_list_DB(String id, String title, String content, String money, String time, Map<String, String> dataMap) {
            this.money = money;
            this.time = time;
            this.content = content;
            this.title = title;
            this.id = id;
            this.dataMap = dataMap;
        }

    }
    /**
     * Static, so it reaches the fragment only through the listeners set on it. Its rows and both
     * flags are fixed when it is constructed.
     */
    static class show_data_list_Adapter extends RecyclerView.Adapter<show_data_list_Adapter.myViewHodler> {

        boolean time;
        boolean money;
        private Context context;
        private ArrayList<show_data_list_DB> Show_data_list;
        private OnItemClickListener onItemClickListener;
        private OnDeleteButtonClickListener ondeleteButtonClickListener;

        public show_data_list_Adapter(Context context, ArrayList<show_data_list_DB> data_list,boolean time,boolean money) {
            this.context = context;
            this.Show_data_list = data_list;
            this.money=money;
            this.time=time;
        }

        @NonNull
        @Override
        public show_data_list_Adapter.myViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = View.inflate(context, R.layout.item_nest, null);
            return new show_data_list_Adapter.myViewHodler(view);
        }

        @Override
        public void onBindViewHolder(@NonNull show_data_list_Adapter.myViewHodler holder, int position) {
            //加载数据
            show_data_list_DB show_data_list = this.Show_data_list.get(position);
            Log.d("TAG", "onBindViewHolder: " + show_data_list.getTitle() + show_data_list.getContent());
            holder.desc.setText(show_data_list.getContent());
            holder.title.setText(show_data_list.getTitle());
            // Both flags are fixed for the adapter, so every row takes the same branch and a part
            // hidden here never has to be made visible again on a recycled holder. With neither
            // flag set, the whole time and amount block is hidden at once.
            if(time||money){
                if(time){
                    holder.time_tv.setText(show_data_list.getTime());
                }else {
                    holder.time_ll.setVisibility(View.GONE);
                }
                if(money){
                    holder.money_tv.setText(show_data_list.getMoney());
                }else {
                    holder.money_ll.setVisibility(View.GONE);
                }

            }else {
                holder.time_money_rl.setVisibility(View.GONE);
            }


            // holder对象的删除按钮设置点击事件
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ondeleteButtonClickListener != null) {
                        ondeleteButtonClickListener.OnDeleteButtonClick(v, show_data_list);
                    }

                }
            });
            // holder对象的页面设置点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.OnItemClick(v, show_data_list);
                    }

                }
            });
        }

        @Override
        public int getItemCount() {
            return this.Show_data_list.size();
        }

        // 数据点击事件自定义接口方法
        public interface OnItemClickListener {
            void OnItemClick(View view, show_data_list_DB data_list);
        }

        // 设置Item点击事件方法
        public void setOnItemClickListener(OnItemClickListener listener) {
            this.onItemClickListener = listener;
        }

        // 删除点击事件自定义接口方法
        public interface OnDeleteButtonClickListener {
            void OnDeleteButtonClick(View view, show_data_list_DB data_list);
        }

        // 设置删除按钮点击事件方法
        public void setOnDeleteButtonListener(OnDeleteButtonClickListener listener) {
            this.ondeleteButtonClickListener = listener;
        }

        // 数据内容
        class myViewHodler extends RecyclerView.ViewHolder {


            private TextView title, desc, money_tv, time_tv;
            private ImageButton delete;
            private LinearLayout time_ll, money_ll;
            private RelativeLayout time_money_rl;

            public myViewHodler(@NonNull View itemView) {
                super(itemView);
                this.title = itemView.findViewById(R.id.item_nest_title_tv);
                this.desc = itemView.findViewById(R.id.item_nest_content_tv);
                this.delete = itemView.findViewById(R.id.item_nest_delete_imbt);
                this.money_tv = itemView.findViewById(R.id.money_tv);
                this.time_tv = itemView.findViewById(R.id.time_tv);
                this.money_ll = itemView.findViewById(R.id.money_ll);
                this.time_ll = itemView.findViewById(R.id.time_ll);
                this.time_money_rl = itemView.findViewById(R.id.time_money_rl);
            }
        }

    }

    /**
     * Untemplated adapter: one title and one text per row, with the same item and delete callbacks
     * as the templated adapter.
     */
    static class no_template_all_adapter extends RecyclerView.Adapter<no_template_all_adapter.myViewHodler> {

        Context context;
        ArrayList<no_template_all_db> data_list;
        private OnItemClickListener onItemClickListener;
        private OnDeleteButtonClickListener ondeleteButtonClickListener;

        public no_template_all_adapter(Context context, ArrayList<no_template_all_db> data_list) {
            this.context = context;
            this.data_list = data_list;
        }

        @NonNull
        @Override
        public no_template_all_adapter.myViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = View.inflate(context, R.layout.item_nest_no_model_all, null);
            return new no_template_all_adapter.myViewHodler(view);
        }

        @Override
        public int getItemCount() {
            return this.data_list.size();
        }

        @Override
        public void onBindViewHolder(@NonNull no_template_all_adapter.myViewHodler holder, int position) {
            //加载数据
            no_template_all_db data = this.data_list.get(position);
            holder.title.setText(data.getTitle());
            holder.info.setText(data.getInfo());
            // holder对象设置点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.OnItemClick(v, data);
                    }

                }
            });
            // holder对象的删除按钮设置点击事件
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ondeleteButtonClickListener != null) {
                        ondeleteButtonClickListener.OnDeleteButtonClick(v, data);
                    }

                }
            });
        }

        // 数据点击事件自定义接口方法
        public interface OnItemClickListener {
            void OnItemClick(View view, no_template_all_db data);
        }

        // 设置Item点击事件方法
        public void setOnItemClickListener(OnItemClickListener listener) {
            this.onItemClickListener = listener;
        }

        // 删除点击事件自定义接口方法
        public interface OnDeleteButtonClickListener {
            void OnDeleteButtonClick(View view, no_template_all_db data);
        }

        // 设置删除按钮点击事件方法
        public void setOnDeleteButtonListener(OnDeleteButtonClickListener listener) {
            this.ondeleteButtonClickListener = listener;
        }

        // 数据内容
        public class myViewHodler extends RecyclerView.ViewHolder {

            private TextView title, info;
            private ImageButton delete;

            public myViewHodler(@NonNull View itemView) {
                super(itemView);
                this.title = itemView.findViewById(R.id.item_nest_title_tv);
                this.info = itemView.findViewById(R.id.item_nest_info_tv);
                this.delete = itemView.findViewById(R.id.item_nest_delete_imbt);
            }
        }
    }

    /**
     * Runs the delete function on the server through doOperationBizData, sending bid, the record
     * text as postdata and the function parameters as spara. On Status "0" the rows are reloaded;
     * any other status or a parse error leaves the list as it was.
     */
    public void delete(String post_string, String para) {
        Log.d(TAG, "delete: " + post_string);
        Log.d(TAG, "delete: " + para);

        Map<String, Object> map = new HashMap<>();
        map.put("deviceID", deviceId);
        map.put("userid", userId);
        map.put("datatype", "ActionServerFunction");
        map.put("bid", bizid);
        map.put("postdata", post_string);
        map.put("spara", para);
        WebServiceUtils.callWebService(getActivity(), "doOperationBizData", map, new WebServiceUtils.WebServiceCallBack() {

            @Override
            public void callBack(String result) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    if (jsonObject.getString("Status").equals("0")) {
                        connect_getmodellist();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });
    }

    /**
     * 解析参数
     */
    public String analysis_paras(Map<String, String> datasource_map1, Map<String, String> para_map) {
        // Resolves one parameter's value by its BPSTID. 1 reads the row field named by
        // ParameterSource, 2 reads that name from para_string, 3 reads it from the user data, and
        // 4 uses ParameterSource itself as the value. Any other BPSTID returns the empty string,
        // and a null BPSTID makes the switch throw NullPointerException.
        String result = "";
        switch (para_map.get("BPSTID")) {
            case "1":  //列表
                String para_key = para_map.get("ParameterSource");
                // A field missing from the row gives null.
                result = datasource_map1.get(para_key);
                break;
            case "2": //自定义
                result = commonUtil.jsString_getvalue(para_string, para_map.get("ParameterSource"));
                break;
            case "3": //平台
                String key = commonUtil.format_Platform_parameter_name(para_map.get("ParameterSource"));
                // The whole user-data text is lowercased before parsing, so its keys and values
                // are all lowercase; the key to read comes from format_Platform_parameter_name. A
                // missing key or bad JSON is printed and leaves result as the empty string.
                String object = ((MyApplication) (getActivity().getApplication())).getUser_data().toLowerCase();
                try {
                    result = new JSONObject(object).getString(key);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "4": //固定
                result = para_map.get("ParameterSource");
                break;

        }

        return result;
    }

    /**
     * 拼接functol_para
     */
    public Map<String, String> add_functrol_para(String id) {
        // Builds the parameter map for a function id from para_list, keeping rows whose
        // ParameterType is 2 and whose ParameterObjectID equals id. Each is keyed by
        // ParameterName, and its value is resolved against the first loaded row, so
        // datasource_list must be non-empty. A repeated ParameterName keeps the last value.
        Map<String, String> map = new HashMap<>();
        for (int n = 0; n < para_list.size(); n++) {
            Map<String, String> para_map = para_list.get(n);
            if (para_map.get("ParameterType").equals("2") && para_map.get("ParameterObjectID").equals(id)) {
                String para_value = analysis_paras(datasource_list.get(0), para_map);
                map.put(para_map.get("ParameterName"), para_value);
            }

        }
        return map;
    }
    public Map<String, String> add_functrol_para_indatalist(String id,Map<String,String> data_map) {
        // Works like add_functrol_para but resolves row-sourced values against the given row,
        // which the edit and delete handlers pass. A function id with no matching parameters
        // yields an empty map, and para_list must already be loaded by the settings reply.
        Map<String, String> map = new HashMap<>();
        for (int n = 0; n < para_list.size(); n++) {
            Map<String, String> para_map = para_list.get(n);
            if (para_map.get("ParameterType").equals("2") && para_map.get("ParameterObjectID").equals(id)) {
                String para_value = analysis_paras(data_map, para_map);
                map.put(para_map.get("ParameterName"), para_value);
            }

        }
        return map;
    }
}
