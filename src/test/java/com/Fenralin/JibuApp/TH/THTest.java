/*
 * Robolectric tests that drive the learning screens against a local backend server, which is reset
 * before each test: the category and course lists on THMainActivity, video playback in
 * VideoActivity, and audio playback through VoiceActivity with MusicService. Each test logs in
 * through TestBackend and builds an activity with the course and child extras from course(). It
 * then runs the main looper with TestBackend.await until the background loads land, and checks the
 * views and the rows the app writes, which record() finds in the server's store. Audio tests
 * register media durations with ShadowMediaPlayer first, then build MusicService from the start
 * request the activity queued, so the activity's create() must come before the service is built.
 * play() steps the main looper in 100 ms slices because the player's clock only moves with it.
 */
package com.Fenralin.JibuApp.TH;

import static com.Fenralin.JibuApp.ui.main_fragment.Tabs.click;
import static com.Fenralin.JibuApp.ui.main_fragment.Tabs.rows;
import static com.Fenralin.JibuApp.ui.main_fragment.Tabs.started;
import static com.Fenralin.JibuApp.ui.main_fragment.Tabs.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.Fenralin.JibuApp.Common.DB.CommonList;
import com.Fenralin.JibuApp.R;
import com.Fenralin.JibuApp.TestBackend;
import com.Fenralin.JibuApp.statement.MyApplication;
import com.Fenralin.JibuApp.ui.Login.LoginPage;
import com.Fenralin.JibuApp.ui.main_fragment.MessageFragment;
import com.Fenralin.JibuApp.ui.main_fragment.MineFragment;
import com.Fenralin.JibuApp.ui.main_fragment.WorkFragment;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import org.junit.Before;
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

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.Store;

/** The learning section ("tonghang"): categories and courses, a video course (ExoPlayer) and an audio course (MusicService). */
@RunWith(RobolectricTestRunner.class)
public class THTest {
    /**
     * Whole-string pattern for the timestamps the app writes, such as "2024-10-08 09:30:00",
     * checked with String.matches.
     */
    private static final String DATE = "\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}";
    /**
     * Set per test by start(); media() and record() read it, and the category test adds rows to
     * its store directly.
     */
    private BackendServer server;

    @Before
    public void start() {
        // Resetting before use() gives every test a freshly seeded server, so watch records saved
        // by an earlier test cannot satisfy record() or shift a resume position.
        TestBackend.reset();
        // Writes this server's URLs into the app's stored hosts and picks net type "csharp".
        server = TestBackend.use("csharp");
    }

