/*
 * Renders a tree held as a flat, depth-ordered node list, where each node's descendants follow it
 * with higher level values. closeList holds the ids of collapsed nodes. initCustomerShownList
 * rebuilds ShowNodeList from allNodeList, skipping the descendants of each collapsed node, and the
 * row count and row contents come only from ShowNodeList. Tapping a row's toggle icon flips its id
 * in closeList and rebuilds the list; tapping the row itself records selectNode and notifies the
 * listener.
 */
package com.Fenralin.JibuApp.Common.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Fenralin.JibuApp.Common.DB.SelectionNode;
import com.Fenralin.JibuApp.R;

import java.util.ArrayList;
import java.util.List;

public class SelectionListAdapter extends RecyclerView.Adapter<SelectionListAdapter.myViewHolder> {

    private Context context;
    private List<SelectionNode> allNodeList;
    /**
     * A subset of allNodeList in the same order; it must be rebuilt after closeList or allNodeList
     * changes.
     */
    private List<SelectionNode> ShowNodeList;
    /**
     * Ids of collapsed nodes; a node whose id is absent is treated as expanded.
     */
    private List<String> closeList;
    private SelectionNode selectNode;

    // recyclerview 点击事件
    public interface OnItemClickListener {
        void onItemClick(SelectionNode selectionNode);
    }

    private OnItemClickListener listener;

    // 设置context、数据信息
    public SelectionListAdapter(Context context, List<SelectionNode> nodeList) {
        this.context = context;
        this.allNodeList = nodeList;
        // The size given here is only an initial capacity. closeList starts empty, so the first
        // build shows every node.
        ShowNodeList = new ArrayList<>(allNodeList.size());
        closeList = new ArrayList<>();
        initCustomerShownList();
    }

    @Override
    public myViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_selection, null);
        return new myViewHolder(view);
    }

    // 根据level关系，设置主子（分级）关系样式
    @Override
    public void onBindViewHolder(myViewHolder holder, int position) {
        SelectionNode item = ShowNodeList.get(position);
        LinearLayout linearLayout = holder.linearLayout;
        holder.selectionName.setText(item.getName());
        ImageView selectionOC = holder.selectionOC;
        int level = item.getLevel();
        // Leaves hide the icon with INVISIBLE rather than GONE, so they keep its space and stay
        // aligned with sibling parents.
        if (!item.isLeaf()) {
            selectionOC.setVisibility(View.VISIBLE);
            if (closeList.contains(item.getId())) {
                selectionOC.setImageResource(R.drawable.ic_dic_close);
            } else {
                selectionOC.setImageResource(R.drawable.ic_dic_open);
            }
        } else {
            selectionOC.setVisibility(View.INVISIBLE);
        }
        LinearLayout.LayoutParams layoutParamsO = (LinearLayout.LayoutParams) selectionOC.getLayoutParams();
        // The indent grows by 36 px per level starting from 12: level 0 gives 12, level 1 gives
        // 48, level 2 gives 84.
        layoutParamsO.setMargins((level + 1) * 36 - 24, 0, 0, 0);
        selectionOC.setLayoutParams(layoutParamsO);
        // 左侧开关监听
        selectionOC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 切换该节点的折叠状态
                if (closeList.contains(item.getId())) {
                    closeList.remove(item.getId());
                } else {
                    closeList.add("" + item.getId());
                }
                // The list must be rebuilt before the refresh, because the number of visible rows
                // changes.
                initCustomerShownList();
                notifyDataSetChanged();
            }
        });

        // 数据更新显示跳转监听
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectNode = item;
                if (listener != null) {
                    listener.onItemClick(item);
                }
                notifyDataSetChanged();
            }
        });

    }

    // 针对于数据展示更新（“开关判定”、“父子结构”）
    public void initCustomerShownList() {
        ShowNodeList.clear();
        for (int i = 0; i < allNodeList.size(); i++) {
            SelectionNode item = allNodeList.get(i);
            // Example with levels 0,1,2,1,0 and the first node collapsed: j scans indices 1 to 3,
            // whose levels exceed 0, and stops at 4. i becomes 3, the loop increment resumes at 4,
            // and only rows 0 and 4 are shown.
            if (closeList.contains(item.getId())) { // 已折叠：只显示该节点，跳过其下级
                ShowNodeList.add(item);
                int level = item.getLevel();
                int j = i + 1;
                for (; j < allNodeList.size(); j++) {
                    // The first later node at the same or a shallower level ends the collapsed
                    // subtree. If there is none, j reaches the end and the rest of the list is
                    // skipped.
                    if (allNodeList.get(j).getLevel() <= level) {
                        break;
                    }
                }
                i = j - 1;
            } else {
                ShowNodeList.add(item);
            }
        }
    }

    @Override
    public int getItemCount() {
        return ShowNodeList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    // 声明项目组件控制
    class myViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linearLayout;
        ImageView selectionOC;
        TextView selectionName;

        public myViewHolder(View view) {
            super(view);
            selectionOC = view.findViewById(R.id.selection_oc);
            selectionName = view.findViewById(R.id.selectionName);
            linearLayout = view.findViewById(R.id.item_selection);
        }
    }

}
