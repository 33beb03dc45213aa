/*
 * Builds an editable record form from field definitions that a web service returns, and saves the
 * collected values back. The first reply (datatype BizAlterItems) supplies items, options, nested
 * lists, parameters, any existing row and page settings. add_alter_view then creates one view per
 * item, keyed by AlterItemID. Every value set by the user, a default or a formula passes through
 * save_analysis_data_value into data_value_map, keyed by AlterItemSource. That method validates
 * the value, re-runs the expressions that mention the field and refetches dependent options and
 * SQL defaults. Confirm checks required and format rules and posts SaveBizData; cancel and
 * destruction send CanncelCache.
 */
package com.Fenralin.JibuApp.ui.model;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Fenralin.JibuApp.Common.DB.MessageEvent;
import com.Fenralin.JibuApp.Common.Util.ClickUtil;
import com.Fenralin.JibuApp.Common.Util.CommonUtil;
import com.Fenralin.JibuApp.Common.Util.CommonViewUtil;
import com.Fenralin.JibuApp.Common.Util.DateUtil;
import com.Fenralin.JibuApp.Common.Util.EmptyUtils;
import com.Fenralin.JibuApp.Common.Util.LogsUtil;
import com.Fenralin.JibuApp.Common.Util.WebServiceUtils;
import com.Fenralin.JibuApp.R;
import com.Fenralin.JibuApp.databinding.ActivityModelAlterPageBinding;
import com.Fenralin.JibuApp.statement.MyApplication;
import com.Fenralin.JibuApp.ui.model.fragment.fragment_nest_list;
import com.Fenralin.JibuApp.ui.model.fragment.fragment_single_annex;
import com.Fenralin.JibuApp.ui.other.eject_dialogs;
import com.Fenralin.JibuApp.ui.other.eject_tree_dialogs;
import com.Fenralin.JibuApp.ui.other.list_calender;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections.map.CaseInsensitiveMap;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The layout binding only supplies empty containers for fields, buttons, nested lists and
 * attachments, plus the title and back row; everything inside them is created from server data.
 * Most state lives in the fields below and is first filled in con_getaltersinfo's reply, so
 * methods that read them work only after that reply has been handled.
 */
public class ModelAlterPage extends AppCompatActivity {

    ActivityModelAlterPageBinding binding;
    /**
     * flags starts as "new" and becomes "alter" once the first reply carries an existing row;
     * data_initialization, add_history_info and the default rule depend on it. para_string is the
     * page parameter string taken from the launching URL. Parameter lookups read it, most requests
     * merge it in, and it is sent back on save. bizid, userid and deviceId go with every request.
     */
    String bizid, userid,flags = "new",TAG="alterpage_lin",deviceId,para_string;

    CommonUtil commonUtil = new CommonUtil();
    CommonViewUtil commonViewUtil = new CommonViewUtil();
    Context context = this;
    LinearLayout alter_ll, function_ll, nest_ll, annex_ll;
    /**
     * One map per field definition, with string values for keys such as AlterItemID,
     * AlterItemSource, ItemInputType, ItemDataType and the expression columns. add_alter_view
     * sorts this list in place, so every later loop over it visits fields in ItemPosition order.
     */
    private List<Map<String, String>> Alteritem_list;
    private List<Map<String, String>> alterOptionsList;
    private List<Map<String, String>> alterNestedsList;
    /**
     * Parameter rows. ParameterType says what a row feeds: type 3 rows belong to a nested list, 5
     * to an option set, 6 to ItemDescription and 10 to a SQL default. ParameterObjectID names that
     * target, ParameterSource the field or name it reads, and BPSTID how GetParas resolves it.
     */
    private List<Map<String, String>> para_list;
    /**
     * Rows of the existing record. Only the first row is used, and a non-empty list switches the
     * page to edit mode.
     */
    private List<Map<String, String>> datasource_list;
    /**
     * Page settings. Only row 0 is read: the title, the primary-key column name and the attachment
     * type.
     */
    private List<Map<String, String>> maindataList;
    /**
     * Per option field, keyed by AlterItemID. For radio (11) and multi-select (12) fields it maps
     * option title to stored value; for switches (13) it is a raw map with the Boolean keys true
     * and false. get_alteritem_option fills it as each option reply arrives, so until then the
     * radio and switch listeners find nothing and store no value.
     */
    private Map<String, Map<String, String>> OptionValues_map;
    /**
     * Each item's full definition keyed by AlterItemID, built by alteritem_map from the same JSON
     * as Alteritem_list. It leads from an ID, found in a reply or through alter_name_id_map, back
     * to the definition.
     */
    private Map<String, Map<String, String>> alteritemIdMap;
    /**
     * pkvaluename is the primary-key column from maindata. pkvalue is the existing row's key in
     * edit mode or a fresh UUID for a new row. Both go into the attachment and save parameters,
     * and a non-empty pkvalue is what makes clear_cache send its cancel request.
     */
    String pkvalue = "", pkvaluename = "",postdata;
    // 基础的padding值
    int paddingSize = 5;
    /**
     * The view maps are keyed by AlterItemID as a string, so value, required and availability code
     * can reach a field's control without searching the layout. ec_map also holds the boxes of
     * input types 5 and 6, which never join the layout.
     */
    private Map<String, EditText> ec_map = new HashMap<String, EditText>();// 编辑框
    private Map<String, RadioGroup> rg_map = new HashMap<String, RadioGroup>();// 单选
    private Map<String, RecyclerView> rv_checkBox_map = new HashMap<String, RecyclerView>();//复选
    private Map<String, Switch> sw_map = new HashMap<String, Switch>();//开关
    /**
     * Only input types 2 and 3 are stored here; analysis_option_value and ui_info expect the ID to
     * be present.
     */
    private Map<String, TextView> tv_map = new HashMap<String, TextView>();// 选择列表
    /**
     * Title rows exist for every type except 5 and 6, so the title maps have no entries for those;
     * the ui_title_ methods check containsKey for that reason.
     */
    private Map<String, TextView> title_notice_map =new HashMap<String, TextView>();// 标题，未填写提示
    private Map<String, TextView> title_map =new HashMap<String, TextView>();// 标题

    /**
     * Current field values keyed by AlterItemSource, ignoring case. It also holds display titles
     * under "<source>_TITLE" for radio and multi-select fields, and the primary key under
     * pkvaluename. In edit mode the reply replaces this object with one holding the saved row,
     * before any nested list fragment is given it. The same object is also posted with each
     * mainDataChange event.
     */
    private Map<String, String> data_value_map = new CaseInsensitiveMap();
    // Case-insensitive like data_value_map, whose keys come back lower-cased when the save checks them.
    private Map<String, String> alter_name_id_map = new CaseInsensitiveMap();// 字段名与字段id的对应

    /**
     * Setup runs in a fixed order. The binding must exist before initView reads its containers,
     * and getinfo must set bizid, userid, deviceId and para_string before con_getaltersinfo sends
     * them. The form itself is built later, from the reply.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // Created before the layout, so option replies always find a map to write into.
            OptionValues_map = new HashMap<>();
            super.onCreate(savedInstanceState);
            binding = ActivityModelAlterPageBinding.inflate(getLayoutInflater());
            View root = binding.getRoot();
            setContentView(root);
            // Fragments the system restores after a rotation are empty: they go at once, and the
            // form adds its attachments and nested lists again once loaded.
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                getSupportFragmentManager().beginTransaction().remove(f).commitNow();
            }
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                // The page draws its own title and back row from the layout, so the action bar is
                // hidden.
                actionBar.hide();
            }

            initView();
            onclick();
            getinfo();
            con_getaltersinfo();
        } catch (Exception e) {
            // Any exception in setup is only logged. If getinfo throws, for example on a missing
            // url extra, the form request is never sent and the page stays empty.
            LogsUtil.dolog(e);
        }

    }

    @Override
    protected void onDestroy() {
        // clear_cache runs on every destruction, including after a successful save and after the
        // cancel button, which already ran it. Whenever pkvalue is non-empty, the CanncelCache
        // request is sent each of those times.
        clear_cache();
        super.onDestroy();
    }

    /**
     * 给dataValueMap添加key-value
     * @param key
     * @param value
     */
    private void addDataValueMap(String key,String value){
        // Keys match ignoring case, so "Qty" and "QTY" share one entry. Apart from the edit-mode
        // replacement of the whole map and the removal in check_use_able, all writes to
        // data_value_map go through this method, including the "_TITLE" display entries.
        data_value_map.put(key,value);//重复的key会被新的值覆盖
    }
    private void initView() {
        // These four containers receive all generated views; field rows go into alter_ll in
        // ItemPosition order.
        alter_ll = binding.settingPageAlterLl;
        function_ll = binding.settingPageFuncitonLl;
        nest_ll = binding.settingPageNestLl;
        annex_ll = binding.settingPageAnnexLl;
    }

