/*
 * Provides an in-memory, settable implementation of FeatureFlags in which every flag getter reads
 * a Boolean from one shared map keyed by fully qualified flag name. The constructor calls
 * resetAll, which replaces each stored value with null, so a getter throws
 * IllegalArgumentException until setFlag has given that flag a value. setFlag only overwrites
 * names already present in the map and rejects any other name, so the set of keys stays fixed for
 * the life of the object. A second collection of names feeds isFlagReadOnlyOptimized, which also
 * requires isOptimizationEnabled and, as written, returns false. The expected call order is:
 * construct, call setFlag for each flag the code under test will read, call the getters, and use
 * resetAll to return to the all-unset state.
 */
package com.android.window.flags;

import android.compat.annotation.UnsupportedAppUsage;

import com.android.aconfig.annotations.AssumeTrueForR8;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * All state lives in two instance fields and nothing is static, so separate instances never share
 * flag values and a change made through one instance is invisible to another.
 */
public class FakeFeatureFlagsImpl implements FeatureFlags {

    /**
     * The field initializers for mFlagMap and mReadOnlyFlagsSet run before this constructor body,
     * even though they are declared further down the class, so resetAll always finds a fully
     * populated map here.
     */
    public FakeFeatureFlagsImpl() {
        // Clearing the map here discards the false values written by the map initializer. A fresh
        // instance therefore reports no flag as false: a getter called before setFlag throws
        // instead of quietly returning a default.
        resetAll();
    }

    /**
     * Each getter passes its full key string to getValue and unboxes the stored Boolean. For
     * example, after
     * setFlag("com.android.window.flags.activity_embedding_interactive_divider_flag", true) this
     * returns true; on a fresh instance it throws with the message
     * "com.android.window.flags.activity_embedding_interactive_divider_flag is not set".
     */
    @Override
    @UnsupportedAppUsage
    public boolean activityEmbeddingInteractiveDividerFlag() {
        return getValue("com.android.window.flags.activity_embedding_interactive_divider_flag");
    }

    @Override
    @UnsupportedAppUsage
    public boolean activityEmbeddingOverlayPresentationFlag() {
        return getValue("com.android.window.flags.activity_embedding_overlay_presentation_flag");
    }

    @Override
    @UnsupportedAppUsage
    public boolean activitySnapshotByDefault() {
        return getValue("com.android.window.flags.activity_snapshot_by_default");
    }

    @Override
    @UnsupportedAppUsage
    public boolean activityWindowInfoFlag() {
        return getValue("com.android.window.flags.activity_window_info_flag");
    }

    @Override
    @UnsupportedAppUsage
    public boolean allowDisableActivityRecordInputSink() {
        return getValue("com.android.window.flags.allow_disable_activity_record_input_sink");
    }

    @Override
    @UnsupportedAppUsage
    public boolean allowHideScmButton() {
        return getValue("com.android.window.flags.allow_hide_scm_button");
    }

    /**
     * The method name and the key differ in form (camelCase versus lower snake case with the
     * package prefix), so callers of setFlag must pass the key string shown here rather than
     * anything derived from the method name.
     */
    @Override
    @UnsupportedAppUsage
    public boolean allowsScreenSizeDecoupledFromStatusBarAndCutout() {
        return getValue("com.android.window.flags.allows_screen_size_decoupled_from_status_bar_and_cutout");
    }

    @Override
    @UnsupportedAppUsage
    public boolean alwaysUpdateWallpaperPermission() {
        return getValue("com.android.window.flags.always_update_wallpaper_permission");
    }

    @Override
    @UnsupportedAppUsage
    public boolean appCompatPropertiesApi() {
        return getValue("com.android.window.flags.app_compat_properties_api");
    }

    @Override
    @UnsupportedAppUsage
    public boolean appCompatRefactoring() {
        return getValue("com.android.window.flags.app_compat_refactoring");
    }

    @Override
    @UnsupportedAppUsage
    public boolean balDontBringExistingBackgroundTaskStackToFg() {
        return getValue("com.android.window.flags.bal_dont_bring_existing_background_task_stack_to_fg");
    }

    @Override
    @UnsupportedAppUsage
    public boolean balImproveRealCallerVisibilityCheck() {
        return getValue("com.android.window.flags.bal_improve_real_caller_visibility_check");
    }

