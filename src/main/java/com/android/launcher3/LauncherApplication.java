/*
 * At app start, sets up SdkEnv first, then hands the application to ThemeManager.onCreate.
 */
package com.android.launcher3;

import android.app.Application;

import com.android.common.SdkEnv;
import com.android.launcher3.theme.ThemeManager;

public class LauncherApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SdkEnv.init(this);
        ThemeManager.onCreate(this);
    }
}
