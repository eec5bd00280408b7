/*
 * Starts the camera, gallery and crop screens for a result and maps the returned Uris back to file
 * paths. openCamera and cropImage each create a new timestamped JPEG file, turn it into a Uri the
 * other app can write to, and store it in a public static field. The caller reads that field when
 * the result arrives, so each field holds only the latest request. getPathFromUri reverses the
 * mapping for file Uris and for this app's provider Uris, and otherwise asks the content resolver.
 */
package cn.vallevio.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 拍照、相册选图、裁剪工具类。
 * Files go to the external cache dir (the internal cache dir if there is none); on Android 7+
 * they are shared through this app's FileProvider.
 */
public class PhotoPicker {

    /**
     * This must match the authority of the FileProvider declared for this app, or getUriForFile
     * throws and getPathFromUri does not recognise provider Uris.
     */
    public static final String AUTHORITY = "cn.vallevio.fileprovider";

    /** Where the last {@link #openCamera} capture is written. */
    public static Uri cameraUri;
    /** Where the last {@link #cropImage} result is written. */
    public static Uri cropUri;

    private PhotoPicker() {
    }

    public static void openCamera(Activity activity, int requestCode) {
        cameraUri = uriFor(activity, newFile(activity, "camera_"));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        grant(intent, cameraUri);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openAlbum(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /** Square crop of source; the result is written to {@link #cropUri}. */
    public static void cropImage(Activity activity, Uri source, int requestCode) {
        // A new file is used for each crop, so an earlier result is not overwritten; cropUri then
        // points only at this latest one.
        cropUri = uriFor(activity, newFile(activity, "crop_"));
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("scale", true);
        // With return-data false, the crop screen writes its output to EXTRA_OUTPUT instead of
        // returning a bitmap in the result intent.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        grant(intent, cropUri);
        activity.startActivityForResult(intent, requestCode);
    }

    /** File path of a file: Uri, of this app's FileProvider Uri, or of a MediaStore content Uri. */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (AUTHORITY.equals(uri.getAuthority())) {
            // Paths look like /<name>/<relative path>, names from res/xml/file_paths.xml.
            String path = uri.getPath();
            // Searching from index 1 skips the leading slash. Example: "/cache/crop_1.jpg" gives
            // slash = 6, name "cache" and relative path "crop_1.jpg", which resolves under
            // getCacheDir().
            int slash = path.indexOf('/', 1);
            if (slash < 0) {
                return null;
            }
            String name = path.substring(1, slash);
            // Any name other than "cache" is resolved against the external storage root.
            File root = "cache".equals(name) ? context.getCacheDir() : Environment.getExternalStorageDirectory();
            return new File(root, path.substring(slash + 1)).getAbsolutePath();
        }
        Cursor cursor = null;
        try {
            // Fallback for other content Uris: it reads the DATA column of the first row. No row,
            // a null cursor or an exception all lead to null.
            cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private static File newFile(Context context, String prefix) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        // This creates the directory if it is missing. The millisecond timestamp in the name keeps
        // files from successive calls apart.
        dir.mkdirs();
        return new File(dir, prefix + System.currentTimeMillis() + ".jpg");
    }

    private static Uri uriFor(Context context, File file) {
        // From N onward, handing a file: Uri to another app throws FileUriExposedException, so a
        // provider content Uri is used there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, AUTHORITY, file);
        }
        return Uri.fromFile(file);
    }

    private static void grant(Intent intent, Uri uri) {
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // Grant flags cover the intent's data and clip data but not its extras, so putting the
        // output Uri in ClipData extends the read/write grant to it.
        intent.setClipData(ClipData.newRawUri("output", uri));
    }
}