    @Override
    @UnsupportedAppUsage
    public boolean balRequireOptInByPendingIntentCreator() {
        return getValue("com.android.window.flags.bal_require_opt_in_by_pending_intent_creator");
    }

    @Override
    @UnsupportedAppUsage
    public boolean balRequireOptInSameUid() {
        return getValue("com.android.window.flags.bal_require_opt_in_same_uid");
    }

    /**
     * This is the longest key in the class; the lookup is an exact string match, so one wrong
     * character in setFlag produces "no such flag", and one wrong character here would make this
     * getter throw as if the flag were never set.
     */
    @Override
    @UnsupportedAppUsage
    public boolean balRespectAppSwitchStateWhenCheckBoundByForegroundUid() {
        return getValue("com.android.window.flags.bal_respect_app_switch_state_when_check_bound_by_foreground_uid");
    }

    @Override
    @UnsupportedAppUsage
    public boolean balShowToasts() {
        return getValue("com.android.window.flags.bal_show_toasts");
    }

    @Override
    @UnsupportedAppUsage
    public boolean balShowToastsBlocked() {
        return getValue("com.android.window.flags.bal_show_toasts_blocked");
    }

    @Override
    @UnsupportedAppUsage
    public boolean bundleClientTransactionFlag() {
        return getValue("com.android.window.flags.bundle_client_transaction_flag");
    }

    @Override
    @UnsupportedAppUsage
    public boolean cameraCompatForFreeform() {
        return getValue("com.android.window.flags.camera_compat_for_freeform");
    }

    @Override
    @UnsupportedAppUsage
    public boolean closeToSquareConfigIncludesStatusBar() {
        return getValue("com.android.window.flags.close_to_square_config_includes_status_bar");
    }

    @Override
    @UnsupportedAppUsage
    public boolean configurableFontScaleDefault() {
        return getValue("com.android.window.flags.configurable_font_scale_default");
    }

    @Override
    @UnsupportedAppUsage
    public boolean coverDisplayOptIn() {
        return getValue("com.android.window.flags.cover_display_opt_in");
    }

    @Override
    @UnsupportedAppUsage
    public boolean deferDisplayUpdates() {
        return getValue("com.android.window.flags.defer_display_updates");
    }

    @Override
    @UnsupportedAppUsage
    public boolean delegateUnhandledDrags() {
        return getValue("com.android.window.flags.delegate_unhandled_drags");
    }

    @Override
    @UnsupportedAppUsage
    public boolean deleteCaptureDisplay() {
        return getValue("com.android.window.flags.delete_capture_display");
    }

    /**
     * The key spells the digits between underscores ("density_390_api"), while the method name
     * runs them together, so setFlag needs the underscored form.
     */
    @Override
    @UnsupportedAppUsage
    public boolean density390Api() {
        return getValue("com.android.window.flags.density_390_api");
    }

    @Override
    @UnsupportedAppUsage
    public boolean doNotCheckIntersectionWhenNonMagnifiableWindowTransitions() {
        return getValue("com.android.window.flags.do_not_check_intersection_when_non_magnifiable_window_transitions");
    }

    @Override
    @UnsupportedAppUsage
    public boolean edgeToEdgeByDefault() {
        return getValue("com.android.window.flags.edge_to_edge_by_default");
    }

    @Override
    @UnsupportedAppUsage
    public boolean embeddedActivityBackNavFlag() {
        return getValue("com.android.window.flags.embedded_activity_back_nav_flag");
    }

    @Override
    @UnsupportedAppUsage
    public boolean enableBufferTransformHintFromDisplay() {
        return getValue("com.android.window.flags.enable_buffer_transform_hint_from_display");
    }

    /**
     * After setFlag for this key followed by resetAll(), this getter throws again, because
     * resetAll nulls every value, including ones set explicitly earlier.
     */
    @Override
    @UnsupportedAppUsage
    public boolean enableDesktopWindowingMode() {
        return getValue("com.android.window.flags.enable_desktop_windowing_mode");
    }

    @Override
    @UnsupportedAppUsage
    public boolean enableScaledResizing() {
        return getValue("com.android.window.flags.enable_scaled_resizing");
    }

