package com.belredex.allysian;

import android.app.Application;
import android.text.TextUtils;

import com.altazo.sdk.Altazo;
import com.belredex.allysian.di.component.AppComponent;
import com.belredex.allysian.di.component.DaggerAppComponent;
import com.belredex.allysian.di.module.app.AppModule;

/**
 * The app process. Android creates ActiveAndroidCustomContentProvider (the local database) before
 * onCreate runs.
 */
public class SkylabApplication extends Application {
    private static SkylabApplication instance;
    private static AppComponent appComponent;

    public static SkylabApplication getInstance() {
        return instance;
    }

    /** The app's dependency graph, built when the app starts. */
    public static AppComponent getAppComponent() {
        return appComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
        appComponent.inject(this);
        // The backend's address and the SDK's app key are settings: the system properties backend.url
        // and app.key, else the backend_url and app_key resources.
        String backendUrl = System.getProperty("backend.url", getString(R.string.backend_url));
        if (!TextUtils.isEmpty(backendUrl)) {
            Altazo.getInstance().setBaseUrl(backendUrl);
        }
        String appKey = System.getProperty("app.key", getString(R.string.app_key));
        if (!TextUtils.isEmpty(appKey)) {
            Altazo.getInstance().setAppKey(appKey);
        }
    }
}
