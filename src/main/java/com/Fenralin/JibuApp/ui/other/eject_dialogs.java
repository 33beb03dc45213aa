/*
 * Builds and shows a pick-list dialog whose options come page by page from the
 * getSystemDataWithParams web service. The constructor starts an options request and, when a saved
 * value is given, a saved-selection request. Whichever of the two replies lands last calls
 * analysis_selected_option_data, which marks the saved items and shows the dialog through
 * eject_dialog. Inside the dialog, a RecyclerView of checkable rows loads more pages on scroll and
 * reloads on search, and a list of chosen items sits above it. The confirm button hands
 * comma-joined titles and values to the listener. The two adapters share the dialog's option_list
 * and selected_list objects, and all of them read the static allowCount.
 */
package com.Fenralin.JibuApp.ui.other;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Fenralin.JibuApp.Common.Util.CommonUtil;
import com.Fenralin.JibuApp.Common.Util.EmptyUtils;
import com.Fenralin.JibuApp.Common.Util.WebServiceUtils;
import com.Fenralin.JibuApp.R;
import com.Fenralin.JibuApp.databinding.DialogEjectBinding;
import com.Fenralin.JibuApp.statement.MyApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.json.JSONException;
import org.json.JSONObject;

//弹框功能简介：根据参数，生成几个属性值。
// 第一步，发送请求，拿到基本的几个属性
// 第二步：发送请求，拿到可选的数据。
// 第三步，添加组件

public class eject_dialogs {

    String TAG = "eject_dialogs";
    Activity activity;

    /**
     * bizid is taken from this string, and every page request merges its paging JSON into it
     * through getparentpara_ss before sending it as spara.
     */
    String para_string; //这个是从上层活动传过来的参数
    /**
     * Receives the joined titles and values from sure_click; it is set only through
     * setOnSureClickListener.
     */
    private eject_dialogs.OnSureClickListener onSureClickListener;
    /**
     * Helper that turns JSON array strings into lists of string maps and builds the request
     * parameters used below.
     */
    CommonUtil commonUtil = new CommonUtil();
    /**
     * Sent as the searchText field of every page request; only the search button changes it, and
     * only when the trimmed text differs.
     */
    String searchText = "";
    //设置选择的监听事件
    public interface OnSureClickListener {
        /**
         * name holds the checked titles and value holds their values, each joined with commas in
         * the same order.
         */
        void OnSureClick(String name, String value);
    }

    //ejectDialogs传来的userid,deviceId,bizid
    String bizid;
    /**
     * userid and deviceId come from MyApplication in getinfo and are sent with every request.
     */
    String userid;
    String deviceId;
    /**
     * When non-empty, getinfo also requests the saved selection, and this value is placed in
     * quotes in that request's spara.
     */
    String altervalue; //选中值,这个值可能不返回，需要自己从数据库查询

    /****** 第一步 第一个请求的数据 ******/
    //option_setting提供的key,getdata.get("OITitle")
    List<Map<String, String>> optiondataSetting_list;
    /**
     * Parsed PageCount rows; only the first row's PageCount entry is read.
     */
    List<Map<String, String>> PageCount_list; //页数的key.
    /**
     * Raw option rows of the last page 1 or search reply, before they are turned into
     * eject_option_Db objects.
     */
    List<Map<String, String>> optiondataList;
    /**
     * Filled only by a successful selection reply; if that reply fails it stays null, and
     * analysis_selected_option_data then skips marking saved items.
     */
    List<Map<String, String>> optionSelected_list; // 选中的可选项列表
    //是否多选。
    static int allowCount = 1;
    //弹框上显示的标题的key和value的key
    String OiTitlekey;
    /**
     * OiTitlekey and OiValuekey are read from the first settings reply. Until then
     * analysis_eject_option_list yields an empty list, because row fields are looked up by these
     * names.
     */
    String OiValuekey;
    /****** 第一步 数据 ******/


    /****** 布局 ******/
    boolean isRefreshing = false; // 是否正在刷新
    /**
     * Blocks further next-page loads; the scroll listener sets it and con_get clears it on the UI
     * thread once a page reply or the past-the-end check has been handled.
     */
    boolean isLoadingNextPage = false; // 是否正在加载下一页
    /**
     * Stays true until eject_dialog runs, so the settings are parsed and the dialog is built only
     * once.
     */
    boolean first = true; // 第一次进入
    /**
     * The two flags together let either reply arrive first. If the selection lands first, the
     * options reply finds awaitingSelection false and builds the dialog. If the options land
     * first, the selection reply finds optionsLoaded true and builds it.
     */
    boolean awaitingSelection = false; // 已选数据尚未返回
    boolean optionsLoaded = false; // 第一页可选项已返回
    /**
     * Stays 1 until a page 1 reply or a search reply carries a PageCount row.
     */
    int PageCount = 1;
    /**
     * One-based page number. The scroll listener raises it before each next-page request, and a
     * changed search resets it to 1.
     */
    int PageIndex = 1;

