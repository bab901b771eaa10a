package com.pritabex.melvotor.activity;

import android.content.Context;

/**
 * Loads the native libraries when the application starts and answers whether each module
 * (one library per ModuleId) has finished loading and whether it loaded. NaviLibLinker does the
 * loading; "done"/"finished" means the attempt has ended, "succeeded"/"active" that it loaded.
 */
public final class ActivityInitializer {

    private ActivityInitializer() {
    }

    public static void init(Context context) {
        NaviLibLinker.loadNaviLibrary(context);
    }

    private static NaviLibrary libraryOf(ModuleId id) {
        return NaviLibrary.valueOf(id.name());
    }

    public static boolean isAllInitFinished() {
        return NaviLibLinker.isCompletedAll();
    }

    public static boolean isAllInitSucceeded() {
        return NaviLibLinker.isSuccessAll();
    }

    public static boolean isInitDone() {
        return isAllInitFinished();
    }

    public static boolean isInitSucceeded() {
        return isAllInitSucceeded();
    }

    public static boolean isInitFinished(ModuleId id) {
        return NaviLibLinker.isCompleted(libraryOf(id));
    }

    public static boolean isInitDone(ModuleId id) {
        return isInitFinished(id);
    }

    public static boolean isModuleInitDone(ModuleId id) {
        return isInitFinished(id);
    }

    public static boolean isInitialized(ModuleId id) {
        return isInitFinished(id);
    }

    public static boolean isInitSucceeded(ModuleId id) {
        return NaviLibLinker.isSuccess(libraryOf(id));
    }

    public static boolean isInitSuccess(ModuleId id) {
        return isInitSucceeded(id);
    }

    public static boolean isModuleInitSucceeded(ModuleId id) {
        return isInitSucceeded(id);
    }

    public static boolean isActive(ModuleId id) {
        return isInitSucceeded(id);
    }

    public static boolean isModuleActive(ModuleId id) {
        return isInitSucceeded(id);
    }
}
