/*
 * Shows on a plain screen the address it was started with, read from the extra that
 * Navigator.openWebExternalURL sets.
 */
package com.belredex.allysian.ui.web;

import android.os.Bundle;
import android.widget.TextView;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseActivity;

/**
 * A web page outside the app; shows the address it was opened for.
 */
public class WebExternalActivity extends BaseActivity {

    public static final String EXTRA_URL = "url";
    /**
     * Navigator puts a HashMap copy of the headers, or null, under this key; onCreate reads only
     * the address.
     */
    public static final String EXTRA_HEADERS = "headers";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain_screen);
        ((TextView) findViewById(R.id.txtPlainScreen)).setText(getString(R.string.screen_web_external,
                getIntent().getStringExtra(EXTRA_URL)));
    }
}
