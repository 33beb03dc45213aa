package com.Fenralin.JibuApp.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** initPush picks the vendor by the device maker, and that vendor's path ends with its token in PushToken/token. */
@RunWith(RobolectricTestRunner.class)
public class PushManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("PushToken", Context.MODE_PRIVATE);

    /** initPush on a device of this maker; the system's part: a service the app starts is run. Returns the stored token. */
    private String initPushOn(String maker) throws InterruptedException {
        // MANUFACTURER is a static final field, so reflection is the only way to make PushManager
        // see another maker.
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", maker);
        new PushManager(app).initPush();
        // Robolectric does not run services on its own. Any started service is created here and
        // given one start command.
        Intent started = shadowOf(app).getNextStartedService();
        if (started != null) {
            Robolectric.buildService(GeTuiIntentService.class, started).create().startCommand(0, 1);
        }
        // Waits at most 100 × 20 ms = 2 s, and returns "" if no token arrives by then.
        for (int i = 0; i < 100 && prefs.getString("token", "").isEmpty(); i++) {
            Thread.sleep(20); // the HMS token is asked for on its own thread
        }
        return prefs.getString("token", "");
    }

    @Test
    public void eachVendorPathStoresItsToken() throws Exception {
        Set<String> tokens = new HashSet<>();
        for (String maker : new String[]{"HUAWEI", "Xiaomi", "OPPO", "vivo", "samsung"}) {
            String token = initPushOn(maker);
            assertFalse(maker, token.isEmpty());
            tokens.add(token);
            // Cleared between makers so each path has to store its own token rather than keep the
            // earlier one.
            prefs.edit().clear().commit();
        }
        // Five distinct tokens show that each maker took a different path.
        assertEquals(5, tokens.size());
    }

    @Test
    public void aStoredTokenIsKeptAndNoVendorIsAskedAgain() throws Exception {
        String oppo = initPushOn("OPPO");
        // The samsung run keeps the stored OPPO token. The OPPO run's service was already taken by
        // initPushOn, so null below refers only to the second run.
        assertEquals(oppo, initPushOn("samsung"));
        assertNull(shadowOf(app).getNextStartedService());
    }
}
