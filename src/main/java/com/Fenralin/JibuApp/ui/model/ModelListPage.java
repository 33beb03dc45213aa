/*
 * Shows one business module as a list of records, driven by settings fetched from a web service.
 * init reads the parameter string from the launching intent into ParaMap and paraString, and
 * con_getmodelinfo fetches the module settings. analysisSetting then builds the function buttons
 * and merges resolved parameters into paraString. It either opens the quote fragment, whose choice
 * comes back through EventBus, or loads page one with con_getlistinfo. list_info renders the rows
 * through the nested RecyclerView adapter when a mobile template exists, or as plain views built
 * from ListItems otherwise. Scrolling to the bottom walks pageindexList via PageIndex, and
 * isLoadingNextPage keeps page requests from overlapping.
 */
package com.Fenralin.JibuApp.ui.model;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Fenralin.JibuApp.Common.DB.MessageEvent;
import com.Fenralin.JibuApp.Common.Util.CommonUtil;
import com.Fenralin.JibuApp.Common.Util.CommonViewUtil;
import com.Fenralin.JibuApp.Common.Util.EmptyUtils;
import com.Fenralin.JibuApp.Common.Util.LogsUtil;
import com.Fenralin.JibuApp.Common.Util.WebServiceUtils;
import com.Fenralin.JibuApp.R;
import com.Fenralin.JibuApp.databinding.ActivityModelListPageBinding;
import com.Fenralin.JibuApp.plug_In_unit.show_data_Util;
import com.Fenralin.JibuApp.statement.MyApplication;
import com.Fenralin.JibuApp.ui.BaseActivity;
import com.Fenralin.JibuApp.ui.model.fragment.fragment_quote;
import com.Fenralin.JibuApp.ui.other.NoticeDialogOne;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能清单打开后的页面，多个单据的列表展示
 */
