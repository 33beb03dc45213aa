/*
 * Shows an audio player screen whose controls and status updates travel over named LiveDataBus
 * channels instead of direct calls. init inflates the binding, reads optional course and child ids
 * from the intent, wires the click handlers, starts MusicService if no matching service is
 * running, fetches the channels, subscribes to them, and finally asks MusicModel to load data.
 * Button presses post command objects onto the musicPlayInfo channel, and status objects on that
 * same channel drive the play icon, seek bar and time labels. An "init" message on musicData
 * copies MusicModel's static track list in and builds both lists. addObserver must run before
 * dataObserver, because dataObserver dereferences the channel fields that addObserver assigns.
 */
package com.Fenralin.JibuApp.TH;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Fenralin.JibuApp.Common.Adapter.WatchProgressAdapter;
import com.Fenralin.JibuApp.Common.Adapter.videoListAdapter;
import com.Fenralin.JibuApp.Common.DB.CommonDB;
import com.Fenralin.JibuApp.Common.DB.PlayInfoDB;
import com.Fenralin.JibuApp.Common.Util.EmptyUtils;
import com.Fenralin.JibuApp.R;
import com.Fenralin.JibuApp.databinding.ActivityVoice2Binding;
import com.Fenralin.JibuApp.ui.BaseActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class VoiceActivity extends BaseActivity {

    // 当前播放的歌曲
    private int playIndex = 0 ;

    /**
     * Channel for "musicData" messages; only the "init" type is acted on.
     */
    LiveDataBus.BusMutableLiveData<String> dataChange;
    /**
     * Two-way channel: this screen posts commands such as "prev", "next" and "changeMusic" on it
     * and also receives status objects from it.
     */
    LiveDataBus.BusMutableLiveData<PlayInfoDB> playInfoLiveD;
    LiveDataBus.BusMutableLiveData<CommonDB> mainInfoLiceD;
    MusicModel musicModel;
    /**
     * Replaced by a reference to MusicModel.musicList on "init", so the setStatus calls in
     * changeVoiceBG change the objects in that shared list.
     */
    List<CommonDB> musicList = new ArrayList<>();
    ActivityVoice2Binding binding;
    /**
     * True while the description is expanded to up to 20 lines, false while it is collapsed to one
     * line.
     */
    boolean infoDetailFlag = false;
    videoListAdapter videoListAdapter;

    private LiveDataBus.BusMutableLiveData<String> activityLiveData;
    private LiveDataBus.BusMutableLiveData<String> notificationLiveData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        // The binding must exist before viewInteractive and the observers touch its views.
        binding = ActivityVoice2Binding.inflate(getLayoutInflater());
        if ( getSupportActionBar() != null)
            Objects.requireNonNull(getSupportActionBar()).hide();
        setContentView( binding.getRoot());
        Intent intent = getIntent();
        // Both ids stay empty unless the intent carries both extras; a single extra on its own is
        // ignored.
        String courseIm = ""; // 课程ID
        String childIm = ""; // 子课程ID
        if( intent.hasExtra("courseId") && intent.hasExtra("childId")){
            courseIm = intent.getStringExtra("courseId");
            childIm = intent.getStringExtra("childId");
        }
        // Click handlers only read playInfoLiveD when clicked, so they can be set before
        // addObserver assigns it.
        viewInteractive();
        addServiceIntent();
        addObserver();
        dataObserver();
        musicModel = new ViewModelProvider(this).get(MusicModel.class);
        musicModel.initdata(userid,courseIm,childIm);

    }

    /**
     *  创建订阅的内容
     */
    private void addObserver() {
        //仅在容器不存在时创建。
        if (dataChange == null) {
            // The null checks keep the existing channel references if addObserver runs more than
            // once.
            dataChange = LiveDataBus.getInstance().with("musicData", String.class);
        }
        if (playInfoLiveD == null) {
            playInfoLiveD = LiveDataBus.getInstance().with("musicPlayInfo", PlayInfoDB.class);
        }

        if (activityLiveData == null) {
            activityLiveData = LiveDataBus.getInstance().with("activity_control", String.class);
        }

        if (notificationLiveData == null) {
            notificationLiveData = LiveDataBus.getInstance().with("notification_control", String.class);
        }

        if (mainInfoLiceD == null) {
            mainInfoLiceD = LiveDataBus.getInstance().with("musicMainInfo", CommonDB.class);
        }
    }


    private void addServiceIntent() {
        // Skips startService when a matching service is already in the running list.
        boolean serviceAlive = isServiceAlive();
        if ( serviceAlive)
            return;
        Intent intent = new Intent(this, MusicService.class);
        startService(intent);
    }

    private boolean isServiceAlive() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Looks at no more than 30 running services; any entry whose short class name, lowercased,
        // contains "musicservice" counts as alive, e.g. ".TH.MusicService" becomes
        // ".th.musicservice".
        List<ActivityManager.RunningServiceInfo> serviceList = manager.getRunningServices(30);

        List<ActivityManager.RunningServiceInfo> collect = serviceList.stream().filter(l -> l.service.getShortClassName()
                .toLowerCase().contains("musicservice")).collect(Collectors.toList());

        if (collect.size() > 0) {
            return true;
        }
        return false;
    }

    private void dataObserver() {

        mainInfoLiceD.observe(this, new Observer<CommonDB>() {
            @Override
            public void onChanged(CommonDB commonDB) {
                // String.valueOf is needed because setText with an int would be read as a string
                // resource id.
                binding.viewAmount.setText(String.valueOf(commonDB.getCount()));
                binding.infoDetail.setText(commonDB.getShowInfo());
                binding.videoMainTitle.setText(commonDB.getTitle());
                binding.videoMainTime.setText(commonDB.getTime());
            }
        });

        dataChange.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String type) {
                // Any type other than "init" is ignored.
                switch (type){
                    case "init": {
                        musicList = MusicModel.musicList;
                        initlist();
                        // true forces the highlight and background to load even when the index
                        // matches the cached playIndex.
                        changeVoiceBG(true);
                    }
                }
            }
        });

        playInfoLiveD.observe(this, true,new Observer<PlayInfoDB>() {
            @Override
            public void onChanged(PlayInfoDB playInfoDB) {
                // Commands that this screen posts on the same channel, such as "prev", match no
                // case and fall through without effect.
                switch (playInfoDB.getStatus()){
                    case "viewClose": {
                        binding.voicePlayBt.setBackground(getDrawable(R.drawable.ic_play_circle));
                        break;
                    }
                    case "viewPause":{
                        binding.voicePlayBt.setBackground(getDrawable(R.drawable.ic_play_circle));

                        break;
                    }
                    case "viewProgress":{
                        binding.musicSeekBar.setProgress(playInfoDB.getProcess());
                        binding.voiceLeftTime.setText(playInfoDB.getCurrTime());

                        // false makes changeVoiceBG return early unless MusicModel.playIndex has
                        // moved since the last call.
                        changeVoiceBG(false);
                        break;
                    }
                    case "viewPlay":{
                        binding.voicePlayBt.setBackground(getDrawable(R.drawable.ic_pause_circle_outline_24));
                        // The total duration label is only set when a "viewPlay" status arrives.
                        binding.voiceRightTime.setText(playInfoDB.getPlayDuration());
                        break;
                    }
                }
            }
        });

    }

    private void viewInteractive() {

        //点击开始或停止
        binding.voicePlayBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the current MusicModel.playIndex along with the toggle command.
                playInfoLiveD.postValue(new PlayInfoDB("viewPlayButton" , MusicModel.playIndex));
            }
        });

        // 点击上一首
        binding.voicePrevBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playInfoLiveD.postValue(new PlayInfoDB("prev"));
            }
        });

        //点击下一首
        binding.voiceNextBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playInfoLiveD.postValue(new PlayInfoDB("next"));
            }
        });

        //点击简介按钮展开或收起简介
        binding.infoBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( infoDetailFlag){
                    binding.infoDetail.setLines(1);
                    binding.infoBt.setBackground(getResources().getDrawable(R.drawable.ic_down_24));
                    infoDetailFlag = false;
                }else{
                    binding.infoBt.setBackground(getResources().getDrawable(R.drawable.ic_up_24));
                    // setMaxLines lets the text grow up to 20 lines, whereas setLines(1) fixes the
                    // height at exactly one line.
                    binding.infoDetail.setMaxLines(20);
                    infoDetailFlag = true;
                }
            }
        });

        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.musicSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks only when the user lets go, so dragging sends one command and setProgress
                // calls from "viewProgress" updates are not echoed back.
                playInfoLiveD.postValue( new PlayInfoDB("setPlayLocation",seekBar.getProgress(),""));
            }
        });

    }


    private void initlist(){

        // With an empty list no adapter is created and videoListAdapter keeps its previous value.
        if( EmptyUtils.isNotEmpty(musicList)){
            binding.courseAmount.setText(musicList.size() + "");
            // The cast requires musicList to be an ArrayList at run time.
            videoListAdapter = new videoListAdapter( VoiceActivity.this, (ArrayList<CommonDB>) musicList);
            binding.videiRc.setAdapter(videoListAdapter);
            binding.videiRc.setLayoutManager(new LinearLayoutManager(VoiceActivity.this,RecyclerView.VERTICAL,false));
            videoListAdapter.setOnItemClickListener(new videoListAdapter.OnItemClickListener() {
                @Override
                public void OnItemClick(View view, CommonDB bean,int pos) {
                    playInfoLiveD.postValue( new PlayInfoDB("changeMusic",pos));
                }
            });
        }

        if( EmptyUtils.isNotEmpty( MusicModel.viewlist )){
            // The total track count from musicList is passed along with MusicModel.viewlist.
            WatchProgressAdapter watchProgressAdapter = new WatchProgressAdapter(this, musicList.size(), (ArrayList) MusicModel.viewlist);
            binding.wacthRV.setAdapter(watchProgressAdapter);
            binding.wacthRV.setLayoutManager(new LinearLayoutManager(VoiceActivity.this,RecyclerView.VERTICAL,false));
        }

    }


    private void changeVoiceBG( boolean flag){
        // Example: with flag false and both indexes at 2 the method returns; if
        // MusicModel.playIndex becomes 3, it continues and stores 3.
        if( !flag && MusicModel.playIndex == playIndex){
            return ;
        }
        if( EmptyUtils.isNotEmpty(musicList) ){
            int i = MusicModel.playIndex;
            playIndex = i;
            // Clears every status to 0 and then sets 1 on the current index, so exactly one row is
            // marked before the adapter redraws.
            musicList.forEach(( t) -> t.setStatus(0));
            musicList.get(i).setStatus(1);
            videoListAdapter.notifyDataSetChanged();
            String iconUrl = musicList.get(MusicModel.playIndex).getIconUrl();

                // With an empty icon URL both the cover and the blurred background keep their
                // previous images.
                if( EmptyUtils.isNotEmpty(iconUrl)){
                Glide.with(this).load( iconUrl).into(binding.voiceIm);

                ImageView imageView  = binding.voiceImBG;
                // 获取屏幕大小
                Display display = getWindowManager().getDefaultDisplay();
                Point point = new Point();
                // Screen size in pixels; override makes Glide size the blurred bitmap to the full
                // screen.
                display.getSize(point);
                final int height = point.y;
                final int width = point.x;
                // 加载全屏模糊背景图
                Glide.with(this)
                        .load(iconUrl)
                        .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 25)))
                        .override(width, height)
                        .into(imageView);
            }

        }
    }
}
