package com.belredex.allysian.ui.base;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public Context getContext() {
        return this;
    }
}
