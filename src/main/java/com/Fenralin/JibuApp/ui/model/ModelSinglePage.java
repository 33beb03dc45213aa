/*
 * Shows one business document. fragment_singlepage renders the record itself, while this activity
 * fetches the document's functions, parameters and workflow template with getSystemDataWithParams
 * and turns them into buttons. getinfo must run first, because it derives paraString and pkvalue,
 * which the query, the function parameters and workflow submission all read. load_view is the
 * single reset path: it swaps fragments, clears the buttons and queries again. It runs at start,
 * from print mode, after a successful submit, and on resume after a changlist event. Printing and
 * workflow submission replace the content in place, and print_flag decides what back does.
 */
package com.Fenralin.JibuApp.ui.model;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.Fenralin.JibuApp.Common.DB.MessageEvent;
import com.Fenralin.JibuApp.Common.Util.CommonUtil;
import com.Fenralin.JibuApp.Common.Util.CommonViewUtil;
import com.Fenralin.JibuApp.Common.Util.EmptyUtils;
import com.Fenralin.JibuApp.Common.Util.LogsUtil;
import com.Fenralin.JibuApp.Common.Util.WebServiceUtils;
import com.Fenralin.JibuApp.R;
import com.Fenralin.JibuApp.databinding.ActivityModelSinglePageBinding;
import com.Fenralin.JibuApp.plug_In_unit.SharePreHelper;
import com.Fenralin.JibuApp.statement.MyApplication;
import com.Fenralin.JibuApp.ui.BaseActivity;
import com.Fenralin.JibuApp.ui.flow.Fragment.WFAuditingFragment;
import com.Fenralin.JibuApp.ui.model.fragment.fragment_print_page;
import com.Fenralin.JibuApp.ui.model.fragment.fragment_singlepage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单据详情页：fragment_singlepage 显示单据本身（明细、附件、子表、流程），本页加上单据的功能按钮
 * （svfunction/svfcontrol，经 urlToPage 打开；打印在本页显示）和提交流程（WFAuditingFragment）。
 */
public class ModelSinglePage extends BaseActivity implements WFAuditingFragment.OnWFAuditBackListener {
    ActivityModelSinglePageBinding binding;
    CommonUtil commonUtil = new CommonUtil();
    CommonViewUtil commonViewUtil = new CommonViewUtil();
    /**
     * pkvalue and keyname start empty, so do_function adds the key parameter only once both are
     * filled.
     */
    String url, bizid, pkvalue = "", keyname = "";
    /**
     * Filled from svdata, svfunction, svfcontrol and svparas by con_getfunction; they stay null
     * until that response, and only buttons built from it read them.
     */
    List<Map<String, String>> data_list, func_list, fcontrol_list, para_list;
    /** 单据被修改（changlist）后，回到本页时重新加载 */
    boolean reload_flag = false, print_flag = false;

    @Override
    protected void init() {
        binding = ActivityModelSinglePageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        // Registered here and unregistered in onDestroy, so changlist events arrive even while
        // another page is on top.
        EventBus.getDefault().register(this);
        getinfo();
        binding.backLl.setOnClickListener(v -> {
            if (print_flag) {/*打印页返回单据*/
                load_view();
            } else {
                finish();
            }
        });
        load_view();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the flag first means several changlist events since the last visit cause only
        // one reload.
        if (reload_flag) {
            reload_flag = false;
            load_view();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if ("changlist".equals(event.getCode())) {
            reload_flag = true;
        }
    }

    /**
     * url为 …/WebCommonList.aspx?bid=…&pkvalue=… 或 {bid:..,pkvalue:..}
     */
    private void getinfo() {
        url = getIntent().getStringExtra("url");
        if (EmptyUtils.isEmpty(url)) {
            url = "";
        }
        // A url with a brace is itself the parameter object; otherwise bid and parameters are
        // parsed from a page address. A missing url becomes "", so the parsers never see null.
        if (url.contains("{")) {
            bizid = commonUtil.para_to_bid(url);
            paraString = url;
        } else {
            bizid = commonUtil.analysis_url_to_bid(url);
            paraString = commonUtil.analysis_url_to_para(url);
        }
        // The record key, used as the key parameter value and as the workflow work id.
        pkvalue = commonUtil.jsString_getvalue(paraString, "pkvalue");
    }

    /**
     * 加载单据：移除已有的片段，重新放入 fragment_singlepage，并查询功能
     */
    private void load_view() {
        print_flag = false;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Removing every fragment also drops a print page or workflow fragment.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            ft.remove(f);
        }
        // commitNow applies the change at once, so the new document fragment is in place before
        // the buttons are rebuilt.
        ft.add(R.id.singlepage_info_ll, new fragment_singlepage(url, true)).commitNow();
        binding.singlepageFuncLl.removeAllViews();
        // The bar stays hidden unless add_button adds at least one button.
        binding.singlepageFuncLl.setVisibility(View.GONE);
        binding.submitWFLL.setVisibility(View.GONE);
        con_getfunction();
    }