    /**
     * eject_dialog hands this same list object to the option adapter as its datalist. Footer rows
     * and appended pages therefore land in it, and a search swaps in a new list that the adapter's
     * newData adopts.
     */
    List<eject_option_Db> option_list = new ArrayList<>(); //弹窗上需要显示的可选项列表，分页加载
    /**
     * Passed to both adapters, so edits made through either one show in the other after a notify.
     */
    List<eject_option_Db> selected_list = new ArrayList<>(); // 用户当前选择的可选项列表


    /****** 显示出dialog ******/

    public eject_dialogs(Activity activity, String para_string, String alterid, String altervalue) {
        this.activity = activity;
        this.altervalue = altervalue;
        // Sent together with altervalue in the saved-selection request.
        this.alterid = alterid;
        this.para_string = para_string;
        // There is no separate show method; the requests started here end with eject_dialog being
        // shown from a reply callback.
        getinfo();
    }

    String alterid;

    /**
     * Fills bizid, userid and deviceId before any request, because every request body uses them;
     * then it starts one or two requests.
     */
    private void getinfo() {
        //获取到bizid
        bizid = commonUtil.para_to_bid(this.para_string);
        //把deviceId等信息获取
        MyApplication myApplication = (MyApplication) activity.getApplication();
        userid = myApplication.getUserid();
        deviceId = myApplication.getDeviceId_2();
        Log.d(TAG, "getinfo: " + bizid + "  " + userid + "  " + deviceId);

        //如果有altervalue的值，则需要查询已选的数据，对象是optionSelected_list
        if (EmptyUtils.isNotEmpty(altervalue)) {
            // This request and con_get_eject_option below both run asynchronously. The dialog is
            // built once both replies have landed, so the saved selection is always marked.
            awaitingSelection = true;
            // Its reply goes to optionSelected_list and may build the dialog, as in the finally
            // block of con_get_selection_value.
            con_get_selection_value();//如果明确有结果，则需要获取
        }

        //根据bizid，ss进行请求，获取可选的项目列表，这是第一页的数据
        con_get_eject_option();
    }


    /**
     * 弹框功能：
     * 通过参数，获取到所有的可选项，解析成mp,然后取出需要的值到3个对象中。
     * 然后解析已经选择了的获取altervalue的值，如果altervalue有值，获取值后，解析，显示处理。
     * **/

