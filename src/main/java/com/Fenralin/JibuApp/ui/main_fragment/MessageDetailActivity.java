/*
 * Shows the stored messages of one app, chosen by the ASIID intent extra, as a vertical list, and
 * lets the user open, read or delete them. onCreate inflates the view binding, hides the action
 * bar and calls getinfo, which reads the extras, loads rows through getMesData and wires the
 * delete-all dialog. getMesData reads rows with status 0 or 1 from Eis_App_MesDetail, turns each
 * into a MessageCardDB and passes the list to initRc, which builds a fresh MessageDetailAdapter
 * with click and long-click handlers. Each handler that changes a row's status also adjusts Count
 * in Eis_App_MesAppInfo and posts a "MesUpdate" event on EventBus.
 */
package com.Fenralin.JibuApp.ui.main_fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Fenralin.JibuApp.Common.DB.MessageCardDB;
import com.Fenralin.JibuApp.Common.DB.MessageEvent;
import com.Fenralin.JibuApp.Common.Util.CommonUtil;
import com.Fenralin.JibuApp.Common.Util.DBUtil;
import com.Fenralin.JibuApp.Common.Util.EmptyUtils;
import com.Fenralin.JibuApp.R;
import com.Fenralin.JibuApp.databinding.ActivityMessageDetailBinding;
import com.Fenralin.JibuApp.ui.other.NoticeDialogSureCancel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MessageDetailActivity extends AppCompatActivity{

    ActivityMessageDetailBinding binding;

    /**
     * Holds the app key that every query here filters on; it is filled in getinfo and stays empty
     * until then.
     */
    String asiid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMessageDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {//去掉原生的标题栏
            actionBar.hide();
        }

        binding.backLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Runs after the binding is set, because getinfo writes the title and attaches listeners
        // to views in it.
        getinfo();
    }

    private void getinfo(){
        Intent intent = getIntent();
        String appname = intent.getStringExtra("AppName");
        binding.titleTv.setText(appname);
        // This must be assigned before getMesData, since the query reads this field;
        // getStringExtra gives null when the extra is absent.
        asiid = intent.getStringExtra("ASIID");
        getMesData();

        binding.deleteAllMesTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog only shows the prompt; nothing changes in the database unless the
                // confirm button runs click below.
                NoticeDialogSureCancel dialogSureCancel = new NoticeDialogSureCancel(MessageDetailActivity.this,"你确定删除当前目录下所有消息记录？请注意删除后你可能将无法在直接从手机端查看被删除消息。","确认","取消");
                dialogSureCancel.setSureClickLisener(new NoticeDialogSureCancel.sureClick() {
                    @Override
                    public void click() {
                        //直接改变消息的状态为-1
                        String sql1 = String.format("update Eis_App_MesDetail set Status=-1 where ASIID='%s'",sqlText(asiid));
                        // Rows are soft-deleted with Status=-1 rather than removed, so the status
                        // in (0,1) filter in getMesData hides them from then on.
                        DBUtil.nonQuery(sql1);
                        //改变图标上面的显示数字
                        String sql2 = String.format("update Eis_App_MesAppInfo set Count=0 where ASIID='%s'",sqlText(asiid));
                        // Count is set to 0 because none of this app's rows, read or unread, are
                        // visible after the update above.
                        DBUtil.nonQuery(sql2);

                        Toast.makeText(MessageDetailActivity.this,"记录已删除",Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new MessageEvent("MesUpdate"));
                        // The reload now finds no rows, so the list is cleared and the empty-data
                        // toast is shown.
                        getMesData();
                    }
                });
            }
        });
    }

    /**
     * Doubles every single quote so the value can sit inside a quoted SQL literal, e.g. a'b
     * becomes a''b; null is returned as null, which String.format then writes as the text null.
     */
    private static String sqlText(String value){
        return value == null ? null : value.replace("'", "''");
    }

    private void getMesData(){
        // Only status 0 and 1 rows are listed, newest CreateTime first.
        String sql = String.format("select * from  Eis_App_MesDetail where status in (0,1) and ASIID='%s' order by CreateTime desc",sqlText(asiid));
        List<Map<String, String>> infoList = DBUtil.SqlQuery(sql);
        if(EmptyUtils.isNotEmpty(infoList)){
            List<MessageCardDB> list = new ArrayList<>();
            for(Map<String, String> map:infoList){
                // Fallback sender label, kept when FromName is missing or empty.
                String fromName = "系统信息";
                if(EmptyUtils.isNotEmpty(map.get("FromName"))){
                    fromName = map.get("FromName");
                }
                // Integer.parseInt throws NumberFormatException if a row's Status is missing or
                // not a number, which would stop the whole load.
                MessageCardDB m = new MessageCardDB(fromName,map.get("Title"),map.get("Description"),map.get("CreateTime"), Integer.parseInt(map.get("Status")),map.get("MesID"),map.get("OPUrl"));
                list.add(m);
            }
            initRc(list);
            return;
        }
        // When no rows remain, the list is emptied and this toast is shown.
        initRc(new ArrayList<>());
        Toast.makeText(MessageDetailActivity.this,"当前数据或将被删除",Toast.LENGTH_SHORT).show();
    }

    private void initRc(List<MessageCardDB> list){
        // The cast holds because getMesData always passes an ArrayList; each reload builds a new
        // adapter, so the old one and its listeners are replaced.
        MessageDetailAdapter adpter = new MessageDetailAdapter(this, (ArrayList<MessageCardDB>) list);
        binding.messageDetailRc.setAdapter(adpter);
        binding.messageDetailRc.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adpter.setOnItemClickListener(new MessageDetailAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, MessageCardDB data, int position) {
                //跳转url
                if(data.getStatus() == 0){
                    // This branch runs only for status 0 items: the row becomes read and the app's
                    // count drops by one.
                    String sql = String.format("update Eis_App_MesDetail set status=1 where MesID='%s'",sqlText(data.getID()));
                    DBUtil.nonQuery(sql);
                    // The Count>0 guard stops the count from going below zero, e.g. a count of 0
                    // stays 0.
                    DBUtil.nonQuery("update Eis_App_MesAppInfo set Count=Count-1 where ASIID=? and Count>0", asiid);
                    data.setStatus(1);
                    // Updating the in-memory item hides the unread icon without querying the
                    // database again.
                    adpter.modifyLoadItem(position,data);
                    EventBus.getDefault().post(new MessageEvent("MesUpdate"));
                }

                // The page opens on every click, whether or not the item was unread.
                CommonUtil.urlToPage(MessageDetailActivity.this,data.getUrl(),"");
            }
        });

        adpter.setOnItemLongClickListener(new MessageDetailAdapter.OnItemLongClickListener() {
            @Override
            public void OnItemLongClick(View view, MessageCardDB data, int position) {
                NoticeDialogSureCancel dialogSureCancel = new NoticeDialogSureCancel(MessageDetailActivity.this,"你确认要删除当前这条消息记录吗？","删除","取消");
                dialogSureCancel.setSureClickLisener(new NoticeDialogSureCancel.sureClick() {
                    @Override
                    public void click() {
                        // The item leaves the list before the database update, and it is matched
                        // by object equality, not by position.
                        adpter.removeLoadItem(position,data);
                        String sql = String.format("update Eis_App_MesDetail set status=-1 where MesID='%s'",sqlText(data.getID()));
                        DBUtil.nonQuery(sql);
                        // Only unread items lower the count, since a read item was already counted
                        // down when it was opened.
                        if (data.getStatus() == 0) {
                            DBUtil.nonQuery("update Eis_App_MesAppInfo set Count=Count-1 where ASIID=? and Count>0", asiid);
                        }
                        Toast.makeText(MessageDetailActivity.this,"消息已删除",Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new MessageEvent("MesUpdate"));
                    }
                });
            }
        });
    }


    /**
     * Shows MessageCardDB items and sends clicks and long clicks to the listeners set on it; its
     * methods change the very list passed in, so the caller's list changes too.
     */
    public static class MessageDetailAdapter extends RecyclerView.Adapter<MessageDetailAdapter.myViewHodler> {
        private Context context;
        private ArrayList<MessageCardDB> mesDetailList;
        public MessageDetailAdapter(Context context, ArrayList<MessageCardDB> mesDetailList){
            this.context = context;
            this.mesDetailList = mesDetailList;
        }

        @NonNull
        @Override
        public MessageDetailAdapter.myViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_detail, parent, false);
            MessageDetailAdapter.myViewHodler viewHodler = new MessageDetailAdapter.myViewHodler(view);
            return viewHodler;
        }

        @Override
        public void onBindViewHolder(@NonNull MessageDetailAdapter.myViewHodler holder, int position) {
            // The listeners below keep this item and position from bind time; full refreshes
            // rebind rows, so positions stay current.
            MessageCardDB data = mesDetailList.get(position);
            holder.mainTitle.setText(data.getMainTitle());
            holder.subTitle.setText(data.getSubTitle());
            holder.detailInfo.setText(data.getDetailInfo());
            holder.date.setText(data.getDateInfo());
            // The detail block is hidden when the description is empty or missing, which collapses
            // the row.
            if(EmptyUtils.isNotEmpty(data.getDetailInfo())){
                holder.detailLL.setVisibility(View.VISIBLE);
                holder.detailInfo.setText(data.getDetailInfo());
            }else {
                holder.detailLL.setVisibility(View.GONE);
            }
            // Only status 0 items show the unread icon; read items hide it.
            if(data.getStatus() == 0){
                holder.noread.setVisibility(View.VISIBLE);
            }else {
                holder.noread.setVisibility(View.GONE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no listener set, a tap does nothing.
                    if (onItemClickListener!= null){
                        onItemClickListener.OnItemClick(view,data,position);
                    }
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if(onItemlongClickListener != null){
                        onItemlongClickListener.OnItemLongClick(view,data,position);
                    }
                    // Returning true consumes the long press, so no normal click is delivered
                    // when the finger lifts.
                    return true;
                }
            });
        }

        @Override
        public int getItemCount() {
            return mesDetailList.size();
        }


        /**
         * Looks up each child view once when the holder is made, so binding does not search the
         * layout again.
         */
        class myViewHodler extends RecyclerView.ViewHolder{
            private TextView mainTitle;
            private TextView subTitle;
            private TextView date;
            private TextView detailInfo;
            private ImageView noread;
            private LinearLayout detailLL;


            public myViewHodler(@NonNull View itemView) {
                super(itemView);
                mainTitle = itemView.findViewById(R.id.mainTitle);
                subTitle = itemView.findViewById(R.id.subTitle);
                date = itemView.findViewById(R.id.dateInfo);
                detailInfo = itemView.findViewById(R.id.detailInfo);
                noread = itemView.findViewById(R.id.noReadIcon);
                detailLL = itemView.findViewById(R.id.detailLL);
            }
        }

        /**
         * Replaces the item at position and redraws only that row; position must be inside the
         * list or set throws.
         */
        public void modifyLoadItem(int position,MessageCardDB db){
            mesDetailList.set(position,db);
            notifyItemChanged(position);
        }

        public void removeLoadItem(int position,MessageCardDB data){
            // An empty list leaves nothing to remove, so the method returns at once.
            if(mesDetailList.size() == 0){
                return;
            }
            // Removes the first element equal to data, not the one at position, then redraws every
            // row so captured positions are renewed.
            mesDetailList.remove(data);
            notifyDataSetChanged();
        }

        /**
         * Appends items one by one and reports each insert at its new index, e.g. adding 2 items
         * to a list of 3 reports index 3, then index 4.
         */
        public void addData(List<MessageCardDB> list){
            for(MessageCardDB m:list){
                mesDetailList.add(m);
                notifyItemInserted(mesDetailList.size()-1);
            }
        }

        /**
         * Stays null until setOnItemClickListener is called; taps are ignored while it is null.
         */
        private OnItemClickListener onItemClickListener;

        public interface OnItemClickListener {
            void OnItemClick(View view,MessageCardDB data,int position);
        }

        public interface OnItemLongClickListener {
            void OnItemLongClick(View view,MessageCardDB data,int position);
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        /**
         * Stays null until setOnItemLongClickListener is called; the long press is still consumed
         * while it is null.
         */
        private OnItemLongClickListener onItemlongClickListener;

        public void setOnItemLongClickListener(OnItemLongClickListener onItemlongClickListener) {
            this.onItemlongClickListener = onItemlongClickListener;
        }
    }
}
