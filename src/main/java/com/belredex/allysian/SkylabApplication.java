package com.belredex.allysian;

import android.app.Application;

/**
 * The app process. Android creates ActiveAndroidCustomContentProvider (the local database) before
 * onCreate runs.
 */
public class SkylabApplication extends Application {
    private static SkylabApplication instance;

    public static SkylabApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
