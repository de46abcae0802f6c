package com.altazo.common.help;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Whether Glide may load into a context: not null, and not a finishing or destroyed Activity.
 */
public final class GlideHelp {

    private GlideHelp() {
    }

    public static boolean isValidContextForGlide(Context context) {
        if (context == null) {
            return false;
        }
        Context base = context;
        while (!(base instanceof Activity) && base instanceof ContextWrapper && ((ContextWrapper) base).getBaseContext() != base) {
            base = ((ContextWrapper) base).getBaseContext();
        }
        if (base instanceof Activity) {
            Activity activity = (Activity) base;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
