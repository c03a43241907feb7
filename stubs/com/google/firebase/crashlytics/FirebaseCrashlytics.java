// Stand-in for Firebase Crashlytics' FirebaseCrashlytics: crash reporting is not rebuilt here, so
// no report is sent and custom keys are accepted and dropped.
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCustomKey(String key, int value) {
    }
}
