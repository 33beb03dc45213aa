/*
 * Checks where push links lead. Each case builds receiveMessage from a VIEW Intent with a jibuapp
 * URI and runs only create. It then expects the activity to be finishing, with the named screen as
 * its next started activity. Query parameters other than topage must reach that screen as its para
 * or url extra.
 */
package com.Fenralin.JibuApp.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.Fenralin.JibuApp.ui.Login.LoginPage;
import com.Fenralin.JibuApp.ui.clock.ClockActivity;
import com.Fenralin.JibuApp.ui.flow.WorkFlowDetailPage;
import com.Fenralin.JibuApp.ui.model.ModelListPage;
import com.Fenralin.JibuApp.ui.other.receiveMessage;
import com.Fenralin.JibuApp.ui.setting.ChangePwd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A clicked push link opens receiveMessage, which routes by its topage and closes itself. */
@RunWith(RobolectricTestRunner.class)
public class ReceiveMessageTest {
    private static Intent link(String query) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("jibuapp://com.Fenralin.JibuApp/receiveMessage" + query));
    }

    /** Opens the link in receiveMessage and returns the screen it started. */
    private static Intent open(String query, Class<?> expected) {
        // Only create() runs, so routing and finishing must both happen there.
        receiveMessage activity = Robolectric.buildActivity(receiveMessage.class, link(query)).create().get();
        assertTrue(query, activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The query string serves as the assertion message, so a failure names the link that went
        // wrong.
        assertEquals(query, expected.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void eachTopageOpensItsScreen() {
        // First confirms that the manifest resolves the link to receiveMessage at all.
        assertEquals(receiveMessage.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(link("?topage=mobile_sign"), 0).activityInfo.name);
        open("?topage=mobile_sign", ClockActivity.class);
        // topage itself is dropped: the query topage=WorkFlowInfo&oiid=42&n=1 arrives as para
        // oiid=42&n=1, and mobileapp passes bid=7 as url in the same way.
        assertEquals("oiid=42&n=1", open("?topage=WorkFlowInfo&oiid=42&n=1", WorkFlowDetailPage.class).getStringExtra("para"));
        assertEquals("bid=7", open("?topage=mobileapp&bid=7", ModelListPage.class).getStringExtra("url"));
        open("?topage=UpdatePWD", ChangePwd.class);
    }

    @Test
    public void anUnknownOrMissingTopageOpensLogin() {
        // Covers an unknown value, an empty value, a query without topage and no query at all.
        for (String query : new String[]{"?topage=nothing&x=1", "?topage=", "?page=1", ""}) {
            open(query, LoginPage.class);
        }
    }
}
