/*
 * Defines integer event IDs derived from the hash codes of fixed strings, and an event object
 * carrying the theme that was current when it was sent.
 */
package com.android.launcher3.theme;

public class ThemeChangedEvent {
    public static final int EVENT_THEME_CHANGED = "theme_changed_event".hashCode();
    public static final int EVENT_WALLPAPER_CHANGED = "wallpaper_changed".hashCode();
    public static final int EVENT_ON_THEME_CHANGED = "on_theme_changed".hashCode();
    public ThemeInfo themeInfo;

    public ThemeChangedEvent(ThemeInfo themeInfo) {
        this.themeInfo = themeInfo;
    }
}
