/*
 * Tests ThemeManager on themes built during the test: installTheme writes a zip apk with an assets
 * entry and registers it with Robolectric's package manager, and a local theme is a folder under
 * files/themes. A theme is told apart by the colour of its preview's top-left pixel. The tests
 * check switching, saving under current_theme, restoring through onCreate, the event applyTheme
 * sends, the listing of themes and the caching of previews.
 */
package com.android.launcher3.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.android.common.SdkCache;
import com.android.common.SdkEnv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ThemeManagerTest {
    private static final String RED = "com.example.theme.red";
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Fills all 4 by 4 pixels with one colour, so any pixel read gives it back.
     */
    private static byte[] png(int color) {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Throws a NullPointerException where the theme has no preview.
     */
    private static int preview(ThemeInfo theme) {
        return theme.getBitmap("base", "theme_preview").getPixel(0, 0);
    }

    /** Installs a theme package whose apk holds a preview of the colour (none for 0). */
    private void installTheme(String packageName, int color, boolean listed) throws Exception {
        File apk = new File(app.getCacheDir(), packageName + ".apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            // Colour 0 writes the bytes under a readme name, so the package has assets but no
            // preview.
            String entry = color == 0 ? "assets/base/readme.txt" : "assets/base/theme_preview.png";
            zip.putNextEntry(new ZipEntry(entry));
            zip.write(png(color));
        }
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // Both paths point at the zip written above, from which the package's assets are read.
        info.applicationInfo.sourceDir = info.applicationInfo.publicSourceDir = apk.getPath();
        shadowOf(app.getPackageManager()).installPackage(info);
        // Only a listed package gets an activity with the ACTION and CATEGORY filter, which is
        // what puts it in getInstalledThemes, as the listing test shows.
        if (listed) {
            ComponentName activity = new ComponentName(packageName, packageName + ".ThemeActivity");
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(activity);
            IntentFilter filter = new IntentFilter(ThemeManager.ACTION);
            filter.addCategory(ThemeManager.CATEGORY);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(activity, filter);
        }
    }

    @Test
    public void applyThemeSwitchesSavesAndTellsListeners() throws Exception {
        installTheme(RED, Color.RED, false);
        ArrayList<ThemeChangedEvent> events = new ArrayList<>();
        SdkEnv.addEventListener(ThemeChangedEvent.EVENT_THEME_CHANGED,
                (event, args) -> events.add((ThemeChangedEvent) args[0]));
        // Starts from the app's own theme, so that old is a known, working theme.
        ThemeManager.useTheme(app, app.getPackageName());
        ThemeInfo old = ThemeManager.currentTheme();

        ThemeManager.applyTheme(app, RED);
        ThemeInfo red = ThemeManager.currentTheme();
        assertEquals(Color.RED, preview(red));
        // The theme switched away from was destroyed, so it gives no more bitmaps.
        assertNull(old.getBitmap("base", "theme_preview"));
        assertEquals(1, events.size());
        assertSame(red, events.get(0).themeInfo);
        // onCreate opens the saved theme anew: a different object with the same red preview.
        ThemeManager.onCreate(app);
        assertNotSame(red, ThemeManager.currentTheme());
        assertEquals(Color.RED, preview(ThemeManager.currentTheme()));

        // A package that is not installed keeps the current theme and is not saved.
        ThemeInfo current = ThemeManager.currentTheme();
        assertFalse(ThemeManager.useTheme(app, "com.example.missing"));
        // applyTheme with a missing package still sends an event, carrying the unchanged current
        // theme, and leaves the saved name at RED.
        ThemeManager.applyTheme(app, "com.example.missing");
        assertSame(current, ThemeManager.currentTheme());
        assertEquals(2, events.size());
        assertSame(current, events.get(1).themeInfo);
        assertEquals(RED, SdkCache.cache().readText("current_theme", false, false));
    }

    @Test
    public void applyThemeUsesAndRestoresALocalThemeFolder() throws Exception {
        File base = new File(app.getFilesDir(), "themes/green/base");
        // mkdirs returns false if the folder already exists, so this also checks that the files
        // folder starts without it.
        assertTrue(base.mkdirs());
        try (FileOutputStream out = new FileOutputStream(new File(base, "theme_preview.png"))) {
            out.write(png(Color.GREEN));
        }
        // The last argument true picks a local theme folder instead of a package.
        ThemeManager.applyTheme(app, "green", true);
        ThemeInfo green = ThemeManager.currentTheme();
        assertEquals(Color.GREEN, preview(green));
        ThemeManager.onCreate(app);
        assertNotSame(green, ThemeManager.currentTheme());
        assertEquals(Color.GREEN, preview(ThemeManager.currentTheme()));
        // A missing local folder is refused and leaves green in use.
        assertFalse(ThemeManager.useTheme(app, "missing", true));
        assertEquals(Color.GREEN, preview(ThemeManager.currentTheme()));
    }

    @Test
    public void installedThemesListTheAppFirstThenThemePackages() throws Exception {
        installTheme("com.example.theme.listed", Color.RED, true);
        installTheme("com.example.unlisted", Color.RED, false);
        // The true argument puts the app's own package first; the unlisted package appears in
        // neither list.
        assertEquals(Arrays.asList("com.android.launcher3", "com.example.theme.listed"),
                ThemeManager.getInstalledThemes(true));
        assertEquals(Arrays.asList("com.example.theme.listed"), ThemeManager.getInstalledThemes(false));
    }

    @Test
    public void previewIsCachedAndAMissingOneIsNot() throws Exception {
        installTheme(RED, Color.RED, false);
        installTheme("com.example.theme.bare", 0, false);
        assertEquals(Color.RED, ThemeManager.getInstalledThemePreview(RED).getPixel(0, 0));
        // With the package gone, the second call can only get red from the cache.
        shadowOf(app.getPackageManager()).removePackage(RED);
        assertEquals(Color.RED, ThemeManager.getInstalledThemePreview(RED).getPixel(0, 0));

        assertNull(ThemeManager.getInstalledThemePreview("com.example.theme.bare"));
        // A package without a preview leaves no entry in the cache folder under
        // launcher_theme_preview_ plus its name.
        assertFalse(SdkCache.cache().has("launcher_theme_preview_com.example.theme.bare", true));
    }
}
