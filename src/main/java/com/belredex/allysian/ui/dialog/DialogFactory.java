package com.belredex.allysian.ui.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The app's standard dialogs.
 */
public class DialogFactory {

    /** A modal spinner with a message; the caller shows and dismisses it. */
    public static ProgressDialog createLoadingDialog(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage(message);
        return dialog;
    }
}
