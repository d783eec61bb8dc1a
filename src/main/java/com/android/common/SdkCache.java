/*
 * Keeps bytes, text and PNG bitmaps as files named by key in the app's cache or files folder, so
 * the single instance from cache() holds no state. Each call goes through file() to
 * SdkEnv.context(), so SdkEnv.init must have run first. I/O failures are printed and swallowed: a
 * failed cache() call looks like success, and readText gives null.
 */
package com.android.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Values kept under a key, each in a file of the app's, so they outlive the process. The last flag
 * of every call picks the folder: true the app's cache folder, false its files folder; a key is
 * read with the same flag it was written with.
 */
public class SdkCache {

    private static final SdkCache sCache = new SdkCache();

    public static SdkCache cache() {
        return sCache;
    }

    private File file(String key, boolean temp) {
        return new File(temp ? SdkEnv.context().getCacheDir() : SdkEnv.context().getFilesDir(), key);
    }

    public void cache(String key, byte[] data, boolean temp) {
        try {
            // With no options, Files.write creates the file or truncates an existing one, so a key
            // written twice keeps only the last data.
            Files.write(file(key, temp).toPath(), data);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public boolean has(String key, boolean temp) {
        // A folder under the key counts as absent.
        return file(key, temp).isFile();
    }

    /** The text kept under the key, or null where nothing is; reserved has no effect here. */
    public String readText(String key, boolean reserved, boolean temp) {
        if (!has(key, temp)) {
            return null;
        }
        try {
            // Decodes the bytes with the platform's default charset.
            return new String(Files.readAllBytes(file(key, temp).toPath()));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void cacheBitmap(String key, Bitmap bitmap, boolean temp) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality 100 is ignored and the pixels read back unchanged.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        cache(key, out.toByteArray(), temp);
    }

    /** The bitmap kept under the key, or null where none is or it can't be decoded. */
    public Bitmap readBitmap(String key, BitmapFactory.Options options, boolean temp) {
        return BitmapFactory.decodeFile(file(key, temp).getPath(), options);
    }
}
