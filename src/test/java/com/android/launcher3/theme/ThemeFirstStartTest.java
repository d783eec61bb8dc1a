/*
 * Checks that at first start the app uses its own package as theme, reading the preview from its
 * own assets. It also checks that the app saves that package name under current_theme in the files
 * folder.
 */
package com.android.launcher3.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.common.SdkCache;
import com.android.launcher3.LauncherApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Alone in its class, so that it runs in a process where the app has not started before. */
@RunWith(RobolectricTestRunner.class)
public class ThemeFirstStartTest {

    @Test
    public void firstStartUsesAndSavesTheAppsOwnPackage() {
        // Shows that Robolectric ran LauncherApplication.onCreate, which opened the theme.
        assertTrue(RuntimeEnvironment.getApplication() instanceof LauncherApplication);
        ThemeInfo theme = ThemeManager.currentTheme();
        assertEquals(0xFF3366CC, theme.getBitmap("base", "theme_preview").getPixel(0, 0));
        assertEquals("com.android.launcher3", SdkCache.cache().readText("current_theme", false, false));
    }
}
