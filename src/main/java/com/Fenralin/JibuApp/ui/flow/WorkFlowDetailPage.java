/*
 * Shows one workflow instance and lets the current user audit it. It reads wftid and workid from
 * the launching Intent, asks the web service for the flow's trace data, and keeps the parsed lists
 * in fields. It then shows the form or print view, sets up the related-form and processing popup
 * menus, and enables the pass and return buttons only when a node is waiting on this user. Those
 * lists are filled only by analysis_workflow_data, so the menu handlers, tab switches and
 * placeholder filling all depend on that callback having run. A pass or return posts
 * ActionWorkFlow and closes the screen with RESULT_OK on success.
 */
package com.Fenralin.JibuApp.ui.flow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.Fenralin.JibuApp.Common.Util.CommonUtil;
import com.Fenralin.JibuApp.Common.Util.CommonViewUtil;
import com.Fenralin.JibuApp.Common.Util.EmptyUtils;
import com.Fenralin.JibuApp.Common.Util.LogsUtil;
import com.Fenralin.JibuApp.Common.Util.WebServiceUtils;
import com.Fenralin.JibuApp.R;
import com.Fenralin.JibuApp.databinding.ActivityWorkflowDetailPageBinding;
import com.Fenralin.JibuApp.plug_In_unit.SharePreHelper;
import com.Fenralin.JibuApp.ui.BaseActivity;
import com.Fenralin.JibuApp.ui.model.ModelAlterPage;
import com.Fenralin.JibuApp.ui.model.ModelListPage;
import com.Fenralin.JibuApp.ui.model.fragment.fragment_model_list;
import com.Fenralin.JibuApp.ui.model.fragment.fragment_print_page;
import com.Fenralin.JibuApp.ui.model.fragment.fragment_singlepage;
import com.Fenralin.JibuApp.ui.model.fragment.fragment_singlepage_workflow;
import com.Fenralin.JibuApp.ui.other.NoticeDialogOne;
import com.Fenralin.JibuApp.ui.other.NoticeDialogSureCancel;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.json.JSONException;
import org.json.JSONObject;

public class WorkFlowDetailPage extends BaseActivity {
    ActivityWorkflowDetailPageBinding binding;
    /**
     * Set true only in getWorkInstanceID_and_type, when a node matching the user and the expected
     * CanAudit value is found; the pass and return buttons refuse to submit while it is false.
     */
    boolean canAudit_flags = false;

    //当前审核节点的WFI_ID
    String WorkInstanceID;
    //返回时是否刷新的参数
    boolean back_refresh = false;
    String pkvalue;
    Context context = this;
    CommonUtil commonUtil = new CommonUtil();
    CommonViewUtil commonViewUtil = new CommonViewUtil();

    /**
     * url is the detail-page address built from the first workinfourl entry, with its placeholders
     * filled; bizid is parsed from it when the single-form page loads.
     */
    String url, bizid;
    /**
     * Read from ParaMap in getinfo and sent both in the trace request and in correction URLs.
     */
    String wftId, workId;
    /*工作流*/
    //工作流的信息，列表信息，列表模板信息，附表信息，流程数据信息，传阅信息
    List<LinkedHashMap<String, String>> workinfopara_list;
    List<Map<String, String>> workinfourl_list, node_list, connection_list, correct_list, template_list, workdata_list, svworktemplate_list, workFlowAboutdata_list;
    /**
     * The node chosen for the current user. It stays an empty map when no node matches, and that
     * hides the audit controls.
     */
    Map<String, String> nodemap = new HashMap<>();

