/*
 * Keeps one process-wide SdkEnv, built by init from the application context, and a static map from
 * event number to listeners. env() and context() read what init set, so context() called before
 * init throws a NullPointerException. A second init replaces the instance.
 */
package com.android.common;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The app's environment: its package, its context, and events that one part of the app sends to
 * the listeners another part registered. The app sets it up once at start with init.
 */
public class SdkEnv {

    public interface EventListener {
        void onEvent(int event, Object[] args);
    }

    private static SdkEnv sEnv;
    private static final HashMap<Integer, ArrayList<EventListener>> sListeners = new HashMap<>();

    public final String packageName;
    private final Context context;

    private SdkEnv(Context context) {
        this.context = context;
        this.packageName = context.getPackageName();
    }

    public static void init(Context context) {
        sEnv = new SdkEnv(context.getApplicationContext());
    }

    public static SdkEnv env() {
        return sEnv;
    }

    public static Context context() {
        return sEnv.context;
    }

    public static void addEventListener(int event, EventListener listener) {
        // Listeners are never removed; one added twice is called twice, in the order they were
        // added.
        sListeners.computeIfAbsent(event, key -> new ArrayList<>()).add(listener);
    }

    /** Hands the arguments to each listener of the event, on the calling thread. */
    public static void sendEvent(int event, Object[] args) {
        // An event nobody listens to walks an empty list and does nothing.
        for (EventListener listener : sListeners.getOrDefault(event, new ArrayList<>())) {
            listener.onEvent(event, args);
        }
    }
}