    @Override
    @UnsupportedAppUsage
    public boolean enforceEdgeToEdge() {
        return getValue("com.android.window.flags.enforce_edge_to_edge");
    }

    @Override
    @UnsupportedAppUsage
    public boolean explicitRefreshRateHints() {
        return getValue("com.android.window.flags.explicit_refresh_rate_hints");
    }

    @Override
    @UnsupportedAppUsage
    public boolean fullscreenDimFlag() {
        return getValue("com.android.window.flags.fullscreen_dim_flag");
    }

    @Override
    @UnsupportedAppUsage
    public boolean insetsDecoupledConfiguration() {
        return getValue("com.android.window.flags.insets_decoupled_configuration");
    }

    @Override
    @UnsupportedAppUsage
    public boolean introduceSmootherDimmer() {
        return getValue("com.android.window.flags.introduce_smoother_dimmer");
    }

    @Override
    @UnsupportedAppUsage
    public boolean letterboxBackgroundWallpaper() {
        return getValue("com.android.window.flags.letterbox_background_wallpaper");
    }

    @Override
    @UnsupportedAppUsage
    public boolean magnificationAlwaysDrawFullscreenBorder() {
        return getValue("com.android.window.flags.magnification_always_draw_fullscreen_border");
    }

    @Override
    @UnsupportedAppUsage
    public boolean movableCutoutConfiguration() {
        return getValue("com.android.window.flags.movable_cutout_configuration");
    }

    /**
     * Passing the short name to setFlag, as in setFlag("multi_crop", true), fails with "no such
     * flag multi_crop", because the map holds only fully qualified keys.
     */
    @Override
    @UnsupportedAppUsage
    public boolean multiCrop() {
        return getValue("com.android.window.flags.multi_crop");
    }

    @Override
    @UnsupportedAppUsage
    public boolean navBarTransparentByDefault() {
        return getValue("com.android.window.flags.nav_bar_transparent_by_default");
    }

    @Override
    @UnsupportedAppUsage
    public boolean noConsecutiveVisibilityEvents() {
        return getValue("com.android.window.flags.no_consecutive_visibility_events");
    }

    @Override
    @UnsupportedAppUsage
    public boolean predictiveBackSystemAnims() {
        return getValue("com.android.window.flags.predictive_back_system_anims");
    }

    @Override
    @UnsupportedAppUsage
    public boolean screenRecordingCallbacks() {
        return getValue("com.android.window.flags.screen_recording_callbacks");
    }

    @Override
    @UnsupportedAppUsage
    public boolean sdkDesiredPresentTime() {
        return getValue("com.android.window.flags.sdk_desired_present_time");
    }

    /**
     * Setting a flag to false is distinct from leaving it unset: after setFlag(key, false) this
     * returns false, but without that call it throws.
     */
    @Override
    @UnsupportedAppUsage
    public boolean secureWindowState() {
        return getValue("com.android.window.flags.secure_window_state");
    }

    @Override
    @UnsupportedAppUsage
    public boolean supportsMultiInstanceSystemUi() {
        return getValue("com.android.window.flags.supports_multi_instance_system_ui");
    }

    @Override
    @UnsupportedAppUsage
    public boolean surfaceControlInputReceiver() {
        return getValue("com.android.window.flags.surface_control_input_receiver");
    }

    @Override
    @UnsupportedAppUsage
    public boolean surfaceTrustedOverlay() {
        return getValue("com.android.window.flags.surface_trusted_overlay");
    }

    @Override
    @UnsupportedAppUsage
    public boolean syncScreenCapture() {
        return getValue("com.android.window.flags.sync_screen_capture");
    }

    @Override
    @UnsupportedAppUsage
    public boolean taskFragmentSystemOrganizerFlag() {
        return getValue("com.android.window.flags.task_fragment_system_organizer_flag");
    }

    @Override
    @UnsupportedAppUsage
    public boolean transitReadyTracking() {
        return getValue("com.android.window.flags.transit_ready_tracking");
    }

    @Override
    @UnsupportedAppUsage
    public boolean trustedPresentationListenerForWindow() {
        return getValue("com.android.window.flags.trusted_presentation_listener_for_window");
    }

