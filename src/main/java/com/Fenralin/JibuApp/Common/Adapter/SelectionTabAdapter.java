/*
 * Shows a row of single-select tabs backed by showinfo_db items whose checked flag decides how
 * each tab looks. A checked tab has a blue title and a visible underline view; an unchecked one
 * has a gray title and the underline removed. A tap sets checked on the tapped item and clears it
 * on all others, calls the listener with the tapped item, then rebinds every tab.
 */
package com.Fenralin.JibuApp.Common.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Fenralin.JibuApp.Common.DB.showinfo_db;
import com.Fenralin.JibuApp.R;

import java.util.ArrayList;

// 顶部标签适配器类
public class SelectionTabAdapter extends RecyclerView.Adapter<SelectionTabAdapter.myViewHolder> {

    private Context context;
    /**
     * The caller's list, held by reference and changed in place on each tap.
     */
    private ArrayList<showinfo_db> ShowinfoDB;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void OnItemClick(View view, showinfo_db data);
    }

    public SelectionTabAdapter(Context context, ArrayList<showinfo_db> list) {
        this.context = context;
        this.ShowinfoDB = list;
    }

    // 使用标签样式
    @Override
    public myViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_quote_tab, null);
        return new myViewHolder(view);
    }

    // 根据是否点击设置改标签样式表现
    @Override
    public void onBindViewHolder(myViewHolder hodler, int position) {
        showinfo_db data = ShowinfoDB.get(position);
        hodler.title.setText(data.getTitle());
        if (data.isChecked()) {
            hodler.title.setTextColor(context.getResources().getColor(R.color.primary_blue));
            hodler.view.setVisibility(View.VISIBLE);
        } else {
            hodler.title.setTextColor(context.getResources().getColor(R.color.gray_333));
            // GONE rather than INVISIBLE, so an unchecked tab reserves no space for the line.
            hodler.view.setVisibility(View.GONE);
        }
        hodler.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Walks every item so exactly one stays checked afterwards, whether none, one or
                // several were checked before.
                for (int i = 0; i < getItemCount(); i++) {
                    if (position != i) {
                        ShowinfoDB.get(i).setChecked(false);
                        continue;
                    } else {
                        ShowinfoDB.get(i).setChecked(true);
                    }
                }
                // The listener already sees the updated checked flags, since they are set before
                // this call.
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(v, data);
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return ShowinfoDB.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    // 标签样式声明
    public class myViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private View view;

        public myViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.quoteTabName);
            view = itemView.findViewById(R.id.quoteTabLine);
        }
    }

}
