/*
 * Opens one theme, either a folder of the app's files or another package's assets, and decodes its
 * PNGs on request. The constructor sets exactly one of folder and assets. getBitmap tries folder,
 * then assets, and destroy clears both, so every later call gives null.
 */
package com.android.launcher3.theme;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

/**
 * A theme: PNG files in folders, such as base/theme_preview.png. A theme package keeps them in its
 * assets, the app's own package being the default theme; a local theme keeps them in the folder
 * themes/<packageName>/ of the app's files.
 */
public class ThemeInfo {

    private AssetManager assets;
    private File folder;

    /** Throws where the theme can't be opened, so that the caller keeps the theme it has. */
    public ThemeInfo(Context context, String packageName, boolean local)
            throws PackageManager.NameNotFoundException, FileNotFoundException {
        Objects.requireNonNull(packageName, "packageName");
        if (local) {
            // For example, the package name green gives the folder files/themes/green.
            folder = new File(context.getFilesDir(), "themes/" + packageName);
            if (!folder.isDirectory()) {
                throw new FileNotFoundException(folder.getPath());
            }
        } else {
            // createPackageContext throws NameNotFoundException for a package that is not
            // installed.
            assets = context.createPackageContext(packageName, 0).getAssets();
        }
    }

    /** Decodes the theme's dir/name.png, or gives null where it has none. */
    public Bitmap getBitmap(String dir, String name) {
        // For example, base and theme_preview give base/theme_preview.png, relative to the folder
        // or to the assets root.
        String path = dir + "/" + name + ".png";
        if (folder != null) {
            return BitmapFactory.decodeFile(new File(folder, path).getPath());
        }
        if (assets == null) {
            return null;
        }
        // assets.open throws IOException for a missing file, which gives null; the stream is
        // closed either way.
        try (InputStream in = assets.open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /** Lets go of the theme's files; a destroyed theme gives no more bitmaps. */
    public void destroy() {
        assets = null;
        folder = null;
    }
}
