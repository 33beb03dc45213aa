/*
 * Plays the videos of one course with ExoPlayer and reports viewing progress to a web service.
 * init reads the course and child ids from the Intent, and getCourseInfo fetches the course record
 * and the viewing rows. It then chains into getCourseDetailInfo for the video rows, and
 * analysisData builds videoList, picks the starting index, fills both lists and builds the player.
 * playPosition is an index into videoList shared by the list click handler, the back handlers and
 * a 30-second repeating task, which all save the current time through _saveViewDetailRecord before
 * the player is replaced or the screen is left. changeUI switches between portrait and landscape
 * fullscreen, and the nested speedAdapter drives the playback speed menu.
 */
package com.Fenralin.JibuApp.TH;

import static android.content.res.Configuration.ORIENTATION_LANDSCAPE;
import static android.content.res.Configuration.ORIENTATION_PORTRAIT;
import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Fenralin.JibuApp.Common.Adapter.WatchProgressAdapter;
import com.Fenralin.JibuApp.Common.Adapter.videoListAdapter;
import com.Fenralin.JibuApp.Common.DB.CommonDB;
import com.Fenralin.JibuApp.Common.Util.CommonUtil;
import com.Fenralin.JibuApp.Common.Util.DateUtil;
import com.Fenralin.JibuApp.Common.Util.EmptyUtils;
import com.Fenralin.JibuApp.Common.Util.WebServiceUtils;
import com.Fenralin.JibuApp.R;
import com.Fenralin.JibuApp.databinding.ActivityVideoBinding;
import com.Fenralin.JibuApp.plug_In_unit.SharePreHelper;
import com.Fenralin.JibuApp.ui.BaseActivity;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.CaseInsensitiveMap;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * deviceid, userid, userCode, userName and TAG are not declared here and resolve to inherited
 * members; the first four must be static because the static save methods below read them.
 */
public class VideoActivity extends BaseActivity {

    ActivityVideoBinding binding;

    TextView speedTv;//倍速
    RecyclerView speedRv;
    View speedLL;//倍速页面

    TextView videoTitle;//视频标题
    View videoBackBt;//视频标题上返回按钮

    View fillButton;

    private SimpleExoPlayer player;

    /**
     * Milliseconds, as ExoPlayer's seekTo expects; setPlayPosition converts stored seconds into
     * this unit.
     */
    private long playbackPosition;//播放到某个位置
    private int currentWindow;//当前窗口
    private boolean playWhenReady;//播放状态

    /**
     * Record id of the video now playing, set by initializePlayer and by the list click handler;
     * runnableTask checks it before each periodic save.
     */
    private String currvideoRecordId = "";
    /**
     * Starts as the Intent's childId and is compared with each row's CDIID in analysisData to
     * choose the first video; a list click replaces it with the clicked video's id.
     */
    private String currCDIID = "";

    CommonUtil commonUtil = new CommonUtil();
    /**
     * Rows from svdata; only row 0 is read, to fill the course header in updateDataOnView.
     */
    List<Map<String, String>> mainDataList = new ArrayList<>();
    /**
     * One row per video from the datasource key; analysisData turns each row into an entry of
     * videoList.
     */
    List<Map<String, String>> subDataList = new ArrayList<>();
    /**
     * Rows from refData29515, one per viewer, turned into the watch progress list by
     * dealViewRecordList.
     */
    List<Map<String, String>> viewRecordList = new ArrayList<>();

    private boolean infoDetailFlag = false;
    /**
     * Index into the sorted videoList; it stays 0, the first video, when no row matches currCDIID.
     */
    private int playPosition = 0;

    private String courseId = "";
    /**
     * The bid values sent in spara by getCourseInfo and getCourseDetailInfo respectively.
     */
    private int courseBid = 29505;
    private int coursedetailbid = 29542;