    /**
     * 查询单据的功能、参数与流程模板
     */
    private void con_getfunction() {
        Map<String, Object> map = new HashMap<>();
        map.put("deviceID", deviceid);
        map.put("userid", userid);
        map.put("datatype", "BizSingleView");
        map.put("spara", paraString);
        WebServiceUtils.callWebService(this, "getSystemDataWithParams", map, new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String result) {
                try {
                    // Data is a JSON string inside the envelope. A missing svdata, svfunction,
                    // svfcontrol, svparas or svsetting key throws, which leaves no buttons and
                    // only a log entry.
                    JSONObject data = new JSONObject(new JSONObject(result).getString("Data"));
                    data_list = commonUtil.analysis_jsonarray(data.getString("svdata"));
                    func_list = commonUtil.analysis_jsonarray(data.getString("svfunction"));
                    fcontrol_list = commonUtil.analysis_jsonarray(data.getString("svfcontrol"));
                    para_list = commonUtil.analysis_jsonarray(data.getString("svparas"));
                    List<Map<String, String>> setting = commonUtil.analysis_jsonarray(data.getString("svsetting"));
                    if (EmptyUtils.isNotEmpty(setting)) {
                        // ebtDataKeyA names the key field under which do_function passes pkvalue.
                        keyname = setting.get(0).get("ebtDataKeyA");
                        if (EmptyUtils.isNotEmpty(setting.get(0).get("ebtTitle")))
                            binding.titleTv.setText(setting.get(0).get("ebtTitle"));
                    }
                    add_function();
                    /*有流程模板且未发起流程（或已被退回）时，可提交流程*/
                    if (data.has("svworktemplate") && EmptyUtils.isNotEmpty(data_list)) {
                        List<Map<String, String>> template = commonUtil.analysis_jsonarray(data.getString("svworktemplate"));
                        List<Map<String, String>> nodes = data.has("nodes") ? commonUtil.analysis_jsonarray(data.getString("nodes")) : null;
                        boolean returned = nodes != null && nodes.stream().anyMatch(n -> "-1".equals(n.get("WFI_Result")));
                        // Submitting also needs at least one svdata row. For example, no nodes, or
                        // nodes with results 1 and -1, show the button; nodes with only result 1
                        // do not.
                        if (EmptyUtils.isNotEmpty(template) && (EmptyUtils.isEmpty(nodes) || returned)) {
                            add_button("提交流程", v -> submit_workflow(template.get(0).get("WFT_ID")));
                        }
                    }
                } catch (JSONException e) {
                    LogsUtil.dolog("单据功能获取失败" + e.getMessage());
                }
            }
        });
    }

    private void add_function() {
        for (Map<String, String> func : func_list) {
            /*功能控制中类型为1的同名功能不显示*/
            boolean hidden = fcontrol_list.stream().anyMatch(fc -> "1".equals(fc.get("FCDataSourceType")) && func.get("FunctionName").equalsIgnoreCase(fc.get("FunctionName")));
            if (!hidden) {
                add_button(func.get("FunctionTitle"), v -> do_function(func));
            }
        }
    }

    private void add_button(String title, View.OnClickListener listener) {
        // Buttons are appended in call order, so function buttons precede the submit-workflow
        // button.
        TextView bt = commonViewUtil.funcBt(this, title);
        bt.setTextColor(getColor(R.color.primary_blue));
        bt.setOnClickListener(listener);
        binding.singlepageFuncLl.addView(bt);
        binding.singlepageFuncLl.setVisibility(View.VISIBLE);
    }

    /**
     * 执行功能：参数为单据主键（以主键字段名）加上该功能的参数（类型2）
     */
    private void do_function(Map<String, String> func) {
        String content = func.get("FunctionClientContent");
        Map<String, String> para = new HashMap<>();
        if (EmptyUtils.isNotEmpty(keyname) && EmptyUtils.isNotEmpty(pkvalue)) {
            para.put(keyname, pkvalue);
        }
        for (Map<String, String> p : para_list) {
            // Only type 2 parameters whose ParameterObjectID equals this FunctionID are added,
            // each valued by analysis_paras.
            if ("2".equals(p.get("ParameterType")) && func.get("FunctionID").equals(p.get("ParameterObjectID"))) {
                para.put(p.get("ParameterName"), analysis_paras(p));
            }
        }
        try {
            // A content address whose page is print stays inside this activity. Others open
            // through urlToPage with the parameters merged into paraString. An exception in either
            // path shows the wrong-address toast.
            if ("print".equals(commonUtil.analysis_url_to_page(content))) {
                show_print(content, para);
            } else {
                CommonUtil.urlToPage(this, content, CommonUtil.getparentpara_ms(para, paraString));
            }
        } catch (Exception e) {
            Toast.makeText(this, "功能地址有误", Toast.LENGTH_SHORT).show();
            LogsUtil.dolog("单据功能打开失败" + content + e.getMessage());
        }
    }

    /**
     * 打印：在本页显示打印页，返回键回到单据
     */
    private void show_print(String content, Map<String, String> para) {
        String print_url = SharePreHelper.getHttpUrl() + content;
        for (Map.Entry<String, String> entry : para.entrySet()) {
            // The first parameter is joined with ? and later ones with &, or all with & if content
            // already has a query. For example, Print.aspx with id=5 and t=a gives the base
            // followed by Print.aspx?id=5&t=a, in HashMap order.
            print_url += (print_url.contains("?") ? "&" : "?") + entry.getKey() + "=" + entry.getValue();
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            ft.remove(f);
        }
        ft.add(R.id.singlepage_info_ll, new fragment_print_page(print_url)).commit();
        binding.singlepageFuncLl.setVisibility(View.GONE);
        // Set after the print fragment is added, so back now reloads the document instead of
        // closing.
        print_flag = true;
    }

    /**
     * 参数取值：1 单据字段，2 页面参数，3 用户信息，4 常量
     */
    private String analysis_paras(Map<String, String> p) {
        String source = p.get("ParameterSource");
        // String.valueOf turns a missing BPSTID into "null", which matches no case and yields "".
        switch (String.valueOf(p.get("BPSTID"))) {
            case "1":
                // Type 1 reads the field from the first svdata row, or "" without rows.
                return EmptyUtils.isNotEmpty(data_list) ? data_list.get(0).get(source) : "";
            case "2":
                return commonUtil.jsString_getvalue(paraString, source);
            case "3":
                // The whole user JSON, keys and values alike, is lowercased before the formatted
                // name is looked up in it.
                String user_data = ((MyApplication) getApplication()).getUser_data().toLowerCase();
                return commonUtil.jsString_getvalue(user_data, commonUtil.format_Platform_parameter_name(source));
            case "4":
                return source;
        }
        return "";
    }

    /**
     * 提交流程：单据主键即流程的 workid
     */
    private void submit_workflow(String wftid) {
        binding.submitWFLL.setVisibility(View.VISIBLE);
        binding.singlepageFuncLl.setVisibility(View.GONE);
        // WFAuditingFragment fills the submit area in submit mode with the template id and pkvalue
        // as work id, and reports back through onWFAuditBackListener.
        getSupportFragmentManager().beginTransaction().replace(R.id.submitWFLL, new WFAuditingFragment("submit", wftid, pkvalue, "")).commit();
    }

    /**
     * 0 提交成功，1 取消
     */
    @Override
    public void onWFAuditBackListener(int resultCode) {
        if (resultCode == 0) {
            Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post(new MessageEvent("changlist"));
            // The changlist post may also reach this page's own subscriber; clearing the flag
            // avoids a second reload on resume, since load_view runs right here.
            reload_flag = false;
            load_view();
        } else {
            // Cancelling removes only the workflow fragment and restores the function bar, leaving
            // the document fragment untouched.
            Fragment f = getSupportFragmentManager().findFragmentById(R.id.submitWFLL);
            if (f != null) {
                getSupportFragmentManager().beginTransaction().remove(f).commit();
            }
            binding.submitWFLL.setVisibility(View.GONE);
            binding.singlepageFuncLl.setVisibility(View.VISIBLE);
        }
    }
}
