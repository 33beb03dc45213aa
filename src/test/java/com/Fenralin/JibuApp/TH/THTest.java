package com.Fenralin.JibuApp.TH;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Fenralin.JibuApp.R;
import com.Fenralin.JibuApp.TestBackend;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class THTest {
    @Test
    public void video() throws Exception {
        BackendServer s = TestBackend.use("csharp");
        TestBackend.login("zhaoliu", "123456");
        Intent i = new Intent().putExtra("courseId", "C1").putExtra("childId", "I2");
        ActivityController<VideoActivity> c = Robolectric.buildActivity(VideoActivity.class, i).setup();
        VideoActivity a = c.get();
        RecyclerView list = a.findViewById(R.id.videiRc);
        TestBackend.await(() -> list.getAdapter() != null, 10000);
        PlayerView pv = a.findViewById(R.id.videoView);
        Player p = pv.getPlayer();
        TestBackend.await(() -> p.getPlaybackState() == Player.STATE_READY, 10000);
        a.findViewById(R.id.exo_play).performClick();
        for (int k = 0; k < 30; k++) { ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS); Thread.sleep(50); }
        System.out.println("after play: state " + p.getPlaybackState() + " pos " + p.getCurrentPosition() + " dur " + p.getDuration() + " pwr " + p.getPlayWhenReady());
        c.pause().stop().destroy();
    }

    @Test
    public void audio() throws Exception {
        BackendServer s = TestBackend.use("csharp");
        TestBackend.login("zhaoliu", "123456");
        String base = s.getBaseUrl() + "/Service/JiAnnexReadAction.ashx?annexcode=";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(base + "THR3&userid=1004"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        Intent i = new Intent().putExtra("courseId", "C2").putExtra("childId", "I3");
        ActivityController<VoiceActivity> c = Robolectric.buildActivity(VoiceActivity.class, i).create();
        VoiceActivity a = c.get();
        Intent svc = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService();
        System.out.println("svc " + svc);
        ServiceController<MusicService> sc = Robolectric.buildService(MusicService.class, svc).create().startCommand(0, 1);
        c.start().resume().visible();
        MusicService m = sc.get();
        System.out.println("observers " + LiveDataBus.getInstance().with("musicList", com.Fenralin.JibuApp.Common.DB.CommonList.class).hasActiveObservers() + " val " + LiveDataBus.getInstance().with("musicList", com.Fenralin.JibuApp.Common.DB.CommonList.class).getValue());
        TestBackend.settle(500);
        System.out.println("observers " + LiveDataBus.getInstance().with("musicList", com.Fenralin.JibuApp.Common.DB.CommonList.class).hasActiveObservers());
        System.out.println("model list " + MusicModel.musicList + " main " + MusicModel.mainDataList + " sub " + MusicModel.subDataList + " bus " + LiveDataBus.getInstance().with("musicList", com.Fenralin.JibuApp.Common.DB.CommonList.class).getValue());
        TestBackend.await(() -> m.mediaPlayer != null, 10000);
        System.out.println("playing " + m.mediaPlayer.isPlaying() + " title " + ((TextView) a.findViewById(R.id.videoMainTitle)).getText());
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        System.out.println("pos " + m.mediaPlayer.getCurrentPosition() + " left " + ((TextView) a.findViewById(R.id.voiceLeftTime)).getText()
            + " right " + ((TextView) a.findViewById(R.id.voiceRightTime)).getText());
        RecyclerView list = a.findViewById(R.id.videiRc);
        System.out.println("list " + (list.getAdapter() == null ? -1 : list.getAdapter().getItemCount()));
        a.findViewById(R.id.voicePlayBt).performClick();
        ShadowLooper.idleMainLooper();
        System.out.println("after pause playing " + m.mediaPlayer.isPlaying());
        TestBackend.settle(300);
        System.out.println("watch " + s.store.table("th_watch"));
        sc.destroy();
        c.pause().stop().destroy();
    }
}