    /**
     * Filled once by analysisData and sorted by InNumber; playPosition and the list adapter both
     * index into this same list.
     */
    List<CommonDB> videoList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {

        // setContentView must come before initView, because initView looks up views with
        // findViewById on the inflated layout.
        binding = ActivityVideoBinding.inflate(getLayoutInflater());
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();//隐藏标题
        }
        setContentView(binding.getRoot());
        // getinfo only starts the asynchronous request; initView runs right after it, and the
        // callbacks later use the views it binds (speedTv, videoTitle).
        getinfo();
        initView();
        // Saves once at once and schedules itself every 30 seconds through handler.
        runnableTask.run();
    }

    private void getinfo() {
        Intent intent = getIntent();
        // childId is read only when courseId is present; without courseId it stays "" and
        // getCourseInfo returns at once, so nothing loads.
        if (intent.hasExtra("courseId")) {
            courseId = intent.getStringExtra("courseId");
            currCDIID = intent.getStringExtra("childId");
        }
        getCourseInfo();
    }

    @Override
    public void onBackPressed() {
        // Progress is saved before either branch, so it is posted even when back only leaves
        // landscape; in landscape, back returns to portrait instead of closing the screen.
        _saveViewDetailRecord(playPosition, false);
        if (getResources().getConfiguration().orientation == ORIENTATION_LANDSCAPE) {//横屏
            changeUI(0);
        } else {
            super.onBackPressed();
        }

    }

    private void initView() {//绑定页面控件
        fillButton = findViewById(R.id.exo_fullscreen_button);//全屏按钮

        speedTv = findViewById(R.id.speedTv);//倍速
        speedLL = findViewById(R.id.speedLL);//倍速列表页面
        speedRv = findViewById(R.id.speedRv);//倍速列表

        videoTitle = findViewById(R.id.videoTitle);
        videoBackBt = findViewById(R.id.videoBack);

        initSpeedList();//初始化倍速列表
        onclick();
    }

    /**
     * Each entry holds a display label, the multiplier as text in primaryInfo, and status 1 for
     * the selected row; 1.0X starts selected.
     */
    private void initSpeedList() {
        ArrayList<CommonDB> SpeedList = new ArrayList<>();
        SpeedList.add(new CommonDB("2.0X", "2.0", 0));
        SpeedList.add(new CommonDB("1.5X", "1.5", 0));
        SpeedList.add(new CommonDB("1.25X", "1.25", 0));
        SpeedList.add(new CommonDB("1.0X", "1.0", 1));
        SpeedList.add(new CommonDB("0.75X", "0.75", 0));
        SpeedList.add(new CommonDB("0.5X", "0.5", 0));

        speedAdapter speedAdapter = new speedAdapter(this, SpeedList);
        speedRv.setAdapter(speedAdapter);
        speedRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        speedAdapter.setOnItemClickListener((view, data) -> {
            // The text is parsed into the speed, for example "1.5" becomes
            // PlaybackParameters(1.5f, 1f): 1.5 times the speed with pitch left at 1. It acts on
            // the player field built by initializePlayer.
            PlaybackParameters param = new PlaybackParameters(Float.parseFloat(data.getPrimaryInfo()), 1f);
            player.setPlaybackParameters(param);
            speedLL.setVisibility(View.GONE);
            speedTv.setText(data.getTitle());
            Toast.makeText(VideoActivity.this, data.getTitle(), Toast.LENGTH_SHORT).show();
        });
    }

    private void onclick() {
        fillButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Toggles orientation: landscape goes to portrait through changeUI(0),
                    // portrait goes to landscape through changeUI(1).
                    if (getResources().getConfiguration().orientation == ORIENTATION_LANDSCAPE) {//横屏
                        changeUI(0);
                    }
                    if (getResources().getConfiguration().orientation == ORIENTATION_PORTRAIT) {//竖屏
                        changeUI(1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves progress before finish(), since onDestroy only releases the player and
                // posts nothing.
                _saveViewDetailRecord(playPosition, false);
                finish();
            }
        });

        binding.infoBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the course description between one line and at most 20 lines, swapping
                // the arrow icon; infoDetailFlag records which state is shown.
                if (infoDetailFlag) {
                    binding.infoDetail.setLines(1);
                    binding.infoBt.setBackground(getResources().getDrawable(R.drawable.ic_down_24));
                    infoDetailFlag = false;
                } else {
                    binding.infoBt.setBackground(getResources().getDrawable(R.drawable.ic_up_24));
                    binding.infoDetail.setMaxLines(20);
                    infoDetailFlag = true;
                }
            }
        });

        speedTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows or hides the speed menu with each tap on the speed label.
                if (speedLL.getVisibility() == View.VISIBLE) {//隐藏
                    speedLL.setVisibility(View.GONE);
                } else {//显示
                    speedLL.setVisibility(View.VISIBLE);
                }
            }
        });

        videoBackBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeUI(0);//回到竖屏
            }
        });
    }

    private void getCourseInfo() {//获取课程信息
        // With no course id there is nothing to query, so no request is sent and the screen stays
        // empty.
        if(courseId.equals("")){
            return ;
        }
        // Built by string concatenation, for example courseId abc gives
        // {"bid":"29505",pkvalue:"abc"}.
        String spara = "{\"bid\":\"" + courseBid + "\",pkvalue:\"" + courseId + "\"}";

        Map<String, Object> param = new HashMap<>();
        param.put("deviceID", deviceid);
        param.put("userid", userid);
        param.put("datatype", "BizSingleView");
        param.put("spara", spara);

        WebServiceUtils.callWebService(this, "getSystemDataWithParams", param, new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String result) {
                try {
                    Log.d(TAG, "callBack: " + result);
                    JSONObject resultObj = new JSONObject(result);
                    // Status "0" is taken as success; Data holds JSON as a string, so it is parsed
                    // a second time.
                    if (resultObj.getString("Status").equals("0")) {
                        JSONObject dataObj = new JSONObject(resultObj.getString("Data"));
                        mainDataList = commonUtil.analysis_jsonarray(dataObj.getString("svdata"));
                        viewRecordList = commonUtil.analysis_jsonarray(dataObj.getString("refData29515"));//视频浏览记录
                        // The detail request is started only from here, so both lists are filled
                        // before analysisData runs; any failure above is printed and stops the
                        // chain.
                        getCourseDetailInfo();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getCourseDetailInfo() {//获取课程详情信息
        // For example courseId abc gives {bid:29542,CourseID:"abc"}.
        String spara = "{bid:" + coursedetailbid + ",CourseID:\"" + courseId + "\"}";

        Map<String, Object> params = new HashMap<>();
        params.put("deviceID", deviceid);
        params.put("userid", userid);
        params.put("datatype", "BizListDataSource");
        params.put("spara", spara);

        WebServiceUtils.callWebService(this, "getSystemDataWithParams", params, new WebServiceUtils.WebServiceCallBack() {
            @Override
            public void callBack(String result) {
                try {
                    JSONObject resultObj = new JSONObject(result);
                    if (resultObj.getString("Status").equals("0")) {
                        JSONObject dataObj = new JSONObject(resultObj.getString("Data"));
                        Log.d(TAG, "xiangcallBack: "+dataObj.get("datasource"));
                        if (dataObj.has("datasource")) {
                            subDataList = commonUtil.analysis_jsonarray(dataObj.getString("datasource"));
                        }
                        analysisData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private void analysisData() {
        // Both the course row and the video rows are needed; if either list is empty, only the
        // toast is shown.
        if (!EmptyUtils.isEmpty(mainDataList) && !EmptyUtils.isEmpty(subDataList)) {//数据不为空就分析数据
            updateDataOnView();
            CommonDB curDB = null;
            // Each row becomes a CommonDB whose video and cover URLs are built from the server
            // base URL, the row's annex code and the user id. Integer.parseInt throws
            // NumberFormatException for a missing or non-numeric InNumber, and the JSONException
            // catch in the caller does not handle it.
            for (Map<String, String> map : subDataList) {
                /*
                 * title:视频名称
                 * idstring:CDIID
                 * primaryinfo:视频播放路径
                 * secondaryinfo:视频封面
                 * index:视频在列表中的序号
                 * status:视频是否观看过
                 * assissantString:视频记录id
                 * time:记录下的观看时长
                 * */
                CommonDB videoDB = new CommonDB(
                        map.get("SourceName"),
                        map.get("fatime"),
                        map.get("CDIID"),
                        SharePreHelper.getHttpUrl() + "/Service/JiAnnexReadAction.ashx?annexcode=" + map.get("ResourcesAnnexCode") + "&userid=" + userid,
                        SharePreHelper.getHttpUrl() + "/Service/JiAnnexReadAction.ashx?annexcode=" + map.get("CoverResAnnexCode") + "&userid=" + userid,
                        Integer.parseInt(map.get("InNumber")),
                        map.get("L_status"),
                        map.get("VideoRecordID"),
                        map.get("CurrentTime"));
                videoList.add(videoDB);
                // Ids are compared without regard to case; if several rows match, the last one
                // wins.
                if (currCDIID.toLowerCase().equals(videoDB.getIdString().toLowerCase())) {//判断是不是从上个页面点进来的
                    curDB = videoDB;
                }
            }
            // Orders videos by InNumber ascending, for example rows with InNumber 3, 1, 2 become
            // 1, 2, 3.
            videoList.sort(new Comparator<CommonDB>() {
                @Override
                public int compare(CommonDB o1, CommonDB o2) {
                    if ((o1.getIndex() - o2.getIndex()) > 0) {
                        return 1;
                    }
                    return -1;
                }
            });

            // The lookup runs after sorting, so playPosition is the matched video's place in the
            // sorted order.
            if (curDB != null) {
                playPosition = videoList.indexOf(curDB);
            }
            // Order matters here: the list is bound first, the player is built at playPosition,
            // and dealViewRecordList then reads videoList.size() as the course total.
            initlist();
            initializePlayer();
            dealViewRecordList();
        } else {
            Toast.makeText(this, "您当前选择的视频或将没有可播放信息，请退出重新选择", Toast.LENGTH_SHORT).show();
            return;
        }
    }

    private void updateDataOnView() {//更新显示
        // The video count comes from the number of rows; the other fields come from the first
        // course row.
        binding.courseAmount.setText("" + (subDataList.size()));
        binding.infoDetail.setText(mainDataList.get(0).get("CourseInfo"));
        binding.videoMainTitle.setText(mainDataList.get(0).get("CourseName"));
        binding.viewAmount.setText(mainDataList.get(0).get("rnum"));
        binding.videoMainTime.setText(commonUtil.datetime_format(mainDataList.get(0).get("RegisterDate")));
    }

    private void dealViewRecordList() {
        if (EmptyUtils.isNotEmpty(viewRecordList)) {
            ArrayList<CommonDB> list = new ArrayList<>();
            for (Map<String, String> map : viewRecordList) {
                String uname = map.get("uname");
                String finishNum = map.get("finishNum");
                String sex = map.get("Sex");
                String read = map.get("L_read");
                // Each entry carries name, finishNum, sex and L_read; finishNum sits in
                // primaryInfo, which the sort below reads.
                CommonDB commonDB = new CommonDB(uname, finishNum, sex, read);
                list.add(commonDB);
            }
            // Sorts by finishNum in descending order. parseInt throws on a null or non-numeric
            // value, and the exception is not caught in this method.
            list.sort(new Comparator<CommonDB>() {
                @Override
                public int compare(CommonDB o1, CommonDB o2) {
                    return Integer.compare(Integer.parseInt(o2.getPrimaryInfo()), Integer.parseInt(o1.getPrimaryInfo()));
                }
            });
            int courseAmount = videoList.size();
            // The adapter receives the number of videos together with the viewers, sorted from
            // most to fewest finished.
            WatchProgressAdapter adapter = new WatchProgressAdapter(this, courseAmount, list);
            binding.wacthRV.setAdapter(adapter);
            binding.wacthRV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        }
    }

    private void initlist() {
        // The cast holds because videoList is always created as an ArrayList.
        videoListAdapter videoListAdapter = new videoListAdapter(this, (ArrayList<CommonDB>) videoList);
        binding.videiRc.setAdapter(videoListAdapter);
        binding.videiRc.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        videoListAdapter.setOnItemClickListener(new videoListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, CommonDB data, int pos) {
                // Tapping the video already playing does nothing. Otherwise the old video's
                // position is saved while its player still exists, the ids and index move to the
                // new video, and the old player is released before a new one is built.
                if (playPosition != pos) {
                    _saveViewDetailRecord(playPosition, false);
                    currCDIID = data.getIdString();
                    currvideoRecordId = data.getAssissantString();
                    playPosition = pos;
                    player.release();
                    initializePlayer();
                }
            }
        });
    }

    /**
     * Only 1 and 0 are handled; any other value changes nothing.
     */
    private void changeUI(int state) {//改变UI 1为横屏,0为竖屏

        // Landscape mode hides the status and navigation bars, hides the back button and the
        // content below, shows the speed label and lets the video fill the screen.
        if (state == 1) {//全屏并隐藏系统栏
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            );
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            binding.back.setVisibility(View.GONE);
            binding.videoOther.setVisibility(View.GONE);
            speedTv.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
            binding.videoView.setLayoutParams(mLayoutParams);
        } else if (state == 0) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_VISIBLE
            );
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            speedTv.setVisibility(View.GONE);
            binding.back.setVisibility(View.VISIBLE);
            binding.videoOther.setVisibility(View.VISIBLE);
            // In portrait the player is 800 pixels high, since LayoutParams sizes are in pixels.
            LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(MATCH_PARENT, 800);
            binding.videoView.setLayoutParams(mLayoutParams);
        }
    }

    private void initializePlayer() {
        // With no videos there is nothing to play, and player stays as it was.
        if (videoList == null || videoList.size() <= 0) {
            return;
        }
        // playPosition must lie within videoList; analysisData and the list click handler only set
        // it from valid positions.
        CommonDB videoDB = videoList.get(playPosition);
        currvideoRecordId = videoDB.getAssissantString();
        // Each new player starts at normal speed, and the label is reset to match.
        speedTv.setText("1.0X");
        String videoPath = videoDB.getPrimaryInfo();
        videoTitle.setText(videoDB.getTitle());
        // A fresh player is built on every call; callers that replace a video release the previous
        // one first.
        player = new SimpleExoPlayer.Builder(this).build();//新建Player
        player.setPlayWhenReady(playWhenReady);
        // Each new video starts from 0 until the saved time below replaces it.
        playbackPosition = 0;
        player.seekTo(currentWindow, playbackPosition);
        MediaSource mediaSource = buildMediaSource(Uri.parse(videoPath));//得到视频地址的资源
        // With resetPosition true, prepare starts from the default position, so the saved time
        // applied by setPlayPosition after this is what sets the actual start.
        player.prepare(mediaSource, true, false);
        PlaybackParameters param = new PlaybackParameters(1f, 1f);//播放倍速
        player.setPlaybackParameters(param);

        binding.videoView.setPlayer(player);

        // Reference comparison again: any getTime() value that is not the same object as the
        // literal passes. A null or non-numeric time then fails in parseInt and is swallowed, so
        // playback starts from 0.
        if (videoDB.getTime() != "") {
            try {
                setPlayPosition(Integer.parseInt(videoDB.getTime()));
            } catch (Exception e) {

            }
        }
        // create is true here, so a record with time 0 and no finish flag is posted for the new
        // video, followed by a separate view log entry for its CDIID.
        _saveViewDetailRecord(playPosition, true);
        saveViewRecord(videoDB.getIdString());
    }

    /**
     * Takes seconds, for example a stored time of 95 seeks to 95000 ms. The product is computed in
     * int before widening, so values above about 2.1 million seconds overflow.
     */
    private void setPlayPosition(int position) {//跳转播放时间
        try {
            if (player != null) {
                playbackPosition = position * 1000;
                player.seekTo(currentWindow, playbackPosition);
                binding.videoView.setPlayer(player);
            }
        } catch (Exception e) {

        }
    }

    private MediaSource buildMediaSource(Uri uri) {
        // Builds a progressive (single-file) source for the URL, read through the default data
        // source.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, "com.example.exoplayerdemo");
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaItem.fromUri(uri));
        return mediaSource;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the decoder and network resources of the last player and stops the periodic
        // save, so the task no longer runs after the screen is gone.
        if (player != null) {
            player.release();
        }
        handler.removeCallbacks(runnableTask);
    }

    private void _saveViewDetailRecord(int playPostion, boolean create) {//保存观看记录
        // An index outside videoList, including any index while the list is still empty, sends
        // nothing.
        if (playPostion < 0 || playPostion >= videoList.size()) {
            return;
        }
        String videoRecordId = videoList.get(playPostion).getAssissantString();//视频记录id
        String CDIID = videoList.get(playPostion).getIdString();//视频id

        // Creating posts time 0 with no finish flag; otherwise the player's position is read.
        if (create) {
            saveViewDetailRecord(videoRecordId, CDIID, 0, 0);
        } else {
            int isFinish = 0;
            int currentTime = 0;
            try {
                // Whole seconds, for example 125400 ms becomes 125.
                currentTime = (int) player.getCurrentPosition() / 1000;
                // Counts as finished when fewer than 10 seconds remain, for example duration
                // 600000 and position 592000 leave 8000 ms, so isFinish becomes 1.
                if (player.getDuration() - player.getCurrentPosition() < 1000 * 10) {
                    isFinish = 1;
                }
            } catch (Exception ex) {

            }
            // A position under one second, or one that could not be read because the player call
            // threw, sends nothing.
            if (currentTime != 0) {
                saveViewDetailRecord(videoRecordId, CDIID, isFinish, currentTime);
            }
        }
    }

    public static void saveViewDetailRecord(String videoRecordId, String CDIID, int isfinish, int currentTime) {//保存观看记录
        // Both ids are required; if either is empty, nothing is posted.
        if (EmptyUtils.isEmpty(videoRecordId) || EmptyUtils.isEmpty(CDIID)) {
            return;
        }
        int finishStatus = isfinish;
        int[] param = new int[]{currentTime};
        // The request runs on a new thread so the caller does not block; the result is ignored and
        // failures are only printed.
        new Thread(() -> {
            try {
                CommonUtil commonUtil = new CommonUtil();
                // Keys are matched without regard to case before map_to_Jiformat_String formats
                // them into postdata.
                Map<String, String> operateInfoMap = new CaseInsensitiveMap();
                operateInfoMap.put("VideoRecordID", videoRecordId);
                operateInfoMap.put("UserCode", userCode);
                operateInfoMap.put("v_xm", userName);

                operateInfoMap.put("CurrentTime", String.valueOf(param[0]));
                operateInfoMap.put("ViewDate", DateUtil.getNowDate().toString());
                // FinishStatus is sent only when the video counts as finished; a 0 is never sent.
                if (finishStatus == 1) {//更改观看状态
                    operateInfoMap.put("FinishStatus", String.valueOf(isfinish));
                }
                operateInfoMap.put("Remark", "");
                operateInfoMap.put("CDIID", CDIID);

                String postData = commonUtil.map_to_Jiformat_String(operateInfoMap);

                Map<String, String> spara = new HashMap<>();
                spara.put("VideoRecordID", videoRecordId);
                // The same bid goes into spara as text and into params as a number; the
                // VideoRecordID in spara names the record the save targets.
                spara.put("bid", String.valueOf(29536));
                String sparaData = CommonUtil.map_to_Js_String(spara);

                Map<String, Object> params = new HashMap<>();
                params.put("deviceid", deviceid);
                params.put("userid", userid);
                params.put("bid", 29536);
                params.put("datatype", "SaveBizData");
                params.put("postdata", postData);
                params.put("spara", sparaData);

                WebServiceUtils.callWebServiceInChildThread("doOperationBizData", params, new WebServiceUtils.WebServiceCallBack() {
                    @Override
                    public void callBack(String result) {
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }).start();

    }

    public static void saveViewRecord(String CDIID) {//保存浏览记录
        // An empty CDIID posts nothing.
        if (EmptyUtils.isEmpty(CDIID)) {
            return;
        }
        // Posts one view log entry on a new thread, with the viewer's code, the time and the video
        // id; the response is ignored.
        new Thread(() -> {
            try {
                CommonUtil commonUtil = new CommonUtil();
                Map<String, String> operateInfoMap = new CaseInsensitiveMap();
                operateInfoMap.put("ViewUserCode", userCode);
                operateInfoMap.put("ViewTime", DateUtil.getNowDate().toString());
                operateInfoMap.put("CDIID", CDIID);

                String postData = commonUtil.map_to_Jiformat_String(operateInfoMap);

                Map<String, String> spara = new HashMap<>();
                // ViewRecord "0" is sent in spara alongside bid 29527.
                spara.put("ViewRecord", "0");
                spara.put("bid", String.valueOf(29527));
                String sparaData = CommonUtil.map_to_Js_String(spara);

                Map<String, Object> params = new HashMap<>();
                params.put("deviceid", deviceid);
                params.put("userid", userid);
                params.put("bid", 29527);
                params.put("datatype", "SaveBizData");
                params.put("postdata", postData);
                params.put("spara", sparaData);

                WebServiceUtils.callWebServiceInChildThread("doOperationBizData", params, new WebServiceUtils.WebServiceCallBack() {
                    @Override
                    public void callBack(String result) {
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }).start();

    }

    /**
     * Created during construction, so it posts to the main thread's looper, where runnableTask
     * runs.
     */
    private final Handler handler = new Handler();//间隔一段时间去储存观看记录

    @Override
    protected void onResume() {
        super.onResume();

        // Restarts the periodic save when the screen returns to the foreground.
        runnableTask.run();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Stops the periodic save while the screen is in the background; onResume starts it again.
        handler.removeCallbacks(runnableTask);
    }

    private Runnable runnableTask = new Runnable() {
        @Override
        public void run() {
            // Reference comparison, not content: only a String that is the same object as the ""
            // literal skips the save. currvideoRecordId is assigned each time a player is built,
            // so periodic saves also run for the video opened from the previous screen.
            if (isActivityVisible() && currvideoRecordId != "") {
                _saveViewDetailRecord(playPosition, false);
            }
            // Reschedules every 30000 ms, that is 30 seconds, whether or not a save ran this time.
            handler.postDelayed(this, 30000);
        }
    };

    private boolean isActivityVisible() {
        return true;
    }

    /**
     * Rows mark the selected speed with status 1; a tap clears every status, marks the tapped row,
     * redraws all rows, then notifies the listener.
     */
    static class speedAdapter extends RecyclerView.Adapter<speedAdapter.myViewHodler> {
        private Context context;
        private ArrayList<CommonDB> SpeedList;
        private OnItemClickListener onItemClickListener;

        public speedAdapter(Context context, ArrayList<CommonDB> SpeedList) {
            this.context = context;
            this.SpeedList = SpeedList;
        }

        @NonNull
        @Override
        public myViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated without a parent, so layout params from the item's root are not applied.
            View view = View.inflate(context, R.layout.item_video_text, null);
            return new myViewHodler(view);
        }

        @Override
        public void onBindViewHolder(@NonNull myViewHodler holder, int position) {
            CommonDB data = SpeedList.get(position);
            holder.speedText.setText(data.getTitle());
            // The selected speed is drawn in blue, the others in white.
            if (data.getStatus() == 1) {//选中当前播放
                holder.speedText.setTextColor(Color.parseColor("#FF3a75c5"));
            } else {
                holder.speedText.setTextColor(Color.WHITE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing every status before setting one keeps exactly one row marked, so
                    // notifyDataSetChanged repaints the old and new selection together.
                    SpeedList.forEach(t -> t.setStatus(0));
                    SpeedList.get(position).setStatus(1);
                    notifyDataSetChanged();
                    if (onItemClickListener != null) {
                        onItemClickListener.OnItemClick(v, data);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return SpeedList.size();
        }

        public interface OnItemClickListener {
            void OnItemClick(View view, CommonDB data);
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        class myViewHodler extends RecyclerView.ViewHolder {

            private TextView speedText;

            public myViewHodler(@NonNull View itemView) {
                super(itemView);

                speedText = itemView.findViewById(R.id.speedText);
            }
        }
    }
}
