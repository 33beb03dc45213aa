/*
 * Shows showinfo_db entries as rows with a title and a description, and passes a tapped row's data
 * to one optional listener. The list comes from the constructor and is read directly for the count
 * and for binding. It must not be null, and the owner must call the notify methods after changing
 * it.
 */
package com.Fenralin.JibuApp.Common.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.Fenralin.JibuApp.Common.DB.showinfo_db;
import com.Fenralin.JibuApp.R;

import java.util.ArrayList;

public class model_singledatapage_adapter extends RecyclerView.Adapter<model_singledatapage_adapter.myViewHodler> {

    private Context context;

    private ArrayList<showinfo_db> ShowinfoDB;

    public model_singledatapage_adapter(Context context, ArrayList<showinfo_db> ShowinfoDB) {
    this.context=context;
    this.ShowinfoDB=ShowinfoDB;
    }

    @NonNull
    @Override
    public myViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= View.inflate(context,R.layout.item_single_data,null);
        return new myViewHodler(view);
    }

    @Override
    public void onBindViewHolder(@NonNull myViewHodler hodler, int position) {
            // data is final, so the click handler made below keeps this row's item until the
            // holder is bound again.
            final showinfo_db data=ShowinfoDB.get(position);
            hodler.title.setText(data.getTitle());
            hodler.desc.setText(data.getInfo());

        hodler.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it can be set after the list is already
                // shown.
                if(onItemClickListener!=null){
                    onItemClickListener.OnItemClick(v,data);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the constructor's list, so this throws if that list was
        // null.
        return ShowinfoDB.size();
    }

    class myViewHodler extends RecyclerView.ViewHolder {

        private TextView title,desc;

        public myViewHodler(View itemView) {
            super(itemView);
            title=itemView.findViewById(R.id.singledata_title);
            desc=itemView.findViewById(R.id.singledata_desc);

        }
    }

    public interface OnItemClickListener{
        void OnItemClick(View view,showinfo_db db);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
           this.onItemClickListener=onItemClickListener;
    }
}
