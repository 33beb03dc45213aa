/*
 * A fragment that drives one workflow step, either submitting a work item or auditing it, and
 * reports the outcome to its hosting activity. On creation it relabels the buttons unless opType
 * is "submit", then asynchronously requests the flow definition: nodes, conditions, compare rules,
 * connections and work data. The callback fills shared list fields and must run three steps in
 * order: conditions prune connection_list using the first work-data row, connections with SourceID
 * "0" fill the next-node list, and nodes with ActionTeamType below -2 get a selector whose choice
 * is posted back. The pass and return buttons send a submit or an audit request, and on success
 * the listener captured in onAttach receives 0.
 */
package com.Fenralin.JibuApp.ui.flow.Fragment;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Fenralin.JibuApp.Common.Adapter.mine_rv_adapter;
import com.Fenralin.JibuApp.Common.DB.mine_db;
import com.Fenralin.JibuApp.Common.Util.CommonUtil;
import com.Fenralin.JibuApp.Common.Util.CommonViewUtil;
import com.Fenralin.JibuApp.Common.Util.EmptyUtils;
import com.Fenralin.JibuApp.Common.Util.LogsUtil;
import com.Fenralin.JibuApp.Common.Util.WebServiceUtils;
import com.Fenralin.JibuApp.R;
import com.Fenralin.JibuApp.databinding.FragmentWorkFlowAuditingBinding;
import com.Fenralin.JibuApp.ui.BaseFragment;
import com.Fenralin.JibuApp.ui.other.NoticeDialogOne;
import com.Fenralin.JibuApp.ui.other.eject_dialogs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections.map.CaseInsensitiveMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The host activity must implement OnWFAuditBackListener, since onAttach casts the context and the
 * button handlers call the listener directly.
 */
public class WFAuditingFragment extends BaseFragment {

    FragmentWorkFlowAuditingBinding binding;
    /**
     * wftid and workid identify the flow and work item in the definition and submit requests;
     * Instanceid is sent only as wfiid in audit requests.
     */
    String wftid, workid,Instanceid;
    /**
     * Compared case-sensitively; "submit" and "audit" are the only values doDealWF acts on.
     */
    String opType;
    CommonUtil commonUtil = new CommonUtil();
    CommonViewUtil commonViewUtil = new CommonViewUtil();
    /**
     * These lists stay null until the definition callback succeeds; connection_list is later
     * shrunk in place by handleCondition.
     */
    List<Map<String, String>> node_list;
    List<Map<String, String>> condition_list;
    List<Map<String, String>> compare_list;//操作规则
    List<Map<String, String>> connection_list;
    List<Map<String, String>> workdata_list;
    LinearLayout addll;
    /**
     * Keyed by the node id as a string; each selector built by getAlterOption registers false
     * here.
     */
    private Map<String, Boolean> tv_map = new HashMap<>();
    /**
     * Case-insensitive, so a condition's AVF_FieldCode matches a work-data column whatever its
     * letter case; it is replaced by a copy of the first work-data row.
     */
    Map<String,String> datamap = new CaseInsensitiveMap();
    private OnWFAuditBackListener onWFAuditBack;


    public WFAuditingFragment(String opType, String wftid, String workid,String instanceId) {
        this.opType = opType;
        this.wftid = wftid;
        this.workid = workid;
        this.Instanceid = instanceId;
    }