    @Override
    @UnsupportedAppUsage
    public boolean untrustedEmbeddingAnyAppPermission() {
        return getValue("com.android.window.flags.untrusted_embedding_any_app_permission");
    }

    @Override
    @UnsupportedAppUsage
    public boolean untrustedEmbeddingStateSharing() {
        return getValue("com.android.window.flags.untrusted_embedding_state_sharing");
    }

    @Override
    @UnsupportedAppUsage
    public boolean userMinAspectRatioAppDefault() {
        return getValue("com.android.window.flags.user_min_aspect_ratio_app_default");
    }

    /**
     * Like every getter above, this reads only mFlagMap and never mReadOnlyFlagsSet, so read-only
     * status has no effect on what a getter returns.
     */
    @Override
    @UnsupportedAppUsage
    public boolean wallpaperOffsetAsync() {
        return getValue("com.android.window.flags.wallpaper_offset_async");
    }

    /**
     * Checking containsKey before put keeps the key set fixed, because HashMap.put would otherwise
     * add any new name. A misspelled name fails fast with "no such flag <name>". A null name also
     * throws here, since HashMap allows a null key but the map holds none. The value is a
     * primitive boolean, so this method can never store null; only resetAll does.
     */
    public void setFlag(String flagName, boolean value) {
        if (!mFlagMap.containsKey(flagName)) {
            throw new IllegalArgumentException("no such flag " + flagName);
        }
        // The value is autoboxed and replaces whatever was there, so when the same flag is set
        // twice the last call wins; for example, true then false leaves false.
        mFlagMap.put(flagName, value);
    }

    /**
     * Restores the state the constructor leaves behind: keys stay in place and every value becomes
     * null, so setFlag still accepts all names afterwards while every getter throws until its flag
     * is set again.
     */
    public void resetAll() {
        // setValue on an entry changes a value without structurally modifying the HashMap, so
        // writing while iterating does not trigger ConcurrentModificationException.
        for (var entry: mFlagMap.entrySet()) {
            entry.setValue(null);
        }
    }

    /**
     * Membership in mReadOnlyFlagsSet is checked first, and && short-circuits, so
     * isOptimizationEnabled runs only for listed names. Because isOptimizationEnabled returns
     * false, the result as written is false for every name. The method never reads mFlagMap, so it
     * works whether or not any flag has been set, and a null or unknown name simply yields false.
     */
    public boolean isFlagReadOnlyOptimized(String flagName) {
        return mReadOnlyFlagsSet.contains(flagName) && isOptimizationEnabled();
    }

    /**
     * A null from the map covers two cases with one message: a known flag that resetAll cleared
     * and never set again, and a name that is not a key at all. Both are reported as "<name> is
     * not set" rather than being told apart.
     */
    private boolean getValue(String flagName) {
        Boolean value = mFlagMap.get(flagName);
        if (value == null) {
            throw new IllegalArgumentException(flagName + " is not set");
        }
        // Unboxing here cannot throw NullPointerException, because the null case has already been
        // turned into IllegalArgumentException above.
        return value;
    }

    /**
     * The body returns a constant false; its only caller is isFlagReadOnlyOptimized, whose result
     * is therefore false for every name when this method runs as written.
     */
    @AssumeTrueForR8
    private boolean isOptimizationEnabled() {
        return false;
    }

