package com.alnerio.idstagent.utils;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;

/**
 * Intents for taking a photo, picking one from the gallery and cropping it, and turning a picked
 * picture's Uri into a file path.
 * <p>
 * The callers start the camera with request 3 and then read the photo back from
 * &lt;external storage&gt;/DCIM/camera/head.jpg (moved to a file of its own by keepCameraPhoto
 * where several photos are kept), start the gallery with request 4 and read data.getData(), and
 * crop either with request 5, reading the cropped Bitmap from the "data" extra.
 */
public class PictureUtils {

    /** Where the camera writes the photo, below the external storage directory. */
    private static final String CAMERA_DIR = "DCIM/camera";
    /**
     * Fixed name: every capture overwrites this same file.
     */
    private static final String CAMERA_FILE = "head.jpg";

    /** Size of the cropped preview bitmap, which comes back inside the result Intent. */
    private static final int CLIP_SIZE = 300;

    private PictureUtils() {
    }

    /**
     * Whether external storage is mounted (the camera photo is written there).
     */
    public static boolean hasSDcard() {
        // The camera photo is written to external storage, so check this before starting the
        // camera.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Camera Intent that writes the photo to &lt;external storage&gt;/DCIM/camera/head.jpg,
     * creating the folder if needed.
     */
    public static Intent selectPhotoFromCamera() {
        File dir = new File(Environment.getExternalStorageDirectory(), CAMERA_DIR);
        // The camera app cannot write into a folder that is missing. The result of mkdirs is not
        // checked.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, CAMERA_FILE);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        return intent;
    }

    /**
     * Moves the camera's photo to a file name of its own beside it, so that the next capture,
     * which writes the same fixed file, leaves it alone. Answers the file that holds the photo.
     */
    public static File keepCameraPhoto(File photo) {
        // The name is photo_<current millis>.jpg, so two moves within the same millisecond would
        // get the same name.
        File kept = new File(photo.getParentFile(), "photo_" + System.currentTimeMillis() + ".jpg");
        // If the rename fails, the photo stays in the fixed file, and the next capture overwrites
        // it.
        return photo.renameTo(kept) ? kept : photo;
    }

    /**
     * Intent to pick one image from the gallery; the result's getData() is its Uri.
     */
    public static Intent selectPhotoFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }

    /**
     * File path of a file:// or content:// Uri, or null when it can't be found.
     */
    public static String getPhotoPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A Uri without a scheme is treated as a plain path.
        if (scheme == null || "file".equalsIgnoreCase(scheme)) {
            return uri.getPath();
        }
        if (!"content".equalsIgnoreCase(scheme)) {
            return null;
        }
        // Document Uris exist only from Android 4.4 on, and isDocumentUri needs that API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            return getDocumentPath(context, uri);
        }
        // Other content Uris are asked directly for their file path column.
        return queryDataColumn(context, uri, null, null);
    }

    /**
     * Crop Intent for the picture: a square, returned as a Bitmap in the result's "data" extra.
     */
    public static Intent photoClip(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // Lets the crop app read a content Uri it could not open by itself.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        // Aspect 1:1 and output 300×300 give a square. The small size keeps the Bitmap, which is
        // returned inside the result Intent ("return-data"), small.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", CLIP_SIZE);
        intent.putExtra("outputY", CLIP_SIZE);
        intent.putExtra("scale", true);
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", true);
        return intent;
    }

    /** Paths of the Uris handed out by the system's document picker (Android 4.4 and later). */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static String getDocumentPath(Context context, Uri uri) {
        String authority = uri.getAuthority();
        String documentId = DocumentsContract.getDocumentId(uri);
        if ("com.android.externalstorage.documents".equals(authority)) {
            // "primary:DCIM/x.jpg"
            String[] parts = documentId.split(":", 2);
            // Only the primary volume is handled; other volumes end in null.
            if (parts.length == 2 && "primary".equalsIgnoreCase(parts[0])) {
                return Environment.getExternalStorageDirectory() + "/" + parts[1];
            }
        } else if ("com.android.providers.media.documents".equals(authority)) {
            // "image:42"
            String[] parts = documentId.split(":", 2);
            if (parts.length == 2) {
                // The type before the colon is not checked; the id is always looked up among
                // images. For example, "image:42" queries _ID = 42.
                return queryDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Images.Media._ID + "=?", new String[]{parts[1]});
            }
        } else if ("com.android.providers.downloads.documents".equals(authority)) {
            try {
                // The document id must be a number; anything else gives null.
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                        Long.parseLong(documentId));
                return queryDataColumn(context, contentUri, null, null);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    private static String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        // The DATA column holds the file path.
        String[] projection = {MediaStore.MediaColumns.DATA};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            // Only the first row is read; no row gives null.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (Exception e) {
            Logger.e("getPhotoPath: " + e.getMessage());
        } finally {
            // The cursor is closed on every path, including after a return.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
