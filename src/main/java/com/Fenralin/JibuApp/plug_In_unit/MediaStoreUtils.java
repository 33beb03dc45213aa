/*
 * Reads, saves and deletes shared images and downloaded files for an Activity, choosing a path by
 * whether the device runs Android 10 (API 29, Q) or later. Below Q each public entry point first
 * checks the storage permission. If it is missing, the method asks with request code 10086 and
 * returns without doing the work; otherwise it works on real files under the public Pictures or
 * Downloads folder. From Q on it goes through the MediaStore content resolver, inserting a row
 * with a relative path and writing through the returned URI. Both save paths place their files in
 * a JIBU subfolder.
 */
package com.Fenralin.JibuApp.plug_In_unit;

import android.Manifest;
import android.app.Activity;
import android.app.RecoverableSecurityException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.Fenralin.JibuApp.Common.Util.CommonUtil;
import com.Fenralin.JibuApp.Common.Util.EmptyUtils;
import com.Fenralin.JibuApp.Common.Util.File_Util;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public class MediaStoreUtils {

    /**
     * 请求所有图像
     */
    public static void queryImages(Activity activity) {
        // Reading images needs READ_EXTERNAL_STORAGE only below Q; if it is missing the query is
        // skipped and the caller must call again after the grant.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity,new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},10086);
                return;
            }
        }
        queryAllImages(activity);
    }

    /**
     * Builds a content URI for every image row from its _ID; an empty table or a null cursor gives
     * an empty list.
     */
    private static ArrayList queryAllImages(Context context) {
        final Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        final Uri.Builder builder = new Uri.Builder();
        String[] projection;
        final int sdk_int = Build.VERSION.SDK_INT;
        // Column 2 depends on the version: RELATIVE_PATH exists from Q on, while below Q the file
        // path column DATA is read instead; columns 0 and 1 are _ID and DISPLAY_NAME on both.
        if (sdk_int >= Build.VERSION_CODES.Q) {
            projection = new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME,
                    MediaStore.Images.Media.RELATIVE_PATH};
        } else {
            projection = new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME,
                    MediaStore.Images.Media.DATA};
        }
        Cursor cursor = context.getContentResolver().query(imageUri, projection,
                null,
                null,
                null);
        ArrayList<Uri> list = new ArrayList<>();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // use imageId to construct the image uri
                do {
                    // get image id
                    long imageId = cursor.getLong(0);
                    // construct image uri
                    final Uri.Builder uri = ContentUris.appendId(imageUri.buildUpon(), imageId);
                    // Each URI is the images collection URI with the row id appended as a last
                    // path segment, e.g. id 42 gives a URI ending in /42.
                    if (uri != null) {
                        list.add(uri.build());
                        Log.d("SMG", uri.build().toString());
                    }
                    Log.d("SMG", cursor.getString(1));
                    Log.d("SMG", cursor.getString(2));
                } while (cursor.moveToNext());
            }
            // Closed once all rows have been read, so the cursor is released before the list is
            // returned.
            cursor.close();
        }
        return list;
    }

    /**
     * 保存打卡照片
     */
    public static void saveCameraImages(Activity activity, Bitmap image_bitmap) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},10086);
                return;
            }
        }
        try {
            //Random Naming
            CommonUtil commonUtil = new CommonUtil();
            // The name is JIBU_ plus a random part plus .jpg, e.g. JIBU_abc123.jpg when
            // randomFileName returns abc123.
            String randomFileName = commonUtil.randomFileName();
            String file_Name = "JIBU_" + randomFileName;
            file_Name = file_Name + ".jpg"; //Add suffix

            // Set the directory to save.
            String directoryType = Environment.DIRECTORY_PICTURES;
            String subDir = "JIBU";
            //Save
            saveMedia(activity, image_bitmap, directoryType, subDir, file_Name ,"image/JPEG", "");
        } catch (IOException e) {
            // An IOException from writing is only printed; the caller gets no signal that the
            // photo was not saved.
            e.printStackTrace();
        }
    }

    /**
     * 保存从网络下载资源
     */
    public static void savedownloadImages(Activity activity, Bitmap image_bitmap, String file_Name) {
        // Same permission gate as saveCameraImages; here the file name is used as given, with no
        // prefix or suffix added.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},10086);
                return;
            }
        }
        try {
            // Set the directory to save.
            String directoryType = Environment.DIRECTORY_PICTURES;
            String subDir = "JIBU";
            //Save
            saveMedia(activity, image_bitmap, directoryType, subDir, file_Name ,"image/JPEG", "");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void saveMedia(Context context, Bitmap bitmap,
                                  String directoryType, String subDir, String file_Name, String mimeType, String description) throws IOException {

        // Below Q the bitmap is written as a JPEG at quality 80 to a real file inside subDir under
        // the public directory of directoryType.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            File galleryPath = Environment.getExternalStoragePublicDirectory(directoryType);
            File dir = new File(galleryPath, subDir);
            // A directory that cannot be created only prints a stack trace; the method still goes
            // on to open the file.
            if (!dir.exists() && !dir.mkdirs()) {
                // 没有目录
                try {
                    throw new Exception("create directory fail!");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Log.d("SMG", dir.getAbsolutePath());
            // 文件
            File file = new File(dir, file_Name);
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            OutputStream output = new BufferedOutputStream(fos);
            bitmap.compress(Bitmap.CompressFormat.JPEG,80, output);
            // Flushing and closing come before the media scan broadcast so the scanner indexes the
            // finished file and it shows in gallery apps.
            output.flush();
            output.close();
            // 使媒体资料库在应用程序之间同步
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        } else {
            ContentResolver resolver = context.getContentResolver();
            // From Q on the target folder is a relative path built from DIRECTORY_PICTURES, e.g.
            // subDir JIBU gives Pictures/JIBU, and an empty subDir gives just Pictures.
            String relativePath = EmptyUtils.isNotEmpty(subDir) ?
                    Environment.DIRECTORY_PICTURES + File.separator + subDir : Environment.DIRECTORY_PICTURES;
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, file_Name);
            values.put(MediaStore.Images.Media.DESCRIPTION, description);
            values.put(MediaStore.Images.Media.RELATIVE_PATH, relativePath);
            values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
            // Inserting the row makes MediaStore create the entry and return its URI; if insert
            // returns null or the stream cannot be opened, nothing is written and no error reaches
            // the caller.
            Uri insertUri = resolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values);

            OutputStream output = null;
            if (insertUri != null) {
                // 图片保存为jpg格式
                try {
                    output = resolver.openOutputStream(insertUri);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
            if (output != null) {
                // On this branch the JPEG quality is 90 rather than 80.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, output);
                output.flush();
                output.close();
            }
        }

    }

    public static void deletePicture(Activity activity, Uri imageUri) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            final String[] imageList = {MediaStore.Images.Media.DATA};
            // Below Q the file path is read from the DATA column of the given image URI, and that
            // file is deleted directly.
            final Cursor cursor = activity.getContentResolver().query(imageUri, imageList, null, null, null);
            if (cursor != null) {
                final int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (columnIndex > -1 && cursor.moveToFirst()) {
                    File file = new File(cursor.getString(columnIndex));
                    file.delete();
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } else {
            final ContentResolver contentResolver = activity.getContentResolver();
            try {
                // From Q on, the resolver deletes the row; for media the app does not own it
                // throws RecoverableSecurityException.
                contentResolver.delete(imageUri, null, null);
            } catch (RecoverableSecurityException e) {
                try {
                    // The exception carries a system consent screen, launched with request code
                    // 10086; the deletion is not retried here, so the activity has to handle that
                    // result.
                    ActivityCompat.startIntentSenderForResult(activity, e.getUserAction().getActionIntent().getIntentSender(), 10086, null, 0, 0, 0, null);
                } catch (IntentSender.SendIntentException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the saved file's URI as a string, or an empty string when the permission is missing,
     * the save throws, or nothing was written.
     */
    public static String save_download_files(Activity activity, byte[] file_Content, String file_Name) {
        String uri = "";
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},10086);
                return uri;
            }
        }
        try {
            // Set the directory to save.
            String directoryType = Environment.DIRECTORY_DOWNLOADS;
            String subDir = "JIBU";
            //Save
            String mime_type = File_Util.AndroidFileUtil.getMIMEtype(file_Name);
            uri = MediaStoreUtils.saveMediafile(activity, file_Content, directoryType, subDir, file_Name ,mime_type, "");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return uri;
    }

    private static String saveMediafile(Context context, byte[] file_Content, String directoryType, String subDir, String file_Name, String mimeType, String description) throws IOException {
        String uri = "";
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Below Q the target file under the Downloads folder's subDir is opened, then the
            // bytes go through File_Util.save_download_file_locally, whose return value becomes
            // the result; the cast means context must be an Activity here.
            File galleryPath = Environment.getExternalStoragePublicDirectory(directoryType);
            Log.d("TAG", "saveMediafile: saveDir: " + galleryPath);
            File dir = new File(galleryPath, subDir);
            if (!dir.exists() && !dir.mkdirs()) {
                // 没有目录
                try {
                    throw new Exception("create directory fail!");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // 文件
            File file = new File(dir, file_Name);
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            File_Util fileUtil = new File_Util();
            uri = fileUtil.save_download_file_locally((Activity) context, file_Name, file_Content);

        } else {
            ContentResolver resolver = context.getContentResolver();
            String relativePath = EmptyUtils.isNotEmpty(subDir) ?
                    Environment.DIRECTORY_DOWNLOADS + File.separator + subDir : Environment.DIRECTORY_DOWNLOADS;
            ContentValues values = new ContentValues();
            values.put(MediaStore.Downloads.DISPLAY_NAME, file_Name);
            values.put(MediaStore.Downloads.RELATIVE_PATH, relativePath);
            values.put(MediaStore.Downloads.MIME_TYPE, mimeType);
            Uri insertUri = resolver.insert(
                    MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                    values);

            OutputStream output = null;
            if (insertUri != null) {
                try {
                    output = resolver.openOutputStream(insertUri);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
            if (output != null) {
                output.write(file_Content);
                output.flush();
                output.close();
                // The URI is set only after the bytes are written and the stream closed, so an
                // empty result on this branch means nothing was saved.
                uri = insertUri.toString();
            }

        }
        return uri;
    }
}
