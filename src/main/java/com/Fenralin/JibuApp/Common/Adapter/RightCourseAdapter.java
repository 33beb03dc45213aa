/*
 * Lists course entries, each with a title, an info line, an icon loaded by Glide from a URL, a
 * watch-status label and a media-type icon. Tapping an entry makes it the single current item: it
 * gets status 1 and every other item in videoList gets 0. The list is then rebound and the
 * listener is told the entry and its position.
 */
package com.Fenralin.JibuApp.Common.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.Fenralin.JibuApp.Common.DB.CommonDB;
import com.Fenralin.JibuApp.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

// 课程目录列表适配器
public class RightCourseAdapter extends RecyclerView.Adapter<RightCourseAdapter.myViewHodler> {

    private Context context;
    /**
     * The caller's list, held by reference; its items are edited in place on click.
     */
    private ArrayList<CommonDB> videoList;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void OnItemClick(View view, CommonDB data, int position);
    }

    public RightCourseAdapter(Context context, ArrayList<CommonDB> videoList) {
        this.context = context;
        this.videoList = videoList;
    }

    // 单个课程目录内容设置
    @Override
    public myViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_class, parent, false);
        return new myViewHodler(view);
    }

    // 单个课程目录内容展示
    @Override
    public void onBindViewHolder(@NonNull myViewHodler hodler, int position) {
        CommonDB data = videoList.get(position);
        hodler.title.setText(data.getTitle());
        hodler.viewCount.setText(data.getShowInfo());
        // Glide is tied to the icon view's context. Loading into the same ImageView after the
        // holder is reused replaces the earlier request for it.
        Glide.with(hodler.icon.getContext()).load(data.getIconUrl()).into(hodler.icon);
        // Only the exact text "未观看" gets the gray colour; any other status string, including an
        // empty one, is shown in blue.
        if (data.getStatusString().equals("未观看")) {
            hodler.viewStatus.setText("未观看");
            hodler.viewStatus.setTextColor(context.getColor(R.color.gray_999));
        } else {
            hodler.viewStatus.setText(data.getStatusString());
            hodler.viewStatus.setTextColor(context.getColor(R.color.primary_blue));
        }

        // The show type "shipin" selects the play icon; every other value falls back to the music
        // icon.
        if (data.getShowType().equals("shipin")) {
            hodler.viewTypeIm.setBackground(context.getDrawable(R.drawable.ic_play_box));
        } else {
            hodler.viewTypeIm.setBackground(context.getDrawable(R.drawable.ic_music));
        }
        // 内容跳转点击事件
        hodler.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every item is cleared first so that at most one entry holds status 1 after the
                // tap.
                videoList.forEach(db -> {
                    db.setStatus(0);
                });
                videoList.get(position).setStatus(1);
                // A full rebind is needed because the previously current entry may be anywhere in
                // the list and must redraw its label.
                notifyDataSetChanged();
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(v, data, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class myViewHodler extends RecyclerView.ViewHolder {

        private TextView title, viewCount, viewStatus;
        private ImageView icon, viewTypeIm;

        public myViewHodler(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.courseTitle);
            viewCount = itemView.findViewById(R.id.viewCount);
            viewStatus = itemView.findViewById(R.id.viewStatus);
            icon = itemView.findViewById(R.id.courseIm);
            viewTypeIm = itemView.findViewById(R.id.viewTypeIM);
        }
    }
}