    @Test
    public void routedUserBrowsesCategoriesAndOpensCourses() {
        // The Intent returned is the one LoginPage started, so the next assertion checks that this
        // account is routed to THMainActivity.
        Intent toMain = TestBackend.loginByPage("zhaoliu", "123456");
        assertEquals(THMainActivity.class.getName(), toMain.getComponent().getClassName());
        // Passing toMain keeps any extras LoginPage put on it; setup() runs create, start, resume
        // and visible.
        ActivityController<THMainActivity> c = Robolectric.buildActivity(THMainActivity.class, toMain).setup();
        THMainActivity a = c.get();
        RecyclerView left = a.findViewById(R.id.leftCategoryRV), courses = a.findViewById(R.id.rightCourseRV);
        // Waits for items rather than only an adapter, because the right-hand list is filled by a
        // background load for the first child.
        TestBackend.await(() -> courses.getAdapter() != null && courses.getAdapter().getItemCount() > 0, 10000);
        // roots and children in InfoOrder; the first child is chosen
        assertEquals("[安全培训|消防安全|用电安全][业务技能|销售技巧]", texts(left));
        assertEquals("[消防器材使用|3|次学习|未观看]", texts(courses));
        // The cover image loads separately from the row text, so its drawable is polled until it
        // appears.
        ImageView cover = rows(courses)[0].findViewById(R.id.courseIm);
        TestBackend.await(() -> cover.getDrawable() != null, 10000);

        // click() presses the row showing that text, and started() asserts that the next started
        // activity has that class and returns its Intent.
        click(courses, "消防器材使用");
        Intent video = started(a, VideoActivity.class);
        assertEquals("C1", video.getStringExtra("courseId"));
        assertEquals("I1", video.getStringExtra("childId"));
        // Each root row holds its children in a nested RecyclerView, and choosing another child
        // reloads the course list, so the new first course is awaited before it is clicked.
        click(rows(left)[0].findViewById(R.id.childRV), "用电安全");
        TestBackend.await(() -> texts(courses).startsWith("[安全用电常识"), 10000);
        click(courses, "安全用电常识");
        // This course opens VoiceActivity instead of VideoActivity, with the same two extras.
        Intent audio = started(a, VoiceActivity.class);
        assertEquals("C2", audio.getStringExtra("courseId"));
        assertEquals("I3", audio.getStringExtra("childId"));

        // The more button shows the top panel with the full category tree, and picking a child
        // there hides the panel again.
        a.findViewById(R.id.categoryMoreBt).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.topll).getVisibility());
        // Row 1 is the second root, whose child is picked from the top panel's copy of the tree.
        click(rows(a.findViewById(R.id.categoryTopRc))[1].findViewById(R.id.childRV), "销售技巧");
        assertEquals(View.GONE, a.findViewById(R.id.topll).getVisibility());
        TestBackend.await(() -> texts(courses).startsWith("[客户沟通"), 10000);

        // the other tabs are the main screen's fragments
        BottomNavigationView nav = a.findViewById(R.id.nav_view);
        // Parallel arrays: tabs[i] is expected to show fragments[i].
        int[] tabs = {R.id.navigation_message, R.id.navigation_work, R.id.navigation_mine};
        Class<?>[] fragments = {MessageFragment.class, WorkFragment.class, MineFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            nav.setSelectedItemId(tabs[i]);
            // Navigation commits its fragment transaction on the main looper, so the looper is
            // idled before the destination is read.
            ShadowLooper.idleMainLooper();
            assertEquals(tabs[i], Navigation.findNavController(a, R.id.nav_host_fragment_activity_thmain).getCurrentDestination().getId());
            Fragment host = a.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_thmain);
            // The nav host marks the fragment it shows as the primary navigation fragment of its
            // child manager, which identifies the visible tab.
            assertEquals(fragments[i], host.getChildFragmentManager().getPrimaryNavigationFragment().getClass());
        }

        // without a session the screen hands over to the login
        ((MyApplication) a.getApplication()).setUser_data("");
        // pause().resume() runs the resume path again without rebuilding the activity, and that is
        // where the cleared session is noticed.
        c.pause().resume();
        started(a, LoginPage.class);
        assertTrue(a.isFinishing());
    }

    @Test
    public void studiesAVideoCourse() {
        // Fills MyApplication's session straight from the engine call, without going through
        // LoginPage.
        TestBackend.login("zhaoliu", "123456");
        // The same extras that THMainActivity put on the Intent in the test above.
        ActivityController<VideoActivity> c = Robolectric.buildActivity(VideoActivity.class, course("C1", "I1")).setup();
        VideoActivity a = c.get();
        RecyclerView items = a.findViewById(R.id.videiRc);
        TestBackend.await(() -> items.getAdapter() != null, 10000);
        // One joined string checks the title, date, view count and item count together.
        assertEquals("消防器材使用|2024-10-08|3|2", text(a, R.id.videoMainTitle) + "|" + text(a, R.id.videoMainTime) + "|"
                + text(a, R.id.viewAmount) + "|" + text(a, R.id.courseAmount));
        assertTrue(texts(items).startsWith("[灭火器的使用|00:02"));
        assertTrue(texts(a.findViewById(R.id.wacthRV)).startsWith("[李四|学习中|已学 |1|/|2"));
        PlayerView view = a.findViewById(R.id.videoView);
        Player p = view.getPlayer();
        // media() builds the annex URL with the current session's user id, so the first item's
        // source must be this exact URL.
        assertEquals(media("THR1"), p.getCurrentMediaItem().localConfiguration.uri.toString());
        assertEquals("灭火器的使用", text(a, R.id.videoTitle));

        // full screen offers the speeds
        a.findViewById(R.id.exo_fullscreen_button).performClick();
        // Full screen hides the panel below the player.
        assertEquals(View.GONE, a.findViewById(R.id.video_other).getVisibility());
        a.findViewById(R.id.speedTv).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.speedLL).getVisibility());
        // Picking 1.5X sets the player's speed, relabels speedTv and closes the list; a delta of 0
        // works because 1.5f is exact.
        click(a.findViewById(R.id.speedRv), "1.5X");
        assertEquals(1.5f, p.getPlaybackParameters().speed, 0);
        assertEquals("1.5X", text(a, R.id.speedTv));
        assertEquals(View.GONE, a.findViewById(R.id.speedLL).getVisibility());
        // Leaving full screen brings the panel back and hides the speed button again.
        a.findViewById(R.id.videoBack).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.video_other).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.speedTv).getVisibility());

        a.findViewById(R.id.exo_play).performClick();
        // Plays the first item through to STATE_ENDED; its saved position is checked after
        // teardown.
        play(() -> p.getPlaybackState() == Player.STATE_ENDED);
        assertFalse(p.isPlaying());
        // The item switch replaces the media item, so the player is read again from the view.
        click(items, "消防栓的使用");
        assertEquals(media("THR2"), view.getPlayer().getCurrentMediaItem().localConfiguration.uri.toString());
        assertEquals("消防栓的使用", text(a, R.id.videoTitle));
        a.onBackPressed();
        assertTrue(a.isFinishing());
        // Full teardown runs before the records are checked; record() polls because the saves
        // happen off the main thread.
        c.pause().stop().destroy();

        // played to the end: finished; the next item's record is started at 0
        JsonObject i1 = record("th_watch", "VideoRecordID", "VR-zhaoliu-I1", "CurrentTime", "1", "FinishStatus", "1", "v_xm", "赵六");
        assertTrue(Store.str(i1, "ViewDate").matches(DATE));
        // The item switched to gets its own record starting at 0.
        record("th_watch", "VideoRecordID", "VR-zhaoliu-I2", "CurrentTime", "0");
        // Opening an item also adds a th_views row for this user and item with a timestamp.
        assertTrue(Store.str(record("th_views", "ViewUserCode", "zhaoliu", "CDIID", "I2"), "ViewTime").matches(DATE));
    }

    @Test
    public void listensToAnAudioCourse() {
        TestBackend.login("zhaoliu", "123456");
        // MediaInfo(duration, preparationDelay) must be registered for each source before it is
        // prepared; this gives the first track 60 s with no delay, and the second track gets 40 s.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(media("THR3")), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(media("THR5")), new ShadowMediaPlayer.MediaInfo(40000, 0));
        Application app = RuntimeEnvironment.getApplication();
        // Only create() here, because that is where the activity queues the service start that the
        // next line reads.
        ActivityController<VoiceActivity> c = Robolectric.buildActivity(VoiceActivity.class, course("C2", "I3")).create();
        // the screen starts the player service, which (as on a device) is up before the course arrives
        ServiceController<MusicService> sc = Robolectric.buildService(MusicService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        MusicService s = sc.get();
        // The course loads only after resume, by which time the service already exists.
        VoiceActivity a = c.start().resume().visible().get();
        TestBackend.await(() -> s.mediaPlayer != null && s.mediaPlayer.isPlaying(), 10000);
        assertEquals(DataSource.toDataSource(media("THR3")), shadowOf(s.mediaPlayer).getDataSource());
        RecyclerView items = a.findViewById(R.id.videiRc);
        TestBackend.await(() -> items.getAdapter() != null, 10000);
        // 01:00 comes from the 60000 ms registered for the first track.
        assertEquals("安全用电常识|2|01:00", text(a, R.id.videoMainTitle) + "|" + text(a, R.id.courseAmount) + "|" + text(a, R.id.voiceRightTime));
        // The playing row shows its status marker.
        assertEquals(View.VISIBLE, rows(items)[0].findViewById(R.id.videoStatusll).getVisibility());

        // Advancing the looper by 15.5 s shows 15 s played, and 15 of 60 s puts the seek bar at
        // 25.
        ShadowLooper.idleMainLooper(15500, TimeUnit.MILLISECONDS);   // the progress shown is read half a second before
        assertEquals("00:15", text(a, R.id.voiceLeftTime));
        assertEquals(25, ((SeekBar) a.findViewById(R.id.musicSeekBar)).getProgress());
        // The play button toggles: the first press pauses and the second resumes, with the looper
        // idled between presses so the service can act.
        a.findViewById(R.id.voicePlayBt).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(s.mediaPlayer.isPlaying());
        a.findViewById(R.id.voicePlayBt).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(s.mediaPlayer.isPlaying());

        // One second lets the next track prepare, after which the marker moves to row 1.
        a.findViewById(R.id.voiceNextBt).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(DataSource.toDataSource(media("THR5")), shadowOf(s.mediaPlayer).getDataSource());
        assertEquals(View.VISIBLE, rows(items)[1].findViewById(R.id.videoStatusll).getVisibility());
        // Moving to another track saves the previous track's position.
        record("th_watch", "VideoRecordID", "VR-zhaoliu-I3", "CurrentTime", "15", "FinishStatus", "");   // 45 s left: not finished

        // the notification shows the item and drives the service
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        View noti = n.contentView.apply(app, new FrameLayout(app));
        // Shows the current item and, after the "|", its course.
        assertEquals("办公室用电|安全用电常识", ((TextView) noti.findViewById(R.id.notiTitle)).getText() + "|" + ((TextView) noti.findViewById(R.id.notiInfo)).getText());
        SeekBar bar = a.findViewById(R.id.musicSeekBar);
        bar.setProgress(80);
        // The seek happens only in onStopTrackingTouch, so the release of a drag is simulated; 80%
        // of the 40 s track is 32 s.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        ShadowLooper.idleMainLooper();
        noti.findViewById(R.id.notiPrevBt).performClick();
        ShadowLooper.idleMainLooper();
        // The previous button on the notification goes back to the first track, which saves the
        // second track at the 32 s seek.
        assertEquals(DataSource.toDataSource(media("THR3")), shadowOf(s.mediaPlayer).getDataSource());
        JsonObject i5 = record("th_watch", "VideoRecordID", "VR-zhaoliu-I5", "CurrentTime", "32", "FinishStatus", "1");   // 8 s left: finished
        assertTrue(Store.str(i5, "ViewDate").matches(DATE));
        record("th_views", "ViewUserCode", "zhaoliu", "CDIID", "I5");
        noti.findViewById(R.id.notiCloseBt).performClick();   // 关闭 pauses and the notification stays gone
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // The close button removes the notification and takes the service out of the foreground.
        assertTrue(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
        assertTrue(shadowOf(s).isForegroundStopped());
        // Snapshot of the time shown while paused, to compare with the time after playback
        // resumes.
        String left = text(a, R.id.voiceLeftTime);
        a.findViewById(R.id.voicePlayBt).performClick();   // playing again brings the progress back
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNotEquals(left, text(a, R.id.voiceLeftTime));
        // Playing again puts the service back in the foreground.
        assertFalse(shadowOf(s).isForegroundStopped());
        // The service is destroyed before the activity that started it.
        sc.destroy();
        c.pause().stop().destroy();
    }

    @Test
    public void notificationButtonsBeforeAnyTrackListDoNothing() {
        Application app = RuntimeEnvironment.getApplication();
        // The service is built without an Intent, since no activity has queued one.
        ServiceController<MusicService> sc = Robolectric.buildService(MusicService.class).create().startCommand(0, 1);
        // the track list is static: start from none, as before a course has posted its tracks
        LiveDataBus.getInstance().with("musicList", CommonList.class).setValue(new CommonList(new ArrayList<>()));
        // The latest foreground notification's view is inflated so its buttons can be pressed.
        View noti = shadowOf(sc.get()).getLastForegroundNotification().contentView.apply(app, new FrameLayout(app));
        for (int bt : new int[]{R.id.notiPlayBt, R.id.notiNextBt, R.id.notiPrevBt}) {
            noti.findViewById(bt).performClick();
            ShadowLooper.idleMainLooper();
        }
        // With zero tracks none of the buttons creates a player.
        assertNull(sc.get().mediaPlayer);
        sc.destroy();
    }

    @Test
    public void aVideoResumesWhereTheUserLeftOff() {
        TestBackend.login("lisi", "123456");   // lisi stopped I2 at second 1
        ActivityController<VideoActivity> c = Robolectric.buildActivity(VideoActivity.class, course("C1", "I2")).setup();
        PlayerView view = c.get().findViewById(R.id.videoView);
        TestBackend.await(() -> view.getPlayer() != null, 10000);
        assertEquals(media("THR2"), view.getPlayer().getCurrentMediaItem().localConfiguration.uri.toString());
        // The 1000 ms position matches the saved CurrentTime of 1 second.
        assertEquals(1000, view.getPlayer().getCurrentPosition(), 1);   // (the player stops 1 ms short of the end)
        c.pause().stop().destroy();
    }

    @Test
    public void aFirstCategoryWithoutChildrenStillLists() {
        // A root added with InfoOrder 0 and an empty vpindex, so it sorts first and has no
        // children.
        server.store.table("th_categories").add(Store.obj("CategoryID", "3", "CategoryName", "新员工", "InfoOrder", "0", "vindex", "3", "vpindex", ""));
        server.store.table("th_categories").add(Store.obj("CategoryID", "4", "CategoryName", "其他", "InfoOrder", "3", "vindex", "4"));   // no vpindex
        TestBackend.login("zhaoliu", "123456");
        // Built without extras, since the category list needs none.
        RecyclerView left = Robolectric.buildActivity(THMainActivity.class).setup().get().findViewById(R.id.leftCategoryRV);
        TestBackend.await(() -> left.getAdapter() != null, 10000);
        // The root without children lists first, while the row that has no vpindex column does not
        // appear.
        assertEquals("[新员工][安全培训|消防安全|用电安全][业务技能|销售技巧]", texts(left));
    }

    @Test
    public void theBackButtonKeepsTheVideoProgress() {
        TestBackend.login("zhaoliu", "123456");
        ActivityController<VideoActivity> c = Robolectric.buildActivity(VideoActivity.class, course("C1", "I1")).setup();
        PlayerView view = c.get().findViewById(R.id.videoView);
        TestBackend.await(() -> view.getPlayer() != null, 10000);
        c.get().findViewById(R.id.exo_play).performClick();
        play(() -> view.getPlayer().getPlaybackState() == Player.STATE_ENDED);
        // The screen's own back button, rather than onBackPressed, still saves the position.
        c.get().findViewById(R.id.back).performClick();
        record("th_watch", "VideoRecordID", "VR-zhaoliu-I1", "CurrentTime", "1", "FinishStatus", "1");
        c.pause().stop().destroy();
    }

    @Test
    public void reopeningAudioCoursesStartsThePickedTrack() {
        TestBackend.login("zhaoliu", "123456");
        for (String r : new String[]{"THR3", "THR4", "THR5"})
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(media(r)), new ShadowMediaPlayer.MediaInfo(60000, 0));
        // The service is built once and kept across all the activities in the loop.
        ServiceController<MusicService> sc = null;
        ActivityController<VoiceActivity> c = null;
        // the same course again on its other track, then a course without the asked track
        for (String[] o : new String[][]{{"C3", "I4", "THR4"}, {"C2", "I3", "THR3"}, {"C2", "I5", "THR5"}, {"C3", "I9", "THR4"}}) {
            // The previous screen is torn down before the next is built.
            if (c != null) c.pause().stop().destroy();
            c = Robolectric.buildActivity(VoiceActivity.class, course(o[0], o[1])).create();
            if (sc == null)
                sc = Robolectric.buildService(MusicService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1);
            c.start().resume().visible();
            MusicService s = sc.get();
            // Waits until the expected source is the one playing.
            TestBackend.await(() -> s.mediaPlayer != null && s.mediaPlayer.isPlaying() && DataSource.toDataSource(media(o[2])).equals(shadowOf(s.mediaPlayer).getDataSource()), 10000);
        }
        sc.destroy();
        c.pause().stop().destroy();
    }

    /**
     * The two extras that VideoActivity and VoiceActivity read.
     */
    private static Intent course(String courseId, String childId) {
        return new Intent().putExtra("courseId", courseId).putExtra("childId", childId);
    }

    private String media(String annexCode) {
        // Reads the user id from the session, so it is only correct after login.
        return server.getBaseUrl() + "/Service/JiAnnexReadAction.ashx?annexcode=" + annexCode + "&userid=" + ((MyApplication) RuntimeEnvironment.getApplication()).getUserid();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits for the stand-in's row of table whose columns hold the given values (pairs of column, value); the app saves from threads of its own. */
    private JsonObject record(String table, String... colValues) {
        // A one-slot array, because the lambda cannot assign a local variable.
        JsonObject[] found = new JsonObject[1];
        TestBackend.await(() -> {
            // Scans under the store's monitor so that a writer locking the same object cannot
            // change the table mid-scan.
            synchronized (server.store) {
                for (JsonObject r : server.store.table(table)) {
                    boolean all = true;
                    // Steps through the column and value pairs; if several rows match, the last
                    // one is kept.
                    for (int i = 0; i < colValues.length; i += 2) all &= Store.str(r, colValues[i]).equals(colValues[i + 1]);
                    if (all) found[0] = r;
                }
            }
            return found[0] != null;
        }, 10000);
        return found[0];
    }

    /** Lets the player run (its clock moves with the main looper) until cond holds. */
    private static void play(BooleanSupplier cond) {
        // At most 200 slices of 100 ms, which is 20 s of player time, with a 20 ms sleep each time
        // for background threads, before the final assertion.
        for (int i = 0; i < 200 && !cond.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new IllegalStateException(e); }
        }
        assertTrue(cond.getAsBoolean());
    }
}