    public WFAuditingFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //隐藏ActionBar
        ActionBar actionBar = getActivity().getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        binding = FragmentWorkFlowAuditingBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        addll = binding.worksubmitLl;
        // The layout's default labels fit submission; any other opType switches to audit wording
        // for both buttons, the title and the comment hint.
        if (!opType.equals("submit")){
            binding.passWorkflow.setText("审核通过");
            binding.returnWorkflow.setText("退回");
            binding.reviewerName.setText("审核");
            binding.reviewComments.setHint("请输入审核意见");
        }
        // The request is asynchronous, so the buttons are wired before the next-node list and
        // selectors exist.
        getWorkFormExampleFlow();
        onclick();
        return root;
    }

    /**
     * 点击事件
     */
    private void onclick() {

        binding.passWorkflow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pass always sends result "1" with the comment text; in submit mode doDealWF
                // ignores both arguments.
                doDealWF("1",String.valueOf(binding.reviewComments.getText()));
            }
        });
        binding.returnWorkflow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String reason="";
                // In audit mode a return needs a non-empty reason and sends result "-1"; in submit
                // mode no request is made and result code 1 goes straight to the host.
                if (!"submit".equals(opType)){
                    reason = String.valueOf(binding.reviewComments.getText());
                    if(reason.isEmpty()){
                        // Only the notice is shown; nothing is sent to the server.
                        new NoticeDialogOne(getActivity(), "请填写流程退回理由。");
                    }else {
                        doDealWF("-1",reason);
                    }
                }else {
                    onWFAuditBack.onWFAuditBackListener(1);
                }

            }
        });

    }

    /**
     * 初始化查询工作流相关数据
     */
    private void getWorkFormExampleFlow() {
        // Keys are unquoted and the ids are spliced in as quoted strings, e.g. wftid 7 and workid
        // 12 give {wftid:"7",workid:"12"}.
        String spara = "{wftid:\"" + wftid + "\",workid:\"" + workid + "\"}";
        Map<String, Object> callBackFunctionParams = new HashMap<>();
        // deviceId and userId are inherited from BaseFragment.
        callBackFunctionParams.put("deviceID", deviceId);
        callBackFunctionParams.put("userid", userId);
        callBackFunctionParams.put("datatype", "AuditFlowExample");
        callBackFunctionParams.put("spara", spara);

        WebServiceUtils.callWebService(getActivity(), "getSystemDataWithParams", callBackFunctionParams, new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String soapBack_d) {
                // The callback can arrive after the fragment has left its activity; returning
                // early avoids building views without a context.
                if (getActivity() == null) return;
                analysis_workflow_data(soapBack_d);
            }
        });
    }

    /**
     * 解析工作流程相关数据
     *
     * @param soapBack_d
     */
    private void analysis_workflow_data(String soapBack_d) {
        try {
            JSONObject jsonobj = new JSONObject(soapBack_d);
            // Only a Status string equal to "0" is processed; any other status leaves every list
            // null and the screen unchanged. Data is itself a JSON string and is parsed a second
            // time.
            if (jsonobj.getString("Status").equals("0")) {
                jsonobj = new JSONObject(jsonobj.getString("Data"));
                node_list = commonUtil.analysis_jsonarray(jsonobj.getString("nodes"));
                condition_list = commonUtil.analysis_jsonarray(jsonobj.getString("condition"));
                compare_list = commonUtil.analysis_jsonarray(jsonobj.getString("compare"));
                connection_list = commonUtil.analysis_jsonarray(jsonobj.getString("connections"));
                workdata_list = commonUtil.analysis_jsonarray(jsonobj.getString("workdata"));
                // Only the first work-data row feeds condition values; with no rows datamap stays
                // empty, so every lookup in handleCondition yields null.
                if (EmptyUtils.isNotEmpty(workdata_list))
                    datamap = new CaseInsensitiveMap(workdata_list.get(0));
                // handleCondition must prune connection_list first, so that the next-node list and
                // the selectors only see connections whose conditions hold.
                handleCondition();
                checkNextChooseNode();
                addInitSelOpt();
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化改节点可选审核人
     */
    private void addInitSelOpt() {
        // ActionTeamType is parsed as an int for every node, so a value like -3 gets a selector
        // while -2 and above do not; a missing or non-numeric value throws an unchecked exception
        // that the JSONException handler does not catch.
        List<Map<String, String>> init_sel_op_list =node_list.stream().filter(node -> Integer.parseInt(node.get("ActionTeamType").toString()) < -2)
                .collect(Collectors.toList());
        if(EmptyUtils.isNotEmpty(init_sel_op_list))
            for (Map<String, String> sel_node: init_sel_op_list) {
                // Only the first connection targeting this node is used; its FDID is what gets
                // posted with the chosen auditor.
                List<Map<String,String>>sel_connect_list = connection_list.stream().filter(connect->Objects.equals(connect.get("TargetID"),sel_node.get("NodeID"))).collect(Collectors.toList());
                if(EmptyUtils.isNotEmpty(sel_connect_list)){
                    getAlterOption(sel_node,sel_connect_list.get(0));
                }

            }
    }

    private void getAlterOption(Map<String, String> node,Map<String, String> connect) {
        // Each call appends a header row, made of the node name and a required marker, and then a
        // clickable option text to the shared container.
        addll.setVisibility(View.VISIBLE);
        String NodeName = node.get("NodeName").toString();
        int NodeId = Integer.parseInt(node.get("NodeID").toString());
        LinearLayout item_h_ll = commonViewUtil.create_title_ll(getActivity());
        TextView item_title_tv = commonViewUtil.create_title_tv(getActivity(), NodeName);
        TextView item_required_tv = commonViewUtil.create_require_notice_tv(getActivity());
        item_h_ll.addView(item_title_tv);//加入到表头布局
        item_h_ll.addView(item_required_tv);
        addll.addView(item_h_ll);



        TextView tv3 = commonViewUtil.create_alter_tvs(getActivity(), NodeId,NodeName);
        Drawable itemDrawableLeft = null, itemDrawableRight = null;
        itemDrawableRight = getActivity().getDrawable(R.drawable.ic_alter_selection);
        tv3.setCompoundDrawablesWithIntrinsicBounds(itemDrawableLeft, null, itemDrawableRight, null);
        // The same string key form, "" + NodeId, is passed as node_id to putSelOpt.
        tv_map.put("" + NodeId, false);
        tv3.setOnClickListener(new View.OnClickListener() {//输入 审批选项
            @Override
            public void onClick(View v) {
                // The text shown when the dialog opens is captured so that picking the same entry
                // again (ignoring case) sends nothing.
                String finalTv_history_string = tv3.getText().toString();
                eject_dialogs ejectDialogs = new eject_dialogs(getActivity(), "{\"bid\":30848,\"alterid\":65051,\"oiid\":25868}", "15422", "");
                ejectDialogs.setOnSureClickListener(new eject_dialogs.OnSureClickListener() {
                    @Override
                    public void OnSureClick(String sel_name, String sel_code) {
                        if (EmptyUtils.isNotEmpty(sel_name) && EmptyUtils.isNotEmpty(sel_code) && !sel_name.equalsIgnoreCase(finalTv_history_string)) {
                            tv3.setText(sel_name);
                            // The node id fills both node_id and choose_nodeId, while Instanceid
                            // and choose_InstanceId are sent empty.
                            putSelOpt("" + NodeId,workid,"",node.get("NodeID"),connect.get("FDID"),"",sel_code);
                        }
                    }
                });
            }
        });
        addll.addView(tv3);//加入到模块布局
    }

    /**
     * 将选择的审批人推送给服务器
     * @param node_id
     * @param workid
     * @param Instanceid
     * @param choose_nodeId
     * @param choose_fdId
     * @param choose_InstanceId
     * @param check_code
     */
    private boolean putSelOpt(String node_id, String workid, String Instanceid, String choose_nodeId, String choose_fdId, String choose_InstanceId, String check_code) {
        // Example: workid "12", choose_nodeId "5", choose_fdId "9", check_code "A1" produce
        // WFN_ID:"5",ChooseFDID:"9" and NodeID:5 with AuditorCode:"A1"; NodeID is inserted without
        // quotes, so the node id has to be numeric for the text to stay valid JSON-like input.
        String spara = String.format("{" +
                "workid:\"%s\"," +
                "IntanceID:\"%s\"," +
                "WFN_ID:\"%s\"," +
                "ChooseFDID:\"%s\"," +
                "chooseIntanceID:\"%s\"," +
                "\"Auditorrange\":[{\"TargetInstanceID\":\"\",\"NodeID\":%s,\"AuditorCode\":\"%s\"}]}",
                workid,Instanceid,choose_nodeId,choose_fdId,choose_InstanceId,choose_nodeId,check_code);
        Map<String, Object> callBackFunctionParams = new HashMap<>();
        callBackFunctionParams.put("deviceID", deviceId);
        callBackFunctionParams.put("userid", userId);
        callBackFunctionParams.put("datatype", "ChoostnodeandUserset");
        callBackFunctionParams.put("bid",0);
        callBackFunctionParams.put("postdata",null);
        callBackFunctionParams.put("spara", spara);
        // The response is only logged; the selector's text has already changed whether or not the
        // server accepts it.
        WebServiceUtils.callWebService(getActivity(), "doOperationBizData", callBackFunctionParams, new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String soapBack_d) {
                Log.d(TAG, "callBack: "+soapBack_d);
            }
        });
        // The request completes later, so this return value carries nothing from the server.
        return false;
    }

    /**
     * 处理限制条件，不满足直接删除节点
     */
    private void handleCondition() {
        try {
            for (Map<String, String> condition : condition_list) {
                // The condition text is FDCValue, then WFCC_Char, then the work-data value, e.g.
                // "100", ">" and "50" give "100>50"; eval_string's result is cast to Boolean.
                String s2 = datamap.get(condition.get("AVF_FieldCode"));
                String condition_str = condition.get("FDCValue") + condition.get("WFCC_Char") + s2;
                Boolean is_fit_condition = (Boolean) commonUtil.eval_string(condition_str);
                // On a failed condition only the first connection whose FDID matches (ignoring
                // case) is removed; any further connections with that FDID stay.
                if (!is_fit_condition) {
                    List<Map<String, String>> delete_connection = connection_list.stream().filter(connection -> connection.get("FDID").equalsIgnoreCase(condition.get("FDID"))).collect(Collectors.toList());
                    if(EmptyUtils.isNotEmpty(delete_connection))
                        connection_list.remove((Map) delete_connection.get(0));
                }
            }
        } catch (Exception e) {
            // Any exception, such as a null FDID or a non-Boolean result, ends the loop: later
            // conditions go unchecked and connections already removed stay removed.
            LogsUtil.dolog(e.getMessage() + Arrays.toString(e.getStackTrace()));
        }
    }

    /**
     * 加入下级节点
     */
    private void checkNextChooseNode() {
        opType.equalsIgnoreCase("submit");
        // SourceID "0" marks the connections leaving the start, i.e. the next nodes.
        List<Map<String,String>>connection_first_list=connection_list.stream().filter(connection->connection.get("SourceID").equals("0")).collect(Collectors.toList());
        // With no outgoing connections the next-node panel stays hidden.
        if(EmptyUtils.isNotEmpty(connection_first_list)){
            List<mine_db> node_db = new ArrayList<>();
            for (Map<String ,String> connection :connection_first_list){
                String TargetID = connection.get("TargetID");
                // Targets of "0" are skipped; every other target must exist in node_list, because
                // get(0) throws on an empty match.
                if(!"0".equals(TargetID)){
                    List<Map<String ,String>> next_node =node_list.stream().filter(node->node.get("NodeID").equals(TargetID)).collect(Collectors.toList());
                    // Row text joins the node name and audit title with one space, e.g. "Review"
                    // and "Manager" give "Review Manager".
                    node_db.add(new mine_db(next_node.get(0).get("NodeName") + " " + next_node.get(0).get("AuditTitle"),null, R.drawable.ic_daka_02));
                }
            }
            addNextCodeView(node_db);
        }
    }

    /**
     * 设置下级节点信息
     * @param node_db
     */
    private void addNextCodeView(List<mine_db> node_db){
        binding.nextNodell.setVisibility(View.VISIBLE);
        // The cast holds because checkNextChooseNode builds node_db as an ArrayList.
        mine_rv_adapter mine_rv_adapter1 = new mine_rv_adapter(getActivity(),(ArrayList<mine_db>)node_db);
        binding.nextNodeRc.setAdapter(mine_rv_adapter1);
        binding.nextNodeRc.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // Row clicks are deliberately given an empty handler.
        mine_rv_adapter1.setOnItemClickListener(new mine_rv_adapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, mine_db data) {
            }
        });
    }

    /**
     * 处理流程
     * @param reviewStatus
     * @param view
     */
    private void doDealWF(String reviewStatus,String view) {
        // reviewStatus and view matter only on the audit branch.
        if (opType.equals("submit")){
            submission_process();
        }else if (opType.equals("audit")){
            submit(reviewStatus, view);
        }
    }

    /**
     * 提交流程
     */
    private void submission_process() {
        // The action buttons are hidden before the request and come back when the server refuses
        // the submit.
        binding.funcLl.setVisibility(View.GONE);
        binding.waitLl.setVisibility(View.VISIBLE);
        // MessageEnabled is sent as the number 1, unlike the quoted ids.
        String spara = "{wftid:\"" + wftid + "\",workid:\"" + workid + "\",MessageEnabled:1}";
        Map<String, Object> callBackFunctionParams = new HashMap<>();
        callBackFunctionParams.put("deviceID", deviceId);
        callBackFunctionParams.put("userid", userId);
        callBackFunctionParams.put("datatype", "SubmitWorkFlow");
        callBackFunctionParams.put("bid", 0);
        callBackFunctionParams.put("postdata", null);
        callBackFunctionParams.put("spara", spara);
        WebServiceUtils.callWebService(getActivity(), "doOperationBizData", callBackFunctionParams, new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String soapBack_d) {
                // The raw response is logged before the activity check, so it appears even if the
                // fragment has detached.
                Log.d(TAG, "callBack:" + soapBack_d);
                if (getActivity() == null) return;
                try {
                    JSONObject jsonObj = new JSONObject(soapBack_d);
                    if (jsonObj.getString("Status").equals("0")) {
                        // Result 0 is reported only when Status is the string "0". Any other
                        // status brings the buttons back.
                        onWFAuditBack.onWFAuditBackListener(0);
                    } else {
                        binding.funcLl.setVisibility(View.VISIBLE);
                        binding.waitLl.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    // A response that is not JSON or lacks Status ends here and leaves the wait
                    // panel showing.
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 审核流程
     * @param reviewStatus
     * @param view
     */
    private void submit(String reviewStatus,String view) {
        binding.funcLl.setVisibility(View.GONE);
        binding.waitLl.setVisibility(View.VISIBLE);
        // nextAuditor is always empty, and map_to_Js_String turns the four entries into the spara
        // text.
        Map<String ,String> sparaMap=new HashMap<>();
        sparaMap.put("wfiid",Instanceid);
        sparaMap.put("result",reviewStatus);
        sparaMap.put("view",view);
        sparaMap.put("nextAuditor","");
        String spara=CommonUtil.map_to_Js_String(sparaMap);
        Map<String, Object> callBackFunctionParams = new HashMap<>();
        callBackFunctionParams.put("deviceID", deviceId);
        callBackFunctionParams.put("userid", userId);
        callBackFunctionParams.put("datatype", "ActionWorkFlow");
        callBackFunctionParams.put("bid", 0);
        callBackFunctionParams.put("postdata", null);
        callBackFunctionParams.put("spara", spara);
        WebServiceUtils.callWebService(getActivity(), "doOperationBizData", callBackFunctionParams, new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String soapBack_d) {
                if (getActivity() == null) return;
                try {
                    JSONObject jsonObj = new JSONObject(soapBack_d);
                    // Status is compared with the Integer 0, so here it must be a JSON number; a
                    // string "0", which submission_process accepts, counts as failure.
                    if (jsonObj.get("Status").equals(0)) {
                        // Data is turned into text and parsed again, which works whether the
                        // service sends it as a nested object or as a string.
                        JSONObject jsonData=new JSONObject(jsonObj.get("Data").toString());
                        JSONArray jsonExcuteResult=jsonData.getJSONArray("ExcuteResult");
                        // Only the first execution result decides success, and the request
                        // succeeds only when both Status and that ExcuteResult are zero.
                        JSONObject jsonExcuteObj=jsonExcuteResult.getJSONObject(0);
                        String excuteResult=jsonExcuteObj.getString("ExcuteResult");
                        if (excuteResult.equals("0")){
                            Toast.makeText(getActivity(),"审核成功",Toast.LENGTH_SHORT).show();
                            onWFAuditBack.onWFAuditBackListener(0);
                            return;
                        }

                    }
                    // Reached for any non-zero Status or ExcuteResult; Message must exist, or
                    // getString throws and the wait panel stays visible.
                    binding.funcLl.setVisibility(View.VISIBLE);
                    binding.waitLl.setVisibility(View.GONE);
                    Toast.makeText(getActivity(),"发生错误\n"+jsonObj.getString("Message"),Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 活动与Fragment关联
     * @param context
     */
    @Override
    public void onAttach(Context context) {

        super.onAttach(context);
        try {
            // A failed cast is rethrown straight away, so a host that lacks the interface fails at
            // attach time rather than on a button press.
            onWFAuditBack = (OnWFAuditBackListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnDataPassListener");
        }
    }

    /**
     * 审核完成后调用接口，返回结果
     * 0--审核完成
     * 1--审核退回
     */
    public interface OnWFAuditBackListener {
        /**
         * resultCode is 0 after a successful submit or audit and 1 when return is pressed in
         * submit mode; no other value is sent by this fragment.
         */
        void onWFAuditBackListener(int resultCode);
    }


}
