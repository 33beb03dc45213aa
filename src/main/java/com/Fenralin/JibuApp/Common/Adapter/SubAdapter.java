/*
 * Shows a list of CategoryDB child titles in a RecyclerView and highlights at most one row. The
 * caller gives the list through setdata and the highlight through setParentStatus. A row is drawn
 * blue only when choiceParent is true and its position equals childPosition; every other row is
 * drawn gray. A click refreshes all rows and then passes the row's CategoryDB and position to the
 * one registered listener.
 */
package com.Fenralin.JibuApp.Common.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.Fenralin.JibuApp.Common.DB.CategoryDB;
import com.Fenralin.JibuApp.Common.Util.EmptyUtils;
import com.Fenralin.JibuApp.R;

import java.util.List;

class SubAdapter extends RecyclerView.Adapter<SubAdapter.ViewHolder> {

    private Context context;
    private List<CategoryDB> childCategoryList;
    private boolean choiceParent;
    private int childPosition;

    public SubAdapter(Context context) {
        this.context = context;
    }

    public void setdata(List<CategoryDB> childCategoryList) {
        this.childCategoryList = childCategoryList;
        notifyDataSetChanged();
    }

    /**
     * Only stores the highlight state and does not refresh the list. The change shows after the
     * next rebind, for example after setdata, notifyDataSetChanged or a row click.
     */
    public void setParentStatus(boolean choiceParent, int childPosition) {
        this.choiceParent = choiceParent;
        this.childPosition = childPosition;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_category_top_child, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final CategoryDB db = childCategoryList.get(position);
        // Both branches set the text color and the background, because a recycled holder would
        // otherwise keep the look of the row it showed before.
        if (choiceParent && position == childPosition) {
            holder.childTv.setTextColor(context.getColor(R.color.primary_blue));
            holder.border.setBackground(context.getDrawable(R.drawable.bg_category_blue));
        } else {
            holder.childTv.setTextColor(context.getColor(R.color.gray_333));
            holder.border.setBackground(context.getDrawable(R.drawable.bg_category_gray));
        }
        holder.childTv.setText(db.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The refresh is only requested here, and rows are rebound on the next layout
                // pass. So a setParentStatus call made inside the listener below is already in
                // place when the rows are redrawn.
                notifyDataSetChanged();
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(v, db, position);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        // The count stays 0 until setdata has supplied a list that EmptyUtils reports as not
        // empty, so no row is bound before then.
        if (EmptyUtils.isNotEmpty(childCategoryList)) {
            return childCategoryList.size();
        } else {
            return 0;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView childTv;
        LinearLayout border;

        ViewHolder(View itemView) {
            super(itemView);
            childTv = itemView.findViewById(R.id.childTv);
            border = itemView.findViewById(R.id.childBorder);
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, CategoryDB db, int position);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
           this.onItemClickListener=onItemClickListener;
    }
}
