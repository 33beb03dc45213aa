/*
 * Binds a list of System_db entries, each shown as a name and an icon, and sends taps and long
 * presses on a row to two separate optional listeners. The list is given once in the constructor
 * and kept by reference; the adapter never replaces it, so the owner must call the notify methods
 * after changing it. Glide loads each icon from whatever getSystem_icon returns.
 */
package com.Fenralin.JibuApp.Common.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.Fenralin.JibuApp.Common.DB.System_db;
import com.Fenralin.JibuApp.Common.Util.EmptyUtils;
import com.Fenralin.JibuApp.R;
import com.bumptech.glide.Glide;

import java.util.List;

public class SystemListAdpter extends RecyclerView.Adapter<SystemListAdpter.myViewHolder> {

    List<System_db>list;
    Context context;

    private OnItemClickListener onItemClickListener;
    private OnItemOnLongClickListener onItemOnLongClickListener;

    public SystemListAdpter(List<System_db> list, Context context) {
    this.list=list;
    this.context=context;
    }

    @NonNull
    @Override
    public myViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View.inflate with no root returns the item view detached, and RecyclerView attaches it
        // itself when the holder is used.
        View view=View.inflate(context, R.layout.item_change_system,null);
        return new myViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull myViewHolder holder, int position) {
        final System_db db=list.get(position);
        holder.name.setText(db.getSystem_name());

        // Glide is tied to the icon view's context, so the request follows that context's
        // lifecycle. A new load into a recycled view replaces the earlier request for that view.
        Glide.with(holder.icon.getContext()).load(db.getSystem_icon()).into(holder.icon);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each listener is read when the event fires, not when the row is bound, so a
                // listener set after the list is already shown still receives events.
                if(onItemClickListener!=null){
                    onItemClickListener.OnItemClick(v,db);
                }
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(onItemOnLongClickListener!=null){
                    onItemOnLongClickListener.OnItemOnlongClick(v,db);
                    return true;
                }
                // Without a listener the long press is left unconsumed, so the system may still
                // handle it.
                return false;
            }
        });

    }

    @Override
    public int getItemCount() {
        // Returns 0 unless EmptyUtils reports the list as not empty, so onBindViewHolder is only
        // reached for real entries.
        if(EmptyUtils.isNotEmpty(list)){
            return list.size();
        }else {
            return 0;
        }

    }

    class myViewHolder extends RecyclerView.ViewHolder {
       TextView name;
       ImageView icon;
        public myViewHolder(@NonNull View itemView) {
            super(itemView);
            icon=itemView.findViewById(R.id.system_icon);
            name=itemView.findViewById(R.id.system_name);
        }
    }

    public interface OnItemOnLongClickListener{
        void OnItemOnlongClick(View view, System_db db);
    }

    public interface OnItemClickListener{
        void OnItemClick(View view, System_db db);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemOnLongClickListener(OnItemOnLongClickListener onItemOnLongClickListener) {
        this.onItemOnLongClickListener = onItemOnLongClickListener;
    }
}
