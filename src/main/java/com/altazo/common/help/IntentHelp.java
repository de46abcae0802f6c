package com.altazo.common.help;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Builds an Intent for a screen fluently and starts it; from a context that is not an Activity
 * it starts in a new task.
 */
public final class IntentHelp {

    private final Context context;
    private final Intent intent;

    private IntentHelp(Context context, Class<?> screen) {
        this.context = context;
        this.intent = new Intent(context, screen);
    }

    public static IntentHelp build(Context context, Class<?> screen) {
        return new IntentHelp(context, screen);
    }

    public IntentHelp setExtras(Bundle extras) {
        intent.putExtras(extras);
        return this;
    }

    public void startActivity() {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void startActivityForResult(int requestCode) {
        ((Activity) context).startActivityForResult(intent, requestCode);
    }
}
