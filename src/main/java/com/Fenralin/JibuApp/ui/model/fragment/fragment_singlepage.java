/*
 * Shows one business record. onCreateView reads the record id and parameter string out of
 * page_url, then asks the web service for a BizSingleView of that record. The JSON reply fills the
 * list fields, and the callback adds child fragments into four containers of this layout: the
 * workflow diagram (only when enabled and nodes exist), the field table, the attachment list and
 * one list per child table. analysis_paras resolves a parameter value from a record row, the page
 * parameters, the logged-in user's data or a constant; it reads para_string, so it gives
 * meaningful results only after getinfo has run.
 */
package com.Fenralin.JibuApp.ui.model.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.Fenralin.JibuApp.Common.Util.CommonUtil;
import com.Fenralin.JibuApp.Common.Util.CommonViewUtil;
import com.Fenralin.JibuApp.Common.Util.EmptyUtils;
import com.Fenralin.JibuApp.Common.Util.WebServiceUtils;
import com.Fenralin.JibuApp.R;
import com.Fenralin.JibuApp.databinding.FragmentSinglepageBinding;
import com.Fenralin.JibuApp.statement.MyApplication;
import com.Fenralin.JibuApp.ui.BaseFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class fragment_singlepage extends BaseFragment {
    FragmentSinglepageBinding binding;

    // 刷新列表状态标志
    boolean list_refresh_flag = false;
    boolean start_workflow = false;
    /**
     * Set by the constructor; when false, workflow() adds nothing even if the reply carries nodes.
     */
    boolean show_workflow = false;
    CommonUtil commonUtil= new CommonUtil();
    CommonViewUtil commonViewUtil=new CommonViewUtil();
    /**
     * These lists are filled from the reply's sections in the callback and stay null until then;
     * each holds rows as column-name to string-value maps.
     */
    List<Map<String, String>> showitem_list=null;
    List<Map<String, String>> data_list=null;
    List<Map<String, String>> func_list=null;
    List<Map<String, String>> fcontrol_list=null;
    List<Map<String, String>> reference_list=null;
    List<Map<String, String>> para_list=null;
    List<Map<String, String>> main_list=null;
    List<Map<String, String>> annex_list=null;
    List<Map<String, String>> svworktemplate_list=null;
    List<Map<String, String>> node_list;
    List<Map<String, String>> connection_list;
    String page_url;

    String methodname;
    String bizid;
    /**
     * Holds the first data row in the format built by map_to_Jiformat_String; it stays null when
     * svdata is empty.
     */
    String jidata;
    /**
     * The parameter string is sent as spara and handed on unchanged to every child-table fragment.
     */
    String para_string;

    /**
     * Arguments go straight to fields, so a re-created instance has no page_url; its hosts remove
     * restored instances before they build a view, and add the record again.
     */
    public fragment_singlepage(String page_url, boolean show_workflow) {
        this.page_url = page_url;
        this.show_workflow = show_workflow;
    }

    public fragment_singlepage() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_singlepage, container, false);
        binding = FragmentSinglepageBinding.bind(root);
        // getinfo must run first, because the request built next sends the para_string, deviceId
        // and userId that it sets.
        getinfo();
        con_getsigledata_info();
        return root;
    }

    /**
     * 获取传入的信息
     */
    private void getinfo(){
        // A page_url containing a brace is taken as the parameter string itself; otherwise the id
        // and parameters are parsed out of it as a URL.
        if (page_url.contains("{")){
            bizid = commonUtil.para_to_bid(page_url);
            para_string = page_url;
        }
        else {
            bizid = commonUtil.analysis_url_to_bid(page_url);
            para_string = commonUtil.analysis_url_to_para(page_url);
        }
        Log.d(TAG, "getinfo: bid:"+bizid);
        Log.d(TAG, "getinfo: para:"+para_string);

        //设备ID等公共信息
        MyApplication myApplication = (MyApplication)getActivity().getApplication();
        // The user and device ids are sent with the detail request.
        userId = myApplication.getUserid();
        deviceId = myApplication.getDeviceId_2();
    }

    /**
     * 连接获取详情数据
     */
    private void con_getsigledata_info(){
        methodname = "getSystemDataWithParams";
        Map<String, Object> properties = new HashMap<>();
        properties.put("deviceID",deviceId);
        properties.put("userid",userId);
        properties.put("datatype","BizSingleView");
        properties.put("spara",para_string);
        // The callback may arrive after the user has left; every step below uses getActivity(),
        // which is null once the fragment is detached, so it then does nothing.
        WebServiceUtils.callWebService(getActivity(),methodname, properties, new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String result) {
                if (getActivity() == null) return;
                try {
                    JSONObject jsondata = new JSONObject(result);
                    // getString throws JSONException for any missing key, so one absent section
                    // (say "svannex") skips all the rendering below and shows 暂无数据 instead;
                    // only the workflow keys are optional.
                    String Data = jsondata.getString("Data");
                    // The Data value is itself a JSON string, so it is parsed a second time to
                    // reach the sections.
                    JSONObject jsondata2 = new JSONObject(Data);
                    showitem_list = commonUtil.analysis_jsonarray(jsondata2.getString("svitems"));
                    data_list = commonUtil.analysis_jsonarray(jsondata2.getString("svdata"));
                    reference_list = commonUtil.analysis_jsonarray(jsondata2.getString("svreference"));
                    func_list = commonUtil.analysis_jsonarray(jsondata2.getString("svfunction"));
                    para_list = commonUtil.analysis_jsonarray(jsondata2.getString("svparas"));
                    fcontrol_list = commonUtil.analysis_jsonarray(jsondata2.getString("svfcontrol"));
                    main_list = commonUtil.analysis_jsonarray(jsondata2.getString("svsetting"));
                    annex_list = commonUtil.analysis_jsonarray(jsondata2.getString("svannex"));
                    // The workflow sections are read only when svworktemplate is present; nodes
                    // and connections are then required too, or the whole reply falls into the
                    // catch.
                    if (jsondata2.has("svworktemplate")){
                        svworktemplate_list = commonUtil.analysis_jsonarray(jsondata2.getString("svworktemplate"));
                        node_list = commonUtil.analysis_jsonarray(jsondata2.getString("nodes"));
                        connection_list = commonUtil.analysis_jsonarray(jsondata2.getString("connections"));
                        if (node_list.size()>0){
                            // This runs before the detail table is added, so its fragment is
                            // committed first, into workflow_ll.
                            workflow();
                        }
                    }
                    if (data_list.size()>0){
                        jidata = commonUtil.map_to_Jiformat_String(data_list.get(0));
                    }
                     // Each of these three calls adds fragments to its own container, so their
                     // order here only sets the commit order.
                     getdetailinfo_fragment();
                     annex();
                     reference();

                } catch (JSONException e) {
                    e.printStackTrace();
                    binding.loadBar.setVisibility(View.GONE);
                    Toast.makeText(getActivity(),"暂无数据",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     *  获取单页面明细
     */
    private void getdetailinfo_fragment(){
        //隐藏加载动画
        binding.loadBar.setVisibility(View.GONE);
        // The whole list and the layout rows are passed on, but the child shows only the first
        // data row.
        if (EmptyUtils.isNotEmpty(data_list)){
            getActivity().getSupportFragmentManager().beginTransaction()   //开启一个事务
                    .add(R.id.info_ll, new fragment_singlepage_detaillist(data_list,showitem_list, binding.infoLl))
                    .commit();
        }
        else {
            Toast.makeText(getActivity(),"暂无数据",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 子表信息
     */
    private void reference(){
        //子表信息列表
        if (EmptyUtils.isNotEmpty(reference_list)){
            // One fragment_reference_list is added per row, all stacked in reference_ll in list
            // order, each given the same para_string.
            for (int i = 0; i < reference_list.size(); i++) {
                Map reference_map = reference_list.get(i);
                String childbid = (String) reference_map.get("ChildBissID");
                getActivity().getSupportFragmentManager().beginTransaction()   //开启一个事务
                        .add(R.id.reference_ll, new fragment_reference_list(childbid, para_string))
                        .commit();
            }

        }
    }

    /**
     * 附件信息
     */
    private void annex(){
        try {
            //附件信息列表
            if (EmptyUtils.isNotEmpty(annex_list)){
                // Uses the first svsetting row. An empty main_list or a missing key throws here,
                // and the catch below then skips the attachment section without a message.
                String annextypeid = main_list.get(0).get("BissAnnexTypeID");
                // An empty type id or "0" adds no attachment fragment.
                if (annextypeid.length()>0 && !annextypeid.equals("0")) {
                    //附件所用主表key值
                    String bissdatakey_a = main_list.get(0).get("ebtDataKeyA");

                    //更换pkvalue为附件查找用主表key值
                    String para_annex = this.para_string.replace("pkvalue", bissdatakey_a);
                    // Every occurrence of pkvalue in the parameters is replaced by the setting's
                    // key; e.g. with ebtDataKeyA "OrderNo", a parameter named pkvalue becomes
                    // OrderNo. pkvalue itself is still read from the unchanged para_string.
                    String pkvalue = commonUtil.para_get_pkvalue(para_string);
                    getActivity().getSupportFragmentManager().beginTransaction()   //开启一个事务
                            .add(R.id.annex_ll, new fragment_single_annex(false, bizid, annextypeid, pkvalue, para_annex))
                            .commit();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 工作流信息
     */
    private void workflow(){
        if (show_workflow){
            getActivity().getSupportFragmentManager().beginTransaction()   //开启一个事务
                    .add(R.id.workflow_ll, new fragment_singlepage_workflow(node_list,connection_list,false))
                    .commit();
        }
    }

    /**
     * 分析参数来源
     */
    public String analysis_paras(Map<String,String> data_map, Map<String,String> paras_map){
        String result="";
        String paratype=paras_map.get("BPSTID");
        String pname=paras_map.get("ParameterSource");
        // BPSTID selects the source. A null BPSTID makes the switch throw NullPointerException,
        // and an unknown code returns the empty string.
        switch (paratype){
            case "1":  // 1--大类   2--页面  3--平台获取  4--常量
                // This returns null when the row has no column named by ParameterSource.
                result = data_map.get(pname);
                break;
            case "2":
                result = commonUtil.jsString_getvalue(para_string,pname);
                break;
            case "3":
                String pload_str = commonUtil.format_Platform_parameter_name(pname);
                MyApplication myApplication = (MyApplication)getActivity().getApplication();
                // The whole user JSON is lowercased, keys and values alike, so the name looked up
                // must be lowercase and the value comes back lowercase.
                String userdata_json_str = myApplication.getUser_data().toLowerCase();//json中为小写
                JSONObject user_data_json = null;
                try {
                    user_data_json = new JSONObject(userdata_json_str);
                    result = user_data_json.getString(pload_str);
                }catch (JSONException e) {
                    // A parse failure or an absent key leaves result as the empty string.
                    e.printStackTrace();
                }
                break;
            case "4":
                result = pname;
                break;
            default:
                break;
        }
        return result;
    }

}