    //第一次生成弹窗
    private void eject_dialog() {
        // Cleared first so later option replies only store rows and never build a second dialog.
        first = false;
        Activity act = activity;
        List<String> optionResult = new ArrayList<>();

        //配置好主弹窗及每个控件
        AlertDialog.Builder builder = new AlertDialog.Builder(act, R.style.RoundCornerDialog);
        DialogEjectBinding binding = DialogEjectBinding.inflate(LayoutInflater.from(act));
        LinearLayout layout = binding.getRoot();
        // Without settings the title keeps the layout's default text.
        if (EmptyUtils.isNotEmpty(optiondataSetting_list)) {
            binding.ejectDialogTitleTv.setText(optiondataSetting_list.get(0).get("OITitle"));
        }

        //配置可选项列表。后期分页继续添加。
        eject_option_adapter option_adapter = new eject_option_adapter(option_list, activity);
        // Lets the multi-select limit in the adapter count every chosen item, including saved ones
        // whose rows are on pages not yet loaded.
        option_adapter.selected_list = selected_list;

        binding.ejectDialogShowLv.setAdapter(option_adapter);
        // A RecyclerView shows nothing without a layout manager; the scroll listener below also
        // casts it back to LinearLayoutManager.
        binding.ejectDialogShowLv.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));

        //配置上方选择后展示的Listview与adapter
        selected_option_adapter selected_option_adapter = new selected_option_adapter(selected_list, act);
        // The top list shows selected_list directly, so removing an item there edits the dialog's
        // selection.
        binding.ejectDialogSelectedLv.setAdapter(selected_option_adapter);


        //滚动到底部时追加加载项并请求下一页
        binding.ejectDialogShowLv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //判断当前的列表滚动是否到底部
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //获取最后一个可见的ItemPosition
                int lastVisibleItemPosition = manager.findLastVisibleItemPosition();
                // The check runs on every scroll state change, so a drag that ends while the last
                // row is visible is enough to trigger it.
                int totalItemCount = manager.getItemCount();
                // 检查是否正在刷新或加载下一页
                if (lastVisibleItemPosition == (totalItemCount - 1) && !isRefreshing && !isLoadingNextPage) {
                    Log.d(TAG, "onScrollStateChanged: 到最后了");
                    // Set before the request, because a scroll past the last page clears it at once.
                    // Set even when the list is empty and no request was sent. In that case
                    // nothing clears it, so later scrolls do nothing.
                    isLoadingNextPage = true;
                    //显示加载更多的footView
                    if (totalItemCount > 0) {
                        // The footer makes the last row the loading item, so a scroll while the
                        // request is in flight cannot trigger another load; the isLoadingNextPage
                        // flag also guards this.
                        option_adapter.addLoadItem();
                        // Raised before the request so get_next_eject_option can compare it with
                        // PageCount. For example, with PageCount 3 and pages 2 and 3 loaded,
                        // PageIndex becomes 4 and no request is sent.
                        PageIndex++;
                        get_next_eject_option(option_adapter);
                    }
                }


            }
        });


        // options is the adapter's show_data, the checked rows on the loaded pages.
        option_adapter.setMyItemClick(new eject_option_adapter.MyItemClick() {
            @Override
            public void click(List<eject_option_Db> options) {
                Log.d(TAG, "click: 选择好后，传来的结果值大小" + options.size());
                //更新已选的结果
                if (allowCount == 1) {
                    //是单选，则需要每次都更新为一个。
                    Log.d(TAG, "click: 单选在optionclick");
                    selected_list.clear();
                    // After a single-select click show_data holds exactly the one tapped row, so
                    // index 0 is that row.
                    selected_list.add(options.get(0));
                } else {
                    //删除已选项目中在已加载列表里显示为未选的项目（未加载页上的已选项保留）
                    selected_list.removeIf(dbobject -> option_adapter.datalist.stream().anyMatch(db -> db.equals(dbobject) && !db.getClicked()));
                    //遍历判断，出现了没有在已选项目中的项目，则添加到这个list中
                    for(eject_option_Db dbobject : options) {
                        // contains uses eject_option_Db.equals, so a row with the same title and
                        // value as a chosen one is not added twice.
                        if (!selected_option_adapter.data.contains(dbobject)) {
                            selected_list.add(dbobject);
                        }
                    }

                }
                //更新已选框
                selected_option_adapter.notifyDataSetChanged();
            }
        });

        //更新已选项的点击事件
        selected_option_adapter.setMyItemClick(new selected_option_adapter.MyItemClick() {
            // Runs after the top adapter has already removed the item from selected_list, or
            // cleared it in single-select mode.
            @Override
            public void click(eject_option_Db optiondb) {
                //这个optiondb是上方点击x传回来的item
                //根据value找到被点击的项
                eject_option_Db optionclick = option_adapter.show_data.stream().filter((eject_option_Db o) -> o.getValue().equals(optiondb.value)).findFirst().orElse(null);
                //移除list中的这个对象
                option_adapter.show_data.remove(optionclick);
                //判断是否为单选
                if (allowCount == 1) {
                    Log.d(TAG, "click: 选择项，只选一个");
                    //标题相同的选择项都要设置为false
                    for (int i = 0; i < option_list.size(); i++) {
                        // Rows are matched by title here, while show_data above was searched by
                        // value.
                        if (option_list.get(i).getTitle().equals(optiondb.getTitle())) {
                            optiondb.setClicked(false);
                            // The row slot now holds the chosen item's own object with clicked
                            // false, so the list row shows unchecked after the refresh.
                            option_list.set(i, optiondb);
                        }
                    }
                } else {
                    //非单选
                    for (int i = 0; i < option_list.size(); i++) {
                        if (option_list.get(i).getTitle().equals(optiondb.getTitle())) {
                            // The item came from the chosen list with clicked true, so flipping it
                            // here normally makes it false; only the first row with that title is
                            // replaced.
                            optiondb.setClicked(!optiondb.getClicked());
                            option_list.set(i, optiondb);
                            break;
                        }
                    }

                }
                //刷新
                option_adapter.notifyDataSetChanged();
            }
        });

        Dialog dialog = builder.create();
        dialog.show();
        // The custom layout is set after show(), because the dialog window's content is created
        // when it is first shown.
        dialog.getWindow().setContentView(layout);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // AlertDialog may set these flags when its own content has no text field; clearing them
        // lets the search box in the custom layout take focus and open the soft keyboard.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        //搜索的点击事件
        binding.ejectDialogSearchBt.setOnClickListener((View v) -> {
            //获取到搜索框的字符串
            String s = binding.ejectDialogSearchInfoEt.getText().toString().trim();
            //判断是否改变
            if (s.length() != searchText.length() || !s.equals(searchText)) {
                // Searching the same text again sends nothing. PageCount is not reset here because
                // the search reply reads its own.
                searchText = s;
                //清空
                PageIndex = 1;
                //全局参数已经变化，所以可以直接调用查询语句
                con_get_search_eject_option(option_adapter);
            }
        });

        //确定点击事件
        binding.sureLl.setOnClickListener((View v) -> {
            // The dialog is passed in only so sure_click can dismiss it after reporting.
            sure_click(dialog);
        });

        binding.closeLl.setOnClickListener((View v) -> {
            // Closing this way calls no listener, so the caller gets no result.
            dialog.dismiss();
        });

    }

    /**
     * Reports only the items in selected_list that are still clicked. For example, items (A,1) and
     * (B,2) give "A,B" and "1,2". If the list is non-empty but nothing is clicked, both strings
     * are empty.
     */
    private void sure_click(Dialog dialog) {
        //这个dialog用于关闭
        String SelectOption = "";
        String optstring = "";
        if (EmptyUtils.isNotEmpty(selected_list)) {
            for (eject_option_Db db : selected_list) {
                if (db.getClicked()) {
                    SelectOption += db.getTitle() + ",";
                    optstring += db.getValue() + ",";
                }
            }
            //去掉末尾的逗号
            if (EmptyUtils.isNotEmpty(SelectOption)) {
                // Both strings get one trailing comma for each item added, so cutting one
                // character from each keeps their counts in step.
                SelectOption = SelectOption.substring(0, SelectOption.length() - 1);
                optstring = optstring.substring(0, optstring.length() - 1);
            }
            //获取回调
            if (onSureClickListener != null) {
                onSureClickListener.OnSureClick(SelectOption, optstring);
            }
            dialog.dismiss();
        } else {
            //如果没有选择，回传空结果，关闭弹窗
            onSureClickListener.OnSureClick("", "");
            // This branch passes empty strings to the listener, so the caller can clear its field.
            Log.d(TAG, "onClick: " + "就是没有选择");
            dialog.dismiss();
        }
    }


    /******获取服务器数据*****/

    public void setOnSureClickListener(eject_dialogs.OnSureClickListener onSureClickListener) {
        // Without a listener, the checked branch of sure_click only dismisses the dialog.
        this.onSureClickListener = onSureClickListener;
    }

    /**
     * Called only from getinfo, so it always asks for page 1 with an empty searchText. With the
     * defaults the paging part is {PageSize:20,PageCount:1,PageIndex:1,searchText:""}.
     */
    public void con_get_eject_option() {
        //拼接分页参数，再把ss更新一下
        String pstring = "{PageSize:20,PageCount:" + PageCount + ",PageIndex:" + PageIndex +
                ",searchText:\"" + searchText + "\"}";
        pstring = commonUtil.getparentpara_ss(pstring, para_string);

        Map<String, Object> params = new HashMap<>();
        params.put("deviceid", deviceId);
        params.put("userid", userid);
        // BizAlterDataSource selects the option list; the saved-selection request uses
        // BizAlterDataValue instead.
        params.put("datatype", "BizAlterDataSource");
        params.put("spara", pstring);

        // Every reply goes to analysis_option_data, which decides whether the dialog can be built
        // yet.
        WebServiceUtils.callWebService(activity, "getSystemDataWithParams", params, new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String result) {
                //解析结果，第一次时生成弹窗
                analysis_option_data(result);
            }
        });
    }

    /**
     * 查询内容搜索
     * ****/
    public void con_get_search_eject_option(eject_option_adapter adapter) {
        //拼接分页参数，再把ss更新一下
        String pstring = "{PageSize:20,PageCount:" + PageCount + ",PageIndex:" + PageIndex +
                ",searchText:\"" + searchText + "\"}";
        // Uses the same paging string as the other page requests, so a search asks for page 1 of
        // the matching rows once PageIndex has been reset.
        pstring = commonUtil.getparentpara_ss(pstring, para_string);

        Map<String, Object> params = new HashMap<>();
        params.put("deviceid", deviceId);
        params.put("userid", userid);
        params.put("datatype", "BizAlterDataSource");
        params.put("spara", pstring);

        WebServiceUtils.callWebService(activity, "getSystemDataWithParams", params, new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String result) {
                try {
                    JSONObject jsonobject = new JSONObject(result);
                    // Status "0" is treated as success; any other status leaves the list
                    // unchanged.
                    if (jsonobject.getString("Status").equals("0")) {
                        JSONObject data = new JSONObject(jsonobject.getString("Data"));
                        //获取页数（分页信息）
                        PageCount_list = commonUtil.analysis_jsonarray(data.getString("PageCount"));
                        if (EmptyUtils.isNotEmpty(PageCount_list)) {
                            // A search can change the total, so PageCount is re-read from this
                            // reply for the later scroll loads.
                            PageCount = Integer.parseInt(PageCount_list.get(0).get("PageCount"));
                        }
                        //解析获得的可选字段，并渲染，
                        optiondataList = commonUtil.analysis_jsonarray(data.getString("optionData"));
                        //设置可选字段
                        option_list = analysis_eject_option_list(optiondataList);//初始
                        // Marks the rows that match selected_list, so chosen items stay checked in
                        // the search results.
                        option_list = fuse_option_selected(option_list);//融合后的
                        activity.runOnUiThread(() -> {
                            // newData drops the old rows, including any footer, and takes this
                            // list as its own.
                            adapter.newData(option_list);
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /******解析获取到的数据信息******/
    private void analysis_option_data(String result) {
        // A JSON error is only logged; in that case the dialog is never built from this reply.
        try {
            JSONObject jsonobject = new JSONObject(result);
            if (jsonobject.getString("Status").equals("0")) {
                JSONObject data = new JSONObject(jsonobject.getString("Data"));
                //第一次解析
                if (first) {
                    //从网络直接获取设置数据
                    optiondataSetting_list = commonUtil.analysis_jsonarray(data.getString("optsetting"));
                    // Settings are read only on the first reply, because later pages need the keys
                    // but not a second parse.
                    if (EmptyUtils.isNotEmpty(optiondataSetting_list)) {
                        //获取弹窗的基本信息，key(后面解析optiondata_list会用到)，
                        OiTitlekey = optiondataSetting_list.get(0).get("OITitleKey");
                        OiValuekey = optiondataSetting_list.get(0).get("OIValueKey");
                        //是否多选 1单选 >1多选
                        allowCount = Integer.parseInt(optiondataSetting_list.get(0).get("OIAllowCount"));
                    }
                }
                // Page count is read only from the page 1 reply; later pages keep the stored
                // PageCount, and a search reply reads its own.
                if (PageIndex == 1) {
                    //获取页数（分页信息）
                    PageCount_list = commonUtil.analysis_jsonarray(data.getString("PageCount"));
                    //PageCount_list有值
                    if (EmptyUtils.isNotEmpty(PageCount_list)) {
                        // A missing or empty PageCount array keeps the earlier PageCount.
                        PageCount = Integer.parseInt(PageCount_list.get(0).get("PageCount"));
                    }
                }


                //可选项的字段列表
                optiondataList = commonUtil.analysis_jsonarray(data.getString("optionData"));
                //求对象化的可选列表
                option_list = analysis_eject_option_list(optiondataList);//初始
                // Only the first reply builds the dialog, once any requested saved selection has
                // landed too; otherwise the selection reply builds it. Later replies on this path
                // just store option_list.
                optionsLoaded = true;
                // analysis_selected_option_data is the only path that calls eject_dialog.
                if (first && !awaitingSelection) {
                    //如果是第一次，则调用已经选择信息的处理方法
                    analysis_selected_option_data();//加工出融合的结果
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理已选结果并生成弹窗
     * **/
    private void analysis_selected_option_data() {
        //已选择结果的字段列表
        if (EmptyUtils.isNotEmpty(optionSelected_list)) {
            //求对象化的已选列表
            selected_list = analysis_eject_option_list(optionSelected_list);//初始
            //更新初始项的状态
            for (eject_option_Db optionDb : selected_list) {
                // Saved items are marked clicked so sure_click includes them even if their rows
                // never load.
                optionDb.setClicked(true);
            }
            Log.d(TAG, "analysis_selected_option_data: ceshi" + selected_list.get(0).getClicked());
            // Checks the loaded rows whose title and value match a saved item.
            option_list = fuse_option_selected(option_list);//融合后的
        }
        //已经加载完成
        eject_dialog();
    }

    /**
     * 加载下一个页面的数据
     * **/
    public void get_next_eject_option(eject_option_adapter adapter_rv) {
        //如果超过了的话，则不添加了。
        if (PageCount < PageIndex) {
            //停止列表的加载状态
            no_add_list_info(adapter_rv);
        } else {
            // For example, the third page with PageCount 5 and no search gives
            // {PageSize:20,PageCount:5,PageIndex:3,searchText:""}.
            String pstring = "{PageSize:20,PageCount:" + PageCount + ",PageIndex:" + PageIndex +
                    ",searchText:\"" + searchText + "\"}";
            Log.d(TAG, "con_get_eject_option: 参数1" + pstring);
            pstring = commonUtil.getparentpara_ss(pstring, para_string);

            Map<String, Object> params = new HashMap<>();
            params.put("deviceid", deviceId);
            params.put("userid", userid);
            params.put("datatype", "BizAlterDataSource");
            params.put("spara", pstring);
            // This reply goes only to the adapter; the setting and page-count parsing in
            // analysis_option_data is skipped.
            WebServiceUtils.callWebService(activity, "getSystemDataWithParams", params, new WebServiceUtils.WebServiceCallBack() {
                @Override
                public void callBack(String result) {
                    try {
                        JSONObject jsonobject = new JSONObject(result);
                        if (jsonobject.getString("Status").equals("0")) {
                            JSONObject data = new JSONObject(jsonobject.getString("Data"));
                            //对象化
                            List<Map<String, String>> optiondataList = commonUtil.analysis_jsonarray(data.getString("optionData"));
                            if (EmptyUtils.isNotEmpty(optiondataList)) {
                                // This local list hides the field. The rows still reach the field
                                // through addData, because the adapter's datalist is the same list
                                // object.
                                List<eject_option_Db> option_list = analysis_eject_option_list(optiondataList);//初始
                                if (EmptyUtils.isNotEmpty(option_list)) {
                                    // The saved selection is applied page by page as pages arrive,
                                    // so saved items on later pages show checked when they load.
                                    option_list = fuse_option_selected(option_list);//融合后的
                                    add_next_listinfo(option_list, adapter_rv);
                                } else {
                                    // An empty page ends the loading state the same way as an
                                    // empty reply.
                                    no_add_list_info(adapter_rv);
                                }
                            } else {
                                //没有数据
                                no_add_list_info(adapter_rv);
                            }
                        }
                    } catch (JSONException e) {
                        // On a parse error the loading state is also cleared, so scrolling can try
                        // again.
                        no_add_list_info(adapter_rv);
                        e.printStackTrace();
                    }

                }
            });
        }
    }

    /**
     * Both steps run on the UI thread, because they change RecyclerView data and the scroll flag
     * it reads.
     */
    private void con_get(eject_option_adapter adapter_rv) {
        //已经加载完成了，移除加载项
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter_rv.removeLoadItem();

                isLoadingNextPage = false;
            }
        });
    }

    //有数据就要添加进去数据
    private void add_next_listinfo(List<eject_option_Db> option_list_add, eject_option_adapter option_adapter) {
        // con_get runs before addData. When this runs on the UI thread, the footer is then removed
        // while it is still the last row. After the append it would sit in the middle, where
        // removeLoadItem no longer finds it.
        con_get(option_adapter);
        // Each new row is inserted one by one at the end of datalist.
        option_adapter.addData(option_list_add);

    }

    //没有的话，要移除加载项，不然会下次不可用
    private void no_add_list_info(eject_option_adapter option_adapter) {
        //没有数据
        Toast.makeText(activity, "已无历史记录可加载", Toast.LENGTH_SHORT).show();
        // Without this the footer would stay and isLoadingNextPage would stay true, so no later
        // scroll could load.
        con_get(option_adapter);
    }


    //获取已选值对应的数据
    public void con_get_selection_value() {
        // Built by hand in the same loose JSON form as the page requests, with only altervalue
        // quoted.
        String pstring = "{bid:" + bizid + ",alterid:" + alterid + ",altervalue:\"" + altervalue + "\"}";

        Map<String, Object> params = new HashMap<>();
        params.put("deviceid", deviceId);
        params.put("userid", userid);
        params.put("datatype", "BizAlterDataValue");
        params.put("spara", pstring);
        WebServiceUtils.callWebService(activity, "getSystemDataWithParams", params, new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String result) {
                try {
                    JSONObject jsonobject = new JSONObject(result);
                    if (jsonobject.getString("Status").equals("0")) {
                        JSONObject data = new JSONObject(jsonobject.getString("Data"));
                        // optdata holds the saved rows in the same field layout as optionData, so
                        // they are read with the same title and value keys.
                        String optionResult = data.getString("optdata");

                        //更新选择数据
                        optionSelected_list = commonUtil.analysis_jsonarray(optionResult);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Cleared in finally so even a failed selection reply lets the dialog be
                    // built, just without saved items.
                    awaitingSelection = false;
                    // first keeps this from building a second dialog; optionsLoaded makes it wait
                    // until the options reply has landed.
                    if (first && optionsLoaded) {
                        analysis_selected_option_data();
                    }
                }
            }
        });
    }

    /*******************数据结构与数据源********************/

    //融合两个列表的数据
    //把选择结果跟列表中的信息进行匹配
    private List<eject_option_Db> fuse_option_selected(List<eject_option_Db> option_list) {
        //把所有的都至为false，
        if (EmptyUtils.isNotEmpty(selected_list)) {
            // All rows are reset only when there is a selection; otherwise the list is returned
            // unchanged.
            for (eject_option_Db db : option_list) {
                db.setClicked(false);
            }
            for (eject_option_Db db : selected_list) {
                for (eject_option_Db optiondb : option_list) {
                    // Matching uses equals, that is title and value; the clicked flag of a saved
                    // item plays no part.
                    if (db.equals(optiondb)) {
                        Log.d(TAG, "fuse_option_selected: 存在相同的");
                        optiondb.setClicked(true);
                    }
                }
            }
        }
        // The same list object that was passed in, changed in place.
        return option_list;
    }


    //把基本属性的list对象化
    private List<eject_option_Db> analysis_eject_option_list(List<Map<String, String>> optiondataList) {
        // Returns an empty list when either key is missing, so no rows are made before the first
        // settings reply.
        List<eject_option_Db> option_list = new ArrayList<>();
        if (EmptyUtils.isNotEmpty(OiTitlekey) && EmptyUtils.isNotEmpty(OiValuekey)) {
            for (Map<String, String> option : optiondataList) {
                String optionTitle = option.get(OiTitlekey);
                String optionValue = option.get(OiValuekey);
                // A row without the key gives a null title or value, which equals still handles.
                option_list.add(new eject_option_Db(optionTitle, optionValue, false));
            }
        }
        return option_list;
    }


    /******eject_dialog的适配器，根据弹窗下面的显示状态添加数据和加载状态******/
    static class eject_option_adapter extends RecyclerView.Adapter<eject_option_adapter.myViewHodler> {

        /**
         * footView的item显示类型
         */
        public static final int TYPE_FOOTER = -1001;
        //显示的数据都在这
        private List<eject_option_Db> datalist;
        //已选的项目，回传给上方的已选列表
        private List<eject_option_Db> show_data;
        //弹窗的全部已选项目（包括未加载页上的），多选数按它计算
        private List<eject_option_Db> selected_list;
        /**
         * Used to inflate item rows and show the limit toast.
         */
        Context context;
        String TAG = "eject_option_adapter";

        /**
         * Called with no null check on every row click, so it must be set before rows can be
         * clicked.
         */
        MyItemClick myItemClick;


        public eject_option_adapter(List<eject_option_Db> datalist, Context context) {
            this.datalist = datalist;//初始为datalist
            // show_data starts as the rows already checked when the adapter is built, for example
            // the saved items merged into page 1.
            List<eject_option_Db> collect = datalist.stream().filter(eject_option_Db::getClicked).collect(Collectors.toList());
            if (EmptyUtils.isNotEmpty(collect)) {
                show_data = collect;
            } else {
                show_data = new ArrayList<>();
            }
            this.context = context;
        }

        @Override
        public myViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            //根据类型来确定加载哪种View
            if (viewType == TYPE_FOOTER) {
                // Footer rows use their own layout and are not bound to data.
                View footView = LayoutInflater.from(parent.getContext()).inflate(R.layout.loading_foot, parent, false);
                return new myViewHodler(footView);
            }
            // Item rows are inflated without a parent.
            View view = View.inflate(context, R.layout.item_eject, null);
            return new myViewHodler(view);
        }

        @Override
        public int getItemCount() {
            // The count includes the footer row while a page is loading.
            return datalist.size();
        }

        /**
         * Normal rows keep the default type 0, and only the footer has TYPE_FOOTER.
         */
        @Override
        public int getItemViewType(int position) {
            //根据类型来判断是否为footViewItem
            return datalist.get(position).getType();
        }

        @Override
        public void onBindViewHolder(@NonNull myViewHodler holder, int position) {

            // The row object is captured by the click listener below, so the listener changes the
            // same object the list holds.
            eject_option_Db db = datalist.get(position);
            //加载项不绑定数据

            if (db.getType() != TYPE_FOOTER) {
                holder.checkBox.setText(db.getTitle());
                holder.checkBox.setChecked(db.getClicked());

                //点击事件,多选与单项的处理方式不同。多选是添加其他的只改为不选中
                //单选则需要把其他的只取消。
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Single-select clears every loaded row first, so at most one row is
                        // checked after the refresh.
                        if (allowCount == 1) {
                            //是单选，只能选出来一个
                            //先清空可选栏的选择状态
                            for (eject_option_Db de : datalist) {
                                de.setClicked(false);
                            }
                            //第一步，更改本地list
                            db.setClicked(true);
                            //第二步，更改上方的list、
                            show_data.clear();
                            // show_data ends up holding only the tapped row, which the dialog's
                            // callback reads as options.get(0).
                            show_data.add(db);

                            notifyDataSetChanged();
                        } else {
                            //多选
                            if (holder.checkBox.isChecked()) {
                                // A new check is refused once the dialog's selected_list, which
                                // also holds saved choices off the loaded rows, has allowCount items.
                                //说明之前是被选中的
                                holder.checkBox.setChecked(false);
                                // Removal uses equals, so an equal object added from another page
                                // is removed as well.
                                show_data.remove(db);
                                //更新list的状态
                                db.setClicked(false);
                            } else {
                                //之前没有选上
                                //如果达到规定的多选数，则直接提示
                                if (selected_list.size() >= allowCount) {
                                    // selected_list is updated by the dialog's callback after each
                                    // click. With allowCount 3 and three items chosen, a fourth
                                    // tap only shows the toast.
                                    Toast.makeText(context, "最多选择" + allowCount + "项", Toast.LENGTH_SHORT).show();
                                } else {
                                    //添加已选集合
                                    show_data.remove(db);
                                    db.setClicked(true);
                                    show_data.add(db);
                                    holder.checkBox.setChecked(true);
                                }
                            }
                        }
                        //回调接口函数（利用点击事件中的结果）
                        myItemClick.click(show_data);
                    }
                });

            }
        }

        //在底部添加加载项
        public void addLoadItem() {
            // Refuses a second footer, so several scroll triggers add only one loading row.
            Log.d(TAG, "addLoadItem: 添加加载项");
            if (datalist.size() > 0 && datalist.get(datalist.size() - 1).getType() == TYPE_FOOTER) {
                Log.d(TAG, "addLoadItem: 不加载了");
                //已经是加载项了
                return;
            }
            // The default constructor leaves title and value empty; only the type marks this row
            // as the footer.
            eject_option_Db db = new eject_option_Db();
            db.type = TYPE_FOOTER;
            datalist.add(db);
            notifyItemInserted(datalist.size() - 1);
        }

        public void removeLoadItem() {
            // 在数据加载完毕后，删除底部的加载项
            if (datalist.size() == 0) {
                //没有的话直接返回
                return;
            }
            if (datalist.get(datalist.size() - 1).getType() != TYPE_FOOTER) {
                //没有加载项直接返回
                return;
            }
            // The footer is only removed when it is the last row; rows appended after it keep it
            // in place.
            datalist.remove(datalist.size() - 1);
            // After the removal, the old last index equals the new size.
            notifyItemRemoved(datalist.size());
        }

        // 添加新数据
        public void addData(List<eject_option_Db> new_option_list) {
            for (eject_option_Db db : new_option_list) {
                datalist.add(db);
                // One insert notice per row keeps the rows already shown in place while the new
                // ones animate in.
                notifyItemInserted(datalist.size() - 1);
            }
        }

        //刷新包括所有的数据
        public void newData(List<eject_option_Db> new_option_List) {
            // Empties the old list object first, which is the list the dialog's option_list
            // pointed to before the search.
            datalist.clear(); //全部重置了
            datalist = new_option_List;
            // show_data is rebuilt as a new list from the checked rows, so the top list's remove
            // handler, which reads show_data when clicked, sees the search results.
            show_data = datalist.stream().filter(db -> db.clicked).collect(Collectors.toList());
            notifyDataSetChanged();
        }

        //给Item设置处理函数
        public interface MyItemClick {

            //添加与删除
            void click(List<eject_option_Db> optiondb);
        }

        public void setMyItemClick(MyItemClick itemClick) {

            myItemClick = itemClick;

        }

        /**
         * The lint check this suppresses concerns resource IDs used as constants.
         */
        @SuppressLint("NonConstantResourceId")
        public class myViewHodler extends RecyclerView.ViewHolder {

            CheckBox checkBox;

            public myViewHodler(View view) {
                super(view);
                // For the footer layout this may find nothing; onBindViewHolder never touches the
                // check box of a footer row.
                checkBox = (CheckBox) view.findViewById(R.id.eject_item_cb);
            }
        }

        private int temp = -1;

    }

    /******框选择上方的已选对象******/
    static class selected_option_adapter extends BaseAdapter {
        /**
         * Called after a row is removed, with no null check, so it must be set before the remove
         * button can be tapped.
         */
        MyItemClick myItemClick;

        /**
         * The same list object as the dialog's selected_list, so removals here change the dialog's
         * selection directly.
         */
        private List<eject_option_Db> data;
        Context context;


        public selected_option_adapter(List<eject_option_Db> data, Context context) {
            this.data = data;
            this.context = context;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions serve as IDs; the list has no stable IDs.
            return position;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Views are reused and only inflated when none is offered, and the holder is kept in
            // the view's tag.
            if (convertView == null) {
                ViewHoder hoder = new ViewHoder();
                //上方显示的item
                convertView = LayoutInflater.from(context).inflate(R.layout.item_selected, null);
                hoder.tv = (TextView) convertView.findViewById(R.id.selected_item_tv);
                hoder.ibtn = (ImageButton) convertView.findViewById(R.id.selected_item_bt);
                convertView.setTag(hoder); //关联
            }

            //拿到列表中的每个item的数据，更新item
            eject_option_Db db = data.get(position);
            ViewHoder tag = (ViewHoder) convertView.getTag();

            // The number is computed before the text is added: position 0 and title "Red" give
            // "1.Red".
            tag.tv.setText(position + 1 + "." + db.getTitle());

            eject_option_Db newdata = data.get(position);
            // The listener is replaced on every bind, so a reused view always removes the item at
            // its current position.
            tag.ibtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //告诉下方改为false
                    if (allowCount == 1) {
                        //是单选，直接清空
                        data.clear();
                        notifyDataSetChanged();
                    } else {
                        data.remove(data.get(position));
                        notifyDataSetChanged();
                    }
                    // Runs after the removal, so the dialog's handler sees the updated
                    // selected_list when it refreshes the lower list.
                    myItemClick.click(newdata);
                }
            });

            return convertView;
        }

        public interface MyItemClick {
            //删除的时候从下方更新，使用接口
            //把点击的这一行删除掉
            void click(eject_option_Db option_Db);
        }

        public void setMyItemClick(selected_option_adapter.MyItemClick itemClick) {
            myItemClick = itemClick;
        }

        class ViewHoder {
            TextView tv;
            ImageButton ibtn;
        }
    }

    /******具体的item类型******/
    static class eject_option_Db {
        /**
         * 0 for option rows and TYPE_FOOTER for the loading row.
         */
        int type;
        String title = "";
        String value = "";
        /**
         * Shows both the check box state and whether sure_click reports the item.
         */
        boolean clicked = false;


        /**
         * Used only for the footer row, which keeps empty text.
         */
        public eject_option_Db() {

        }

        public eject_option_Db(String title, String value) {
            this.title = title;
            this.value = value;
        }

        public eject_option_Db(String title, String value, boolean clicked) {
            this.clicked = clicked;
            this.title = title;
            this.value = value;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        /**
         * Returns a boxed value, which the stream filter in the adapter's constructor accepts as a
         * predicate result.
         */
        public Boolean getClicked() {
            return clicked;
        }


        public void setClicked(boolean clicked) {
            this.clicked = clicked;
        }

        /**
         * Equality depends on title and value only, so ("Red","1",checked) equals
         * ("Red","1",unchecked). The equality checks in this file rely on that.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // A null argument is never equal, and a null title or value only matches another null.
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            eject_option_Db other = (eject_option_Db) obj;
            if (title == null) {
                if (other.title != null) {
                    return false;
                }
            } else if (!title.equals(other.title)) {
                return false;
            }
            if (value == null) {
                return other.value == null;
            } else return value.equals(other.value);
        }
    }
}
