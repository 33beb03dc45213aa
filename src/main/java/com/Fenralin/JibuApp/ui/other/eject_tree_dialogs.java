/*
 * Shows a modal picker over a tree of options fetched from a web service and hands the chosen
 * titles and values back to a listener. Construction starts up to two requests: one for the option
 * tree and, when an earlier value is given, one for the options already chosen for it; whichever
 * reply lands second builds the dialog. Options are split into top-level rows and a map from
 * parent index to children. The dialog shows one level at a time in a shared list that is cleared
 * and refilled as the user drills down, clicks breadcrumbs or goes back. Chosen leaves live in a
 * separate list, and each refill recomputes the checked flags from it by title-and-value equality
 * before confirm joins them into comma-separated strings.
 */
package com.Fenralin.JibuApp.ui.other;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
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
import com.Fenralin.JibuApp.Common.Util.CommonViewUtil;
import com.Fenralin.JibuApp.Common.Util.EmptyUtils;
import com.Fenralin.JibuApp.Common.Util.WebServiceUtils;
import com.Fenralin.JibuApp.R;
import com.Fenralin.JibuApp.databinding.DialogEjectTreeBinding;
import com.Fenralin.JibuApp.statement.MyApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds all state for one picker and builds at most one dialog per instance, since first starts
 * true and is never set back to true once the dialog exists.
 */
public class eject_tree_dialogs {
    /**
     * Children of each option, keyed by the parent's vindex (the children's vpindex); a row whose
     * vindex is a key here is treated as a branch that opens a level, any other row as a checkable
     * leaf.
     */
    public Map<String, List<eject_tree_dialogs.eject_option_Db>> baseManageMap;
    /**
     * Most leaves that may be chosen, read from the settings reply; 1 switches both adapters to
     * single-choice behaviour. Being static, it is shared by every picker and keeps its value
     * until the next settings reply.
     */
    static int allowCount = 1;
    CommonUtil commonUtil = new CommonUtil();
    CommonViewUtil commonViewUtil = new CommonViewUtil();
    Activity activity;
    String bizid, deviceId, userid, OiTitlekey, OiValuekey, orderKey;
    String searchText = "";
    /**
     * True until the dialog is built; while true, settings are parsed from the option reply and
     * either reply callback may still build the dialog.
     */
    boolean first = true;
    /**
     * Set only when an earlier value was given, and cleared when the selection reply arrives,
     * whether or not that reply parsed.
     */
    boolean awaitingSelection = false;
    /**
     * Set after a successful option reply, so the selection callback knows the key names and the
     * tree are ready.
     */
    boolean optionsLoaded = false;
    String altervalue = "";//弹窗已选择项
    String alterid = "";//弹窗字段ID
    /**
     * The caller's parameter string, sent as it is for the option request and combined with the
     * earlier value for the selection request.
     */
    String para_string;
    /**
     * headlist holds top-level rows; child_list is the level on screen and is the very list the
     * child adapter draws, so it is cleared and refilled rather than swapped; option_list holds
     * every non-top row before grouping; selected_list holds chosen leaves and is the list the
     * chip adapter draws.
     */
    List<eject_tree_dialogs.eject_option_Db> headlist = new ArrayList<>();
    List<eject_tree_dialogs.eject_option_Db> child_list = new ArrayList<>();
    List<eject_tree_dialogs.eject_option_Db> option_list = new ArrayList<>();
    List<eject_tree_dialogs.eject_option_Db> selected_list = new ArrayList<>();
    List<Map<String, String>> optiondataSetting_list, optiondataList;
    List<Map<String, String>> optionSelected_list;
    /**
     * Breadcrumb path from the top level to the level on screen, one entry per branch opened; the
     * title adapter draws it.
     */
    List<title_nav_db> title_nav_list = new ArrayList<>();

    /**
     * The listener is only read when confirm is pressed, so it can be set after construction.
     */
    public eject_tree_dialogs(Activity activity, String para_string, String altervalue, String alterid) {
        this.activity = activity;
        this.alterid = alterid;
        this.altervalue = altervalue;
        this.para_string = para_string;
        getinfo();
    }

