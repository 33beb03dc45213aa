/*
 * Renders the approval history of one or more workflow runs as stacked timelines. parsedata treats
 * each node whose WFN_ID is "0" as the start of a run and follows connections_list through
 * con_data to collect that run's instance IDs. In the same walk it records source node IDs in
 * nodelist in first-seen order. It then turns the matching entries of nodes_list into
 * workflow_list_DB records for each run and passes them to add_recycleview. There, records are
 * grouped by node and ordered by nodelist, and each run gets a title bar and a RecyclerView, with
 * nested child lists for nodes that have several records.
 */
package com.Fenralin.JibuApp.ui.model.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Fenralin.JibuApp.Common.Util.CommonUtil;
import com.Fenralin.JibuApp.Common.Util.CommonViewUtil;
import com.Fenralin.JibuApp.Common.Util.EmptyUtils;
import com.Fenralin.JibuApp.R;
import com.Fenralin.JibuApp.databinding.FragmentSinglepageWorkflowBinding;
import com.Fenralin.JibuApp.ui.BaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * 单页流程
 */
public class fragment_singlepage_workflow extends BaseFragment {
    CommonUtil commonUtil = new CommonUtil();
    FragmentSinglepageWorkflowBinding binding;
    String para, bizid;
    CommonViewUtil commonViewUtil = new CommonViewUtil();
    LinearLayout work_show_ll;
    /**
     * Node IDs shared by all runs, kept without duplicates in the order con_data first meets them;
     * this order fixes the row order of every run's timeline.
     */
    List<String> nodelist = new ArrayList<>();
    /**
     * When true, onCreateView hides the title bar.
     */
    boolean isAudit = false;

    List<Map<String, String>> nodes_list, temp_nodes_list, connections_list;

    /**
     * Keeps references to the caller's lists; parsedata removes entries only from its own per-run
     * copy, so nodes_list itself is not changed.
     */
    public fragment_singlepage_workflow(List<Map<String, String>> nodes_list, List<Map<String, String>> connections_list, boolean isAudit) {
        Log.d(TAG, "fragment_singlepage_workflow: 来了");
        this.nodes_list = nodes_list;
        this.temp_nodes_list = nodes_list;
        this.connections_list = connections_list;
        this.isAudit = isAudit;

    }