    /**
     * Map.ofEntries builds an immutable map that rejects null values and throws on duplicate keys
     * when it is built, so its entries are copied into a HashMap, which permits both the put in
     * setFlag and the nulls written by resetAll. The false values are never observable, because
     * the constructor clears them at once. Adding a flag means adding its key here and a getter
     * above; otherwise setFlag rejects the name.
     */
    private Map<String, Boolean> mFlagMap = new HashMap<>(Map.ofEntries(
            Map.entry("com.android.window.flags.activity_embedding_interactive_divider_flag", false),
            Map.entry("com.android.window.flags.activity_embedding_overlay_presentation_flag", false),
            Map.entry("com.android.window.flags.activity_snapshot_by_default", false),
            Map.entry("com.android.window.flags.activity_window_info_flag", false),
            Map.entry("com.android.window.flags.allow_disable_activity_record_input_sink", false),
            Map.entry("com.android.window.flags.allow_hide_scm_button", false),
            Map.entry("com.android.window.flags.allows_screen_size_decoupled_from_status_bar_and_cutout", false),
            Map.entry("com.android.window.flags.always_update_wallpaper_permission", false),
            Map.entry("com.android.window.flags.app_compat_properties_api", false),
            Map.entry("com.android.window.flags.app_compat_refactoring", false),
            Map.entry("com.android.window.flags.bal_dont_bring_existing_background_task_stack_to_fg", false),
            Map.entry("com.android.window.flags.bal_improve_real_caller_visibility_check", false),
            Map.entry("com.android.window.flags.bal_require_opt_in_by_pending_intent_creator", false),
            Map.entry("com.android.window.flags.bal_require_opt_in_same_uid", false),
            Map.entry("com.android.window.flags.bal_respect_app_switch_state_when_check_bound_by_foreground_uid", false),
            Map.entry("com.android.window.flags.bal_show_toasts", false),
            Map.entry("com.android.window.flags.bal_show_toasts_blocked", false),
            Map.entry("com.android.window.flags.bundle_client_transaction_flag", false),
            Map.entry("com.android.window.flags.camera_compat_for_freeform", false),
            Map.entry("com.android.window.flags.close_to_square_config_includes_status_bar", false),
            Map.entry("com.android.window.flags.configurable_font_scale_default", false),
            Map.entry("com.android.window.flags.cover_display_opt_in", false),
            Map.entry("com.android.window.flags.defer_display_updates", false),
            Map.entry("com.android.window.flags.delegate_unhandled_drags", false),
            Map.entry("com.android.window.flags.delete_capture_display", false),
            Map.entry("com.android.window.flags.density_390_api", false),
            Map.entry("com.android.window.flags.do_not_check_intersection_when_non_magnifiable_window_transitions", false),
            Map.entry("com.android.window.flags.edge_to_edge_by_default", false),
            Map.entry("com.android.window.flags.embedded_activity_back_nav_flag", false),
            Map.entry("com.android.window.flags.enable_buffer_transform_hint_from_display", false),
            Map.entry("com.android.window.flags.enable_desktop_windowing_mode", false),
            Map.entry("com.android.window.flags.enable_scaled_resizing", false),
            Map.entry("com.android.window.flags.enforce_edge_to_edge", false),
            Map.entry("com.android.window.flags.explicit_refresh_rate_hints", false),
            Map.entry("com.android.window.flags.fullscreen_dim_flag", false),
            Map.entry("com.android.window.flags.insets_decoupled_configuration", false),
            Map.entry("com.android.window.flags.introduce_smoother_dimmer", false),
            Map.entry("com.android.window.flags.letterbox_background_wallpaper", false),
            Map.entry("com.android.window.flags.magnification_always_draw_fullscreen_border", false),
            Map.entry("com.android.window.flags.movable_cutout_configuration", false),
            Map.entry("com.android.window.flags.multi_crop", false),
            Map.entry("com.android.window.flags.nav_bar_transparent_by_default", false),
            Map.entry("com.android.window.flags.no_consecutive_visibility_events", false),
            Map.entry("com.android.window.flags.predictive_back_system_anims", false),
            Map.entry("com.android.window.flags.screen_recording_callbacks", false),
            Map.entry("com.android.window.flags.sdk_desired_present_time", false),
            Map.entry("com.android.window.flags.secure_window_state", false),
            Map.entry("com.android.window.flags.supports_multi_instance_system_ui", false),
            Map.entry("com.android.window.flags.surface_control_input_receiver", false),
            Map.entry("com.android.window.flags.surface_trusted_overlay", false),
            Map.entry("com.android.window.flags.sync_screen_capture", false),
            Map.entry("com.android.window.flags.task_fragment_system_organizer_flag", false),
            Map.entry("com.android.window.flags.transit_ready_tracking", false),
            Map.entry("com.android.window.flags.trusted_presentation_listener_for_window", false),
            Map.entry("com.android.window.flags.untrusted_embedding_any_app_permission", false),
            Map.entry("com.android.window.flags.untrusted_embedding_state_sharing", false),
            Map.entry("com.android.window.flags.user_min_aspect_ratio_app_default", false),
            Map.entry("com.android.window.flags.wallpaper_offset_async", false)
        ));

