/*
 * Supplies row views for a ListView tree through the TreeListViewAdapter base class, which hands
 * each SelectionNode to be drawn here along with its position. Rows reuse convertView through a
 * holder stored in the view's tag. Nodes with children show an open or closed icon, leaves show
 * none, and every node below the top level gets a shaded background.
 */
package com.Fenralin.JibuApp.Common.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.Fenralin.JibuApp.Common.DB.SelectionNode;
import com.Fenralin.JibuApp.R;

import java.util.List;

// 自定义类树形适配
public class SelectionTreeAdapter<T> extends TreeListViewAdapter<T> {

    // 适配器初始化
    public SelectionTreeAdapter(ListView mTree, Context context, List<T> datas, int textItemForm)
            throws IllegalArgumentException, IllegalAccessException {
        // Construction, and the exceptions it declares, come from the base class; this subclass
        // adds no state of its own.
        super(mTree, context, datas, textItemForm);
    }

    // 设置item样式及数据展示
    @Override
    public View getConvertView(SelectionNode node, int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // The first use inflates item_selection and caches its three views in the tag; a recycled
        // view reuses that holder without repeating the lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_selection, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.selection_oc);
            viewHolder.label = (TextView) convertView.findViewById(R.id.selectionName);
            viewHolder.ll = (LinearLayout) convertView.findViewById(R.id.item_selection);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // 设置左侧树状结构样式
        if (node.getChildren().size() > 0 && node.isExpand()) {
            viewHolder.icon.setVisibility(View.VISIBLE);
            viewHolder.icon.setBackground(mContext.getResources().getDrawable(R.drawable.ic_dic_open));
        } else if (node.getChildren().size() > 0 && !node.isExpand()) {
            viewHolder.icon.setVisibility(View.VISIBLE);
            viewHolder.icon.setBackground(mContext.getResources().getDrawable(R.drawable.ic_dic_close));
        } else
            viewHolder.icon.setVisibility(View.INVISIBLE);
        // 父级（主）样式与子级（分）别样式
        if (node.getLevel() > 0) {
            viewHolder.ll.setBackgroundColor(mContext.getColor(R.color.gray_f9));
        } else {
            viewHolder.ll.setBackgroundColor(mContext.getColor(R.color.white));
        }

        viewHolder.label.setText(node.getName());
        return convertView;
    }

    // 声明组件
    private final class ViewHolder {
        LinearLayout ll;
        ImageView icon;
        TextView label;
    }
}
