/*
 * Resolves MIME types from file names and file paths from Uris, and saves downloaded bytes to
 * storage. getMIMEtype checks a fixed suffix table before Android's MimeTypeMap.
 * getfilePathFromUriOnKitKat picks a branch by scheme and document authority and reads the _data
 * column through queryData. save_download_file_locally writes into a public download folder, falls
 * back to the app's own folder, and reports errors through the app log.
 */
package com.Fenralin.JibuApp.Common.Util;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class File_Util {

    public static class AndroidFileUtil {
        private static final Map<String, String> TYPES = new HashMap<>();

        static {
            String[][] types = {{"jpg", "image/jpeg"}, {"jpeg", "image/jpeg"}, {"png", "image/png"}, {"gif", "image/gif"},
                    {"bmp", "image/bmp"}, {"webp", "image/webp"}, {"pdf", "application/pdf"}, {"txt", "text/plain"},
                    {"doc", "application/msword"}, {"xls", "application/vnd.ms-excel"}, {"ppt", "application/vnd.ms-powerpoint"},
                    {"docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"},
                    {"xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"},
                    {"pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation"},
                    {"mp3", "audio/mpeg"}, {"mp4", "video/mp4"}, {"zip", "application/zip"}};
            for (String[] t : types) TYPES.put(t[0], t[1]);
        }

        /** MIME type from a suffix (".pdf", "pdf") or a file name; application/octet-stream when unknown. */
        public static String getMIMEtype(String suffixOrName) {
            // Takes the text after the last dot and lower-cases it: "Report.PDF" and ".pdf" give
            // "pdf", and "pdf" with no dot stays whole because lastIndexOf returns -1; null
            // becomes an empty extension.
            String ext = suffixOrName == null ? "" : suffixOrName.substring(suffixOrName.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
            String type = TYPES.get(ext);
            // Suffixes outside the table fall back to the platform's list.
            if (type == null) type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
            return type == null ? "application/octet-stream" : type;
        }
    }

    /** File path behind a content/file Uri (documents, downloads, media); null when none is known. */
    public static String getfilePathFromUriOnKitKat(Context context, Uri uri) {
        if (uri == null) return null;
        // A file Uri already holds the path.
        if ("file".equalsIgnoreCase(uri.getScheme())) return uri.getPath();
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            // Document ids look like "type:rest"; for example "primary:Download/a.pdf" maps to the
            // external storage directory + "/Download/a.pdf", and volumes other than primary give
            // null.
            String[] split = docId.split(":");
            switch (uri.getAuthority()) {
                case "com.android.externalstorage.documents":
                    return "primary".equalsIgnoreCase(split[0]) && split.length > 1
                            ? Environment.getExternalStorageDirectory() + "/" + split[1] : null;
                case "com.android.providers.downloads.documents":
                    // A raw: id carries the path itself after the prefix.
                    if (docId.startsWith("raw:")) return docId.substring(4);
                    try {
                        // Other download ids are numeric row ids; a non-numeric one gives null.
                        return queryData(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                                Long.parseLong(docId)), null, null);
                    } catch (NumberFormatException e) {
                        return null;
                    }
                case "com.android.providers.media.documents":
                    // "image:42" queries the image table for _id 42; any type other than image or
                    // video is looked up in the audio table.
                    Uri contentUri = "image".equals(split[0]) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                            : "video".equals(split[0]) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                            : MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    return queryData(context, contentUri, "_id=?", new String[]{split[1]});
                default:
                    return null;
            }
        }
        // Content Uris that are not documents are queried directly; other schemes give null.
        return "content".equalsIgnoreCase(uri.getScheme()) ? queryData(context, uri, null, null) : null;
    }

    private static String queryData(Context context, Uri uri, String selection, String[] args) {
        // try-with-resources closes the cursor; only the first column of the first row is read.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, selection, args, null)) {
            if (cursor != null && cursor.moveToFirst()) return cursor.getString(0);
        } catch (Exception e) {
            LogsUtil.dolog("getfilePathFromUriOnKitKat: " + e.getMessage());
        }
        return null;
    }

    /** Writes a downloaded file to Download/JIBU; returns its path, or "" when it can't be written. */
    public String save_download_file_locally(Activity activity, String fileName, byte[] data) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "JIBU");
        // If the public folder neither exists nor can be created, the file goes to the
        // app-specific download directory.
        if (!dir.exists() && !dir.mkdirs()) dir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        File file = new File(dir, fileName);
        // An existing file with the same name is overwritten.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return file.getAbsolutePath();
        } catch (Exception e) {
            LogsUtil.dolog("save_download_file_locally: " + e.getMessage());
            return "";
        }
    }
}