    /**
     * Read only by isFlagReadOnlyOptimized; setFlag and resetAll never change it. Each name held
     * in mFlagMap also appears in this list, so membership here does not depend on whether a flag
     * is set or on its value. Wrapping the list in a HashSet gives constant-time contains, and any
     * repeated name would collapse to a single entry.
     */
    private Set<String> mReadOnlyFlagsSet = new HashSet<>(Arrays.asList(
        "com.android.window.flags.activity_embedding_interactive_divider_flag",
        "com.android.window.flags.activity_embedding_overlay_presentation_flag",
        "com.android.window.flags.activity_snapshot_by_default",
        "com.android.window.flags.activity_window_info_flag",
        "com.android.window.flags.allow_disable_activity_record_input_sink",
        "com.android.window.flags.allow_hide_scm_button",
        "com.android.window.flags.allows_screen_size_decoupled_from_status_bar_and_cutout",
        "com.android.window.flags.always_update_wallpaper_permission",
        "com.android.window.flags.app_compat_properties_api",
        "com.android.window.flags.app_compat_refactoring",
        "com.android.window.flags.bal_dont_bring_existing_background_task_stack_to_fg",
        "com.android.window.flags.bal_improve_real_caller_visibility_check",
        "com.android.window.flags.bal_require_opt_in_by_pending_intent_creator",
        "com.android.window.flags.bal_require_opt_in_same_uid",
        "com.android.window.flags.bal_respect_app_switch_state_when_check_bound_by_foreground_uid",
        "com.android.window.flags.bal_show_toasts",
        "com.android.window.flags.bal_show_toasts_blocked",
        "com.android.window.flags.bundle_client_transaction_flag",
        "com.android.window.flags.camera_compat_for_freeform",
        "com.android.window.flags.close_to_square_config_includes_status_bar",
        "com.android.window.flags.configurable_font_scale_default",
        "com.android.window.flags.cover_display_opt_in",
        "com.android.window.flags.defer_display_updates",
        "com.android.window.flags.delegate_unhandled_drags",
        "com.android.window.flags.delete_capture_display",
        "com.android.window.flags.density_390_api",
        "com.android.window.flags.do_not_check_intersection_when_non_magnifiable_window_transitions",
        "com.android.window.flags.edge_to_edge_by_default",
        "com.android.window.flags.embedded_activity_back_nav_flag",
        "com.android.window.flags.enable_buffer_transform_hint_from_display",
        "com.android.window.flags.enable_desktop_windowing_mode",
        "com.android.window.flags.enable_scaled_resizing",
        "com.android.window.flags.enforce_edge_to_edge",
        "com.android.window.flags.explicit_refresh_rate_hints",
        "com.android.window.flags.fullscreen_dim_flag",
        "com.android.window.flags.insets_decoupled_configuration",
        "com.android.window.flags.introduce_smoother_dimmer",
        "com.android.window.flags.letterbox_background_wallpaper",
        "com.android.window.flags.magnification_always_draw_fullscreen_border",
        "com.android.window.flags.movable_cutout_configuration",
        "com.android.window.flags.multi_crop",
        "com.android.window.flags.nav_bar_transparent_by_default",
        "com.android.window.flags.no_consecutive_visibility_events",
        "com.android.window.flags.predictive_back_system_anims",
        "com.android.window.flags.screen_recording_callbacks",
        "com.android.window.flags.sdk_desired_present_time",
        "com.android.window.flags.secure_window_state",
        "com.android.window.flags.supports_multi_instance_system_ui",
        "com.android.window.flags.surface_control_input_receiver",
        "com.android.window.flags.surface_trusted_overlay",
        "com.android.window.flags.sync_screen_capture",
        "com.android.window.flags.task_fragment_system_organizer_flag",
        "com.android.window.flags.transit_ready_tracking",
        "com.android.window.flags.trusted_presentation_listener_for_window",
        "com.android.window.flags.untrusted_embedding_any_app_permission",
        "com.android.window.flags.untrusted_embedding_state_sharing",
        "com.android.window.flags.user_min_aspect_ratio_app_default",
        "com.android.window.flags.wallpaper_offset_async",
        ""
    ));
}
