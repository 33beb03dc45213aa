/*
 * Shows a list of mine_db rows, each with a name, an info line and an icon, and passes the tapped
 * row's data to one optional listener. The list is given in the constructor and never replaced, so
 * the owner must call the notify methods after changing it.
 */
package com.Fenralin.JibuApp.Common.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.Fenralin.JibuApp.Common.DB.mine_db;
import com.Fenralin.JibuApp.R;

import java.util.ArrayList;

public class mine_rv_adapter extends RecyclerView.Adapter<mine_rv_adapter.myViewHodler> {

    private Context context;
    private ArrayList<mine_db> Mine_DB;
    public mine_rv_adapter(Context context, ArrayList<mine_db> mine_db) {
        this.context=context;
        this.Mine_DB=mine_db;
    }

    @NonNull
    @Override
    public myViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_minesetting_list, null);
        return new myViewHodler(view);
    }

    @Override
    public void onBindViewHolder(@NonNull myViewHodler hodler, int position) {
        final mine_db data=Mine_DB.get(position);
        hodler.name.setText(data.getName());
        hodler.info.setText(data.getInfo());
        // getIcon is used as a drawable resource id that is set straight onto the ImageView.
        hodler.icon.setImageResource(data.getIcon());

        // data is final, so the click handler made for this row keeps this row's item until the
        // holder is bound again.
        hodler.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so with none set a tap does nothing.
                if(onItemClickListener!=null){
                    onItemClickListener.OnItemClick(v,data);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // The size is read directly, so the list passed to the constructor must not be null.
        return Mine_DB.size();
    }

    class myViewHodler extends RecyclerView.ViewHolder {

        private TextView name,info;
        private ImageView icon;

        public myViewHodler(View itemView) {
            super(itemView);
            name=itemView.findViewById(R.id.item_minesetting_name_tv);
            info=itemView.findViewById(R.id.item_minesetting_info_tv);
            icon=itemView.findViewById(R.id.item_minesetting_iv);

        }
    }


    public interface OnItemClickListener {
        void OnItemClick(View view,mine_db db);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
           this.onItemClickListener=onItemClickListener;
    }
}