    /**
     * Leaves the lists null, and parsedata reads nodes_list and connections_list when the view is
     * created, so they must be set before then.
     */
    public fragment_singlepage_workflow() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_singlepage_workflow, container, false);
        binding = FragmentSinglepageWorkflowBinding.bind(inflate);
        work_show_ll = inflate.findViewById(R.id.workflow_ll);

        if (isAudit)
            binding.titleLl.setVisibility(View.GONE);

        // Builds every timeline synchronously into work_show_ll, so it has to run after
        // work_show_ll is looked up above.
        parsedata();
        return inflate;
    }

    /**
     * Each map value is one run, taken in the map's insertion order, and mapNum numbers the runs
     * from 1 for their titles. Records whose node ID is not in nodelist are dropped, and nodelist
     * entries that a run lacks are skipped.
     */
    private void add_recycleview(Map<String, ArrayList<workflow_list_DB>> dbListMap) {
        int mapNum = 0;
        for (List<workflow_list_DB> workflowDBList : dbListMap.values()) {
            mapNum++;
            // groupingBy keeps each group in record order, so list.get(0) below is the first
            // record made for that node.
            Map<String, List<workflow_list_DB>> nodeidMap = workflowDBList.stream().collect(Collectors.groupingBy(workflow_list_DB::getNodeId));
            List<node_list_db> workflowDBList1 = new ArrayList<>();

            for (String string : nodelist) {
                if (nodeidMap.containsKey(string)) {
                    List<workflow_list_DB> list = nodeidMap.get(string);
                    Log.d(TAG, "add_recycleview: nodelist_size：" + list.size());

                    // Merging, traced: icons "0","1" go to 0 and then 1; icons "1","0" stay 1
                    // because a 0 never replaces a 1; icons "1","-1" stop at -1; only all-"-2"
                    // input leaves -2.
                    if (list.size() > 1) {
                        workflow_list_DB workflowDB = list.get(0);

                        // 多人审批节点：任一退回则为退回，否则有通过则为通过
                        int icont = -2;
                        for (workflow_list_DB workflowDB1 : list) {
                            String icon = workflowDB1.getIcon();
                            if (icon.equals("-1")) {
                                icont = -1;
                                break;
                            } else
                            if (icon.equals("1")) {
                                icont = 1;
                            } else {
                                if (icon.equals("0") && icont != 1)
                                    icont = 0;
                            }
                        }
                        // The combined status is written into the first record, which is also one
                        // of the children, so that child's row shows the combined status as well.
                        workflowDB.setIcon("" + icont);
                        // A node_list_db with a child list is drawn as a multi-approver row, while
                        // single-record nodes pass null so the adapter shows the record's own
                        // fields.
                        workflowDBList1.add(new node_list_db(workflowDB, list));
                    } else {
                        workflow_list_DB workflowDB = list.get(0);
                        workflowDBList1.add(new node_list_db(workflowDB, null));
                    }

                }
            }

            // 取最后一个非空节点的状态作为整个流程的状态
            int allIcon = 0;
            // For icons 1, 1, -2, -2 the scan from the end skips both -2 and yields 1; with no
            // rows, or only -2, allIcon stays 0. Icons must be numeric strings for parseInt.
            for (int i = workflowDBList1.size() - 1; workflowDBList1.size() > 0 && i >= 0; i--) {
                Log.d(TAG, "add_recycleview: 第" + i + "个节点");
                String ic = workflowDBList1.get(i).getIcon();
                Log.d(TAG, "add_recycleview: 第" + i + "个节点:" + ic);
                if (!ic.equals("-2")) {
                    allIcon = Integer.parseInt(ic);
                    break;
                }

            }


            String title = "第" + mapNum + "次流程";
            // The title goes into a new vertical layout, but the RecyclerView and the divider are
            // added beside it directly in work_show_ll, giving title, list and divider for each
            // run.
            LinearLayout ll = commonViewUtil.createLl_VERTICAL(getActivity());
            work_show_ll.addView(ll);
            ll.addView(commonViewUtil.create_workflow_title_ll(getActivity(), title, allIcon));
            RecyclerView rv = commonViewUtil.createRV(getActivity(), 5);
            rv.setBackgroundColor(Color.WHITE);
            work_show_ll.addView(rv);
            initRecyclerView(rv, workflowDBList1);
            work_show_ll.addView(commonViewUtil.parting_transverse_line(getActivity(), 10));
        }
    }


    /**
     * One node instance of a run; icon is WFI_Result when WFI_State is "1", "0" when the state is
     * "0", and "-2" otherwise.
     */
    class workflow_list_DB {
        String title, info, icon, type, time, name, nodeId, state;

        /**
         * The state argument comes before nodeId here, unlike in the field declaration.
         */
        public workflow_list_DB(String title, String info, String icon, String type, String time, String name, String state, String nodeId) {
            this.icon = icon;
            this.state = state;
            this.title = title;
            this.info = info;
            this.type = type;
            this.name = name;
            this.time = time;
            this.nodeId = nodeId;
        }

        /**
         * Used only by add_recycleview to store a node's combined status.
         */
        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getNodeId() {
            return nodeId;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getTime() {
            return time;
        }

        public String getIcon() {
            return icon;
        }

        public String getInfo() {
            return info;
        }

        public String getTitle() {
            return title;
        }


    }

    /**
     * Wraps one representative record of a node, and its getters read from that record; child_list
     * holds all of the node's records when there are several, and is null when there is one.
     */
    class node_list_db {
        String title, info, icon, type, time, name, nodeId, state;
        workflow_list_DB db;
        List<workflow_list_DB> child_list;

        public node_list_db(workflow_list_DB workflowDB, List<workflow_list_DB> child_list) {
            this.db = workflowDB;
            this.child_list = child_list;
        }

        public List<workflow_list_DB> getChild_list() {
            return child_list;
        }

        public String getNodeId() {
            return db.nodeId;
        }

        public String getName() {
            return db.name;
        }

        public String getType() {
            return db.type;
        }

        public String getTime() {
            return db.time;
        }

        public String getIcon() {
            return db.icon;
        }

        public String getInfo() {
            return db.info;
        }

        public String getTitle() {
            return db.title;
        }

    }

    private void initRecyclerView(RecyclerView rv, List<node_list_db> workflowDBList) {
        rv.setAdapter(new frag_single_workflow_adapter(getActivity(), workflowDBList));
        rv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    }

    /**
     * Adapter for one run's timeline, with one row per node in nodelist order.
     */
    class frag_single_workflow_adapter extends RecyclerView.Adapter<frag_single_workflow_adapter.myViewHodler> {

        private List<node_list_db> workflowDB;
        private Context context;
        CommonViewUtil commonViewUtil = new CommonViewUtil();

        public frag_single_workflow_adapter(Context context, List<node_list_db> workflowDB) {
            this.context = context;
            this.workflowDB = workflowDB;
        }

        @Override
        public myViewHodler onCreateViewHolder(ViewGroup viewGroup, int type) {
            View inflate = View.inflate(context, R.layout.item_workflow_insinglepage, null);
            myViewHodler holder = new myViewHodler(inflate);
            return holder;
        }

        @Override
        public void onBindViewHolder(myViewHodler holder, int position) {
            node_list_db workflowDB1 = workflowDB.get(position);
            // The top connector of the first row and the bottom connector of the last row are
            // painted white like the list background, so the timeline line neither starts above
            // the first node nor runs past the last.
            if (position == 0)
                holder.viewTop.setBackgroundColor(Color.WHITE);

            if (position == workflowDB.size() - 1)
                holder.viewBottom.setBackgroundColor(Color.WHITE);

            // A non-empty child list marks a node with several records. Its own time, name and
            // type are hidden, and info shows the approver count, so three records of type X read
            // "需3人共同X".
            if (EmptyUtils.isNotEmpty(workflowDB1.getChild_list())) {
                holder.time.setVisibility(View.GONE);
                holder.name.setVisibility(View.GONE);
                holder.type.setVisibility(View.GONE);
                String readCount = "需" + workflowDB1.child_list.size() + "人共同" + workflowDB1.getType();
                holder.info.setText(readCount);
                holder.info.setTextColor(Color.parseColor("#333333"));

                // A new nested list is added to child_ll each time this row is bound.
                RecyclerView childRV = commonViewUtil.createRV(context, 5);
                holder.child_ll.addView(childRV);
                childRV.setAdapter(new frag_single_workflow_child_adapter(getActivity(), workflowDB1.getChild_list()));
                childRV.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

            } else {
                if (EmptyUtils.isNotEmpty(workflowDB1.getTime())) {
                    holder.time.setVisibility(View.VISIBLE);
                    holder.time.setText(workflowDB1.getTime());
                } else
                    holder.time.setVisibility(View.GONE);

                if (EmptyUtils.isNotEmpty(workflowDB1.getType())) {
                    holder.type.setVisibility(View.VISIBLE);
                    holder.type.setText(workflowDB1.getType());
                } else
                    holder.type.setVisibility(View.GONE);

                holder.name.setText(workflowDB1.getName());
                holder.info.setText(workflowDB1.getInfo());
            }

            holder.title.setText(workflowDB1.getTitle());

            // Only these four status strings set an image; any other value leaves whatever image
            // the view already holds.
            switch (workflowDB1.getIcon()) {
                case "0":
                    holder.icon.setImageResource(R.drawable.ic_workflow_await_check);
                    break;
                case "1":
                    holder.icon.setImageResource(R.drawable.ic_workflow_ok);
                    break;
                case "-1":
                    holder.icon.setImageResource(R.drawable.ic_workflow_return);
                    break;
                case "-2":
                    holder.icon.setImageResource(R.drawable.ic_workflow_empty);
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return workflowDB.size();
        }

        class myViewHodler extends RecyclerView.ViewHolder {
            private View viewTop, viewBottom;
            private ImageView icon;
            private TextView title, info, time, type, name;
            private LinearLayout child_ll;

            public myViewHodler(View itemView) {
                super(itemView);
                viewTop = itemView.findViewById(R.id.view_top);
                viewBottom = itemView.findViewById(R.id.view_bottom);
                icon = itemView.findViewById(R.id.workflow_insingle_icon_im);
                type = itemView.findViewById(R.id.workflow_insingle_type_tv);
                title = itemView.findViewById(R.id.workflow_insingle_title_tv);
                time = itemView.findViewById(R.id.workflow_insingle_time_tv);
                info = itemView.findViewById(R.id.workflow_insingle_info_tv);
                name = itemView.findViewById(R.id.workflow_insingle_name_tv);
                child_ll = itemView.findViewById(R.id.child_ll);
            }
        }
    }

    /**
     * Lists the individual approvers of a node that has several records.
     */
    class frag_single_workflow_child_adapter extends RecyclerView.Adapter<frag_single_workflow_child_adapter.myViewHodler> {

        private List<workflow_list_DB> workflowDB;
        private Context context;

        public frag_single_workflow_child_adapter(Context context, List<workflow_list_DB> workflowDB) {
            this.context = context;
            this.workflowDB = workflowDB;
            // Sorts the given list in place, so the node's child list is reordered too. Times
            // compare as strings, latest first, so "10:30" comes before "09:15"; equal times never
            // compare as equal, and a null time throws in compareTo.
            Collections.sort(workflowDB, new Comparator<workflow_list_DB>() {
                @Override
                public int compare(workflow_list_DB o1, workflow_list_DB o2) {
                    if (o1.getTime().compareTo(o2.getTime()) < 0)
                        return 1;
                    return -1;
                }
            });
        }

        @Override
        public myViewHodler onCreateViewHolder(ViewGroup viewGroup, int type) {
            View inflate = View.inflate(context, R.layout.item_workflow_insingle_child_page, null);
            myViewHodler holder = new myViewHodler(inflate);
            return holder;
        }

        @Override
        public void onBindViewHolder(myViewHodler holder, int position) {
            workflow_list_DB workflowDB1 = workflowDB.get(position);
            holder.name.setText(workflowDB1.getName());
            // Info and time are hidden when empty and reshown otherwise, since holders are reused.
            if (EmptyUtils.isNotEmpty(workflowDB1.info)) {
                holder.info.setVisibility(View.VISIBLE);
                holder.info.setText(workflowDB1.info);
            } else
                holder.info.setVisibility(View.GONE);

            if (EmptyUtils.isNotEmpty(workflowDB1.time)) {
                holder.time.setVisibility(View.VISIBLE);
                holder.time.setText(workflowDB1.time);
            } else
                holder.time.setVisibility(View.GONE);

            // These statuses use the review and pass images, and every value other than "0", "1"
            // and "-1" falls to the empty image.
            switch (workflowDB1.icon) {
                case "0":
                    holder.icon.setImageResource(R.drawable.ic_status_in_review_y);
                    break;
                case "1":
                    holder.icon.setImageResource(R.drawable.ic_status_pass);
                    break;
                case "-1":
                    holder.icon.setImageResource(R.drawable.ic_workflow_return);
                    break;
                default:
                    holder.icon.setImageResource(R.drawable.ic_workflow_empty);
            }


        }

        @Override
        public int getItemCount() {
            return workflowDB.size();
        }

        class myViewHodler extends RecyclerView.ViewHolder {
            private ImageView icon;
            private TextView info, time, name;

            public myViewHodler(View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.workflow_insingle_icon_im);
                time = itemView.findViewById(R.id.workflow_insingle_time_tv);
                info = itemView.findViewById(R.id.workflow_insingle_info_tv);
                name = itemView.findViewById(R.id.workflow_insingle_name_tv);
            }
        }
    }

    /**
     * Runs on each view creation; records go into a LinkedHashMap so add_recycleview sees runs in
     * the order their start nodes appear in nodes_list.
     */
    private void parsedata() {

        List<List<String>> workflowidlist = new ArrayList<>();
        List<String> id_list = new ArrayList<>();

        Map<String, ArrayList<workflow_list_DB>> map = new LinkedHashMap<>();


        Log.d(TAG, "parsedata: 节点数为" + connections_list.size());
        // 以每个起始节点为起点，沿连线收集一次流程的实例ID
        for (Map<String, String> node_entity : nodes_list) {
            // A node with WFN_ID "0" starts a run, and its WFI_ID seeds a fresh ID list that
            // con_data extends.
            if (node_entity.get("WFN_ID").equals("0")) {
                id_list = new ArrayList<>();
                String instanceID = node_entity.get("WFI_ID");
                id_list.add(instanceID);
                // Example: with connections A→B (TargetID not "0") and B→end (TargetID "0"),
                // con_data(A, [A]) appends A, recurses into B and appends B, giving [A, A, B].
                workflowidlist.add(con_data(instanceID, id_list));
            }
        }

        String string = "";
        for (String string1 : nodelist) {
            string += string1 + "+";
        }
        Log.d(TAG, "parsedata: nodes" + string + "  " + nodelist.size());


        int num = 0;


        for (List<String> id11 : workflowidlist) {
            Log.d(TAG, "parsedata: 遍历workflowidlist :" + workflowidlist.size());
            // A fresh copy for each run, so every run can match any node while the removals below
            // touch only the copy.
            List<Map<String, String>> temp_nodes_list = new ArrayList<>();
            for (Map<String, String> node_entity : nodes_list) {
                temp_nodes_list.add(node_entity);
            }
            ArrayList<workflow_list_DB> db_list = new ArrayList<>();
            for (String onIDFromID11 : id11) {
                Log.d(TAG, "parsedata: 遍历id");
                // num counts IDs across all runs and becomes the map key, so runs with 3 and 2 IDs
                // get keys "3" and "5"; the keys only need to be unique because add_recycleview
                // reads just the values.
                num++;
                for (Map<String, String> node_entity : temp_nodes_list) {
                    // Each ID takes the first remaining node with that instance ID. Removing it
                    // lets a repeated ID, like the doubled A in the example above, match another
                    // node with the same WFI_ID, or none.
                    if (!node_entity.get("WFI_ID").equals(onIDFromID11))
                        continue;
                    String title_string = node_entity.get("NodeTitle");
                    String time_string = node_entity.get("WFI_ActionTime");
                    String info_string = node_entity.get("WFI_ActionView");

                    String name_string = node_entity.get("FactAuditor");
                    // Falls back to the expected auditor when the actual auditor is empty.
                    if (EmptyUtils.isEmpty(name_string))
                        name_string = node_entity.get("EstimateAuditor");

                    String type_string = node_entity.get("WFN_AuditTypeTitle");
                    String nodeId_string = node_entity.get("NodeID");
                    String icon_string = node_entity.get("WFI_Result");
                    String staste_string = node_entity.get("WFI_State");

                    // State "1" keeps WFI_Result as the status; state "0" shows as pending (0),
                    // and any other state shows as empty (-2).
                    if (!staste_string.equals("1")) {
                        if (staste_string.equals("0"))
                            icon_string = "0";
                        else
                            icon_string = "-2";
                    }


                    db_list.add(new workflow_list_DB(title_string, info_string, icon_string, type_string, time_string, name_string, staste_string, nodeId_string));
                    // The break right after remove is required: continuing the for-each over the
                    // modified ArrayList would throw ConcurrentModificationException.
                    temp_nodes_list.remove(node_entity);
                    break;
                }

            }
            map.put(num + "", db_list);
        }

        Log.d(TAG, "parsedata: map的大小" + map.size());
        add_recycleview(map);
    }


    /**
     * Depth-first walk from instance id. Each connection leaving it adds its source node ID to
     * nodelist once and appends id to list, so id repeats once per matching connection. Unless
     * TargetID is "0", the walk then recurses into the target instance. The list is mutated and
     * returned; the connections must not loop back, since visited instances are not tracked.
     */
    private List<String> con_data(String id, List<String> list) {
        for (Map<String, String> connections_entity : connections_list) {

            if (connections_entity.get("SourceInstanceID").equals(id)) {
                if (!connections_entity.get("TargetID").equals("0")) {
                    if (!nodelist.contains(connections_entity.get("SourceID")))
                        nodelist.add(connections_entity.get("SourceID"));
                    String targetID = connections_entity.get("TargetInstanceID");
                    list.add(id);
                    con_data(targetID, list);


                } else {
                    if (!nodelist.contains(connections_entity.get("SourceID")))
                        nodelist.add(connections_entity.get("SourceID"));
                    list.add(id);
                }

            }
        }
        Log.d(TAG, "con: 列表长" + list.size());
        return list;
    }

}
