/*
 * Keeps one process-wide current theme in a static field and stores its package name and local
 * flag in SdkCache so onCreate can restore them. Callers switch themes through applyTheme, which
 * runs useTheme and then broadcasts a ThemeChangedEvent through SdkEnv. Installed themes are found
 * by querying activities that match ACTION and CATEGORY. Theme previews are cached as bitmaps
 * under keys built from the package name.
 */
package com.android.launcher3.theme;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;

import com.android.common.SdkCache;
import com.android.common.SdkEnv;

import java.util.ArrayList;

public class ThemeManager {

    public static final String APPLY_ACTION = "com.android.launcher3.theme.APPLY_ACTION";
    public static final String APPLY_THEME_PACKAGE = "theme_package_name";
    public static final String ACTION = "com.android.launcher3.theme.ACTION";
    public static final String CATEGORY = "com.android.launcher3.theme.CATEGORY";
    private static final String CURRENT_THEME_KEY = "current_theme";
    private static final String CURRENT_THEME_LOCAL_KEY = "current_theme_local";

    private static ThemeInfo currentThemeInfo;

    public static void onCreate(Context context) {
        String themePackage = SdkCache.cache().readText(CURRENT_THEME_KEY, false, false);
        boolean theme_local = false;
        try {
            theme_local = Boolean.parseBoolean(SdkCache.cache().readText(CURRENT_THEME_LOCAL_KEY, false, false));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null stored package makes getBytes throw inside useTheme, so restoring then takes the
        // fallback path.
        useTheme(context, themePackage, theme_local);
    }

    public static boolean useTheme(Context context, String themePackage) {
        return useTheme(context, themePackage, false);
    }

    public static boolean useTheme(Context context, String packageName, boolean local) {
        try {
            // The static theme is built from the application context rather than from the caller's
            // context.
            context = context.getApplicationContext();
            // The new theme is built before anything is stored or destroyed, so if the constructor
            // throws, the active theme and the stored keys stay unchanged.
            ThemeInfo newThemeInfo = new ThemeInfo(context, packageName, local);
            SdkCache.cache().cache(CURRENT_THEME_KEY, packageName.getBytes(), false);
            SdkCache.cache().cache(CURRENT_THEME_LOCAL_KEY, String.valueOf(local).getBytes(), false);
            if (currentThemeInfo != null) {
                currentThemeInfo.destroy();
            }
            currentThemeInfo = newThemeInfo;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // The host package is used as a fallback only when no theme has been loaded yet. If a
            // theme is already active, it stays in place.
            if (currentThemeInfo == null) {
                // Fall back to the app's own package as the default theme
                try {
                    packageName = context.getPackageName();
                    currentThemeInfo = new ThemeInfo(context, packageName, local);
                    SdkCache.cache().cache(CURRENT_THEME_KEY, packageName.getBytes(), false);
                    SdkCache.cache().cache(CURRENT_THEME_LOCAL_KEY, String.valueOf(local).getBytes(), false);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
        // The method also returns false when the fallback theme loaded successfully.
        return false;
    }

    public static void applyTheme(Context context, String packageName) {
        useTheme(context, packageName);
        // The event is sent even if useTheme failed, and it carries whatever theme is current,
        // which may be null.
        sendThemeChangedEvent();
    }

    public static void applyTheme(Context context, String packageName, boolean local) {
        useTheme(context, packageName, local);
        sendThemeChangedEvent();
    }

    public static void sendThemeChangedEvent() {
        SdkEnv.sendEvent(ThemeChangedEvent.EVENT_THEME_CHANGED, new Object[]{new ThemeChangedEvent(currentTheme())});
    }

    public static ThemeInfo currentTheme() {
        return currentThemeInfo;
    }

    /**
     * When withDefaultTheme is set, the host package comes first in the list.
     */
    public static ArrayList<String> getInstalledThemes(boolean withDefaultTheme) {
        ArrayList<String> themes = new ArrayList<>();
        if (withDefaultTheme) {
            themes.add(SdkEnv.env().packageName);
        }
        Intent intent = new Intent(ACTION);
        intent.addCategory(CATEGORY);
        PackageManager packageManager = SdkEnv.context().getPackageManager();
        // Each matching activity adds its package, so a package with several matching activities
        // appears more than once.
        for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(intent, 0)) {
            themes.add(resolveInfo.activityInfo.packageName);
        }
        return themes;
    }

    public static Bitmap getInstalledThemePreview(String packageName) {
        // For example, package com.x gives the key launcher_theme_preview_com.x.
        String key = String.format("launcher_theme_preview_%s", packageName);
        if (SdkCache.cache().has(key, true)) {
            Bitmap preview = SdkCache.cache().readBitmap(key, null, true);
            // A null bitmap read from the cache falls through and the preview is reloaded from the
            // theme.
            if (preview != null) {
                return preview;
            }
        }
        try {
            ThemeInfo themeInfo = new ThemeInfo(SdkEnv.context(), packageName, false);
            Bitmap preview = themeInfo.getBitmap("base", "theme_preview");
            if (preview != null) {
                // Only non-null previews are cached, so a theme without a preview is loaded again
                // on every call.
                SdkCache.cache().cacheBitmap(key, preview, true);
            }
            return preview;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null is returned when the theme package cannot be loaded.
        return null;
    }

}