public class ModelListPage extends BaseActivity {
    /**
     * Inflated in init, and every view access in this class goes through it, so no handler may
     * touch views before init has run.
     */
    ActivityModelListPageBinding binding;
    /**
     * 是否可以打开下个界面
     */
    boolean show_single_flag = true;
    /**
     * Each list holds the rows of one JSON array from the settings or list response, with each row
     * mapping a column name to its string value; all stay null until a response assigns them.
     */
    List<Map<String, String>> function_list = null, fccontrol_list = null, MobileListString_list = null, datasource_list = null, ListItems_list = null, showItems_list = null, mainData_list = null, Paras_list = null, Quotes_list = null;
    /**
     * bizid comes from the "bid" key of the launch parameters and is sent with the settings
     * request and the quote fragment.
     */
    String bizid, methodname;
    CommonUtil commonUtil = new CommonUtil();
    CommonViewUtil commonViewUtil = new CommonViewUtil();
    /**
     * 锁定刷新
     */
    boolean dynamicPageFlag = false, isRefreshing = false, isLoadingNextPage = false;
    /**
     * PageSize is sent with every list request. PageCount starts at 1 and is replaced by the page
     * count from each list response, then sent back on later requests.
     */
    int PageSize = 10, PageCount = 1;
    /**
     * PageIndex is a string because, with dynamic paging, page values are server-given
     * "pagerValue" entries rather than counters; searchText keeps the escaped text of the latest
     * query for later pages.
     */
    String PageIndex = "1", searchText = "";
    /**
     * Ordered page values; the next page is found by locating PageIndex in this list and taking
     * the entry after it.
     */
    List<String> pageindexList = new ArrayList<>();
    private ArrayList<model_list_page_db> ModelListDb = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onMessageEvent receive "quote" and "changlist" events; it is paired
        // with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops EventBus from delivering events to, and holding a reference to,
        // a destroyed activity.
        super.onDestroy();
//        注销 事件通知
        EventBus.getDefault().unregister(this);
    }

    /**
     * 定义消息处理方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Delivered on the main thread (ThreadMode.MAIN), so views can be changed directly; any
        // exception, including a failed cast of the event object, is only logged.
        try {
            switch (event.getCode()) {
                case "quote"://选择主单
                    // Unchecked cast: the event object is taken as the chosen parent record's
                    // field map, which is merged into paraString so every later query and detail
                    // url carries the parent's parameters.
                    Map<String, String> quotemap = (Map<String, String>) event.getObj();
                    binding.selectionLl.setVisibility(View.GONE);
                    binding.quoteTv.setText(event.getName());
                    paraString = CommonUtil.getparentpara_ms(quotemap, paraString);
                    // A new parent choice always restarts from page one with an empty search.
                    con_getlistinfo("");
                    break;
                // Reloads from page one with an empty search, so any text typed into the search
                // box is not applied to this reload.
                case "changlist":
                    con_getlistinfo("");
                    break;
            }
        } catch (Exception e) {
            LogsUtil.dolog("接收事件处理出错" + e.getMessage() + e.getStackTrace());
        }
    }

    @Override
    protected void init() {
        // The body runs only while Paras_list is null; once analysisSetting has assigned it from a
        // non-blank Paras entry, later calls to init leave the page as it is.
        if (Paras_list == null) {
            binding = ActivityModelListPageBinding.inflate(getLayoutInflater());
            ActionBar supportActionBar = getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.hide();
            }
            setContentView(binding.getRoot());
            // Order matters: getinfo fills bizid and paraString, which con_getmodelinfo and every
            // later query read, and onclick wires listeners onto the views just inflated.
            getinfo();
            initView();
            onclick();
            // Asynchronous; list loading starts only from its callback, through analysisSetting.
            con_getmodelinfo();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    private void initView() {
        // The empty-state image stays hidden until a list response arrives with no rows.
        binding.modelListNoinfoIm.setVisibility(View.GONE);
    }

    private void getinfo() {
        Intent intent = getIntent();
        // The "url" extra is a parameter string that CommonUtil.ParaToParaMap turns into ParaMap;
        // without the extra, ParaMap keeps the value it already had.
        if (intent.hasExtra("url"))
            ParaMap = commonUtil.ParaToParaMap(intent.getStringExtra("url"));
        // A missing map or "bid" key only shows a notice dialog; execution goes on to the lines
        // below.
        if (ParaMap == null || !ParaMap.containsKey("bid")) {/*传输数据异常*/
            NoticeDialogOne.notice(this, "当前界面缺少必要参数，请联系工作人员协同处理");
        }
        bizid = ParaMap.get("bid");
        // paraString is the base parameter object for every request and detail url; callers strip
        // its closing braces and append their own fields.
        paraString = CommonUtil.map_to_Js_String(ParaMap);
    }

    private void onclick() {
        /*查询实现*/
        binding.searchBt.setOnClickListener(v -> {
            // Each press starts a new query from page one with this text; a blank field searches
            // with an empty string.
            String searchindex = binding.searchInfoEt.getText().toString();/*输入查询信息*/
            /*文本框为空*/
            if (EmptyUtils.isEmpty(searchindex)) {
                searchindex = "";
            }
            /*获取查询列表的数据*/
            con_getlistinfo(searchindex);
        });
        /*返回键*/
        binding.backLl.setOnClickListener(v -> {
            finish();
        });
        /*点击切换选项事件*/
        binding.quotell.setOnClickListener(v -> {
            // Opens a fresh quote fragment so the user can pick another parent record.
            haveQoute();
        });
    }

    private void haveQoute() {
        binding.selectionLl.setVisibility(View.VISIBLE);
        // replace discards any earlier fragment in selection_ll; the new one receives the current
        // paraString, Quotes_list, Paras_list and bizid.
        getSupportFragmentManager().beginTransaction().replace(R.id.selection_ll, new fragment_quote(paraString, Quotes_list, Paras_list, bizid)).commit();
    }

    /**
     * 获取接口信息
     */
    private void con_getmodelinfo() {

        //模块的id
        Map<String, Object> par = new HashMap<>();
        // The "BizModuleSetting" request; deviceid and userid are read from the activity's
        // inherited state.
        par.put("deviceID", deviceid);
        par.put("userid", userid);
        par.put("datatype", "BizModuleSetting");
        // Builds a one-key JSON object, for example bizid "A7" gives {"bid":"A7"}.
        String spara = "{" + "\"bid\":\"" + bizid + "\"}";
        par.put("spara", spara);
        WebServiceUtils.callWebService(this, "getSystemDataWithParams", par, new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String result) {
                // The raw response string goes straight to analysisSetting, which does all
                // parsing.
                analysisSetting(result);
            }
        });
    }

    /**
     * 解析接口信息，构建初步表单
     *
     * @param result
     */
    private void analysisSetting(String result) {
        // Data is a JSON string nested inside the response, hence two parses. getString throws for
        // a missing key, so a response lacking MainData, ShowItems, Quotes, Functions, Paras,
        // MobileListTempate or ListItems stops parsing at that key and lands in the catch below.
        try {
            JSONObject jsonObject = new JSONObject(result);
            jsonObject = new JSONObject(jsonObject.getString("Data"));
            mainData_list = commonUtil.analysis_jsonarray(jsonObject.getString("MainData"));
            showItems_list = commonUtil.analysis_jsonarray(jsonObject.getString("ShowItems"));
            Quotes_list = commonUtil.analysis_jsonarray(jsonObject.getString("Quotes"));
            // Reads the first MainData row, so the settings must contain at least one MainData
            // entry.
            String ebtTitle = mainData_list.get(0).get("ebtTitle");
            binding.titleTv.setText(ebtTitle);
            // A non-empty pagerSetting switches con_getlistinfo to dynamic paging, where page
            // values come from the server.
            if (EmptyUtils.isNotEmpty(mainData_list.get(0).get("pagerSetting"))) {
                dynamicPageFlag = true;
            }

            // With no ShowItems, rows cannot be opened; a row click in the adapter shows a toast
            // instead.
            if (EmptyUtils.isEmpty(showItems_list)) {
                show_single_flag = false;
            }
            if (!jsonObject.getString("Functions").trim().isEmpty()) {
                // FControls is parsed together with Functions because funciton_button uses it to
                // filter the functions out.
                function_list = commonUtil.analysis_jsonarray(jsonObject.getString("Functions"));
                fccontrol_list = commonUtil.analysis_jsonarray(jsonObject.getString("FControls"));
                funciton_button();
            }
            if (!jsonObject.getString("Paras").trim().isEmpty()) {
                // Only rows whose ParameterType is "11" are resolved, through analysis_paras;
                // their values are merged into paraString under each ParameterName before any list
                // request is built.
                Paras_list = commonUtil.analysis_jsonarray(jsonObject.getString("Paras"));
                if (Paras_list.size() > 0) {
                    /*构造参数的map*/
                    Map<String, String> par = new HashMap<>();
                    for (int i = 0; i < Paras_list.size(); i++) {
                        Map<String, String> m = Paras_list.get(i);
                        /*参数为二级或下下级*/
                        if (m.get("ParameterType").equals("11")) {
                            par.put(m.get("ParameterName"), analysis_paras(Paras_list.get(i)));/*解析参数，构造基础参数表*/
                        }
                    }
                    if (par.size() > 0) {/*拼接父参数*/
                        paraString = CommonUtil.getparentpara_ms(par, paraString);
                    }
                }
            }
            // MobileListTempate decides the renderer: with it, list_info uses the RecyclerView;
            // without it, rows are built from ListItems.
            if (jsonObject.getString("MobileListTempate").length() > 0) {
                MobileListString_list = commonUtil.analysis_jsonarray(jsonObject.getString("MobileListTempate"));
            }
            if (jsonObject.getString("ListItems").length() > 0) {
                ListItems_list = commonUtil.analysis_jsonarray(jsonObject.getString("ListItems"));
            }
            /*是否存在报价单*/
            if (EmptyUtils.isNotEmpty(Quotes_list)) {//若存在报价单
                haveQoute();/*使fragment生效*/
            } else {/*不存在报价单*/
                con_getlistinfo("");/*不更改参数，直接更新*/
                binding.quotell.setVisibility(View.GONE);/*隐藏报价单*/
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新列表数据
     *
     * @param SearchIndex
     */
    private void con_getlistinfo(String SearchIndex) {
        // Every new query starts over: an empty row list, page "1", no page values and no pending
        // page load, so scrolling can fetch again.
        datasource_list = new ArrayList<>();
        methodname = "getSystemDataWithParams";
        /*新查询从第一页开始，后续页沿用查询文本*/
        PageIndex = "1";
        pageindexList.clear();
        isLoadingNextPage = false;
        /*转义查询文本中的引号和反斜杠*/
        String escapedSearchIndex = SearchIndex.replace("\\", "\\\\").replace("\"", "\\\"");
        searchText = escapedSearchIndex;
        // Every "}" in paraString is removed and the paging fields plus a closing brace are
        // appended, so a paraString of {bid:"7"} gives
        // {bid:"7",PageCount:1,PageIndex:1,PageSize:10,searchindex:""} on the first query.
        String spara = paraString.replace("}", "") + ",PageCount:" + PageCount + ",PageIndex:" + PageIndex + ",PageSize:" + PageSize + ",searchindex:\"" + escapedSearchIndex + "\"}";
        //获取列表
        Map<String, Object> par = new HashMap<>();
        par.put("deviceID", deviceid);
        par.put("userid", userid);
        par.put("datatype", "BizListDataSource");
        par.put("spara", spara);
        WebServiceUtils.callWebService(this, methodname, par, new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    String status = json.getString("Status");
                    // Only Status "0" is handled; for any other status the progress view and the
                    // current list stay as they were.
                    if (status.equals("0")) {/*返回正常*/
                        JSONObject Data = new JSONObject(json.getString("Data"));
                        if (Data.has("PageCount")) {/*有分页参数*/
                            if (dynamicPageFlag) {/*动态分页*/
                                /*分页值数组*/
                                JSONObject jsonObject = new JSONArray(Data.getString("PageCount")).getJSONObject(0);
                                List<Map<String, String>> list = commonUtil.analysis_jsonarray(jsonObject.getString("PageCount"));
                                if (EmptyUtils.isNotEmpty(list)) {
                                    for (Map<String, String> stringStringMap : list) {
                                        pageindexList.add(stringStringMap.get("pagerValue"));
                                    }
                                    // pageindexList is cleared by each new query; PageIndex
                                    // starts at its first value.
                                    PageCount = pageindexList.size();
                                    PageIndex = pageindexList.get(0);
                                }
                            } else {
                                // In fixed mode, the first row's PageCount number n gives the page
                                // values "1" to "n". For example "3" gives ["1","2","3"]; a
                                // non-numeric value sets PageCount to 0 and leaves the list empty,
                                // so scrolling only shows the end notice.
                                List<Map<String, String>> pageCountlist = commonUtil.analysis_jsonarray(Data.getString("PageCount"));
                                if (pageCountlist != null && pageCountlist.size() > 0 && EmptyUtils.isNotEmpty(pageCountlist.get(0).get("PageCount"))) {
                                    String PageCountString;
                                    if (EmptyUtils.isNotEmpty(pageCountlist.get(0).get("PageCount"))) {
                                        PageCountString = pageCountlist.get(0).get("PageCount");
                                    }
                                    try {
                                        PageCount = Integer.parseInt(pageCountlist.get(0).get("PageCount"));/*转为int*/
                                        for (int i = 1; i <= PageCount; i++) {
                                            pageindexList.add(String.valueOf(i));
                                        }
                                    } catch (Exception exception) {
                                        PageCount = 0;
                                    }
                                }
                            }
                        }
                        // Without a datasource key, datasource_list stays the empty list made
                        // above, and list_info shows the empty-state image.
                        if (Data.has("datasource")) {
                            datasource_list = commonUtil.analysis_jsonarray(Data.getString("datasource"));
                        }
                        list_info();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 异步获取更多的列表
     *
     * @param adapter
     */
    private void con_get_nextlistinfo(model_list_page_adapter_rv adapter) {
        // Unlike con_getlistinfo, this resets nothing: it uses the PageIndex the scroll listener
        // has just advanced and appends the rows it gets to the existing adapter.
        methodname = "getSystemDataWithParams";

        // Later pages carry the search text of the query that produced the first page.
        String spara = paraString.replace("}", "") + ",PageCount:" + PageCount + ",PageIndex:" + PageIndex + ",PageSize:" + PageSize + ",searchindex:\"" + searchText + "\"}";
        /*获取列表*/
        Map<String, Object> par = new HashMap<>();
        par.put("deviceID", deviceid);
        par.put("userid", userid);
        par.put("datatype", "BizListDataSource");
        par.put("spara", spara);
        WebServiceUtils.callWebService(ModelListPage.this, methodname, par, new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    String status = json.getString("Status");
                    // Only status "0" is acted on; for other statuses neither branch runs, so the
                    // footer and isLoadingNextPage stay as the scroll listener left them.
                    switch (status) {
                        case "0":
                            JSONObject Data = new JSONObject(json.getString("Data"));
                            if (Data.has("datasource")) {/*有返回值*/
                                List<Map<String, String>> datasource = commonUtil.analysis_jsonarray(Data.getString("datasource"));
                                // A page with rows is appended; an empty or missing datasource is
                                // treated as the end of the list.
                                if (EmptyUtils.isNotEmpty(datasource)) {
                                    analysis_add_listinfo(datasource, adapter);
                                } else {
                                    no_add_list_info(adapter);
                                }
                            } else {
                                no_add_list_info(adapter);
                            }
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void analysis_add_listinfo(List<Map<String, String>> datasource, model_list_page_adapter_rv adapter_rv) {
        // The footer is removed before the new rows are added, so the rows follow the last real
        // row rather than the footer.
        con_get(adapter_rv);
        adapter_rv.addData(analysis_data_with_template(datasource));
    }

    private void no_add_list_info(model_list_page_adapter_rv adapter_rv) {
        // Shows the end-of-list toast; con_get then removes the footer and clears the loading flag
        // so later scrolls are accepted.
        Toast.makeText(ModelListPage.this, "已无历史记录可加载", Toast.LENGTH_SHORT).show();
        con_get(adapter_rv);
    }

    /**
     * 解析按钮按钮
     */
    private void funciton_button() {
        // A function is kept only when no FControls row with FCDataSourceType "1" has the same
        // name, ignoring case. Among kept functions, add, addnew or addnews becomes the main
        // button (the last one found wins), and all others go to the dropdown.
        List<Map<String, String>> funclist = new ArrayList<>();
        /*包含所有*/
        Map<String, String> valueMap = new HashMap<>();
        for (Map<String, String> functionmap : function_list) {
            /*匹配筛选*/
            boolean anyMatch = fccontrol_list.stream().anyMatch(itMap -> itMap.get("FCDataSourceType").equals("1") && itMap.get("FunctionName").equalsIgnoreCase(functionmap.get("FunctionName")));
            if (!anyMatch) {/*未匹配*/
                if (functionmap.get("FunctionName").equalsIgnoreCase("add") || functionmap.get("FunctionName").equalsIgnoreCase("addnew") || functionmap.get("FunctionName").equalsIgnoreCase("addnews")) {
                    valueMap = functionmap;
                } else
                    funclist.add(functionmap);
            }
        }
        //筛选完成，
        if (!EmptyUtils.isNotEmpty(valueMap) && !EmptyUtils.isNotEmpty(funclist)) {/*全空*/
            // Neither a main function nor any other function survived the filter, so the whole
            // function bar is hidden.
            binding.modelListFunLl.setVisibility(View.GONE);
        } else {
            binding.modelListFunLl.setVisibility(View.VISIBLE);
            // With no add-type function, the first remaining function is promoted to the main
            // button and removed from the dropdown list.
            if (EmptyUtils.isEmpty(valueMap) && EmptyUtils.isNotEmpty(funclist)) {/*前空后不空，将后值上升为主键*/
                valueMap = funclist.get(0);
                funclist.remove(0);
            }
            // The one-element array lets the lambda capture the url. paraString is read at click
            // time, so parent parameters merged later are included.
            final String[] url = {valueMap.get("FunctionClientContent")};
            binding.mainFunTvs.setText(valueMap.get("FunctionTitle"));
            binding.mainFunll.setOnClickListener(v -> {/*点击跳转至新建页面*/
                CommonUtil.urlToPage(ModelListPage.this, url[0], paraString);
            });
            if (EmptyUtils.isNotEmpty(funclist)) {
                binding.modelListFunRl.setVisibility(View.VISIBLE);
                // The dropdown is built and shown only if functions remain after the promotion.
                add_menu(funclist);
            } else {/*不存在其他功能，隐藏下拉列表*/
                binding.modelListFunRl.setVisibility(View.GONE);
            }
        }
    }

    private void add_menu(List<Map<String, String>> funclist) {
        PopupMenu listFuncMenu = new PopupMenu(this, binding.modelListFunRl);
        Menu menu = listFuncMenu.getMenu();
        /*菜单项id为功能在列表中的下标*/
        for (int i = 0; i < funclist.size(); i++) {
            // Item ids equal list indexes, which lets the click handler map an item back through
            // funclist.get(getItemId()).
            menu.add(Menu.NONE, i, Menu.NONE, funclist.get(i).get("FunctionTitle"));
        }
        listFuncMenu.getMenuInflater().inflate(R.menu.null_menu, menu);
        binding.modelListFunRl.setOnClickListener(v -> {
            listFuncMenu.show();
        });
        listFuncMenu.setOnMenuItemClickListener(item -> {
            Map<String, String> functionMap = funclist.get(item.getItemId());
            CommonUtil.urlToPage(ModelListPage.this, functionMap.get("FunctionClientContent"), paraString);
            // Returning false reports the click as not consumed to PopupMenu; the navigation has
            // already been started.
            return false;
        });
    }


    /**
     * 进入页面后
     */
    public void list_info() {
        // Runs for every status-"0" list response, so the progress view is hidden whether or not
        // rows came back.
        binding.processll.setVisibility(View.GONE);
        if (EmptyUtils.isEmpty(datasource_list)) {/*无数据*/
            binding.modelListpageRc.setVisibility(View.GONE);
            binding.modelListNoinfoIm.setVisibility(View.VISIBLE);
        } else {
            binding.modelListpageRc.setVisibility(View.VISIBLE);
            binding.modelListNoinfoIm.setVisibility(View.GONE);
            if (EmptyUtils.isNotEmpty(MobileListString_list))
                initRecyclerView(analysis_data_with_template(datasource_list));
            else/*无模板，*/ {
                analysis_list_item();
            }
        }
    }

    /**
     * 基于模板构建rv
     *
     * @param datasource_list
     * @return
     */
    private ArrayList<model_list_page_db> analysis_data_with_template(List<Map<String, String>> datasource_list) {
        ArrayList<model_list_page_db> model_list_page_dbs = new ArrayList<>();/*返回值*/
        try {
            // The first template row's MobileTempString is a JSON object whose keys name display
            // slots (title, desc, date, amount, audit) and whose values are expressions that
            // getmobilestring resolves against each row.
            JSONObject tempString = new JSONObject(MobileListString_list.get(0).get("MobileTempString"));
            /*模板*/
            Map<String, String> temp = new HashMap<>();
            for (Iterator<String> iterator = tempString.keys(); iterator.hasNext(); ) {
                String key = iterator.next();
                temp.put(key, tempString.getString(key));
            }
            for (int i = 0; i < datasource_list.size(); i++) {/*基于datasource填充信息*/
                Map<String, String> map = datasource_list.get(i);/*基础信息*/
                // The record key is read from the column named by MainData's ebtDataKeyA; it
                // becomes the pkvalue of the detail url.
                String id = map.get(mainData_list.get(0).get("ebtDataKeyA"));
                String title = commonUtil.getmobilestring(map, temp.get("title"));/*查找标题*/
                String dec = null, time = null, money = null, status = null;
                // A slot missing from the template leaves its field null, which the adapter uses
                // to hide the matching view.
                if (temp.containsKey("desc"))
                    dec = commonUtil.getmobilestring(map, temp.get("desc"));/*描述*/
                if (temp.containsKey("date"))
                    time = commonUtil.getmobilestring(map, temp.get("date"))/*时间*/;
                if (temp.containsKey("amount"))
                    money = commonUtil.getmobilestring(map, temp.get("amount"))/*金额*/;
                if (temp.containsKey("audit"))
                    status = commonUtil.getmobilestring(map, temp.get("audit"))/*状态*/;
                model_list_page_dbs.add(new model_list_page_db(id, title, dec, time, status, money));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return model_list_page_dbs;
    }

    /**
     * 解析参数
     *
     * @param paramap
     * @return
     */
    public String analysis_paras(Map<String, String> paramap) {
        // BPSTID picks the source: "1" a column of the first list row, "2" a field read from
        // paraString, "3" the platform user data, "4" the literal ParameterSource. Any other code
        // returns "".
        String result = "";
        switch (paramap.get("BPSTID")) {
            case "1":/*表单主表获取*/
                // BPSTID "1" reads from the first row of datasource_list; at setting time no list
                // is loaded yet, and the value stays empty.
                if (EmptyUtils.isNotEmpty(datasource_list)) {
                    result = datasource_list.get(0).get(paramap.get("ParameterSource"));
                }
                break;
            case "2":/*单据字段上获取*/
                String ParameterSource = paramap.get("ParameterSource");/*参数来源*/
                result = commonUtil.jsString_getvalue(paraString, ParameterSource);/*字段名字*/
                break;
            case "3":/*平台参数*/
                String PlatformParameterSource = commonUtil.format_Platform_parameter_name(paramap.get("ParameterSource"));/*格式化源*/
                // The whole user data string is lower-cased before parsing, so the key produced by
                // format_Platform_parameter_name must match lowercase keys. A missing key throws,
                // and the result stays "".
                String ud = ((MyApplication) getApplication()).getUser_data().toLowerCase();
                try {
                    JSONObject jsonObject = new JSONObject(ud);
                    result = jsonObject.getString(PlatformParameterSource);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "4":
                result = paramap.get("ParameterSource");
                break;
        }
        return result;
    }

    /**
     * 初始化rvview
     *
     * @param model_list_page_dbs
     */
    private void initRecyclerView(ArrayList<model_list_page_db> model_list_page_dbs) {
        // Each query gets its own adapter and row list; con_get_nextlistinfo appends to this
        // adapter through the scroll listener.
        model_list_page_adapter_rv adapter = new model_list_page_adapter_rv(this, model_list_page_dbs);
        binding.modelListpageRc.setAdapter(adapter);/*设置适配器*/
        binding.modelListpageRc.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));/*设置布局*//*初始化rvview的适配器，并设置监听器*/
        adapter.setOnItemClickListener(new model_list_page_adapter_rv.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, model_list_page_db db) {
                if (show_single_flag) {
                    Intent intent = new Intent(ModelListPage.this, ModelSinglePage.class);
                    // The detail url is paraString with every "}" removed, plus the row key. For
                    // example {bid:"7"} and key 42 give {bid:"7",pkvalue:"42"}.
                    intent.putExtra("url", paraString.replace("}", "") + ",pkvalue:\"" + db.getInfo_id() + "\"}");
                    startActivity(intent);
                } else {
                    Toast.makeText(ModelListPage.this, "当前界面为该功能最后页面", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Every query adds a listener bound to its own adapter, so older listeners are removed to
        // stop footers and page loads going to a replaced adapter.
        binding.modelListpageRc.clearOnScrollListeners();/*旧监听持有旧适配器*/
        binding.modelListpageRc.addOnScrollListener(new RecyclerView.OnScrollListener() {/*设置滚动监听*/
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Runs on scroll state changes only, not on each scrolled pixel, and acts only
                // when the last adapter position is visible and no refresh or page load is
                // pending.
                LinearLayoutManager layoutmanager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //获得recyclerView 最后一个可见view的index position
                int lastVisibleItemPosition = layoutmanager.findLastVisibleItemPosition();
                int itemCount = layoutmanager.getItemCount();/*item总数*/
                if (lastVisibleItemPosition == (itemCount - 1) && !isRefreshing && !isLoadingNextPage) {
                /*滑动到了布局状态*/
                    if (itemCount > 0) {
                        // addLoadItem does nothing if a footer is already the last row.
                        adapter.addLoadItem();/*添加加载项*/
                        /*当前页码的index*/
                        int selection_index = pageindexList.indexOf(PageIndex);
                        // Loading continues only while the current value is found before the last
                        // position of the page list. With pages "1","2","3" and PageIndex "2", the
                        // next PageIndex becomes "3"; at "3" the end notice is shown.
                        if (selection_index + 1 < pageindexList.size()) {
                            /*小于最大页数*/
                            PageIndex = pageindexList.get(selection_index + 1);
                            con_get_nextlistinfo(adapter);/*获取列表数据*/
                        } else {
                            // Also reached when pageindexList is empty: indexOf returns -1, and 0
                            // < 0 fails, so no request is sent.
                            no_add_list_info(adapter);/*提示信息*/
                        }
                    }
                    // The flag is set even when no request was sent, and is cleared when con_get
                    // runs or a new query starts; that is what keeps repeated scroll events from
                    // adding several loads at once.
                    isLoadingNextPage = true;
                }
            }
        });
    }

    /**
     * 移除加载项
     *
     * @param adapter_rv
     */
    private void con_get(model_list_page_adapter_rv adapter_rv) {
        // runOnUiThread lets this be called from a web-service callback; on the UI thread it runs
        // at once.
        ModelListPage.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter_rv.removeLoadItem();
                isLoadingNextPage = false;
            }
        });
    }


    /**
     * list_item模板代码构建
     */
    private void analysis_list_item() {
        try {
            // Clearing first keeps a new query from adding its views below those of the previous
            // one.
            binding.pageLl.removeAllViews();
            /*获取表体数据*/
            List lists = new ArrayList<>();/*数据信息返回值数组*/
            // Keys are row indexes as strings, so each click listener looks up its own row's key
            // through finalI.
            Map<String, String> pkvaluemap = new HashMap<>();/*定义的key名*/
            for (int j = 0; j < datasource_list.size(); j++) {
                Map<String, String> data = datasource_list.get(j);
                /*获取PK值*/
                String pkvalue = data.get(mainData_list.get(0).get("ebtDataKeyA"));
                pkvaluemap.put(j + "", pkvalue);
                // show_data_Util turns one row and ListItems_list into the item list that
                // addNoTemplateView lays out below.
                lists.add(new show_data_Util(ModelListPage.this, data, ListItems_list).get_listItem_list());
            }
            binding.listpageSv.setVisibility(View.VISIBLE);
            // This path shows the scroll view and hides the RecyclerView, the reverse of the
            // template path.
            binding.modelListpageRc.setVisibility(View.GONE);
            for (int i = 0; i < lists.size(); i++) {
                List info_list = (List) lists.get(i);
                LinearLayout ll = commonViewUtil.addNoTemplateView(info_list, ModelListPage.this);/*添加控件*/
                ll.setBackground(getDrawable(R.drawable.bg_retangle_view_8));
                ll.setClickable(true);
                // Copy of the loop index so the anonymous listener can capture it.
                int finalI = i;
                ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//进入详情界面
                        Intent intent = new Intent(ModelListPage.this, ModelSinglePage.class);
                        intent.putExtra("url", paraString.replace("}", "") + ",pkvalue:\"" + pkvaluemap.get(finalI + "") + "\"}");
                        startActivity(intent);
                    }
                });
                // A separator view follows each record.
                View view = commonViewUtil.parting_transverse_line_withNoBackgroud(ModelListPage.this, 40);/*添加分隔线*/
                binding.pageLl.addView(ll);
                binding.pageLl.addView(view);
            }
        } catch (Exception ex) {
            // Any failure shows the no-data toast and logs the error; records added before the
            // failure stay on screen.
            Toast.makeText(this, "当前功能暂无已登记数据", Toast.LENGTH_SHORT).show();
            Log.e(TAG, "analysis_list_item: ", ex);
        }
    }


    /**
     * The adapter keeps the list it is given, not a copy, so addData, addLoadItem and
     * removeLoadItem change that same list. A row whose type is TYPE_FOOTER shows the loading
     * footer, and every other row shows a record card.
     */
    public static class model_list_page_adapter_rv extends RecyclerView.Adapter<model_list_page_adapter_rv.myViewHodler> {

        /**
         * Rows from the six-argument row constructor keep the default type 0, so any type other
         * than TYPE_FOOTER is handled as a normal row.
         */
        public static final int TYPE_NORMAL = -1000;//普通视图
        public static final int TYPE_FOOTER = -1001;//尾部视图
        String TAG = "zeng";
        private OnItemClickListener onItemClickListener;
        private Context context;
        private ArrayList<model_list_page_db> ModelListDb;

        public model_list_page_adapter_rv(Context context, ArrayList<model_list_page_db> modello) {
            this.context = context;
            this.ModelListDb = modello;
        }


        @NonNull
        @Override
        public model_list_page_adapter_rv.myViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // viewType comes from getItemViewType, that is, the row's own type field.
            if (viewType == TYPE_FOOTER) {
                //加载更多
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.loading_foot, parent, false);
                return new myViewHodler(view);
            } else {
                //普通item
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_work_info, parent, false);
                return new myViewHodler(view);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull model_list_page_adapter_rv.myViewHodler holder, int position) {
            // Footer rows are bound with nothing and get no click listener.
            model_list_page_db modeldb = ModelListDb.get(position);/*当前项*/
            if (modeldb.getType() != TYPE_FOOTER) {
                /*详情界面*/
                holder.title.setText(modeldb.getInfo_title());
                holder.desc.setText(modeldb.getInfo_desc());
                // Holders are recycled, so a view hidden for one row is made visible again for a
                // row that has its date, amount or status.
                if (modeldb.info_date == null) {/*隐藏时间*/
                    holder.date.setVisibility(View.GONE);
                } else {
                    holder.date.setVisibility(View.VISIBLE);
                    holder.date.setText(modeldb.getInfo_date());
                }
                if (modeldb.info_amount == null) {/*影藏金额*/
                    holder.money_ll.setVisibility(View.GONE);
                } else {/*填充金额信息*/
                    holder.money_ll.setVisibility(View.VISIBLE);
                    holder.amount.setText(modeldb.getInfo_amount());
                }
                // Status is hidden for a null or empty value, while date and amount are hidden
                // only for null, so an empty date or amount still shows its view.
                if (EmptyUtils.isEmpty(modeldb.info_audit)) {/*隐藏状态*/
                    holder.status_ll.setVisibility(View.GONE);
                } else {/*添加状态*/
                    holder.status_ll.setVisibility(View.VISIBLE);
                    // Known audit codes map to a label and icon; any other code shows "未知" with
                    // the no-info icon.
                    switch (modeldb.getInfo_audit()) {/*未提交、已退回、中止、作废、审核中、通过审核、核销*/
                        case "-1":
                            holder.audit.setText("未提交");
                            holder.status_icon.setImageResource(R.drawable.ic_status_no_submit);
                            break;
                        case "-2":
                            holder.audit.setText("已退回");
                            holder.status_icon.setImageResource(R.drawable.ic_status_back);
                            break;
                        case "-3":
                            holder.audit.setText("已中止");
                            holder.status_icon.setImageResource(R.drawable.ic_status_stop);
                            break;
                        case "-5":
                            holder.audit.setText("已作废");
                            holder.status_icon.setImageResource(R.drawable.ic_status_return_back);
                            holder.audit.setText("已中止");
                            holder.status_icon.setImageResource(R.drawable.ic_status_stop);
                            break;
                        case "0":
                            holder.audit.setText("审核中");
                            holder.status_icon.setImageResource(R.drawable.ic_status_in_review_y);
                            break;
                        case "1":
                            holder.audit.setText("已通过审核");
                            holder.status_icon.setImageResource(R.drawable.ic_status_pass);
                            break;
                        case "9":
                            holder.audit.setText("已核销");
                            holder.status_icon.setImageResource(R.drawable.ic_status_check_ok);
                            break;
                        default:
                            holder.audit.setText("未知");
                            holder.status_icon.setImageResource(R.drawable.ic_status_noinfo);
                            break;
                    }
                }
                //如果设置了回调,则触发点击事件
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.OnItemClick(v, modeldb);
                        }
                    }
                });
            }
        }


        @Override
        public int getItemCount() {//item总行数
            return ModelListDb.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The row's own type decides which layout onCreateViewHolder inflates.
            return ModelListDb.get(position).getType();
        }

        /**
         * 底部添加一项item视图用来显示加载更多
         */
        public void addLoadItem() {
            Log.d(TAG, "addLoadItem: 添加加载项");
            // Checking the last row keeps at most one footer at the end.
            if (ModelListDb.size() > 0) {/*为大于0的项*/
                if (ModelListDb.get(ModelListDb.size() - 1).getType() == TYPE_FOOTER) {/*底部视图存在*/
                    Log.d(TAG, "addLoadItem: 不加载了");
                    return;/*不执行下面的语句*/
                }
            }
            model_list_page_db settings = new model_list_page_db();
            settings.type = TYPE_FOOTER;
            // 底部添加一个加载提示项
            ModelListDb.add(settings);
            // Notifies at the new last index, where the footer was just added.
            notifyItemInserted(ModelListDb.size() - 1);
        }

        //移除加载
        public void removeLoadItem() {
            if (ModelListDb.size() == 0) {
                return;
            }
            if (ModelListDb.get(ModelListDb.size() - 1).getType() != TYPE_FOOTER) {
                return;
            }
            ModelListDb.remove(ModelListDb.size() - 1);
            // After removal the size equals the footer's old index; with 11 rows and the footer at
            // 10, size becomes 10 and position 10 is notified.
            notifyItemRemoved(ModelListDb.size());
        }

        //添加数据
        public void addData(List<model_list_page_db> list) {
            // Each row is notified at its own new last index as it is appended.
            for (model_list_page_db modeldb : list) {
                ModelListDb.add(modeldb);
                notifyItemInserted(ModelListDb.size() - 1);
            }
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        public interface OnItemClickListener {
            void OnItemClick(View view, model_list_page_db modeldb);
        }


        //自定义布局类，Item中各控件的绑定
        class myViewHodler extends RecyclerView.ViewHolder {
            private TextView title;/*标题*/
            private TextView desc;/*描述*/
            private TextView date;/*时间*/
            private TextView audit;/*状态*/
            private TextView amount;/*金额*/
            private LinearLayout money_ll;
            private LinearLayout status_ll;
            private ImageView status_icon;

            public myViewHodler(@NonNull View itemView) {
                super(itemView);
                title = (TextView) itemView.findViewById(R.id.model_list_card_title);
                desc = (TextView) itemView.findViewById(R.id.model_list_card_dec);
                date = (TextView) itemView.findViewById(R.id.model_list_card_time);
                audit = (TextView) itemView.findViewById(R.id.model_list_card_status);
                amount = (TextView) itemView.findViewById(R.id.model_list_card_money_tv);
                money_ll = itemView.findViewById(R.id.model_list_card_money_ll);
                status_ll = itemView.findViewById(R.id.status_ll);
                status_icon = itemView.findViewById(R.id.status_icon);
            }
        }

    }

    /**
     * 列表结构
     */
    public static class model_list_page_db {
        /**
         * Each row carries its own CommonUtil, used only to format the date in getInfo_date.
         */
        CommonUtil commonUtil = new CommonUtil();
        String info_id;
        String info_title;
        String info_desc;
        String info_date;
        String info_audit;
        String info_amount;
        /**
         * 视图类型，TYPE_FOOTER(-1001)为加载项
         */
        public int type;

        public model_list_page_db(String info_id) {

        }

        /**
         * Used for footer rows, whose other fields stay null.
         */
        public model_list_page_db() {

        }

        public model_list_page_db(String info_id, String info_title, String info_desc, String info_date, String info_audit, String info_amount) {
            this.info_id = info_id;
            this.info_title = info_title;
            this.info_desc = info_desc;
            this.info_date = info_date;
            this.info_audit = info_audit;
            this.info_amount = info_amount;
        }

        public model_list_page_db(String info_id, String info_title, String info_desc, String info_date, String info_audit, String info_amount, int type) {
            this.info_id = info_id;
            this.type = type;
            this.info_title = info_title;
            this.info_desc = info_desc;
            this.info_date = info_date;
            this.info_audit = info_audit;
            this.info_amount = info_amount;
        }

        public int getType() {
            return type;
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
            // The formatted date is stored back into info_date, so each later call passes the
            // already formatted string to date_format again.
            info_date = commonUtil.date_format(info_date);
            return info_date;
        }

        public String getInfo_title() {
            return info_title;
        }

        public String getInfo_amount() {
            return info_amount;
        }


    }
}
