/*
 * Shows a list of CategoryDB child titles in the left-hand child layout and marks one row by text
 * color alone: blue for the chosen row, gray for the rest. setdata supplies the list and
 * setParentStatus supplies the highlighted index. A click refreshes every row and then passes the
 * row's CategoryDB and position to the registered listener.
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
import com.Fenralin.JibuApp.Common.Util.EmptyUtils;
import com.Fenralin.JibuApp.R;

import java.util.List;

class SubsAdapter extends RecyclerView.Adapter<SubsAdapter.ViewHolder> {

    private Context context;
    private List<CategoryDB> childCategoryList;
    private boolean choiceParent;
    private int childPosition;

    public SubsAdapter(Context context) {
        this.context = context;
    }

    public void setdata(List<CategoryDB> childCategoryList) {
        this.childCategoryList = childCategoryList;
        notifyDataSetChanged();
    }

    /**
     * Stores the state without notifying, so the new highlight appears only at the next rebind.
     */
    public void setParentStatus(boolean choiceParent, int childPosition) {
        this.choiceParent = choiceParent;
        this.childPosition = childPosition;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_category_left_child, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final CategoryDB db = childCategoryList.get(position);
        // A row counts as chosen only when choiceParent is set and the indexes match. The else
        // branch resets the color so that a recycled holder that was highlighted does not stay
        // blue.
        if (choiceParent && position == childPosition) {
            holder.childTv.setTextColor(context.getColor(R.color.primary_blue));
        } else {
            holder.childTv.setTextColor(context.getColor(R.color.gray_999));
        }
        holder.childTv.setText(db.getTitle());


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The refresh is requested before the listener runs, but binding happens on the
                // next layout pass. Highlight state that the listener sets through setParentStatus
                // therefore still shows.
                notifyDataSetChanged();
                if(onItemClickListener!=null){
                    onItemClickListener.OnItemClick(v,db,position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Returns 0 until setdata gives a list that EmptyUtils reports as not empty, so binding
        // never reads a missing list.
        if (EmptyUtils.isNotEmpty(childCategoryList)) {
            return childCategoryList.size();
        } else {
            return 0;
        }

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView childTv;

        ViewHolder(View itemView) {
            super(itemView);
            childTv = itemView.findViewById(R.id.categoryChild);
        }
    }

    public interface OnItemClickListener{
        void OnItemClick(View view,CategoryDB db,int position);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
           this.onItemClickListener=onItemClickListener;
    }
}