    /**
     * Raises awaitingSelection before either request starts, so a fast option reply cannot build
     * the dialog without the earlier choices; the selection request is made only when an earlier
     * value exists.
     */
    private void getinfo() {
        bizid = commonUtil.para_to_bid(para_string);
        MyApplication myApplication = (MyApplication) activity.getApplication();
        userid = myApplication.getUserid();
        deviceId = myApplication.getDeviceId_2();
        if (EmptyUtils.isNotEmpty(altervalue)) {
            awaitingSelection = true;
            con_get_selection_value();//获取已选数据
        }
        con_get_eject_option();
    }

    /**
     * Builds and shows the dialog and wires every click handler to the shared lists. Setting first
     * to false stops the other reply callback from building a second dialog. The title comes from
     * the first settings row, so the settings reply must have held at least one row.
     */
    private void create_eject_tree_dialog() {
        first = false;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.RoundCornerDialog);
        Context mContext = activity;
        DialogEjectTreeBinding binding = DialogEjectTreeBinding.inflate(LayoutInflater.from(mContext));
        LinearLayout root = binding.getRoot();
        binding.ejectDialogTitleTv.setText(optiondataSetting_list.get(0).get("OITitle"));//对话框标题
        // The top level is copied into child_list rather than shared, so later clears of
        // child_list leave headlist intact.
        for (eject_tree_dialogs.eject_option_Db dd : headlist) {
            child_list.add(dd);
        }
        title_nav_adapter titleNavAdapter = new title_nav_adapter(title_nav_list);
        binding.titleRc.setAdapter(titleNavAdapter);
        binding.titleRc.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        tree_child_adapter child_adapter = new tree_child_adapter(child_list, mContext, baseManageMap);
        // Seeding show_data with the earlier choices makes the multi-choice limit count them too.
        child_adapter.show_data.addAll(selected_list);
        binding.childRv.setAdapter(child_adapter);
        binding.childRv.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        selected_option_adapter selected_option_adapter = new selected_option_adapter(selected_list, mContext);
        binding.ejectDialogSelectedLv.setAdapter(selected_option_adapter);
        // Chip removal: the chip adapter has already dropped the item from selected_list, or
        // emptied it in single-choice mode. This handler unchecks the matching row on the visible
        // level, if there is one, and trims show_data to what remains so the limit and the
        // single-choice state stay in step.
        selected_option_adapter.setMyItemClick(new selected_option_adapter.MyItemClick() {
            @Override
            public void click(eject_option_Db db) {
                //删除已选数据
                boolean change = false;
                for (eject_tree_dialogs.eject_option_Db d : child_list) {
                    if (d.equals(db)) {
                        change = true;
                        d.setClicked(false);
                        break;
                    }
                }
                if (change) {
                    child_adapter.notifyDataSetChanged();
                }
                selected_list.remove(db);
                child_adapter.show_data.retainAll(selected_list);
                selected_option_adapter.notifyDataSetChanged();

            }
        });
        // Breadcrumb click: the adapter has already cut the path back to the crumbs before the one
        // clicked. A non-empty path shows the children of its last crumb, which is the level
        // holding the clicked crumb's option; an empty path shows the top level. E.g. path A,B,C
        // with B clicked leaves A and shows A's children, where B sits.
        titleNavAdapter.setMyItemClick(new title_nav_adapter.MyItemClick() {
            @Override
            public void click(title_nav_db db, List<title_nav_db> title_list) {
                //设置布局导航点击
                //如果是空，则显示第一个，baseManageMap下的vpindex为空数据
                if (EmptyUtils.isNotEmpty(title_list)) {
                    if (baseManageMap.containsKey(db.getVindexTag())) {
                        child_list.clear();
                        for (eject_tree_dialogs.eject_option_Db opt : baseManageMap.get(db.getVindexTag())) {
                            child_list.add(opt);
                        }
                        child_list = fuse_option_selected(child_list);
                        child_adapter.notifyDataSetChanged();
                        // title_nav_list now refers to the adapter's trimmed sub-list view, so
                        // crumbs added later go through that view and the adapter sees them.
                        title_nav_list = title_list;
                    }
                } else {
                    child_list.clear();
                    for (eject_tree_dialogs.eject_option_Db opt : headlist) {
                        child_list.add(opt);
                    }
                    child_list = fuse_option_selected(child_list);
                    child_adapter.notifyDataSetChanged();
                    title_nav_list = title_list;
                }


            }
        });
        // Branch click: pushes a crumb keyed by the branch's vindex, then replaces the visible
        // level with that branch's children and restores their checks from selected_list.
        child_adapter.setMyItemClick(new tree_child_adapter.MyItemClick() {
            @Override
            public void click(eject_option_Db db) {
                //设置树结构点击
                if (baseManageMap.containsKey(db.getVindex())) {
                    title_nav_list.add(new title_nav_db(db.getTitle(), db.getVindex(), db));
                    titleNavAdapter.notifyDataSetChanged();
                    child_list.clear();
                    if (baseManageMap.containsKey(db.getVindex())) {
                        for (eject_tree_dialogs.eject_option_Db opt : baseManageMap.get(db.getVindex())) {
                            child_list.add(opt);
                        }
                        child_list = fuse_option_selected(child_list);
                        child_adapter.notifyDataSetChanged();
                    }
                }
            }
        });
        // Leaf click result: the adapter passes its own show_data, and selected_list is refilled
        // from it as a separate list, so the chips and the confirm result follow the adapter's
        // choice.
        child_adapter.setMySelected(new tree_child_adapter.Myselected() {
            @Override
            public void mySelected(List<eject_option_Db> list) {
                //设置选择和单选
                if (EmptyUtils.isNotEmpty(selected_list)) {
                    selected_list.clear();
                }
                for (eject_tree_dialogs.eject_option_Db d : list) {
                    selected_list.add(d);
                }
                child_list = fuse_option_selected(child_list);
                selected_option_adapter.notifyDataSetChanged();
            }
        });
        Dialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(root);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // Clearing FLAG_NOT_FOCUSABLE and FLAG_ALT_FOCUSABLE_IM lets the custom content take focus
        // and work with the soft keyboard.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        //返回上一层
        binding.backUpper.setOnClickListener(new View.OnClickListener() {
            // Back pops one crumb. With two or more, the new last crumb's children are shown (path
            // A,B,C becomes A,B and shows B's children); with exactly one, the path empties and
            // the top level returns; with none a toast says there is no upper level.
            @Override
            public void onClick(View view) {
                if (EmptyUtils.isNotEmpty(title_nav_list)) {
                    int size = title_nav_list.size();
                    if (size > 1) {
                        title_nav_db tb = title_nav_list.get(size - 1);
                        title_nav_list.remove(tb);
                        child_list.clear();
                        for (eject_tree_dialogs.eject_option_Db opt : baseManageMap.get(title_nav_list.get(size - 2).getVindexTag())) {
                            child_list.add(opt);
                        }
                        child_list = fuse_option_selected(child_list);
                        titleNavAdapter.notifyDataSetChanged();
                        child_adapter.notifyDataSetChanged();
                    } else {
                        //只剩一级，返回顶层列表
                        title_nav_list.clear();
                        child_list.clear();
                        for (eject_tree_dialogs.eject_option_Db opt : headlist) {
                            child_list.add(opt);
                        }
                        child_list = fuse_option_selected(child_list);
                        titleNavAdapter.notifyDataSetChanged();
                        child_adapter.notifyDataSetChanged();
                    }
                } else {
                    Toast.makeText(mContext, "已无上一级可返回", Toast.LENGTH_SHORT).show();
                }
            }
        });

