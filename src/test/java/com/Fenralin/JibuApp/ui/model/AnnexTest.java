/*
 * Tests the attachment list on a leave form and the viewer screen it opens, on the java test
 * backend, with the logged-in user as uploader. The upload goes through the folder-browser pick,
 * whose result is fed back with receiveResult. open clicks a listed row and builds AnnexShowPage
 * from the intent the form started for a result. back hands the viewer's result code to the form
 * so its list reloads. Server state is checked in the store's annexes table, and the second test
 * builds the viewer from an annex map owned by another user.
 */
package com.Fenralin.JibuApp.ui.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Fenralin.JibuApp.R;
import com.Fenralin.JibuApp.TestBackend;
import com.Fenralin.JibuApp.ui.other.file_list;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import backend.BackendServer;
import backend.Store;

/** A record's attachments on its form: uploading a chosen file, viewing it, renaming and deleting it (as its uploader). */
@RunWith(RobolectricTestRunner.class)
public class AnnexTest {
    Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Set in setUp to the server that use returns, so tests can look up rows in its store.
     */
    BackendServer server;

    @Before
    public void setUp() {
        // Each test starts on the java backend, logged in with login rather than through the login
        // page.
        server = TestBackend.use("java");
        TestBackend.login("zhangsan", "123456");
    }

    private static boolean listed(ModelAlterPage form, String name) {
        RecyclerView rv = form.findViewById(R.id.fragment_annex_list_rc);
        // Returns false instead of failing when the list view is missing or hidden, so await can
        // poll it while the form loads or shows its no-data text.
        return rv != null && rv.getVisibility() == View.VISIBLE && Fixture.shows(Fixture.laidOut(rv), name);
    }

    /** Opens the attachment shown as name in AnnexShowPage, as the list row does. */
    private static AnnexShowPage open(ModelAlterPage form, String name) {
        RecyclerView rv = Fixture.laidOut(form.findViewById(R.id.fragment_annex_list_rc));
        // Every row showing the name is clicked. peek reads the recorded start-for-result without
        // consuming it, so back can take it later.
        for (int i = 0; i < rv.getChildCount(); i++) if (Fixture.shows(rv.getChildAt(i), name)) rv.getChildAt(i).performClick();
        Intent show = shadowOf(form).peekNextStartedActivityForResult().intent;
        assertEquals(AnnexShowPage.class.getName(), show.getComponent().getClassName());
        // The row opens the viewer with alter=true, the same mode the other test builds directly.
        assertTrue(show.getBooleanExtra("alter", false));
        return Robolectric.buildActivity(AnnexShowPage.class, show).setup().get();
    }

    /** Hands the viewer's result back to the form, as closing it does. */
    private static void back(ModelAlterPage form, AnnexShowPage show) {
        // Consumes the start-for-result request that open only peeked at, and delivers the
        // viewer's result code with no data intent.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, shadowOf(show).getResultCode(), null);
    }

    @Test
    public void aUserUploadsViewsRenamesAndDeletesAnAttachment() throws Exception {
        // The leave is saved through the backend's engine call, so the form opens an existing
        // record with no attachments yet.
        String id = Fixture.newLeave(server, "附件测试");
        ModelAlterPage form = Robolectric.buildActivity(ModelAlterPage.class,
                new Intent(ctx, ModelAlterPage.class).putExtra("url", "{\"bid\":\"20010\",\"LeaveID\":\"" + id + "\"}")).setup().get();
        // The upload row exists once the form has built its attachment part. The short settle lets
        // the empty list load before the no-data text is checked.
        TestBackend.await(() -> form.findViewById(R.id.annex_up_ll) != null, 10000);
        TestBackend.settle(200);
        assertEquals(View.VISIBLE, form.findViewById(R.id.fragment_annex_nodata_tv).getVisibility());

        // A small UTF-8 text file in the cache directory is what gets uploaded.
        File file = new File(ctx.getCacheDir(), "行程单.txt");
        try (FileOutputStream out = new FileOutputStream(file)) { out.write("北京 3月5日".getBytes(StandardCharsets.UTF_8)); }
        form.findViewById(R.id.annex_up_ll).performClick();              // upload: choose a file in the folder browser
        Dialog choose = ShadowDialog.getLatestDialog();
        // The folder button starts file_list for a result. Returning RESULT_OK with the path
        // extra, as file_list does on a pick, starts the upload.
        choose.findViewById(R.id.dialog_alter_folder_imbt).performClick();
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(file_list.class.getName(), pick.getComponent().getClassName());
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("path", file.getAbsolutePath()));
        TestBackend.await(() -> listed(form, "行程单.txt"), 10000);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        JsonObject row = server.store.find("annexes", "OriginalName", "行程单.txt");
        // The stored row ties the file to the leave's id and to the uploader's user code.
        assertEquals(id, Store.str(row, "RecordCode"));
        assertEquals("zhangsan", Store.str(row, "HumanCode"));

