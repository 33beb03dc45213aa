/*
 * Lists parent categories vertically; each row holds its own nested RecyclerView of children
 * driven by a SubsAdapter. A two-slot int array records the selection: slot 0 is the chosen
 * parent's position and slot 1 the chosen child's position inside it. Binding colours the chosen
 * parent black and the others gray, and tells each row's SubsAdapter whether it is the chosen
 * parent. A child tap writes both slots, refreshes every row and hands the array to the outer
 * listener.
 */
package com.Fenralin.JibuApp.Common.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Fenralin.JibuApp.Common.DB.CategoryDB;
import com.Fenralin.JibuApp.R;

import java.util.List;

// 左侧分类数据适配器
public class CategoryLeftAdapter extends RecyclerView.Adapter<CategoryLeftAdapter.myViewHodler> {

    private Context context;
    private List<CategoryDB> categoryList;
    /**
     * The array reference is kept, not copied, so the caller and this adapter read and write the
     * same two slots.
     */
    int[] choicePostion;

    public interface OnItemClickListener {
        void OnItemClick(View view, CategoryDB data, int[] choicePostion);
    }

    private OnItemClickListener onItemClickListener;

    //构造函数
    public CategoryLeftAdapter(Context context, List<CategoryDB> categoryList, int[] choicePostion) {
        this.categoryList = categoryList;
        this.context = context;
        this.choicePostion = choicePostion;
    }

    /**
     * Replaces the selection array and rebinds all rows so that title colours and the child state
     * follow the new values.
     */
    public void setChoicePostion(int[] choicePostion) {
        this.choicePostion = choicePostion;
        notifyDataSetChanged();
    }

    // 父类item绑定方法
    @Override
    public myViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_category_left_parent, parent, false);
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
        if (position == choicePostion[0]) {
            hodler.parentCategoryTV.setTextColor(context.getColor(R.color.black));
            hodler.setParentStatus(true);
        } else {
            hodler.parentCategoryTV.setTextColor(context.getColor(R.color.gray_666));
            hodler.setParentStatus(false);
        }
        hodler.showChildItem(db.getChildList());
        // A new child listener is set on every bind, so it captures the position this row was most
        // recently bound at.
        hodler.subsAdapter.setOnItemClickListener(new SubsAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, CategoryDB data, int cChoicePostion) {
                choicePostion[0] = position;
                choicePostion[1] = cChoicePostion;
                // A full refresh is needed because the previously chosen parent row, wherever it
                // is in the list, must lose its highlight.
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
        private SubsAdapter subsAdapter;

        public void showChildItem(List<CategoryDB> childList) {
            subsAdapter.setdata(childList);
        }

        public void setParentStatus(boolean touch) {
            // Every row receives the chosen child index; only the row bound with touch set to true
            // is the chosen parent.
            subsAdapter.setParentStatus(touch, choicePostion[1]);
        }

        public myViewHodler(@NonNull View itemView) {
            super(itemView);

            parentCategoryTV = itemView.findViewById(R.id.categoryParentTV);
            childRv = itemView.findViewById(R.id.childRV);

            // Each holder owns one SubsAdapter and one vertical child list, and reuses them when
            // it is rebound to another parent.
            subsAdapter = new SubsAdapter(context);
            childRv.setAdapter(subsAdapter);
            childRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        }

    }
}
