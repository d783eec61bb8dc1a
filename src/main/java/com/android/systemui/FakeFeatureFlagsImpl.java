/*
 * Keeps an in-memory table of boolean feature flags that callers set explicitly, and answers the
 * FeatureFlags interface from it. Every interface method looks up one fixed key through getValue,
 * which reads mFlagMap and throws if that key holds null. The constructor runs resetAll, which
 * nulls every entry. A fresh instance therefore throws on any flag read until setFlag has stored a
 * value for that key, and setFlag accepts only keys already in the map. mReadOnlyFlagsSet is read
 * only by isFlagReadOnlyOptimized, which also needs isOptimizationEnabled, and that method returns
 * false as written.
 */
package com.android.systemui;

import com.android.aconfig.annotations.AssumeTrueForR8;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Each instance owns its own map, so values set on one instance do not affect another. resetAll
 * returns an instance to the all-unset state so it can be reused between cases.
 */
public class FakeFeatureFlagsImpl implements FeatureFlags {
  /**
   * Like every accessor below, this returns the value last passed to setFlag for this exact key.
   * If setFlag has not been called for the key since construction or the last resetAll, getValue
   * throws IllegalArgumentException naming the key, rather than returning the false seen in the
   * map initializer.
   */
  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean activityTransitionUseLargestWindow() {
    return getValue("com.android.systemui.activity_transition_use_largest_window");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean bindKeyguardMediaVisibility() {
    return getValue("com.android.systemui.bind_keyguard_media_visibility");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean bpTalkback() {
    return getValue("com.android.systemui.bp_talkback");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean centralizedStatusBarHeightFix() {
    return getValue("com.android.systemui.centralized_status_bar_height_fix");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean clipboardNoninteractiveOnLockscreen() {
    return getValue("com.android.systemui.clipboard_noninteractive_on_lockscreen");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean communalHub() {
    // Trace: on a new instance, setFlag("com.android.systemui.communal_hub", true) stores TRUE,
    // and this call then unboxes it and returns true. After resetAll, the same call throws with
    // the message "com.android.systemui.communal_hub is not set".
    return getValue("com.android.systemui.communal_hub");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean composeBouncer() {
    return getValue("com.android.systemui.compose_bouncer");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean composeLockscreen() {
    return getValue("com.android.systemui.compose_lockscreen");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean constraintBp() {
    return getValue("com.android.systemui.constraint_bp");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean coroutineTracing() {
    return getValue("com.android.systemui.coroutine_tracing");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean createWindowlessWindowMagnifier() {
    return getValue("com.android.systemui.create_windowless_window_magnifier");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean dedicatedNotifInflationThread() {
    return getValue("com.android.systemui.dedicated_notif_inflation_thread");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean delayedWakelockReleaseOnBackgroundThread() {
    return getValue("com.android.systemui.delayed_wakelock_release_on_background_thread");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean deviceEntryUdfpsRefactor() {
    return getValue("com.android.systemui.device_entry_udfps_refactor");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean edgeBackGestureHandlerThread() {
    // Keys are independent: setting com.android.systemui.edge_back_gesture_handler_thread leaves
    // every other key unset. Code that reads this accessor and any other must set both keys first.
    return getValue("com.android.systemui.edge_back_gesture_handler_thread");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean enableBackgroundKeyguardOndrawnCallback() {
    return getValue("com.android.systemui.enable_background_keyguard_ondrawn_callback");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean enableContextualTipForPowerOff() {
    return getValue("com.android.systemui.enable_contextual_tip_for_power_off");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean enableContextualTipForTakeScreenshot() {
    return getValue("com.android.systemui.enable_contextual_tip_for_take_screenshot");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean enableContextualTips() {
    return getValue("com.android.systemui.enable_contextual_tips");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean enableLayoutTracing() {
    return getValue("com.android.systemui.enable_layout_tracing");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean enablePersonalLeAudioSharing() {
    return getValue("com.android.systemui.enable_personal_le_audio_sharing");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean exampleFlag() {
    // Nothing about this key is special here. It is stored, reset and rejected exactly like the
    // other entries, and its value never feeds into another accessor.
    return getValue("com.android.systemui.example_flag");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean fastUnlockTransition() {
    return getValue("com.android.systemui.fast_unlock_transition");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean floatingMenuAnimatedTuck() {
    return getValue("com.android.systemui.floating_menu_animated_tuck");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean floatingMenuDragToEdit() {
    return getValue("com.android.systemui.floating_menu_drag_to_edit");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean floatingMenuDragToHide() {
    return getValue("com.android.systemui.floating_menu_drag_to_hide");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean floatingMenuImeDisplacementAnimation() {
    return getValue("com.android.systemui.floating_menu_ime_displacement_animation");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean floatingMenuOverlapsNavBarsFlag() {
    return getValue("com.android.systemui.floating_menu_overlaps_nav_bars_flag");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean floatingMenuRadiiAnimation() {
    return getValue("com.android.systemui.floating_menu_radii_animation");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean getConnectedDeviceNameUnsynchronized() {
    return getValue("com.android.systemui.get_connected_device_name_unsynchronized");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean hapticBrightnessSlider() {
    return getValue("com.android.systemui.haptic_brightness_slider");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean hapticVolumeSlider() {
    // Similar names do not share storage. Setting com.android.systemui.haptic_brightness_slider to
    // true leaves this key null, so this call still throws until
    // com.android.systemui.haptic_volume_slider itself is set.
    return getValue("com.android.systemui.haptic_volume_slider");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean hearingAidsQsTileDialog() {
    return getValue("com.android.systemui.hearing_aids_qs_tile_dialog");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean keyguardBottomAreaRefactor() {
    return getValue("com.android.systemui.keyguard_bottom_area_refactor");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean keyguardShadeMigrationNssl() {
    return getValue("com.android.systemui.keyguard_shade_migration_nssl");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean keyguardWmStateRefactor() {
    return getValue("com.android.systemui.keyguard_wm_state_refactor");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean legacyLeAudioSharing() {
    return getValue("com.android.systemui.legacy_le_audio_sharing");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean lightRevealMigration() {
    return getValue("com.android.systemui.light_reveal_migration");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean mediaControlsRefactor() {
    return getValue("com.android.systemui.media_controls_refactor");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean mediaInSceneContainer() {
    return getValue("com.android.systemui.media_in_scene_container");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean migrateClocksToBlueprint() {
    return getValue("com.android.systemui.migrate_clocks_to_blueprint");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean newAodTransition() {
    return getValue("com.android.systemui.new_aod_transition");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean newVolumePanel() {
    return getValue("com.android.systemui.new_volume_panel");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean notificationAsyncGroupHeaderInflation() {
    return getValue("com.android.systemui.notification_async_group_header_inflation");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean notificationAsyncHybridViewInflation() {
    return getValue("com.android.systemui.notification_async_hybrid_view_inflation");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean notificationAvalancheSuppression() {
    // Reading does not consume or change the stored value. After one setFlag(..., false), this
    // returns false on every call until another setFlag or a resetAll.
    return getValue("com.android.systemui.notification_avalanche_suppression");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean notificationBackgroundTintOptimization() {
    return getValue("com.android.systemui.notification_background_tint_optimization");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean notificationColorUpdateLogger() {
    return getValue("com.android.systemui.notification_color_update_logger");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean notificationContentAlphaOptimization() {
    return getValue("com.android.systemui.notification_content_alpha_optimization");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean notificationRowUserContext() {
    return getValue("com.android.systemui.notification_row_user_context");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean notificationThrottleHun() {
    return getValue("com.android.systemui.notification_throttle_hun");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean notificationsBackgroundMediaIcons() {
    return getValue("com.android.systemui.notifications_background_media_icons");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean notificationsFooterViewRefactor() {
    return getValue("com.android.systemui.notifications_footer_view_refactor");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean notificationsHideOnDisplaySwitch() {
    return getValue("com.android.systemui.notifications_hide_on_display_switch");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean notificationsIconContainerRefactor() {
    return getValue("com.android.systemui.notifications_icon_container_refactor");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean notificationsImprovedHunAnimation() {
    return getValue("com.android.systemui.notifications_improved_hun_animation");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean notificationsLiveDataStoreRefactor() {
    return getValue("com.android.systemui.notifications_live_data_store_refactor");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean notifyPowerManagerUserActivityBackground() {
    return getValue("com.android.systemui.notify_power_manager_user_activity_background");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean nsslFalsingFix() {
    return getValue("com.android.systemui.nssl_falsing_fix");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean pinInputFieldStyledFocusState() {
    return getValue("com.android.systemui.pin_input_field_styled_focus_state");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean predictiveBackAnimateBouncer() {
    return getValue("com.android.systemui.predictive_back_animate_bouncer");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean predictiveBackAnimateDialogs() {
    return getValue("com.android.systemui.predictive_back_animate_dialogs");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean predictiveBackAnimateShade() {
    return getValue("com.android.systemui.predictive_back_animate_shade");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean predictiveBackSysui() {
    return getValue("com.android.systemui.predictive_back_sysui");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean pssAppSelectorAbruptExitFix() {
    return getValue("com.android.systemui.pss_app_selector_abrupt_exit_fix");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean pssTaskSwitcher() {
    return getValue("com.android.systemui.pss_task_switcher");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean qsNewPipeline() {
    // Storing false counts as set. After setFlag("com.android.systemui.qs_new_pipeline", false),
    // this returns false without throwing, which differs from the unset null state even though
    // both could read as off.
    return getValue("com.android.systemui.qs_new_pipeline");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean qsNewTiles() {
    return getValue("com.android.systemui.qs_new_tiles");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean quickSettingsVisualHapticsLongpress() {
    return getValue("com.android.systemui.quick_settings_visual_haptics_longpress");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean recordIssueQsTile() {
    return getValue("com.android.systemui.record_issue_qs_tile");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean refactorGetCurrentUser() {
    return getValue("com.android.systemui.refactor_get_current_user");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean registerNewWalletCardInBackground() {
    return getValue("com.android.systemui.register_new_wallet_card_in_background");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean registerZenModeContentObserverBackground() {
    return getValue("com.android.systemui.register_zen_mode_content_observer_background");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean restToUnlock() {
    return getValue("com.android.systemui.rest_to_unlock");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean revampedBouncerMessages() {
    return getValue("com.android.systemui.revamped_bouncer_messages");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean runFingerprintDetectOnDismissibleKeyguard() {
    return getValue("com.android.systemui.run_fingerprint_detect_on_dismissible_keyguard");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean sceneContainer() {
    // The key passed to setFlag must match the map entry character for character.
    // setFlag("scene_container", true), without the package prefix, is rejected with "no such flag
    // scene_container", and this accessor keeps throwing.
    return getValue("com.android.systemui.scene_container");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean screenshotActionDismissSystemWindows() {
    return getValue("com.android.systemui.screenshot_action_dismiss_system_windows");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean shaderlibLoadingEffectRefactor() {
    return getValue("com.android.systemui.shaderlib_loading_effect_refactor");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean sliceManagerBinderCallBackground() {
    return getValue("com.android.systemui.slice_manager_binder_call_background");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean smartspaceRelocateToBottom() {
    return getValue("com.android.systemui.smartspace_relocate_to_bottom");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean statusBarStaticInoutIndicators() {
    return getValue("com.android.systemui.status_bar_static_inout_indicators");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean switchUserOnBg() {
    return getValue("com.android.systemui.switch_user_on_bg");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean sysuiTeamfood() {
    // The result does not depend on isFlagReadOnlyOptimized or mReadOnlyFlagsSet. Whether this key
    // appears in that set changes nothing about what this accessor returns.
    return getValue("com.android.systemui.sysui_teamfood");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean themeOverlayControllerWakefulnessDeprecation() {
    return getValue("com.android.systemui.theme_overlay_controller_wakefulness_deprecation");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean trimResourcesWithBackgroundTrimAtLock() {
    return getValue("com.android.systemui.trim_resources_with_background_trim_at_lock");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean truncatedStatusBarIconsFix() {
    return getValue("com.android.systemui.truncated_status_bar_icons_fix");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean udfpsViewPerformance() {
    return getValue("com.android.systemui.udfps_view_performance");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean unfoldAnimationBackgroundProgress() {
    return getValue("com.android.systemui.unfold_animation_background_progress");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean updateUserSwitcherBackground() {
    return getValue("com.android.systemui.update_user_switcher_background");
  }

  @Override
  @android.compat.annotation.UnsupportedAppUsage
  public boolean visualInterruptionsRefactor() {
    // After resetAll, this and every other accessor throw again. Values stored before the reset
    // are not remembered anywhere.
    return getValue("com.android.systemui.visual_interruptions_refactor");
  }


    /**
     * The field initializers for mFlagMap and mReadOnlyFlagsSet run before this body even though
     * they appear later in the source. resetAll therefore iterates a fully built map.
     */
    public FakeFeatureFlagsImpl() {
        // Without this call, each accessor on a new instance would return the false seeded by the
        // map initializer instead of throwing "is not set".
        resetAll();
    }

    /**
     * Stores a value for a known key, replacing any earlier value, including an entry that
     * resetAll nulled. The parameter is a primitive, so autoboxing stores Boolean.TRUE or
     * Boolean.FALSE. setFlag can never put null back; only resetAll does that.
     */
    public void setFlag(String flag, boolean value) {
      // containsKey is used rather than get because an unset flag maps to null, and get alone
      // could not tell an unset known flag from an unknown name. A null flag name is not a key in
      // the map, so it also ends in the exception below.
      if (mFlagMap.containsKey(flag)) {
        // The key already exists, so put only replaces its value and the map's size never changes.
        mFlagMap.put(flag, value);
      } else {
        // Unknown names are rejected rather than added. The key set never grows beyond the
        // initializer's entries, and a misspelled key fails at the setFlag call instead of at a
        // later read.
        throw new IllegalArgumentException("no such flag " + flag);
      }
    }

    /** Reset all values to null */
    public void resetAll() {
      // Writes through each entry with setValue instead of clearing the map, because the keys must
      // remain for setFlag's containsKey check. After a clear(), every setFlag call would throw
      // "no such flag".
      for (Map.Entry<String, Boolean> entry : mFlagMap.entrySet()) {
        // The HashMap copy accepts null values and in-place updates, which the immutable
        // Map.ofEntries map it was built from does not allow.
        entry.setValue(null);
      }
    }

    /**
     * Whether reading of the given flag is optimized.
     */
    public boolean isFlagReadOnlyOptimized(String flag) {
      // Both conditions must hold. Because isOptimizationEnabled returns false here, the result is
      // false for any argument, including names in mReadOnlyFlagsSet such as
      // com.android.systemui.bp_talkback. The method never consults mFlagMap, so it answers the
      // same whether or not the flag is set.
      return mReadOnlyFlagsSet.contains(flag) && isOptimizationEnabled();
    }

    /**
     * Shared reader behind every accessor. HashMap.get returns null both for a key holding null
     * and for a key not in the map, so both cases throw IllegalArgumentException with the message
     * "<flag> is not set".
     */
    private boolean getValue(String flag) {
      Boolean value = mFlagMap.get(flag);
      // The check must come before the return, because unboxing a null Boolean there would throw a
      // NullPointerException that does not name the flag.
      if (value == null) {
        throw new IllegalArgumentException(flag + " is not set");
      }
      // Auto-unboxing of a non-null Boolean returns exactly what setFlag last stored for this key.
      return value;
    }

    /**
     * The body returns a constant false, so isFlagReadOnlyOptimized sees false whenever this body
     * runs, whatever the flag name.
     */
    @AssumeTrueForR8
    private boolean isOptimizationEnabled() {
      return false;
    }

  /**
   * Holds one entry per flag key: null while unset, or the Boolean passed to setFlag.
   * Map.ofEntries rejects null values and duplicate keys, so the initializer seeds false and would
   * fail at construction if a key were listed twice. Copying into a HashMap makes the entries
   * writable. A new flag needs its entry here as well as an accessor, or setFlag rejects its key
   * and the accessor throws.
   */
  private Map<String, Boolean> mFlagMap =
      new HashMap<>(
      Map.ofEntries(
        Map.entry("com.android.systemui.activity_transition_use_largest_window", false),
        Map.entry("com.android.systemui.bind_keyguard_media_visibility", false),
        Map.entry("com.android.systemui.bp_talkback", false),
        Map.entry("com.android.systemui.centralized_status_bar_height_fix", false),
        Map.entry("com.android.systemui.clipboard_noninteractive_on_lockscreen", false),
        Map.entry("com.android.systemui.communal_hub", false),
        Map.entry("com.android.systemui.compose_bouncer", false),
        Map.entry("com.android.systemui.compose_lockscreen", false),
        Map.entry("com.android.systemui.constraint_bp", false),
        Map.entry("com.android.systemui.coroutine_tracing", false),
        Map.entry("com.android.systemui.create_windowless_window_magnifier", false),
        Map.entry("com.android.systemui.dedicated_notif_inflation_thread", false),
        Map.entry("com.android.systemui.delayed_wakelock_release_on_background_thread", false),
        Map.entry("com.android.systemui.device_entry_udfps_refactor", false),
        Map.entry("com.android.systemui.edge_back_gesture_handler_thread", false),
        Map.entry("com.android.systemui.enable_background_keyguard_ondrawn_callback", false),
        Map.entry("com.android.systemui.enable_contextual_tip_for_power_off", false),
        Map.entry("com.android.systemui.enable_contextual_tip_for_take_screenshot", false),
        Map.entry("com.android.systemui.enable_contextual_tips", false),
        Map.entry("com.android.systemui.enable_layout_tracing", false),
        Map.entry("com.android.systemui.enable_personal_le_audio_sharing", false),
        Map.entry("com.android.systemui.example_flag", false),
        Map.entry("com.android.systemui.fast_unlock_transition", false),
        Map.entry("com.android.systemui.floating_menu_animated_tuck", false),
        Map.entry("com.android.systemui.floating_menu_drag_to_edit", false),
        Map.entry("com.android.systemui.floating_menu_drag_to_hide", false),
        Map.entry("com.android.systemui.floating_menu_ime_displacement_animation", false),
        Map.entry("com.android.systemui.floating_menu_overlaps_nav_bars_flag", false),
        Map.entry("com.android.systemui.floating_menu_radii_animation", false),
        Map.entry("com.android.systemui.get_connected_device_name_unsynchronized", false),
        Map.entry("com.android.systemui.haptic_brightness_slider", false),
        Map.entry("com.android.systemui.haptic_volume_slider", false),
        Map.entry("com.android.systemui.hearing_aids_qs_tile_dialog", false),
        Map.entry("com.android.systemui.keyguard_bottom_area_refactor", false),
        Map.entry("com.android.systemui.keyguard_shade_migration_nssl", false),
        Map.entry("com.android.systemui.keyguard_wm_state_refactor", false),
        Map.entry("com.android.systemui.legacy_le_audio_sharing", false),
        Map.entry("com.android.systemui.light_reveal_migration", false),
        Map.entry("com.android.systemui.media_controls_refactor", false),
        Map.entry("com.android.systemui.media_in_scene_container", false),
        Map.entry("com.android.systemui.migrate_clocks_to_blueprint", false),
        Map.entry("com.android.systemui.new_aod_transition", false),
        Map.entry("com.android.systemui.new_volume_panel", false),
        Map.entry("com.android.systemui.notification_async_group_header_inflation", false),
        Map.entry("com.android.systemui.notification_async_hybrid_view_inflation", false),
        Map.entry("com.android.systemui.notification_avalanche_suppression", false),
        Map.entry("com.android.systemui.notification_background_tint_optimization", false),
        Map.entry("com.android.systemui.notification_color_update_logger", false),
        Map.entry("com.android.systemui.notification_content_alpha_optimization", false),
        Map.entry("com.android.systemui.notification_row_user_context", false),
        Map.entry("com.android.systemui.notification_throttle_hun", false),
        Map.entry("com.android.systemui.notifications_background_media_icons", false),
        Map.entry("com.android.systemui.notifications_footer_view_refactor", false),
        Map.entry("com.android.systemui.notifications_hide_on_display_switch", false),
        Map.entry("com.android.systemui.notifications_icon_container_refactor", false),
        Map.entry("com.android.systemui.notifications_improved_hun_animation", false),
        Map.entry("com.android.systemui.notifications_live_data_store_refactor", false),
        Map.entry("com.android.systemui.notify_power_manager_user_activity_background", false),
        Map.entry("com.android.systemui.nssl_falsing_fix", false),
        Map.entry("com.android.systemui.pin_input_field_styled_focus_state", false),
        Map.entry("com.android.systemui.predictive_back_animate_bouncer", false),
        Map.entry("com.android.systemui.predictive_back_animate_dialogs", false),
        Map.entry("com.android.systemui.predictive_back_animate_shade", false),
        Map.entry("com.android.systemui.predictive_back_sysui", false),
        Map.entry("com.android.systemui.pss_app_selector_abrupt_exit_fix", false),
        Map.entry("com.android.systemui.pss_task_switcher", false),
        Map.entry("com.android.systemui.qs_new_pipeline", false),
        Map.entry("com.android.systemui.qs_new_tiles", false),
        Map.entry("com.android.systemui.quick_settings_visual_haptics_longpress", false),
        Map.entry("com.android.systemui.record_issue_qs_tile", false),
        Map.entry("com.android.systemui.refactor_get_current_user", false),
        Map.entry("com.android.systemui.register_new_wallet_card_in_background", false),
        Map.entry("com.android.systemui.register_zen_mode_content_observer_background", false),
        Map.entry("com.android.systemui.rest_to_unlock", false),
        Map.entry("com.android.systemui.revamped_bouncer_messages", false),
        Map.entry("com.android.systemui.run_fingerprint_detect_on_dismissible_keyguard", false),
        Map.entry("com.android.systemui.scene_container", false),
        Map.entry("com.android.systemui.screenshot_action_dismiss_system_windows", false),
        Map.entry("com.android.systemui.shaderlib_loading_effect_refactor", false),
        Map.entry("com.android.systemui.slice_manager_binder_call_background", false),
        Map.entry("com.android.systemui.smartspace_relocate_to_bottom", false),
        Map.entry("com.android.systemui.status_bar_static_inout_indicators", false),
        Map.entry("com.android.systemui.switch_user_on_bg", false),
        Map.entry("com.android.systemui.sysui_teamfood", false),
        Map.entry("com.android.systemui.theme_overlay_controller_wakefulness_deprecation", false),
        Map.entry("com.android.systemui.trim_resources_with_background_trim_at_lock", false),
        Map.entry("com.android.systemui.truncated_status_bar_icons_fix", false),
        Map.entry("com.android.systemui.udfps_view_performance", false),
        Map.entry("com.android.systemui.unfold_animation_background_progress", false),
        Map.entry("com.android.systemui.update_user_switcher_background", false),
        Map.entry("com.android.systemui.visual_interruptions_refactor", false)));

    /**
     * Only isFlagReadOnlyOptimized reads this set, and nothing in this class changes it after
     * initialization. HashSet drops repeated strings, so a duplicate name is harmless here, unlike
     * in mFlagMap. A name missing from this set makes isFlagReadOnlyOptimized false regardless of
     * isOptimizationEnabled.
     */
    private Set<String> mReadOnlyFlagsSet =
      new HashSet<>(Arrays.asList(
        "com.android.systemui.activity_transition_use_largest_window",
        "com.android.systemui.bind_keyguard_media_visibility",
        "com.android.systemui.bp_talkback",
        "com.android.systemui.centralized_status_bar_height_fix",
        "com.android.systemui.clipboard_noninteractive_on_lockscreen",
        "com.android.systemui.communal_hub",
        "com.android.systemui.compose_bouncer",
        "com.android.systemui.compose_lockscreen",
        "com.android.systemui.constraint_bp",
        "com.android.systemui.coroutine_tracing",
        "com.android.systemui.create_windowless_window_magnifier",
        "com.android.systemui.dedicated_notif_inflation_thread",
        "com.android.systemui.delayed_wakelock_release_on_background_thread",
        "com.android.systemui.device_entry_udfps_refactor",
        "com.android.systemui.edge_back_gesture_handler_thread",
        "com.android.systemui.enable_background_keyguard_ondrawn_callback",
        "com.android.systemui.enable_contextual_tip_for_power_off",
        "com.android.systemui.enable_contextual_tip_for_take_screenshot",
        "com.android.systemui.enable_contextual_tips",
        "com.android.systemui.enable_layout_tracing",
        "com.android.systemui.enable_personal_le_audio_sharing",
        "com.android.systemui.example_flag",
        "com.android.systemui.fast_unlock_transition",
        "com.android.systemui.floating_menu_animated_tuck",
        "com.android.systemui.floating_menu_drag_to_edit",
        "com.android.systemui.floating_menu_drag_to_hide",
        "com.android.systemui.floating_menu_ime_displacement_animation",
        "com.android.systemui.floating_menu_overlaps_nav_bars_flag",
        "com.android.systemui.floating_menu_radii_animation",
        "com.android.systemui.get_connected_device_name_unsynchronized",
        "com.android.systemui.haptic_brightness_slider",
        "com.android.systemui.haptic_volume_slider",
        "com.android.systemui.hearing_aids_qs_tile_dialog",
        "com.android.systemui.keyguard_bottom_area_refactor",
        "com.android.systemui.keyguard_shade_migration_nssl",
        "com.android.systemui.keyguard_wm_state_refactor",
        "com.android.systemui.legacy_le_audio_sharing",
        "com.android.systemui.light_reveal_migration",
        "com.android.systemui.media_controls_refactor",
        "com.android.systemui.media_in_scene_container",
        "com.android.systemui.migrate_clocks_to_blueprint",
        "com.android.systemui.new_aod_transition",
        "com.android.systemui.new_volume_panel",
        "com.android.systemui.notification_async_group_header_inflation",
        "com.android.systemui.notification_async_hybrid_view_inflation",
        "com.android.systemui.notification_avalanche_suppression",
        "com.android.systemui.notification_background_tint_optimization",
        "com.android.systemui.notification_color_update_logger",
        "com.android.systemui.notification_content_alpha_optimization",
        "com.android.systemui.notification_row_user_context",
        "com.android.systemui.notification_throttle_hun",
        "com.android.systemui.notifications_background_media_icons",
        "com.android.systemui.notifications_footer_view_refactor",
        "com.android.systemui.notifications_hide_on_display_switch",
        "com.android.systemui.notifications_icon_container_refactor",
        "com.android.systemui.notifications_improved_hun_animation",
        "com.android.systemui.notifications_live_data_store_refactor",
        "com.android.systemui.notify_power_manager_user_activity_background",
        "com.android.systemui.nssl_falsing_fix",
        "com.android.systemui.pin_input_field_styled_focus_state",
        "com.android.systemui.predictive_back_animate_bouncer",
        "com.android.systemui.predictive_back_animate_dialogs",
        "com.android.systemui.predictive_back_animate_shade",
        "com.android.systemui.predictive_back_sysui",
        "com.android.systemui.pss_app_selector_abrupt_exit_fix",
        "com.android.systemui.pss_task_switcher",
        "com.android.systemui.qs_new_pipeline",
        "com.android.systemui.qs_new_tiles",
        "com.android.systemui.quick_settings_visual_haptics_longpress",
        "com.android.systemui.record_issue_qs_tile",
        "com.android.systemui.refactor_get_current_user",
        "com.android.systemui.register_new_wallet_card_in_background",
        "com.android.systemui.register_zen_mode_content_observer_background",
        "com.android.systemui.rest_to_unlock",
        "com.android.systemui.revamped_bouncer_messages",
        "com.android.systemui.run_fingerprint_detect_on_dismissible_keyguard",
        "com.android.systemui.scene_container",
        "com.android.systemui.screenshot_action_dismiss_system_windows",
        "com.android.systemui.shaderlib_loading_effect_refactor",
        "com.android.systemui.slice_manager_binder_call_background",
        "com.android.systemui.smartspace_relocate_to_bottom",
        "com.android.systemui.status_bar_static_inout_indicators",
        "com.android.systemui.switch_user_on_bg",
        "com.android.systemui.sysui_teamfood",
        "com.android.systemui.theme_overlay_controller_wakefulness_deprecation",
        "com.android.systemui.trim_resources_with_background_trim_at_lock",
        "com.android.systemui.truncated_status_bar_icons_fix",
        "com.android.systemui.udfps_view_performance",
        "com.android.systemui.unfold_animation_background_progress",
        "com.android.systemui.update_user_switcher_background",
        "com.android.systemui.visual_interruptions_refactor",
        ""));
}
