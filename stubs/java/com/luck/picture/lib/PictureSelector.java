// Stand-in for PictureSelector (com.luck.picture.lib): opens the system's picker or camera and
// turns its answer into a file path (file: Uri, content: Uri copied to the cache dir, or the
// camera's thumbnail Bitmap written as JPEG to the cache dir). Written from this app's callers.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    private static final String TAG = "PictureSelector";

    // Set by create(); obtainMultipleResult uses it for the cache dir and the content resolver.
    private static Context appContext;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        appContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    /**
     * The mimeType argument is ignored in this stub, which always opens the system picker for
     * images; the library uses it to choose which kinds of media its picker shows.
     */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, true);
    }

    /**
     * Gives at most one item, built from the intent's data Uri or the camera's thumbnail extra;
     * the library instead returns the selection list that its own picker put into the result
     * intent.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> list = new ArrayList<>();
        if (data == null || appContext == null) {
            return list;
        }
        String path = null;
        try {
            Uri uri = data.getData();
            if (uri != null && "file".equals(uri.getScheme())) {
                path = uri.getPath();
            } else if (uri != null && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
                path = copyToCache(uri);
            } else {
                Bundle extras = data.getExtras();
                Object bitmap = extras == null ? null : extras.get("data");
                if (bitmap instanceof Bitmap) {
                    path = writeToCache((Bitmap) bitmap);
                }
            }
        } catch (IOException | SecurityException e) {
            Log.e(TAG, "picked image could not be read", e);
            path = null;
        }
        if (path != null) {
            list.add(new LocalMedia(path, PictureMimeType.ofImage()));
        }
        return list;
    }

    private static String copyToCache(Uri uri) throws IOException {
        ContentResolver resolver = appContext.getContentResolver();
        String type = resolver.getType(uri);
        String ext = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        File file = newCacheFile(ext == null ? "jpg" : ext);
        InputStream in = resolver.openInputStream(uri);
        if (in == null) {
            return null;
        }
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return file.getAbsolutePath();
    }

    private static String writeToCache(Bitmap bitmap) throws IOException {
        File file = newCacheFile("jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("JPEG encoding failed");
            }
        }
        return file.getAbsolutePath();
    }

    private static File newCacheFile(String ext) {
        return new File(appContext.getCacheDir(), "picture_" + System.currentTimeMillis() + "." + ext);
    }
}
