/*
 * Runs audio playback as a foreground service: a static track list, one MediaPlayer and the
 * current index are driven by LiveDataBus channels (list updates, play-info commands, notification
 * commands) and by broadcasts from buttons in a custom notification. Each play starts the player,
 * refreshes the notification, posts "viewPlay" with the duration on the play-info channel and
 * starts a 500 ms progress loop that reposts the notification. A separate 30 s loop saves the
 * playing track's view-detail record, and track changes save records through VideoActivity.
 * onCreate's order matters: channels must exist before observers attach, and the remote views must
 * be built before the notification uses them.
 */
package com.Fenralin.JibuApp.TH;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleService;
import androidx.lifecycle.Observer;

import com.Fenralin.JibuApp.Common.DB.CommonDB;
import com.Fenralin.JibuApp.Common.DB.CommonList;
import com.Fenralin.JibuApp.Common.DB.PlayInfoDB;
import com.Fenralin.JibuApp.Common.Util.EmptyUtils;
import com.Fenralin.JibuApp.Common.Util.SPUtils;
import com.Fenralin.JibuApp.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MusicService extends LifecycleService implements MediaPlayer.OnCompletionListener{
    String TAG="logZeng";
    public MediaPlayer mediaPlayer;

    private static NotificationManager manager;
    private static RemoteViews remoteViews;
    private MusicReceiver musicReceiver;
    /**
     * Static, so the list is shared by every instance of the service; updateMusicList replaces it
     * as a whole, and play, pauseOrContinueMusic, nextMusic and previousMusic return early while
     * it is empty.
     */
    private static List<CommonDB> mList = new ArrayList<CommonDB>();
    /**
     * Index into mList of the current track, changed by play, by the "init" command and by
     * nextMusic and previousMusic; play also mirrors it into MusicModel.playIndex.
     */
    int playIndex = 0;
    LiveDataBus.BusMutableLiveData<PlayInfoDB> playInfoLiveD;
    private LiveDataBus.BusMutableLiveData<String> activityLiveData;
    private LiveDataBus.BusMutableLiveData<CommonDB> mainInfoLiveD;
    private LiveDataBus.BusMutableLiveData<String> notificationLiveData;
    LiveDataBus.BusMutableLiveData<CommonList> musicListLiveD;
    private String courseName;
    private static String url = "";
    /**
     * Delay in milliseconds between progress messages, so the notification's bar and time refresh
     * about twice a second.
     */
    private static final int INTERNAL_TIME =500;
    public MusicService() {
    }
    @Override
    public IBinder onBind(Intent intent) {
        super.onBind(intent);
        return binder;
    }
    public class MusicBinder extends Binder {
        public MusicService getService() {
            return MusicService.this;
        }
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // dataObserver dereferences these channel fields, so they must be fetched first.
        addObserver();
        initRemoteViews();
        initNotification();
        dataObserver();
        registerMusicReceiver();
        // Runs once now, then reschedules itself every RECORD_SAVE_DELAY; the first run saves
        // nothing because no player exists yet.
        saveRecordTask.run();
    }
    private void addObserver(){
        if(musicListLiveD==null)
            musicListLiveD = LiveDataBus.getInstance().with("musicList", CommonList.class);
        if(playInfoLiveD==null)
            playInfoLiveD = LiveDataBus.getInstance().with("musicPlayInfo", PlayInfoDB.class);
        if(activityLiveData==null)
            activityLiveData= LiveDataBus.getInstance().with("activity_control",String.class);
        if(notificationLiveData==null)
            notificationLiveData = LiveDataBus.getInstance().with("notification_control",String.class);
        if(mainInfoLiveD==null)
            mainInfoLiveD=LiveDataBus.getInstance().with("musicMainInfo",CommonDB.class);
    }
    private void dataObserver(){
        // Observing with the service as LifecycleOwner ties these observers to its lifecycle, so
        // they detach when it is destroyed.
        notificationLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                UIControl(s,TAG);
            }
        });
        musicListLiveD.observe(this, new Observer<CommonList>() {
            @Override
            public void onChanged(@Nullable CommonList commonDB) {
                updateMusicList(commonDB);
            }
        });
        mainInfoLiveD.observe(this, new Observer<CommonDB>() {
            @Override
            public void onChanged(@Nullable CommonDB commonDB) {
                courseName=commonDB.getTitle();
            }
        });
        playInfoLiveD.observe(this, new Observer<PlayInfoDB>() {
            @Override
            public void onChanged(@Nullable PlayInfoDB playInfoDB) {
                // The service also posts "viewPlay", "viewPause", "viewProgress" and "viewClose"
                // on this channel; those fall through to default, so its own posts are ignored
                // here.
                switch (playInfoDB.getStatus()){
                    case "play":
                    case "pause":
                        // Both statuses toggle, so the outcome depends on the player's current
                        // state, not on which word was sent.
                        pauseOrContinueMusic();break;
                    case "next":
                        nextMusic();break;
                    case "prev":
                        previousMusic();break;
                    case "close":
                        closeNotification();break;
                    case "changeMusic":
                        play(playInfoDB.getPlayIndex());break;
                    case "init":
                        // Only records the index; playback starts later via "viewPlayButton" or a
                        // list update.
                        playIndex=playInfoDB.getPlayIndex();break;
                    case "viewPlayButton":
                        // The first press, before any player exists, starts the current track;
                        // later presses toggle play and pause.
                        if (mediaPlayer==null){
                            play(playIndex);break;
                        }
                        pauseOrContinueMusic();break;
                    case "setPlayLocation":
                        setPlayLocation(playInfoDB.getProcess());break;
                    default:
                        break;
                }
            }
        });
    }
    /**
     * Pauses any current playback when a previous list existed, swaps in the new list and starts
     * MusicModel.playIndex, the shared index that may have been set elsewhere; exceptions such as
     * an out-of-range index are printed and swallowed.
     */
    private void updateMusicList(CommonList commonList){
        try{
            if(EmptyUtils.isNotEmpty(commonList)){
                if(EmptyUtils.isNotEmpty(mList)){
                    if(mediaPlayer!=null){
                        if(mediaPlayer.isPlaying()){
                            mediaPlayer.pause();
                        }
                    }
                }
                mList=commonList.getCommonDBList();
                if(EmptyUtils.isNotEmpty(mList)){
                    play(MusicModel.playIndex);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void onDestroy() {
        if (mediaPlayer!=null){
            mediaPlayer.release();
            mediaPlayer=null;
        }
        // Stops the 30 s save loop; the progress loop on mHandler is cleared by closeNotification
        // just below.
        handler.removeCallbacks(saveRecordTask);
        if(musicReceiver!=null)
        unregisterReceiver(musicReceiver);
        closeNotification();
        manager.deleteNotificationChannel("播放控制");
        manager.cancel(NOTIFICATION_ID);
        super.onDestroy();
    }
    private void initNotification() {
        createNotificationChannel("play_control","播放控制",NotificationManager.IMPORTANCE_HIGH);
        Intent intent1 = new Intent(getApplicationContext(), MusicReceiver.class);
        // The content tap sends an explicit broadcast to MusicReceiver with no action, which
        // UIControl's switch does not match.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(),501, intent1,PendingIntent.FLAG_MUTABLE);
        notification = new NotificationCompat.Builder(this,"play_control")
                .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_front)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(),R.mipmap.ic_front))
                .setCustomContentView(remoteViews)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setAutoCancel(false)
                .setOnlyAlertOnce(true)
                .setOngoing(true)
                .build();
        // The same static notification object is later reposted by the progress loop and
        // updateNotificationShow, so edits to remoteViews appear on the next notify.
        startForeground(NOTIFICATION_ID,notification);
    }

    private Runnable saveRecordTask=new Runnable() {
        @Override
        public void run() {
            if(mediaPlayer != null&&mediaPlayer.isPlaying()) {
                _saveViewDetailRecord(playIndex,false);
            }
            handler.postDelayed(this, RECORD_SAVE_DELAY);
        }
    };

    // 播放指定曲目，必要时初始化MediaPlayer
    public void play(final int playIndex) {
        // The completion listener advances to the next track through nextMusic, which wraps to the
        // first track after the last.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    nextMusic();
                }
            });
        }
        if (mList.size()<=0)
            return;
        try {
            // Records are written only when the index changes; nextMusic and previousMusic update
            // playIndex before calling here, so this branch is skipped on their path.
            if (this.playIndex!=playIndex){
                VideoActivity.saveViewRecord(mList.get(playIndex).getIdString());
                // A zero record for the new track, then the old track's real position and finished flag.
                _saveViewDetailRecord(playIndex,true);
                _saveViewDetailRecord(this.playIndex,false);
            }

            // reset returns the player to the idle state, the only state in which setDataSource is
            // accepted.
            mediaPlayer.reset();
            this.playIndex = playIndex;
            MusicModel.playIndex=playIndex;
            mediaPlayer.setDataSource(mList.get(playIndex).getPrimaryInfo());
            // prepare is the blocking variant, so start can follow directly once it returns.
            mediaPlayer.prepare();
            // Resumes from the saved time unless it is empty or the track's status is "已完成"; a
            // stored time of "95" seeks to 95000 ms.
            if (!Objects.equals(mList.get(playIndex).getTime(), "")&&!Objects.equals(mList.get(playIndex).getStatusString(), "已完成"))
            {
                int time=Integer.parseInt(mList.get(playIndex).getTime())*1000;
                mediaPlayer.seekTo(time);
            }
            mediaPlayer.start();
            updateNotificationShow(playIndex);
            playInfoLiveD.postValue(new PlayInfoDB("viewPlay",timeFormat(mediaPlayer.getDuration())));
            // Starts the progress loop, which keeps rescheduling itself through mHandler.
            updateProgress();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public void pauseOrContinueMusic() {
        if (mList.size()<=0)
            return;
        if (mediaPlayer == null) {
            play(playIndex);
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            playInfoLiveD.postValue(new PlayInfoDB("viewPause"));

        } else {
            mediaPlayer.start();
            playInfoLiveD.postValue(new PlayInfoDB("viewPlay",timeFormat(mediaPlayer.getDuration())));
            // closing the notification stopped the progress loop
            if (!mHandler.hasMessages(0)) updateProgress();
        }
        updateNotificationShow(playIndex);
    }
    public void closeMusic() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            mediaPlayer.reset();
            mediaPlayer.release();
        }
    }

    //设置播放位置
    public void setPlayLocation(final int position)
    {
        try {
            if(mediaPlayer != null){
                // position is a percentage: with a 200000 ms duration and position 25, this gives
                // 200000/100 = 2000, times 25 = 50000 ms; failures are swallowed.
                int pos = mediaPlayer.getDuration()/100*position;
                mediaPlayer.seekTo(pos);
            }

        } catch (Exception e) {

        }
    }
    /**
     * Pauses rather than releases, so the player and its position survive and a later play or
     * pause command resumes from there.
     */
    public void closeNotification() {
        if (mediaPlayer != null&&mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        // the progress loop would post the notification again
        mHandler.removeCallbacksAndMessages(null);
        // a foreground service's notification goes only with the foreground state
        stopForeground(true);
        manager.cancel(NOTIFICATION_ID);
        playInfoLiveD.postValue(new PlayInfoDB("viewClose"));
    }
    public void nextMusic(){
        if (mList.size()<=0)
            return;
        // The outgoing track's record is saved with its real position before the index moves.
        if (mediaPlayer != null)
            _saveViewDetailRecord(playIndex,false);

        // Wraps from the last track to the first.
        if(playIndex>=mList.size()-1){
            playIndex=0;
        }
        else{
            playIndex++;
        }
        VideoActivity.saveViewRecord(mList.get(playIndex).getIdString());
        play(playIndex);
    }
    public void previousMusic(){
        if (mList.size()<=0)
            return;
        if (mediaPlayer != null)
            _saveViewDetailRecord(playIndex,false);

        // With three tracks, index 0 becomes 2; otherwise the index moves down by one.
        if(playIndex<=0){
            playIndex=mList.size()-1;
        }else{
            playIndex--;
        }
        VideoActivity.saveViewRecord(mList.get(playIndex).getIdString());
        play(playIndex);
    }

    private final static long RECORD_SAVE_DELAY = 30000L; //记录保存间隔，单位为ms

    /**
     * 保存天和学习系统里的播放视频/音频历史记录
     * @param playIndex
     * @param isUnreserved 是否无条件保存
     */
    private void _saveViewDetailRecord(int playIndex, boolean isUnreserved) {
        int viewTime = 0;
        int isFinished=0;
        String courseCode = mList.get(playIndex).getAssissantString();
        String fileId = mList.get(playIndex).getIdString();
        // The unconditional case writes zero time and an unfinished flag; otherwise time is the
        // position in whole seconds, and a track counts as finished when less than 10 s remain,
        // e.g. duration 300000 and position 291000 leave 9000 ms, so isFinished is 1.
        if (isUnreserved) {
            VideoActivity.saveViewDetailRecord(courseCode, fileId, 0, 0);
        } else {
            try {
                viewTime = mediaPlayer.getCurrentPosition()/1000;
                if (mediaPlayer.getDuration()-mediaPlayer.getCurrentPosition()<10000) {//剩余不足10秒，则视为结束
                    isFinished=1;
                }
            } catch (Exception e) {
            }
            // Nothing is saved when the position is under one second or when reading the player
            // threw.
            if (viewTime != 0)
                VideoActivity.saveViewDetailRecord(courseCode, fileId, isFinished, viewTime);
        }
    }
    /**
     * One id shared by startForeground, notify and cancel, so they all address the same
     * notification.
     */
    private int NOTIFICATION_ID=266;

    /**
     * Created on the thread that constructs the service and bound to that thread's looper; it runs
     * only saveRecordTask.
     */
    private final Handler handler = new Handler();
    //播放通知的进度显示
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // arg1 is the percentage and obj the "mm:ss" position built by updateProgress.
            playInfoLiveD.postValue(new PlayInfoDB("viewProgress",msg.arg1,(String) msg.obj));
            remoteViews.setProgressBar(R.id.notiPB, 100, msg.arg1, false);
            remoteViews.setTextViewText(R.id.notiLeftTime,msg.obj.toString());
            manager.notify(NOTIFICATION_ID, notification);
            // Each message schedules the next, so the loop continues until closeNotification
            // removes mHandler's messages.
            updateProgress();
            return true;
        }
    });

    private void initRemoteViews() {
        // The four buttons broadcast the action strings that registerMusicReceiver's filter
        // accepts; they all use request code 0, but their different actions keep the
        // PendingIntents distinct.
        remoteViews = new RemoteViews(getPackageName(), R.layout.item_music_notifaction);
        //上一首
        Intent intent1 = new Intent("prev");
        PendingIntent pendingIntent1 = PendingIntent.getBroadcast(this, 0, intent1, PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.notiPrevBt, pendingIntent1);
        //暂停与播放
        Intent intent2 = new Intent("play");
        PendingIntent pendingIntent2 = PendingIntent.getBroadcast(this, 0, intent2, PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.notiPlayBt, pendingIntent2);
        //下一首
        Intent intent3 = new Intent("next");
        PendingIntent pendingIntent3 = PendingIntent.getBroadcast(this, 0, intent3, PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.notiNextBt, pendingIntent3);
        //关闭
        Intent intent4 = new Intent("close");
        PendingIntent pendingIntent4 = PendingIntent.getBroadcast(this, 0, intent4, PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.notiCloseBt, pendingIntent4);
    }
    /**
     * Sets the play button icon from the player's state, and the title, total duration and course
     * name from the current list entry.
     */
    public void updateNotificationShow(int mPosition) {
        if (mediaPlayer== null)
            return;
        if (mediaPlayer.isPlaying()) {
            remoteViews.setImageViewResource(R.id.notiPlayBt, R.drawable.ic_stop_black);
        } else {
            remoteViews.setImageViewResource(R.id.notiPlayBt, R.drawable.ic_play_black);
        }
        remoteViews.setTextViewText(R.id.notiTitle, mList.get(mPosition).getTitle());
        //设置时长
        remoteViews.setTextViewText(R.id.notiRightTime, timeFormat(mediaPlayer.getDuration()));
        remoteViews.setTextViewText(R.id.notiInfo,courseName);
        // also brings the service back to the foreground after the notification was closed
        startForeground(NOTIFICATION_ID, notification);
    }
    /**
     * Opens a network stream, decodes it and scales the result to 200×200; any failure, including
     * a stream that does not decode, returns null.
     */
    public Bitmap ImageSizeCompress(String imgUrl) {
        Bitmap bmp;
        try (InputStream in = new URL(imgUrl).openStream()) {
            bmp = BitmapFactory.decodeStream(in);
            bmp = Bitmap.createScaledBitmap(bmp,200,200,true);
        }
        catch (Exception e) {
            e.printStackTrace();
            bmp = null;
        }
        return bmp;
    }

    /**
     * Static and built once in initNotification; the progress loop and updateNotificationShow
     * repost it with the current remote views.
     */
    private static Notification notification;
    /**
     * Turns off lights, vibration and sound, and also sets the static manager used for notify,
     * cancel and channel deletion.
     */
    private void createNotificationChannel(String channelId, String channelName, int importance) {
        NotificationChannel mChannel = new NotificationChannel(channelId, channelName, importance);
        mChannel.enableLights(false);
        mChannel.enableVibration(false);
        mChannel.setVibrationPattern(new long[]{0});
        mChannel.setSound(null,null);
        manager= (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        manager.createNotificationChannel(mChannel);

    }
    @Override
    public void onCompletion(MediaPlayer mp) {

        nextMusic();

    }
    //广播接收器
    public class MusicReceiver extends BroadcastReceiver {
        public static final String TAG="MusicReceiver";
        @Override
        public void onReceive(Context context, Intent intent) {
            // Sets the "isChange" flag in preferences before dispatching the button's action.
            SPUtils.putBoolean("isChange",true,context);
            UIControl(intent.getAction(),TAG);
        }
    }
    private void registerMusicReceiver() {
        musicReceiver = new MusicReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("play");
        filter.addAction("prev");
        filter.addAction("next");
        filter.addAction("close");
        // Not exported, so only broadcasts from this app reach the receiver.
        ContextCompat.registerReceiver(this, musicReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }
    /**
     * Only the four notification actions are handled; any other string does nothing.
     */
    private void UIControl(String action,String receive){
        switch (action) {
            case "play":
                pauseOrContinueMusic();
                break;

            case "prev":
                previousMusic();
                break;
            case "next":
                nextMusic();
                break;
            case "close":
                closeNotification();
                break;
        }
    }
    private void updateProgress() {
        try {
            if (mediaPlayer!= null) {
                Message msg= Message.obtain();
                mediaPlayer.getDuration();
                // For example, position 45000 ms of a 180000 ms duration gives 25.
                msg.arg1=(int) (((double)mediaPlayer.getCurrentPosition()/mediaPlayer.getDuration())*100);
                msg.obj = timeFormat(mediaPlayer.getCurrentPosition());
                mHandler.sendMessageDelayed(msg,INTERNAL_TIME);
            }
        }
        catch (Exception e) {

        }
    }
    /**
     * Uses the same percentage formula as updateProgress and returns 0 when no player exists.
     */
    public int getVoiceProcess()
    {
        int process=0;
        if (mediaPlayer!= null) {
            process=(int) (((double)mediaPlayer.getCurrentPosition()/mediaPlayer.getDuration())*100);
        }
        return process;
    }
    private final IBinder binder = new MusicService.MusicBinder();
    /**
     * Formats milliseconds as a time of day, so only minutes and seconds show: 3725000 ms (62 min
     * 5 s) prints as "02:05".
     */
    public static String timeFormat(int time) {
        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
        String t = formatter.format(time);
        return t;
    }
}
