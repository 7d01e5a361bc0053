/*
 * Resolves a picked image Uri to a file path, saves a bitmap as a JPEG file, and decodes a base64
 * string into a bitmap. Path lookup tries document providers first, then content and file schemes,
 * and uses getDataColumn to read the media table's data column.
 */
package com.velnofen.mofangyun.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Picture helpers: file path of a picked image, saving a bitmap, decoding a base64 image.
 */
public class ImageUtils {

    private ImageUtils() {
    }

    /**
     * File path behind a picked image's Uri (file://, content:// or a media document); null when
     * it cannot be found.
     */
    public static String getImageAbsolutePath(Context context, Uri imageUri) {
        // Null input returns null rather than throwing.
        if (context == null || imageUri == null) {
            return null;
        }
        // Document Uris exist only on API 19 and later, so the check is skipped on older systems
        // and the scheme tests below are used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, imageUri)) {
            String authority = imageUri.getAuthority();
            String docId = DocumentsContract.getDocumentId(imageUri);
            // The media provider's document id is "type:rowId", so the part after the colon
            // selects the row in the external images table.
            if ("com.android.providers.media.documents".equals(authority)) {
                // "image:42" -> row 42 of the images table
                String id = docId.split(":")[1];
                return getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Images.Media._ID + "=?", new String[]{id});
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                // A downloads document id is used as a row number appended to the public downloads
                // Uri.
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                return getDataColumn(context, contentUri, null, null);
            } else if ("com.android.externalstorage.documents".equals(authority)) {
                // "primary:DCIM/a.jpg" -> <external storage>/DCIM/a.jpg
                String[] split = docId.split(":");
                // Only the primary volume is resolved. Any other volume, or an id without a colon,
                // falls through to null.
                if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                    return android.os.Environment.getExternalStorageDirectory() + File.separator + split[1];
                }
            }
            // Any other document authority, or an unmatched storage id, gives null.
            return null;
        }
        // A plain content Uri, for example one from the gallery, is looked up directly.
        if ("content".equalsIgnoreCase(imageUri.getScheme())) {
            return getDataColumn(context, imageUri, null, null);
        }
        // A file Uri already carries the path.
        if ("file".equalsIgnoreCase(imageUri.getScheme())) {
            return imageUri.getPath();
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        // Always reads the DATA column. Every lookup in this class is expected to return a file
        // system path in that column.
        String column = MediaStore.Images.Media.DATA;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{column}, selection, selectionArgs, null);
            // Only the first row is read; an empty cursor gives null.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(column));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed in every outcome, including the early return with a value.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Saves bitmap as JPEG to path + ".jpg" and returns that file path; null when writing fails.
     */
    public static String saveImage2(Bitmap bitmap, String path) {
        // ".jpg" is always appended, so a path of "/sdcard/a" is written to "/sdcard/a.jpg". A
        // path that already ends in ".jpg" becomes "a.jpg.jpg".
        File file = new File(path + ".jpg");
        File dir = file.getParentFile();
        // Missing parent folders are created first; mkdirs' result is not checked, and a failure
        // shows up as an IOException when the file is opened.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality 100 keeps the most detail and gives the largest file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Decodes a base64 image, with or without a "data:image/...;base64," prefix; null when it is
     * not an image.
     */
    public static Bitmap base64ToBitmap(String base64Data) {
        if (base64Data == null) {
            return null;
        }
        // Everything up to and including "base64," is removed. For example,
        // "data:image/png;base64,AAAA" leaves "AAAA"; a string without the marker is decoded
        // whole.
        int comma = base64Data.indexOf("base64,");
        if (comma != -1) {
            base64Data = base64Data.substring(comma + "base64,".length());
        }
        try {
            // Base64.decode throws IllegalArgumentException for malformed input, which the catch
            // turns into null.
            byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
            // decodeByteArray returns null when the bytes are not a picture format it knows, so
            // valid base64 that is not an image also gives null.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }
}
