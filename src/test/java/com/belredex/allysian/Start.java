package com.belredex.allysian;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.api.application.ApplicationApi;
import com.altazo.sdk.api.games.AppDataApi;
import com.altazo.sdk.interfaces.IOnFinished;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;

import stub.rest.RestStub;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts the stub backend on loopback, then the app as Android would
 * under Robolectric (the manifest's Application and content provider, then the launcher Activity);
 * the backend holds the application and its app data for the app key the app starts with (app.key);
 * writes target/start/screen.png and prints the text the screen shows. Run with: mvn -B -o test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    private static RestStub backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppBackend.start("start");
    }

    @AfterClass
    public static void stopBackend() {
        AppBackend.stop(backend);
    }

    @Test
    public void start() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        // Android creates the manifest's content providers at process start; Robolectric only on first use.
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            app.getContentResolver().acquireContentProviderClient(provider.authority).close();
            System.out.println("provider: " + provider.name);
        }
        // The application and its app data (white-label configuration), made through the SDK with the app's key.
        Map<String, Object> application = new HashMap<>();
        application.put("appName", "Start");
        application.put("appKey", Altazo.getInstance().getAppKey());
        AltazoApiCall.Status made = sdk(done -> new ApplicationApi(Altazo.getInstance()).createApplication(application, done));
        Map<String, Object> appData = new HashMap<>();
        appData.put("data", "{}");
        AltazoApiCall.Status posted = sdk(done -> new AppDataApi(Altazo.getInstance()).updateAppData(appData, done));
        System.out.println("app key " + Altazo.getInstance().getAppKey() + ": application " + made + ", app data " + posted);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(launch, 0).get(0);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launcher.activityInfo.name);
        Activity activity = Robolectric.buildActivity(type, launch).setup().get();

        View root = activity.getWindow().getDecorView();
        int w = 480, h = 800;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/start/screen.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream o = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        System.out.println("application: " + app.getClass().getName() + ", backend " + Altazo.getInstance().getBaseUrl());
        System.out.println("screen: " + type.getName() + " -> " + out.getAbsolutePath());
        printText(root);
    }

    /** Runs one SDK call and answers the status its callback got. */
    private static AltazoApiCall.Status sdk(Function<IOnFinished<Object>, AltazoApiCall<?>> call) throws Exception {
        AtomicReference<AltazoApiCall.Status> status = new AtomicReference<>();
        call.apply((s, response, e, extras) -> status.set(s)).execute().get(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        return status.get();
    }

    private static void printText(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printText(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
