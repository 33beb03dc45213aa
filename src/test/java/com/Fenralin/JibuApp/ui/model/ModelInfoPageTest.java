/*
 * Checks the system chooser on the demo form page: systems saved through SystemInfoUtil become
 * radio buttons in a dialog, and confirming a choice writes its name to the user_intital_info
 * preferences under system_name. Clicking the parent of the view with id 3 opens that dialog. With
 * nothing checked, the confirm button leaves the dialog open.
 */
package com.Fenralin.JibuApp.ui.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.Fenralin.JibuApp.Common.DB.System_db;
import com.Fenralin.JibuApp.Common.Util.SystemInfoUtil;
import com.Fenralin.JibuApp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The dynamic-form demo page: its choose row lists the stored systems and stores the one chosen. */
@RunWith(RobolectricTestRunner.class)
public class ModelInfoPageTest {
    Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void choosingASystemStoresItsName() {
        SystemInfoUtil util = new SystemInfoUtil(ctx);
        // Two systems stored in this order give two radio buttons in the same order, so index 1 is
        // the second one.
        util.sava_userinfo_insql(new System_db("1", "吉布协同办公", "http://localhost:1", ""));
        util.sava_userinfo_insql(new System_db("2", "吉布协同办公(Java版)", "http://localhost:2", ""));
        model_info_page page = Robolectric.buildActivity(model_info_page.class).setup().get();
        assertEquals("南京", ((Spinner) page.findViewById(77)).getItemAtPosition(1));   // the city spinner
        ((View) page.findViewById(3).getParent()).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RadioGroup group = dialog.findViewById(R.id.login_alertDialog_system_rg);
        assertEquals(2, group.getChildCount());
        assertEquals("吉布协同办公(Java版)", ((RadioButton) group.getChildAt(1)).getText().toString());
        ((RadioButton) group.getChildAt(1)).setChecked(true);
        dialog.findViewById(R.id.login_alertDialog_sure_bt).performClick();
        // What gets stored is the display name, not the system's id or address.
        assertEquals("吉布协同办公(Java版)", ctx.getSharedPreferences("user_intital_info", Context.MODE_PRIVATE).getString("system_name", ""));
    }

    @Test
    public void confirmingWithNoSystemChosenKeepsTheDialogOpen() {
        // Only one system is stored and none is checked before confirming.
        new SystemInfoUtil(ctx).sava_userinfo_insql(new System_db("1", "吉布协同办公", "http://localhost:1", ""));
        model_info_page page = Robolectric.buildActivity(model_info_page.class).setup().get();
        ((View) page.findViewById(3).getParent()).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.login_alertDialog_sure_bt).performClick();
        // Confirming without a choice leaves the dialog showing and stores nothing the test can
        // see.
        assertTrue(dialog.isShowing());
    }
}