    /**
     * When true, nodes with CanAudit "3" are chosen instead of "1", and each submit asks for
     * confirmation first.
     */
    private boolean isOverStepFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        // The binding is created here, not in onCreate, and every view reference below depends on
        // it.
        binding = ActivityWorkflowDetailPageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Fragments the system restores after a rotation are empty: they go at once, and the
        // page adds its own again once loaded.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            getSupportFragmentManager().beginTransaction().remove(f).commitNow();
        }


        // Everything past the layout depends on a non-blank userid; without one the screen shows
        // the bare layout with no data or listeners.
        if (EmptyUtils.isNotEmpty(userid.trim())) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
            binding.backLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    back_activity();
                }
            });
            // Any exception from reading parameters, sending the request or wiring listeners is
            // only printed, so a failure here leaves a partly set-up screen open.
            try {

                getinfo();
                //请求工作流的流程部数据

                con_single_work_detailinfo();

                // 一些点击操作
                onclick();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Fills ParaMap from the "para" extra through ParaToParaMap and takes the overstep flag, which
     * defaults to false when absent.
     */
    private void getinfo() {
        Intent intent = getIntent();
        if (intent.hasExtra("para")) {
            String parastr = intent.getStringExtra("para");
            ParaMap = commonUtil.ParaToParaMap(parastr);
        }
        if (intent.hasExtra("overstep")) {
            // 在Intent中接收越级审核的标志位
            isOverStepFlag = intent.getBooleanExtra("overstep", false);
        }

        // When a key is missing this only shows the notice; execution continues, and wftId or
        // workId may end up null.
        if (ParaMap == null || !ParaMap.containsKey("wftid") || !ParaMap.containsKey("workid")) {
            notice("当前界面缺少必要参数，请联系工作人员协同处理");
        }
        wftId = ParaMap.get("wftid");
        workId = ParaMap.get("workid");
    }

    /**
     * 提醒，确认后关闭界面
     *
     * @param str 提醒内容
     */
    private void notice(String str) {
        // Pressing the dialog's confirm button closes the activity, so the user can't stay on a
        // page without its parameters.
        NoticeDialogOne nd = new NoticeDialogOne(context, str);
        nd.setSureClickLisener(new NoticeDialogOne.sureClick() {
            @Override
            public void click() {
                finish();
            }
        });
    }


    /**
     * 请求单次工作流信息
     */
    private void con_single_work_detailinfo() {

        // getSystemDataWithParams调用参数
        String spara = "{wftid:" + "\"" + wftId + "\"" + "," + "workid:" + "\"" + workId + "\"" + "," + "isTrace:" + "0" + '}';
        // spara is a JSON-like literal; with wftId "12" and workId "34" it reads
        // {wftid:"12",workid:"34",isTrace:0}.
        Map<String, Object> map = new HashMap<>();
        map.put("deviceid", deviceid);
        map.put("userid", userid);
        map.put("datatype", "WorkFlowTraceInfo");
        map.put("spara", spara);

        // The response arrives in the callback, and analysis_workflow_data fills every list field
        // from it.
        WebServiceUtils.callWebService(context, "getSystemDataWithParams", map, new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String s) {
                analysis_workflow_data(s);
            }
        });
    }

    /**
     * 对工作流的数据进行解析并呈现
     *
     * @param s 接口返回的数据
     */
    private void analysis_workflow_data(String s) {
        // Only a Status of "0" is handled; any other status leaves the screen unchanged with no
        // message. Data holds a JSON string, so it is parsed a second time.
        try {
            JSONObject jsonObject = new JSONObject(s);
            String Status = jsonObject.getString("Status");
            if (Status.equals("0")) {
                JSONObject data_jsonObject = new JSONObject(jsonObject.getString("Data"));
                //url后缀缺参数问题，需要用到
                workinfourl_list = commonUtil.analysis_jsonarray(data_jsonObject.getString("workinfourl"));
                //获取对填充url的参数进行解析，解析之后为可用占位符和val
                workinfopara_list = commonUtil.analysis_jsonarray_linkedhshmap(data_jsonObject.getString("workinfopara"));

                node_list = commonUtil.analysis_jsonarray(data_jsonObject.getString("nodes"));
                connection_list = commonUtil.analysis_jsonarray(data_jsonObject.getString("connections"));
                //当前节点对应的流程数据
                workdata_list = commonUtil.analysis_jsonarray(data_jsonObject.getString("workdata"));
                //获得关联表单信息
                workFlowAboutdata_list = commonUtil.analysis_jsonarray(data_jsonObject.getString("WorkFlowAboutdata"));
                //当前模板对应的处理数据
                correct_list = commonUtil.analysis_jsonarray(data_jsonObject.getString("correct"));
                //当前节点对应的模板信息
                template_list = commonUtil.analysis_jsonarray(data_jsonObject.getString("template"));
                // An empty node list means the flow has nothing to show: a dialog offers to close
                // the page, but the title is still set below.
                if (EmptyUtils.isNotEmpty(node_list)) {
                    //对节点中所拥有的操作进行解析

                    /*去解析出当前node中WFI_ID*/
                    WorkInstanceID = getWorkInstanceID_and_type();
                    //判断是否有审核权限
                    if (EmptyUtils.isNotEmpty(nodemap)) {
                        // Because getWorkInstanceID_and_type only ever picks a node whose
                        // WFI_EstimateAuditor equals userCode, this check passes whenever nodemap
                        // is non-empty. Every other branch hides the audit and function rows.
                        if (nodemap.containsKey("WFI_EstimateAuditor") && EmptyUtils.isNotEmpty(nodemap.get("WFI_EstimateAuditor"))) {
                            if (nodemap.get("WFI_EstimateAuditor").equals(userCode)) {
                                binding.auditLl.setVisibility(View.VISIBLE);
                                binding.funcLl.setVisibility(View.VISIBLE);
                            } else {
                                binding.auditLl.setVisibility(View.GONE);
                                binding.funcLl.setVisibility(View.GONE);
                            }
                        } else {
                            binding.auditLl.setVisibility(View.GONE);
                            binding.funcLl.setVisibility(View.GONE);
                        }
                    } else {
                        binding.auditLl.setVisibility(View.GONE);
                        binding.funcLl.setVisibility(View.GONE);
                    }

                    // Without workinfopara the URL placeholders can't be filled. The early return
                    // skips the page, both menus and the title.
                    if (EmptyUtils.isEmpty(workinfopara_list)) {
                        NoticeDialogOne.notice(this, "可能当前流程主要被删除，您现在无法查看，建议退出查看当前流程。");
                        return;
                    }
                    //得到详情界面的url
                    url = commonUtil.url_placeholder_changge_info(workinfourl_list.get(0).get("InferceDataURL"), workinfopara_list);
                    // 根据不同url跳转到不同界面
                    switch (commonUtil.analysis_url_to_page(url)) {
                        case "single":
                            //单表界面
                            con_getsigledata_info();
                            break;
                        case "print":
                            //打印界面
                            con_getprint_page();
                            break;
                    }
                    //以下为菜单加载
                    add_menu();
                } else {
                    NoticeDialogOne nd = new NoticeDialogOne(context, "当前流程或将被取消，暂无流程信息");
                    nd.setSureClickLisener(new NoticeDialogOne.sureClick() {
                        @Override
                        public void click() {
                            finish();
                        }
                    });
                }
                //获得流程的标题
                if (EmptyUtils.isNotEmpty(template_list) && EmptyUtils.isNotEmpty(template_list.get(0).get("WFT_Title"))) {
                    binding.titleTv.setText(template_list.get(0).get("WFT_Title"));
                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    //加载单子界面
    private void con_getsigledata_info() {
        try {
            // bizid and paraString are both parsed out of the detail URL; paraString is assigned
            // to a field this class doesn't declare.
            bizid = commonUtil.analysis_url_to_bid(url);
            paraString = commonUtil.analysis_url_to_para(url);

            //如果参数为空，则没有该单子
            if (paraString.contains("\"pkvalue\":\"{0}\"")) {
                Toast.makeText(context, "查无流程信息", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                load_view();
            }
        } catch (Exception ex) {
            // Parsing errors are only logged, and the page stays open with nothing loaded.
            LogsUtil.dolog("获取单数据信息出错了" + ex.getMessage());
        }
    }


    private void con_getprint_page() {
        // Deliberately uses a local url: the relative field value is prefixed with the base HTTP
        // address from SharePreHelper.
        String url = SharePreHelper.getHttpUrl() + WorkFlowDetailPage.this.url;
        // Views are cleared before the fragment is added to the same container.
        binding.pageLl.removeAllViews();
        fragment_print_page fragment = new fragment_print_page(url);
        getSupportFragmentManager().beginTransaction().add(R.id.page_ll, fragment).commit();
    }

    /**
     * 添加菜单项
     */
    private void add_menu() {
        // Builds the related-form menu. Each entry's FormTitle is both the label and the key used
        // to find the entry again on click.
        if (EmptyUtils.isNotEmpty(workFlowAboutdata_list)) {
            PopupMenu popupMenu = new PopupMenu(this, binding.schedule);
            Menu menu = popupMenu.getMenu();

            for (Map<String, String> workflowdata : workFlowAboutdata_list) {
                menu.add(workflowdata.get("FormTitle"));
            }
            // null_menu is inflated into the same menu, after the titles added above.
            popupMenu.getMenuInflater().inflate(R.menu.null_menu, menu);
            binding.schedule.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupMenu.show();
                }
            });
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // Titles are compared one by one; if two entries share a title, the last one
                    // wins. No match leaves data empty and the click does nothing.
                    Map<String, String> data = new HashMap<>();
                    for (Map<String, String> workflowdata : workFlowAboutdata_list) {
                        if (workflowdata.get("FormTitle").equals(item.toString())) {
                            data = workflowdata;
                        }
                    }
                    if (EmptyUtils.isNotEmpty(data)) {
                        //如果不为空则查看参数中是否存在别名
                        String para = data.get("FormContentPara");
                        String urlstr = data.get("FormContentURL");
                        // When FormContentPara names a key present in the entry, every occurrence
                        // of that name in the URL is replaced by the entry's value for it. The
                        // replacement runs once for each workinfopara_list element, with the same
                        // name and value each time.
                        if (EmptyUtils.isNotEmpty(para)) {
                            for (Map<String, String> temp : workinfopara_list) {
                                if (data.containsKey(para)) {
                                    String val = data.get(para);
                                    urlstr = urlstr.replace(para, val);
                                }
                            }
                        }
                        // view_change then fills any remaining {name} placeholders from workdata
                        // and chooses the container layout.
                        String temp_page = commonUtil.analysis_url_to_page(urlstr);
                        view_change(temp_page, urlstr);
                    }
                    // Returning false tells PopupMenu that the click wasn't consumed.
                    return false;
                }
            });
        } else {
            binding.schedule.setVisibility(View.GONE);
        }

        // The processing menu appears when there is at least one correct entry or when the flow
        // type is "9". The flow type is only read at index 0 when template_list is non-empty.
        if (EmptyUtils.isNotEmpty(correct_list) || (EmptyUtils.isNotEmpty(template_list) && "9".equals(template_list.get(0).get("WFT_FlowType")))) {
            PopupMenu menu_single = new PopupMenu(this, binding.dataProcessingRl);
            Menu menu = menu_single.getMenu();
            if (EmptyUtils.isNotEmpty(correct_list)) {
                // Each correct entry becomes an item only when some node in node_list has this
                // user as WFI_EstimateAuditor. That check doesn't depend on the entry, so either
                // all entries are added or none are.
                for (Map<String, String> correct : correct_list) {
                    boolean flags = false;
                    for (Map<String, String> node : node_list) {
                        if (node.get("WFI_EstimateAuditor").equals(userCode)) {
                            flags = true;
                            break;
                        }
                    }
                    if (flags) {
                        // 菜单项id为其在correct_list中的下标
                        menu.add(Menu.NONE, correct_list.indexOf(correct), Menu.NONE, correct.get("CSTitle"));
                    }
                }
            }
            if (EmptyUtils.isNotEmpty(template_list) && "9".equals(template_list.get(0).get("WFT_FlowType"))) {
                // Added with the default id 0, which could clash with the first correction item;
                // the click handler tells them apart by title first.
                menu.add("传阅");
            }
            menu_single.getMenuInflater().inflate(R.menu.null_menu, menu);
            binding.dataProcessingRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    menu_single.show();
                }
            });
            menu_single.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // The 传阅 item only logs its id and title, and starts nothing.
                    if (item.toString().equals("传阅")) {
                        Log.d(TAG, "onMenuItemClick: " + item.getItemId());
                        Log.d(TAG, "onMenuItemClick: " + item.toString());
                    } else {
                        Map<String, String> init = correct_list.get(item.getItemId());
                        String CSID = init.get("CSID");
                        // Appends the correction's identifiers. With CorrectUrl "x?a=1", CSID "5",
                        // workId "34" and wftId "12" the result is
                        // x?a=1&CSID=5&WorkID=34&InstanceID=12; wftId goes in as InstanceID.
                        String url = init.get("CorrectUrl") + "&CSID=" + CSID + "&WorkID=" + workId + "&InstanceID=" + wftId;
                        String workflownodeid = init.get("WFNID");
                        // A "list" URL opens ModelListPage and an "alter" URL opens
                        // ModelAlterPage; any other type does nothing.
                        switch (commonUtil.analysis_url_to_page(url)) {
                            case "list":
                                Intent intent_list = new Intent(context, ModelListPage.class);
                                intent_list.putExtra("url", url);
                                startActivity(intent_list);
                                break;
                            case "alter":
                                Intent intent_alter = new Intent(context, ModelAlterPage.class);
                                intent_alter.putExtra("url", url);
                                startActivity(intent_alter);
                                break;
                        }
                    }
                    return false;
                }
            });
        } else {
            // The button is hidden only when there are no correct entries and the flow type is not
            // "9".
            binding.dataProcessingRl.setVisibility(View.GONE);
        }
    }


    /**
     * 加载当前流程界面
     */
    private void load_view() {
        try {
            // Clearing views first keeps the tab switch from stacking a new form on top of the
            // diagram.
            binding.pageLl.removeAllViews();

            // The false argument separates the main form from the related forms opened in
            // view_change, which pass true.
            fragment_singlepage fragment = new fragment_singlepage(url, false);
            getSupportFragmentManager().beginTransaction().add(R.id.page_ll, fragment).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onclick() {
        binding.passWorkflow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // canAudit_flags is false until the trace callback finds a node for this user, so
                // a tap before the data arrives also shows this toast.
                if (canAudit_flags) {
                    submitWorkFlow("1");
                } else {
                    Toast.makeText(context, "当前不满足审核条件。", Toast.LENGTH_SHORT).show();
                }

            }
        });
        binding.returnWorkflow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Returning sends result "-1" and needs a non-empty review comment; passing sends
                // "1" and accepts an empty one.
                if (canAudit_flags) {
                    //退回需填写理由
                    String reviewComments = binding.reviewComments.getText().toString();
                    if (EmptyUtils.isNotEmpty(reviewComments)) {
                        submitWorkFlow("-1");
                    } else {
                        Toast.makeText(context, "退回必填退回理由。", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "当前不满足审核条件。", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // 知晓 acknowledges a notify step: the same submit as 通过
        binding.knowWorkflow.setOnClickListener(view -> binding.passWorkflow.performClick());
        // The chosen tab is not kept over a rotation: restoring it would switch tabs before the
        // work is loaded again, so the rebuilt page starts on 表单.
        binding.workflowRg.setSaveFromParentEnabled(false);
        binding.workflowRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    // The form tab always rebuilds the single-form fragment from the url field.
                    case R.id.page:
                        load_view();
                        break;

                    case R.id.workflow:
                        // The diagram is drawn only once nodes are loaded; before that, picking
                        // the tab changes nothing.
                        if (EmptyUtils.isNotEmpty(node_list)) {
                            binding.pageLl.removeAllViews();
                            getSupportFragmentManager().beginTransaction().add(R.id.page_ll, new fragment_singlepage_workflow(node_list, connection_list, true)).commit();
                        }
                        break;
                }
            }
        });
    }

    private void submitWorkFlow(String result) {
        // In an overstep audit the submit happens only after the user confirms; cancelling sends
        // nothing.
        if (isOverStepFlag) {
            //越级审核场景，弹窗告知
            NoticeDialogSureCancel no = new NoticeDialogSureCancel(this, "您当前正在进行越级审核操作，请问是否继续？");
            no.setSureClickLisener(new NoticeDialogSureCancel.sureClick() {
                @Override
                public void click() {
                    //提交
                    submit(result);
                }
            });
        } else {
            //提交
            submit(result);
        }
    }

    //提交流程项
    private void submit(String result) {

        // Hiding the buttons and showing the wait row prevents a second submit while the request
        // is pending; the failure branches below show them again.
        binding.funcLl.setVisibility(View.GONE);
        binding.waitLl.setVisibility(View.VISIBLE);
        // The comment is trimmed here, although the return-button check ran on the untrimmed text.
        String msg = binding.reviewComments.getText().toString().trim();
        Map<String, String> map = new HashMap<>();
        // wfiid is the WFI_ID of the node chosen by getWorkInstanceID_and_type, or "" when none
        // was found.
        map.put("wfiid", WorkInstanceID);
        map.put("result", result);
        map.put("view", msg);
        map.put("nextAuditor", "");
        String spara = CommonUtil.map_to_Js_String(map);
        Map<String, Object> map1 = new HashMap<>();
        map1.put("deviceID", deviceid);
        map1.put("userid", userid);
        map1.put("datatype", "ActionWorkFlow");
        // bid is fixed at 0 and postdata is null; everything the service needs goes in spara.
        map1.put("bid", 0);
        map1.put("postdata", null);
        map1.put("spara", spara);
        WebServiceUtils.callWebService(context, "doOperationBizData", map1, new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String Status = jsonObject.get("Status").toString();
                    if ("0".equals(Status)) {
                        JSONObject json_result = new JSONObject(jsonObject.get("Data").toString());
                        // The screen closes only when the first ExcuteResult entry reports "0".
                        // Any other value restores the action buttons so the audit can be retried.
                        if (json_result.getJSONArray("ExcuteResult").getJSONObject(0).getString("ExcuteResult").equals("0")) {
                            Toast.makeText(context, "审核通过", Toast.LENGTH_SHORT).show();
                            back_refresh = true;
                            // RESULT_OK lets the calling screen know the audit went through and
                            // its list should reload.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            binding.waitLl.setVisibility(View.GONE);
                            binding.funcLl.setVisibility(View.VISIBLE);
                        }

                    } else {
                        binding.waitLl.setVisibility(View.GONE);
                        binding.funcLl.setVisibility(View.VISIBLE);
                        // A non-"0" Status shows the server's Message in the toast; a
                        // JSONException only prints and leaves the wait row showing.
                        Toast.makeText(context, "发生错误\n" + jsonObject.getString("Message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void back_activity() {
        // The caller gets RESULT_OK only when back_refresh was set, otherwise the default result.
        if (back_refresh) {
            setResult(RESULT_OK);
        }
        finish();
    }

    // 获取当前用户可审核节点的WFI_ID，并按审核类型调整界面
    private String getWorkInstanceID_and_type() {
        String Id = "";
        // Both branches keep only nodes whose WFI_EstimateAuditor equals userCode and use the
        // first match; they differ only in the CanAudit value, "3" for overstep and "1" otherwise.
        if (isOverStepFlag) {
            // 越级审核场景，取CanAudit为3的节点
            List<Map<String, String>> temp = node_list.stream().filter(e ->
                    e.get("CanAudit").equals("3") && e.get("WFI_EstimateAuditor").equals(userCode)
            ).collect(Collectors.toList());

            if (EmptyUtils.isNotEmpty(temp)) {
                nodemap = temp.get(0);
            }
        } else {
            // 常规场景，取CanAudit为1的节点
            List<Map<String, String>> temp = node_list.stream().filter(e ->
                    e.get("CanAudit").equals("1") && e.get("WFI_EstimateAuditor").equals(userCode)
            ).collect(Collectors.toList());

            if (EmptyUtils.isNotEmpty(temp)) {
                nodemap = temp.get(0);
            }
        }

        // Reached with an empty nodemap when no node matches, and then Id stays "" and
        // canAudit_flags stays false.
        if (EmptyUtils.isNotEmpty(nodemap)) {
            canAudit_flags = true;
            Id = nodemap.get("WFI_ID");
            String type = nodemap.get("WFN_AuditType");
            binding.reviewerName.setText(nodemap.get("EstimateAuditor"));

            // Audit types "1" and "6" hide the acknowledge row, type "4" relabels the reviewer as
            // 知会 and hides the pass and return row, and any other type keeps the default layout.
            switch (type) {
                case "1":
                case "6":
                    binding.konwLl.setVisibility(View.GONE);
                    break;
                case "4":
                    binding.reviewerType.setText("知会");
                    binding.auditFunciotnLl.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
        return Id;
    }

    /**
     * 修改视图显示
     *
     * @param page 跳转至的界面
     * @param url  跳转的url
     */
    private void view_change(String page, String url) {
        // Placeholders are filled first, and an empty result means a placeholder couldn't be
        // filled, so the toast below appears instead of a page.
        url = change_para(url);
        if (EmptyUtils.isNotEmpty(url)) {
            switch (page) {
                case "single":
                    LinearLayout ll = commonViewUtil.createLl_VERTICAL(context);
                    // The fresh vertical layout with a fixed id replaces everything in page_ll and
                    // becomes the fragment's container.
                    ll.setId(0x000067ED);
                    binding.pageLl.removeAllViews();
                    binding.pageLl.addView(ll);
                    // The true argument marks this as a related form, unlike the main form loaded
                    // by load_view.
                    getSupportFragmentManager().beginTransaction().add(0x000067ED, new fragment_singlepage(url, true)).commit();
                    break;
                case "list":
                    LinearLayout ll_2 = commonViewUtil.createLl_VERTICAL(context);
                    ll_2.setId(0x000067EC);
                    binding.pageLl.removeAllViews();
                    binding.pageLl.addView(ll_2);
                    getSupportFragmentManager().beginTransaction().add(0x000067EC, new fragment_model_list(url)).commit();
                    break;
            }
        } else {
            Toast.makeText(context, "该附表暂无数据", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fills {name} placeholders from the first workdata row. For "x?id={BillID}" with BillID "77"
     * it returns "x?id=77". It returns "" when workdata is empty or any name is missing.
     */
    private String change_para(String str) {
        String endstr = "";
        if (EmptyUtils.isNotEmpty(workdata_list)) {
            Map<String, String> data = workdata_list.get(0);
            if (EmptyUtils.isNotEmpty(str) && str.contains("{")) {
                // The loop ends when no "{" is left, either because every name was replaced or
                // because a missing name set str to "".
                while (str.contains("{")) {
                    //对参数进行解析
                    String anothername = str.substring(str.indexOf("{") + 1, str.indexOf("}"));
                    if (data.containsKey(anothername)) {
                        String paraval = data.get(anothername);
                        str = str.replace("{" + anothername + "}", paraval);
                    } else {
                        Log.d(TAG, "change_para: 居然不含");
                        // Emptying str drops the whole URL, so view_change shows its no-data
                        // toast.
                        str = "";
                    }
                }
            }
            endstr = str;
        }
        return endstr;
    }
}
