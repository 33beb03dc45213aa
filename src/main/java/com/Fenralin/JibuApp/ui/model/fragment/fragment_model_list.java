/*
 * Shows a server-configured business list in a fragment. getinfo parses a business id and
 * parameter string from url, and con_getmodelinfo fetches module settings (title, add function,
 * inherited parameters, mobile template); its callback then requests page 1 through
 * con_getlistinfo. list_info maps rows through the template into model_list_page_db items for the
 * adapter. Reaching the last row adds a footer, advances PageIndex and fetches the next page with
 * the stored search text, after which con_get drops the footer and clears isLoadingNextPage.
 * Searches and "changlist" events restart at page 1, and row taps and the add button open other
 * pages with an extended para_string.
 */
package com.Fenralin.JibuApp.ui.model.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.Fenralin.JibuApp.statement.MyApplication;
import com.Fenralin.JibuApp.ui.BaseFragment;
import com.Fenralin.JibuApp.ui.model.ModelAlterPage;
import com.Fenralin.JibuApp.ui.model.ModelSinglePage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class fragment_model_list extends BaseFragment {
    /**
     * Source of bizid and para_string; getinfo parses it once, before any request is built.
     */
    String url;
    ActivityModelListPageBinding binding;
    /**
     * Function rows from the module settings; funciton_button searches them for an add entry whose
     * FunctionClientContent supplies the key name for the new-record url.
     */
    List<Map<String, String>> function_list = null;
    /**
     * Function control rows, parsed together with function_list and only read inside the add
     * button's click handler.
     */
    List<Map<String, String>> fccontrol_list = null;
    /**
     * Mobile template rows. getlist reads MobileTempString from the first row. While this is null,
     * list_info changes nothing when rows exist, and when it is empty a configuration dialog is
     * shown instead of the list.
     */
    List<Map<String, String>> MobileListString_list = null;
    /**
     * Rows of the current first page. Next pages are appended to the adapter, not to this list,
     * and analysis_paras reads its first row for BPSTID 1.
     */
    List<Map<String, String>> datasource_list = null;
    /**
     * Module main data. Its first row supplies the title, the name of the key column (ebtDataKeyA)
     * and the ebtid shown when no mobile template is configured.
     */
    List<Map<String, String>> mainData_list = null;
    List<Map<String, String>> Paras_list = null;

    CommonUtil commonUtil = new CommonUtil();

    //动态加载列表
    CommonViewUtil commonViewUtil = new CommonViewUtil();
    boolean isRefreshing = false; //是否下拉加载，true表示正在下拉执行操作，该时禁止上拉加载
    /**
     * Set by the scroll listener once the last row is reached and cleared on the main thread by
     * con_get, so a second next-page request is not started while one is pending.
     */
    boolean isLoadingNextPage = false; //是否上拉加载


    boolean noTitleFunc = false;

    //页面索引;
    int PageSize = 10;
    /**
     * Total pages reported by the server, also echoed back in every request. It starts at 1, and
     * con_get_nextlistinfo stops requesting once PageIndex exceeds it.
     */
    int PageCount = 1;
    /**
     * Reset to 1 by every first-page query and incremented by the scroll listener before each
     * next-page request.
     */
    int PageIndex = 1;

    String bizid;
    String methodname;
    private ArrayList<model_list_page_db> ModelListDb = new ArrayList<>();
    /**
     * Object-like parameter text taken from the url and later merged with inherited parameters.
     * Every outgoing spara and url is built by deleting every "}" and appending fields, so it must
     * be a flat object. Example: {a:1} becomes
     * {a:1,PageCount:1,PageIndex:1,PageSize:10,searchindex:""} for an empty search.
     */
    String para_string;
    String searchText = "";//当前查询文本，后续页沿用

    /**
     * Sets the url that getinfo parses when the view is created.
     */
    public fragment_model_list(String url){
        this.url = url;
    }
    /**
     * Public no-argument constructor, as the framework needs to recreate a fragment; it leaves url
     * null.
     */
    public fragment_model_list(){
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so list-change events are received
        // for the whole fragment lifetime, including while the view is not yet created.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate; without it the bus would keep delivering events
        // to, and holding, the destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
    //=====================功能函数开始=======================

    //改变工作情况，
    //刷新界面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        try {
            String getcode = event.getCode();
            switch (getcode) {
                // A "changlist" event reloads the first page without search text.
                case "changlist":
                    con_getlistinfo("");
                    break;
            }
        } catch (Exception e) {
            LogsUtil.dolog("接收事件处理出错" + e.getMessage() + e.getStackTrace());
        }
    }
    //=====================功能函数结束=======================

    public fragment_model_list(String url, boolean noTitleFunc){
        // Same as the url constructor, and also stores the noTitleFunc flag.
        this.url = url;
        this.noTitleFunc=noTitleFunc;

    }

    //Fragment的View加载完毕的方法
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters here: binding must exist before initView and onclick use it, and getinfo
        // must fill bizid and para_string before con_getmodelinfo builds its request. The first
        // list request comes from the settings callback, so inherited parameters can be merged
        // into it.
        View view = inflater.inflate(R.layout.activity_model_list_page, container, false);
        binding = ActivityModelListPageBinding.bind(view);
        getinfo();
        initView();
        onclick();
        con_getmodelinfo();
        return view;
    }

    private void initView() {
        // The empty-list image stays hidden until list_info decides whether there are rows to
        // show.
        binding.modelListNoinfoIm.setVisibility(View.GONE);
    }

    //获取页面信息
    private void getinfo() {
        // Both values come from CommonUtil helpers. bizid is used only in the settings request,
        // while para_string feeds every list request and every outgoing url.
        bizid = commonUtil.analysis_url_to_bid(url);
        //参数
        para_string = commonUtil.analysis_url_to_para(url);
    }

    //点击事件
    private void onclick() {
        //搜索按钮
        binding.searchBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text that EmptyUtils reports as empty is sent as "". Each search starts a new
                // query from page 1 and becomes the search text reused for later pages.
                String searchinfo = binding.searchInfoEt.getText().toString();
                if (EmptyUtils.isEmpty(searchinfo)) {
                    searchinfo = "";
                }
                con_getlistinfo(searchinfo);
            }
        });
    }

    //连接系统，获模板配置信息
    private void con_getmodelinfo() {
        // Requests the BizModuleSetting data for the current business id. The reply configures the
        // title, add button, inherited parameters and mobile template, then starts the first list
        // load.
        Map<String, Object> PropertyInfo = new HashMap();
        PropertyInfo.put("deviceID", deviceId);
        PropertyInfo.put("userid", userId);
        //获取信息分类
        PropertyInfo.put("datatype", "BizModuleSetting");
        // Builds a one-key JSON object; for a bizid of 42 the value is {"bid":"42"}.
        PropertyInfo.put("spara", "{\"bid\":\"" + bizid + "\"}");
        WebServiceUtils.callWebService(getActivity(), "getSystemDataWithParams", PropertyInfo, new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String result) {
                // The reply can arrive after the fragment has been detached; getActivity is then
                // null and the reply is dropped.
                if (getActivity() == null) return;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Data holds JSON text rather than a nested object, so it is parsed a second
                    // time.
                    JSONObject datasource = new JSONObject(jsonObject.getString("Data"));
                    //获取基本模板信息
                    mainData_list = commonUtil.analysis_jsonarray(datasource.getString("MainData"));
                    //提取mainData里面的标题信息,并填入页面
                    String title = mainData_list.get(0).get("ebtTitle");
                    // Only JSONException is caught below, so an empty MainData array makes get(0)
                    // throw an exception that this callback does not handle.
                    getActivity().setTitle(title);

                    //获取模板函数信息
                    if (datasource.getString("Functions").trim().length() > 0) {
                        function_list = commonUtil.analysis_jsonarray(datasource.getString("Functions"));
                        //功能控制
                        fccontrol_list = commonUtil.analysis_jsonarray(datasource.getString("FControls"));
                        funciton_button();
                    }

                    //获取参数设置
                    if (datasource.getString("Paras").trim().length() > 0) {
                        Paras_list = commonUtil.analysis_jsonarray(datasource.getString("Paras"));
                        if (Paras_list.size() > 0) {
                            //参数设置
                            //parameter_name  parameter_value
                            //判断是否传递参数，并且继承上级参数
                            Map<String, String> parentpara = new HashMap();
                            // Only parameters of ParameterType "11" are inherited. Each one's
                            // value is resolved by analysis_paras and stored under its
                            // ParameterName, so a repeated name keeps the last value. On this
                            // first load datasource_list is still null, so a BPSTID 1 parameter
                            // resolves to "".
                            for (int c = 0; c < Paras_list.size(); c++) {
                                //判断是否是继承参数
                                Map<String, String> onepara = Paras_list.get(c);
                                String ParameterType = onepara.get("ParameterType");
                                if (ParameterType.equals("11")) {
                                    String ParameterName = onepara.get("ParameterName");
                                    String ParameterValue = analysis_paras(Paras_list.get(c));
                                    parentpara.put(ParameterName, ParameterValue);
                                }
                            }
                            //转换为Js字符串
                            if (parentpara.size() > 0) {
                                // The inherited parameters are merged into para_string before the
                                // list request below, so they are sent with page 1, and with later
                                // pages and opened urls too.
                                para_string = CommonUtil.getparentpara_ms(parentpara, para_string);
                            }
                        }
                    }
                    //连接记录（无参数时也加载）
                    con_getlistinfo("");

                    //获取移动端模板字符串
                    if (datasource.getString("MobileListTempate").length() > 0) {
                        // Only the first template row is used later, by getlist.
                        MobileListString_list = commonUtil.analysis_jsonarray(datasource.getString("MobileListTempate"));
                    }
                    Log.d(TAG, "callBack: 获取设置结束");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //连接系统，获取列表数据
    private void con_getlistinfo(String SearchIndex) {
        // Resets paging and records the search text, so next-page requests continue this query
        // rather than an earlier one.
        methodname = "getSystemDataWithParams";
        PageIndex = 1;
        searchText = SearchIndex;
        String spara = para_string.replace("}", "");
        // With para_string {a:1} and search "x" this gives
        // {a:1,PageCount:1,PageIndex:1,PageSize:10,searchindex:"x"}; PageCount carries whatever
        // the last reply reported.
        spara = spara + ",PageCount:" + PageCount + ",PageIndex:" + PageIndex + ",PageSize:" + PageSize + ",searchindex:" + "\"" + SearchIndex + "\"}";
        Map<String, Object> PropertyInfo = new HashMap();
        PropertyInfo.put("deviceID", deviceId);
        PropertyInfo.put("userid", userId);
        //获取信息分类
        PropertyInfo.put("datatype", "BizListDataSource");
        PropertyInfo.put("spara", spara);

        WebServiceUtils.callWebService(getActivity(), methodname, PropertyInfo, new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String result) {
                try {

                    JSONObject jsonObject = new JSONObject(result);
                    String Status = jsonObject.getString("Status");
                    // Only Status "0" is processed; any other status leaves the current list and
                    // views as they are.
                    if (Status.equals("0")) {
                        JSONObject datainfo = new JSONObject(jsonObject.getString("Data"));
                        //获取页面数量
                        if (datainfo.has("PageCount")) {
                            // PageCount arrives as an array whose first row holds the count. A
                            // non-numeric value throws NumberFormatException, which this catch
                            // does not cover.
                            List<Map<String, String>> pagecountlist = commonUtil.analysis_jsonarray(datainfo.getString("PageCount"));
                            String pages = pagecountlist.get(0).get("PageCount");
                            //获取记录数量;及PageCount值
                            PageCount = Integer.parseInt(pages);
                        }
                        //获取分类情况
                        if (datainfo.has("datasource")) {
                            // Replaced only when the key is present; otherwise list_info
                            // re-renders the previous rows.
                            datasource_list = commonUtil.analysis_jsonarray(datainfo.getString("datasource"));
                        }
                        // list_info builds a fresh adapter, so a reload replaces any rows appended
                        // by earlier paging.
                        list_info();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //连接系统，获取下一页列表数据追加显示在前端
    private void con_get_nextlistinfo(model_list_page_adapter_rv myadapter_rv) {
        // With PageCount 3, pages 2 and 3 are requested. Once PageIndex reaches 4, no request is
        // sent and the footer is removed with a toast.
        if (PageCount >= PageIndex) {
            methodname = "getSystemDataWithParams";
            String spara = para_string.replace("}", "");
            // Same construction as the first-page request; later pages carry the search text of
            // the query that produced the first page.
            spara = spara + ",PageCount:" + PageCount + ",PageIndex:" + PageIndex + ",PageSize:" + PageSize + ",searchindex:" + "\"" + searchText + "\"}";
            Map<String, Object> PropertyInfo = new HashMap();
            PropertyInfo.put("deviceID", deviceId);
            PropertyInfo.put("userid", userId);
            //获取信息分类
            PropertyInfo.put("datatype", "BizListDataSource");
            PropertyInfo.put("spara", spara);

            WebServiceUtils.callWebService(getActivity(), methodname, PropertyInfo, new WebServiceUtils.WebServiceCallBack() {
                @Override
                public void callBack(String result) {
                    // Drops replies that arrive after the fragment has been detached; the footer
                    // and loading flag are then left as they are.
                    if (getActivity() == null) return;
                    try {
                        List<Map<String, String>> datasource_list_add = null;
                        JSONObject jsonObject = new JSONObject(result);
                        String Status = jsonObject.getString("Status");
                        if (Status.equals("0")) {
                            JSONObject datainfo = new JSONObject(jsonObject.getString("Data"));
                            //获取分类情况
                            if (datainfo.has("datasource")) {
                                datasource_list_add = commonUtil.analysis_jsonarray(datainfo.getString("datasource"));
                            }
                            // An absent or empty datasource means no more rows: the toast is shown
                            // and the footer removed so that later scrolls can try again.
                            if (EmptyUtils.isNotEmpty(datasource_list_add)) {
                                analysis_add_listinfo(datasource_list_add, myadapter_rv);
                            } else {
                                no_add_list_info(myadapter_rv);
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            no_add_list_info(myadapter_rv);
        }
    }

    /**
     * Removes the loading footer first so the new rows are appended after the last real row, then
     * converts them through the same template mapping used for page 1.
     */
    private void analysis_add_listinfo(List<Map<String, String>> datasource_list_add, model_list_page_adapter_rv myadapter_rv) {
        //显示在页面后面
        con_get(myadapter_rv);
        myadapter_rv.addData(getlist(datasource_list_add));
    }

    //无添加项目，显示未查询到相关记录
    private void no_add_list_info(model_list_page_adapter_rv myadapter_rv) {
        // Later scrolls to the end keep incrementing PageIndex, so when it already exceeds
        // PageCount they show this toast again without any request.
        Toast.makeText(getActivity(), "已无历史记录可加载", Toast.LENGTH_SHORT).show();
        // Clearing the footer and the loading flag re-enables the scroll trigger.
        con_get(myadapter_rv);
    }

    /**
     * Looks for an "add" or "addnew" function name, ignoring case. finalI keeps the index of the
     * last match and addnum counts the matches. With no functions at all, the function bar is
     * hidden.
     */
    private void funciton_button() {
        if (function_list.size() > 0) {
            int finalI = 0;
            int addnum = 0;
            //遍历功能菜单快捷键
            for (int c = 0; c < function_list.size(); c++) {
                String FunctionName = function_list.get(c).get("FunctionName").toLowerCase();
                //判断是否有新建按钮
                if (FunctionName.equals("addnew") || FunctionName.equals("add")) {
                    finalI = c;
                    addnum = addnum + 1;
                }
            }
            //显示自定义快捷键
            if (addnum != 0) {
                // An effectively final copy, so the click listener below can capture the index.
                int finalI1 = finalI;
                binding.mainFunll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (int c = 0; c < fccontrol_list.size(); c++) {
                            if (fccontrol_list.get(c).get("FunctionName").equals("addnew")) {
                                //加入判断是否有权限
                            }
                        }
                        //条状至新建功能
                        String url = function_list.get(finalI1).get("FunctionClientContent");
                        //截取url里面的参数,截取到"?"为止
                        String newurl = url.replace(url.substring(0, url.indexOf("?") + 1), "");
                        String ParaName = newurl.substring(0, newurl.indexOf("="));
                        url = para_string.replace("}", ",") + ParaName + ":0}";
                        Log.d(TAG, "onClick: url:" + url);
                        // Opens the edit page with flags "new" and a key value of 0 in the url.
                        Intent intent = new Intent(getActivity(), ModelAlterPage.class);
                        intent.putExtra("flags", "new");
                        intent.putExtra("url", url);
                        startActivity(intent);
                    }
                });
            }
        } else {
            binding.modelListFunLl.setVisibility(View.GONE);
        }
    }

    public void list_info() {
        //显示列表数据
        binding.processll.setVisibility(View.GONE);
        // No rows shows the empty image. Rows with an empty template show a dialog naming ebtid,
        // and rows while the template is still null leave the views unchanged.
        if (EmptyUtils.isEmpty(datasource_list)) {
            binding.modelListpageRc.setVisibility(View.GONE);
            binding.modelListNoinfoIm.setVisibility(View.VISIBLE);
        } else if (MobileListString_list != null) {
            Log.d(TAG, "list_info: 移动端模板大小：" + MobileListString_list.size());
            if (MobileListString_list.size() > 0) {
                binding.modelListNoinfoIm.setVisibility(View.GONE);
                binding.modelListpageRc.setVisibility(View.VISIBLE);
                // Each successful first-page load builds a new adapter through initRecyclerView.
                initRecyclerView(getlist(datasource_list));
            } else {
                CommonViewUtil.onlinetextdialog(getActivity(), "没有配置移动端模板，bid：" + mainData_list.get(0).get("ebtid") + "。\n请联系工作人员进行配置。");
            }
        }
    }

    /**
     * Maps raw rows to list items using the template's key-to-expression pairs. title is always
     * looked up, while desc, date, amount and audit are looked up only when the template has that
     * key. Missing keys leave null fields, which the adapter hides. The id comes from the column
     * named by ebtDataKeyA.
     */
    private ArrayList<model_list_page_db> getlist(List<Map<String, String>> datasource_list_p) {
        ArrayList<model_list_page_db> ModelListdb = new ArrayList<>();
        //让模板直接控制显示效果
        try {
            // Only the first template row is read. A JSON error here or in the loop is printed,
            // and the items built so far are returned.
            JSONObject json = new JSONObject(MobileListString_list.get(0).get("MobileTempString"));
            Map map = new HashMap<>();
            Iterator<String> iterator = json.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                map.put(key, json.getString(key));
            }
            for (int c = 0; c < datasource_list_p.size(); c++) {
                Map<String, String> oneinfo = datasource_list_p.get(c);
                String info_id = oneinfo.get(mainData_list.get(0).get("ebtDataKeyA"));
                String info_title = commonUtil.getmobilestring(oneinfo, (String) map.get("title"));
                String info_desc = null;
                if (map.containsKey("desc")) {
                    info_desc = commonUtil.getmobilestring(oneinfo, (String) map.get("desc"));
                }
                String info_date = null;
                if (map.containsKey("date")) {
                    info_date = commonUtil.getmobilestring(oneinfo, (String) map.get("date"));
                }
                String info_amount = null;
                if (map.containsKey("amount")) {
                    info_amount = commonUtil.getmobilestring(oneinfo, (String) map.get("amount"));
                }
                String info_audit = null;
                if (map.containsKey("audit")) {
                    info_audit = commonUtil.getmobilestring(oneinfo, (String) map.get("audit"));
                }
                // Argument order follows the six-argument constructor: audit before amount, the
                // reverse of the lookups above. Type stays 0, marking a data row.
                ModelListdb.add(new model_list_page_db(info_id, info_title, info_desc, info_date, info_audit, info_amount));

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ModelListdb;
    }

    /**
     * Resolves a parameter value by BPSTID: 1 reads the first list row ("" while no list is
     * loaded), 2 reads para_string, 3 reads the lower-cased user data JSON, 4 uses the source text
     * as is. Any other value returns "".
     */
    public String analysis_paras(Map<String, String> parameter_list) {
        String parameter_value = "";
        String bpstid = parameter_list.get("BPSTID");
        String ParameterSource = parameter_list.get("ParameterSource");
        //判断参数来源;1系统数据列表，2前端传递参数，3平台数据，4静态数据
        switch (bpstid) {
            //系统列表参数
            case "1":
                //获取其指标
                if (EmptyUtils.isNotEmpty(datasource_list)) {
                    // Reads the first row of the last loaded page, so the value depends on which
                    // list was loaded most recently.
                    parameter_value = datasource_list.get(0).get(ParameterSource);
                }
                break;
            //取前段传递的参数
            case "2":
                // Reads the named value out of the current para_string, including anything merged
                // in earlier.
                parameter_value = commonUtil.jsString_getvalue(para_string, ParameterSource);
                break;
            //平台数据
            case "3":
                //1、转换平台参数
                ParameterSource = commonUtil.format_Platform_parameter_name(ParameterSource);
                // The whole user data text is lower-cased, so the key is matched in lower case. A
                // missing key throws JSONException inside getString, which is printed and leaves
                // the result "".
                String user_data = ((MyApplication) getActivity().getApplication()).getUser_data();
                user_data = user_data.toLowerCase();
                try {
                    JSONObject jsonObject = new JSONObject(user_data);
                    //取其中的参数
                    parameter_value = jsonObject.getString(ParameterSource);
                    break;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            //静态数据
            case "4":
                // The source text itself is the value.
                parameter_value = ParameterSource;
                break;

        }
        return parameter_value;
    }

    /**
     * Builds a fresh adapter over the given items, so each first-page load discards earlier rows,
     * footers and appended pages.
     */
    private void initRecyclerView(ArrayList<model_list_page_db> ArrayDataBase) {
        //1  设置数据
        final model_list_page_adapter_rv adpter = new model_list_page_adapter_rv(getActivity(), ArrayDataBase);
        //2 创建LinearLayoutManager
        binding.modelListpageRc.setAdapter(adpter);
        binding.modelListpageRc.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        adpter.setOnItemClickListener(new model_list_page_adapter_rv.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, model_list_page_db data) {
                //条状至查看页面
                Intent intent = new Intent(getActivity(), ModelSinglePage.class);
                //传递参数，获取唯一编号
                String url = (para_string.replace("}", "") + ",pkvalue:\"" + data.getInfo_id() + "\"}");
                Log.d(TAG, "OnItemClick: url" + url);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });

        //3、滚动监听（旧监听持有旧适配器，先清除）
        binding.modelListpageRc.clearOnScrollListeners();
        binding.modelListpageRc.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The check runs on scroll state changes. With 10 items it fires when the item at
                // index 9 is the last one visible and no load is pending.
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                int totalItemCount = layoutManager.getItemCount();
                if (lastVisibleItemPosition == (totalItemCount - 1) && !isRefreshing && !isLoadingNextPage) {
                    if (totalItemCount > 0) {
                        // The footer is added before the request starts, so the spinner appears at
                        // once. addLoadItem refuses a second footer.
                        adpter.addLoadItem();
                        PageIndex = PageIndex + 1;
                        con_get_nextlistinfo(adpter);
                    }
                    // Set whenever the end is reached. con_get clears it when the next-page
                    // request finishes or is skipped.
                    isLoadingNextPage = true; //上拉加载中
                }
            }
        });
    }

    //加载完毕后，重置加载标志，去掉底部加载
    private void con_get(model_list_page_adapter_rv myadapter_rv) {
        // Adapter notifications and the loading flag must change on the main thread; runOnUiThread
        // runs the work at once when already there, or posts it otherwise.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                myadapter_rv.removeLoadItem();
                isLoadingNextPage = false;//上拉加载完毕
            }
        });

    }
//==========================================自定义函数=======================================
    public static class model_list_page_adapter_rv extends RecyclerView.Adapter<model_list_page_adapter_rv.myViewHodler> {
        //设置类型
        public static final int TYPE_NORMAL = -1000;
        /**
         * Data rows built by getlist keep type 0, not TYPE_NORMAL; only TYPE_FOOTER is compared in
         * this adapter.
         */
        public static final int TYPE_FOOTER = -1001;
        private ArrayList<model_list_page_db> ModelListDb;
        private Context context;
        private OnItemClickListener onItemClickListener;
        String TAG = "zeng";

        public model_list_page_adapter_rv(Context context, ArrayList<model_list_page_db> ModelList) {
            this.context = context;
            this.ModelListDb = ModelList;

        }

        @Override
        public myViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.loading_foot, parent, false);
                return new myViewHodler(view);
            }
            //定义item中的控件
            View view = View.inflate(context, R.layout.item_work_info, null);

            return new myViewHodler(view);
        }

        @Override
        public void onBindViewHolder(myViewHodler holder, int position) {
            //绑定数据;根据不同的类型分别处理
            model_list_page_db data = ModelListDb.get(position);
            // Footer items skip all binding and get no click listener.
            if (data.type != TYPE_FOOTER) {
                //绑定数据和控件
                holder.title.setText(data.getInfo_title());
                holder.desc.setText(data.getInfo_desc());
                // A null date hides the date view, a null amount hides the amount row, and an
                // empty or null audit hides the status row.
                if (data.info_date == null) {
                    holder.date.setVisibility(View.GONE);
                } else {
                    holder.date.setVisibility(View.VISIBLE);
                    holder.date.setText(data.getInfo_date());
                }

                if (data.info_amount == null) {
                    holder.money_ll.setVisibility(View.GONE);
                } else {
                    holder.money_ll.setVisibility(View.VISIBLE);
                    holder.amount.setText(data.getInfo_amount());
                }
                if (EmptyUtils.isEmpty(data.info_audit)) {
                    holder.status_ll.setVisibility(View.GONE);
                } else {
                    holder.status_ll.setVisibility(View.VISIBLE);
                    // Maps audit codes to a label and icon. Codes without a case show the unknown
                    // label with the noinfo icon.
                    switch ((data.getInfo_audit())) {
                        case "-5":
                            holder.audit.setText("已作废");
                            holder.status_icon.setImageResource(R.drawable.ic_status_return_back);
                            holder.audit.setText("已中止");
                            holder.status_icon.setImageResource(R.drawable.ic_status_stop);
                            break;
                        case "-3":
                            holder.audit.setText("已中止");
                            holder.status_icon.setImageResource(R.drawable.ic_status_stop);
                            break;
                        case "-1":
                            holder.audit.setText("未提交");
                            holder.status_icon.setImageResource(R.drawable.ic_status_no_submit);
                            break;
                        case "0":
                            holder.audit.setText("审核中");
                            holder.status_icon.setImageResource(R.drawable.ic_status_in_review_y);
                            break;
                        case "-2":
                            holder.audit.setText("已退回");
                            holder.status_icon.setImageResource(R.drawable.ic_status_back);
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
                // A new listener is set on each bind and captures this position's item, so a
                // recycled view opens the item it currently shows.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.OnItemClick(v, data);
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return ModelListDb.size();
        }

        //获得viewtype
        @Override
        public int getItemViewType(int position) {
            // The item's own type is used as the view type, so onCreateViewHolder can pick the
            // footer layout.
            int viewType = ModelListDb.get(position).type;
            return viewType;
        }

        //添加底部加载项目，添加消息
        public void addLoadItem() {
            Log.d(TAG, "addLoadItem: 添加加载项");
            if (ModelListDb.size() > 0) {
                if (ModelListDb.get(ModelListDb.size() - 1).type == TYPE_FOOTER) {
                    Log.d(TAG, "addLoadItem: 不加载了");
                    return;
                }
            }
            model_list_page_db data = new model_list_page_db();
            data.type = TYPE_FOOTER;
            ModelListDb.add(data);
            notifyItemInserted(ModelListDb.size() - 1);

        }

        //去掉底部加载项目，消息清零
        public void removeLoadItem() {
            // Does nothing unless the last item is a footer, so calling it after a footer-less
            // list is harmless.
            if (ModelListDb.size() == 0) {
                return;
            }
            if (ModelListDb.get(ModelListDb.size() - 1).type != TYPE_FOOTER) {
                return;
            }
            ModelListDb.remove(ModelListDb.size() - 1);
            // After removal, size equals the removed item's old position, which is the index
            // reported.
            notifyItemRemoved(ModelListDb.size());
        }

        /**
         * Appends items in order and reports each insertion separately at the current end.
         */
        public void addData(List<model_list_page_db> ModelListDb_1) {
            for (model_list_page_db data : ModelListDb_1) {
                //加入数组
                ModelListDb.add(data);
                //在底部同志插入一条信息
                notifyItemInserted(ModelListDb.size() - 1);
            }

        }

        /**
         * Shared by rows and the footer. For the footer layout, ids it lacks come back null from
         * findViewById, but onBindViewHolder does not touch them for footers.
         */
        class myViewHodler extends RecyclerView.ViewHolder {
            private TextView title;
            private TextView desc;
            private TextView date;
            private TextView audit;
            private TextView amount;
            private LinearLayout money_ll;
            private LinearLayout status_ll;
            private ImageView status_icon;


            public myViewHodler(View itemView) {
                super(itemView);

                title = (TextView) itemView.findViewById(R.id.model_list_card_title);
                desc = (TextView) itemView.findViewById(R.id.model_list_card_dec);
                date = (TextView) itemView.findViewById(R.id.model_list_card_time);
                audit = (TextView) itemView.findViewById(R.id.model_list_card_status);
                amount = (TextView) itemView.findViewById(R.id.model_list_card_money_tv);
                money_ll = (LinearLayout) itemView.findViewById(R.id.model_list_card_money_ll);
                status_ll = itemView.findViewById(R.id.status_ll);
                status_icon = itemView.findViewById(R.id.status_icon);
            }
        }

        ;

        //设置点击事件
        public interface OnItemClickListener {
            /**
             * Receives the clicked view and the bound item; the fragment uses the item's id to
             * build the detail url.
             */
            void OnItemClick(View viw, model_list_page_db model_list_page_db);

        }

        //在Activyity里面定义监听
        public void setOnItemClickListener(model_list_page_adapter_rv.OnItemClickListener listener) {
            this.onItemClickListener = listener;
        }

    }

    ;

    /**
     * One list entry: display strings built from the mobile template, the record key and a type,
     * which is 0 for data rows and TYPE_FOOTER for the loading footer.
     */
    public static class model_list_page_db {
        String info_title;
        String info_desc;
        String info_date;
        String info_id;
        /**
         * One CommonUtil per item, used only to format the date.
         */
        CommonUtil commonUtil = new CommonUtil();
        String info_audit;
        String info_amount;
        public int type;

        //不可见记录的标志
        public int getType() {
            return type;
        }

        public model_list_page_db(String info_id) {
        }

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

        /**
         * Same as the six-argument form, but also sets the type.
         */
        public model_list_page_db(String info_id, String info_title, String info_desc, String info_date, String info_audit, String info_amount, int type) {
            this.info_id = info_id;
            this.type = type;
            this.info_title = info_title;
            this.info_desc = info_desc;
            this.info_date = info_date;
            this.info_audit = info_audit;
            this.info_amount = info_amount;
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
            // Stores the formatted value back into info_date before returning it.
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
