/*
 * Shows a flat list of category rows in which parent rows expand and collapse their children
 * inline. onCreateViewHolder picks a parent or child layout from each row's view type.
 * onBindViewHolder makes a parent tap splice that parent's child list into or out of categoryList
 * directly after it, and keeps the parent's expand flag in step. Child taps go to the listener set
 * through setOnItemClickListener. getItemCount and getItemViewType read the same categoryList, so
 * that list alone decides row positions.
 */
package com.Fenralin.JibuApp.Common.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.Fenralin.JibuApp.Common.DB.CategoryDB;
import com.Fenralin.JibuApp.R;

import java.util.List;

// 分类下拉列表数据适配器
public class CategoryAdapter extends RecyclerView.Adapter {

    /**
     * Context and inflater start null because the constructor receives no Context; both are taken
     * from the first parent view that asks for a holder.
     */
    private Context context;
    private LayoutInflater inflater;
    /**
     * Only the reference is stored, so expand and collapse edit the caller's own list object in
     * place.
     */
    private List<CategoryDB> categoryList;

    public interface OnItemClickListener {
        void OnItemClick(View view, CategoryDB data);
    }

    private OnItemClickListener onItemClickListener;

    //构造函数
    public CategoryAdapter(List<CategoryDB> categoryList) {
        this.categoryList = categoryList;
    }

    @Override
//创建ViewHolder
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        switch (viewType) {
            case CategoryDB.TYPE_PARENT:
                View parentView = inflater.inflate(R.layout.item_category_left_parent, parent, false);
                return new ParentViewHolder(parentView);
            case CategoryDB.TYPE_CHILD:
                View childView = inflater.inflate(R.layout.item_category_left_child, parent, false);
                return new ChildViewHolder(childView);
        }
        return null;
    }

    @Override
//绑定ViewHolder
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ParentViewHolder) {//第一类  一级标题

            CategoryDB db = categoryList.get(position);
            ParentViewHolder parentViewHolder = (ParentViewHolder) holder;
            //更改一级标题
            parentViewHolder.parentTextView.setText(db.getTitle());

            //点击事件监听
            parentViewHolder.parentTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
//获取集合中的position
                    int clickPosition = holder.getAdapterPosition();
                    CategoryDB model = categoryList.get(clickPosition);
                    List<CategoryDB> childList = model.getChildList();

                    if (childList.size() == 0) {//点击的是一级分类，同时没有子分类，不操作
                        return;
                    }

                    if (model.isExpand()) {//如果是展开状态了，同时子分类并不为空，则合并子分类
                        // Collapse relies on exactly childList.size() children sitting directly
                        // after the parent. Each pass removes whatever row is now at clickPosition
                        // + 1, so three children take three removals at the same index.
                        for (int i = 1; i <= childList.size(); i++) {
                            categoryList.remove(clickPosition + 1);
                            notifyItemRemoved(clickPosition + 1);
                        }
                        model.setExpand(false);
                    } else {//反之，就展开子分类
                        // Children are inserted backwards at the same index so they end up in list
                        // order. For children A, B, C under a parent at 2: C goes in at 3, then B
                        // at 3, then A at 3, leaving A, B, C at 3, 4, 5.
                        for (int i = childList.size() - 1; i >= 0; i--) {
                            categoryList.add(clickPosition + 1, childList.get(i));
                            notifyItemInserted(clickPosition + 1);
                        }
                        model.setExpand(true);
                    }
                }
            });
        } else if (holder instanceof ChildViewHolder) {
            //第二类  二级标题
            CategoryDB categorydb = categoryList.get(position);
            ChildViewHolder childViewHolder = (ChildViewHolder) holder;
            //更改二级标题
            childViewHolder.childTextView.setText(categorydb.getTitle());
            childViewHolder.childTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the CategoryDB this holder was bound with; nothing happens if no
                    // listener is set.
                    if (onItemClickListener != null) {
                        onItemClickListener.OnItemClick(v, categorydb);
                    }
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    //返回视图类型  view type数据返回是某条记录的视图类型
    @Override
    public int getItemViewType(int position) {
        // Each CategoryDB carries its own row type, so parent and child objects in the same list
        // choose their own layouts.
        return categoryList.get(position).getViewType();
    }

    //父类item
    static class ParentViewHolder extends RecyclerView.ViewHolder {
        TextView parentTextView;

        public ParentViewHolder(@NonNull View itemView) {
            super(itemView);
            parentTextView = itemView.findViewById(R.id.categoryParentTV);
        }
    }

    //子类item
    static class ChildViewHolder extends RecyclerView.ViewHolder {
        TextView childTextView;

        public ChildViewHolder(@NonNull View itemView) {
            super(itemView);
            childTextView = itemView.findViewById(R.id.categoryChild);
        }
    }

}
