/*
 * Shows a list of CommonDB entries in a RecyclerView, one item_video row each, with a title, a
 * show-info text, an icon loaded by Glide, and a status row that is visible only when the entry's
 * status is 1. The adapter keeps the caller's list object itself, not a copy, so a click that
 * rewrites status values also changes the caller's entries. After a click it redraws every row,
 * then passes the view, the entry and the position to the registered listener, if there is one.
 */
package com.Fenralin.JibuApp.Common.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.Fenralin.JibuApp.Common.DB.CommonDB;
import com.Fenralin.JibuApp.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class videoListAdapter extends RecyclerView.Adapter<videoListAdapter.myViewHodler>{
    private ArrayList<CommonDB> videoList;
    private OnItemClickListener onItemClickListener;
    private Context context;
    public videoListAdapter(Context context, ArrayList<CommonDB> videoList){
        this.context = context;
        this.videoList = videoList;
    }

    @NonNull
    @Override
    public myViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the row is not attached here; the RecyclerView adds it to
        // the list later.
        View view = View.inflate(context, R.layout.item_video, null);
        return new myViewHodler(view);
    }

    @Override
    public void onBindViewHolder(@NonNull myViewHodler holder, final int position) {
        final CommonDB data = videoList.get(position);
        holder.title.setText(data.getTitle());
        holder.timeInfo.setText(data.getShowInfo());
        Glide.with(holder.icon.getContext()).load(data.getIconUrl()).into(holder.icon);
        // Status 1 marks the selected entry, and any other value, including the default 0, hides
        // the row. Both branches are needed because a recycled holder keeps the visibility from
        // its last binding.
        if (data.getStatus() == 1){
            holder.statusll.setVisibility(View.VISIBLE);
        }else {
            holder.statusll.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // only the clicked item stays selected
                videoList.forEach(db -> db.setStatus(0));
                // Clearing every entry before setting this one keeps at most one entry at status
                // 1. For example, clicking row 2 after row 0 resets row 0 to 0 and sets row 2 to
                // 1.
                videoList.get(position).setStatus(1);
                // A full refresh is used because both the old and the new selected rows change,
                // and rebinding reruns the status check for every visible row.
                notifyDataSetChanged();
                // The listener is optional; with none set, a click still moves the selection.
                if (onItemClickListener != null){
                    onItemClickListener.OnItemClick(v,data,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    /**
     * Looks up the four child views once per inflated row, so binding does not search the layout
     * again.
     */
    static class myViewHodler extends RecyclerView.ViewHolder{
        private TextView title;
        private TextView timeInfo;
        private LinearLayout statusll;
        private ImageView icon;

        public myViewHodler(View view){
            super(view);
            title = view.findViewById(R.id.videoTitle);
            timeInfo = view.findViewById(R.id.videoTime);
            statusll = view.findViewById(R.id.videoStatusll);
            icon = view.findViewById(R.id.videoIcon);
        }
    }
    /**
     * Receives the clicked row view, its entry and its adapter position; it runs after the
     * selection has already been updated.
     */
    public interface OnItemClickListener{
        public void OnItemClick(View view, CommonDB data, int position);
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