        //确认按钮
        binding.sureLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sure_click(dialog);
            }
        });

        //重置、清空全部选择
        binding.resetLl.setOnClickListener(new View.OnClickListener() {
            // Only rows on the visible level are unchecked here; rows on other levels are set
            // right by fuse_option_selected when next shown, because it recomputes every flag from
            // the now empty selected_list.
            @Override
            public void onClick(View view) {
                boolean change = false;
                for (eject_tree_dialogs.eject_option_Db db : child_list) {
                    if (db.getClicked()) {
                        change = true;
                        db.setClicked(false);
                    }
                }
                if (change) {
                    child_adapter.notifyDataSetChanged();
                }
                selected_list.clear();
                child_adapter.show_data.clear();
                selected_option_adapter.notifyDataSetChanged();

            }
        });
        //取消按钮
        binding.closeLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Joins, in selected_list order, the titles and the values of chosen items still checked, and
     * passes both strings to the listener; e.g. A with value 1 and B with value 2 give "A,B" and
     * "1,2". With nothing chosen the listener is not called; if none is checked it gets two empty
     * strings. The dialog closes either way.
     */
    private void sure_click(Dialog dialog) {
        if (EmptyUtils.isNotEmpty(selected_list)) {
            String alter_value = "";
            String orderid = "";
            for (eject_tree_dialogs.eject_option_Db db : selected_list) {
                if (db.getClicked().equals(true)) {
                    alter_value = alter_value + db.getTitle() + ",";
                    orderid = orderid + db.getValue() + ",";
                }
            }
            if (EmptyUtils.isNotEmpty(alter_value)) {
                // Drops the trailing comma from both strings; skipped when nothing was appended,
                // as substring on an empty string would throw.
                alter_value = alter_value.substring(0, alter_value.length() - 1);
                orderid = orderid.substring(0, orderid.length() - 1);
            }
            if (onSureClickListener != null) {
                onSureClickListener.OnSureClick(alter_value, orderid);
            }

        }
        dialog.dismiss();
    }


    /**
     * 功能：返回数据给主界面
     */
    public interface OnSureClickListener {
        /**
         * Gets the comma-joined titles first and the comma-joined values second.
         */
        void OnSureClick(String zm, String sz);
    }

    private OnSureClickListener onSureClickListener;

    public void setOnSureClickListener(OnSureClickListener onSureClickListener) {
        this.onSureClickListener = onSureClickListener;
    }

    /**
     * Asks for the option settings and option rows for para_string; analysis_option_data parses
     * the reply.
     */
    public void con_get_eject_option() {
        Map<String, Object> params = new HashMap<>();
        params.put("deviceid", deviceId);
        params.put("userid", userid);
        params.put("datatype", "BizAlterDataSource");
        params.put("spara", para_string);
        WebServiceUtils.callWebService(activity, "getSystemDataWithParams", params, new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String result) {
                analysis_option_data(result);
            }
        });
    }


    /**
     * Wraps the business id, field id and quoted earlier value in a brace string, merges it with
     * para_string through getparentpara_ss, and asks for the options already chosen for that
     * value.
     */
    public void con_get_selection_value() {
        String altervalueStrtemp = "{" + "bid:" + bizid + "," + "alterid:" + alterid + "," + "altervalue:" + "\"" + altervalue + "\"" + "}";
        String spara = commonUtil.getparentpara_ss(altervalueStrtemp, para_string);
        Map<String, Object> params = new HashMap<>();
        params.put("deviceid", deviceId);
        params.put("userid", userid);
        params.put("datatype", "BizAlterDataValue");
        params.put("spara", spara);
        WebServiceUtils.callWebService(activity, "getSystemDataWithParams", params, new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getString("Status").equals("0")) {
                        JSONObject JSONData = new JSONObject(object.getString("Data"));
                        optionSelected_list = commonUtil.analysis_jsonarray(JSONData.getString("optdata"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Runs in finally so a failed or malformed reply still ends the wait; the
                    // dialog then opens without earlier choices if none parsed, but only if the
                    // option reply has already succeeded.
                    awaitingSelection = false;
                    if (first && optionsLoaded) {
                        analysis_selected_option_data();
                    }
                }
            }
        });
    }

    /**
     * Runs only after a successful option reply, so the key names are set. Turns the earlier
     * choices into new option objects, marks them checked and checks matching top-level rows
     * before building the dialog; those objects reach tree rows only through title-and-value
     * equality.
     */
    private void analysis_selected_option_data() {
        if (EmptyUtils.isNotEmpty(optionSelected_list)) {
            selected_list = analysis_eject_option_list(optionSelected_list);
            for (eject_tree_dialogs.eject_option_Db db : selected_list) {
                db.setClicked(true);
            }
            headlist = fuse_option_selected(headlist);
        }
        create_eject_tree_dialog();
    }

    /**
     * Recomputes each row's checked flag in place: all are cleared, then any row equal, by title
     * and value, to a chosen item is checked. It returns the list it was given, so callers that
     * assign the result keep the same object. Work grows as rows times choices; an empty or null
     * list is returned unchanged.
     */
    private List<eject_option_Db> fuse_option_selected(List<eject_option_Db> list) {
        if (EmptyUtils.isNotEmpty(list)) {
            for (eject_tree_dialogs.eject_option_Db db : list) {
                db.setClicked(false);
            }

            if (EmptyUtils.isNotEmpty(selected_list)) {
                for (eject_tree_dialogs.eject_option_Db db : selected_list) {
                    for (eject_tree_dialogs.eject_option_Db sel_db : list) {
                        if (db.equals(sel_db)) {
                            sel_db.setClicked(true);
                        }
                    }
                }
            }
        }
        return list;
    }

    private List<eject_option_Db> analysis_eject_option_list(List<Map<String, String>> list) {
        List<eject_option_Db> option_list = new ArrayList<>();
        // Without both key names no rows are built and an empty list comes back.
        if (EmptyUtils.isNotEmpty(OiTitlekey) && EmptyUtils.isNotEmpty(OiValuekey)) {
            for (Map<String, String> map1 : list) {
                eject_option_Db db = new eject_option_Db(map1.get(OiTitlekey), map1.get(OiValuekey), false, map1.get("OID"), map1.get(orderKey), map1.get("vindex"), map1.get("vpindex"));
                option_list.add(db);
            }
        }
        return option_list;
    }

    /**
     * Parses the option reply; a non-zero Status or bad JSON leaves the tree unset, optionsLoaded
     * false and no dialog. Settings are read only while first is true, and the rows are built with
     * those key names.
     */
    private void analysis_option_data(String result) {
        try {
            JSONObject object = new JSONObject(result);
            if (object.getString("Status").equals("0")) {
                JSONObject JSONData = new JSONObject(object.getString("Data"));
                //解析数据
                if (first) {
                    //第一次赋值
                    optiondataSetting_list = commonUtil.analysis_jsonarray(JSONData.getString("optsetting"));
                    if (EmptyUtils.isNotEmpty(optiondataSetting_list)) {
                        OiTitlekey = optiondataSetting_list.get(0).get("OITitleKey");
                        OiValuekey = optiondataSetting_list.get(0).get("OIValueKey");
                        orderKey = optiondataSetting_list.get(0).get("OIOrderKey");
                        // OIAllowCount must hold a whole number; e.g. "3" allows three leaves and
                        // "1" gives single choice.
                        allowCount = Integer.parseInt(optiondataSetting_list.get(0).get("OIAllowCount"));
                    }
                }
                optiondataList = commonUtil.analysis_jsonarray(JSONData.getString("optionData"));
                if (EmptyUtils.isNotEmpty(OiTitlekey) && EmptyUtils.isNotEmpty(OiValuekey)) {
                    for (Map<String, String> map1 : optiondataList) {
                        eject_tree_dialogs.eject_option_Db db = new eject_option_Db(map1.get(OiTitlekey), map1.get(OiValuekey), false, map1.get("OID"),
                                map1.get(orderKey), map1.get("vindex"), map1.get("vpindex"));
                        // A row with an empty vpindex has no parent and belongs to the top level.
                        if (EmptyUtils.isEmpty(map1.get("vpindex"))) {
                            headlist.add(db);

                        } else {
                            option_list.add(db);
                        }
                    }
                }

                //按照vpindex分组
                baseManageMap = option_list.stream().collect(Collectors.groupingBy(eject_tree_dialogs.eject_option_Db::getVpindex));
                // The dialog is only built from the first response, once any requested earlier
                // selection has also arrived; otherwise the selection callback builds it.
                optionsLoaded = true;
                if (first && !awaitingSelection) {
                    analysis_selected_option_data();
                }
            }
        } catch (
                JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Horizontal breadcrumb bar over the list it was given; clicking a crumb trims that list and
     * tells the dialog which level to show.
     */
    static class title_nav_adapter extends RecyclerView.Adapter<title_nav_adapter.myViewHolder> {

        List<title_nav_db> title_list;

        public title_nav_adapter(List<title_nav_db> title_list) {
            this.title_list = title_list;
        }

        public class myViewHolder extends RecyclerView.ViewHolder {
            TextView tv;

            public myViewHolder(@NonNull View itemView) {
                super(itemView);
                tv = itemView.findViewById(R.id.title);
            }
        }

        title_nav_adapter.MyItemClick myItemClick;

        @NonNull
        @Override
        public title_nav_adapter.myViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_eject_tree_title, parent, false);
            title_nav_adapter.myViewHolder holder = new title_nav_adapter.myViewHolder(v);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull title_nav_adapter.myViewHolder holder, int position) {
            final int po = position;
            title_nav_db t_db = title_list.get(po);
            holder.tv.setText(t_db.getTitleName());
            // The last crumb, the level being viewed, gets a different text colour from the
            // others.
            if (po == getItemCount() - 1) {
                holder.tv.setTextColor(Color.parseColor("#FF3a75c5"));
            } else {
                holder.tv.setTextColor(Color.parseColor("#333333"));
            }

            // po is the position at bind time. For a later crumb the list becomes a subList view
            // of the entries before it, and its new last entry is passed up; for the first crumb
            // the list is emptied. Either way the dialog gets the trimmed list and adopts it.
            // Nothing happens while no handler is set.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (EmptyUtils.isNotEmpty(myItemClick)) {
                        if (po != 0) {
                            title_list = title_list.subList(0, po);
                            myItemClick.click(title_list.get(title_list.size() - 1), title_list);
                            notifyDataSetChanged();
                        } else {
                            title_list.clear();
                            myItemClick.click(t_db, title_list);
                            notifyDataSetChanged();
                        }

                    }

                }
            });


        }

        public void setMyItemClick(title_nav_adapter.MyItemClick myItemClick) {
            this.myItemClick = myItemClick;
        }

        @Override
        public int getItemCount() {
            return title_list.size();
        }

        public interface MyItemClick {
            void click(title_nav_db db, List<title_nav_db> list);
        }
    }

    /**
     * Shows one level of options: branches open the next level and hide the check box, leaves show
     * a check box. show_data is the adapter's own record of checked leaves and is reported back
     * after each leaf click.
     */
    static class tree_child_adapter extends RecyclerView.Adapter<tree_child_adapter.myViewHodler> {
        String TAG = "eject_option_adapter";
        private int temp = -1;
        private List<eject_option_Db> datalist;
        Context context;
        /**
         * Checked leaves as the adapter tracks them; the dialog seeds it with earlier choices and
         * trims it on chip removal and reset.
         */
        private List<eject_option_Db> show_data = new ArrayList<>();
        public Map<String, List<eject_option_Db>> baseManageMap;
        tree_child_adapter.MyItemClick myItemClick;
        tree_child_adapter.Myselected mySelected;

        @NonNull
        @Override
        public tree_child_adapter.myViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tree_child, parent, false);
            tree_child_adapter.myViewHodler holder = new tree_child_adapter.myViewHodler(v);
            return holder;
        }

        public tree_child_adapter(List<eject_option_Db> datalist, Context context, Map<String, List<eject_option_Db>> baseManageMap) {
            this.baseManageMap = baseManageMap;
            this.datalist = datalist;
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return datalist.size();
        }

        @Override
        public void onBindViewHolder(@NonNull tree_child_adapter.myViewHodler holder, int position) {
            eject_option_Db db = datalist.get(position);
            if (baseManageMap.containsKey(db.getVindex())) {
                //子项
                holder.checkBox.setVisibility(View.GONE);
                holder.dic_ll.setVisibility(View.VISIBLE);
            } else {
                //尾项
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.dic_ll.setVisibility(View.GONE);
            }

            holder.tv.setText(db.getTitle());
            // Both branches set the check box, so a recycled holder never keeps a stale state.
            if (db.getClicked()) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (baseManageMap.containsKey(db.getVindex())) {
                        if (myItemClick != null) {
                            myItemClick.click(db);//点击下一级
                        }
                    } else {
                        // Single choice: every row on this level is unchecked, the clicked one
                        // checked, and show_data becomes just that row, so a pick on another level
                        // replaces the earlier one.
                        if (allowCount == 1) {
                            for (eject_tree_dialogs.eject_option_Db db : datalist) {
                                db.setClicked(false);
                            }
                            db.setClicked(true);
                            show_data.clear();
                            show_data.add(db);
                            notifyDataSetChanged();
                        } else {
                            // Multi choice: a new check is refused once show_data holds
                            // allowCount items.
                            if (holder.checkBox.isChecked()) {
                                holder.checkBox.setChecked(false);
                                show_data.remove(db);
                                db.setClicked(false);
                            } else {
                                // E.g. with allowCount 3 and three rows held, a fourth check only
                                // shows a toast; unchecking one first frees a slot. Removing
                                // before adding keeps a row from being held twice.
                                if (show_data.size() >= allowCount) {
                                    //已达最大值
                                    Toast.makeText(context, "最多选择" + allowCount + "项", Toast.LENGTH_SHORT).show();

                                } else {
                                    show_data.remove(db);
                                    db.setClicked(true);
                                    show_data.add(db);
                                    holder.checkBox.setChecked(true);
                                }
                            }
                        }
                        // Reported after every leaf click, a refused one included, passing
                        // show_data itself.
                        if (mySelected != null) {
                            mySelected.mySelected(show_data);
                        }
                    }

                }
            });
        }

        /**
         * The branch marker starts hidden; onBindViewHolder then sets the visibility of both views
         * for every row.
         */
        public class myViewHodler extends RecyclerView.ViewHolder {
            CheckBox checkBox;
            TextView tv;
            LinearLayout dic_ll;

            public myViewHodler(@NonNull View itemView) {
                super(itemView);
                checkBox = itemView.findViewById(R.id.eject_item_cb);
                tv = itemView.findViewById(R.id.child_name);
                dic_ll = itemView.findViewById(R.id.dic_ll);
                dic_ll.setVisibility(View.GONE);
            }
        }

        public void setMySelected(tree_child_adapter.Myselected mySelected) {
            this.mySelected = mySelected;
        }

        public void setMyItemClick(tree_child_adapter.MyItemClick myItemClick) {
            this.myItemClick = myItemClick;
        }

        public interface MyItemClick {
            void click(eject_option_Db db);//点击下一级
        }

        public interface Myselected {
            void mySelected(List<eject_option_Db> list);//返回已选
        }
    }


    /**
     * Lists chosen items as numbered rows, e.g. the second one, titled B, shows as "2.B", each
     * with a remove button. It works on the list it was given, so removals change the dialog's
     * selected_list.
     */
    static class selected_option_adapter extends BaseAdapter {
        private List<eject_tree_dialogs.eject_option_Db> data;
        @SuppressLint("StaticFieldLeak")
        Context context;
        selected_option_adapter.MyItemClick myItemClick;

        public selected_option_adapter(List<eject_option_Db> data, Context context) {
            this.data = data;
            this.context = context;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int i) {
            return data.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            selected_option_adapter.ViewHoder vh;
            // A holder is made only for a fresh view and kept in its tag; a reused view takes its
            // holder from the tag.
            if (view == null) {
                vh = new selected_option_adapter.ViewHoder();
                view = LayoutInflater.from(context).inflate(R.layout.item_selected, null);
                vh.tv = view.findViewById(R.id.selected_item_tv);
                vh.ibtn = view.findViewById(R.id.selected_item_bt);
                view.setTag(vh);
            }
            eject_tree_dialogs.eject_option_Db db = data.get(i);
            vh = (selected_option_adapter.ViewHoder) view.getTag();
            vh.tv.setText((i + 1) + "." + db.getTitle());

            eject_tree_dialogs.eject_option_Db newdata = data.get(i);
            vh.ibtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Single choice empties the whole list, multi choice removes only this row;
                    // the dialog's handler is then called with the removed item, so setMyItemClick
                    // must be called before any click.
                    if (allowCount == 1) {
                        data.clear();
                        notifyDataSetChanged();
                    } else {
                        data.remove(data.get(i));
                        notifyDataSetChanged();
                    }
                    myItemClick.click(newdata);
                }
            });
            return view;
        }

        public void setMyItemClick(selected_option_adapter.MyItemClick myItemClick) {
            this.myItemClick = myItemClick;
        }

        class ViewHoder {
            TextView tv;
            ImageButton ibtn;
        }

        public interface MyItemClick {
            void click(eject_tree_dialogs.eject_option_Db db);
        }

    }

    /**
     * One option row: display title, returned value, a server id, an order value, its own vindex
     * and its parent's vpindex, plus the checked flag that the adapters and fuse_option_selected
     * toggle.
     */
    static class eject_option_Db {
        String title = "", value = "", OID = "", order = "", vindex = "", vpindex = "";
        int type;
        boolean clicked = false;

        public eject_option_Db() {
        }

        public eject_option_Db(String title, String value, boolean clicked, String OID, String order, String vindex, String vpindex) {
            this.clicked = clicked;
            this.OID = OID;
            this.order = order;
            this.vindex = vindex;
            this.vpindex = vpindex;
            this.title = title;
            this.value = value;
        }

        public String getOID() {
            return OID;
        }

        public String getOrder() {
            return order;
        }

        public String getVindex() {
            return vindex;
        }

        public String getVpindex() {
            return vpindex;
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

        public Boolean getClicked() {
            return clicked;
        }

        public void setClicked(boolean clicked) {
            this.clicked = clicked;
        }


        /**
         * Equal when both title and value match, a null matching only a null; ids, indexes and the
         * checked flag are ignored. This lets choices rebuilt from the selection reply find their
         * rows, and rows with the same title and value under different parents count as one
         * choice.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj == null)
                return false;
            if (getClass() != obj.getClass())
                return false;
            eject_tree_dialogs.eject_option_Db other = (eject_tree_dialogs.eject_option_Db) obj;
            if (title == null) {
                if (other.title != null)
                    return false;
            } else if (!title.equals(other.title))
                return false;
            if (value == null) {
                if (other.value != null)
                    return false;
            } else if (!value.equals(other.value))
                return false;
            return true;
        }


    }

    /**
     * One breadcrumb: the shown title, the vindex whose children the crumb leads to, and the
     * branch option it came from.
     */
    class title_nav_db {
        String titleName, vindexTag;
        eject_tree_dialogs.eject_option_Db db;

        public title_nav_db() {
        }

        public title_nav_db(String titleName, String vindexTag, eject_tree_dialogs.eject_option_Db db) {
            this.titleName = titleName;
            this.vindexTag = vindexTag;
            this.db = db;
        }

        public eject_tree_dialogs.eject_option_Db getDb() {
            return db;
        }

        public String getTitleName() {
            return titleName;
        }

        public String getVindexTag() {
            return vindexTag;
        }
    }
}