        AnnexShowPage show = open(form, "行程单.txt");                   // view, rename
        assertEquals("行程单.txt", ((TextView) show.findViewById(R.id.annex_show_filename_tv)).getText().toString());
        assertEquals(View.VISIBLE, show.findViewById(R.id.annex_show_rename_tv).getVisibility());
        show.findViewById(R.id.annex_show_rename_tv).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        // The rename box holds the name without its extension, and the extension is added back:
        // typing a new base name yields that name plus .txt.
        assertEquals("行程单", ((EditText) rename.findViewById(R.id.dialog_annex_newfilename)).getText().toString());
        ((EditText) rename.findViewById(R.id.dialog_annex_newfilename)).setText("出差行程");
        rename.findViewById(R.id.dialog_annex_rename_sure).performClick();
        TestBackend.await(() -> "出差行程.txt".equals(((TextView) show.findViewById(R.id.annex_show_filename_tv)).getText().toString()), 10000);
        // Looked up again by AnnexCode, which the rename leaves unchanged.
        assertEquals("出差行程.txt", Store.str(server.store.find("annexes", "AnnexCode", Store.str(row, "AnnexCode")), "OriginalName"));
        show.findViewById(R.id.annex_show_download_tv).performClick();   // download: saved into Downloads
        // The download button's own text changes once the file is saved.
        TestBackend.await(() -> "下载完成".equals(((TextView) show.findViewById(R.id.annex_show_download_tv)).getText().toString()), 10000);
        show.findViewById(R.id.back_ll).performClick();
        back(form, show);
        TestBackend.await(() -> listed(form, "出差行程.txt"), 10000);       // the list refreshes

        AnnexShowPage again = open(form, "出差行程.txt");                 // delete
        again.findViewById(R.id.annex_show_delete_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_bt).performClick();
        // A confirmed delete finishes the viewer by itself.
        TestBackend.await(again::isFinishing, 10000);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        back(form, again);
        TestBackend.await(() -> form.findViewById(R.id.fragment_annex_nodata_tv).getVisibility() == View.VISIBLE, 10000);
        // The store row is gone, not just the list entry.
        assertNull(server.store.find("annexes", "AnnexCode", Store.str(row, "AnnexCode")));
    }

    @Test
    public void anotherUploadersAttachmentCanBeViewedButNotChanged() {
        // Built straight from an annex_map whose HumanCode is not the logged-in user. alter is
        // true, yet rename and delete stay hidden, so the flag alone does not show them.
        AnnexShowPage show = Robolectric.buildActivity(AnnexShowPage.class, new Intent(ctx, AnnexShowPage.class)
                .putExtra("annex_map", new HashMap<>(Map.of("AnnexCode", "A1002", "HumanCode", "lisi", "OriginalName", "考勤制度.pdf",
                        "UserName", "李四", "ImgUrl", "", "AddDate", "2024-12-23 11:00:00")))
                .putExtra("alter", true)).setup().get();
        assertEquals(View.GONE, show.findViewById(R.id.annex_show_rename_tv).getVisibility());
        assertEquals(View.GONE, show.findViewById(R.id.annex_show_delete_tv).getVisibility());
        assertEquals("李四", ((TextView) show.findViewById(R.id.annex_show_uploadman_tv)).getText().toString());
    }
}
