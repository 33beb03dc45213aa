/*
 * Base ListView adapter for a collapsible tree. The constructor turns the raw data into the full
 * pre-ordered node list once, works out the visible subset, and puts a click handler on the given
 * ListView. A tap toggles that node and then reports it to the optional listener.
 * mAllSelectionNodes holds the same nodes after construction, while mSelectionNodes is rebuilt
 * from it after every toggle and supplies the count, the items and the views. Subclasses only
 * build the row view.
 */
package com.Fenralin.JibuApp.Common.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.Fenralin.JibuApp.Common.DB.SelectionNode;

import java.util.ArrayList;
import java.util.List;

public abstract class TreeListViewAdapter<T> extends BaseAdapter {

//    -- 会与视图操作有交互的变量（mContext,mInflater）
    protected Context mContext;
    protected LayoutInflater mInflater;
//    -- 按树结构排序后的全部节点
    protected List<SelectionNode> mAllSelectionNodes;
//    -- 当前可见的节点
    protected List<SelectionNode> mSelectionNodes;
    protected  ArrayList<SelectionNode> searchList = new ArrayList<>();
    /*************    设置列表项点击监听接口     *************/
    private OnTreeSelectionNodeClickListener onTreeSelectionNodeClickListener;

    public interface OnTreeSelectionNodeClickListener {
        void onClick(SelectionNode SelectionNode, int position);
    }

    public void setOnTreeSelectionNodeClickListener(
            OnTreeSelectionNodeClickListener onTreeSelectionNodeClickListener) {
        this.onTreeSelectionNodeClickListener = onTreeSelectionNodeClickListener;
    }

    /**
     * Reflection errors from reading the annotated fields of datas are passed out of the
     * constructor.
     */
    public TreeListViewAdapter(ListView mTree, Context context, List<T> datas
            , int defaultExpandLayer) throws IllegalArgumentException, IllegalAccessException {

        mContext = context;
        // 转换传入的数据 为展开数据 给构造函数赋值
        mAllSelectionNodes = TreeHelper.getSortedSelectionNodes(datas, defaultExpandLayer);
        // 过滤出当前可见的节点
        mSelectionNodes = TreeHelper.filterVisibleSelectionNode(mAllSelectionNodes);

        mInflater = LayoutInflater.from(mContext);
        /** 给列表设置点击事件 **/
        mTree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The toggle runs first, so the listener gets the node from the visible list that
                // has just been rebuilt.
                expandOrCollapse(position);
                if (onTreeSelectionNodeClickListener != null) {
                    onTreeSelectionNodeClickListener.onClick(mSelectionNodes
                            .get(position), position);
                }
            }
        });
    }

    /**
     * 相应ListView的点击事件 展开或关闭某节点
     *
     * @param position 展开或者关闭的节点
     */
    public void expandOrCollapse(int position) {
        SelectionNode selectionNode = mSelectionNodes.get(position);
        if (selectionNode != null) {
            // A leaf is not toggled and causes no refresh, so tapping a leaf only reaches the
            // listener.
            if (!selectionNode.isLeaf()) {
                selectionNode.setExpand(!selectionNode.isExpand());
                // The expand flags live on the shared node objects, so the visible list is worked
                // out again from the full list instead of being edited in place.
                mSelectionNodes = TreeHelper.filterVisibleSelectionNode(
                        mAllSelectionNodes);
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public int getCount() {
        return mSelectionNodes.size();
    }

    @Override
    public Object getItem(int position) {
        return mSelectionNodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever nodes are expanded or collapsed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SelectionNode selectionNode = mSelectionNodes.get(position);
        convertView = getConvertView(selectionNode, position, convertView, parent);
        // 按节点层级设置缩进
        convertView.setPadding(selectionNode.getLevel() * 30, 3, 3, 3);
        return convertView;
    }

    public abstract View getConvertView(SelectionNode selectionNode, int position,
                                        View convertView, ViewGroup parent);
}
