/*
 * Each step builds on the one before. Accepting the privacy dialog makes the launcher start
 * InitialSystem. That Intent is built into a real activity. Once a system is chosen, the launcher
 * class is built again. Waiting goes through TestBackend.await, which idles the main looper while
 * the app's replies come back on other threads. show fixes the window at 360x640 pixels, which at
 * mdpi equals the configured 360x640 dp screen. This lets every picture be drawn without a real
 * display.
 */
package com.Fenralin.JibuApp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Fenralin.JibuApp.ui.Login.InitialSystem;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command (not a test: surefire's default run skips this name): the backend stand-in
 * on 127.0.0.1, then the app under Robolectric from its launcher as on a first start — the privacy dialog,
 * the system list from the stand-in, the login screen — printing each screen's visible texts and writing
 * target/start-*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in: " + TestBackend.server().getBaseUrl());
        // Writes the server's URLs and the csharp net type into the app's preferences. netOk then
        // marks the network as validated, so the app's network checks pass.
        TestBackend.use("csharp");
        TestBackend.netOk();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class is read from the launch Intent, so the walk starts at whatever activity the
        // manifest marks as launcher.
        Activity login = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        show("1-privacy", privacy.getWindow().getDecorView());
        // Robolectric only records the activity that this starts; getNextStartedActivity below
        // hands that Intent over so it can be built.
        privacy.findViewById(R.id.privacy_argee).performClick();

        Intent next = shadowOf(login).getNextStartedActivity();
        InitialSystem choose = Robolectric.buildActivity(InitialSystem.class, next).setup().get();
        // Taps the dialog InitialSystem shows on start before the list is awaited.
        ShadowDialog.getLatestDialog().findViewById(R.id.initial_show).performClick();
        RecyclerView list = choose.findViewById(R.id.initialSystemRc);
        // Fails after 15 s if the adapter never gets a row from the server.
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 15000);
        show("2-systems", choose.getWindow().getDecorView());
        list.getChildAt(0).performClick();

        // Building the same class again with the same Intent shows the screen it opens once a
        // system is chosen.
        login = Robolectric.buildActivity(login.getClass(), launcher).setup().get();
        show("3-login", login.getWindow().getDecorView());
    }

    /** Prints the visible texts of a window and draws it into target/start-NAME.png. */
    private static void show(String name, View root) throws Exception {
        root.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 360, 640);
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("== " + name + ":" + texts);
        Bitmap bitmap = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start-" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collect(View v, StringBuilder texts) {
        // INVISIBLE and GONE views are skipped together with all their children.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            // An empty field contributes its hint in parentheses; with no text and no hint it adds
            // nothing. Newlines become spaces so each window prints on one line.
            String s = t.getText().length() > 0 ? t.getText().toString() : t.getHint() == null ? "" : "(" + t.getHint() + ")";
            if (!s.isEmpty()) texts.append(" [").append(s.replace('\n', ' ')).append(']');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), texts);
        }
    }
}
