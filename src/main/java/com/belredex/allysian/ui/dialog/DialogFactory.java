package com.belredex.allysian.ui.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.belredex.allysian.R;

/**
 * The app's standard dialogs.
 */
public class DialogFactory {

    /** A modal spinner; the caller shows and dismisses it. */
    public static Dialog createSimpleLoadingDialog(Context context) {
        return createLoadingDialog(context, context.getString(R.string.loading));
    }

    /** A modal spinner with a message; the caller shows and dismisses it. */
    public static ProgressDialog createLoadingDialog(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage(message);
        return dialog;
    }

    /** Shows a message with an OK button. */
    public static void showSimpleDialog(Context context, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();
    }
}
