/*
 * Tests file_list, the folder browser, on real directories made under /storage in the Robolectric
 * file system. open lays the list out at phone width so its rows exist as child views, then clicks
 * the row whose file_name text matches. The first test walks into a folder, goes back up to the
 * root and one step past it, which gives a toast, and then picks a file. The pick finishes the
 * page with RESULT_OK and the path. The second test answers the permission request and checks that
 * the root is listed again. Each test removes what it made.
 */
package com.Fenralin.JibuApp.ui.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Fenralin.JibuApp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The folder browser behind "choose a file": opens folders under shared storage and returns the picked file's path. */
@RunWith(RobolectricTestRunner.class)
public class FileListTest {

    /** Clicks the row of the laid-out list that shows name. */
    private static void open(file_list page, String name) {
        RecyclerView rv = page.binding.fileListRv;
        // The height is AT_MOST 1920, so only rows that fit that height become children and can be
        // clicked.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        for (int i = 0; i < rv.getChildCount(); i++)
            if (name.equals(((TextView) rv.getChildAt(i).findViewById(R.id.file_name)).getText().toString())) { rv.getChildAt(i).performClick(); return; }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void openingAFolderAndPickingAFileReturnsItsPath() throws Exception {
        File top = new File("/storage"), dir = new File("/storage/emulated/0/JibuFileListTest"), file = new File(dir, "报销单.pdf");
        // Recorded before mkdirs, so the cleanup removes the /storage tree only when this test
        // created it.
        boolean made = !top.exists();
        // mkdirs returns false when the folder already exists, so isDirectory covers a rerun.
        assertTrue("shared storage root must be writable", dir.mkdirs() || dir.isDirectory());
        try {
            file.createNewFile();
            file_list page = Robolectric.buildActivity(file_list.class).setup().get();
            // The page opens at the shared storage root, shown with a trailing slash.
            assertEquals("/storage/emulated/0/", page.binding.filePathTv.getText().toString());
            open(page, dir.getName());
            // Inside a folder the shown path has no trailing slash.
            assertEquals(dir.getPath(), page.binding.filePathTv.getText().toString());
            page.binding.backImbt.performClick();                       // up to the root, and no further
            page.binding.backImbt.performClick();
            assertEquals("当前为可访问文件最低目录", ShadowToast.getTextOfLatestToast());
            open(page, dir.getName());
            open(page, file.getName());
            // Picking a file closes the page and returns RESULT_OK with the file's absolute path
            // in the path extra.
            assertTrue(page.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
            assertEquals(file.getAbsolutePath(), shadowOf(page).getResultIntent().getStringExtra("path"));
        } finally {
            file.delete();
            dir.delete();
            // Walks up from the folder's parent while the path still starts with /storage.
            // File.delete fails on a non-empty folder, so anything else left there stays.
            if (made) for (File f = dir.getParentFile(); f != null && f.getPath().startsWith("/storage"); f = f.getParentFile()) f.delete();
        }
    }

    @Test
    public void grantingStorageListsTheRootAgain() {
        File top = new File("/storage"), dir = new File("/storage/emulated/0/JibuFileListGrant");
        boolean made = !top.exists();
        // The page is built before the folder exists, so its first listing cannot contain it.
        file_list page = Robolectric.buildActivity(file_list.class).setup().get();
        try {
            assertTrue(dir.mkdirs() || dir.isDirectory());                // readable from the grant on
            ShadowActivity.PermissionsRequest asked = shadowOf(page).getLastRequestedPermission();
            // A new int array is all zeros, which is PERMISSION_GRANTED, so this replies that
            // every requested permission was granted.
            page.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
            open(page, dir.getName());
            assertEquals(dir.getPath(), page.binding.filePathTv.getText().toString());
        } finally {
            dir.delete();
            if (made) for (File f = dir.getParentFile(); f != null && f.getPath().startsWith("/storage"); f = f.getParentFile()) f.delete();
        }
    }
}
