/*
 * Uses the same selection model as the left list, but each parent row shows its title above a
 * five-column staggered grid of children handled by a SubAdapter. The shared two-slot
 * choicePostion array holds the chosen parent position in slot 0 and the chosen child position in
 * slot 1. Binding only forwards the parent match and slot 1 to the row's SubAdapter; the title
 * colour does not change. A child tap records both slots, rebinds every row and passes the shared
 * array to the listener.
 */
package com.Fenralin.JibuApp.Common.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.Fenralin.JibuApp.Common.DB.CategoryDB;
import com.Fenralin.JibuApp.R;

import java.util.List;

// 顶部分类数据适配器
public class CategoryTopAdapter extends RecyclerView.Adapter<CategoryTopAdapter.myViewHodler> {

    private Context context;
    private List<CategoryDB> categoryList;

    public interface OnItemClickListener {
        void OnItemClick(View view, CategoryDB data, int[] choicePostion);
    }

    private OnItemClickListener onItemClickListener;

    /**
     * Shared with the caller by reference, so writes made in the child click handler are visible
     * to it without any callback.
     */
    int[] choicePostion;

    //构造函数
    public CategoryTopAdapter(Context context, List<CategoryDB> categoryList, int[] choicePostion) {
        this.categoryList = categoryList;
        this.context = context;
        this.choicePostion = choicePostion;
    }

    public void setChoicePostion(int[] choicePostion) {
        this.choicePostion = choicePostion;
        notifyDataSetChanged();
    }

    // 父类item绑定方法
    @Override
    public myViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_category_top_parent, parent, false);
        return new myViewHodler(view);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    // 父类item与子类item方法结合
    @Override
    public void onBindViewHolder(@NonNull myViewHodler hodler, int position) {
        CategoryDB db = categoryList.get(position);
        hodler.parentCategoryTV.setText(db.getTitle());
        // Example: with choicePostion {2, 4}, the row at position 2 is told it is selected and
        // receives child index 4. Every other row receives false along with the same 4.
        if (position == choicePostion[0]) {
            hodler.setParentStatus(true);
        } else {
            hodler.setParentStatus(false);
        }

        hodler.showChildItem(db.getChildList());

        // Replaced on each bind so the captured position matches the row's current binding.
        hodler.subAdapter.setOnItemClickListener(new SubAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, CategoryDB data, int cChoicePostion) {
                choicePostion[0] = position;
                choicePostion[1] = cChoicePostion;
                notifyDataSetChanged();
                onItemClickListener.OnItemClick(view, data, choicePostion);
            }
        });
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    class myViewHodler extends RecyclerView.ViewHolder {
        TextView parentCategoryTV;
        RecyclerView childRv;
        private SubAdapter subAdapter;

        public void showChildItem(List<CategoryDB> childList) {
            subAdapter.setdata(childList);
        }

        public void setParentStatus(boolean touch) {
            subAdapter.setParentStatus(touch, choicePostion[1]);
        }

        public myViewHodler(@NonNull View itemView) {
            super(itemView);

            parentCategoryTV = itemView.findViewById(R.id.parentCategoryTV);
            childRv = itemView.findViewById(R.id.childRV);
            // Five vertical columns, set up once per holder alongside that holder's own
            // SubAdapter.
            childRv.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
            subAdapter = new SubAdapter(context);
            childRv.setAdapter(subAdapter);
        }

    }
}
