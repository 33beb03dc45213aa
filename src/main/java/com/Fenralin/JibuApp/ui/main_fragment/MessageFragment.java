package com.Fenralin.JibuApp.ui.main_fragment;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Fenralin.JibuApp.Common.DB.MessageEvent;
import com.Fenralin.JibuApp.Common.Util.BaseUtil;
import com.Fenralin.JibuApp.Common.Util.CommonUtil;
import com.Fenralin.JibuApp.Common.Util.CommonViewUtil;
import com.Fenralin.JibuApp.Common.Util.DBUtil;
import com.Fenralin.JibuApp.Common.Util.DateUtil;
import com.Fenralin.JibuApp.Common.Util.EmptyUtils;
import com.Fenralin.JibuApp.Common.Util.LogsUtil;
import com.Fenralin.JibuApp.Common.Util.WebServiceUtils;
import com.Fenralin.JibuApp.R;
import com.Fenralin.JibuApp.plug_In_unit.SharePreHelper;
import com.Fenralin.JibuApp.push.PushManager;
import com.Fenralin.JibuApp.ui.BaseFragment;
import com.Fenralin.JibuApp.ui.other.NoticeDialogSureCancel;
import com.Fenralin.JibuApp.ui.setting.search;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

//消息界面
public class MessageFragment extends BaseFragment {
  View    nodata;
   RecyclerView messageList_rv;
   RelativeLayout load_ll;
   private ArrayList<message_list_db> messageListDb = new ArrayList<>();
   ImageButton im;
   Context mContext;
   List<Map<String, String>> msgList;
    int PageSize=10;
    int PageCount=1;
    int PageIndex=1;
    CommonUtil commonUtil=new CommonUtil();
    //系统标识
    String  systemShowId;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        messageList_rv = view.findViewById(R.id.message_rv);
        load_ll = view.findViewById(R.id.msg_load_ll);
        nodata = view.findViewById(R.id.nodata);
        systemShowId= SharePreHelper.getSystemShowId(getActivity());
        msgList = new ArrayList<>();
        Onclick(view);
        mContext = getActivity();
        BaseUtil.getDeviceBrand().toLowerCase();
        NotificationManager msg = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        if (!msg.areNotificationsEnabled()) { //判断通知权限是否打开
            notice();
           get_and_save_TpnsToken();
        }else {
            get_and_save_TpnsToken();
        }
        getInternetMessage();
        EventBus.getDefault().register(this);
        return view;
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
  @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        try {
            switch (event.getCode()) {
                case "MesUpdate":
                    getLocalMessage();
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
            LogsUtil.dolog("接收事件处理出错"+ex.getMessage()+ex.getStackTrace());
        }
    }
    private void getLocalMessage() {
         String sql="";
        sql=" SELECT dt1.AppName,dt1.Title,dt3.AppIconUrl,dt3.Count,dt3.LastDealTime,dt3.ASIID FROM Eis_App_MesDetail dt1 inner join Eis_App_MesAppInfo dt3 on dt1.ASIID=dt3.ASIID WHERE CreateTime = ( SELECT MAX(CreateTime) FROM Eis_App_MesDetail dt2 WHERE dt2.ASIID = dt1.ASIID and dt2.UserCode='"+userCode+"' and dt2.SystemShowId='"+systemShowId+"') and dt1.UserCode=? and dt1.SystemShowId=? and dt3.UserCode=? and dt3.SystemShowId=? order by dt3.LastDealTime desc ";
        List<Map<String,String>> msgList= DBUtil.SqlQuery(sql, userCode, systemShowId, userCode, systemShowId);
        DBUtil.SqlQuery("select * from Eis_App_MesAppInfo ");
        if(EmptyUtils.isNotEmpty(msgList)) {
            int[] img_array = {R.drawable.ic_model_icon_1, R.drawable.ic_model_icon_2, R.drawable.ic_model_icon_3,
                    R.drawable.ic_model_icon_4, R.drawable.ic_model_icon_5, R.drawable.ic_model_icon_6,
                    R.drawable.ic_model_icon_7, R.drawable.ic_model_icon_8};
            messageListDb = new ArrayList<>();
            int i=0;
            for (Map<String,String> map:msgList ) {
                String name = map.get("AppName");
                String content = map.get("Title");
                String time = CommonUtil.getTimeFromNow(map.get("LastDealTime"));
                int count=Integer.parseInt(map.get("Count"));
                int index = i % 8;
                message_list_db message_list_db = new message_list_db(name, content, time, img_array[index], count,map.get("ASIID"));
                messageListDb.add(message_list_db);
                i++;
            }
        }
        initRecyclerView();
    }
    private void getInternetMessage() {
      String sql="select * from Eis_App_MesDetail where UserCode='"+ userCode+"' and SystemShowID='"+systemShowId+"' order by CreateTime desc limit 1";
        List<Map<String,String>> msgList= DBUtil.SqlQuery(sql);
        String mesId="";
        if(EmptyUtils.isNotEmpty(msgList)){
            mesId=msgList.get(0).get("MesID");
        }
        Map<String, Object> map = new HashMap<>();
        map.put("deviceid", deviceId);
        map.put("userid", userId);
        map.put("MesId", mesId);
        WebServiceUtils.callWebService(getActivity(), "getSystemMes", map, new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String data = jsonObject.getString("Status");
                        if (data.equals("0")) {
                            new JSONObject(jsonObject.getString("Data"));
                            analysisMesData(jsonObject.getString("Data"));
                        } else  {
                            //分析Result失败
                            CommonViewUtil.onlinetextdialog(MessageFragment.this.getActivity(), "当前未能成功返回数据信息，请联系工作人员检查消息配置是否正确。");
                            getLocalMessage();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        getLocalMessage();
                    }
            }
        });
    }

    // Doubles single quotes so the value can sit inside an SQL string literal
    private static String sqlText(Object value) {
        return String.valueOf(value).replace("'", "''");
    }

    private void analysisMesData(String mesData) {
        List<Map<String, String>> msgAppList=new ArrayList<>();
        List<Map<String, String>> msgList=new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(mesData);
            String sysApp=jsonObject.getString("SysApp");
            String sysMes=jsonObject.getString("SysMes");
            msgAppList=commonUtil.analysis_jsonarray(sysApp);
            msgList=commonUtil.analysis_jsonarray(sysMes);
            if(EmptyUtils.isNotEmpty(msgAppList)){
                List<Map<String,String>> msgAppInfos=DBUtil.SqlQuery("select * from Eis_App_MesAppInfo where UserCode=? and SystemShowId=?", userCode, systemShowId);
                for(Map<String,String>map:msgAppList){
                    if(EmptyUtils.isNotEmpty(msgAppInfos)){
                        List<Map<String,String>> m=msgAppInfos.stream().filter(p->p.get("ASIID").equalsIgnoreCase(map.get("ASIID"))).collect(Collectors.toList());
                        if(EmptyUtils.isNotEmpty(m)){
                            String sql=" update Eis_App_MesAppInfo set Count="+(Integer.parseInt(map.get("Count"))+Integer.parseInt(m.get(0).get("Count")))+", LastDealTime=datetime(CURRENT_TIMESTAMP,'localtime'),AppIconUrl='"+sqlText(map.get("AppIconUrl"))+"' where MAIId="+m.get(0).get("MAIId");
                            DBUtil.nonQuery(sql);
                        }else {
                            DBUtil.nonQuery(String.format(" insert into Eis_App_MesAppInfo(ASIID,AppName,AppIconUrl,Count,LastDealTime,SystemShowId,UserCode) values('%s','%s','%s',%s,datetime(CURRENT_TIMESTAMP,'localtime'),'%s','%s')",sqlText(map.get("ASIID")),sqlText(map.get("appname")),sqlText(map.get("AppIconUrl")),Integer.parseInt(map.get("Count")),systemShowId,userCode));
                        }
                    }else {
                        DBUtil.nonQuery(String.format(" insert into Eis_App_MesAppInfo(ASIID,AppName,AppIconUrl,Count,LastDealTime,SystemShowId,UserCode) values('%s','%s','%s',%s,datetime(CURRENT_TIMESTAMP,'localtime'),'%s','%s')",sqlText(map.get("ASIID")),sqlText(map.get("appname")),sqlText(map.get("AppIconUrl")),Integer.parseInt(map.get("Count")),systemShowId,userCode));
                    }
                }
            }
            if(EmptyUtils.isNotEmpty(msgList)){
                int i=0;
                String sql=" Insert into Eis_App_MesDetail(MesID,ASIID,FromName,AppName,Title,Description,CreateTime,OPUrl,Status,SystemShowId,UserCode) values";
                for(Map<String,String> map:msgList){
                    sql+=String.format("('%s','%s','%s','%s','%s','%s','%s','%s',0,'%s','%s'),",sqlText(map.get("MesID")),sqlText(map.get("ASIID")),sqlText(map.get("FromName")),sqlText(map.get("appname")),sqlText(map.get("title")),sqlText(map.get("description")),DateUtil.dateFormatToString(map.get("createtime")),sqlText(map.get("url")),systemShowId,userCode);
                   i++;
                 // write the rows in batches of 10
                 if( (i%10)==0){
                     DBUtil.nonQuery(sql.substring(0,sql.length()-1));
                     sql=" Insert into Eis_App_MesDetail(MesID,ASIID,FromName,AppName,Title,Description,CreateTime,OPUrl,Status,SystemShowId,UserCode) values";
                 }
                }

                 if(i%10!=0){
                     DBUtil.nonQuery(sql.substring(0,sql.length()-1));
                 }
            }
            getLocalMessage();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void notice() {
            new NoticeDialogSureCancel(mContext, "您需要打开允许消息推送的通知权限，您才能收到办公过程中重要的消息通知。\n" +
                    "开启后您也可以前往我的→设置→新消息通知 中关闭消息通知。", "前往开启", "暂不开启")
                    .setSureClickLisener(new NoticeDialogSureCancel.sureClick() {
                        @Override
                        public void click() {
                            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getActivity().getPackageName());
                            startActivityForResult(intent, 1);
                        }
                    });
    }
   //初始化消息列表
    private void initRecyclerView() {
        load_ll.setVisibility(View.GONE);
        nodata.setVisibility(View.GONE);
        if (EmptyUtils.isNotEmpty(messageListDb)) {
              message_adapter_rv message_adapter_rv = new message_adapter_rv(getActivity(), messageListDb);
              messageList_rv.setAdapter(message_adapter_rv);
              messageList_rv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        }else{
            nodata.setVisibility(View.VISIBLE);
        }

    }

    private void analysisData() {
        int[] img_array = {R.drawable.ic_model_icon_1, R.drawable.ic_model_icon_2, R.drawable.ic_model_icon_3,
                R.drawable.ic_model_icon_4, R.drawable.ic_model_icon_5, R.drawable.ic_model_icon_6,
                R.drawable.ic_model_icon_7, R.drawable.ic_model_icon_8};
        for (int i = 0; i < msgList.size(); i++) {
            Map<String, String> map = msgList.get(i);
            String name = map.get("IFB_Title");
            if (name.contains("(")) {
                name = name.substring(0, name.indexOf("("));

            }
            String content = map.get("IFB_Content");
            String time = map.get("IFB_SendTime");
            int index = i % 8;
            String pkvalue = map.get("IFB_ID");
            message_list_db message_list_db = new message_list_db(name, content, time, img_array[index], 0, pkvalue);
            messageListDb.add(message_list_db);
        }
        initRecyclerView();
    }


    private void Onclick(View view) {
        try {
            ImageButton imagbt = view.findViewById(R.id.search_imbt);
            imagbt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), search.class);
                    startActivity(intent);
                }
            });
            ImageButton imagbt_1 = (ImageButton) view.findViewById(R.id.clean_imbt);
            imagbt_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new NoticeDialogSureCancel(getActivity(), "你想要一键标记全部未读信息吗？")
                            .setSureClickLisener(new NoticeDialogSureCancel.sureClick() {
                                @Override
                                public void click() {
                                    /**
                                     *一键已读
                                     */
                                    String sql="update Eis_App_MesDetail set Status=1 where Status=0 and UserCode='"+userCode+"' and SystemShowId='"+systemShowId+"'";
                                    DBUtil.nonQuery(sql);
                                    DBUtil.nonQuery("update Eis_App_MesAppInfo set Count=0 where UserCode=? and SystemShowId=?", userCode, systemShowId);
                                    getLocalMessage();
                                    Toast.makeText(getActivity(), "全部消息已标记已读", Toast.LENGTH_SHORT).show();
                                }
                            });
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    class message_list_db {
        String messageNames;
        int messageIcons;
        String messageInfos, messageTimes, pkvalue;
        int messageNotice;

        public message_list_db(String messageNames, String messageInfos, String messageTimes, int messageIcons, int messageNotice, String pkvalue) {
            this.messageNames = messageNames;
            this.messageInfos = messageInfos;
            this.messageTimes = messageTimes;
            this.messageIcons = messageIcons;
            this.messageNotice = messageNotice;
            this.pkvalue = pkvalue;
        }

        public message_list_db(String messageNames, String messageInfos, String messageTimes, int messageIcons, int messageNotice) {
            this.messageNames = messageNames;
            this.messageInfos = messageInfos;
            this.messageTimes = messageTimes;
            this.messageIcons = messageIcons;
            this.messageNotice = messageNotice;
        }

        public String getPkvalue() {
            return pkvalue;
        }

        public int getMessageNotice() {
            return messageNotice;
        }

        public int getMessageIcons() {
            return messageIcons;
        }

        public String getMessageInfos() {
            return messageInfos;
        }

        public String getMessageNames() {
            return messageNames;
        }

        public String getMessageTimes() {
            return messageTimes;
        }
    }


    class message_adapter_rv extends RecyclerView.Adapter<message_adapter_rv.myViewHodler> {

        private ArrayList<message_list_db> MessageListDb;
        private Context context;
        public message_adapter_rv(Context context, ArrayList<message_list_db> MessageListDb) {

            this.context = context;
            this.MessageListDb = MessageListDb;
        }

        @Override
        public myViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_list, parent, false);
            myViewHodler myViewHodler = new myViewHodler(view);
            return myViewHodler;
        }

        @Override
        public void onBindViewHolder(@NonNull myViewHodler holder, int position) {
            message_list_db data = MessageListDb.get(position);
            holder.message_list_title_tv.setText(data.getMessageNames());
            holder.message_list_info_tv.setText(data.getMessageInfos());
            holder.message_list_time_tv.setText(data.getMessageTimes());
            holder.message_list_time_tv_1.setText(data.getMessageTimes());
            holder.message_list_iv.setImageResource(data.getMessageIcons());
            int mesCount = data.getMessageNotice();
            if (mesCount > 0 && mesCount < 100) {
                holder.message_notice_tv.setVisibility(View.VISIBLE);
                holder.message_notice_tv.setText(mesCount + "");

            } else if (mesCount > 99) {
                holder.message_notice_tv.setText("99+");
                holder.message_notice_tv.setVisibility(View.VISIBLE);
            }else{
                holder.message_notice_tv.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), MessageDetailActivity.class);
                    intent.putExtra("AppName", data.getMessageNames());
                    intent.putExtra("ASIID", data.getPkvalue());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return MessageListDb.size();
        }

        class myViewHodler extends RecyclerView.ViewHolder {
            private ImageView message_list_iv;
            private TextView message_list_title_tv, message_list_info_tv, message_list_time_tv,message_list_time_tv_1, message_notice_tv;

            public myViewHodler(@NonNull View itemView) {
                super(itemView);
                message_list_title_tv = itemView.findViewById(R.id.message_list_item_tx_title);
                message_list_info_tv = itemView.findViewById(R.id.message_list_item_tx_info);
                message_list_time_tv = itemView.findViewById(R.id.message_list_item_tx_time);
                message_list_time_tv_1 = itemView.findViewById(R.id.message_list_item_tx_time_1);
                message_list_iv = itemView.findViewById(R.id.message_list_item_pic);
                message_notice_tv = itemView.findViewById(R.id.notice_tv);
            }
        }

    }

    private void get_and_save_TpnsToken(){
        SharedPreferences prefs = getActivity().getSharedPreferences("PushToken",
                Context.MODE_PRIVATE);
        String Ttoken="";
        Ttoken = prefs.getString("token", "");
        if(EmptyUtils.isNotEmpty(Ttoken)){
            return;
        }
        PushManager pushManager = new PushManager(getActivity()); // 创建对象
        pushManager.initPush();
    }
}
