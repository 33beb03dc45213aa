/*
 * Shows quote data as a selectable tree and, when a leaf is tapped, posts that row's mapped
 * parameter values on EventBus. The constructor stores the quote definitions, the parameter
 * definitions and the template JSON, which is parsed into paramap. onCreateView then runs
 * initView, which builds one tab per quote when there is more than one. It always requests the
 * first quote's data through getQuoteData, whose callback parses the rows into showlist and hands
 * them to initListView. Searching filters showlist by label and adds each match's ancestors before
 * the tree is rebuilt.
 */
package com.Fenralin.JibuApp.ui.model.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.Fenralin.JibuApp.Common.Adapter.SelectionTabAdapter;
import com.Fenralin.JibuApp.Common.Adapter.SelectionTreeAdapter;
import com.Fenralin.JibuApp.Common.Adapter.TreeListViewAdapter;
import com.Fenralin.JibuApp.Common.DB.MessageEvent;
import com.Fenralin.JibuApp.Common.DB.SelectionNode;
import com.Fenralin.JibuApp.Common.DB.SeletionBean;
import com.Fenralin.JibuApp.Common.DB.showinfo_db;
import com.Fenralin.JibuApp.Common.Util.CommonUtil;
import com.Fenralin.JibuApp.Common.Util.LogsUtil;
import com.Fenralin.JibuApp.Common.Util.WebServiceUtils;
import com.Fenralin.JibuApp.R;
import com.Fenralin.JibuApp.databinding.FragmentSelectionBinding;
import com.Fenralin.JibuApp.ui.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class fragment_quote extends BaseFragment {


    FragmentSelectionBinding binding;
    String paraString;
    CommonUtil commonUtil = new CommonUtil();

    // 源数据
    List<Map<String, String>> paras_list = null;
    /**
     * Each map is one quote definition, read by initView for the keys QuoteTitle, QuoteNodeText,
     * DataSort and QuoteItemID. If it is null or empty, initView's exception is only logged and no
     * data is requested.
     */
    List<Map<String, String>> quotes_list = null;
    /**
     * Static, so every instance of this fragment shares the last text taken from the search box.
     */
    private static String searchText = "";
    private String DataSort = "asc";
    /**
     * Names the column of each returned row whose value becomes the node label; it must be set
     * before analysisQuoteData runs.
     */
    private String QuoteNodeText = "";
    /**
     * showlist is the full tree of the current quote and is replaced on every response; searchList
     * collects the search matches plus their ancestors.
     */
    ArrayList<SeletionBean> showlist = new ArrayList<>(), searchList = new ArrayList<>();
    /**
     * Request parameters parsed from the template JSON; getQuoteData overwrites its QuoteItemID
     * entry on each request.
     */
    Map<String, String> paramap = new HashMap<>();
    String bid;

    public fragment_quote() {
    }

    // 构造传入quote源数据，字段提取数据
    public fragment_quote(String template_value, List<Map<String, String>> quotes, List<Map<String, String>> paras, String bid) {
        quotes_list = quotes;
        paraString = template_value;
        paras_list = paras;
        this.bid = bid;
        paramap = CommonUtil.jsToMap(template_value);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_selection, container, false);
        binding = FragmentSelectionBinding.bind(view);
        initView();
        onClick();
        return view;

    }

    private void initView() {
        try {
            // 设置tab，当size大于1时设置
            if (quotes_list.size() == 1) {
                binding.tabLl.setVisibility(View.GONE);
            } else {
                ArrayList<showinfo_db> show_list_tab = new ArrayList<>();
                int index = 0;
                for (Map<String, String> map : quotes_list) {
                    //tabtop填Tab，点击用quote
                    show_list_tab.add(new showinfo_db(index, map.get("QuoteTitle"), map, false));
                    index++;
                }
                //选中第一个tab
                show_list_tab.get(0).setChecked(true);

                SelectionTabAdapter selectionTabAdapter = new SelectionTabAdapter(getActivity(), show_list_tab);
                binding.tabRv.setAdapter(selectionTabAdapter);
                binding.tabRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                selectionTabAdapter.setOnItemClickListener(new SelectionTabAdapter.OnItemClickListener() {
                    @Override
                    public void OnItemClick(View view, showinfo_db quotes_list_db) {
                        Map<String, String> map = (Map<String, String>) quotes_list_db.getObj();
                        QuoteNodeText = map.get("QuoteNodeText");
                        DataSort = quotes_list.get(0).get("DataSort");
                        getQuoteData(map.get("QuoteItemID"));
                    }
                });
            }
            // 默认获取第一个显示文本
            QuoteNodeText = quotes_list.get(0).get("QuoteNodeText");
            DataSort = quotes_list.get(0).get("DataSort");
            getQuoteData(quotes_list.get(0).get("QuoteItemID"));
        } catch (Exception ex) {

            LogsUtil.dolog("请求选择项数据源出错" + ex.getMessage() + ex.getStackTrace());

        }

    }

    private void onClick() {
        binding.closeLl.setOnClickListener(view -> {

        });

        binding.searchBt.setOnClickListener(v -> {
            searchText = binding.searchInfoEt.getText().toString();
            getsearch();
        });
    }

    /**
     * Walks up the tree recursively: for each item with a non-empty parent id it finds the parent
     * in showlist by trimmed id, appends those parents to searchList, then recurses on them. For
     * example, match C with parent B and root A adds B, then A, then stops because A's parent id
     * is empty. A parent missing from showlist makes match.get() throw, and the exception is
     * caught and logged.
     */
    private ArrayList<SeletionBean> getSearchList(ArrayList<SeletionBean> list) {
        try {
            ArrayList<SeletionBean> list1 = new ArrayList<>();
            if (list != null && list.size() > 0) {
                for (SeletionBean p : list) {
                    if (!"".equals(p.getParentId())) {
                        Optional<SeletionBean> match = showlist.stream().filter(x -> x.getId().trim().equals(p.getParentId().trim())).findFirst();
                        list1.add(match.get());
                    }
                }
                if (list1.size() > 0) {
                    searchList.addAll(list1);
                    getSearchList(list1);
                }
            }
        } catch (Exception e) {
            Log.d("TAG", "getSearchList: " + e.getMessage());
        }
        // Returns the searchList field itself, holding whatever was gathered before any exception.
        return searchList;
    }

    public void getsearch() {
        if (searchText != "") {
            // String.contains is case-sensitive, so only labels containing the exact text match.
            searchList = (ArrayList<SeletionBean>) showlist.stream().filter(x -> x.getName().contains(searchText)).collect(Collectors.toList());
//            获取树的build节点
            searchList = getSearchList(searchList);
            initListView(searchList);
        }
    }


    /**
     * Serialises paramap as the spara argument; deviceId and userId come from BaseFragment, and
     * the raw reply goes to analysisQuoteData.
     */
    private void getQuoteData(String QuoteItemID) {
        paramap.put("QuoteItemID", QuoteItemID);
        Map<String, Object> paramsmap = new HashMap<>();
        paramsmap.put("deviceid", deviceId);
        paramsmap.put("userid", userId);
        paramsmap.put("datatype", "GetBissQuoteDataByQuoteItemID");
        paramsmap.put("spara", CommonUtil.map_to_Js_String(paramap));
        WebServiceUtils.callWebService(getActivity(), "getSystemDataWithParams", paramsmap, new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String result) {
                analysisQuoteData(result);
            }
        });
    }

    private void analysisQuoteData(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // The reply's Data field holds a JSON string that is parsed again to reach the
            // quotedata array; any parse error is logged and the current tree stays.
            JSONObject datastr = new JSONObject(jsonObject.getString("Data"));
            List<Map<String, String>> list = commonUtil.analysis_jsonarray(datastr.getString("quotedata"));

            showlist = new ArrayList<>();
            for (Map<String, String> map : list) {
                // vindex becomes the node id and vpindex the parent id; the whole row is kept so a
                // leaf click can map its fields.
                SeletionBean show_list_db = new SeletionBean(map.get("vindex"), map.get("vpindex"), map.get(QuoteNodeText), map);
                showlist.add(show_list_db);
            }

            initListView(showlist);

        } catch (Exception ex) {

            LogsUtil.dolog("analysisQuoteData: " + ex.getMessage() + ex.getStackTrace());
        }
    }


    private void initListView(ArrayList<SeletionBean> show_list) {
        try {
            // An empty list leaves the previous adapter on screen.
            if (show_list.size() > 0) {
                // initListView applies distinct() first, since getSearchList can add the same
                // ancestor more than once.
                ArrayList<SeletionBean> finalList = (ArrayList<SeletionBean>) show_list.stream().distinct().collect(Collectors.toList());
                try {
                    SelectionTreeAdapter mAdapter = new SelectionTreeAdapter(binding.quoteRc, getActivity(), finalList, 10);

                    binding.quoteRc.setAdapter(mAdapter);

                    mAdapter.setOnTreeSelectionNodeClickListener(new TreeListViewAdapter.OnTreeSelectionNodeClickListener() {
                        @Override
                        public void onClick(SelectionNode node, int position) {
                            // Only leaves lead to parameter values being posted.
                            if (node.isLeaf()) {
                                Optional<SeletionBean> match = finalList.stream().filter(x -> x.getId() == node.getId()).findFirst();
                                SeletionBean seletionBean = match.get();
                                getParaValue(node.getName(), seletionBean.getObject());

                            }
                        }
                    });
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

            }

        } catch (Exception ex) {

            LogsUtil.dolog("analysisQuoteData: " + ex.getMessage() + ex.getStackTrace());

        }

    }


    // 处理quote对应字段
    private void getParaValue(String para, Object json) {

        // For every parameter definition with ParameterType "1", the row's value under
        // ParameterSource is copied under ParameterName, and missing source keys are skipped. For
        // example, {ParameterName: "Cust", ParameterSource: "Name"} with row {Name: "X"} gives
        // {Cust: "X"}.
        try {
            Map<String, String> map = (Map<String, String>) json;
            Map<String, String> para_values = new HashMap<>();

            for (Map<String, String> map_item : paras_list.stream().filter(item -> item.get("ParameterType").equals("1")).collect(Collectors.toList())) {
                String ParaName = map_item.get("ParameterName");

                String ParaSource = map_item.get("ParameterSource");
                String ParaType = map_item.get("ParameterType");
                if (ParaType.equals("1")) {
                    if (map.containsKey(ParaSource)) {
                        para_values.put(ParaName, map.get(ParaSource));
                    }
                }
            }
            // Subscribers receive the tag "quote", the leaf's label and the mapped values.
            EventBus.getDefault().post(new MessageEvent("quote", para, para_values));

        } catch (Exception e) {
            LogsUtil.dolog("解析quote返回出错:" + e.getMessage() + e.getStackTrace());
        }

    }

}