    private void onclick() {
        binding.backLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the page directly, without clear_cache's own call, though onDestroy
                // still runs it.
                finish();
            }
        });
    }

    private void getinfo() {

        // The url extra comes in two forms. A string containing "{" is already the parameter
        // string, and para_to_bid reads the business ID from it; any other string is parsed as a
        // URL into the business ID and a parameter string. A missing extra throws here and is
        // caught in onCreate.
        String url = getIntent().getStringExtra("url");
        if (url.contains("{")){
            bizid = commonUtil.para_to_bid(url);
            para_string=url;
        }else{
            bizid = commonUtil.analysis_url_to_bid(url);
            para_string=commonUtil.analysis_url_to_para(url);
        }

        // User ID and device ID come from the application object.
        MyApplication myApp = (MyApplication)getApplication();
        userid = myApp.getUserid();
        deviceId = myApp.getDeviceId_2();
    }

    private void con_getaltersinfo() {
        // spara carries the page parameter string unchanged; the reply to this request drives the
        // whole page.
        Map<String, Object> map = new HashMap<>();
        map.put("deviceid", deviceId);
        map.put("userid", userid);
        map.put("datatype", "BizAlterItems");
        map.put("spara", para_string);
        WebServiceUtils.callWebService(this, "getSystemDataWithParams", map, new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String result) {

                try {
                    JSONObject res_js = new JSONObject(result);
                    String status = res_js.getString("Status");
                    // Only Status "0" is handled. Any other status leaves the page empty with no
                    // message, and a JSONException is printed and likewise leaves the form
                    // unbuilt.
                    if (status.equalsIgnoreCase("0")) {

                        JSONObject data = new JSONObject(res_js.getString("Data"));
                        // items is parsed twice: into this list for ordered loops, and into
                        // alteritemIdMap for lookups by ID.
                        Alteritem_list = commonUtil.analysis_jsonarray(data.getString("items"));
                        alteritemIdMap = alteritem_map( data.getString("items"));
                        for (Map<String, String> itemMap : Alteritem_list) {
                            // Maps each field's source name to its ID, so a value key can be
                            // traced back to its definition during validation and saving.
                            alter_name_id_map.put(itemMap.get("AlterItemSource"), itemMap.get("AlterItemID"));
                        }
                        alterOptionsList = commonUtil.analysis_jsonarray(data.getString("options"));
                        alterNestedsList = commonUtil.analysis_jsonarray(data.getString("nests"));
                        para_list = commonUtil.analysis_jsonarray(data.getString("paras"));
                        // The datasource JSON keeps its original case, so restored values arrive
                        // as they were saved.
                        datasource_list = commonUtil.analysis_jsonarray(data.getString("datasource"));
                        maindataList = commonUtil.analysis_jsonarray(data.getString("maindata"));
                        // Only the first maindata row is read; it supplies the page title and, on
                        // the next line, the name of the primary-key column.
                        binding.titleTv.setText(maindataList.get(0).get("ebtTitle"));
                        pkvaluename = maindataList.get(0).get("ebtDataKeyA");
                        // 创建ui
                        if (EmptyUtils.isNotEmpty(datasource_list)) {
                            // A non-empty datasource means an existing record is being edited.
                            flags = "alter";
                            // The key column name is looked up case-insensitively in the
                            // datasource row.
                            pkvalue = (String) new CaseInsensitiveMap(datasource_list.get(0)).get(pkvaluename);
                            // The saved row becomes the value store, wrapped so keys ignore case.
                            // Every saved field value is present before the views exist, and the
                            // default rule in data_initialization and the echo in add_history_info
                            // both read it.
                            data_value_map =new CaseInsensitiveMap(datasource_list.get(0));
                        }else{//若为空，则说明是新增数据
                            //新增时把主键存入map
                            pkvalue = CommonUtil.getUUID();
                            addDataValueMap(pkvaluename,pkvalue);
                        }
                        // The layout is built only once every list above is set, because each
                        // builder reads them.
                        add_Layout();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Field views come first, because add_alter_view also fills the value map with defaults and
     * history, and add_nested reads each parent key from it. Attachments and nested lists need
     * pkvalue, and the buttons are added last.
     */
    private void add_Layout() {
        add_alter_view();
        add_annex();
        add_nested();
        add_function();

    }

    // 向单选框中添加数据
    private void rg_adpter(RadioGroup rg, List list) {

        // One RadioButton per title, in list order. The buttons get no explicit ID; RadioGroup
        // assigns generated IDs to children added without one, and the check listener finds the
        // chosen button by that ID.
        for (int i = 0; i < list.size(); i++) {
            RadioButton rb = new RadioButton(this);
            rb.setBackground(getDrawable(R.drawable.bg_rb_selector));
            rb.setText(list.get(i).toString());
            rg.addView(rb);
        }
    }
    /**
     * Installs a fresh adapter for one multi-select field's options in a two-column grid and makes
     * a tap toggle that option and store the result. The list object is shared with the adapter,
     * so checks set here or in add_hisOrdef_InUi_and_saveToMap show after the next bind.
     */
    private void add_checkBox_rv(RecyclerView rv,List<checkbox_db> checkbox_db_list){

        checkbox_rv_adpter listviewAdapter1 = new checkbox_rv_adpter(this,(ArrayList<checkbox_db>) checkbox_db_list);
        //设置适配器
        rv.setAdapter(listviewAdapter1);
        //设置显示的方式
        rv.setLayoutManager(new GridLayoutManager(this, 2));
        rv.setBackgroundColor(Color.WHITE);

        listviewAdapter1.setOnItemClickListener(new checkbox_rv_adpter.OnItemClickListener(){

            @Override
            public void OnItemClick(View view, checkbox_db data) {
                // The tapped object is the list element itself, so this toggle already changes the
                // list.
                if (data.isCheck() == true) {
                    data.setCheck(false);
                } else {
                    data.setCheck(true);

                }
                // The search writes the same state to the first element with the same title;
                // setting i to the size ends the loop after that match.
                for (int i = 0; i < checkbox_db_list.size(); i++) {
                    if (data.getTitle().equals(checkbox_db_list.get(i).getTitle())) {
                        checkbox_db_list.get(i).setCheck(data.isCheck());
                        i = checkbox_db_list.size();
                    }
                }
                // Redraws every row so each checkbox reflects its list element.
                listviewAdapter1.notifyDataSetChanged();

                //选中项的文字
                String selected_option = "";
                //选中项的id
                String selected_value ="";
                // Rebuilds the whole selection in list order rather than appending the tapped
                // option. Example: options A (ID 1), B (ID 2) and C (ID 3) with A and C checked
                // give titles "A,C" and value "1,3" once the trailing commas are cut.
                for(checkbox_db temp:checkbox_db_list){
                    if (temp.isCheck()){
                        selected_option += temp.getTitle()+",";
                        selected_value +=temp.getId()+",";
                    }
                }
                // If the last checkbox is unchecked, an empty selection is stored.
                if (EmptyUtils.isNotEmpty(selected_option)){
                    //去除末尾的,
                    selected_option = selected_option.substring(0,selected_option.length()-1);
                    selected_value = selected_value.substring(0,selected_value.length()-1);
                    // The view's tag serves as the field key, and the titles are kept next to the
                    // IDs under "<key>_TITLE".
                    addDataValueMap(rv.getTag().toString()+ "_TITLE" ,selected_option);
                    //检测
                    save_analysis_data_value(rv.getTag().toString(), selected_value);
                } else {
                    addDataValueMap(rv.getTag().toString()+ "_TITLE" ,"");
                    save_analysis_data_value(rv.getTag().toString(), "");
                }

            }
        });

    }
    /**
     * 添加附件ui
     */
    private void add_annex() {

        // Attachments are shown only when maindata names a non-empty attachment type other than
        // "0".
        String AnnexType= maindataList.get(0).get("BissAnnexTypeID");
        if (AnnexType.length()>0&& !AnnexType.equalsIgnoreCase("0")){

            annex_ll.addView(commonViewUtil.parting_transverse_line(context,30));
            LinearLayout ll = commonViewUtil.createLl(this);

            Map<String,String> para_old_map = new HashMap<>();
            para_old_map.put(pkvaluename,pkvalue);
            // The attachment fragment receives the page parameter string combined by
            // getparentpara_ms with the primary key under its column name.
            String para_string1=CommonUtil.getparentpara_ms(para_old_map,para_string);

            // A fixed container ID. add_annex adds at most one such container, and the ID lies
            // outside the nested-list IDs, which start at 34213423.
            ll.setId(957955266);
            annex_ll.addView(ll);
            // commit() schedules the transaction, so the fragment attaches after this method
            // returns.
            getSupportFragmentManager().beginTransaction().add(ll.getId(), new fragment_single_annex(true,bizid,AnnexType,pkvalue,para_string1)).commit();

        }

    }

    /**
     * 增加嵌入项listview
     */
    private void add_nested() {
        // Adds one list fragment per nested entry whose URL method is AppBizListDataSource; other
        // entries are skipped. Any exception is logged with its message and stops the remaining
        // entries, though fragments already committed stay.
        try {
        if (alterNestedsList.size()>0){
            // The divider appears whenever nested entries exist, even if none of them qualifies
            // below.
            nest_ll.addView(commonViewUtil.parting_transverse_line(this,30));// 添加分隔线
        }
        int k = 0;
        for (Map<String, String> temp_map : alterNestedsList){
            String url = temp_map.get("NestedUrl");

            url = commonUtil.analysis_url_to_methodname(url);
            if (url.equalsIgnoreCase("AppBizListDataSource")) {
                // Nestedebtid must be an integer; anything else throws into the catch below.
                int bid = Integer.parseInt(temp_map.get("Nestedebtid"));

                // 根据ParameterObjectID筛选出nestid，获取参数名称和参数值
                List<Map<String, String>> temp_list = para_list.stream()
                        .filter(para -> para.get("ParameterType").equalsIgnoreCase("3") && para.get("ParameterObjectID").equalsIgnoreCase(temp_map.get("NestedID")))
                        .collect(Collectors.toList());

                // Each type 3 parameter of this nest is resolved now and keyed by its source name;
                // one that cannot be resolved still goes in, with an empty value.
                Map<String, String> para_nedted_map = new HashMap<>();
                for (Map<String, String> temp : temp_list) {
                    para_nedted_map.put(temp.get("ParameterSource"), GetParas(temp));
                }

                // All resolved type 3 values go into the parameter string, but the fragment is
                // given only the BPSTID 1 rows, the ones read from form fields.
                if (CommonUtil.isNotNUllListMap(temp_list)){
                    // 只保留BPSTID为1的参数
                    temp_list = temp_list.stream()
                            .filter(para -> para.get("BPSTID").equalsIgnoreCase("1"))
                            .collect(Collectors.toList());
                }
                String NesteMainBissDataKey = temp_map.get("NesteMainBissDataKey");

                // The current form value of NesteMainBissDataKey is added under that same name,
                // looked up ignoring case; it is null if the field holds no value yet.
                para_nedted_map.put(NesteMainBissDataKey, data_value_map.get(NesteMainBissDataKey));

                // The nest URL's own parameters are combined with the resolved values by
                // getparentpara_ms.
                String para_str = commonUtil.analysis_url_to_para(temp_map.get("NestedUrl"));
                String para_string1=CommonUtil.getparentpara_ms(para_nedted_map,para_str);

                LinearLayout ll = commonViewUtil.createLl(context);
                // Container IDs count up from 34213423. k grows only for fragments that are added,
                // so each fragment gets a distinct ID.
                ll.setId(34213423 + k++);// 设置ll的id
                nest_ll.addView(ll);
                // The fragment receives data_value_map itself alongside the parameter string and
                // the BPSTID 1 rows.
                getSupportFragmentManager().beginTransaction()
                        .add(ll.getId(),
                                new fragment_nest_list(temp_map.get("NestedUrl"), para_string1,
                                        bid, temp_list,data_value_map))
                        .commit();
            }

        }
        }catch (Exception e){
            LogsUtil.dolog("修改嵌项中出错"+e.getMessage());
        }

    }
    /**
     * 添加下方确认和取消的bt
     */
    private void add_function() {

        // Builds the cancel and confirm buttons as clickable TextViews; cancel is added to
        // function_ll first, so it comes before confirm.
        TextView determine_bt = new TextView(this);
        determine_bt.setClickable(true);
        determine_bt.setText("确认");
        determine_bt.setTextColor(getColor(R.color.white));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        layoutParams.setMargins(30, 0, 20, 0);
        determine_bt.setLayoutParams(layoutParams);
        determine_bt.setBackground(getDrawable(R.drawable.bg_alter_button));
        determine_bt.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.primary_blue)));
        determine_bt.setLeft(30);
        determine_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm only starts save_to_server; the page stays open until the reply reports
                // success.
                save_to_server();
            }
        });

        TextView cancel_bt = new TextView(this);
        cancel_bt.setClickable(true);
        cancel_bt.setText("取消");
        cancel_bt.setBackground(getDrawable(R.drawable.bg_alter_button));
        cancel_bt.setLeft(20);
        cancel_bt.setTextColor(getColor(R.color.offen_color));
        cancel_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel sends the cache cancel request when a key exists and closes the page
                // without saving.
                clear_cache();
            }
        });

        function_ll.addView(cancel_bt);
        function_ll.addView(determine_bt);

    }

    /**
     * 清除缓存
     */
    private void clear_cache() {
        // flags is always "new" or "alter" and so never empty, which makes the whole condition
        // depend on pkvalue. The request goes out once the first reply has set a key, and never
        // before.
        if((EmptyUtils.isNotEmpty(flags)||EmptyUtils.isNotEmpty(datasource_list)) && EmptyUtils.isNotEmpty(pkvalue)){
            // The key is placed between quotes as it stands, so spara reads
            // {"bizdatavalue":"<key>"}.
            String para_string_unsave ="{\"bizdatavalue\":\""+pkvalue+"\"}";
            Map<String, Object> map = new HashMap<>();
            map.put("deviceID", deviceId);
            map.put("userid", userid);
            map.put("datatype", "CanncelCache");
            map.put("bid", bizid);
            map.put("postdata", "");
            map.put("spara", para_string_unsave);
            // The reply is only logged; the page closes without waiting for it.
            WebServiceUtils.callWebService(this, "doOperationBizData", map, new WebServiceUtils.WebServiceCallBack() {
                @Override
                public void callBack(String result) {
                    Log.d(TAG, "callBack: "+result);
                }

            });
        }
        finish();
    }

    private void add_alter_view() {

        // temp_ls is the same list object as Alteritem_list, so sorting here reorders it for every
        // later loop. Collections.sort is stable, so items with equal positions keep their order
        // from the server.
        List<Map<String, String>> temp_ls = Alteritem_list;
        // 排排序
        Collections.sort(temp_ls, new Comparator<Map<String, String>>() {
            @Override
            public int compare(Map<String,String> r1, Map<String,String> r2) {
                // Items are ordered by ItemPosition. Ties are reported as equal.
                return Integer.compare(commonUtil.back_positon(r1.get("ItemPosition")), commonUtil.back_positon(r2.get("ItemPosition")));

            }

        });

        // 添加视图
        for (int i = 0; i < temp_ls.size(); i++) {

            // For every type but 5 and 6, each item adds a title row to alter_ll followed by its
            // control. The control is also stored, under the item ID, in the map for its type.
            Map<String, String> alterItemmap = temp_ls.get(i);

            // ItemInputType and AlterItemID must parse as integers; a non-numeric value throws.
            int itemInputType =Integer.parseInt(alterItemmap.get("ItemInputType"));
            String alterItemTitle = alterItemmap.get("AlterItemTitle");
            String alterItemSource = alterItemmap.get("AlterItemSource");
            int AlterItemID =Integer.parseInt(alterItemmap.get("AlterItemID"));
            // True only when ItemReadOnly is "1". The flag is passed for types 1, 10 and 4, while
            // types 7 and 14 always pass true in the same position.
            boolean ItemReadOnly = alterItemmap.get("ItemReadOnly").equalsIgnoreCase("1");
            LinearLayout title_ll;
            TextView title_tv;
            TextView required_notice_tv;

            // Only the text "true", in any case, counts as required here; check_nes may later
            // decide otherwise from ItemNecessity.
            boolean itemIsRequired = alterItemmap.get("ItemIsRequired").toLowerCase().equalsIgnoreCase("true");
            // Types 5 and 6 get no title row and, further down, no visible control; they only hold
            // values.
            if ( itemInputType!= 5 && itemInputType!= 6) {
                title_ll = commonViewUtil.create_title_ll(context);
                title_tv = commonViewUtil.create_title_tv(context, alterItemTitle);
                required_notice_tv = commonViewUtil.create_require_notice_tv(context);
                title_map.put(AlterItemID+"",title_tv);//添加到map中，用于后面换背景等操作
                title_notice_map.put(AlterItemID+"",required_notice_tv);
                title_ll.addView(title_tv);
                title_ll.addView(required_notice_tv);
                alter_ll.addView(title_ll);

                // The notice starts hidden for optional items; check_nes can show it again.
                if (!itemIsRequired){
                    required_notice_tv.setVisibility(View.GONE);
                }

            }

            switch (itemInputType) {
                case 1: // 文本框
                case 10:// 自动编号
                    //editText输入框
                    String[] type = get_type_and_size(alterItemmap.get("ItemDataType"));
                    // Visible lines come from the number string_get_integer finds in ItemDataType,
                    // divided by 100 and clamped to 1–5. Example: 500 gives 5 lines, 250 gives 2,
                    // 50 gives 0 and is raised to 1, and 900 is cut to 5.
                    int lines = commonUtil.string_get_integer(alterItemmap.get("ItemDataType"))/100;
                    lines= (lines > 5)? 5 :( lines >1? lines :1);
                    // type[0] and type[1] from get_type_and_size are the data type name and the
                    // size string handed to the view factory.
                    EditText et = commonViewUtil.create_alter_edit_Et(context, AlterItemID,
                            lines, alterItemTitle,alterItemSource, type[0], type[1], ItemReadOnly
                    );
                    // Typing is saved after a pause. Each change cancels the pending run and
                    // schedules it again 3000 ms later, so only the text present 3 seconds after
                    // the last keystroke is saved and checked. Example: typing "abc" quickly leads
                    // to one save of "abc", not three.
                    Handler handler = new Handler();
                    Runnable delayRun =new Runnable() {
                        @Override
                        public void run() {
                            save_analysis_data_value(alterItemSource,et.getText().toString());
                        }
                    };
                    // 编辑框的改变事件
                    et.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before,
                                                  int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            if (delayRun != null) {
                                handler.removeCallbacks(delayRun);
                            }
                            handler.postDelayed(delayRun, 3000);
                        }
                    });
                    // 将编辑框存入集合
                    ec_map.put(AlterItemID + "", et);

                    alter_ll.addView(et);

                    break;
                case 2:// 选择列表(选项页面,地点页面。目前地点页面和选项页面相同)
                case 3:


                    // List fields show an option title in a TextView, while the stored value is
                    // the option ID the dialogs return alongside the title.
                    TextView tv = commonViewUtil.create_alter_tvs(context,AlterItemID,alterItemSource);
                    tv.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            getDrawable(R.drawable.ic_alter_selection), null);
                    tv_map.put(AlterItemID+ "", tv);
                    ClickUtil.setOnClickListener(tv,(view)->
                    {
                        // When the box shows text, the dialog is handed the stored value (the ID)
                        // instead of that text; an empty box hands over an empty string.
                        String tv_history_string = tv.getText().toString();
                        if (EmptyUtils.isNotEmpty(tv_history_string)){
                            tv_history_string = data_value_map.get(alterItemSource);
                        }
                        // 实现选择列表点击事件
                        String oiid = "";
                        // The last option row with this AlterItemID supplies the option set ID and
                        // the dialog style.
                        String olv ="";
                        for (Map<String, String> tempMap : alterOptionsList) {
                            if (tempMap.get("AlterItemID").equalsIgnoreCase(AlterItemID+"")) {
                                oiid = tempMap.get("OIID");
                                olv =tempMap.get("OiListView");
                            }
                        }
                        // The dialog receives the page parameter string combined with the option
                        // set ID and its type 5 parameters, each resolved now from current values.
                        Map<String, String> para_map = get_paras_from_type_m("5", oiid);// 查找oiid对应的其他参数
                        para_map.put("oiid", oiid);
                        String CusPara2=CommonUtil.getparentpara_ms(para_map,para_string);

                        // OiListView picks the dialog: "listview" opens a flat list, "treeview" a
                        // tree, and any other value opens no dialog.
                        switch (olv.toLowerCase()) {
                            case "listview":

                                eject_dialogs ed = new eject_dialogs(ModelAlterPage.this, CusPara2, AlterItemID + "", tv_history_string);
                                String finalTv_history_string = tv_history_string;
                                ed.setOnSureClickListener(new eject_dialogs.OnSureClickListener() {
                                    @Override
                                    public void OnSureClick(String title, String value) {
                                        // A pick is stored only when both title and value are
                                        // non-empty and the title differs, ignoring case, from the
                                        // value handed in at opening. Otherwise the box and the
                                        // stored value are cleared.
                                        if (EmptyUtils.isNotEmpty(title)&&EmptyUtils.isNotEmpty(value)&&!title.equalsIgnoreCase(finalTv_history_string)) {
                                            tv.setText(title);
                                            save_analysis_data_value(alterItemSource,value);
                                        } else {
                                            tv.setText("");
                                            save_analysis_data_value(alterItemSource,"");
                                        }
                                    }
                                });
                                break;

                            case "treeview":
                                eject_tree_dialogs etd = new eject_tree_dialogs(ModelAlterPage.this, CusPara2, tv_history_string, AlterItemID + "");
                                String history_string = tv_history_string;

                                etd.setOnSureClickListener(new eject_tree_dialogs.OnSureClickListener() {
                                    @Override
                                    public void OnSureClick(String title, String value) {
                                        if (EmptyUtils.isNotEmpty(title)&&EmptyUtils.isNotEmpty(value)&&!title.equalsIgnoreCase(history_string)) {
                                            tv.setText(title);
                                            save_analysis_data_value(alterItemSource,value);
                                        } else {
                                            // Like the list dialog, the tree dialog clears both
                                            // the text and the stored value here.
                                            tv.setText("");
                                            save_analysis_data_value(alterItemSource,"");
                                        }

                                    }
                                });
                                break;
                            default:
                                //未设置弹出框样式，设为可编辑
                                tv.setEnabled(true);
                                break;
                        }

                    });
                    alter_ll.addView(tv);

                    break;
                case 4:// 日期列表
                    EditText date_et = commonViewUtil.create_alter_Et(context, AlterItemID, 1, null, alterItemSource, ItemReadOnly, 0, "date");
                    ec_map.put(AlterItemID + "", date_et);

                    // A tap opens the calendar in mode 3, starting at the box's date when
                    // DateUtil.dateFormat can read it and at the current time otherwise. The
                    // chosen parts are joined as year-month-day without zero padding and then
                    // saved.
                    ClickUtil.setOnClickListener(date_et,(view)->
                    {
                        list_calender lc;
                        Date now = DateUtil.getNow();
                        if (EmptyUtils.isNotEmpty(date_et.getText().toString())){
                            Log.d(TAG, "onClick: "+date_et.getText().toString());
                            Date etdata = DateUtil.dateFormat(date_et.getText().toString());
                            if (EmptyUtils.isNotEmpty(etdata)){
                                now = etdata;
                            }
                        }

                        // 时间设置弹出框
                        lc = new list_calender(ModelAlterPage.this, 3, now);
                        lc.setSuccessClick(new list_calender.SuccessClick() {
                            @Override
                            public void click(int year, int month, int day, int hod, int min) {
                                String s = year + "-" + month + "-" + day;
                                date_et.setText(s);
                                save_analysis_data_value(alterItemSource,date_et.getText().toString());

                            }
                        });
                    });
                    alter_ll.addView(date_et);

                    break;

                case 5: // 参数源字段

                case 6: //右键合并
                    // A hidden box. It is registered in ec_map so defaults, ItemDescription and
                    // formulas can write to it, but it is never added to the layout.
                    EditText ec_hint_et = commonViewUtil.create_alter_Et(context, AlterItemID, 1, "", alterItemSource, false, 0, "");
                    ec_map.put(AlterItemID + "", ec_hint_et);

                    break;
                case 7: // 简称

                    // Passes true in the position where other fields pass ItemReadOnly.
                    EditText ec_uni_et = commonViewUtil.create_alter_Et(context, AlterItemID, 1, alterItemTitle, alterItemSource, true, 0, "");
                    ec_map.put(AlterItemID + "", ec_uni_et);
                    alter_ll.addView(ec_uni_et);

                    break;
                case 11:    //单选按钮
                    // Options are requested first. The buttons themselves are added only when the
                    // reply arrives, and any existing value is echoed then.
                    get_alteritem_option(null, null, AlterItemID + "");
                    RadioGroup rg = commonViewUtil.create_alter_Rg(this, alterItemSource, AlterItemID, 0);
                    rg_map.put(AlterItemID + "", rg);
                    alter_ll.addView(rg);
                    rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, int checkedId) {
                            String save_value = "";
                            // The checked button's text is the option title, which
                            // OptionValues_map turns into the stored value. A title with no mapped
                            // value leaves data_value_map unchanged.
                            RadioButton rb = (RadioButton) findViewById(group.getCheckedRadioButtonId());
                            String value = rb.getText().toString();
                            if (OptionValues_map.containsKey(AlterItemID+"") && OptionValues_map.get(AlterItemID+"").containsKey(value)){
                                save_value = OptionValues_map.get(AlterItemID+"").get(value);
                            }
                            if (EmptyUtils.isNotEmpty(save_value)){
                                addDataValueMap(alterItemSource + "_TITLE" ,value);//储存选中项的名字
                                save_analysis_data_value(alterItemSource,save_value);
                            }
                        }
                    });

                    break;
                case 12: // 多选按钮
                     // The RecyclerView has no adapter until the option reply calls
                     // add_checkBox_rv; add_hisOrdef_InUi_and_saveToMap checks for that missing
                     // adapter.
                     get_alteritem_option(null, null, AlterItemID + "");
                    RecyclerView rv = commonViewUtil.creatCheckBoxRv(this,alterItemSource,AlterItemID);
                    rv_checkBox_map.put(AlterItemID + "", rv);

                    alter_ll.addView(rv);

                    break;
                case 13: // 开关
                    get_alteritem_option(null, null, AlterItemID + "");
                    // The switch's tag holds the source name and its view ID is the item ID.
                    Switch switchs = new Switch(this);
                    switchs.setTag(alterItemSource);
                    switchs.setId(AlterItemID);
                    sw_map.put(AlterItemID+"",switchs);
                    alter_ll.addView(switchs);
                    // 开关的值为选项中"是"/"否"对应的值
                    switchs.setOnCheckedChangeListener((view, isChecked) -> {
                        // A raw map, so Boolean keys can be used. Example: options "是" with value
                        // "1" and "否" with value "0" make a switch turned on store "1". Toggling
                        // stores nothing until the options arrive, or when a state has no option.
                        Map switch_m = OptionValues_map.get(AlterItemID + "");
                        if (switch_m != null && switch_m.containsKey(isChecked))
                            save_analysis_data_value(alterItemSource, (String) switch_m.get(isChecked));
                    });

                    break;
                case 14: // 时间
                    EditText date_et1 = commonViewUtil.create_alter_Et(context, AlterItemID, 1, alterItemTitle, alterItemSource, true, 0, "time");
                    ec_map.put(AlterItemID + "", date_et1);
                    ClickUtil.setOnClickListener(date_et1,(view)->
                    {
                        list_calender lc;
                        Date now = DateUtil.getNow();
                        if (EmptyUtils.isNotEmpty(date_et1.getText().toString())){
                            Log.d(TAG, "onClick: "+date_et1.getText().toString());
                            Date etdata = DateUtil.dateFormat(date_et1.getText().toString());
                            if (EmptyUtils.isNotEmpty(etdata)){
                                now = etdata;
                            }
                        }
                        // 时间设置弹出框
                        lc = new list_calender(ModelAlterPage.this, 5, now);
                        lc.setSuccessClick(new list_calender.SuccessClick() {
                            @Override
                            public void click(int year, int month, int day, int hod, int min) {
                                // Seconds are fixed at 00 and no part is zero-padded, so
                                // single-digit hours or minutes stay one digit.
                                String i = year + "-" + month + "-" + day + " " + hod + ":" + min + ":00";
                                date_et1.setText(i);
                                save_analysis_data_value(alterItemSource,date_et1.getText().toString());

                            }
                        });
                    });

                    alter_ll.addView(date_et1);
                    break;

            }

        }
        // Starting values are applied only after every view exists, since they write into the
        // control maps.
        data_initialization();
    }

    /**
     * 对各个属性赋初值
     */
    private void data_initialization() {
        // Each item is handled in ItemPosition order: default value, necessity, applicability and
        // formula, each only when its column is non-empty. The default comes first, so the item's
        // formula can overwrite it. History is echoed after the loop.
        for(Map<String, String> temp_map:Alteritem_list){
            // In edit mode a saved value wins over a default that is not mandatory, also over one
            // that arrives later by callback.
            boolean saved = flags.equals("alter") && EmptyUtils.isNotEmpty(data_value_map.get(temp_map.get("AlterItemSource")))
                    && !Objects.equals(temp_map.get("ItemDefault_Mandatory"), "1");
            // Example: in edit mode, an item with ItemDefaultValue "0" and saved value "5" keeps
            // 5. If ItemDefault_Mandatory is "1", the default is applied instead, and the later
            // history echo skips that item.
            if(EmptyUtils.isNotEmpty(temp_map.get("ItemDefaultValue")) && !saved) {
                get_single_default(temp_map);//设置默认值map
            }
            if(EmptyUtils.isNotEmpty(temp_map.get("ItemNecessity"))){
               check_nes(temp_map);
            }
            if(EmptyUtils.isNotEmpty(temp_map.get("ItemApplicability"))){
                check_use_able(temp_map);
            }
            if(EmptyUtils.isNotEmpty(temp_map.get("ItemComputeString"))) {
                calculateAlter(temp_map);//自动计算字段
            }

        }
        if (flags.equals("alter")){
            add_history_info();
        }
    }

    /**
     * 该函数用于展示信息，若是修改页，则需要显示信息到UI中
     */
    private void add_history_info() {
        if (flags.equalsIgnoreCase("alter")){
            for(Map<String, String> temp_map:Alteritem_list){
                // Only fields present in the saved row are echoed; containsKey ignores case.
                if (data_value_map.containsKey(temp_map.get("AlterItemSource"))){
                    //选择列表字段数据为id值，根据id值去找title
                    String value = data_value_map.get(temp_map.get("AlterItemSource"));
                    // Type 2 and 3 values are option IDs, so their titles are fetched from the
                    // server and only the TextView changes. All other types go through
                    // add_hisOrdef_InUi_and_saveToMap, which skips mandatory defaults.
                    if (temp_map.get("ItemInputType").equalsIgnoreCase("2") || temp_map.get("ItemInputType").equalsIgnoreCase("3")){
                        con_get_option_value(temp_map.get("AlterItemID"),value);
                    }else{
                        add_hisOrdef_InUi_and_saveToMap(true, temp_map, value);
                    }

                }
            }
        }
    }

    /**
     * 选择列表，开关，单选，多选等的数据库储存中储存的是ID值，若是要显示历史值，则需要根据ID值把数据反查出来，再显示到ui中
     *
     * @param alterid
     * @param altervalue
     */
    private void con_get_option_value(String alterid, String altervalue) {
        // spara is built by hand, with bid and alterid unquoted and the value in double quotes.
        // Example: bid 12, alterid 7 and value "3,5" give {bid:12,alterid:7,altervalue:"3,5"}.
        String para_string = "{bid:"+bizid+",alterid:" + alterid + ",altervalue:\"" + altervalue + "\"}";
        Map<String, Object> map = new HashMap<>();
        map.put("deviceid", deviceId);
        map.put("userid", userid);
        map.put("datatype", "BizAlterDataValue");
        map.put("spara", para_string);
        WebServiceUtils.callWebService(this, "getSystemDataWithParams", map, new WebServiceUtils.WebServiceCallBack() {
                    @Override
                    public void callBack(String result) {
                        // analysis_option_value handles the reply and sets the title on the UI
                        // thread.
                        analysis_option_value(result, alterid,altervalue);
                    }

                }
        );
    }


    /**
     * 选择列表的显示数据。
     *将从后台根据id值查询返回的title显示到ui中
     * @param result
     */
    private void analysis_option_value(String result,String alterid,String altervalue) {
        //返回的可能是以，分隔开的选中项id的字符串，拆分出每个选项
        List<String> alteridList = cutString(altervalue);
        try {
            JSONObject res_js = new JSONObject(result);
            String status = res_js.getString("Status");
            if (status.equalsIgnoreCase("0")) {
                JSONObject data = new JSONObject(res_js.getString("Data"));
                List<Map<String, String>> optset_map = commonUtil.analysis_jsonarray(data.getString("optset"));
                List<Map<String, String>> temp_data_map = commonUtil.analysis_jsonarray(data.getString("optdata"));
                // Both the option settings and the data rows must be non-empty; otherwise the box
                // keeps what it showed.
                if (EmptyUtils.isNotEmpty(optset_map) && EmptyUtils.isNotEmpty(temp_data_map)){
                    String OITitleKey = optset_map.get(0).get("OITitleKey");//下拉框数据源表头title
                    String OIValueKey = optset_map.get(0).get("OIValueKey");//下拉框数据源表头id

                    String selectedTitle="";
                    // 根据选中的id找到对应的title
                    if (EmptyUtils.isNotEmpty(alteridList)){
                        // Titles follow the order of the stored IDs, and each ID is matched
                        // against every data row. Example: value "7,3" with rows 3 "North" and 7
                        // "East" gives "East,North"; an ID with no matching row adds nothing.
                        for (String selectedId : alteridList) {
                            for (Map<String, String> tem : temp_data_map) {
                                if (tem.get(OIValueKey).equalsIgnoreCase(selectedId)) {
                                    selectedTitle += tem.get(OITitleKey) + ",";
                                }
                            }
                        }
                    }
                    // 去除后面多余的,号
                    if (EmptyUtils.isNotEmpty(selectedTitle) && selectedTitle.contains(",")){
                        selectedTitle = selectedTitle.substring(0,selectedTitle.length()-1);
                    }

                    String finalSelectedTitle = selectedTitle;
                    // Views are touched only on the UI thread here. tv_map holds the item because
                    // both callers pass only type 2 and 3 fields.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tv_map.get(alterid).setText(finalSelectedTitle);
                        }
                    });
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据id值查询选项数据
     * @param alterid
     * @param altervalue
     */
    public void con_get_selection_value(String alterid, String altervalue) {

        // Same request as con_get_option_value, but here getparentpara_ss combines the spara with
        // the page parameter string.
        String para_string = "{bid:"+bizid+",alterid:" + alterid + ",altervalue:\"" + altervalue + "\"}";

        String j_str = commonUtil.getparentpara_ss(para_string,this.para_string);
        Map<String, Object> map = new HashMap<>();
        map.put("deviceid", deviceId);
        map.put("userid", userid);
        map.put("datatype", "BizAlterDataValue");
        map.put("spara", j_str);
        WebServiceUtils.callWebService(this, "getSystemDataWithParams", map, new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String result) {
                try {

                    JSONObject res_js = new JSONObject(result);
                    String status = res_js.getString("Status");
                    if (status.equalsIgnoreCase("0")) {
                        JSONObject data = new JSONObject(res_js.getString("Data"));
                        List<Map<String, String>> datasource = commonUtil.analysis_jsonarray(data.getString("optdata"));
                        EmptyUtils.isNotEmpty(datasource);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 将值加到UI中，若之前是修改，这会把数据回显出来，若是新建，则显示默认值。
     *
     * @param isInitialize 是否为历史值回显
     * @param alterItemmap 字段信息
     * @param ItemDefaultValue 要显示的值
     */
    private void add_hisOrdef_InUi_and_saveToMap(boolean isInitialize, Map<String, String> alterItemmap,
                                                 String ItemDefaultValue) {
        // Writes one value into the field's control and, through save_analysis_data_value, into
        // the value map, choosing the control by ItemInputType. isInitialize true marks a history
        // echo, false a default. An empty value does nothing. Any exception, such as a missing
        // control for the ID, ends the method silently at the empty catch.
        try {
            String AlterItemID = alterItemmap.get("AlterItemID");
            String alterItemSource = alterItemmap.get("AlterItemSource");


            boolean ItemDefault_Mandatory = Objects.equals(alterItemmap.get("ItemDefault_Mandatory"), "1");
            //历史值回显时，若为强制默认，则不用历史值覆盖
            if (isInitialize && ItemDefault_Mandatory){
                // A mandatory default wins over history, so echo calls stop here. That includes
                // the re-echo that an option reply makes for radio and multi-select fields.
                return;
            }


            if (EmptyUtils.isNotEmpty(ItemDefaultValue)){
                int ItemInputType = Integer.parseInt(alterItemmap.get("ItemInputType"));
                switch (ItemInputType) {
                    case 1: // 文本框
                    case 4:// 日期列表
                    case 7: // 简称
                    case 10:
                    case 14:
                        // For types 1 and 10, setText also fires the text watcher, whose delayed
                        // save 3 seconds later finds the value unchanged.
                        ec_map.get(AlterItemID).setText(ItemDefaultValue);
                        save_analysis_data_value(alterItemSource, ItemDefaultValue);
                        break;
                    case 2: // 选项列表(有两种选项列表)和地点页面
                    case 3:
                        //存储默认值，并查询该值对应的option值
                        save_analysis_data_value(alterItemSource, ItemDefaultValue);
                        // The ID is stored first, then its title is fetched for display.
                        con_get_option_value(AlterItemID,ItemDefaultValue);
                        break;
                    case 5: // 值等于参数源字段的值

                    case 6: //右键合并

                        save_analysis_data_value(alterItemSource, ItemDefaultValue);
                        break;


                    case 11:    // 单选
                        RadioGroup rg = rg_map.get(AlterItemID);

                        // If the option titles are not loaded yet, no button is checked and the
                        // title stays empty; the option reply later echoes the stored value again.
                        // When several options share the value, the last one found wins.
                        String titles = "";
                        Map<String, String> option_map = OptionValues_map.get(AlterItemID);
                        if (EmptyUtils.isNotEmpty(option_map)) {
                            for (Map.Entry<String, String> m : option_map.entrySet()) {
                                if (Objects.equals(m.getValue(), ItemDefaultValue)) {
                                    titles = m.getKey();
                                }
                            }
                        } else {
                            Log.d(TAG, "add_hisOrdef_InUi_and_saveToMap: 单选框里的map为空");
                        }

                        // Every button whose text equals the title is checked; inside a
                        // RadioGroup, checking one unchecks the one checked before.
                        int childCount = rg.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            RadioButton itemAt = (RadioButton) rg.getChildAt(i);
                            if (Objects.equals(titles, itemAt.getText())) {
                                itemAt.setChecked(true);
                            }
                        }
                        save_analysis_data_value(alterItemSource, ItemDefaultValue);
                        addDataValueMap(alterItemSource + "_TITLE" ,titles);//储存选中项的名字
                        break;

                    case 12: // 多选按钮
                        RecyclerView checkBoxRv = rv_checkBox_map.get(AlterItemID);
                        String checked_title ="";
                        checkbox_rv_adpter checkboxRvAdpter = (checkbox_rv_adpter) checkBoxRv.getAdapter();
                        if (checkboxRvAdpter == null) {
                            // Options have not arrived yet; the value is stored and shown by the options reply.
                            save_analysis_data_value(alterItemSource, ItemDefaultValue);
                            break;
                        }
                        List<checkbox_db> checkboxRvAdpterCheckbox_dbs = checkboxRvAdpter.checkbox_dbs;
                        // The stored multi-select value is the comma list of option IDs that a
                        // selection saves. For example, "1,2" checks the options with IDs 1 and 2.
                        List<String> TitleList = cutString(ItemDefaultValue);
                        //遍历选项
                        for (String itemid:TitleList){
                            //找到ID相同的选项，选中并把标题拼接
                            for (checkbox_db checdbox:checkboxRvAdpterCheckbox_dbs){
                                // Each ID checks at most one option, the first whose ID matches
                                // ignoring case.
                                if (itemid.equalsIgnoreCase(checdbox.getId())){
                                    checdbox.setCheck(true);
                                    checked_title+=checdbox.getTitle()+",";
                                    break;
                                }
                            }
                        }
                        //去除末尾的逗号
                        checked_title = checked_title.substring(0,checked_title.length()-1);

                        save_analysis_data_value(alterItemSource, ItemDefaultValue);
                        addDataValueMap(alterItemSource + "_TITLE" ,checked_title);//储存选中项的名字
                        break;


                    case 13: // 开关
                        Switch switchs = sw_map.get(AlterItemID);
                        // The switch is turned on only for "1" or "是" and off only for "0" or "否";
                        // any other value leaves it as it is. A state change fires the switch
                        // listener, which may store the mapped option value first; the raw value
                        // passed in is then stored over it.
                        if (ItemDefaultValue.equalsIgnoreCase("0")||ItemDefaultValue.equalsIgnoreCase("否")) {
                            switchs.setChecked(false);
                        }
                        if (ItemDefaultValue.equalsIgnoreCase("1")||ItemDefaultValue.equalsIgnoreCase("是")) {
                            switchs.setChecked(true);
                        }
                        save_analysis_data_value(alterItemSource, ItemDefaultValue);

                        break;


                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 将字符串通过逗号切分成字符串列表
     * @param altervalue
     * @return
     */
    public List<String> cutString(String altervalue){
        // Splits on commas into a new list. Examples: "1,2,3" gives [1, 2, 3]; "5" gives [5];
        // "1,,2" gives [1, "", 2]; a trailing comma, as in "1,2,", adds no empty last item; an
        // empty string gives [""]. A null value throws.
        List<String> tempItemIdList = new ArrayList<>();
        if (altervalue.contains(",")){
            while (EmptyUtils.isNotEmpty(altervalue)){
                if (altervalue.contains(",")){
                    String temp = altervalue.substring(0,altervalue.indexOf(","));//从0到第一个逗号
                    tempItemIdList.add(temp);
                    // Only the leading "temp," is removed.
                    altervalue = altervalue.substring(altervalue.indexOf(",")+1);//把已拿出去的去掉
                }else{
                    tempItemIdList.add(altervalue);
                    altervalue = "";
                }
            }
        }else{
            tempItemIdList.add(altervalue);

        }
        return tempItemIdList;
    }

    /**
     * 判断并存储数据值
     * 判断各个包含变量的判断条件是否符合
     * @param alterItemSource
     * @param save_value
     */
    private void save_analysis_data_value(String alterItemSource, String save_value) {

        try {
            // The event goes out before validation and before the new value is stored.
            EventBus.getDefault().post(new MessageEvent("mainDataChange",data_value_map));
            // The validation result is not used, so an invalid value only raises a toast and is
            // still stored below.
            get_suitFormat_and_suitReg(alterItemSource,save_value);

            if (EmptyUtils.isNotEmpty(alterItemSource)) {
                boolean flags = false;

                // A value counts as changed when it differs ignoring case. An unchanged value
                // skips all the work below, which also stops a chain of formulas feeding each
                // other once a result no longer changes.
                if (data_value_map.containsKey(alterItemSource)) {

                    if (!Objects.requireNonNull(data_value_map.get(alterItemSource)).toString().equalsIgnoreCase(save_value)) {
                        flags = true;

                    } else {

                        flags = false;

                    }
                } else {
                    flags = true;
                    //获取原字段ID
                    Map<String, String> alteritemmap =alteritemIdMap.get(alter_name_id_map.get(alterItemSource));
                    // The first value a field receives resets its control to the normal
                    // background, which judge_required may have turned red.
                    ui_info(alteritemmap, true);
                }

                if (flags) {
                    // 储存数据
                    addDataValueMap(alterItemSource,save_value);

                    // 首先判断ItemNecessity
                    List<Map<String, String>> ItemNecessityLs = Alteritem_list.stream().filter(alter -> alter.get("ItemNecessity").trim().contains(alterItemSource)).collect(Collectors.toList());
                    // Matching is a plain substring test on the expression text, so a change to
                    // field "Qty" also re-checks expressions that mention only "QtyMax". For
                    // necessity and applicability the test is case-sensitive; formulas are matched
                    // ignoring case.
                    for (Map<String, String> temp_map : ItemNecessityLs) {
                        // 进入判断ItemNecessity
                        check_nes(temp_map);
                    }
                    // 判断项目是否可用
                    List<Map<String, String>> ItemApplicabilityLs = Alteritem_list.stream().filter(alter -> alter.get("ItemApplicability").trim().contains(alterItemSource)).collect(Collectors.toList());
                    for (Map<String, String> temp_map : ItemApplicabilityLs) {
                        // 进入判断ItemApplicability
                        check_use_able(temp_map);
                    }

                    // 公式
                    List<Map<String, String>> ItemComputeStringLs = Alteritem_list.stream().filter(alter -> alter.get("ItemComputeString").trim().toLowerCase().contains(alterItemSource.toLowerCase())).collect(Collectors.toList());

                    // Each recalculated formula saves its result through this same method, so
                    // formulas that depend on it are updated in turn.
                    for (Map<String, String> temp_map : ItemComputeStringLs) {
                        Log.d(TAG, "save_analysis_data_value: 存在计算公式受影响");
                        // 进入判断ItemCompute
                        calculateAlter(temp_map);
                    }
                    //获取参数列表中受影响的参数字段
                    List<Map<String, String>> ParameterBeAffected = para_list.stream().filter(para ->
                            para.get("ParameterSource").trim().contains(alterItemSource)).collect(Collectors.toList());

                    // 重新获取受影响的选项和默认值
                    for (Map<String, String> temp_map : ParameterBeAffected) {

                        // 下拉框
                        if(temp_map.get("ParameterType").equalsIgnoreCase("5")&&temp_map.get("BPSTID").equalsIgnoreCase("1")){
                            // Option sets with a BPSTID 1 type 5 parameter that reads this field
                            // are fetched again. ParameterObjectID is the option set ID here, and
                            // the reply names the item to refresh.
                            get_alteritem_option(temp_map.get("ParameterObjectID"),null,"");
                        }
                        //默认值
                        if (temp_map.get("ParameterType").equalsIgnoreCase("10")) {
                            // For type 10, ParameterObjectID is the ID of the item whose SQL
                            // default is recomputed.
                            String ItemComputeString = temp_map.get("ParameterObjectID");
                            Map<String, String> map = alteritemIdMap.get(ItemComputeString);
                            get_single_default(map);
                        }
                    }
                }

            }
        } catch (Exception e) {
        }
    }

    /**
     * 通过字段类型，定义数据类型和长度
     * @param o_type
     * @return
     */
    private String[] get_type_and_size(String o_type){
        //类型 大小 (若是带，则是小数点的位数)
        String[] temp = new String[2];
        // Returns {type name, size}. When string_get_integer finds a number: "nvarchar(50)" gives
        // {"nvarchar","50"}, "decimal(18,2)" gives {"decimal","18"} (the digits before the comma)
        // and "decimal(10)" gives {"decimal","10"}. Without a number: "datetime" gives
        // {"datetime",""}, "int" gives {"int",""} and "text" gives {"nvarchar",""}.
        String type_name = "decimal";//设为decimal，满足条件与修改。
        String type_size ="";
        
        o_type = o_type.toLowerCase();

        int value = commonUtil.string_get_integer(o_type);
        //区分是否有长度
        if(EmptyUtils.isNotEmpty(value)){
            if (o_type.contains("char")) {
                type_name = "nvarchar";
                type_size =""+ value;
            } else if (o_type.contains("decimal")){
                type_name = "decimal";
                //类型 大小 (若是带，则是小数点的位数)
                if (o_type.contains(",")){
                    type_size = o_type.substring(o_type.indexOf("(")+1,o_type.indexOf(","));
                    Log.d(TAG, "get_type_and_size: "+type_size);
                }
                else {
                    type_size =""+ value;

                }
            }else{
                type_name = "nvarchar";

            }
        } else {//若没有括号，可能是日期或者int

            if (o_type.contains("datetime")){
                type_name = "datetime";
            }else if (o_type.contains("int")){
                type_name = "int";
            } else {
                //若没有括号且不是日期和int ，则就是text类型
                type_name = "nvarchar";

            }

        }
        temp[0] = type_name;
        temp[1] = type_size;

        return temp;
    }

    /**
     * 用于记录字段值的正确性，如不合法则弹出提示。
     * 目前只写了正则判断，以及类型不匹配
     * @param alterItemSource
     * @param save_data
     * @return
     */
    private boolean get_suitFormat_and_suitReg(String alterItemSource,String save_data){
        // Validates one value against the field's ItemDataType, then against the field's own
        // pattern. Sources without a field definition, such as "_TITLE" keys, pass unchecked. For
        // decimal types digits are required, so "" fails, "-0.25" passes, and ".5" and "3." fail.
        // A failure shows a toast with the title and ItemDescription and returns false.
        boolean state = true;

        if (alter_name_id_map.containsKey(alterItemSource)){
            //获取原字段ID
            String ItemID = alter_name_id_map.get(alterItemSource);
            Map<String, String> alteritemIDMap = alteritemIdMap.get(ItemID);
            //获取原字段类型(都转为小写)
            String o_type = Objects.requireNonNull(alteritemIDMap.get("ItemDataType")).toLowerCase();
            //获取正则表达式
            String regular =alteritemIDMap.get("ItemValidationString");
            //获取标题，若错误则显示
            String title =alteritemIDMap.get("AlterItemTitle");
            //获取失败提示语
            String message =alteritemIDMap.get("ItemDescription");
            //类型首先要针对类型区分
            if (o_type.contains("int")){
                // Integers allow an optional leading minus and digits only. The empty string
                // passes, so an int field can be cleared.
                state = save_data.isEmpty() || save_data.matches("^-?[0-9]+");
            }else if(o_type.contains("datetime")){
                //待定

            }else if(o_type.contains("decimal")){
                // 匹配小数或者整数
                state = save_data.matches("^-?\\d+(\\.\\d+)?$");
            }

            //类型内正则
            if (state && EmptyUtils.isNotEmpty(regular)){

                // Doubled backslashes in the stored text become single ones. Example: a stored
                // ^\\d{3}$ becomes ^\d{3}$.
                if (regular.contains("\\")){
                    regular= regular.replace("\\\\","\\");
                }

                //去除正则表达式首尾的/
                if (regular.substring(0,1).equalsIgnoreCase("/")&&(regular.substring(regular.length()-1)).equalsIgnoreCase("/")){
                    // A pattern wrapped in slashes, as in /^[A-Z]+$/, loses them. String.matches
                    // then requires the whole value to match.
                    regular = regular.substring(1,regular.length()-1);
                }
                state = save_data.matches(regular);
            }
            //弹出错误提示
            if (!state){
                Toast.makeText(this, title+"输入格式不正确。\n"+message,Toast.LENGTH_SHORT).show();
            }
        }
        return state;
    }

    private boolean get_verification_result(String verification_string) {
        // Turns a condition such as "[Qty]>0" into a boolean. Placeholders are replaced, "1=1" and
        // "1=0" are answered directly, and anything else goes to eval_string, whose result must be
        // a Boolean. An empty condition, a failed evaluation or a non-Boolean result all give
        // false.
        boolean user_able = false;
        try {
            if (EmptyUtils.isNotEmpty(verification_string)) {
                if (verification_string.contains("[") || verification_string.contains("@") || verification_string.contains("#")) {
                    verification_string = name_replcace_to_value(verification_string);
                }
                if (verification_string.equalsIgnoreCase("1=1")){
                    user_able =true;
                }else if (verification_string.equalsIgnoreCase("1=0")){
                    user_able =false;
                }else{
                    user_able = (boolean) commonUtil.eval_string(verification_string);
                }

            }
        } catch (Exception e) {
            user_able = false;
        }
        return user_able;
    }

    /**
     * 将包裹在[]、##、@@中的参数名替换为实际值
     * @param para_string
     * @return
     */
    private String name_replcace_to_value(String para_string) {
        // Replaces placeholders in three passes: [name] from the form values, #name# from the page
        // parameters and @name@ from the platform user data. Each pass replaces every copy of the
        // first placeholder it finds, then looks again. Example: "[Qty]*[Price]" with Qty "2" and
        // Price "5" gives "2*5". If a lookup returns get_para_string's unset result, the whole
        // string becomes empty.
        String k, temp_value;
        String replace_string = para_string;
        while (replace_string.contains("[")) {
            k = replace_string.substring(replace_string.indexOf("[") + 1,
                    replace_string.indexOf("]"));
            temp_value = get_para_string(1, k);
            if (temp_value == "") {
                replace_string = "";
                break;
            } else {
                replace_string = replace_string.replace("[" + k + "]", temp_value);
            }
        }
        while (replace_string.contains("#")) {
            k = replace_string.substring(replace_string.indexOf("#") + 1,
                    replace_string.indexOf("#", replace_string.indexOf("#") + 1));
            temp_value = get_para_string(2, k);
            if (temp_value == "") {
                replace_string = "";
                break;
            } else {
                replace_string = replace_string.replace("#" + k + "#", temp_value);
            }
        }
        while (replace_string.contains("@")) {
            k = replace_string.substring(replace_string.indexOf("@") + 1,
                    replace_string.indexOf("@", replace_string.indexOf("@") + 1));
            temp_value = get_para_string(3, k);
            if (temp_value == "") {
                replace_string = "";
                break;
            } else {
                replace_string = replace_string.replace("@" + k + "@", temp_value);
            }
        }
        return replace_string;
    }
    // 将值返回
    private String get_para_string(int para_type, String para_name) {
        // Type 1 reads the form values, ignoring case; type 2 reads the page parameter string.
        // Type 3 reads the user data JSON, which is lower-cased as a whole, values included,
        // before the formatted name is looked up. A name that is not found leaves the initial
        // empty string, and a type 3 parse or lookup failure is printed and also returns it.
        String return_string = "";
        switch (para_type) {
            case 1: // 从data_value_map中找
                if (data_value_map.containsKey(para_name)) {
                    return_string = data_value_map.get(para_name);
                }
                break;
            case 2:
                return_string = commonUtil.jsString_getvalue(para_string, para_name);
                break;
            case 3:
                String pfp_name = commonUtil.format_Platform_parameter_name(para_name);
                String up = ((MyApplication) getApplication()).getUser_data().toLowerCase();
                try {
                    JSONObject user_json = new JSONObject(up);
                    return_string = user_json.getString(pfp_name);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        return return_string;
    }
    /**
     * 判断是否为必须项
     * @param itemAlter
     * @return
     */
    private boolean check_nes(Map<String, String> itemAlter) {

        // ItemNecessity, when present, decides by evaluation; otherwise ItemIsRequired decides.
        // The title notice is updated either way, and judge_required uses the result.
        boolean nes;
        if(EmptyUtils.isNotEmpty(itemAlter.get("ItemNecessity"))){
            String verification_string = itemAlter.get("ItemNecessity");
            nes = get_verification_result(verification_string);
        }else{
            nes = itemAlter.get("ItemIsRequired").toLowerCase().equalsIgnoreCase("true");
        }

        ui_title_required(itemAlter,nes);

        return nes;

    }

    /**
     * 判断项目是否可用
     * @param itemAlter
     */
    private boolean check_use_able(Map<String, String> itemAlter) {

        // An item is usable only when its ItemApplicability evaluates to true. An unusable item
        // loses its stored value, so judge_required fails it if it is still required.
        String verification_string = itemAlter.get("ItemApplicability");

        boolean use_able =   get_verification_result(verification_string);
        Log.d(TAG, "check_use_able: 是否可用："+use_able);

        //不可用的字段先把数据map里的值消掉
        if (!use_able) {
            String alterItemSource = itemAlter.get("AlterItemSource");
            if (data_value_map.containsKey(alterItemSource)){
                data_value_map.remove(alterItemSource);
            }
        }
            // data_initialization and save_analysis_data_value run check_nes before this, so the
            // grey title set here wins over the dark colour check_nes sets.
            ui_title_useable(itemAlter, use_able);
            ui_useable(itemAlter, use_able);

        return use_able;//返回是否可用
    }

    /**
     * An empty substitution, a non-numeric result or an evaluation error all give NaN.
     */
    private double calculation_formula(String string) {
        // Example: "[Qty]*[Price]" with 2 and 5 evaluates "2*5", and eval_string's result is read
        // back through its text, giving 10.0.
        double r_i;
        double result_value = Double.NaN;
        String value = name_replcace_to_value(string);
        if (value == "") {
            r_i = result_value;
        } else {
            try {
                r_i = Double.parseDouble(commonUtil.eval_string(value).toString());
            } catch (Exception e) {
                r_i = Double.NaN;
            }
        }
        return r_i;
    }
    //自动计算字段
    private void calculateAlter(Map<String, String> itemSubjectMap) {

        double calcu = calculation_formula(itemSubjectMap.get("ItemComputeString"));
        // A formula that cannot be evaluated leaves the field's previous value in place.
        if (!Double.isNaN(calcu)) {
            // The text depends on the field type. Example: 7.9 becomes "7" for an int type,
            // because the cast drops the fraction, and -2.5 becomes "-2". For types that are
            // neither int nor decimal, String.valueOf gives "7.9", and 10.0 stays "10.0".
            String ji_0 = String.valueOf(calcu);
            // 根据字段类型过滤数据
            if (Objects.requireNonNull(itemSubjectMap.get("ItemDataType")).toLowerCase().contains("int")) {
                ji_0 = String.valueOf((int) calcu);
            } else if (Objects.requireNonNull(itemSubjectMap.get("ItemDataType")).toLowerCase().contains("decimal")) {
                // "0.00" always gives two decimals and keeps a leading zero. For example, 0.5
                // becomes "0.50" and 12.345 becomes "12.35" with the default HALF_EVEN rounding.
                DecimalFormat df = new DecimalFormat("0.00");
                ji_0 = df.format(calcu);
            }
            // The target must be an edit box in ec_map. The result is shown there and then saved,
            // which may trigger further formulas.
            ec_map.get(itemSubjectMap.get("AlterItemID")).setText(ji_0);// 计算结果的赋值

            String AlterItemSource = itemSubjectMap.get("AlterItemSource");
            // 将计算后的值储存map中
            save_analysis_data_value(AlterItemSource, ji_0);
        }

    }

    /**
     * 查询选项框选项的方法
     * @param oiid
     * @param map
     * @param AlterItemID
     */
    public void get_alteritem_option(String oiid, Map<String, String> map, String AlterItemID) {
        // Finds the option set ID. With neither oiid nor map given, it is taken from
        // alterOptionsList by AlterItemID, where the last matching row wins. With a map, it is the
        // map's OIID; otherwise it is the oiid passed in. It then asks for all options
        // (PageSize:0), sending the set's type 5 parameters that resolve to non-empty values,
        // keyed by ParameterName.
        if (EmptyUtils.isEmpty(oiid) && EmptyUtils.isEmpty(map)) {
            for (Map<String, String> tempMap : alterOptionsList) {
                if (tempMap.get("AlterItemID").equalsIgnoreCase(AlterItemID)) {
                    oiid = tempMap.get("OIID");
                }
            }
        } else if (EmptyUtils.isNotEmpty(map)) {
            oiid = map.get("OIID");
        }

        String j_str = "{bid:" + bizid + ",oiid:" + oiid + ",PageSize:0}";
        Map<String, String> m = new HashMap<String, String>();
        for (Map<String, String> tempMap : para_list) {
            // 属于该选项的参数
            if (tempMap.get("ParameterType").equalsIgnoreCase("5")
                    && tempMap.get("ParameterObjectID").equalsIgnoreCase(oiid)) {
                String p = GetParas(tempMap);
                if (EmptyUtils.isNotEmpty(p)) {
                    m.put(tempMap.get("ParameterName"), p);
                }
            }
        }
        j_str= CommonUtil.getparentpara_ms(m,j_str);
        Map<String, Object> map1 = new HashMap<>();
        map1.put("deviceid", deviceId);
        map1.put("userid", userid);
        map1.put("datatype", "BizAlterDataSource");
        map1.put("spara", j_str);
        WebServiceUtils.callWebService(this, "getSystemDataWithParams", map1, new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String result) {
                try {

                    JSONObject res_js = new JSONObject(result);
                    String status = res_js.getString("Status");
                    if (status.equalsIgnoreCase("0")) {

                        JSONObject data = new JSONObject(res_js.getString("Data"));
                        List<Map<String, String>> datasource = commonUtil.analysis_jsonarray(data.getString("optionData"));
                        //该选项对应的数据源设置数据。
                        List<Map<String, String>> optsetting = commonUtil.analysis_jsonarray(data.getString("optsetting"));

                        if (datasource != null && optsetting != null) {
                            // The item to update comes from the reply's optsetting row, not from
                            // the AlterItemID argument. Calls made with an empty ID from
                            // save_analysis_data_value therefore still reach the right control.
                            String AlterItemID = optsetting.get(0).get("AlterItemID");
                            Map<String, String> alterItemIdMap = alteritemIdMap.get(AlterItemID);

                            String ItemInputType = alterItemIdMap.get("ItemInputType");
                            String OITitleKey = optsetting.get(0).get("OITitleKey");//表头title
                            String OIValueKey = optsetting.get(0).get("OIValueKey");//表头id
                            List<String> selectedTitleList;
                            Map<String, String> _m;
                            List<checkbox_db> checkbox_dbs;
                            // The reply arrives through WebServiceUtils and updates views
                            // directly. Radio buttons are replaced on each call.
                            switch (ItemInputType) {
                                //单选按钮
                                case "11":
                                // Titles become buttons in reply order; with duplicate titles, the
                                // title map keeps the last value.
                                selectedTitleList = new ArrayList<>();
                                _m = new HashMap<String, String>();
                                for (int i = 0; i < datasource.size(); i++) {
                                    String temp_title = datasource.get(i).get(OITitleKey);
                                    selectedTitleList.add(temp_title);
                                    _m.put(datasource.get(i).get(OITitleKey), datasource.get(i).get(OIValueKey));
                                }
                                //把选项存入OptionValues_map
                                OptionValues_map.put(AlterItemID, _m);

                                RadioGroup rg = rg_map.get(AlterItemID);
                                rg.removeAllViews();
                                rg_adpter(rg, selectedTitleList);
                                //选中iD值
                                String alterItemSource1 = alterItemIdMap.get("AlterItemSource");
                                //若已有该控件的值，则回显
                                if (data_value_map.containsKey(alterItemSource1)) {
                                    //获取初始化值
                                    String value = data_value_map.get(alterItemSource1);
                                    // Re-echoes a value that arrived before the options; a
                                    // mandatory default returns early there.
                                    add_hisOrdef_InUi_and_saveToMap(true, alterItemIdMap, value);
                                }
                                break;

                                //多选按钮
                                case "12":
                                // Every option starts unchecked in a new adapter, and a stored
                                // value then re-checks its options.
                                checkbox_dbs = new ArrayList<>();
                                _m = new HashMap<String, String>();
                                for (int i = 0; i < datasource.size(); i++) {
                                    String temp_title = datasource.get(i).get(OITitleKey);
                                    String temp_value =  datasource.get(i).get(OIValueKey);
                                    checkbox_db checkbox_db=new checkbox_db(temp_title,temp_value,false);
                                    checkbox_dbs.add(checkbox_db);

                                    _m.put(datasource.get(i).get(OITitleKey), datasource.get(i).get(OIValueKey));
                                }
                                //把选项存入OptionValues_map
                                OptionValues_map.put(AlterItemID, _m);
                                RecyclerView rv =rv_checkBox_map.get(AlterItemID);
                                add_checkBox_rv(rv,checkbox_dbs);
                                //若已有该控件的值，则回显
                                String alterItemSource = alterItemIdMap.get("AlterItemSource");
                                if (data_value_map.containsKey(alterItemSource)){
                                    String value = data_value_map.get(alterItemSource);
                                    add_hisOrdef_InUi_and_saveToMap( true,alterItemIdMap,value);
                                }

                                    break;
                                case "13":
                                // Only options titled "是" or "否" are kept, mapped to true and
                                // false.
                                Map switch_m = new HashMap<>();
                                for (int i = 0; i < datasource.size(); i++) {
                                    if (datasource.get(i).get(OITitleKey).equalsIgnoreCase("是")) {
                                        switch_m.put(true, datasource.get(i).get(OIValueKey));
                                    }
                                    if (datasource.get(i).get(OITitleKey).equalsIgnoreCase("否")) {
                                        switch_m.put(false, datasource.get(i).get(OIValueKey));
                                    }
                                }
                                OptionValues_map.put(AlterItemID, switch_m);
                                break;
                                // Other input types, such as list fields reached through a
                                // parameter dependency, get no update here.
                                default:
                                break;
                            }

                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 根据ItemDefaultType查询默认值
     * @param map
     */
    public void get_single_default(Map<String, String> map) {

        // Resolves one item's default by ItemDefaultType: "1" is the text itself, "2" a value from
        // the lower-cased platform user data, "3" a page parameter and "4" a server query. Types 1
        // to 3 are applied at once. Type 4 is applied by default_sql's callback, so its return
        // value is not used here. Blank defaults and unknown types change nothing.
        String ItemDefaultValue = map.get("ItemDefaultValue");
        String ItemDefaultType =map.get("ItemDefaultType");
        String AlterItemID =map.get("AlterItemID");

        //判空
        if (ItemDefaultValue.trim().length() > 0) {
            String temp_string = "";
            switch (ItemDefaultType) {
                case "1": // 常量

                    temp_string = ItemDefaultValue;
                    break;
                case "2":// 获取平台参数

                    String pfp_name = commonUtil.format_Platform_parameter_name(ItemDefaultValue);
                    String up = ((MyApplication)getApplication()).getUser_data().toLowerCase();
                    try {
                        JSONObject user_json = new JSONObject(up);
                        temp_string = user_json.getString(pfp_name);
                    } catch (JSONException e) {
                        LogsUtil.dolog(e);
                        temp_string = "";
                    }

                    break;
                case "3": // 使用参数变量

                    temp_string = commonUtil.jsString_getvalue(para_string, ItemDefaultValue);
                    break;
                case "4":// 获取字段 sql 返回值

                    temp_string = default_sql(map,AlterItemID);
                    break;
                default:
                    temp_string = "";
                    break;
            }

            // 进行处理显示界面与data_value_map中
            if (ItemDefaultType.equalsIgnoreCase("1") || ItemDefaultType.equalsIgnoreCase("2")
                    || ItemDefaultType.equalsIgnoreCase("3")) {
                //此处为赋默认值
                add_hisOrdef_InUi_and_saveToMap(false, map, temp_string);
            }

        }

    }

    /**
     * 根据sql语句查询默认值。
     * @param map
     * @param AlterItemID
     */
    public String default_sql(Map<String, String> map,String AlterItemID) {
        try {

            // re is a one-slot array so the callback can write into it; the method returns re[0]
            // as it stands when the call returns.
            String[] re = new String[1];
            Map<String, String> hashMap = new HashMap<>();

            // The item ID goes in as alterid, and each type 10 parameter of the item follows under
            // its ParameterSource name.
            hashMap.put("alterid",AlterItemID);
            List<Map<String, String>> alteritem_default = para_list.stream().filter(
                    para -> para.get("ParameterType").trim().equalsIgnoreCase("10")
                            && para.get("ParameterObjectID").trim().equalsIgnoreCase(AlterItemID)// 根据字段ID获取参数列表
            ).collect(Collectors.toList());

            // 从数据集合中获取每个字段Id的对应的值
            // 只要有一个为空。就舍弃调用函数，以防出错
            for (Map<String, String> nestedMap : alteritem_default) {
                String p = GetParas(nestedMap);
                if (EmptyUtils.isEmpty(p)) {
                    return "";
                } else {
                    hashMap.put(nestedMap.get("ParameterSource"), p);
                }
            }

            String j_str=CommonUtil.getparentpara_ms(hashMap,para_string);
            Map<String, Object> map2 = new HashMap<>();
            map2.put("deviceid", deviceId);
            map2.put("userid", userid);
            map2.put("datatype", "BizAlterDefaultValue");
            map2.put("spara", j_str);
            WebServiceUtils.callWebService(this, "getSystemDataWithParams", map2, new WebServiceUtils.WebServiceCallBack() {
                @Override
                public void callBack(String result) {

                    try {
                        JSONObject res_js = new JSONObject(result);
                        JSONObject data = new JSONObject(res_js.getString("Data"));

                        JSONArray datasource = new JSONArray(data.getString("DefaultValue"));
                        JSONObject jsonObject = new JSONObject(datasource.get(0).toString());
                        re[0]=jsonObject.getString("Value");
                        // The fetched value, taken from the first DefaultValue row, is applied as
                        // a default on the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                add_hisOrdef_InUi_and_saveToMap(false, map, re[0]);
                            }
                        });

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            return re[0];
        } catch (Exception e) {
            LogsUtil.dolog(e);
            return "";
        }
    }

    /**
     * 从参数串中取出参数源字段的值，并设置到对应编辑框。
     */
    public void ItemDescription() {

        // For each type 5 item, each type 6 parameter with the same source name (ignoring case)
        // has its value cut out of para_string and written to the item's box, without storing it
        // in the value map. Example: para_string "{a:1,deptid:42}" and name "deptid" give "42".
        // The text through the name and one more character is removed, then the rest is cut at the
        // next comma or "}". indexOf takes the first occurrence anywhere in the string.
        for (int i = 0; i < Alteritem_list.size(); i++) {
            String ItemInputType = Alteritem_list.get(i).get("ItemInputType");
            // 判断该项是否是参数源字段
            if (ItemInputType.equalsIgnoreCase("5")) {
                for (int j = 0; j < para_list.size(); j++) {
                    String ParameterType = para_list.get(j).get("ParameterType");
                    // 该参数类型为独立参数项字段，判断其对应参数源字段是否相同
                    if (ParameterType.equalsIgnoreCase("6") && Alteritem_list.get(i).get("AlterItemSource").equalsIgnoreCase(para_list.get(j).get("ParameterSource"))) {
                        String Parameter_name = para_list.get(j).get("ParameterName");
                        int index  =para_string.indexOf(Parameter_name)+Parameter_name.length()+1;
                        String js = para_string.replace(para_string.substring(0,index),"");
                        String ji_string;
                        if (js.contains(",")){
                            ji_string = js.substring(0, js.indexOf(","));
                        }else{
                            ji_string = js.substring(0, js.indexOf("}"));
                        }

                        ec_map.get(Alteritem_list.get(i).get("AlterItemID")).setText(ji_string);
                    }

                }

            }
        }
    }

    /**
     * 以每个字段的id为key，取值为value生成一个map
     * @param alterItem_list
     * @return
     */
    public Map<String, Map<String, String>> alteritem_map(String alterItem_list) {

        // Builds one string map per JSON object, keyed by its AlterItemID; a later object with the
        // same ID replaces an earlier one. getString turns non-string JSON values into text. Any
        // JSON error is printed and null is returned.
        Map<String,Map<String, String>> alter_map = new HashMap<>();
        try {
            JSONArray jsonArray = new JSONArray(alterItem_list);
            JSONObject object2 ;
            for (int i = 0; i <jsonArray.length() ; i++) {
                object2 = new JSONObject(jsonArray.get(i).toString());
                Map<String,String> map = new HashMap<>();

                Iterator<String> iterator = object2.keys();
                String key;
                while(iterator.hasNext()){
                    key = iterator.next();
                    map.put(key, object2.getString(key));
                }
                alter_map.put(object2.getString("AlterItemID"),map);
            }
            return alter_map;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据输入的参数类型和自己输入的ID，返回字符串形式的参数集
     * @param Parameter_type
     * @param objection_ID
     * @return
     */
    public String get_paras_from_type(String Parameter_type,String objection_ID) {
        // Works like get_paras_from_type_m below, but returns the map as text through
        // map_to_Js_String.
        Map<String, String> m = new HashMap<String, String>();
        for (Map<String, String> tempMap : para_list) {
            if (tempMap.get("ParameterType").equalsIgnoreCase(Parameter_type)
                    && tempMap.get("ParameterObjectID").equalsIgnoreCase(objection_ID)) {
                String p = GetParas(tempMap);
                if (EmptyUtils.isNotEmpty(p)) {
                    m.put(tempMap.get("ParameterName"), p);
                }
            }
        }
        return CommonUtil.map_to_Js_String(m);
    }
    /**
     * 根据输入的参数类型和自己输入的ID，返回参数集
     * @param Parameter_type
     * @param objection_ID
     * @return
     */
    public Map<String, String> get_paras_from_type_m(String Parameter_type,String objection_ID) {
        // Collects the parameters of one type and target, keyed by ParameterName and resolved now
        // through GetParas. Empty results are left out, so a field with no value yet adds no key.
        Map<String, String> map_para = new HashMap<String, String>();
        for (Map<String, String> tempMap : para_list) {
            if (tempMap.get("ParameterType").equalsIgnoreCase(Parameter_type)
                    && tempMap.get("ParameterObjectID").equalsIgnoreCase(objection_ID)) {
                String p = GetParas(tempMap);
                //以参数名为key，并跳过为空的参数
                if (EmptyUtils.isNotEmpty(p)) {
                    map_para.put(tempMap.get("ParameterName"), p);
                }
            }
        }
        return map_para;
    }
    /**
     * 根据参数的BPSTID类型获取参数值
     * @param m
     * @return
     */
    public String GetParas(Map<String, String> m){
        // Resolves one parameter row by BPSTID: "1" reads a form value, "2" a page parameter, "3"
        // the user data, and "4" uses the ParameterSource text itself. ParameterSource is
        // lower-cased before any of them, so a fixed value comes back in lower case. Other BPSTID
        // values and failed lookups give an empty string.
        String GetParas ="";

        String BPSTID = m.get("BPSTID");//类型查询的key值
        String ParameterSource = m.get("ParameterSource").toLowerCase();

        switch (BPSTID) {
            case "1": // 源字段参数
                Map<String, String> datamap =data_value_map;
                if (datamap.containsKey(ParameterSource)) {
                    GetParas =  datamap.get(ParameterSource);
                }
                break;
            case "2": // 使用参数变量参数

                GetParas = commonUtil.jsString_getvalue(para_string, ParameterSource);

                break;
            case "3": // 使用平台参数

                String pfp_name = commonUtil.format_Platform_parameter_name(ParameterSource);
                String up = ((MyApplication)(getApplication())).getUser_data().toLowerCase();
                try {
                    JSONObject user_json = new JSONObject(up);
                    GetParas = user_json.getString(pfp_name);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;

            case "4":
                //固定值
                GetParas = ParameterSource;
                break;
        }
        return GetParas;

    }
    /**
     * 判断所有字段的必填项是否填完,若有没填的，则改变背景颜色
     * @return
     */
    public boolean judge_required() {
        // Checks every item in order and marks all missing required fields before answering, so
        // each one is shown at once. A field counts as filled only when its value exists and is
        // non-empty. Required items of types 5, 6, 7 and 13 get no red background from ui_info but
        // still block saving.
        boolean flags = true;
        String alterItemSource;
        String ItemNecessity;
        String AlterItemID;

        //循环遍历所有字段
        for (Map<String, String> map :Alteritem_list){
            ItemNecessity = map.get("ItemNecessity");

            boolean nec;
            if(EmptyUtils.isNotEmpty(ItemNecessity)){
                // check_nes also updates the title notice while it decides.
                nec =check_nes(map);
            }else{
                nec =map.get("ItemIsRequired").toLowerCase().equalsIgnoreCase("true");
            }
            if (nec){
                alterItemSource = map.get("AlterItemSource");
                AlterItemID = map.get("AlterItemID");

                // 首先判断data_value_map
                if(data_value_map.containsKey(alterItemSource) && EmptyUtils.isNotEmpty(data_value_map.get(alterItemSource))){
                    //已填写
                }else{
                    //如果为空
                    ui_info(map,false);
                    flags = false;
                }


            }
        }
        return flags;
    }

    public boolean data_format_is_ok(){
        // Runs the format check on every stored entry without stopping at the first failure, so a
        // toast appears for each invalid field. Entries that are not field sources, such as
        // "_TITLE" keys, pass.
        boolean state = true;
        for (Map.Entry<String, String> entry : data_value_map.entrySet()) {
             if(!get_suitFormat_and_suitReg(entry.getKey(),entry.getValue())){
              state = false;
             };
        }
        return state;

    }
    //TODO 通过正则表达式
    public String dataformat(String value,String format_string){
        String format_value="";
        switch (value) {
            

        }
        return format_value;
    }

    private void getEtValue(){
        // Only types 1 and 10 are read back here; the other controls store their values as they
        // change.
        for(Map<String, String> itemTemp:Alteritem_list){

            if(Objects.equals(itemTemp.get("ItemInputType"), "1")||Objects.equals(itemTemp.get("ItemInputType"), "10")){
                //使用前判空
                String alterItemText = Objects.requireNonNull(ec_map.get(itemTemp.get("AlterItemID"))).getText().toString();
                // A cleared box replaces a value it held before, so a required field left empty is refused.
                if (EmptyUtils.isNotEmpty(alterItemText) || data_value_map.containsKey(itemTemp.get("AlterItemSource"))){
                    String alterItemSource  = itemTemp.get("AlterItemSource");
                    addDataValueMap(alterItemSource,alterItemText);

                }
            }

        }
    }
    /**
     * 保存至服务器
     *
     */
    public void save_to_server() {
        try {
            // Edit-box text is copied into the map first, because the 3-second delayed save may
            // not have fired yet.
            getEtValue();
            // With &&, formats are checked, and their toasts shown, only once every required field
            // is filled.
            if ((judge_required())&&(data_format_is_ok())) {
                // postdata holds every field source with its current value, or null when none is
                // stored, plus the primary key; "_TITLE" entries are not sent.
                Map<String, String> map = new HashMap<>();
                for (Map<String, String> temp : Alteritem_list){
                    map.put(temp.get("AlterItemSource"), data_value_map.get(temp.get("AlterItemSource")));
                }
                map.put(pkvaluename, pkvalue);
                String postdata = commonUtil.map_to_Jiformat_String(map);

                // spara is the page parameters with the key column added or replaced.
                Map<String ,String> old_para_map = CommonUtil.jsToMap(para_string);
                old_para_map.put(pkvaluename, pkvalue);
                String para_sting = CommonUtil.map_to_Js_String(old_para_map);

                Map<String, Object> map2 = new HashMap<>();
                map2.put("deviceid", deviceId);
                map2.put("userid",userid);
                map2.put("bid",bizid);
                map2.put("datatype", "SaveBizData");
                map2.put("postdata", postdata);
                map2.put("spara", para_sting);

                WebServiceUtils.callWebService(this,"doOperationBizData", map2, new WebServiceUtils.WebServiceCallBack() {
                    @Override
                    public void callBack(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // Success needs Status "0" and an error value of "0" in the first
                            // SaveReturn row; the list-refresh event is then posted and the page
                            // closes, which runs onDestroy. Every other outcome, including a JSON
                            // error, shows the failure toast and keeps the form open.
                            if (jsonObject.getString("Status").toString().equals("0")){
                                JSONObject data = new JSONObject(jsonObject.getString("Data").toString());
                                //error返回0则为正确
                                if (data.has("SaveReturn") && (data.getJSONArray("SaveReturn").getJSONObject(0).has("error")) && data.getJSONArray("SaveReturn").getJSONObject(0).get("error").toString().equals("0")){
                                    Toast.makeText(ModelAlterPage.this, "保存成功", Toast.LENGTH_SHORT).show();
                                    EventBus.getDefault().post(new MessageEvent("changlist"));
                                    finish();
                                    return;
                                }
                            }
                        } catch (JSONException e) {
                            LogsUtil.dolog("保存失败:"+e.getMessage()+e.getStackTrace());
                        }

                        LogsUtil.dolog("保存失败"+result);
                        Toast.makeText(ModelAlterPage.this, "保存失败", Toast.LENGTH_SHORT).show();
                    }

                });
            } else {
                Log.d(TAG, "sure_to_save: 必填项没有填完");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改关联ui
     * @param alterItemmap
     * @param required_flag
     */
    private void ui_info(Map<String, String> alterItemmap,boolean required_flag) {

        // true restores the normal background and false shows the missing-value style; types not
        // listed keep their look.
        String AlterItemID = alterItemmap.get("AlterItemID");
        switch (Integer.parseInt(Objects.requireNonNull(alterItemmap.get("ItemInputType")))) {
            case 1: //编辑框 readOnly
            case 10:// 自动编号 readOnly
                case 4: // 日期
                case 14: // 日期+时间
                    if (required_flag){
                        Objects.requireNonNull(ec_map.get(AlterItemID)).setBackground(getDrawable(R.drawable.bg_alter_online_et_normal));
                    }else{
                        Objects.requireNonNull(ec_map.get(AlterItemID)).setBackground(getDrawable(R.drawable.bg_alter_online_et_nodata));
                    }

                    break;
                case 2: // 选项列表和地点
                case 3:
                    if (required_flag){
                        Objects.requireNonNull(tv_map.get(AlterItemID)).setBackground(getDrawable(R.drawable.bg_alter_online_et_normal));
                    }else{
                        Objects.requireNonNull(tv_map.get(AlterItemID)).setBackground(getDrawable(R.drawable.bg_alter_online_et_nodata));
                    }
                    break;

                case 11:// 单选按钮
                    if (required_flag){
                        Objects.requireNonNull(rg_map.get(AlterItemID)).setBackground(getDrawable(R.drawable.bg_alter_rg_white));

                    }else{
                        Objects.requireNonNull(rg_map.get(AlterItemID)).setBackground(getDrawable(R.drawable.bg_alter_rg_red));
                    }
                    break;
                case 12:// 多选按钮
                    if (required_flag){
                        Objects.requireNonNull(rv_checkBox_map.get(AlterItemID)).setBackground(getDrawable(R.drawable.bg_alter_rg_white));
                    }else{
                        Objects.requireNonNull(rv_checkBox_map.get(AlterItemID)).setBackground(getDrawable(R.drawable.bg_alter_rg_red));
                    }
                    break;

        }
    }

    /**
     * 字段可用与不可用切换
     * 切换可编辑和背景颜色
     * @param alterItemmap
     * @param usable_flag
     */
    private void ui_useable(Map<String, String> alterItemmap,boolean usable_flag) {
        // Unusable edit and list fields lose clickability and get the disabled background; radio
        // and multi-select containers only change clickability.
        String AlterItemID = alterItemmap.get("AlterItemID");
        switch (Integer.parseInt(Objects.requireNonNull(alterItemmap.get("ItemInputType")))) {
            case 1: //编辑框 readOnly
            case 10:// 自动编号 readOnly
                case 4: // 日期
                case 14: // 日期+时间
                    if (usable_flag){
                        Objects.requireNonNull(ec_map.get(AlterItemID)).setClickable(true);
                        Objects.requireNonNull(ec_map.get(AlterItemID)).setBackground(getDrawable(R.drawable.bg_alter_online_et_normal));

                    }else{
                        Objects.requireNonNull(ec_map.get(AlterItemID)).setClickable(false);
                        Objects.requireNonNull(ec_map.get(AlterItemID)).setBackground(getDrawable(R.drawable.bg_alter_online_et_use_disable));

                    }

                    break;
                case 2: // 选项列表和地点
                case 3:
                    if (usable_flag){
                        Objects.requireNonNull(tv_map.get(AlterItemID)).setClickable(true);
                        Objects.requireNonNull(tv_map.get(AlterItemID)).setBackground(getDrawable(R.drawable.bg_alter_online_et_normal));
                    }else{
                        Objects.requireNonNull(tv_map.get(AlterItemID)).setClickable(false);
                        Objects.requireNonNull(tv_map.get(AlterItemID)).setBackground(getDrawable(R.drawable.bg_alter_online_et_use_disable));
                    }
                    break;

                case 11:// 单选按钮
                    if (usable_flag){
                        Objects.requireNonNull(rg_map.get(AlterItemID)).setClickable(true);
                    }else{
                        Objects.requireNonNull(rg_map.get(AlterItemID)).setClickable(false);
                    }
                    break;
                case 12:// 多选按钮
                    if (usable_flag){
                        Objects.requireNonNull(rv_checkBox_map.get(AlterItemID)).setClickable(true);
                    }else{
                        Objects.requireNonNull(rv_checkBox_map.get(AlterItemID)).setClickable(false);
                    }
                    break;

        }
    }
    /**
     * 必须项标题修改
     * 显示或隐藏必填提示
     * @param alterItemmap
     * @param flag
     */
    private void ui_title_required(Map<String, String> alterItemmap,boolean flag) {
        // Showing the notice also sets the title to the dark colour; hiding it leaves the colour
        // as it is.
        String ItemID = alterItemmap .get("AlterItemID");
        if (flag){
            //必要项显示提示
            Log.d(TAG, "check_nes: 必要的");

            if (title_notice_map.containsKey(ItemID)){
                title_notice_map.get(ItemID).setVisibility(View.VISIBLE);
            }
            if (title_map.containsKey(ItemID)){
                title_map.get(ItemID).setTextColor(Color.parseColor("#333333"));
            }
        }else{
            if (title_notice_map.containsKey(ItemID)){
                title_notice_map.get(ItemID).setVisibility(View.GONE);
            }

        }

    }

    private void ui_title_useable(Map<String, String> alterItemmap,boolean flag) {
        // Dark #333333 for usable items, grey #999999 for unusable ones; items without a title row
        // (types 5 and 6) are skipped.
        String ItemID = alterItemmap .get("AlterItemID");
        if (flag){

            if (title_map.containsKey(ItemID)){
                title_map.get(ItemID).setTextColor(Color.parseColor("#333333"));
            }
        }else{
            if (title_map.containsKey(ItemID)){
                title_map.get(ItemID).setTextColor(Color.parseColor("#999999"));
            }

        }
    }


    /**
     * checkBox的数组数据
     */
     class checkbox_db {

        /**
         * One option of a multi-select field: its title, its stored ID and whether it is checked.
         * As an inner class, each instance also holds a reference to the activity.
         */
        String title;
        String id;
        boolean check;

        public checkbox_db(String title, String id, boolean check) {
            this.title = title;
            this.check = check;
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public String getId() {
            return id;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }

    /**
     * CheckBox的适配器
     */
    static class checkbox_rv_adpter extends RecyclerView.Adapter<checkbox_rv_adpter.myViewHodler> {
        CommonUtil commonUtil = new CommonUtil();
        private Context context;
        /**
         * The same list object the activity built; add_hisOrdef_InUi_and_saveToMap reads this
         * field directly to set checks.
         */
        private ArrayList<ModelAlterPage.checkbox_db> checkbox_dbs;
        private ModelAlterPage.checkbox_rv_adpter.OnItemClickListener onItemClickListener;
        /**
         * 通过构造方法传入上下文和数据源
         */
        public checkbox_rv_adpter(Context context, ArrayList<ModelAlterPage.checkbox_db> checkbox_dbs) {
            this.context = context;
            this.checkbox_dbs = checkbox_dbs;


        }
        /**
         * 返回Viewholder
         */
        @Override
        public ModelAlterPage.checkbox_rv_adpter.myViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
            //创建view对象
            View view = View.inflate(context, R.layout.item_eject, null);
            //返回结果
            return new ModelAlterPage.checkbox_rv_adpter.myViewHodler(view);
        }
        //绑定数据
        @Override
        public void onBindViewHolder(ModelAlterPage.checkbox_rv_adpter.myViewHodler holder, int position) {
            // Each bind copies the title and state from the list element and hands that same
            // element to the click listener, so the listener's changes land in the shared list.
            ModelAlterPage.checkbox_db data = checkbox_dbs.get(position);
            holder.checkBox.setText(data.getTitle());
            holder.checkBox.setChecked(data.isCheck());
            //添加点击事件处理
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.OnItemClick(v, data);

                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return checkbox_dbs.size();
        }
        /**
         * 子项点击监听接口
         */
        public interface OnItemClickListener {
            void OnItemClick(View view, ModelAlterPage.checkbox_db data);
        }
        /**
         * add_checkBox_rv sets this once; without it, taps do nothing.
         */
        public void setOnItemClickListener(ModelAlterPage.checkbox_rv_adpter.OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }
        /**
         * 子项的ViewHolder
         */
        class myViewHodler extends RecyclerView.ViewHolder {
            private CheckBox checkBox;

            public myViewHodler(View itemView) {
                super(itemView);
                checkBox = itemView.findViewById(R.id.eject_item_cb);
            }
        }
    }

}
