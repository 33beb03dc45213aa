/*
 * Lists CommonDB entries. Each row shows a title, an info text, an avatar chosen by gender, and a
 * progress bar filled by that entry's count divided by one total given at construction. The list
 * and the total are passed in once and read directly, so the list must not be null.
 */
package com.Fenralin.JibuApp.Common.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.Fenralin.JibuApp.Common.DB.CommonDB;
import com.Fenralin.JibuApp.R;

import java.util.ArrayList;

public class WatchProgressAdapter extends RecyclerView.Adapter<WatchProgressAdapter.myViewHodler> {
    private Context context;                    //上下文
    private ArrayList<CommonDB> videoList;
    /**
     * The total is shared by every row: it is shown as text and used as the divisor for each
     * progress value.
     */
    private int viewAllCount;                   //总数

    public WatchProgressAdapter(Context context,int viewAllCount, ArrayList<CommonDB> videoList) {
        this.context = context;
        this.videoList = videoList;
        this.viewAllCount=viewAllCount;
    }

    @NonNull
    @Override
    public myViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=View.inflate(context, R.layout.item_wacth_progress,null);
        return new myViewHodler(view);
    }

    @Override
    public void onBindViewHolder(@NonNull myViewHodler myViewHodler, int position) {
        CommonDB db=videoList.get(position);
        myViewHodler.name.setText(db.getTitle());
        myViewHodler.progressTV.setText(db.getShowInfo());
        // Adding "" turns the int into text. setText with a plain int would be read as a string
        // resource id.
        myViewHodler.allCount.setText(viewAllCount+"");
        myViewHodler.viewCount.setText(db.getPrimaryInfo());

        // Only the exact value "女" selects photo_woman, and any other value uses photo_man.
        if (db.getGender().equals("女")){
            myViewHodler.icon.setBackground(context.getDrawable(R.drawable.photo_woman));
        }else {
            myViewHodler.icon.setBackground(context.getDrawable(R.drawable.photo_man));
        }

        int i=0;
        try {
            // Example: getPrimaryInfo "3" with a total of 8 gives 3.0 / 8 = 0.375, times 100 =
            // 37.5, cut to 37. The division is done in double, so a zero total does not throw. A
            // count that is not a number throws NumberFormatException, and the progress stays 0.
            i= (int) (((double) (Integer.parseInt(db.getPrimaryInfo())) /viewAllCount)*100);
        }catch (Exception e){
            // 无法解析时进度保持为 0
        }

        myViewHodler.viewPB.setProgress(i);

    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    static   class myViewHodler extends RecyclerView.ViewHolder{
                        private TextView name,progressTV,viewCount,allCount;
                        private ProgressBar viewPB;
                        private ImageView icon;
        public myViewHodler(@NonNull View itemView) {
            super(itemView);

            name=itemView.findViewById(R.id.wpName);
            progressTV=itemView.findViewById(R.id.wpProgress);
            viewCount=itemView.findViewById(R.id.wpViewNum);
            allCount=itemView.findViewById(R.id.wpAllNum);
            viewPB=itemView.findViewById(R.id.wpViewPB);
            icon=itemView.findViewById(R.id.wpIMG);
        }
    }
}
