package com.belredex.allysian;

import android.app.Application;
import android.text.TextUtils;

import com.altazo.sdk.Altazo;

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
        // The backend's address is one setting: the system property backend.url, else the
        // backend_url resource.
        String backendUrl = System.getProperty("backend.url", getString(R.string.backend_url));
        if (!TextUtils.isEmpty(backendUrl)) {
            Altazo.getInstance().setBaseUrl(backendUrl);
        }
    }
}
